/*
 * Tests two level-select widgets built on MenuFixture assets. LevelButton is tapped by calling its
 * ClickListeners directly and must report its pick only once unlocked.
 * DifficultySelector.applyUnlocks is given preferences whose chosen difficulty is above the
 * highest one tracked, and must drop the Hard button and reset the choice.
 */
package com.valtaza.ballbounce.stageselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.valtaza.ballbounce.assets.Assets;
import com.valtaza.ballbounce.menu.MenuFixture;
import com.valtaza.ballbounce.prefs.GamePreferences;

import app.data.assets.AssetPaths;

public class LevelSelectTest {

	@Test
	public void lockedLevelCannotBePicked() {
		List<String> picked = new ArrayList<>();
		// The callback joins mode and number, so the expected pick from mode 0 and level 3 is
		// "0:3".
		LevelButton level = new LevelButton(MenuFixture.assets(), 0, 3, true, 0, (mode, number) -> picked.add(mode + ":" + number));

		tap(level);
		assertEquals(0, picked.size());

		level.setLocked(false);
		tap(level);
		assertEquals(List.of("0:3"), picked);
	}

	@Test
	public void difficultyButtonsFollowWhatIsUnlocked() {
		Assets assets = MenuFixture.assets();
		// Easy and Medium are tracked (highest difficulty 1); the player had picked Hard.
		GamePreferences preferences = new GamePreferences(new AssetPaths(".tmx", "MyLevel", "MyEpisode", "MyLevel",
				new String[] {"", "Medium", "Hard"}, new String[] {"Original", "Water"}), "1.0.0", new int[] {11, 11}, new int[] {1, 1});
		// Difficulty 2 (Hard) is chosen even though the preferences track difficulties only up to
		// 1.
		preferences.getEpisode().setDifficulty(2);
		DifficultySelector selector = new DifficultySelector(assets);

		// After this, Easy and Medium stay children of the selector, Hard has no parent, and the
		// chosen difficulty falls back to 0 rather than to 1, with Easy checked.
		selector.applyUnlocks(assets, preferences);

		assertSame(selector, selector.getEasyButton().getParent());
		assertSame(selector, selector.getMediumButton().getParent());
		assertNull(selector.getHardButton().getParent());
		assertEquals(0, preferences.getEpisode().getDifficulty());
		assertTrue(selector.getEasyButton().isChecked());
	}

	/**
	 * Calls clicked directly, skipping hit tests, so the lock must be enforced in the button's own
	 * click handling.
	 */
	private static void tap(LevelButton button) {
		for (EventListener listener : button.getButton().getListeners()) {
			if (listener instanceof ClickListener) ((ClickListener) listener).clicked(new InputEvent(), 0, 0);
		}
	}
}
