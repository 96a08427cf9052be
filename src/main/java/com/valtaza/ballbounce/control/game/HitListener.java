package com.valtaza.ballbounce.control.game;

import com.valtaza.ballbounce.episodes.EpisodeSelectListener;

class HitListener implements EpisodeSelectListener {

	final GameController controller;
	
	HitListener(GameController controller) {
		this.controller = controller;
	}

	/**
	 * Locked episodes leave state unchanged, but the click sound still plays whenever sound is on.
	 */
	@Override
	public void onEpisodeSelected(int episode) {
		if(!controller.getGame().getGame().getProgress().getEpisode().isEpisodeLocked(episode)){
			controller.getGame().getGame().getProgress().getEpisode().setSelectedLevel(episode);
			// The slide to the levels triggers the move to LEVEL in updateEpisode once the animations
			// finish.
			controller.getIntro().startToLevelsSlide();
			controller.getEpisode().startOutToLeftSlide();
			controller.getLevel().syncProgress(
					controller.getGame().getGame().getAssets(), 
					controller.getGame().getGame().getProgress());
		}
		if(controller.getGame().getGame().getProgress().getSoundState().isOn()){
			controller.getGame().getGame().getAssets().soundButtonEffect.play();
		}
	}
}
