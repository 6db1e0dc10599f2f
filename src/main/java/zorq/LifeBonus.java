package zorq;

/**
 * A bonus that adds 1 to the lives of the ship that takes it.
 */
public class LifeBonus extends Bonus {

    /**
     * Create the bonus at the given place.
     *
     * @param x the x coordinate
     * @param y the y coordinate
     */
    public LifeBonus(float x, float y) {
        super(x, y, 1);
    }

    @Override
    void give(Ship ship) {
        ship.lives += getAmount();
    }
}
