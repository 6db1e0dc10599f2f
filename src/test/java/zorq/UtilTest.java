package zorq;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The controllers turn findAngle into a facing as 2*pi - findAngle + pi/2; that must point where
 * calcAngle points.
 */
public class UtilTest {

    @Test
    public void findAngleTurnedAsTheControllersDoPointsAlongCalcAngle() {
        float[][] targets = {{150, 100}, {100, 160}, {40, 100}, {100, 30}, {170, 20}, {20, 170}};
        for (float[] t : targets) {
            double facing = 2 * Math.PI - Util.findAngle(100, 100, t[0], t[1]) + Math.PI / 2;
            double along = Util.calcAngle(100, 100, t[0], t[1]);
            assertEquals(Math.cos(along), Math.cos(facing), 1e-5);
            assertEquals(Math.sin(along), Math.sin(facing), 1e-5);
        }
    }
}
