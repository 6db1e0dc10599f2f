package zorq.controllers;

import zorq.ControllerAction;
import zorq.FireBullet;
import zorq.FlightAdjustment;
import zorq.FlyingObject;
import zorq.Ship;
import zorq.Universe;
import zorq.Util;
import zorq.base.ShipController;

/**
 * Ship controller -- use to create OUR ship.
 * Extends ShipController to describe our ship
 */
public class CsShip extends ShipController {
    
    /**
     * Construct a new ship controller to control the specified ship.
     *
     * @param c The ship that this controller will control
     */
    public CsShip(Ship c) { super(c); }

    @Override
    public String getName() {
        return "CsShip";
    }

    private boolean fireBullet = false;
    /**
     * Starts as the controlled ship.
     */
    private FlyingObject bonusObject2 = this.ship;
    private int count = 0;
    private float temp = 1;
    private float way = 0.0f;
    /**
     * Make a "move" -- either a FlightAdjustment, or other controller action such as firing
     *
     * @param u The view of the universe. The ship's controller may not change anything about the universe,
     *      but is allowed to view the local state as of the beginning of this frame.
     * @return A ControllerAction object describing what the ship should do in this move.
     */
    @Override public ControllerAction makeMove(Universe u) {
        //Tracks the closest enemy ship
        float closestShipDistance = Float.MAX_VALUE;
        Ship closestShip = ship;
        final float pi = (float) Math.PI;
        float distance = 0.0f;
        float shipX = ship.getX();
        float shipY = ship.getY();
        float angle = pi;
        
        //Counts frames; every 35 frames the waypoint counter advances
        float way_facing = 1.0f;
        FlightAdjustment fa = new FlightAdjustment();
        if(way_facing == 1.0f){
            count++;
        }
        // Every 35 frames the counter resets and way grows by 1.
        if(count >= 35){
            temp = way + 3.25f;
            count = 0;
            way += 1.0f;
        }
        //Steer away from the edges of the field
        if(shipY >760 && shipX <= 1160){
            fa.setFacing(pi*1.5f);
            fa.setAcceleration(.5f);
            return fa;
        }
        if(shipX >1160 && shipY >= 40){
            fa.setFacing(pi);
            fa.setAcceleration(.5f);
            return fa;
        }
        if(shipY <40 && shipX >= 40){
            fa.setFacing(pi/2f);
            fa.setAcceleration(.5f);
            return fa;
        }
        if(shipX < 40 && shipY <= 760){
            fa.setFacing(0f);
            fa.setAcceleration(.5f);
            return fa;
        }
        
        for(FlyingObject flyingObject: u.getFlyingObjects()) {   //A loop that will determine the point the bullet will be shot at
            //Ignoring our ship and anything that is not a ship
            if(ship.equals(flyingObject) || !(flyingObject instanceof Ship))
            {
                continue;
            }
            
            //Filters for the closest enemy ship
            Ship enemy = (Ship)flyingObject;
            distance = (float) Math.sqrt(Math.pow(ship.getX() - enemy.getX(), 2) + Math.pow(ship.getY() - enemy.getY(), 2));
            if(distance < closestShipDistance) {
                closestShipDistance = distance;
                closestShip = enemy;
            }
            //If the ship is close to our ship, our ship will shoot at the ship
            if(distance < 225){
                if(fireBullet){
                    fireBullet = false;
                    return new FireBullet();
                }
                fireBullet = true;
            }
           
            //If the ship is close to our ship, our ship will turn to face it without accelerating
            if(distance < 225) {
                //angle variable is used to calculate the angle that the ship will shoot at
                angle = 2*pi- Util.findAngle(ship.getX(), ship.getY(), closestShip.getNextX((int)(closestShipDistance/10)), closestShip.getNextY((int)(closestShipDistance/10))) + pi/2;
                float acceleration = 0;
                return new FlightAdjustment(angle,acceleration);
            }
        }
        // With no other ship the target is this ship, and the frame count converts to
        // Integer.MAX_VALUE.
        angle = 2*pi- Util.findAngle(ship.getX(), ship.getY(), closestShip.getNextX((int)(closestShipDistance/10)), closestShip.getNextY((int)(closestShipDistance/10))) + pi/2;
        float acceleration = .5f;
        return new FlightAdjustment(angle,acceleration);
       
    }  
}
