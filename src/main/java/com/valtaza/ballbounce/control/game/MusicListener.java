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
		if(controller.getGame().getGame().getPlatform().isSignedIn()){
			if(controller.getGame().getGame().getProgress().getEpisode().getDifficulty() == 0){
			}
			controller.getGame().getGame().getPlatform().submitScore(
					controller.getGame().getGame().getProgress().getEpisode().getTotalStars());
			controller.getGame().getGame().getPlatform().showLeaderboard();
		}else{
			controller.getGame().getGame().getPlatform().signIn();
		}
	}

}
