package zorq;

/**
 * A bonus that adds 5 to the score of the ship that takes it.
 */
public class PointsBonus extends Bonus {

    /**
     * Create the bonus at the given place.
     *
     * @param x the x coordinate
     * @param y the y coordinate
     */
    public PointsBonus(float x, float y) {
        super(x, y, 5);
    }

    @Override
    void give(Ship ship) {
        ship.score += getAmount();
    }
}
