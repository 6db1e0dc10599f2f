package zorq;

/**
 * Fire a bullet along the ship's facing, if the ship can fire.
 */
public class FireBullet extends ControllerAction {
}
