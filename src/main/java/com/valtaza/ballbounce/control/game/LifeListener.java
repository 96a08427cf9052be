/*
 * Handles the complete dialog's next button. A completed episode swaps this dialog for the
 * finished dialog. Otherwise, if a next level exists, it advances and restarts. With neither case
 * true, the click does nothing and the dialog stays up.
 */
package com.valtaza.ballbounce.control.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class LifeListener extends ClickListener {

	final GameController controller;
	
	LifeListener(GameController controller) {
		this.controller = controller;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		if(controller.getScreen().getGame().getProgress().getEpisode().isCompleted()){
			controller.getPlay().startCompleteDialogFadeOut();
			controller.getPlay().startFinishedDialogFadeIn();
		}else if(controller.getScreen().getGame().getProgress().getEpisode().hasNextLevel()){
			// Moves to the next level before the restart fade makes updatePlay reload.
			controller.getScreen().getGame().getProgress().getEpisode().nextLevel();
			controller.getPlay().startFadeOutToRestart();
			controller.getPlay().startOverlayFadeOut();
			controller.getPlay().startCompleteDialogFadeOut();
		}	
	}
}
