package zorq;

/**
 * Turn the ship to a facing, optionally stop it, and thrust along the facing.
 */
public class FlightAdjustment extends ControllerAction {

    private float facing;
    private float acceleration;
    private boolean stop;

    /**
     * An adjustment to facing 0 with no thrust.
     */
    public FlightAdjustment() {
    }

    /**
     * @param facing the facing to turn to
     * @param acceleration the thrust along it
     */
    public FlightAdjustment(float facing, float acceleration) {
        this.facing = facing;
        this.acceleration = acceleration;
    }

    /**
     * @param stop whether the ship's velocity becomes zero
     */
    public FlightAdjustment(boolean stop) {
        this.stop = stop;
    }

    /**
     * @return the facing to turn to
     */
    public float getFacing() {
        return facing;
    }

    /**
     * @param facing the facing to turn to
     */
    public void setFacing(float facing) {
        this.facing = facing;
    }

    /**
     * @return the thrust along the facing
     */
    public float getAcceleration() {
        return acceleration;
    }

    /**
     * @param acceleration the thrust along the facing
     */
    public void setAcceleration(float acceleration) {
        this.acceleration = acceleration;
    }

    /**
     * @param stop whether the ship's velocity becomes zero
     */
    public void setStop(boolean stop) {
        this.stop = stop;
    }

    /**
     * Turns the ship at once; thrust, limited to -5..5, uses 1 fuel and leaves the speed at most 5.
     */
    @Override
    void carryOut(Ship ship, Universe u) {
        ship.facing = facing;
        if (stop) {
            ship.vx = 0;
            ship.vy = 0;
        }
        float a = Math.max(-Ship.MAX_THRUST, Math.min(Ship.MAX_THRUST, acceleration));
        ship.acceleration = a;
        if (a != 0 && ship.fuel > 0) {
            ship.fuel--;
            ship.vx += a * (float) Math.cos(facing);
            ship.vy += a * (float) Math.sin(facing);
            float speed = ship.getSpeed();
            if (speed > Ship.MAX_SPEED) {
                ship.vx *= Ship.MAX_SPEED / speed;
                ship.vy *= Ship.MAX_SPEED / speed;
            }
        }
    }
}
