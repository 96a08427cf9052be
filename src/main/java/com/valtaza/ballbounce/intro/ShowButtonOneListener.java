/*
 * Step of the logo slide that starts the play button slide, next in the intro chain.
 */
package com.valtaza.ballbounce.intro;

import app.scene.timeline.Step;

class ShowButtonOneListener implements Step {

    final IntroStage stage;

    ShowButtonOneListener(IntroStage stage) {
        this.stage = stage;
    }

    @Override
    public void run() {
        stage.getPlayButtonSlide().start();
    }
}
