/*
 * Checks that EdgeUtils.clampEdges moves the camera centre of a 100 x 50 FitViewport so the view
 * stays inside a map given by its edges. Each expected centre lies half the view size, 50 and 25,
 * in from a map edge.
 */
package app.core.bounds;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

public class EdgeUtilsTest {

	/**
	 * JUnit builds a new test instance for each test, so each test starts with its own viewport.
	 */
	private final Viewport view = new FitViewport(100, 50);

	private void assertCenter(float x, float y) {
		assertEquals(x, view.getCamera().position.x, 0.001f);
		assertEquals(y, view.getCamera().position.y, 0.001f);
	}

	@Test
	public void clampsKeepTheViewInsideTheMap() {
		view.getCamera().position.set(-20, -5, 0);
		EdgeUtils.clampEdges(view, 0, 0, 400, 300);
		// -20 is below the left limit 0 + 50, and -5 is below the bottom limit 0 + 25.
		assertCenter(50, 25);

		view.getCamera().position.set(390, 290, 0);
		EdgeUtils.clampEdges(view, 0, 0, 400, 300);
		// The right and top limits are 400 - 50 = 350 and 300 - 25 = 275.
		assertCenter(350, 275);

		view.getCamera().position.set(200, 150, 0);
		EdgeUtils.clampEdges(view, 0, 0, 400, 300);
		assertCenter(200, 150);
	}

	@Test
	public void onAMapSmallerThanTheViewTheRightAndTopClampsWin() {
		view.getCamera().position.set(0, 0, 0);
		EdgeUtils.clampEdges(view, 0, 0, 60, 40);
		// The left limit 50 is above the right limit 60 - 50 = 10, and the bottom limit 25 is
		// above the top limit 40 - 25 = 15, so (10, 15) shows that the right and top clamps are
		// applied last.
		assertCenter(10, 15);
	}
}
