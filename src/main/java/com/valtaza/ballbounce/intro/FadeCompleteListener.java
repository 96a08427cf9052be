/*
 * Step of the rate button slide that adds the fade overlay's effect and turns stage input on.
 */
package com.valtaza.ballbounce.intro;

import app.scene.timeline.Step;

class FadeCompleteListener implements Step {

	final IntroStage stage;

	FadeCompleteListener(IntroStage stage) {
		this.stage = stage;
	}
	
	@Override
	public void run() {
		stage.getFadeOverlay().addEffect();
		stage.enableLayers();
	}

}
