/*
 * Checks the rules of Universe.step using Scripted ships with fixed action lists, so each frame's
 * effect on counters, positions and the object list can be traced by hand. A null entry, or the
 * end of a script, makes that ship do nothing for the frame. Each test gets a new universe whose
 * frame count starts at zero.
 */
package zorq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static zorq.Scripted.put;

import org.junit.Test;

/**
 * The rules of one frame.
 */
public class UniverseTest {

    private static final float PI = (float) Math.PI;
    private final Universe u = new Universe();

    /**
     * isInstance matches subclasses, so Bonus.class counts all five kinds of bonus.
     */
    private long count(Class<?> kind) {
        return u.getFlyingObjects().stream().filter(kind::isInstance).count();
    }

    private void steps(int frames) {
        for (int i = 0; i < frames; i++) {
            u.step();
        }
    }

    @Test
    public void fireNeedsAmmunitionAndFiveFramesSinceTheLastShot() {
        FireBullet fire = new FireBullet();
        // Frame 1 turns to pi/2 with zero thrust, so no fuel is used. Frame 2 fires, frames 3 to 5
        // are idle, and frames 6 and 7 try again. The shared FireBullet holds no state.
        Ship a = put(u, 100, 100, new FlightAdjustment(PI / 2, 0), fire, null, null, null, fire, fire);
        Ship empty = put(u, 500, 500, fire);
        empty.bullets = 0;
        Scripted watcher = new Scripted(new Ship(900, 500));
        u.add(watcher);

        steps(2);
        assertEquals(49, a.getBulletsAmmount());
        // In frame 2 the watcher is asked before a's shot is carried out, so it sees only the
        // three ships.
        assertEquals("moves are asked before any is carried out", 3, watcher.seen);
        // The bullet is appended after the three ships, giving index 3. Fired from (100, 100) at 8
        // along pi/2 and moved once, it sits at (100, 108). It overlaps its own shooter, which
        // touchingShip ignores.
        Bullet bullet = (Bullet) u.getFlyingObjects().get(3);
        assertEquals(100, bullet.getX(), 1e-4);
        assertEquals(108, bullet.getY(), 1e-4);
        assertEquals("Scripted", bullet.getCreator());
        // The empty ship had no bullets, so its fire did nothing.
        assertEquals(1, count(Bullet.class));

        steps(4);
        // wait is set to 5 by the shot and drops by 1 at each frame's end. It is 4 after frame 2
        // and still 1 when frame 6 is carried out, so that shot fails. It reaches 0 at the end of
        // frame 6, and frame 7 fires.
        assertEquals("4 frames after a shot it may not fire", 49, a.getBulletsAmmount());
        u.step();
        assertEquals("5 frames after it may", 48, a.getBulletsAmmount());
        assertEquals(2, count(Bullet.class));
    }

    @Test
    public void aBulletHitsABareShipAShieldOrDestroysAShipWithNoLives() {
        // Each gunner sits 20 left of its target and faces 0, so its bullet flies straight at it.
        Ship bare = put(u, 120, 100);
        Ship shielded = put(u, 120, 300);
        shielded.shieldUp = true;
        Ship lastLife = put(u, 120, 500);
        lastLife.lives = 0;
        Ship gunner1 = put(u, 100, 100, new FireBullet());
        Ship gunner2 = put(u, 100, 300, new FireBullet());
        gunner2.weaponLevel = 2;
        put(u, 100, 500, new FireBullet());

        // Each bullet moves from its gunner to x 108, 12 from its target and under the radii sum
        // of 14. The bare ship loses a life. The shield loses 25 times level 2 plus 1 of drain.
        // The ship with no lives is removed. Each hit bullet is removed and scores 1 for its
        // gunner.
        u.step();
        assertEquals(2, bare.getLives());
        assertEquals(1, gunner1.getScore());
        assertEquals(3, gunner1.getLives());
        assertEquals(3, shielded.getLives());
        assertEquals(300 - 50 - 1, shielded.getShieldHealth());
        assertEquals(1, gunner2.getScore());
        assertFalse(u.getFlyingObjects().contains(lastLife));
        assertTrue(u.getFlyingObjects().contains(bare));
        assertEquals(0, count(Bullet.class));
    }

    @Test
    public void aShipTakesTheBonusItTouches() {
        Ship fuel = put(u, 100, 100);
        // Each bonus is 10 from its ship's centre, under 12 + 8 = 20, so all five are taken in
        // frame 1.
        u.add(new FuelBonus(110, 100));
        Ship bullets = put(u, 300, 100);
        u.add(new BulletBonus(310, 100));
        Ship life = put(u, 500, 100);
        u.add(new LifeBonus(510, 100));
        Ship points = put(u, 700, 100);
        u.add(new PointsBonus(710, 100));
        Ship shield = put(u, 900, 100);
        u.add(new ShieldBonus(910, 100));
        // This one lies 600 below the nearest ship.
        u.add(new PointsBonus(100, 700));

        u.step();
        assertEquals(1200, fuel.getFuelAmmount());
        assertEquals(60, bullets.getBulletsAmmount());
        assertEquals(2, bullets.getWeaponLevel());
        assertEquals(4, life.getLives());
        assertEquals(5, points.getScore());
        // Its shield is not up, so no drain is taken from the added 100.
        assertEquals(400, shield.getShieldHealth());
        assertEquals("only the bonus no ship touches is left", 1, count(Bonus.class));
    }

    @Test
    public void aBonusAppearsEveryFiftyFramesWhileFewerThanFiveAreInPlay() {
        // frame is incremented before the modulo test, so frame 50 is the first to add a bonus. At
        // frame 100 five are in play and none is added. With no ships, nothing takes them.
        steps(49);
        assertEquals(0, count(Bonus.class));
        u.step();
        assertEquals(1, count(Bonus.class));
        for (int i = 0; i < 4; i++) {
            u.add(new LifeBonus(10, 10));
        }
        steps(50);
        assertEquals(5, count(Bonus.class));
    }

    @Test
    public void thrustIsLimitedUsesFuelAndTheSpeedIsCapped() {
        Ship s = put(u, 600, 400, new FlightAdjustment(0, 100), new FlightAdjustment(PI, 100),
                new FlightAdjustment(0, 3), new FlightAdjustment(0, 5), new FlightAdjustment(true),
                new FlightAdjustment(1, 0));
        Ship dry = put(u, 600, 600, new FlightAdjustment(0, 5));
        dry.fuel = 0;

        u.step();
        // Thrust of 100 is clamped to 5 along facing 0, which moves the ship 5 in x and uses 1
        // fuel. The dry ship has no fuel, so its thrust changes nothing.
        assertEquals(605, s.getX(), 1e-4);
        assertEquals(600, dry.getX(), 1e-4);
        u.step();
        // Clamped thrust of 5 along pi cancels the velocity of 5.
        assertEquals("a thrust of 100 against the motion is limited to 5", 0, s.getSpeed(), 1e-4);
        steps(2);
        // Thrust 3 gives speed 3, then thrust 5 gives 8, which is scaled to the cap of 5. Four
        // thrusting frames leave 996 fuel.
        assertEquals(5, s.getSpeed(), 1e-4);
        assertEquals(996, s.getFuelAmmount());
        u.step();
        // The stop adjustment zeroes the velocity, and its zero thrust uses no fuel.
        assertEquals("stop", 0, s.getSpeed(), 1e-4);
        u.step();
        assertEquals("zero thrust turns in place", 1, s.facing, 1e-6);
        assertEquals(0, s.getSpeed(), 1e-4);
    }

    @Test
    public void aShipStopsOnTheEdgeAndJumps() {
        // Thrust 5 at pi/4 gives about 3.54 on each axis, which carries the ship to about (1200.5,
        // 801.5). move clamps it to the corner and zeroes both components, so getNextX and
        // getNextY equal the position.
        Ship s = put(u, 1197, 798, new FlightAdjustment(PI / 4, 5), new ShipJump(600, 400));
        u.step();
        assertEquals(Universe.getWidth(), s.getNextX(), 0);
        assertEquals(Universe.getHeight(), s.getNextY(), 0);
        u.step();
        // The jump sets the position, and with zero velocity the move that follows leaves it
        // there.
        assertEquals(600, s.getX(), 0);
        assertEquals(400, s.getY(), 0);
    }

    @Test
    public void theShieldDrainsAndDropsAtZero() {
        ToggleShield toggle = new ToggleShield();
        // Both scripts share one stateless ToggleShield.
        Ship s = put(u, 100, 100, toggle, toggle, toggle);
        Ship weak = put(u, 300, 100, toggle, null, toggle);
        weak.shieldHealth = 2;

        // s goes up in frame 1 and drains to 299, goes down in frame 2, and goes up again in frame
        // 3. weak goes up in frame 1 and drains from 2 to 1 while staying up. At the end of frame
        // 2 it drains to 0 and drops. In frame 3 the toggle finds no health, so it stays down.
        u.step();
        assertTrue(s.isShieldUp());
        assertEquals(299, s.getShieldHealth());
        u.step();
        assertFalse(s.isShieldUp());
        assertFalse("drained to 0, it drops", weak.isShieldUp());
        u.step();
        assertFalse("no health, no shield", weak.isShieldUp());
        assertTrue(s.isShieldUp());
    }
}
