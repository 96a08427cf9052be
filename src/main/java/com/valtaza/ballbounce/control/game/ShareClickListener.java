/*
 * Handles the purchase dialog's yes button. It registers a new ShareCallback with the platform
 * before sharing, so the result of this share reaches that callback, which decides what happens
 * next.
 */
package com.valtaza.ballbounce.control.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ShareClickListener extends ClickListener {

	final GameController controller;
	
	ShareClickListener(GameController controller) {
		this.controller = controller;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		controller.getScreen().getGame().getPlatform().setCallback(new ShareCallback(this));
		controller.getScreen().getGame().getPlatform().share("OMG!I am playing "
				+ "the old Nokia Bounce On my Android!!!->https://play.google.com/store/apps/"
				+ "details?id=com.valtaza.ballbounce");
	}

}
