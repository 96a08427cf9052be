/*
 * Forwards a click on a level tile's button to the select callback with the tile's mode and level.
 */
package com.valtaza.ballbounce.stageselect;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class LevelClickListener extends ClickListener {
	final LevelButton owner;
	final LevelSelectListener callback;
	
	LevelClickListener(final LevelButton button, final LevelSelectListener levelSelectCallback) {
		super();
		this.owner = button;
		this.callback = levelSelectCallback;
	}

    @Override
    public void clicked(final InputEvent event, final float x, final float y) {
        // Clicks still arrive on a disabled button, so locked tiles are filtered out here.
        if (!this.owner.getButton().isDisabled())
            callback.onLevelSelected(this.owner.getMode(), this.owner.getLevel());
    }
}
