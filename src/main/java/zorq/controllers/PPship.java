package zorq.controllers;

import zorq.Bonus;
import zorq.Bullet;
import zorq.BulletBonus;
import zorq.ControllerAction;
import zorq.FireBullet;
import zorq.FlightAdjustment;
import zorq.FlyingObject;
import zorq.FuelBonus;
import zorq.LifeBonus;
import zorq.Ship;
import zorq.ToggleShield;
import zorq.Universe;
import zorq.Util;
import zorq.base.ShipController;

/**
 * Ship controller that flies towards the closest object, fires whenever its
 * ship is small, and raises its shield when anything is closer than 30 pixels.
 */
public class PPship extends ShipController {

    /**
     * Construct a new ship controller to control the specified ship.
     *
     * @param c The ship that this controller will control
     */
    public PPship(Ship c) {
        super(c);
    }

    @Override
    public String getName() {
        return "PPship";
    }

    /**
     * Make a "move" -- either a FlightAdjustment, or other controller action such as firing
     *
     * @param gd The view of the universe. The ship's controller may not change anything about the universe,
     *           but is allowed to view the local state as of the beginning of this frame.
     * @return A ControllerAction object describing what the ship should do in this move.
     */
    @Override
    public ControllerAction makeMove(Universe gd) {

        // This facing is always replaced before the adjustment is returned.
        FlightAdjustment fa = new FlightAdjustment((float) Math.PI, 1);

        //follow the closest object; if anything is near us, raise the shield.
        float closestObjectsDistance = Float.MAX_VALUE;
        FlyingObject closestObject = ship;

        //if we have a small ship it is time to shoot
        if (closestObject.getRadius() == 12 && ship.canFire()) {
            return new FireBullet();
        }

        for (FlyingObject flyingObject : gd.getFlyingObjects()) {
            if (ship.equals(flyingObject)) {
                continue;
            }

            // Own bullets are matched by exact creator name.
            if (flyingObject instanceof Bullet && ((Bullet) flyingObject).getCreator().equals(this.getName())) {
                continue;
            }

            float distance = (float) Math.sqrt(Math.pow(ship.getX() - flyingObject.getX(), 2) + Math.pow(ship.getY() - flyingObject.getY(), 2));

            if (distance < closestObjectsDistance) {
                closestObjectsDistance = distance;
                closestObject = flyingObject;
            }

            if (flyingObject instanceof Ship || flyingObject instanceof Bullet
                    || !(flyingObject instanceof Bonus) || flyingObject instanceof BulletBonus
                    || flyingObject instanceof FuelBonus || flyingObject instanceof LifeBonus) {
            }
        }

        // Toggles only across 30, so a distance of exactly 30 leaves the shield unchanged.
        if (!ship.isShieldUp() && closestObjectsDistance < 30) {
            return new ToggleShield();
        } else if (ship.isShieldUp() && closestObjectsDistance > 30) {
            return new ToggleShield();
        }

        // With no other object this aims at the ship's own next position.
        float angle = Util.calcAngle(ship.getX(), ship.getY(), closestObject.getNextX(), closestObject.getNextY());
        fa.setFacing(angle);

        return fa;
    }
}
