/*
 * Step on the second gray timeline: it copies the gray star's current scale onto the yellow one so
 * the swap shows no size jump, swaps their visibility, then starts yellow timeline two.
 */
package com.valtaza.ballbounce.dialog.complete;

import app.scene.timeline.Step;

class SecondStarRevealListener implements Step
  {

    final CompleteDialog dialog;

    SecondStarRevealListener(final CompleteDialog dialog)
      { this.dialog = dialog; }

    @Override public void run()
      {
        dialog.getYellowStar2().setScale(dialog.getGrayStar2().getScaleX(),
                dialog.getGrayStar2().getScaleY());

        dialog.getGrayStar2().setVisible(false);
        dialog.getYellowStar2().setVisible(true);

        dialog.getYellowAnim2().start();
      }
  }
