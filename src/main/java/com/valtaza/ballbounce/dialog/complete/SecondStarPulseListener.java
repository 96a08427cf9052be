/*
 * Step on the first yellow timeline: it starts the second gray timeline only when starCount is
 * above one, and otherwise the chain stops.
 */
package com.valtaza.ballbounce.dialog.complete;

import app.scene.timeline.Step;

class SecondStarPulseListener implements Step
  {

    final CompleteDialog dialog;

    SecondStarPulseListener(final CompleteDialog dialog)
      { this.dialog = dialog; }

    @Override public void run()
      {
        if(dialog.getStarCount()>1)
          {
            dialog.getGrayAnim2().start();
          }
      }
  }
