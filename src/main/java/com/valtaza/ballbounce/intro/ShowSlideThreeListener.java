/*
 * Step of the ground slide that starts the ball drop, which act turns into bounces.
 */
package com.valtaza.ballbounce.intro;

import app.scene.timeline.Step;

class ShowSlideThreeListener implements Step {

	final IntroStage stage;

	ShowSlideThreeListener(IntroStage stage) {
		this.stage = stage;
	}

	@Override
	public void run() {
		stage.getBallDrop().start();
	}
}
