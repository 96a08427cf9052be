package com.valtaza.ballbounce.control.game;

import app.base.ui.widget.share.ShareResultListener;

class ShareCallback implements ShareResultListener {

	final ShareClickListener parent;
	
	ShareCallback(ShareClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onComplete() {
		if(parent.controller.getGame().getGame().getPlatform().isShareReady()){
			parent.controller.getGame().setAccumulator(0);
			parent.controller.getGame().getLevel().getPlayer().setLives(3);
			// Unlocking lets updateLevel run its run-start block again.
			parent.controller.getPlay().setLocked(false);
			parent.controller.getPlay().getSpeedSlider().setMaxValue(
					parent.controller.getGame().getLevel().getPlayer().getLevelInfo().getLives());
			parent.controller.getPlay().selectLeftArrow();
			parent.controller.getPlay().selectJump();
		}
	}

	@Override
	public void onCancel() {
		parent.controller.getPlay().selectJump();
		parent.controller.getPlay().selectShield();
	}

}
