package com.valtaza.ballbounce.ball;

/**
 * Callbacks for hit, bounce, reset and pickup events on a ball.
 */
public interface Listener
{
	void onHit();
	
	default void onBounce() {}
	
	default void onReset() {}
	
	void onPickup();
	
	void onBonusPickup();
}
