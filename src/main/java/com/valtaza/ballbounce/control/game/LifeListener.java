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
			controller.getPlay().selectSlow();
			controller.getPlay().selectGhost();
		}else if(controller.getGame().getGame().getProgress().getEpisode().hasNextLevel()){
			// Moves to the next level before the music flag causes updateLevel to reload.
			controller.getGame().getGame().getProgress().getEpisode().nextLevel();
			controller.getPlay().selectMusic();
			controller.getPlay().selectLeftArrow();
			controller.getPlay().selectSlow();
		}	
	}
}
