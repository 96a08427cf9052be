/*
 * Receives the answer to the restart confirmation shown on Android. A yes pauses the ball and
 * starts the restart fade and the fade-outs; a no changes nothing.
 */
package com.valtaza.ballbounce.control.game;

import app.ui.dialog.ConfirmCallback;

class RestartConfirmListener implements ConfirmCallback {

	final RestartClickListener parent;
	
	RestartConfirmListener(RestartClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(boolean result) {
		if(result){
			parent.controller.getScreen().getLevel().getBall().setPaused(true);
			parent.controller.getPlay().startFadeOutToRestart();
			parent.controller.getPlay().startOverlayFadeOut();
			parent.controller.getPlay().startPauseMenuFadeOut();
		}
	}
}
