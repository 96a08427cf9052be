/*
 * Checks the level-complete dialog's star row: after setStars(2), the reveal is not yet done;
 * after 300 frames of 1/60 s the first two yellow stars show, their gray stars hide, and star
 * three stays gray.
 */
package com.valtaza.ballbounce.dialog.complete;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.utils.viewport.FitViewport;
import com.valtaza.ballbounce.menu.MenuFixture;

public class LevelCompleteDialogTest {

	@Test
	public void revealsAsManyStarsAsWereEarned() {
		LevelCompleteDialog dialog = new LevelCompleteDialog(new FitViewport(570, 320), MenuFixture.assets());
		CompleteDialog stars = dialog.getStarRow();

		dialog.setStars(2);
		assertFalse(stars.isRevealDone());
		// 300 frames of 1/60 s are five seconds of act time on the star row alone.
		for (int frame = 0; frame < 300; frame++) {
			stars.act(1 / 60f);
		}

		assertTrue(stars.isRevealDone());
		assertTrue(stars.getYellowStar1().isVisible() && stars.getYellowStar2().isVisible());
		assertFalse(stars.getGrayStar1().isVisible() || stars.getGrayStar2().isVisible());
		assertFalse(stars.getYellowStar3().isVisible());
		assertTrue(stars.getGrayStar3().isVisible());
	}
}
