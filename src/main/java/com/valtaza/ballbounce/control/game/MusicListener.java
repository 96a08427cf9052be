/*
 * Handles the intro's leaderboard button. When signed in, it submits the episode's total stars and
 * then shows the leaderboard. Otherwise it only starts sign-in, and the leaderboard is not shown
 * on that click.
 */
package com.valtaza.ballbounce.control.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class MusicListener extends ClickListener {

	final GameController controller;
	
	MusicListener(GameController controller) {
		this.controller = controller;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		if(controller.getScreen().getGame().getPlatform().isSignedIn()){
			if(controller.getScreen().getGame().getProgress().getEpisode().getDifficulty() == 0){
			}
			controller.getScreen().getGame().getPlatform().submitScore(
					controller.getScreen().getGame().getProgress().getEpisode().getTotalStars());
			controller.getScreen().getGame().getPlatform().showLeaderboard();
		}else{
			controller.getScreen().getGame().getPlatform().signIn();
		}
	}

}
