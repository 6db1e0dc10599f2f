package zorq.controllers;

import zorq.ControllerAction;
import zorq.FireBullet;
import zorq.FlightAdjustment;
import zorq.FlyingObject;
import zorq.Ship;
import zorq.Universe;
import zorq.Util;
import zorq.base.ShipController;

public class BnBot extends ShipController {

	/**
	 * True after a move that turned the ship to its target, so that the next move fires.
	 */
	private boolean aimed = false;

	public BnBot(Ship ship) {
		super(ship);
	}

	@Override
	public String getName() {
		return "BnBot";
	}

	@Override
	public ControllerAction makeMove(Universe u) {
		FlightAdjustment fa = new FlightAdjustment();

		// Find the closest enemy ship and fire if one is in range.
		float clostestShipDistance = Float.MAX_VALUE;
		// Overwritten by the first ship found, so the starting 100 never reaches the range check
		// below.
		float low = 100;
		Ship closestShip = ship;
		for (FlyingObject flyingObject : u.getFlyingObjects()) {
			if (ship.equals(flyingObject))
				continue; // Skip our ship.
			if (!(flyingObject instanceof Ship))
				continue; // Skip non-ship stuff.
			Ship badShip = (Ship) flyingObject;

			// Straight-line distance between the two centres.
			float distance = (float) Math.sqrt(Math.pow(ship.getX() - badShip.getX(), 2) + Math.pow(ship.getY() - badShip.getY(), 2));

			if (distance < clostestShipDistance) {
				clostestShipDistance = distance;
				low = clostestShipDistance;
				closestShip = badShip;
			}

			float facing = (float) (2 * Math.PI) - Util.findAngle(ship.getX(), ship.getY(),
					closestShip.getNextX((int) (low / 10)), closestShip.getNextY((int) (low / 10))) + (float) Math.PI / 2f;
			
			// This check sits inside the loop, so the bot acts as soon as the nearest ship seen
			// so far is under 300, without scanning the rest of the list: it turns to that
			// facing on one move and fires along it on the next.
			if (low < 300) {
				aimed = !aimed;
				fa.setFacing(facing);
				return aimed ? fa : new FireBullet();
			}
		}
		
		// This is used so that our ship seeks and places itself at the closest corner of the screen.
		int uh = Universe.getHeight();
		int uw = Universe.getWidth();
		int bufferX = 100;
		int bufferY = 100;
		int closestX = bufferX;
		int closestY = bufferY;
		// Picks the corner of the ship's own quadrant, e.g. width 1200 and x of 600 or more gives
		// a target x of 1100, otherwise 100.
		if(ship.getX() >= uw / 2) {
			closestX = uw - bufferX;
		}
		if(ship.getY() >= uh / 2) {
			closestY = uh - bufferY;
		}
		
		// Offsets from the ship to the target X & Y
		int difX = (int) (closestX - ship.getX());
		int difY = (int) (closestY - ship.getY());

		// Our default action will be to thrust.
		fa.setAcceleration(1f);

		// Place the craft with the proper facing
		fa.setFacing((float) Math.atan2(difY, difX));

		// If the ship is within a corner region, slow down to a stop
		if (!(ship.getX() > bufferX && ship.getX() < uw - bufferX)
				&& !(ship.getY() > bufferY && ship.getY() < uh - bufferY)) {

			// Distance Formula
			double distance = Math.sqrt(Math.pow(difX, 2) + Math.pow(difY, 2));

			// Find current speed
			double speed = Math.sqrt(Math.pow(ship.getNextX() - ship.getX(), 2) + Math.pow(ship.getNextY() - ship.getY(), 2));

			// The deceleration needed to bring our ship to a stop upon arrival.
			double decel = (Math.pow(speed, 2)) / (2 * distance);

			// Place the craft with the proper facing
			fa.setFacing((float) Math.atan2(difY, difX));

			// Make our ship bring it to a safe stop at the appropriate
			// location
			fa.setAcceleration((float) decel + .05f);

			// Once slow enough, stop and face the center of the screen
			if (speed < 1) {
				// The speed check runs last, so the stop and zero acceleration override the
				// braking values above.
				fa.setStop(true);
				fa.setAcceleration(0);
				fa.setFacing((float) Math.atan2(uh / 2 - ship.getY(),
						uw / 2 - ship.getX()));

			}
		}

		
		return fa;
	}
}
