/*
 * Handles the pause menu's resume button by fading the overlay and the pause menu out; nothing is
 * reloaded.
 */
package com.valtaza.ballbounce.control.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class RestartListener extends ClickListener {

	final GameController controller;
	
	RestartListener(GameController controller) {
		this.controller = controller;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		controller.getPlay().startOverlayFadeOut();
		controller.getPlay().startPauseMenuFadeOut();
	}

}
