/*
 * Handles the pause menu's sound button. An unchecked button enables sound and a checked one
 * disables it, so checked means sound is off; the choice is stored in the progress sound state.
 */
package com.valtaza.ballbounce.control.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SoundToggleListener extends ClickListener {

	final GameController controller;
	
	SoundToggleListener(GameController controller) {
		this.controller = controller;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		if(!controller.getPlay().getPauseMenu().
				getSoundButton().isChecked()){
			controller.getScreen().getGame().getProgress().getSoundState().enableSound();
		}else{
			controller.getScreen().getGame().getProgress().getSoundState().disableSound();
		}
	}

}
