/*
 * Tracks a float amount held against a capacity. fill raises the amount, isFull and getEmptyRatio
 * report the level, and drain sets the amount to zero.
 */
package app.gauge;

import app.geom.math.MathClamp;

public class Reservoir {
    private float capacity;
    private float amount;

    public Reservoir(float capacity) {
        setCapacity(capacity);
        setAmount(0.0F);
    }

    public float getCapacity() {
        return capacity;
    }

    public void setCapacity(float capacity) {
        this.capacity = capacity;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void fill(float amount) {
        // Adding happens only while below capacity, and the sum is then passed through
        // MathClamp.minFloat with capacity.
        if (getAmount() < getCapacity()) {
            setAmount(getAmount() + amount);
            setAmount(MathClamp.minFloat(getAmount(), getCapacity()));
        }
    }

    public boolean isFull() {
        return getAmount() >= getCapacity();
    }

    public float getEmptyRatio() {
        // Example: capacity 200 and amount 50 give (200 - 50) / 200 = 0.75; an amount exactly
        // equal to capacity gives 0.
        return (getCapacity() - getAmount()) / getCapacity();
    }

    public void drain() {
        setAmount(0.0F);
    }
}
