/*
 * Handles the failed dialog's retry button. It starts the restart fade-out, which makes updatePlay
 * reload the level, and fades out the overlay and the failed dialog.
 */
package com.valtaza.ballbounce.control.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class EpisodeNextListener extends ClickListener {

	final GameController controller;
	
	EpisodeNextListener(GameController controller) {
		this.controller = controller;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		controller.getPlay().startFadeOutToRestart();
		controller.getPlay().startOverlayFadeOut();
		controller.getPlay().startFailedDialogFadeOut();
	}
}
