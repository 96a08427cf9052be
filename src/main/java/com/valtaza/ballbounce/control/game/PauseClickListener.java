/*
 * Handles the intro's rate button by opening the store page through the platform; no stage or
 * screen state changes.
 */
package com.valtaza.ballbounce.control.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class PauseClickListener extends ClickListener {

	final GameController controller;
	
	PauseClickListener(GameController controller) {
		this.controller = controller;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		controller.getScreen().getGame().getPlatform().openStorePage();
	}

}
