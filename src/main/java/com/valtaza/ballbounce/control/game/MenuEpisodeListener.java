/*
 * Handles the complete dialog's retry button. It fades out that dialog and the overlay and starts
 * the restart fade, after which updatePlay reloads the same level.
 */
package com.valtaza.ballbounce.control.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class MenuEpisodeListener extends ClickListener {

	final GameController controller;
	
	MenuEpisodeListener(GameController controller) {
		this.controller = controller;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		controller.getPlay().startFadeOutToRestart();
		controller.getPlay().startOverlayFadeOut();
		controller.getPlay().startCompleteDialogFadeOut();
	}

}
