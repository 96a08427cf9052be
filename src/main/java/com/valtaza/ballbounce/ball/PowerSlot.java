package com.valtaza.ballbounce.ball;

/**
 * Holds one power-up at a time: a power is taken only while the slot is empty, and the ball
 * empties the slot when the power runs out or the ball starts again.
 */
public class PowerSlot
{
	/**
	 * Starts false, so a new slot is empty.
	 */
	private boolean full;
	
	public boolean isEmpty()
	{
		return !full;
	}
	
	public void fill()
	{
		// Filling a slot that is already full changes nothing.
		full = true;
	}
	
	public void empty()
	{
		full = false;
	}
}
