package zorq.controllers;

import zorq.Bullet;
import zorq.BulletBonus;
import zorq.ControllerAction;
import zorq.FireBullet;
import zorq.FlightAdjustment;
import zorq.FlyingObject;
import zorq.FuelBonus;
import zorq.LifeBonus;
import zorq.ShieldBonus;
import zorq.Ship;
import zorq.ToggleShield;
import zorq.Universe;
import zorq.Util;
import zorq.base.ShipController;

public class SMACKagawea extends ShipController {

    /**** CONSTRUCTOR ****/

    public SMACKagawea(Ship ship) {    
        super(ship);
    }

    
    @Override
    public String getName() {
        return "SMACKagawea";
    }
    
    
    /**
     * Flips on each call within range, so a bullet is fired only every other call.
     */
    private boolean fireBullet = false;
    /**
     * Never reset, so this controller raises the shield at most once in its life.
     */
    private boolean hasShielded = false;
    

    /**** MAKE MOVE ****/

    @Override
    public ControllerAction makeMove(Universe u) {
        int lives = ship.getLives();
        int bullets = ship.getBulletsAmmount();
        int fuel = ship.getFuelAmmount();
        int shield = ship.getShieldHealth();
        
        // default facing
        float facing = (float) Math.PI;
        // Same small thrust for every heading this controller chooses.
        float acceleration = 0.01f;
        
        // Stays the own ship with maximum distance when no other ship exists, which keeps both 250
        // range checks false.
        FlyingObject closestShip = ship;         // closest ship
        float closestShipDist = Float.MAX_VALUE;                // distance to closest ship
        float shipDist = Float.MAX_VALUE;                       // distance to current ship we are looking at

        // Go through flying objects looking for ships
        for(FlyingObject o : u.getFlyingObjects()) {
            
            // Don't look at ourselves
            if(ship.equals(o)) {
                continue;
            }
            
            // if the object is a ship
            if(o instanceof Ship) {
                Ship c = (Ship) o;
                
                // Figure out how far away it is
                shipDist = (float) Math.sqrt(Math.pow(ship.getX()-c.getX(), 2) + Math.pow(ship.getY()-c.getY(), 2));
                
                // If it is less then record it
                if(shipDist < closestShipDist) {
                    closestShipDist = shipDist;
                    closestShip = c;
                }
            }
        }
        
        // With no bonus of a kind, the own ship and Float.MAX_VALUE remain. The look-ahead cast
        // (int)(MAX/10) then saturates to Integer.MAX_VALUE.
        FlyingObject closestFuelB = ship;      // closest Fuel bonus
        float closestFuelBDist = Float.MAX_VALUE;             // distance of closest fuel bonus
        
        FlyingObject closestBulletB = ship;    // closest Bullet bonus
        float closestBulletBDist = Float.MAX_VALUE;           // distance of closest bullet bonus
        
        FlyingObject closestLifeB = ship;      // closest Life bonus
        float closestLifeBDist = Float.MAX_VALUE;             // distance of closest life bonus
        
        float closestShieldBDist = Float.MAX_VALUE;           // distance of closest shield bonus
        
        float closestBulletDist = Float.MAX_VALUE;            // closest danger bullet
        float foDist = Float.MAX_VALUE;

        // Go through and find out what bullets & bonuses are doing
        for(FlyingObject fo : u.getFlyingObjects()) {
            // Bullets of any creator count, own ones included. The own ship matches no branch, so
            // measuring it is harmless.
            foDist = (float) Math.sqrt(Math.pow(ship.getX()-fo.getX(), 2) + Math.pow(ship.getY()-fo.getY(), 2));
            
            // FuelBonus?
            if(fo instanceof FuelBonus) {
                // Is it closer then our closest?
                if(foDist < closestFuelBDist) {
                    closestFuelB = fo;
                    closestFuelBDist = foDist;
                }
            } 
            
            // BulletBonus?
            else if (fo instanceof BulletBonus) {
                // Is it closer then our closest?
                if(foDist < closestBulletBDist) {
                    closestBulletB = fo;
                    closestBulletBDist = foDist;
                }
            }
            
            // LifeBonus?
            else if (fo instanceof LifeBonus) {
                // Is it closer then our closest?
                if(foDist < closestLifeBDist) {
                    closestLifeB = fo;
                    closestLifeBDist = foDist;
                }
            }
            
            // ShieldBonus?
            else if (fo instanceof ShieldBonus) {
                // Is it closer then our closest?
                if(foDist < closestShieldBDist) {
                    closestShieldBDist = foDist;
                }
            }
            
            // Bullet?
            else if ( fo instanceof Bullet ) {
                if(foDist < closestBulletDist) {
                    closestBulletDist = foDist;
                }
            }
        }
        
        // Oh noes a bullet is headed our way!
        if(closestBulletDist < 15 && !hasShielded && ship.canShield()) {  // danger threshold for bullet shield
            hasShielded = true;
            return new ToggleShield();
        }
        
        // If we are coming close to a wall we need to evade it, we don't really care about being nice
        if ( closeToWall(ship, u) ) {
            // make us go in the direct opposite direction of the walls
            facing = (float) (Math.PI * 2) - Util.findAngle(ship.getX() , ship.getY() , u.getWidth() / 2 , u.getHeight() / 2) + (float) (Math.PI / 2);      // + pi/2 because angle comes in different
            
            // go ahead and shoot if we aren't too far away from the nearest guy
            if(closestShipDist < 250f) {
                // The wall escape still shoots on alternate calls when a ship is within 250.
                if(fireBullet) {
                    fireBullet = false;
                    return new FireBullet();
                } else {
                    fireBullet = true;
                }
            }
            
        }
        
       
        
        // We're not close to a wall, so lets worry about things
        else {
            
            // If we have a low bullet count or the bullet bonus is closer than the nearest ship, lets grab that
            if( (bullets < 10 ) || (closestBulletBDist < closestShipDist) ) {
                // Aims ahead of the target by distance / 10; a bonus 300 away uses 30.
                facing = (float) (Math.PI * 2) - Util.findAngle(ship.getX(), ship.getY(), closestBulletB.getNextX((int)(closestBulletBDist/10)), closestBulletB.getNextY((int)(closestBulletBDist/10))) + (float) (Math.PI / 2);
            }
            // if our lives are very low lets get lives
            else if( (lives < 1 ) || (closestLifeBDist < closestShipDist) ) {
                facing = (float) (Math.PI * 2) - Util.findAngle(ship.getX(), ship.getY(), closestLifeB.getNextX((int)(closestLifeBDist/10)), closestLifeB.getNextY((int)(closestLifeBDist/10))) + (float) (Math.PI / 2);
            }
            // if we are low on fuel lets get fuel
            else if ( (fuel < 250) || (closestFuelBDist < closestShipDist) ) {
                facing = (float) (Math.PI * 2) - Util.findAngle(ship.getX(), ship.getY(), closestFuelB.getNextX((int)(closestFuelBDist/10)), closestFuelB.getNextY((int)(closestFuelBDist/10))) + (float) (Math.PI / 2);
            }    
            // if our shields are ok and we have bullets and the bullet bonus isn't closer then hunt ships
            else if( (shield >= 200) && (bullets >= 10) && !(closestBulletBDist < closestShipDist) ) {
                // aim at where the closest ship will be
                facing = (float) (Math.PI * 2) - Util.findAngle(ship.getX(), ship.getY(), closestShip.getNextX((int)(closestShipDist/10)), closestShip.getNextY((int)(closestShipDist/10))) + (float) (Math.PI / 2);
                     if(closestShipDist < 250f) {
                        if(fireBullet) {
                            fireBullet = false;
                            return new FireBullet();
                        } else {
                            fireBullet = true;
                        }
                     } 
                // Reached on the calls that do not fire.
                if(!hasShielded && ship.canShield()) {
                    hasShielded = true;
                    return new ToggleShield();
                }
            }
            // shields are low, head for the bullet bonus
            else {
                // Reached when shield health is below 200.
                facing = (float) (Math.PI * 2) - Util.findAngle(ship.getX(), ship.getY(), closestBulletB.getNextX((int)(closestBulletBDist/10)), closestBulletB.getNextY((int)(closestBulletBDist/10))) + (float) (Math.PI / 2);
            }
           
        }
        

        // Create and return a flight adjustment
        return new FlightAdjustment(facing, acceleration);
    }

    
    //Check to see if the ship is close to a wall
    private static boolean closeToWall(Ship s, Universe u) {
        // True within 200 units of any edge of the universe.
        if(s.getX() < 200 || s.getY() < 200 || s.getX() > u.getWidth()-200 || s.getY() > u.getHeight()-200 ) {
            return true;
        }
        return false;
    }
    
}
