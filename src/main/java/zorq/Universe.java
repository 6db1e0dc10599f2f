package zorq;

import java.util.Vector;

/**
 * The field of play, 1200 by 800, and everything in it.
 */
public class Universe {

    private static final int WIDTH = 1200;
    private static final int HEIGHT = 800;

    private final Vector<FlyingObject> flyingObjects = new Vector<>();

    /**
     * @return the width of the field
     */
    public static int getWidth() {
        return WIDTH;
    }

    /**
     * @return the height of the field
     */
    public static int getHeight() {
        return HEIGHT;
    }

    /**
     * @return every ship, bullet and bonus now in play
     */
    public Vector<FlyingObject> getFlyingObjects() {
        return flyingObjects;
    }
}
