/*
 * Handles the level panel's back button by starting three slides at once: the intro back to the
 * episodes, the episode page in from the left and the panel out. updateLevel returns to EPISODE
 * when all three finish.
 */
package com.valtaza.ballbounce.control.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class LevelClickListener extends ClickListener {

	final GameController controller;
	
	LevelClickListener(GameController controller) {
		this.controller = controller;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		controller.getIntro().startBackToEpisodesSlide();
		controller.getEpisode().startInFromLeftSlide(controller.getScreen().getGame().getProgress());
		controller.getLevel().startSlideOut();
	}

}
