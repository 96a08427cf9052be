/*
 * Handles the hard difficulty button. It sets difficulty 2 and refreshes the level grid only if
 * getUnlockedDifficulties() is at least 2; a value of 0 or 1 ignores the click.
 */
package com.valtaza.ballbounce.control.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ScoreUpListener extends ClickListener {

	final GameController controller;
	
	ScoreUpListener(GameController controller) {
		this.controller = controller;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if(controller.getScreen().getGame().getProgress().getEpisode().
				getUnlockedDifficulties() >= 2){
			controller.getScreen().getGame().getProgress().getEpisode().
			setDifficulty(2);
			controller.getLevel().getLevelGrid().refresh(
					controller.getScreen().getGame().getAssets(),
					controller.getScreen().getGame().getProgress());
		}
	}

}
