package zorq.base;

import zorq.ControllerAction;
import zorq.Ship;
import zorq.Universe;

/**
 * Steers one ship: each frame the universe asks it for a move.
 */
public abstract class ShipController {

    /**
     * The ship this controller steers.
     */
    protected Ship ship;

    /**
     * Construct a new ship controller to control the specified ship.
     *
     * @param ship The ship that this controller will control
     */
    public ShipController(Ship ship) {
        this.ship = ship;
    }

    /**
     * @return the ship this controller steers
     */
    public Ship getShip() {
        return ship;
    }

    /**
     * @return the controller's name, which the bullets of its ship carry as their creator
     */
    public abstract String getName();

    /**
     * Make a "move" -- either a FlightAdjustment, or other controller action such as firing.
     *
     * @param u The view of the universe as of the beginning of this frame.
     * @return What the ship should do in this move, or null for nothing.
     */
    public abstract ControllerAction makeMove(Universe u);
}
