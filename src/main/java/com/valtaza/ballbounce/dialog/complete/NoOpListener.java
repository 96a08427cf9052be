/*
 * Step on the third yellow timeline, which ends the chain, so running it changes nothing.
 */
package com.valtaza.ballbounce.dialog.complete;

import app.scene.timeline.Step;

class NoOpListener implements Step
  {

    final CompleteDialog dialog;

    NoOpListener(final CompleteDialog dialog)
      { this.dialog = dialog; }

    @Override public void run()
      {
        // this class has no operation.
      }
  }
