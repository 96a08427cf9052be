package com.valtaza.ballbounce.control.game;

import app.share.twitter.TwitterShareCallback;

class ShareCallback implements TwitterShareCallback {

	final ShareClickListener parent;
	
	ShareCallback(ShareClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onSuccess() {
		if(parent.controller.getGame().getGame().getPlatform().isShareReady()){
			parent.controller.getGame().setAccumulator(0);
			parent.controller.getGame().getLevel().getBall().setLives(3);
			// Unlocking lets updatePlay run its run-start block again.
			parent.controller.getPlay().setLocked(false);
			parent.controller.getPlay().getHud().setLives(
					parent.controller.getGame().getLevel().getBall().getProgress().getLives());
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
