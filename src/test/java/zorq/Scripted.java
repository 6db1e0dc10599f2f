package zorq;

import zorq.base.ShipController;

/**
 * A controller for the tests: it returns the given actions, one a frame, then nothing.
 */
class Scripted extends ShipController {

    private final ControllerAction[] actions;
    private int next;
    /** How many objects it saw in play when it was last asked. */
    int seen;

    Scripted(Ship ship, ControllerAction... actions) {
        super(ship);
        this.actions = actions;
    }

    /**
     * Put a ship at (x, y) into play, steered by a script of actions.
     */
    static Ship put(Universe u, float x, float y, ControllerAction... actions) {
        Ship ship = new Ship(x, y);
        u.add(new Scripted(ship, actions));
        return ship;
    }

    @Override
    public String getName() {
        return "Scripted";
    }

    @Override
    public ControllerAction makeMove(Universe u) {
        seen = u.getFlyingObjects().size();
        return next < actions.length ? actions[next++] : null;
    }
}
