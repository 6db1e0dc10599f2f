package zorq;

/**
 * What a controller returns from makeMove: one action for its ship in this frame.
 */
public abstract class ControllerAction {
}
