package com.valtaza.ballbounce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.valtaza.ballbounce.control.game.GameController;
import com.valtaza.ballbounce.control.game.ScreenState;
import com.valtaza.ballbounce.phone.Phone;
import com.valtaza.ballbounce.screen.PlayScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

	@Test
	public void playerStartsTheGameAndReachesLevelOne() {
		// The splash loads the assets, fades out and hands over to the intro.
		Player player = new Player().loaded();
		Phone phone = player.phone;
		PlayScreen screen = player.screen;
		assertEquals(ScreenState.INTRO, screen.getState());
		GameController controller = player.controller;

		// Play slides the episode page in, and it takes input.
		phone.run(3);
		// The intro needs its entrance time first, because Play taps made before Rate lands are
		// ignored.
		phone.tap(controller.getIntro().getPlayButton());
		// Each runUntil gives up after 3 s and returns false, so a stuck screen fails the test
		// instead of hanging it.
		assertTrue(phone.runUntil(() -> screen.getState() == ScreenState.EPISODE, 3));

		// The first episode shows its levels.
		phone.run(1);
		// The one-second run lets the new page's buttons pop up, since they take no taps while
		// arriving.
		phone.tap(controller.getEpisode().getEpisodeList().getEpisodeButtons().first());
		assertTrue(phone.runUntil(() -> screen.getState() == ScreenState.LEVEL, 3));

		// Level 1 starts play.
		phone.run(1);
		phone.tap(controller.getLevel().getLevelGrid().getLevelButtons().first());
		assertTrue(phone.runUntil(() -> screen.getState() == ScreenState.PLAY, 3));
		assertNotNull(screen.getLevel().getBall());
	}
}
