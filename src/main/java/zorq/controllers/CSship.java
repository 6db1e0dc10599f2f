package zorq.controllers;

import java.util.Vector;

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
 * Ship controller -- use to create OUR ship.
 * Extends ShipController to describe our ship
 */
public class CSship extends ShipController{
    
    public CSship(Ship c){
        super(c);
    }
    
    @Override
    public String getName(){
        return "CSship";
    }
    
    /**
     * accelCount holds the juke frames still to run; target keeps the object chosen for the juke
     * between frames.
     */
    private final int MAX_MOVE_COUNT = 4;
    private int accelCount = 0;
    private FlyingObject target = null;
    private FlyingObject shootTarget = null;
    boolean alternateShooting = false;

    @Override
    public ControllerAction makeMove(Universe u) {

        // If the ship needs a shield for instant defense, enable it, otherwise if we have a
        // shield enabled and it is not needed, turn it off.
        if ((getShip().isShieldUp() && !checkForShield(u))
                || (!getShip().isShieldUp() && getShip().canShield() && checkForShield(u))) {
            return new ToggleShield();
        }

        // Position 10 frames ahead, used to tell whether the current course leaves the field.
        float futureX = getShip().getNextX(10);
        float futureY = getShip().getNextY(10);

        // Allows the ship to get towards a half-decent range
        float accel = 10;

        // Moves only with ammo left, and either when about to leave the field or when stopped with
        // fuel remaining.
        if (ship.getBulletsAmmount() > 0 && (futureY > Universe.getHeight() || futureX > Universe.getWidth() || futureX < 0 || futureY < 0
                || (getShip().getSpeed() == 0 && getShip().getFuelAmmount() > 0))) 
        {
            FlightAdjustment fa = new FlightAdjustment();
            // findTarget returns null when no other ship or bonus exists: then there is nowhere to
            // head for, and no juke to run.
            target = findTarget(u);
            if (target == null) {
                accelCount = 0;
                return null;
            }
            
            fa.setAcceleration(accel);

            // Place the craft with the proper facing
            float newFacing = (float) Math.atan2(target.getY() - getShip().getY(), target.getX() - getShip().getX());

            fa.setFacing(newFacing);
            
            // The amount of moves we need to do before they are cleared.
            accelCount = MAX_MOVE_COUNT;

            // Adds the vectors so that the opposite of our ship's current vector is fixed
            fa = addPolarVectors(ship.getHeading(), -ship.getAcceleration() * 2, fa.getFacing(), fa.getAcceleration());

            // Place the craft with the proper acceleration
            fa.setAcceleration(accel);
            return fa;
        }
        
        // Allows for the juke logic to be used when wanted.
        if(accelCount > 0){
            // The counter drops each frame but is raised again while the facing is more than 0.3
            // rad off the heading, so the juke lasts until the ship is turned.
            accelCount--;
            
            // Place the craft with the proper facing
            float newFacing = (float) Math.atan2(target.getY() - getShip().getY(), target.getX() - getShip().getX());
            
            // target is always set before accelCount becomes positive, so it is non-null here.
            FlightAdjustment fa = addPolarVectors(ship.getHeading(), -ship.getSpeed(), newFacing, accel);
            
            // Only has the script continue if it needs to.
            if(Math.abs(fa.getFacing() - ship.getHeading()) > .3)
                accelCount++;
            return fa;
        }

        alternateShooting = !alternateShooting;
        
        // Takes a shot at the target if fireable
        if (ship.canFire() && shootTarget != null && shootTarget == scanForFirable(u)) {
            return new FireBullet();
        }
        
        // Finds the new shootTarget
        shootTarget = scanForFirable(u);

        //If can't find viable target
        if(shootTarget == null)
            return null;
        
        // Continue if target available and place heading dependent on likelihood of hit.
        float newFacing = checkCanFire((Ship) shootTarget);
        
        // If no firing angle hits the target, face it directly
        if(newFacing == Float.MAX_VALUE)
            newFacing = (float) Math.atan2(shootTarget.getY() - getShip().getY(), shootTarget.getX() - getShip().getX());
        // Place the craft properly
        FlightAdjustment fa = new FlightAdjustment();
        fa.setFacing(newFacing);
        // Zero thrust turns the ship in place to aim.
        fa.setAcceleration(0);

        return fa;
    }

    /**
     * Finds the speed of a bullet released from your ship at an angle. If the bullet appears to be moving forward, it will take your ships speed into acount. If the bullet appears to be moving backward, it will have your ship's speed subtracted.
     * @return the bullet's speed
     */
    private float findBulletSpeed(Ship ship, float facing) {
        final float pi = (float) Math.PI;
        // % keeps the sign, so a negative heading stays negative until the step below brings it
        // into 0 to 2π.
        float heading = (float) (ship.getHeading() % (2 * Math.PI));

        // Ensure that both don't have negative values
        if (facing < 0) {
            // atan2 results lie in -π to π, so adding 2π once is enough for the firing angle.
            facing = 2 * pi + facing;
        }
        if (heading < 0) {
            heading = 2 * pi + heading;
        }

        // Find the differences between our heading and the firing angle.
        float hMf = heading - facing;
        float fMh = facing - heading;
        // If the difference is positive, it means that we are catching up with them, so add our ships speed.
        if (heading > facing) {
            // Within 45 degrees of the heading the ship's speed is added to the base bullet speed
            // of 8; between 135 and 225 degrees it is subtracted.
            if (hMf < pi / 4 || hMf > 7 * pi / 4) {
                return 8f + ship.getSpeed();
            } else {
                // Firing roughly against our motion slows the bullet down
                if ((hMf > 3 * pi / 4 && hMf < 5 * pi / 4)) {
                    return 8f - ship.getSpeed();
                } else {
                    return 8f;
                }
            }

            // Try assuming that the difference is negative(flipped facings)
        } else {
            // If the difference is between 135 and 225 degrees, the bullet is fired against our motion
            if ((fMh > 3 * pi / 4 && fMh < 5 * pi / 4)) {
                return 8f - ship.getSpeed();
                // Check for overtaking of target
            } else if (fMh < pi / 4 || fMh > 7 * pi / 4) {
                return 8f + ship.getSpeed();
            }
            return 8f;
        }
    }

    /**
     * Finds the facing that would allow our ship to hit the target.
     * @param goal target ship
     * @return facing needed to hit the target, or Float.MAX_VALUE if not possible
     */
    private float checkCanFire(Ship goal) {
        //Farthest distance that can hit target
        final float MAX_DIST = (goal.getRadius() + 6f);

        float bestDist = Float.MAX_VALUE;
        float bestAngle = 0;
        // For each flight time of 1 to 20 frames, aims at where the target will be one frame later
        // and measures how far from it the bullet ends up.
        for (int frame = 1; frame <= 20; frame++) {
            // Player's predicted position
            float targetx = goal.getNextX(frame + 1);
            float targety = goal.getNextY(frame + 1);

            // Angle to hit target ship
            float angle = Util.findAngle(ship.getX(), ship.getY(), targetx, targety);
            float speed = findBulletSpeed(ship, angle);

            //Bullet End Pos
            float endX = ship.getX() + (speed * frame * (float) Math.cos(angle));
            float endY = ship.getY() + (speed * frame * (float) Math.sin(angle));

            float dist = Util.distance(targetx, targety, endX, endY);

            if (dist < MAX_DIST && dist < bestDist) {
                bestDist = dist;
                bestAngle = angle;
            }
        }

        if (bestDist != 0 && bestDist < MAX_DIST) {
            return bestAngle;
        } else {
            // Float.MAX_VALUE is the no-solution value that makeMove checks for.
            return Float.MAX_VALUE;
        }
    }

    /**
     * Looks for the closest target ship, preferring unshielded ones, within a limit.
     *
     * @param u The whole Universe
     * @return The chosen Ship, or null if none is within the limit
     */
    private FlyingObject scanForFirable(Universe u) {
        Vector<FlyingObject> objs = u.getFlyingObjects();
        final int DISTANCE_LIMIT = 300;
        Ship bestTarget = null;

        for (FlyingObject x : objs) {
            if (x instanceof Ship && x != ship && Util.distance(ship.getX(), ship.getY(), x.getX(), x.getY()) < DISTANCE_LIMIT) {
                // Among the ships within the limit, an unshielded ship replaces the current pick
                // regardless of distance, so the last unshielded one in the list wins; otherwise
                // the nearest ship is kept.
                if (bestTarget == null || ((Ship) x).getShieldHealth() == 0 || Util.distance(ship.getX(), ship.getY(), x.getX(), x.getY()) < Util.distance(ship.getX(), ship.getY(), bestTarget.getX(), bestTarget.getY())) {
                    bestTarget = (Ship) x;
                }
            }
        }

        if (bestTarget == null) {
            return null;
        } else {
            // Ships beyond the limit are skipped above, so the pick is always within it.
            return Util.distance(ship.getX(), ship.getY(), bestTarget.getX(), bestTarget.getY()) < DISTANCE_LIMIT ? bestTarget : null;
        }
    }

    /**
     * Checks if there are any ships or bullets going to collide with us within the next frames
     * @param u Reference passed by scan for evasive maneuvers
     * @return If there is a collision ahead of us
     */
    private boolean checkForShield(Universe u) {
        final int depth = 6;
        Vector<FlyingObject> objs = u.getFlyingObjects();
        for (FlyingObject x : objs) {
            if (x instanceof Ship || x instanceof Bullet) {
                if (x == getShip()) {
                    continue;
                }

                // Checks frames 0 to 5, starting with the current positions.
                for (int i = 0; i < depth; i++) {
                    if (intersectsIn(x, i)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Can be used to add a vector in polar coordinates. Not perfect as there is loss in precision
     * @param angleA First direction
     * @param magA First magnitude
     * @param angleB Second direction
     * @param magB Second magnitude
     * @return combination of a and b as facing & accel
     */
    private FlightAdjustment addPolarVectors(float angleA, float magA, float angleB, float magB) {
        FlightAdjustment fa = new FlightAdjustment();

        // Places the C^2 = A^2 + B^2 + 2AB Cos(angle between a & b)
        fa.setAcceleration((float) Math.sqrt(magA * magA + magB * magB + 2 * magA * magB * Math.cos(angleB - angleA)));

        // Sets the angle to angleA + the angle that resides on the triangle in side C that is adjacent to A.
        fa.setFacing(angleA + (float) Math.atan2(magB * Math.sin(angleB - angleA), (magA + magB * Math.cos((angleB - angleA)))));
        return fa;
    }

    /**
     * The distance between two objects at a certain frame
     * @param fo Enemy Object
     * @param frames Number of frames ahead
     * @return Distance between the two objects that many frames ahead
     */
    private float distanceIn(FlyingObject fo, int frames) {
        // Both objects are projected the same number of frames ahead.
        return Util.distance(getShip().getNextX(frames), getShip().getNextY(frames),
                fo.getNextX(frames), fo.getNextY(frames));
    }

    /**
     * Checks whether our ship and the object overlap at a given frame
     * @param fo Enemy Object
     * @param count Number of frames ahead to check
     * @return boolean to determine if the two bearers of this method will collide at this frame
     */
    private boolean intersectsIn(FlyingObject fo, int count) {
        float distance = distanceIn(fo, count);

        // Two circles overlap when the distance between their centres is below the sum of their
        // radii.
        if (distance < getShip().getRadius() + fo.getRadius()) {
            return true;
        }
        return false;
    }

    /**
     * Finds the first bonus, or otherwise the lowest scoring ship that is not this ship
     * @param u used to be able to view all of the opponents in the field
     * @return chosen target object
     */
    private FlyingObject findTarget(Universe u) {
        FlyingObject fo = null;
        
        for (FlyingObject ob : u.getFlyingObjects()) {
            if (ob == getShip()) {
                continue;
            }
            // The first bonus in the list wins at once; otherwise the lowest-scoring ship is kept,
            // and a tie keeps the earlier one.
            if (ob instanceof Bonus) {
                fo = ob;
                break;
            } else if (ob instanceof Ship) {
                if (fo instanceof Ship) {
                    if (((Ship) fo).getScore() > ((Ship) ob).getScore()) {
                        fo = ob;
                    } else {
                        continue;
                    }
                } else {
                    fo = ob;
                }
            }
        }
        return fo;
    }
}
