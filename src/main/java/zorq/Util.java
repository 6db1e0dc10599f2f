package zorq;

/**
 * Geometry helpers. Angles are in radians; a facing t points along (cos t, sin t).
 */
public class Util {

    private Util() {
    }

    /**
     * @return the facing from point 1 to point 2
     */
    public static float calcAngle(float x1, float y1, float x2, float y2) {
        return (float) Math.atan2(y2 - y1, x2 - x1);
    }

    /**
     * The direction from point 1 to point 2 measured from the y axis towards the x axis;
     * 2*pi - findAngle + pi/2 is the facing that calcAngle gives.
     *
     * @return the angle
     */
    public static float findAngle(float x1, float y1, float x2, float y2) {
        return (float) Math.atan2(x2 - x1, y2 - y1);
    }

    /**
     * @return the straight-line distance between the two points
     */
    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }
}
