/*
 * Step on the third gray timeline: it copies the gray star's current scale onto the yellow one so
 * the swap shows no size jump, swaps their visibility, then starts yellow timeline three.
 */
package com.valtaza.ballbounce.dialog.complete;

import app.scene.timeline.Step;

class ThirdStarRevealListener implements Step
  {

    final CompleteDialog dialog;

    ThirdStarRevealListener(final CompleteDialog dialog)
      { this.dialog = dialog; }

    @Override public void run()
      {
        dialog.getYellowStar3().setScale(dialog.getGrayStar3().getScaleX(),
                dialog.getGrayStar3().getScaleY());

        dialog.getGrayStar3().setVisible(false);
        dialog.getYellowStar3().setVisible(true);

        dialog.getYellowAnim3().start();
      }
  }
