package zorq;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Vector;

import zorq.base.ShipController;

/**
 * The field of play, 1200 by 800, and everything in it.
 */
public class Universe {

    private static final int WIDTH = 1200;
    private static final int HEIGHT = 800;

    private final Vector<FlyingObject> flyingObjects = new Vector<>();
    private final Random random = new Random();
    private int frame;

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

    /**
     * Put a ship into play, steered by the given controller.
     *
     * @param controller the controller of the ship
     */
    public void add(ShipController controller) {
        controller.getShip().controller = controller;
        flyingObjects.add(controller.getShip());
    }

    /**
     * Put a bonus into play.
     *
     * @param bonus the bonus
     */
    public void add(Bonus bonus) {
        flyingObjects.add(bonus);
    }

    /**
     * @return the ships now in play
     */
    public List<Ship> getShips() {
        List<Ship> ships = new ArrayList<>();
        for (FlyingObject o : flyingObjects) {
            if (o instanceof Ship) {
                ships.add((Ship) o);
            }
        }
        return ships;
    }

    /**
     * Play one frame: every controller is asked for its move before any is carried out, then
     * everything moves, bullets hit, ships take bonuses, and every 50 frames a bonus may appear.
     */
    public void step() {
        List<Ship> ships = getShips();
        List<ControllerAction> moves = new ArrayList<>();
        for (Ship ship : ships) {
            moves.add(ship.controller.makeMove(this));
        }
        for (int i = 0; i < ships.size(); i++) {
            if (moves.get(i) != null) {
                moves.get(i).carryOut(ships.get(i), this);
            }
        }
        for (FlyingObject o : flyingObjects) {
            o.move();
        }
        flyingObjects.removeIf(o -> o instanceof Bullet && (o.x < 0 || o.x > WIDTH || o.y < 0 || o.y > HEIGHT));
        for (FlyingObject o : new ArrayList<>(flyingObjects)) {
            Ship ship = touchingShip(o);
            if (ship == null) {
                continue;
            }
            flyingObjects.remove(o);
            if (o instanceof Bonus) {
                ((Bonus) o).give(ship);
            } else {
                ((Bullet) o).shooter.score++;
                if (ship.hit(((Bullet) o).weaponLevel)) {
                    flyingObjects.remove(ship);
                }
            }
        }
        for (Ship ship : getShips()) {
            ship.endFrame();
        }
        if (++frame % 50 == 0 && flyingObjects.stream().filter(o -> o instanceof Bonus).count() < 5) {
            add(randomBonus());
        }
    }

    /**
     * @return the first ship in play that a bonus or bullet touches, not counting the bullet's own
     *     ship; null for none, or for any other object
     */
    private Ship touchingShip(FlyingObject o) {
        if (!(o instanceof Bonus || o instanceof Bullet)) {
            return null;
        }
        for (Ship ship : getShips()) {
            if (ship.touches(o) && !(o instanceof Bullet && ((Bullet) o).shooter == ship)) {
                return ship;
            }
        }
        return null;
    }

    private Bonus randomBonus() {
        float x = random.nextFloat() * WIDTH;
        float y = random.nextFloat() * HEIGHT;
        return switch (random.nextInt(5)) {
            case 0 -> new FuelBonus(x, y);
            case 1 -> new BulletBonus(x, y);
            case 2 -> new LifeBonus(x, y);
            case 3 -> new PointsBonus(x, y);
            default -> new ShieldBonus(x, y);
        };
    }
}
