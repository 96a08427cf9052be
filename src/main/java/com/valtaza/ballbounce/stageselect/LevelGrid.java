/*
 * Lays out one LevelButton per level of the current chapter in rows of a configured width and
 * keeps the tiles in an array for later updates. refresh reuses the existing tiles when the level
 * count is unchanged and rebuilds everything otherwise. The enable and disable methods switch
 * input for all tiles.
 */
package com.valtaza.ballbounce.stageselect;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.valtaza.ballbounce.assets.Assets;
import com.valtaza.ballbounce.prefs.GamePreferences;

public class LevelGrid extends Table {
	private LevelSelectListener levelSelectCallback;
	/**
	 * Tile i holds level i+1, and refresh relies on this index order.
	 */
	private Array<LevelButton> levelButtons;

	public LevelGrid(final Assets assets, final GamePreferences preferences, final LevelSelectListener levelSelectCallback) {
		super();
		this.setLevelSelectCallback(levelSelectCallback);
		this.setLevelButtons(new Array<LevelButton>());
		this.rebuild(assets, preferences, this.getLevelSelectCallback());
	}

	public LevelSelectListener getLevelSelectCallback() {
		return this.levelSelectCallback;
	}

	public void setLevelButtons(final Array<LevelButton> levelButtons) {
		this.levelButtons = levelButtons;
	}

	public void refresh(final Assets assets, final GamePreferences preferences) {
		// A larger or smaller count rebuilds, since tiles are only ever created in rebuild; an
		// equal count reconfigures each tile in place.
		if (preferences.getEpisode().getLevelCount() > this.getLevelButtons().size) {
			this.rebuild(assets, preferences, this.getLevelSelectCallback());
		}
		else if (preferences.getEpisode().getLevelCount() < this.getLevelButtons().size) {
			this.rebuild(assets, preferences, this.getLevelSelectCallback());
		}
		else if (preferences.getEpisode().getLevelCount() == this.getLevelButtons().size) {
			for (int i = 0; i < preferences.getEpisode().getLevelCount(); i++) {
				//level numbers start at 1
				this.getLevelButtons().get(i).configure(preferences.getEpisode().getCurrentChapter(), i+1, preferences.getEpisode().isLevelLocked(preferences.getEpisode().getCurrentChapter(), i+1), preferences.getEpisode().getLevelStars(preferences.getEpisode().getCurrentChapter(), i+1));
			}
		}
	}

	public void rebuild(final Assets assets, final GamePreferences preferences, final LevelSelectListener levelSelectCallback) {
		// Both the table and the array are cleared so old tiles neither stay on screen nor get
		// reconfigured by refresh.
		this.clear();
		this.getLevelButtons().clear();
		
		Table row = new Table();
		//level numbers start at 1
		for (int i = 1; i <= preferences.getEpisode().getLevelCount(); i++) {
			this.getLevelButtons().add(new LevelButton(assets, preferences.getEpisode().getCurrentChapter(), i, preferences.getEpisode().isLevelLocked(preferences.getEpisode().getCurrentChapter(), i), preferences.getEpisode().getLevelStars(preferences.getEpisode().getCurrentChapter(), i), levelSelectCallback));
			row.add(getLevelButtons().get(this.getLevelButtons().size-1));

			// A row closes each time the tile count reaches a multiple of levelsPerRow. With 10
			// levels and 4 per row, rows close after 4 and 8, and levels 9 and 10 go in the
			// trailing row. A levelsPerRow of 0 makes this modulo throw ArithmeticException.
			if (this.getLevelButtons().size % preferences.getEpisode().getLevelsPerRow() == 0) {
				this.add(row).center();
				row = new Table();
				this.row();
			}
		}
		// The last row is always added, even when it is empty because the count was an exact
		// multiple or zero.
		this.add(row.center());

		this.setFillParent(true);
	}

	public void setLevelSelectCallback(final LevelSelectListener levelSelectCallback) {
		this.levelSelectCallback = levelSelectCallback;
	}

	public Array<LevelButton> getLevelButtons() {
		return this.levelButtons;
	}

	public void enableLevelButtons() {
		for (int i = 0; i < this.getLevelButtons().size; i++) {
			// Disabling touch on a tile's group stops scene2d hit testing there, so no child of
			// the tile can be clicked.
			this.getLevelButtons().get(i).setTouchable(Touchable.enabled);
		}
	}

	public void disableLevelButtons() {
		for (int i = 0; i < this.getLevelButtons().size; i++) {
			this.getLevelButtons().get(i).setTouchable(Touchable.disabled);
		}
	}
}
