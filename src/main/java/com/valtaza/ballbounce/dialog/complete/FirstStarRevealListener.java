/*
 * Step on the first gray timeline: it copies the gray star's current scale onto the yellow one so
 * the swap shows no size jump, swaps their visibility, then starts yellow timeline one.
 */
package com.valtaza.ballbounce.dialog.complete;

import app.scene.timeline.Step;

class FirstStarRevealListener implements Step
  {

    final CompleteDialog dialog;

    FirstStarRevealListener(final CompleteDialog dialog)
      { this.dialog = dialog; }

    @Override public void run()
      {
        dialog.getYellowStar1().setScale(dialog.getGrayStar1().getScaleX(),
                dialog.getGrayStar1().getScaleY());

        dialog.getGrayStar1().setVisible(false);
        dialog.getYellowStar1().setVisible(true);

        dialog.getYellowAnim1().start();
      }
  }
