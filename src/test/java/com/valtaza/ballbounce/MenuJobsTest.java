/*
 * Walks the menus from the title screen through episode select to level select, tapping only
 * actors the screen shows and checking positions, touchability and saved progress. Each test
 * starts a fresh Player at the point it needs (loaded, atIntro, atEpisodes or atLevels) and moves
 * time with the phone's run calls. Slides are read from each stage root's x: 0 when shown, -W when
 * pushed off to the left, W when parked on the right. When a test needs earned progress,
 * preferences are written before the Player is built so the game reads them at start.
 */
package com.valtaza.ballbounce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.valtaza.ballbounce.control.game.ScreenState;
import com.valtaza.ballbounce.episodes.EpisodeButton;
import com.valtaza.ballbounce.episodes.EpisodePage;
import com.valtaza.ballbounce.intro.IntroStage;
import com.valtaza.ballbounce.stageselect.DifficultySelector;
import com.valtaza.ballbounce.stageselect.LevelButton;
import com.valtaza.ballbounce.stageselect.StageSelectPanel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 4, 5, 8–14 of jobs.md part A, run from AndroidLauncher by tapping what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest {

	/**
	 * Screen width in stage units; stages slide by exactly this much, so an off-screen root sits
	 * at -1140 or 1140.
	 */
	private static final float W = 1140;

	@Test
	public void titleScreenAnimatesInAndTakesTapsOnceRateLands() {
		Player p = new Player().loaded();
		IntroStage intro = p.screen.getController().getIntro();
		// The tap at 2.25 seconds must change nothing; the state is read 1.5 seconds later to give
		// any reaction time to appear.
		p.phone.run(2.25f);
		p.phone.tap(intro.getPlayButton());
		p.phone.run(1.5f);
		assertEquals("Play is inert until Rate lands", ScreenState.INTRO, p.screen.getState());
		assertTrue(intro.getMenuLogo().getX() >= 0);
		// Play, Leaderboard and Rate share an x within half a unit, and Rate must end inside the
		// 1140 width.
		assertEquals(intro.getPlayButton().getX(), intro.getLeaderboardButton().getX(), 0.5f);
		assertEquals(intro.getPlayButton().getX(), intro.getRateButton().getX(), 0.5f);
		assertTrue(intro.getRateButton().getX() + intro.getRateButton().getWidth() < W);
		assertEquals(Touchable.enabled, intro.getPlayButton().getTouchable());
		// Ball height and overlay alpha are sampled, then again 0.3 seconds later; a change beyond
		// 1 unit or 0.01 alpha shows both loops still run.
		float ballY = intro.getBallIcon().getY(), pulse = intro.getFadeOverlay().getColor().a;
		p.phone.run(0.3f);
		assertNotEquals("the ball bounces", ballY, intro.getBallIcon().getY(), 1);
		assertNotEquals("Play pulses", pulse, intro.getFadeOverlay().getColor().a, 0.01f);
	}

	@Test
	public void playSlidesTheEpisodePageInAndItsButtonsPopUp() {
		Player p = new Player().atIntro();
		EpisodePage page = p.controller.getEpisode();
		p.phone.tap(p.controller.getIntro().getPlayButton());
		// Play turns untouchable at once, before any frame has run.
		assertEquals(Touchable.disabled, p.controller.getIntro().getPlayButton().getTouchable());
		p.waitFor(ScreenState.EPISODE);
		assertEquals(-W, p.controller.getIntro().getRoot().getX(), 0.5f);
		assertEquals(0, page.getRoot().getX(), 0.5f);
		// On arrival the page's buttons are still untouchable; one more second lets them rise to y
		// of at least 0 and turn touchable.
		assertEquals(Touchable.disabled, page.getBackButton().getTouchable());
		p.phone.run(1);
		for (Actor button : new Actor[] {page.getBackButton(), page.getRestoreButton(), page.getUnlockButton()}) {
			assertTrue(button.getY() >= 0);
		}
		assertEquals(Touchable.enabled, page.getBackButton().getTouchable());
		assertEquals(Touchable.enabled, page.getEpisodeList().getEpisodeButtons().first().getTouchable());
	}

	@Test
	public void lockedEpisodeRowsDoNothingAndAnOpenOneSlidesInItsGrid() {
		Player p = new Player().atEpisodes();
		EpisodeButton water = p.controller.getEpisode().getEpisodeList().getEpisodeButtons().get(1);
		// Episode 2 starts locked; neither tapping it nor tapping the list's last child may leave
		// the episode page.
		assertTrue(water.getLockIcon().isVisible());
		p.phone.tap(water);
		p.phone.tap(p.controller.getEpisode().getEpisodeList().getChildren().peek());
		p.phone.run(1.5f);
		assertEquals(ScreenState.EPISODE, p.screen.getState());
		assertEquals(0, p.controller.getEpisode().getRoot().getX(), 0.5f);
		p.tap(p.controller.getEpisode().getEpisodeList().getEpisodeButtons().first(), ScreenState.LEVEL);
		// Chapter 0 is recorded, the episode root moves off to the left, and the level root
		// arrives at 0 with 11 buttons.
		assertEquals(0, p.game.getProgress().getEpisode().getCurrentChapter());
		assertEquals(-W, p.controller.getEpisode().getRoot().getX(), 0.5f);
		assertEquals(0, p.controller.getLevel().getRoot().getX(), 0.5f);
		assertEquals(11, p.controller.getLevel().getLevelGrid().getLevelButtons().size);
	}

	@Test
	public void backOnTheEpisodePageReturnsToALiveTitle() {
		Player p = new Player().atEpisodes();
		IntroStage intro = p.controller.getIntro();
		// Back reverses the slide: the intro root returns to 0 and the episode page is parked at
		// +W, not -W.
		p.tap(p.controller.getEpisode().getBackButton(), ScreenState.INTRO);
		assertEquals(0, intro.getRoot().getX(), 0.5f);
		assertEquals(W, p.controller.getEpisode().getRoot().getX(), 0.5f);
		float ballY = intro.getBallIcon().getY();
		p.phone.run(0.3f);
		assertNotEquals("the ball loop restarts", ballY, intro.getBallIcon().getY(), 1);
		// Play must work again from the returned title.
		p.tap(intro.getPlayButton(), ScreenState.EPISODE);
	}

	@Test
	public void unlockOpensEveryEpisodeAndLevelAtOnce() {
		Player p = new Player().atEpisodes();
		EpisodeButton water = p.controller.getEpisode().getEpisodeList().getEpisodeButtons().get(1);
		// Unlock acts at once, with no frame run, on episode 2's lock icon.
		p.phone.tap(p.controller.getEpisode().getUnlockButton());
		assertFalse(water.getLockIcon().isVisible());
		p.tap(water, ScreenState.LEVEL);
		assertEquals(1, p.game.getProgress().getEpisode().getCurrentChapter());
		// Every level of episode 2 must show without a lock.
		for (LevelButton level : p.controller.getLevel().getLevelGrid().getLevelButtons()) {
			assertFalse(level.getLockIcon().isVisible());
		}
	}

	@Test
	public void restoreRelocksWhatUnlockOpenedButKeepsEarnedLevels() {
		// Saved before launch: 3 for level 1, three stars, and 0 for level 2, open with no stars;
		// level 3 has no key.
		RuntimeEnvironment.getApplication().getSharedPreferences("MyBouncePreferenceLevel", Context.MODE_PRIVATE).edit()
				.putInt("Status_0_1_0", 3).putInt("Status_0_2_0", 0).commit();
		Player p = new Player().atEpisodes();
		EpisodeButton water = p.controller.getEpisode().getEpisodeList().getEpisodeButtons().get(1);
		p.phone.tap(p.controller.getEpisode().getUnlockButton());
		// Restore after Unlock falls back to these saved values: episode 2 locked again, level 1
		// keeps its stars, level 2 stays open and level 3 stays locked.
		p.phone.tap(p.controller.getEpisode().getRestoreButton());
		assertTrue(water.getLockIcon().isVisible());
		p.tap(p.controller.getEpisode().getEpisodeList().getEpisodeButtons().first(), ScreenState.LEVEL);
		LevelButton one = p.controller.getLevel().getLevelGrid().getLevelButtons().get(0);
		assertTrue("three stars kept", one.getYellowStar3().isVisible());
		assertFalse(p.controller.getLevel().getLevelGrid().getLevelButtons().get(1).getLockIcon().isVisible());
		assertTrue(p.controller.getLevel().getLevelGrid().getLevelButtons().get(2).getLockIcon().isVisible());
		// The level-3 entry must read -1, the value an absent key gives.
		assertEquals(-1, p.game.getProgress().getEpisode().getStatusAt(0, 3, 0));
	}

	@Test
	public void lockedLevelDoesNothingAndAnOpenOneFadesToPlay() {
		Player p = new Player().atLevels(0);
		LevelButton two = p.controller.getLevel().getLevelGrid().getLevelButtons().get(1);
		assertTrue(two.getLockIcon().isVisible());
		p.phone.tap(two);
		// One second after tapping locked level 2, the state must still be LEVEL with the intro
		// shade alpha at 0.
		p.phone.run(1);
		assertEquals(ScreenState.LEVEL, p.screen.getState());
		assertEquals(0, p.controller.getIntro().getShade().getColor().a, 0.01f);
		p.phone.tap(p.controller.getLevel().getLevelGrid().getLevelButtons().first());
		// Right after tapping level 1 the state is still LEVEL; PLAY comes only after the shade
		// fades to alpha 1.
		assertEquals(ScreenState.LEVEL, p.screen.getState());
		p.waitFor(ScreenState.PLAY);
		assertEquals(1, p.controller.getIntro().getShade().getColor().a, 0.01f);
		// The chosen map is the first level file in the episode's map folder.
		assertEquals("MyLevel/MyEpisodeOriginal/MyLevel1.tmx", p.game.getProgress().getEpisode().getMap());
	}

	@Test
	public void onlyEasyIsOfferedAndItsHighlightAndGridShow() {
		Player p = new Player().atLevels(0);
		DifficultySelector difficulty = p.controller.getLevel().getDifficultyPanel();
		// A null stage means the Medium and Hard buttons were never added to any stage.
		assertNull("Medium has no levels", difficulty.getMediumButton().getStage());
		assertNull("Hard has no levels", difficulty.getHardButton().getStage());
		p.phone.tap(difficulty.getEasyButton());
		p.phone.run(0.5f);
		assertTrue(difficulty.getEasyButton().isChecked());
		// The highlight's target must be the Easy button itself, and difficulty 0 must be stored.
		assertSame(difficulty.getEasyButton(), difficulty.getSelectionHighlight().getTarget());
		assertEquals(0, p.game.getProgress().getEpisode().getDifficulty());
		assertFalse(p.controller.getLevel().getLevelGrid().getLevelButtons().get(0).getLockIcon().isVisible());
		assertTrue(p.controller.getLevel().getLevelGrid().getLevelButtons().get(1).getLockIcon().isVisible());
	}

	@Test
	public void backFromLevelSelectReturnsToTheEpisodesEveryTime() {
		Player p = new Player().atLevels(0);
		StageSelectPanel levels = p.controller.getLevel();
		// Two rounds show that the back path still works after returning to the grid once.
		for (int round = 0; round < 2; round++) {
			p.phone.tap(levels.getBackButton());
			// A quarter second in, the state must still be LEVEL because the grid is mid-slide.
			p.phone.run(0.25f);
			assertEquals("the grid slides, not jumps", ScreenState.LEVEL, p.screen.getState());
			p.waitFor(ScreenState.EPISODE);
			p.phone.run(1.5f);
			assertEquals(W, levels.getRoot().getX(), 0.5f);
			// The back button drops below y 0 again, ready for the next pop-up.
			assertTrue("level buttons hidden again", levels.getBackButton().getY() < 0);
			assertEquals(0, p.controller.getEpisode().getRoot().getX(), 0.5f);
			p.tap(p.controller.getEpisode().getEpisodeList().getEpisodeButtons().first(), ScreenState.LEVEL);
		}
	}
}
