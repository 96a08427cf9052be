/*
 * Receives a chosen episode from the episode page. A locked episode only plays the click sound. An
 * unlocked one is selected in progress, the slides toward the level panel start, and the panel is
 * synced to the progress for that episode.
 */
package com.valtaza.ballbounce.control.game;

import com.valtaza.ballbounce.episodes.EpisodeSelectListener;

class HitListener implements EpisodeSelectListener {

	final GameController controller;
	
	HitListener(GameController controller) {
		this.controller = controller;
	}

	@Override
	public void onEpisodeSelected(int episode) {
		if(!controller.getScreen().getGame().getProgress().getEpisode().isEpisodeLocked(episode)){
			controller.getScreen().getGame().getProgress().getEpisode().selectChapter(episode);
			// The slide to the levels triggers the move to LEVEL in updateEpisode once the animations
			// finish.
			controller.getIntro().startToLevelsSlide();
			controller.getEpisode().startOutToLeftSlide();
			controller.getLevel().syncProgress(
					controller.getScreen().getGame().getAssets(), 
					controller.getScreen().getGame().getProgress());
		}
		if(controller.getScreen().getGame().getProgress().getSoundState().isOn()){
			controller.getScreen().getGame().getAssets().soundButtonEffect.play();
		}
	}
}
