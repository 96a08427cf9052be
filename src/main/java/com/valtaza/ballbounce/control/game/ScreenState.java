/*
 * States that GameController switches between; defaultState gives INTRO.
 */
package com.valtaza.ballbounce.control.game;

public enum ScreenState {
	INTRO,
	EPISODE,
	LEVEL,
	PLAY;
	
	public static ScreenState defaultState(){
		return INTRO;
	}
}
