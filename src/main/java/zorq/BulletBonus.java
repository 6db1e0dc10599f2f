package zorq;

/**
 * A bonus that adds 10 to the bullets of the ship that takes it and raises its weapon
 * level by 1.
 */
public class BulletBonus extends Bonus {

    /**
     * Create the bonus at the given place.
     *
     * @param x the x coordinate
     * @param y the y coordinate
     */
    public BulletBonus(float x, float y) {
        super(x, y, 10);
    }

    @Override
    void give(Ship ship) {
        ship.bullets += getAmount();
        ship.weaponLevel++;
    }
}
