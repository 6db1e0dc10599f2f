/*
 * Each turn finds the nearest other object by straight-line distance and picks a heading from
 * where it lies. When the object is left of or above the ship, it alternates between accelerating
 * and firing across turns using the fireBullet flag. Otherwise it only faces -π. An object to the
 * right then replaces the facing with a random one.
 */
package zorq.controllers;

import java.util.Random;

import zorq.ControllerAction;
import zorq.FireBullet;
import zorq.FlightAdjustment;
import zorq.FlyingObject;
import zorq.Ship;
import zorq.Universe;
import zorq.Util;
import zorq.base.ShipController;

public class TcShip extends ShipController {

    
    public TcShip(Ship ship) {    
        super(ship);
    }

    
    @Override
    public String getName() {
        return "TcShip";
    }
    
    private boolean fireBullet = false;
  
    
    @Override
    public ControllerAction makeMove(Universe u) {
        FlightAdjustment fa = new FlightAdjustment();
        Random rnd = new Random();
        // If no other object exists, this stays the ship itself, so both coordinate tests are
        // false and the plain -π facing is returned without setting acceleration.
        FlyingObject closestObject = ship;  // closest object
        float closestObjectsDistance = Float.MAX_VALUE;
        
        for(FlyingObject o : u.getFlyingObjects()) {
            if(ship.equals(o)) {
                continue;
            }
            
            // distance to this object
            float distance = (float) Math.sqrt(Math.pow(ship.getX() - o.getX(), 2) +
                    Math.pow(ship.getY() - o.getY(), 2));
            
            if (distance < closestObjectsDistance){
                closestObjectsDistance = distance;
                closestObject = o;
            }
        }
        // shoot every other turn when the closest object is not below-right of us
        if(ship.getX() > closestObject.getX() || ship.getY() > closestObject.getY()) {
            fa.setFacing(-(float)Math.PI); 
          
            // The flag outlives the call, so qualifying turns run accelerate, fire, accelerate,
            // fire, starting with accelerate.
            if(fireBullet){
                fireBullet = false;
                return new FireBullet();
            }else {
                fireBullet=true;
                fa.setAcceleration(1);
            }
        }else{
            fa.setFacing(-(float)Math.PI);
        }
        if(closestObject.getX() > ship.getX()){
           Util.calcAngle(ship.getX(), ship.getY(), closestObject.getX(), closestObject.getY());
           // nextFloat gives [0, 1), so the facing falls in [0, 6.5), slightly more than a full
           // turn of 2π.
           fa.setFacing(rnd.nextFloat() * 6.5F);
          }
        
        
        return fa;
    }
}
