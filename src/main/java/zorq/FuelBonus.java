package zorq;

/**
 * A bonus that adds 200 to the fuel of the ship that takes it.
 */
public class FuelBonus extends Bonus {

    /**
     * Create the bonus at the given place.
     *
     * @param x the x coordinate
     * @param y the y coordinate
     */
    public FuelBonus(float x, float y) {
        super(x, y, 200);
    }

    @Override
    void give(Ship ship) {
        ship.fuel += getAmount();
    }
}
