/*
 * Receives a chosen mode and level from the level panel. A locked level only plays the click
 * sound. An unlocked one is selected in progress and loaded, then the shade fade-in starts and the
 * panel is disabled.
 */
package com.valtaza.ballbounce.control.game;

import com.valtaza.ballbounce.stageselect.LevelSelectListener;

class LevelHitListener implements LevelSelectListener {

	final GameController controller;
	
	LevelHitListener(GameController controller) {
		this.controller = controller;
	}

	@Override
	public void onLevelSelected(int mode, int level) {
		if(!controller.getScreen().getGame().getProgress().getEpisode().isLevelLocked(mode,level)){
			controller.getScreen().getGame().getProgress().getEpisode().selectLevel(mode,level);
			controller.getScreen().loadLevel();
			// The shade fade-in moves the screen to PLAY in updateLevel once it is done.
			controller.getIntro().startShadeFadeIn();
			controller.getLevel().disableForLevelStart();
		}
		if(controller.getScreen().getGame().getProgress().getSoundState().isOn()){
			controller.getScreen().getGame().getAssets().soundButtonEffect.play();
		}
	}
}
