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
import zorq.PointsBonus;
import zorq.ShieldBonus;
import zorq.Ship;
import zorq.Universe;
import zorq.Util;
import zorq.base.ShipController;

/**
 * Roy avoids walls, seeks bonuses and shoots nearby ships.
 */

public class Roy extends ShipController {

    /**
     * Starting value for every closest-distance search, so the first object measured always
     * replaces it.
     */
    private final float maxfloat = Float.MAX_VALUE;
    private final float pi = (float) Math.PI;
    private FlyingObject chosenBonus = ship;

    public Roy(Ship ship) {
        super(ship);
    }

    @Override
    public String getName() {
        return "Roy";
    }

    @Override
    public ControllerAction makeMove(Universe u) {
        // the own ship stands for "nothing found yet"
        FlyingObject fuelBonus = ship;
        FlyingObject bulletBonus = ship;
        FlyingObject lifeBonus = ship;
        FlyingObject pointsBonus = ship;
        FlyingObject shieldBonus = ship;
        FlyingObject bonusItem = ship;
        Ship closestShip = ship;

        float myX = ship.getX();
        float myY = ship.getY();
        // Wall margins: positions count as inside only from x 50 to 1150 and y 50 to 750, edges
        // included.
        float rightX = 1150;
        float topY = 750;
        float leftX = 50;
        float bottomY = 50;
        float halfPi = (float) (Math.PI / 2);
        float pi3 = (float) (Math.PI * 1.5);
        // Heading zero, not two pi; both point the same way.
        float pi2 = 0.0f;
        // Stays pi when Roy declines to shoot a stronger armed ship, so he then flies at heading
        // pi.
        float goTo = (float) Math.PI;
        float acel = 1.0f;
        float dist = maxfloat;

        float closestObjectDist = maxfloat;
        float closestshipDist = maxfloat;

        float closestBulletBonusDist = maxfloat;
        float closestFuelBonusDist = maxfloat;
        float closestLifeBonusDist = maxfloat;
        float closestPointsBonusDist = maxfloat;
        float closestShieldBonusDist = maxfloat;

        // seek out the closest ship and the closest bonus of each kind
        boolean getbonuses = false;
        for (FlyingObject o : u.getFlyingObjects()) {

            /******************
             * only objects inside the wall margins count
             ******************/
            if (o.getX() <= rightX && o.getX() >= leftX && o.getY() <= topY
                    && o.getY() >= bottomY) {
                // Straight-line distance; a ship 30 across and 40 up is 50 away.
                dist = (float) Math.sqrt(((myX - o.getX()) * (myX - o.getX()))
                        + ((myY - o.getY()) * (myY - o.getY())));

                if (dist < closestObjectDist) {
                    closestObjectDist = dist;
                }

                // Only bonuses inside the margins set this, so bonuses beyond them are never
                // chased.
                if (o instanceof Bonus) {
                    getbonuses = true;
                    if (o instanceof BulletBonus) {
                        if (dist < closestBulletBonusDist) {
                            closestBulletBonusDist = dist;
                            bulletBonus = o;
                        }
                    } else if (o instanceof FuelBonus) {
                        if (dist < closestFuelBonusDist) {
                            closestFuelBonusDist = dist;
                            fuelBonus = o;
                        }
                    } else if (o instanceof LifeBonus) {
                        if (dist < closestLifeBonusDist) {
                            closestLifeBonusDist = dist;
                            lifeBonus = o;
                        }
                    } else if (o instanceof PointsBonus) {
                        if (dist < closestPointsBonusDist) {
                            closestPointsBonusDist = dist;
                            pointsBonus = o;

                        }
                    } else if (o instanceof ShieldBonus) {
                        if (dist < closestShieldBonusDist) {
                            closestShieldBonusDist = dist;
                            shieldBonus = o;
                        }
                    }
                }
                // The own ship is a Ship too and must be skipped. With no other ship,
                // closestshipDist stays at the maximum and the shooting branch never runs.
                if ((o instanceof Ship) && (!(this.ship).equals(o))) {
                    if (dist < closestshipDist) {
                        closestShip = (Ship) o;
                        // store this ships closest distance
                        closestshipDist = dist;
                    }
                }
            }// end if object is in bounds ?

            /******************
             * enemy bullets
             ******************/
            if (!(this.ship).equals(o)) {

                if ((o instanceof Bullet)
                        && (!((Bullet) o).getCreator().equals(getName()))) {
                    // enemy bullets are not reacted to
                }
            }

        }// end for each flyingObject

        // walls are avoided even while seeking bonuses
        if ((myY > topY) && (myX < rightX)) {
            // far top
            return new FlightAdjustment(pi3, acel);
        }

        // The checks run in order and each leaves out one corner, so every corner gets exactly one
        // rule. At (1160, 760) the top rule is skipped and this one turns the ship to pi.
        if ((myX > rightX) && (myY > bottomY)) {
            // far right
            return new FlightAdjustment(pi, acel);
        }

        if ((myY < bottomY) && (myX > leftX)) {
            // far bottom
            return new FlightAdjustment(halfPi, acel);
        }

        if ((myX < leftX) && (myY < topY)) {
            // far left
            return new FlightAdjustment(pi2, acel);
        }

        // If ship really close, shoot.
        if ((closestshipDist < 250) && (this.ship.getBulletsAmmount() != 0)) {
            // Check his weapon level here for a shoot decision

            if ((closestShip.getWeaponLevel() > this.ship.getWeaponLevel())
                    && (closestShip.getBulletsAmmount() >= 1)) {
                // ROY is a coward when the ship he is looking for has
                // too strong of a weapon.
            } else if (this.ship.canFire()) {
                return new FireBullet();
            } else {

                // aim at where the ship is heading
                goTo = Util.calcAngle(myX, myY, closestShip.getNextX(),
                        closestShip.getNextY());
            }

        } else {// not close to a ship, go get objects.

            // check to see if you can even see any bonuses any more.
            if (!getbonuses) {
                // stop moving forward because you can see no bonuses on the map
                return new FlightAdjustment(true);
            } else {
                // pick the most valuable bonus item
                bonusItem = getItems(fuelBonus, lifeBonus, shieldBonus,
                        pointsBonus, bulletBonus);
                // then head for it
                goTo = Util.calcAngle(myX, myY, bonusItem.getX(),
                        bonusItem.getY());
            }
        }

        chosenBonus = bonusItem;
        // keep moving forward
        return new FlightAdjustment(goTo, acel);
    }

    // is there a better item further away that I should go after?
    private FlyingObject getItems(FlyingObject aFuelBonus,
            FlyingObject aLifeBonus, FlyingObject aShieldBonus,
            FlyingObject aPointsBonus, FlyingObject aBulletBonus) {
        // weights for choices
        float fuelWeight = 0.0f;
        // Weights start at zero, so a kind with no bonus found (still the own ship) cannot win
        // while another weight is positive.
        float lifeWeight = 0.0f;
        float shieldWeight = 0.0f;
        float pointsWeight = 0.0f;
        float bulletWeight = 0.0f;

        // An empty tank skips this block, so fuel then weighs 0. Example: amount 50 with fuel 100
        // gives 50 * 10 / 100 = 5.
        if (!aFuelBonus.equals(ship) && (ship.getFuelAmmount() > 0)) {
            fuelWeight = (float) ((Bonus) aFuelBonus).getAmount() * 10
                    / ship.getFuelAmmount();
            if (ship.getFuelAmmount() < 10) {
                // Larger than the 100e12 overrides for life and shield, so low fuel beats them. A
                // tie with low bullets still goes to the bullet bonus.
                fuelWeight = (float) 990.0e12;
            }
        }
        if (!aLifeBonus.equals(ship)) {
            // Not guarded against zero lives, but the override below replaces the result for 2
            // lives or fewer, zero included.
            lifeWeight = (float) ((Bonus) aLifeBonus).getAmount() * 5 / ship.getLives();
            if (ship.getLives() <= 2) {
                lifeWeight = (float) 100.0e12;
            }
        }
        if (!aShieldBonus.equals(ship) && (ship.getShieldHealth() > 0)) {
            // Example: amount 20 with shield 80 gives 20 * 4 / 80 = 1.
            shieldWeight = (float) ((Bonus) aShieldBonus).getAmount() * 4
                    / ship.getShieldHealth();
            if (ship.getShieldHealth() < 25) {
                shieldWeight = (float) 100.0e12;
            }
        }
        if (!aPointsBonus.equals(ship)) {
            pointsWeight = ((Bonus) aPointsBonus).getAmount();
        }
        if (!aBulletBonus.equals(ship)
                && (ship.getBulletsAmmount() > 0)) {
            // Evaluated left to right: amount 5, bullets 10, weapon level 2 gives 5 * 10 / 10 * 2
            // = 10.
            bulletWeight = (float) ((Bonus) aBulletBonus).getAmount() * 10
                    / ship.getBulletsAmmount() * ship.getWeaponLevel();
            if (ship.getBulletsAmmount() < 5) {
                bulletWeight = (float) 990.0e12;
            }
        }

        // Every test is strict, so ties fall through to later kinds. When all weights are zero the
        // result is aBulletBonus, which may still be the own ship.
        if (fuelWeight > lifeWeight && fuelWeight > shieldWeight
                && fuelWeight > pointsWeight && fuelWeight > bulletWeight) {
            return aFuelBonus;
        } else if (lifeWeight > shieldWeight && lifeWeight > pointsWeight
                && lifeWeight > bulletWeight) {
            return aLifeBonus;
        } else if (shieldWeight > pointsWeight && shieldWeight > bulletWeight) {
            return aShieldBonus;
        } else if (pointsWeight > bulletWeight) {
            return aPointsBonus;
        } else {
            return aBulletBonus;
        }
    }
}
