package zorq;

/**
 * Anything in play: a position, a velocity in units a frame, and a radius.
 */
public abstract class FlyingObject {

    float x;
    float y;
    float vx;
    float vy;
    private final float radius;

    FlyingObject(float x, float y, float radius) {
        this.x = x;
        this.y = y;
        this.radius = radius;
    }

    /**
     * @return the x coordinate of the centre
     */
    public float getX() {
        return x;
    }

    /**
     * @return the y coordinate of the centre
     */
    public float getY() {
        return y;
    }

    /**
     * @return the radius
     */
    public float getRadius() {
        return radius;
    }

    /**
     * @param frames how many frames ahead
     * @return the x coordinate after that many frames on the present velocity
     */
    public float getNextX(int frames) {
        return x + vx * frames;
    }

    /**
     * @param frames how many frames ahead
     * @return the y coordinate after that many frames on the present velocity
     */
    public float getNextY(int frames) {
        return y + vy * frames;
    }

    /**
     * @return the x coordinate one frame ahead
     */
    public float getNextX() {
        return getNextX(1);
    }

    /**
     * @return the y coordinate one frame ahead
     */
    public float getNextY() {
        return getNextY(1);
    }

    /**
     * Move by the velocity.
     */
    void move() {
        x += vx;
        y += vy;
    }

    /**
     * @return whether the centres are closer than the sum of the radii
     */
    boolean touches(FlyingObject o) {
        return Util.distance(x, y, o.x, o.y) < radius + o.radius;
    }
}
