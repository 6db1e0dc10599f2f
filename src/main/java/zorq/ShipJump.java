package zorq;

/**
 * Put the ship at another place.
 */
public class ShipJump extends ControllerAction {

    private final float x;
    private final float y;

    /**
     * @param x the x coordinate to jump to
     * @param y the y coordinate to jump to
     */
    public ShipJump(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    void carryOut(Ship ship, Universe u) {
        ship.x = x;
        ship.y = y;
    }
}
