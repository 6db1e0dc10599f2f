package zorq;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import zorq.base.ShipController;

/**
 * Starts a match: one ship for each controller named, all in one universe.
 */
public class Game {

    private static final int MAX_FRAMES = 5000;
    private static final int EDGE = 100;

    /**
     * Play a match and print the standings.
     *
     * @param args the names of the controllers in zorq.controllers
     */
    public static void main(String[] args) {
        int status = play(args, System.out);
        if (status != 0) {
            System.exit(status);
        }
    }

    /**
     * Play frames until fewer than two ships are in play or 5000 frames have passed, then print
     * one line a ship, highest score first.
     *
     * @return 0, or 1 when no name, or a name of no controller, was given
     */
    static int play(String[] names, PrintStream out) {
        if (names.length == 0) {
            System.err.println("usage: java zorq.Game CONTROLLER...   (classes in zorq.controllers)");
            return 1;
        }
        Random random = new Random();
        List<ShipController> controllers = new ArrayList<>();
        for (String name : names) {
            Ship ship = new Ship(EDGE + random.nextFloat() * (Universe.getWidth() - 2 * EDGE),
                    EDGE + random.nextFloat() * (Universe.getHeight() - 2 * EDGE));
            try {
                controllers.add((ShipController) Class.forName("zorq.controllers." + name)
                        .getConstructor(Ship.class).newInstance(ship));
            } catch (ReflectiveOperationException e) {
                System.err.println("no controller named " + name + " in zorq.controllers");
                return 1;
            }
        }
        Universe u = new Universe();
        for (ShipController controller : controllers) {
            u.add(controller);
        }
        for (int frame = 0; frame < MAX_FRAMES && u.getShips().size() >= 2; frame++) {
            u.step();
        }
        controllers.sort(Comparator.comparingInt(c -> -c.getShip().getScore()));
        for (ShipController c : controllers) {
            Ship ship = c.getShip();
            out.println(c.getName() + "  score " + ship.getScore() + "  "
                    + (u.getShips().contains(ship) ? "lives " + ship.getLives() : "destroyed"));
        }
        return 0;
    }
}
