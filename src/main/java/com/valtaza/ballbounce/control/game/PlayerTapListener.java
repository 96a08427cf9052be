/*
 * Handles the episode page's unlock button. It calls unlockAll on the episode progress, then the
 * episode list updates its lock states from that progress, so the list shows the change.
 */
package com.valtaza.ballbounce.control.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class PlayerTapListener extends ClickListener {

	final GameController controller;
	
	PlayerTapListener(GameController controller) {
		this.controller = controller;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		controller.getScreen().getGame().getProgress().getEpisode().unlockAll();
		controller.getEpisode().getEpisodeList().updateLockStates(
				controller.getScreen().getGame().getProgress());
	}

}
