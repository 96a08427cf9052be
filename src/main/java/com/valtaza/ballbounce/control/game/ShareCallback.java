package com.valtaza.ballbounce.control.game;

import app.share.twitter.TwitterShareCallback;

class ShareCallback implements TwitterShareCallback {

	final ShareClickListener parent;
	
	ShareCallback(ShareClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onSuccess() {
		if(parent.controller.getGame().getGame().getPlatform().isShared()){
			parent.controller.getGame().setAccumulator(0);
			parent.controller.getGame().getLevel().getBall().setLives(3);
			// Unlocking lets updateLevel run its run-start block again.
			parent.controller.getPlay().setLocked(false);
			parent.controller.getPlay().getSpeedSlider().setLives(
					parent.controller.getGame().getLevel().getBall().getProgress().getLives());
			parent.controller.getPlay().selectLeftArrow();
			parent.controller.getPlay().selectJump();
		}
	}

	@Override
	public void onFailure() {
		parent.controller.getPlay().selectJump();
		parent.controller.getPlay().selectShield();
	}

}
