package com.valtaza.ballbounce.ball;

/**
 * The sounds of the ball's pickups, played through its listener, which refreshes the HUD and plays
 * them when sound is on: rings as pickups, items and the portal as bonus pickups.
 */
public class Sounds
{
	private final Listener listener;
	
	public Sounds(Listener listener)
	{
		this.listener = listener;
	}
	
	/**
	 * Rings use the plain pickup callback.
	 */
	public void playRing()
	{
		listener.onPickup();
	}
	
	public void playCollect()
	{
		listener.onBonusPickup();
	}
	
	/**
	 * The portal shares the bonus pickup callback with items.
	 */
	public void playPortal()
	{
		listener.onBonusPickup();
	}
}
