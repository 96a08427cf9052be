/*
 * Handles the intro's play button. It starts the intro's slide toward the episodes and the page's
 * slide in from the right, given the progress, and updateIntro switches to EPISODE once both
 * finish.
 */
package com.valtaza.ballbounce.control.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class IntroContinueListener extends ClickListener {

	final GameController controller;
	
	IntroContinueListener(GameController controller) {
		this.controller = controller;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		controller.getIntro().startToEpisodesSlideAndDisable();
		controller.getEpisode().startInFromRightSlide(
				controller.getScreen().getGame().getProgress());
	}

}
