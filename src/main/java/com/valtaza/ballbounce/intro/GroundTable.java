/*
 * Builds one bottom-left anchored row of 44 ground blocks, each 40 × resolutionScale square, so
 * the row spans 1760 × resolutionScale.
 */
package com.valtaza.ballbounce.intro;

import app.ui.actor.button.ManagedWidget;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.valtaza.ballbounce.assets.Assets;

public class GroundTable extends Table {

	public GroundTable(Assets assets) {
		bottom().left();
		for (int index = 0; index < 44; index++) {
			add(new ManagedWidget(assets.skin.getRegion("ui_ground_block")))
				.size(40 * assets.resolutionScale,40 * assets.resolutionScale);
		}
	}

}
