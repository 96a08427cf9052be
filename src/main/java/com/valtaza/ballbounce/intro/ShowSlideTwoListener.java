/*
 * Step of the ground slide that starts the logo slide and with it the button chain.
 */
package com.valtaza.ballbounce.intro;

import app.scene.timeline.Step;

class ShowSlideTwoListener implements Step {

	final IntroStage stage;

	ShowSlideTwoListener(IntroStage stage) {
		this.stage = stage;
	}

	@Override
	public void run() {
		stage.getLogoSlide().start();
	}
}
