/*
 * Each move picks the nearest object that is neither this ship, one of its own bullets, nor a
 * bonus, then decides in priority order: shield changes, a pending shot, aiming, pushing back from
 * the edges, or steering. The fireBullet flag links two moves. A move within 300 of the target
 * aims and sets the flag, and the next move fires along that facing.
 */
package zorq.controllers;

import zorq.Bonus;
import zorq.Bullet;
import zorq.ControllerAction;
import zorq.FireBullet;
import zorq.FlightAdjustment;
import zorq.FlyingObject;
import zorq.Ship;
import zorq.ToggleShield;
import zorq.Universe;
import zorq.Util;
import zorq.base.ShipController;

/**
 * Example ship controller -- use to create OUR ship.
 * Extends ShipController to describe our ship
 */
public class EatSpaceLead extends ShipController
{
    
    public EatSpaceLead(Ship c) { super(c); }
    
    @Override public String getName() {
        return "EAT SPACE LEAD";
    }
    
    private float pi = (float)Math.PI;
    private float closestObjectsDistance;
    private FlyingObject closestObject;
    private float facing;
    private boolean fireBullet = false;
    
    @Override public ControllerAction makeMove(Universe u) { 
        // Reset every move; if nothing qualifies, the ship itself stays the pick at 10000, beyond
        // every range test below.
        closestObject = ship;
        closestObjectsDistance = 10000;
        float distance = 0.0f;
        
        for(FlyingObject flyingObject: u.getFlyingObjects()) {
            //Ignoring our ship or our bullets
            if(ship.equals(flyingObject) || (flyingObject instanceof Bullet
            &&  ((Bullet)flyingObject).getCreator().equalsIgnoreCase(getName()))) {
                continue;
            }
            distance = (float) Math.sqrt((ship.getX() - flyingObject.getX()) * (ship.getX() - flyingObject.getX())
            + (ship.getY() - flyingObject.getY()) * (ship.getY() - flyingObject.getY()));

           
            //Track the closest object that is not a bonus
            if(!(flyingObject instanceof Bonus) && distance < closestObjectsDistance) {
                closestObjectsDistance = distance;
                closestObject = flyingObject;
            }
        }
        // Between 50 and 100 the shield keeps its current state, so it does not toggle back and
        // forth at one threshold.
        if(closestObjectsDistance > 100 && ship.isShieldUp()) {
            return new ToggleShield();
        }
        
        if(closestObjectsDistance < 50 && !ship.isShieldUp()) {
             return new ToggleShield();
        }
        
        if(ship.canFire() && fireBullet)
        {
            fireBullet = false;
            
            return new FireBullet();
        }
        else if(ship.canFire() && closestObjectsDistance < 300)
        {
            // Leads the target by distance/10 frames; at 250 away it aims where the object will be
            // in 25 frames.
            facing = (float) (2*Math.PI) - Util.findAngle(ship.getX(), ship.getY(), closestObject.getNextX((int)(closestObjectsDistance/10)), closestObject.getNextY((int)(closestObjectsDistance/10))) + (float) Math.PI / 2f;
            fireBullet = true;
        }
        else if(ship.getX() > Universe.getWidth() - 50) {
            facing = pi;
            return new FlightAdjustment(facing, 1);
        }
        else if(ship.getX() < 50) {
            facing = 0;
            return new FlightAdjustment(facing, 1);
        }
        else if(ship.getY() > Universe.getHeight() - 50) {
            facing = -pi / 2;
            return new FlightAdjustment(facing, 1);
        }
        else if(ship.getY() < 50) {
            facing = pi / 2;
            return new FlightAdjustment(facing, 1);
        }
        else {
            facing = pi / 8 + Util.calcAngle(ship.getX(), ship.getY(), closestObject.getX(), closestObject.getY());          
        }
       
        // The aiming branch also ends here, so it turns with thrust 0.1 unless the heading already
        // equals the facing exactly.
        if(ship.getHeading() != facing) {// turn towards the the point
            return new FlightAdjustment(facing, .1f);  
        } else {
            return new FlightAdjustment(facing, 0);
        }
    }
}
