package com.valtaza.ballbounce.control.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class EpisodeClickListener extends ClickListener {

	final GameController controller;
	
	EpisodeClickListener(GameController controller) {
		this.controller = controller;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Starts the intro's slide back so updateEpisode can return to INTRO once the page's slide
		// out to the right finishes.
		controller.getIntro().startFromEpisodesSlide();
		controller.getEpisode().startOutToRightSlide();
	}

}
