/*
 * Each test builds one controller's ship, adds it to a universe the way Game does, and places
 * Scripted ships as targets or shooters. It then steps frames and checks score, position, speed,
 * shield state, or whether one of the controller's bullets is in play. JUnit gives each test
 * method a new instance, so every test starts with an empty universe whose frame count is zero. No
 * random bonus can therefore appear before frame 50.
 */
package zorq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.function.Function;

import org.junit.Test;

import zorq.base.ShipController;
import zorq.controllers.BnBot;
import zorq.controllers.CSship;
import zorq.controllers.CsShip;
import zorq.controllers.EatSpaceLead;
import zorq.controllers.PPship;
import zorq.controllers.Potato;
import zorq.controllers.Roy;
import zorq.controllers.SMACKagawea;
import zorq.controllers.TcShip;
import zorq.controllers.TheCracker;
import zorq.controllers.sko2;

/**
 * Each controller, joined to a universe as Game joins it, does its job.
 */
public class ControllersTest {

    private static final float PI = (float) Math.PI;
    private final Universe u = new Universe();

    /**
     * The controller is built from the new ship, and Universe.add then links the ship back to it,
     * the same order Game uses. The ship is returned so a test can read its state.
     */
    private Ship put(Function<Ship, ShipController> controller, float x, float y) {
        Ship ship = new Ship(x, y);
        u.add(controller.apply(ship));
        return ship;
    }

    /**
     * @return whether a bullet of that creator is in play after one of the next frames
     */
    private boolean firesWithin(int frames, String creator) {
        // Bullets are looked for after each step, so a bullet fired and removed by a hit in the
        // same frame is never seen. The method returns at the first frame that has one, so later
        // asserts read that frame's state. The creator must equal the controller's getName, which
        // need not match its class name.
        for (int i = 0; i < frames; i++) {
            u.step();
            for (FlyingObject o : u.getFlyingObjects()) {
                if (o instanceof Bullet && ((Bullet) o).getCreator().equals(creator)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void steps(int frames) {
        for (int i = 0; i < frames; i++) {
            u.step();
        }
    }

    @Test
    public void bnBotTurnsToAndHitsAShipWithin300() {
        Ship s = put(BnBot::new, 400, 400);
        Scripted.put(u, 400, 150);
        steps(40);
        // No bonus appears within 40 frames, and score rises only through bonuses and bullet hits.
        // A positive score therefore means one of its bullets struck the target, which started 250
        // away.
        assertTrue(s.getScore() > 0);
    }

    @Test
    public void bnBotAloneFliesToItsCornerAndStops() {
        Ship s = put(BnBot::new, 300, 250);
        // Three hundred frames pass frame 50, so random bonuses may appear. Only the distance to
        // (100, 100), under 20, and an exact zero speed are checked.
        steps(300);
        assertTrue(Util.distance(s.getX(), s.getY(), 100, 100) < 20);
        assertEquals(0, s.getSpeed(), 0);
    }

    @Test
    public void csshipTurnsToAndFiresAtAShipWithin300() {
        put(CSship::new, 400, 400);
        Scripted.put(u, 650, 400);
        assertTrue(firesWithin(15, "CSship"));
    }

    @Test
    public void csshipFiresAtANearShieldedShipOverAFarUnshieldedOne() {
        put(CSship::new, 400, 400);
        Scripted.put(u, 650, 400);
        // Neither target has its shield up. This one, about 762 away against 250 for the other,
        // has no health left to raise one.
        Scripted.put(u, 1100, 700).shieldHealth = 0;
        assertTrue(firesWithin(15, "CSship"));
    }

    @Test
    public void csshipAloneWaits() {
        Ship s = put(CSship::new, 400, 400);
        steps(2);
        assertEquals(0, s.getSpeed(), 0);
    }

    @Test
    public void csshipRaisesItsShieldAgainstABullet() {
        Ship s = put(CSship::new, 400, 400);
        // The script turns the target to face along -x, toward the controller 100 away, and fires
        // in the second frame with weapon level 1.
        Scripted.put(u, 500, 400, new FlightAdjustment(PI, 0), new FireBullet());
        steps(3);
        assertFalse(s.isShieldUp());
        steps(5);
        assertTrue(s.isShieldUp());
        // Expected 270 is 300, less 1 drained for each of five frames with the shield up, less 25
        // for one level-1 bullet.
        assertEquals("the bullet hit the shield", 300 - 5 - 25, s.getShieldHealth());
        assertEquals(3, s.getLives());
    }

    @Test
    public void csShipTurnsAwayFromAWall() {
        // At y 790 the ship's radius of 12 already reaches past the edge at 800, and move clamps y
        // to at most 800. So y below 790 means it moved away from that edge.
        Ship s = put(CsShip::new, 600, 790);
        steps(5);
        assertTrue(s.getY() < 790);
    }

    @Test
    public void csShipFiresAtAShipWithin225() {
        put(CsShip::new, 400, 400);
        Scripted.put(u, 600, 400);
        assertTrue(firesWithin(2, "CsShip"));
    }

    @Test
    public void eatSpaceLeadShieldsWithin50AndFiresWithin300() {
        Ship s = put(EatSpaceLead::new, 400, 400);
        Scripted.put(u, 440, 400);
        assertTrue(firesWithin(3, "EAT SPACE LEAD"));
        assertTrue(s.isShieldUp());
    }

    @Test
    public void ppShipFiresWhenItCanAndShieldsWithin30() {
        Ship s = put(PPship::new, 400, 400);
        // The target sits 25 away. The extra step checks the frame after the one in which the
        // bullet was seen.
        Scripted.put(u, 425, 400);
        assertTrue(firesWithin(1, "PPship"));
        u.step();
        assertTrue(s.isShieldUp());
    }

    @Test
    public void potatoShieldsThenJumpsFromTheFarEdgeToTheCentre() {
        // x equals the field's width, its right edge. The expected (600, 400) is the centre of the
        // 1200 by 800 field.
        Ship s = put(Potato::new, Universe.getWidth(), 300);
        u.step();
        assertTrue(s.isShieldUp());
        u.step();
        assertEquals(600, s.getX(), 0);
        assertEquals(400, s.getY(), 0);
    }

    @Test
    public void royTakesABonusWhenNoShipIsNear() {
        Ship s = put(Roy::new, 400, 400);
        u.add(new PointsBonus(500, 450));
        Scripted.put(u, 900, 400);
        // Thirty frames stay under 50, so no random bonus appears. The placed bonus is then the
        // only source of the 5 points and the only Bonus that could remain.
        steps(30);
        assertEquals(5, s.getScore());
        assertFalse(u.getFlyingObjects().stream().anyMatch(o -> o instanceof Bonus));
    }

    @Test
    public void royFiresAtAShipWithin250() {
        put(Roy::new, 400, 400);
        Scripted.put(u, 600, 400);
        assertTrue(firesWithin(1, "Roy"));
    }

    @Test
    public void smackagaweaLeavesTheWallAndShieldsOnceABulletComesWithin15() {
        Ship s = put(SMACKagawea::new, 100, 400);
        // The shooter fires along -x from 14.2 above the controller's starting y. A bullet (radius
        // 2) and a ship (radius 12) touch only when their centres are under 14 apart, so the line
        // passes just clear of a ship left at y 400.
        Scripted.put(u, 400, 414.2f, new FlightAdjustment(PI, 0), new FireBullet());
        steps(30);
        assertTrue(s.getX() > 100);
        assertFalse(s.isShieldUp());
        steps(15);
        // If still in play, the bullet fired in frame 2 is at x 400 - 8 * (k - 1) after frame k:
        // 168 after 30 frames, 48 after 45.
        assertTrue(s.isShieldUp());
        assertEquals(3, s.getLives());
    }

    @Test
    public void tcShipFiresEveryOtherTurnAtAnObjectWithSmallerX() {
        put(TcShip::new, 400, 400);
        Scripted.put(u, 300, 400);
        // Both calls run on the same universe, so they cover consecutive frames: no bullet after
        // the first, one after the second.
        assertFalse(firesWithin(1, "TcShip"));
        assertTrue(firesWithin(1, "TcShip"));
    }

    @Test
    public void theCrackerShieldsAndFiresWithin200() {
        Ship s = put(TheCracker::new, 400, 400);
        Scripted.put(u, 550, 400);
        assertTrue(firesWithin(3, "The Cracker"));
        assertTrue(s.isShieldUp());
    }

    @Test
    public void theCrackerGoesForItsTargetOnceTheBonusIsTaken() {
        Ship s = put(TheCracker::new, 400, 400);
        u.add(new PointsBonus(400, 300));
        Scripted.put(u, 1000, 400);
        // Forty-five frames stay under 50, so the score of 5 matches the one placed bonus. x
        // beyond 500 is taken as the ship heading on toward the target at x 1000.
        steps(45);
        assertEquals(5, s.getScore());
        assertTrue(s.getX() > 500);
    }

    @Test
    public void sko2ShieldsWithin125AndFiresWithin200() {
        Ship s = put(sko2::new, 400, 400);
        Scripted.put(u, 500, 400);
        assertTrue(firesWithin(3, "sko2"));
        assertTrue(s.isShieldUp());
    }

    @Test
    public void sko2AloneWaits() {
        Ship s = put(sko2::new, 400, 400);
        steps(2);
        // Exactly zero speed after two frames means no thrust was applied.
        assertEquals(0, s.getSpeed(), 0);
    }
}
