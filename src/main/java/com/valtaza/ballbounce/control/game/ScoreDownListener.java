/*
 * Handles the easy difficulty button. When getUnlockedDifficulties() is at least 0, the episode
 * difficulty becomes 0 and the level grid is refreshed from assets and progress; otherwise the
 * click is ignored.
 */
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
		if(controller.getScreen().getGame().getProgress().getEpisode().
				getUnlockedDifficulties() >= 0){
			controller.getScreen().getGame().getProgress().getEpisode().
			setDifficulty(0);
			controller.getLevel().getLevelGrid().refresh(
					controller.getScreen().getGame().getAssets(),
					controller.getScreen().getGame().getProgress());
		}
	}

}
