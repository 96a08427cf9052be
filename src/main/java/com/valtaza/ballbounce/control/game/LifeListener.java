package com.valtaza.ballbounce.control.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class LifeListener extends ClickListener {

	final GameController controller;
	
	LifeListener(GameController controller) {
		this.controller = controller;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		if(controller.getGame().getGame().getProgress().getEpisode().isCompleted()){
			controller.getPlay().startCompleteDialogFadeOut();
			controller.getPlay().startFinishedDialogFadeIn();
		}else if(controller.getGame().getGame().getProgress().getEpisode().hasNextLevel()){
			// Moves to the next level before the restart fade makes updatePlay reload.
			controller.getGame().getGame().getProgress().getEpisode().nextLevel();
			controller.getPlay().startFadeOutToRestart();
			controller.getPlay().startOverlayFadeOut();
			controller.getPlay().startCompleteDialogFadeOut();
		}	
	}
}
