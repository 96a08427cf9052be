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
		// Marks button four so updateIntro can return to INTRO once slide-in B finishes.
		controller.getIntro().showButtonFour();
		controller.getEpisode().startSlideInAnimB();
	}

}
