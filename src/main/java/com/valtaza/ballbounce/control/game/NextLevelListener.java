/*
 * Handles the failed dialog's menu button. It fades out that dialog and the overlay and starts the
 * fade back to the level panel, which updatePlay finishes.
 */
package com.valtaza.ballbounce.control.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class NextLevelListener extends ClickListener {

	final GameController controller;
	
	NextLevelListener(GameController controller) {
		this.controller = controller;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		controller.getPlay().startFadeOutToLevels();
		controller.getPlay().startOverlayFadeOut();
		controller.getPlay().startFailedDialogFadeOut();
	}

}
