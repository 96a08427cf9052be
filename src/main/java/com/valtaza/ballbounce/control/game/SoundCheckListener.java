/*
 * Added to every menu and dialog button by GameController. On each click it plays the button
 * sound, but only while progress reports that sound is on.
 */
package com.valtaza.ballbounce.control.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SoundCheckListener extends ClickListener {

	final GameController controller;
	
	SoundCheckListener(GameController controller) {
		this.controller = controller;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		if(controller.getScreen().getGame().getProgress().getSoundState().isOn()){
			controller.getScreen().getGame().getAssets().soundButtonEffect.play();
		}
	}

}
