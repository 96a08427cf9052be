/*
 * Receives the share result started from the purchase dialog's yes button. A success counts only
 * if the platform reports isShared: the run then resumes with three lives, a reset accumulator and
 * an updated HUD. A failure swaps the purchase dialog for the failed dialog.
 */
package com.valtaza.ballbounce.control.game;

import app.share.twitter.TwitterShareCallback;

class ShareCallback implements TwitterShareCallback {

	final ShareClickListener parent;
	
	ShareCallback(ShareClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onSuccess() {
		// A success without isShared changes nothing, so the purchase dialog stays up.
		if(parent.controller.getScreen().getGame().getPlatform().isShared()){
			parent.controller.getScreen().setAccumulator(0);
			parent.controller.getScreen().getLevel().getBall().setLives(3);
			// Unlocking lets updatePlay run its run-start block again.
			parent.controller.getPlay().setLocked(false);
			parent.controller.getPlay().getHud().setLives(
					parent.controller.getScreen().getLevel().getBall().getProgress().getLives());
			parent.controller.getPlay().startOverlayFadeOut();
			parent.controller.getPlay().startPurchaseDialogFadeOut();
		}
	}

	@Override
	public void onFailure() {
		parent.controller.getPlay().startPurchaseDialogFadeOut();
		parent.controller.getPlay().startFailedDialogFadeIn();
	}

}
