/*
 * Checks screen-fit rules against a fake screen size.
 */
package app.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GameUtilsTest {

	@Test
	public void fitsOnlyWhenStrictlySmallerOnBothAxes() {
		GdxTestDoubles.screen(800, 480);
		assertTrue(GameUtils.fitsScreen(799, 479));
		assertFalse(GameUtils.fitsScreen(800, 479));
		assertFalse(GameUtils.fitsScreen(799, 480));
	}

	@Test
	public void resolutionChoiceScalesAndAcceptsEitherOrientation() {
		// Portrait 1080×1920: 1710×960 fails the plain check, while 570×320 at scale 3 (1710×960)
		// fits the screen turned sideways, and at scale 4 (2280 wide) it is too wide.
		GdxTestDoubles.screen(1080, 1920);
		assertFalse(GameUtils.fitsScreen(1710, 960));
		assertTrue(GameUtils.fitsScreenScaled(570, 320, 3));
		assertFalse(GameUtils.fitsScreenScaled(570, 320, 4));
	}
}
