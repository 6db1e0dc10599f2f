package zorq;

/**
 * A still object that a ship takes by touching it.
 */
public abstract class Bonus extends FlyingObject {

    private final int amount;

    Bonus(float x, float y, int amount) {
        super(x, y, 8);
        this.amount = amount;
    }

    /**
     * @return how much the bonus gives
     */
    public int getAmount() {
        return amount;
    }

    /**
     * Give the bonus to the ship that took it.
     */
    abstract void give(Ship ship);
}
