/*
 * Each move refreshes the nearest other ship and nearest bonus, then returns one action, checked
 * in this order. First comes a shield toggle, keeping the shield up within 200 of that ship and
 * down beyond it. Next comes a shot, if the previous move enabled shooting. Otherwise a flight
 * adjustment at acceleration 1 is built from the stored direction. That direction is aimed at the
 * ship, then at a bonus within 200, then overridden near the edges. The direction and shooting
 * flag persist between moves, so shooting decided on one turn happens on the next.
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

public class TheCracker extends ShipController {

    /**
     * getClosest only ever replaces this, never clears it, so an earlier pick remains when no
     * ship is seen.
     */
    private Ship closestShip;
    
    /**
     * Cleared by getClosest on every call, so it is null when no bonus is in play.
     */
    private Bonus closestBonus;
    
    private boolean shootingEnabled = false;
    
    /**
     * Random starting heading in [0, 2π). It is kept on later turns when no ship, bonus or edge
     * overrides it.
     */
    private float direction = (float) (Math.random() * 2.0 * Math.PI);
    
    public TheCracker(Ship ship) {
        super(ship);
    }

    @Override
    public String getName() {
        return "The Cracker";
    }

    @Override
    public ControllerAction makeMove(Universe u) {
        getClosest(u);
        if(closestShip != null){
            // At exactly 200 neither toggle fires, so the shield keeps its current state.
            if(getDistance(closestShip) > 200 && ship.isShieldUp()){
                return new ToggleShield();
            }
            
            if(getDistance(closestShip) < 200 && !ship.isShieldUp()){
                return new ToggleShield();
            }
        }
        
        if(ship.canFire() && shootingEnabled){
            return new FireBullet();
        }
        if(closestShip != null){
            direction = face(closestShip);
            // Sets the flag for the next move's fire check, as this move only steers.
            if(ship.canFire() && getDistance(closestShip) < 200){
                shootingEnabled = true;
            }else{
                shootingEnabled = false;
            }
        }
        if(closestBonus != null && getDistance(closestBonus) < 200){
            direction = face(closestBonus);
        }
        // The edge checks run in sequence and later ones win. For example, at x = 1180, y = 20 the
        // heading first becomes π, then π/2 from the bottom-edge check.
        if(ship.getX() > 1170){
            direction = (float) Math.PI;
        }
        if(ship.getX() < 30){
            direction = 0.0f;
        }
        if(ship.getY() > 770){
            direction = (float) (Math.PI * 1.5);
        }
        if(ship.getY() < 30){
            direction = (float) (Math.PI * 0.5);
        }
        return new FlightAdjustment(direction, 1.0f);
    }
    
    private void getClosest(Universe u){
        float shipDis = Float.MAX_VALUE;
        float bulletDis = Float.MAX_VALUE;
        float bonusDis = Float.MAX_VALUE;
        float tempShipDis = -1.0f;
        float tempBulletDis = -1.0f;
        float tempBonusDis = -1.0f;
        // The bonus is reset before the scan, while the ship pick keeps its last value.
        closestBonus = null;
        
        for(FlyingObject fo: u.getFlyingObjects()){
            if (fo instanceof Ship && !fo.equals(ship)) {
                tempShipDis = getDistance(fo);
                if (tempShipDis < shipDis){
                    shipDis = tempShipDis;
                    closestShip = (Ship) fo;
                }
            }
            
            if (fo instanceof Bullet && !((Bullet)fo).getCreator().equals( getName() ) ) {
                tempBulletDis = getDistance(fo);
                if (tempBulletDis < bulletDis){
                    bulletDis = tempBulletDis;
                }
            }
            
            if(fo instanceof Bonus){
                tempBonusDis = getDistance(fo);
                if(tempBonusDis < bonusDis){
                    bonusDis = tempBonusDis;
                    closestBonus = (Bonus) fo;
                }
            }
        }
    }
    
    private float face(FlyingObject fo){
        // Both helpers return 0 for null. The callers in makeMove already check for null before
        // calling.
        if(fo == null){
            return 0.0f;
        }
        return Util.calcAngle(ship.getX(), ship.getY(), fo.getX(), fo.getY());
    }
    
    private float getDistance(FlyingObject fo){
        if(fo == null){
            return 0.0f;
        }
        return Util.distance(ship.getX(), ship.getY(), fo.getX(), fo.getY());
    }
}
