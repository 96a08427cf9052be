package com.valtaza.ballbounce.control.game;

import com.valtaza.ballbounce.stageselect.LevelSelectListener;

class LevelHitListener implements LevelSelectListener {

	final GameController controller;
	
	LevelHitListener(GameController controller) {
		this.controller = controller;
	}

	@Override
	public void onLevelSelected(int mode, int level) {
		if(!controller.getGame().getGame().getProgress().getEpisode().isLevelLocked(mode,level)){
			controller.getGame().getGame().getProgress().getEpisode().selectLevel(mode,level);
			controller.getGame().loadLevel();
			// Button nine moves the screen to PLAY in updateEpisode on the next frame.
			controller.getIntro().showButtonNine();
			controller.getLevel().hideBottom();
		}
		if(controller.getGame().getGame().getProgress().getSoundState().isOn()){
			controller.getGame().getGame().getAssets().soundButtonEffect.play();
		}
	}
}
