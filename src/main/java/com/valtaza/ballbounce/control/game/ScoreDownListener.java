package com.valtaza.ballbounce.control.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ScoreDownListener extends ClickListener {

	final GameController controller;
	
	ScoreDownListener(GameController controller) {
		this.controller = controller;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		if(controller.getGame().getGame().getProgress().getEpisode().
				getUnlockedDifficulties() >= 0){
			controller.getGame().getGame().getProgress().getEpisode().
			setDifficulty(0);
			controller.getLevel().getLevelGrid().refresh(
					controller.getGame().getGame().getAssets(),
					controller.getGame().getGame().getProgress());
		}
	}

}
