package zorq;

/**
 * What a controller returns from makeMove: one action for its ship in this frame.
 */
public abstract class ControllerAction {

    /**
     * Carry the action out on the ship that its controller steers.
     */
    abstract void carryOut(Ship ship, Universe u);
}
