package zorq;

/**
 * A bullet: it leaves its ship's centre with the ship's velocity plus 8 along the ship's facing.
 */
public class Bullet extends FlyingObject {

    static final float SPEED = 8;

    final Ship shooter;
    final int weaponLevel;
    private final String creator;

    Bullet(Ship shooter) {
        super(shooter.x, shooter.y, 2);
        this.shooter = shooter;
        weaponLevel = shooter.weaponLevel;
        creator = shooter.controller.getName();
        vx = shooter.vx + SPEED * (float) Math.cos(shooter.facing);
        vy = shooter.vy + SPEED * (float) Math.sin(shooter.facing);
    }

    /**
     * @return the name of the controller whose ship fired this bullet
     */
    public String getCreator() {
        return creator;
    }
}
