package com.valtaza.ballbounce.dialog.complete;

import app.scene.timeline.Step;

class ThirdStarRevealListener implements Step
  {

    final CompleteDialog dialog;

    ThirdStarRevealListener(final CompleteDialog dialog)
      { this.dialog = dialog; }

    /**
     * Copies the gray star's current scale to the yellow one before swapping, so the yellow
     * animation starts from the size the gray star reached.
     */
    @Override public void run()
      {
        dialog.getYellowStar3().e(dialog.getGrayStar3().w(),
                dialog.getGrayStar3().x());

        dialog.getGrayStar3().a(false);
        dialog.getYellowStar3().a(true);

        dialog.getYellowAnim3().start();
      }
  }
