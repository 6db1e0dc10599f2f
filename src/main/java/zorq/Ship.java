package zorq;

import zorq.base.ShipController;

/**
 * A ship, steered by its controller. It starts still, facing along the x axis.
 */
public class Ship extends FlyingObject {

    static final float MAX_SPEED = 5;
    static final float MAX_THRUST = 5;

    ShipController controller;
    int lives = 3;
    int score;
    int bullets = 50;
    int fuel = 1000;
    int shieldHealth = 300;
    int weaponLevel = 1;
    boolean shieldUp;
    /** Where the ship points: thrust and shots go this way. */
    float facing;
    float acceleration;
    /** Frames until the ship may fire again. */
    int wait;

    /**
     * Create a ship at the given place.
     *
     * @param x the x coordinate
     * @param y the y coordinate
     */
    public Ship(float x, float y) {
        super(x, y, 12);
    }

    /**
     * @return the lives left
     */
    public int getLives() {
        return lives;
    }

    /**
     * @return the score
     */
    public int getScore() {
        return score;
    }

    /**
     * @return the bullets left
     */
    public int getBulletsAmmount() {
        return bullets;
    }

    /**
     * @return the fuel left
     */
    public int getFuelAmmount() {
        return fuel;
    }

    /**
     * @return the shield health left
     */
    public int getShieldHealth() {
        return shieldHealth;
    }

    /**
     * @return the weapon level, which multiplies the damage a bullet does to a shield
     */
    public int getWeaponLevel() {
        return weaponLevel;
    }

    /**
     * @return the length of the velocity
     */
    public float getSpeed() {
        return (float) Math.hypot(vx, vy);
    }

    /**
     * @return the direction of motion
     */
    public float getHeading() {
        return (float) Math.atan2(vy, vx);
    }

    /**
     * @return the acceleration of the last flight adjustment
     */
    public float getAcceleration() {
        return acceleration;
    }

    /**
     * @return whether the shield is up
     */
    public boolean isShieldUp() {
        return shieldUp;
    }

    /**
     * @return whether shield health is left
     */
    public boolean canShield() {
        return shieldHealth > 0;
    }

    /**
     * @return whether bullets are left and the last shot was at least 5 frames ago
     */
    public boolean canFire() {
        return bullets > 0 && wait == 0;
    }

    /**
     * Move, stopping on the edge of the field: the velocity across that edge becomes 0.
     */
    @Override
    void move() {
        super.move();
        if (x < 0 || x > Universe.getWidth()) {
            x = Math.max(0, Math.min(Universe.getWidth(), x));
            vx = 0;
        }
        if (y < 0 || y > Universe.getHeight()) {
            y = Math.max(0, Math.min(Universe.getHeight(), y));
            vy = 0;
        }
    }

    /**
     * Take a bullet: the shield loses 25 health a weapon level, else the ship loses a life.
     *
     * @return whether the ship, with no lives left, is destroyed
     */
    boolean hit(int weaponLevel) {
        if (shieldUp) {
            shieldHealth = Math.max(0, shieldHealth - 25 * weaponLevel);
            shieldUp = shieldHealth > 0;
            return false;
        }
        if (lives == 0) {
            return true;
        }
        lives--;
        return false;
    }

    /**
     * The end of a frame: the wait after a shot counts down, and a shield that is up uses 1 health.
     */
    void endFrame() {
        if (wait > 0) {
            wait--;
        }
        if (shieldUp) {
            shieldUp = --shieldHealth > 0;
        }
    }
}
