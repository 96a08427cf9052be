/*
 * Step of the play button slide that starts the leaderboard button slide.
 */
package com.valtaza.ballbounce.intro;

import app.scene.timeline.Step;

class ShowButtonTwoListener implements Step {

	final IntroStage stage;

	ShowButtonTwoListener(IntroStage stage) {
		this.stage = stage;
	}

	@Override
	public void run() {
		stage.getLeaderboardButtonSlide().start();
	}

}
