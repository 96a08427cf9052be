package com.valtaza.ballbounce.control.game;

import app.core.GameUtils;
import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ExitClickListener extends ClickListener {

	final GameController controller;
	
	ExitClickListener(GameController controller) {
		this.controller = controller;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		// On Android leaving the game is confirmed through a dialog first
		if(GameUtils.app.getType() == ApplicationType.Android){
		controller.getScreen().getGame().getPlatform().showConfirm(
			"Confirmation","Do you want exit the game?","Yes","No",
			new ExitConfirmListener(this));	
		}else{
			// The ball is paused before the fade to level select starts, so it does not run behind it.
			controller.getScreen().getLevel().getBall().setPaused(true);
			controller.getPlay().startFadeOutToLevels();
			controller.getPlay().startOverlayFadeOut();
			controller.getPlay().startPauseMenuFadeOut();
		}
	}

}
