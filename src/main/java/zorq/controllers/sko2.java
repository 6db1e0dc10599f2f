package zorq.controllers;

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

public class sko2 extends ShipController {
    
    /**
     * Kept between calls and only replaced when a ship is found.
     */
    Ship closestEnemyShip;
    double closestEnemyDistance;
    boolean fireBullet;
    
    /**** CONSTRUCTOR ****/
    public sko2(Ship ship){
        super(ship);
    }

    /**** GET NAME ****/
    @Override
    public String getName() {
        return "sko2";
    }

    /**** MAKE MOVE ****/
    @Override
    public ControllerAction makeMove(Universe u) {

        findClosestStuff(u);
        
        // Shield changes take priority, so firing and steering wait until the shield matches the
        // 125 range.
        if (closestEnemyDistance < 125 && !ship.isShieldUp()) {
        	//turn on shield
        	return new ToggleShield();
        } else if (closestEnemyDistance >= 125 && ship.isShieldUp()) {
        	//turn off shield
        	return new ToggleShield();
        } else if (fireBullet && closestEnemyDistance <= 200) {
        	//shoot the bullet
        	fireBullet = false;
        	return new FireBullet();
        } else if (closestEnemyDistance <= 200) {
    		FlightAdjustment fa = new FlightAdjustment();
			
        	// Leads the target by distance / 10; 150 away uses 15.
        	float facing = (float) (Math.PI * 2) -
        			Util.findAngle(ship.getX(), ship.getY(),
        						   closestEnemyShip.getNextX((int)(closestEnemyDistance/10)),
        						   closestEnemyShip.getNextY((int)(closestEnemyDistance/10))) +
        						   (float) (Math.PI / 2);
            
			fa.setAcceleration(5.0f);
			fa.setFacing(facing);
			// Arms a shot for the next call if the enemy is still within 200.
			fireBullet = true;
			
			return fa;
        } else if (closestEnemyShip == null) {
        	//no other ship has been found yet, so there is nothing to turn to
        	return null;
        } else {
        	//try to turn around and move towards the closest enemy
        	fireBullet = true;
        	return new FlightAdjustment(Util.calcAngle(ship.getX(), ship.getY(),
        			closestEnemyShip.getX(), closestEnemyShip.getY()), 5.0f);
        }
        
    }
    
    /**** FIND THE CLOSEST STUFF ****/
    private void findClosestStuff(Universe u){
    	double distance = 0;
    	// Reset every call, so this stays at the maximum when no other ship exists.
    	closestEnemyDistance = Double.MAX_VALUE;
    	
    	for (FlyingObject fo: u.getFlyingObjects()) {
    		
    		// don't look at yourself or any of the bullets
    		if (ship.equals(fo) || (fo instanceof Bullet)) { continue; }
    		
    		distance = Util.distance(ship.getX(), ship.getY(), fo.getX(), fo.getY());

    		// either ship or bonus 
    		if (fo instanceof Ship) {
    			if (distance < closestEnemyDistance) {
    				closestEnemyDistance = distance;
    				closestEnemyShip = (Ship)fo;
    			}
    		} 
    	}
    	
    }

}
