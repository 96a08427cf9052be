package com.valtaza.ballbounce.control.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ScoreMidListener extends ClickListener {

	final GameController controller;
	
	ScoreMidListener(GameController controller) {
		this.controller = controller;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if(controller.getGame().getGame().getProgress().getEpisode().
				getUnlockedDifficulties() >= 1){
			controller.getGame().getGame().getProgress().getEpisode().
			setDifficulty(1);
			controller.getLevel().getLevelGrid().refresh(
					controller.getGame().getGame().getAssets(),
					controller.getGame().getGame().getProgress());
		}
	}

}
