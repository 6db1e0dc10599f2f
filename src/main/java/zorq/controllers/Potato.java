package zorq.controllers;

import zorq.ControllerAction;
import zorq.FireBullet;
import zorq.FlightAdjustment;
import zorq.FlyingObject;
import zorq.Ship;
import zorq.ShipJump;
import zorq.ToggleShield;
import zorq.Universe;
import zorq.Util;
import zorq.base.ShipController;

/**
 * Example ship controller -- use to create OUR ship.
 * Extends ShipController to describe our ship
 */
public class Potato extends ShipController {
    
    /**
     * Construct a new ship controller to control the specified ship.
     *
     * @param c The ship that this controller will control
     */
    public Potato(Ship c) { super(c); }

    @Override
    public String getName() {
        return "Potato";
    }

    private boolean fireBullet = false;

    /**
     * Raise the shield whenever possible and jump when about to reach the far edge of the universe.
     * Otherwise alternate between turning towards the first other object, aiming at where it will be
     * after distance/10 frames, and firing. Acceleration drops to zero when fuel is down to 1.
     */
    @Override
    public ControllerAction makeMove(Universe u) {
        FlightAdjustment fa = new FlightAdjustment();
        float accel = 2.5f;
        // Raising the shield comes before every other action, whenever the shield is available.
        if(ship.canShield() && !ship.isShieldUp()) {
            return new ToggleShield();
        }
        // Exact equality, so the jump happens only when the next position lands exactly on the
        // width or height.
        if(ship.getNextX() == Universe.getWidth() || ship.getNextY() == Universe.getHeight()) {
            return new ShipJump(600f, 400f);
        } else {
            for(FlyingObject flyingObject: u.getFlyingObjects()) {
           
                if(ship.getFuelAmmount() == 1) {
                    accel = 0f;
                }
                // Reset on every pass, so the first object other than this ship always passes the
                // distance check and is chosen.
                FlyingObject closestObject = ship;
                float closestObjectsDistance = Float.MAX_VALUE;
                //Ignoring our ship
                if(ship.equals(flyingObject)) {
                    continue;
                }
                float distance = (float) Math.sqrt(Math.pow(ship.getX() - flyingObject.getX(), 2) + Math.pow(ship.getY() - flyingObject.getY(), 2));
                if(distance < closestObjectsDistance) {
                    closestObjectsDistance = distance;
                    closestObject = flyingObject;
                    float facing = (float) (2*Math.PI) - Util.findAngle(ship.getX(), ship.getY(), closestObject.getNextX((int)(closestObjectsDistance/10)), closestObject.getNextY((int)(closestObjectsDistance/10))) + (float) Math.PI / 2f;
                    fa.setAcceleration(accel);
                    fa.setFacing(facing);
                    // Alternates frames between turning towards the object and firing.
                    if(fireBullet) {
                        fireBullet = false;
                        return new FireBullet();
                    } else {
                        fireBullet = true;
                        return fa;
                    }
                }
            }
        }
        // Reached only when no other object exists, returning an adjustment with nothing set.
        return fa;
    }
}
