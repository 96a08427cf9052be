/*
 * Handles the episode page's restore button. It calls refreshAll on the episode progress first,
 * then the episode list reads its lock states back from that progress, so the order matters.
 */
package com.valtaza.ballbounce.control.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class PlayerReleaseListener extends ClickListener {

	final GameController controller;
	
	PlayerReleaseListener(GameController controller) {
		this.controller = controller;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		controller.getScreen().getGame().getProgress().getEpisode().refreshAll();
		controller.getEpisode().getEpisodeList().updateLockStates(
				controller.getScreen().getGame().getProgress());
	}

}
