package zorq;

/**
 * Lower the shield if it is up, else raise it if the ship can shield.
 */
public class ToggleShield extends ControllerAction {

    @Override
    void carryOut(Ship ship, Universe u) {
        ship.shieldUp = !ship.shieldUp && ship.canShield();
    }
}
