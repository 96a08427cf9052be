/*
 * Handles the purchase dialog's cancel button by fading that dialog out and the failed dialog in,
 * which offers retry or a return to the levels.
 */
package com.valtaza.ballbounce.control.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class MenuResumeListener extends ClickListener {

	final GameController controller;
	
	MenuResumeListener(GameController controller) {
		this.controller = controller;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		controller.getPlay().startPurchaseDialogFadeOut();
		controller.getPlay().startFailedDialogFadeIn();
	}

}
