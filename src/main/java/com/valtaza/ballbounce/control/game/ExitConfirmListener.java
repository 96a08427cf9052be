/*
 * Receives the answer to the exit confirmation shown on Android. Only a yes pauses the ball and
 * starts the fades back to the level panel; a no changes nothing.
 */
package com.valtaza.ballbounce.control.game;

import app.ui.dialog.ConfirmCallback;

class ExitConfirmListener implements ConfirmCallback {

	final ExitClickListener parent;
	
	ExitConfirmListener(ExitClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(boolean result) {
		if(result){
			parent.controller.getScreen().getLevel().getBall().setPaused(true);
			parent.controller.getPlay().startFadeOutToLevels();
			parent.controller.getPlay().startOverlayFadeOut();
			parent.controller.getPlay().startPauseMenuFadeOut();
		}
	}
}
