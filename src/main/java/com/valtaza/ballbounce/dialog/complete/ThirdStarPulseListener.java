/*
 * Step on the second yellow timeline: it starts the third gray timeline only when starCount is
 * above two, and otherwise ends the chain.
 */
package com.valtaza.ballbounce.dialog.complete;

import app.scene.timeline.Step;

class ThirdStarPulseListener implements Step
  {

    final CompleteDialog dialog;

    ThirdStarPulseListener(final CompleteDialog dialog)
      { this.dialog = dialog; }

    @Override public void run()
      {
        if(dialog.getStarCount()>2)
          {
            dialog.getGrayAnim3().start();
          }
      }
  }
