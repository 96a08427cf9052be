package com.valtaza.ballbounce.ball;

/**
 * Callbacks for hit, bounce and reset events on a ball.
 */
public interface Listener
{
	void onHit();
	
	void onBounce();
	
	void onReset();
}
