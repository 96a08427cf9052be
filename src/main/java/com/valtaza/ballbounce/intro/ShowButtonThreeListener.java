/*
 * Step of the leaderboard slide that starts the rate button slide, the last button to arrive.
 */
package com.valtaza.ballbounce.intro;

import app.scene.timeline.Step;

class ShowButtonThreeListener implements Step {

    final IntroStage stage;

    ShowButtonThreeListener(IntroStage stage) {
        this.stage = stage;
    }

    @Override
    public void run() {
        stage.getRateButtonSlide().start();
    }

}
