package zorq;

/**
 * A bonus that adds 100 to the shield health of the ship that takes it.
 */
public class ShieldBonus extends Bonus {

    /**
     * Create the bonus at the given place.
     *
     * @param x the x coordinate
     * @param y the y coordinate
     */
    public ShieldBonus(float x, float y) {
        super(x, y, 100);
    }

    @Override
    void give(Ship ship) {
        ship.shieldHealth += getAmount();
    }
}
