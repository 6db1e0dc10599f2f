package zorq;

/**
 * Fire a bullet along the ship's facing, if the ship can fire.
 */
public class FireBullet extends ControllerAction {

    @Override
    void carryOut(Ship ship, Universe u) {
        if (ship.canFire()) {
            ship.bullets--;
            ship.wait = 5;
            u.getFlyingObjects().add(new Bullet(ship));
        }
    }
}
