package com.valtaza.ballbounce.control.game;

import app.core.GameUtils;
import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class RestartClickListener extends ClickListener {

	final GameController controller;
	
	RestartClickListener(GameController controller) {
		this.controller = controller;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		// On Android the restart is confirmed through a dialog first
		if(GameUtils.app.getType() == ApplicationType.Android){
			controller.getScreen().getGame().getPlatform().showConfirm(
			"Confirmation","Do you want to restart level?","Yes","No",
			new RestartConfirmListener(this));	
		}else{
			// The ball is paused before the restart fade starts, and updatePlay then reloads the
			// level.
			controller.getScreen().getLevel().getBall().setPaused(true);
			controller.getPlay().startFadeOutToRestart();
			controller.getPlay().startOverlayFadeOut();
			controller.getPlay().startPauseMenuFadeOut();		
		}
	}
}
