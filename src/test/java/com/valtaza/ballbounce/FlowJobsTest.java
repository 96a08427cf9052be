/*
 * Drives a full launcher through the Player and Phone helpers to play the pause menu, the
 * level-end dialogs, the out-of-lives flow and the developer keys. Each test checks both what the
 * screen shows and what lands in shared preferences. Each test starts with playing, which builds a
 * fresh Player at an episode and level and caches the play stage and the control pad's right
 * button for the helpers. Time moves only through the phone's run, runUntil and frame calls, so
 * every tap is followed by a run to let tweens and dialogs settle before the next assertion.
 */
package com.valtaza.ballbounce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.valtaza.ballbounce.control.game.ScreenState;
import com.valtaza.ballbounce.menu.MenuStage;
import com.valtaza.ballbounce.phone.Phone;
import com.valtaza.ballbounce.screen.PlayScreen;
import com.valtaza.ballbounce.stageselect.LevelButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 24-33 and 39 (pause menu, level end, out of lives, developer keys), played through the screen. */
@RunWith(RobolectricTestRunner.class)
public class FlowJobsTest {
	/**
	 * Set only by playing, which every test calls first; all helpers below read it.
	 */
	private Player player;
	private MenuStage play;
	private Actor right;

	private void playing(int episode, int level) {
		player = new Player().playing(episode, level);
		play = player.controller.getPlay();
		// Child index 1 of the control pad is the right-roll button; PlayJobsTest reads index 0 as
		// left and 2 as jump from the same pad.
		right = play.getControlPad().getChildren().get(1);
	}

	/**
	 * Reads the physics body position rather than a drawn actor, so a frozen world shows as an
	 * unchanged value.
	 */
	private float ballX() {
		return player.screen.getLevel().getBall().getBody().getPosition().x;
	}

	/**
	 * The release always follows the run, so the button is never left held into the next step of a
	 * test.
	 */
	private void rollRight(float seconds) {
		player.hold(right);
		player.phone.run(seconds);
		player.release(right);
	}

	/** Holds the on-screen right button until the dialog shows (at most 20 s). */
	private void rollRightUntil(Actor dialog) {
		player.hold(right);
		// runUntil returns false if the dialog is not visible within 20 seconds; the button is
		// released before the assertion so the hold ends either way.
		boolean shown = player.phone.runUntil(dialog::isVisible, 20);
		player.release(right);
		assertTrue(shown);
		// Two extra seconds let the dialog finish its entrance before the test reads or taps its
		// buttons.
		player.phone.run(2);
	}

	private void tap(Actor actor) {
		player.phone.tap(actor);
		// The 1.5 second settle after each tap lets slides and fades finish, so the next actor
		// read is where the screen leaves it.
		player.phone.run(1.5f);
	}

	private void pauseAndTap(Actor button) {
		// Opens the pause menu from the HUD, then taps one of its buttons, each tap followed by
		// the 1.5 second settle.
		tap(play.getHud().getPauseButton());
		tap(button);
	}

	private void confirm(String message) {
		// Restart and leave raise an Android AlertDialog, so the newest one is fetched through
		// Robolectric's ShadowAlertDialog, its message matched word for word, and its positive
		// button clicked.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Two seconds let the confirmed action reach the game before the caller asserts.
		player.phone.run(2);
	}

	private static SharedPreferences prefs(String name) {
		// Mode 0 is Context.MODE_PRIVATE; these are the files the tests read the game's sound
		// setting and level status from.
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
	}

	@Test
	public void pauseFreezesTheBallAndResumeLetsItRollOn() {
		playing(0, 1);
		player.hold(right);
		player.phone.run(0.5f);
		// Pause is tapped while right is still held, so the test shows that pause stops a ball
		// that is being driven, not one already at rest.
		player.tapWhileHolding(right, play.getHud().getPauseButton());
		player.phone.run(1);
		assertTrue(play.getPauseMenu().isVisible());
		float x = ballX();
		player.phone.run(1);
		// Delta 0: the position must not move at all across a full second of paused frames.
		assertEquals(x, ballX(), 0);
		player.release(right);

		// After resume the same button must carry the ball more than half a unit in half a second.
		tap(play.getPauseMenu().getResumeButton());
		assertFalse(play.getPauseMenu().isVisible());
		rollRight(0.5f);
		assertTrue(ballX() > x + 0.5f);
	}

	@Test
	public void restartAfterTheConfirmStartsTheLevelAfresh() {
		playing(0, 1);
		// The start is recorded before any movement; after the confirmed restart the ball must be
		// back within 0.01 of it.
		float start = ballX();
		rollRight(0.5f);
		pauseAndTap(play.getPauseMenu().getRestartButton());
		confirm("Do you want to restart level?");
		assertFalse(play.getPauseMenu().isVisible());
		assertEquals(start, ballX(), 0.01f);
		rollRight(0.5f);
		assertTrue(ballX() > start + 0.5f);
	}

	@Test
	public void leaveAfterTheConfirmShowsTheGridAndALevelPlaysAgain() {
		playing(0, 1);
		pauseAndTap(play.getPauseMenu().getMenuButton());
		confirm("Do you want exit the game?");
		player.waitFor(ScreenState.LEVEL);
		// Leave lands on level select; the extra 1.5 seconds let the grid slide in before its
		// first button is tapped.
		player.phone.run(1.5f);
		player.tap(player.controller.getLevel().getLevelGrid().getLevelButtons().first(), ScreenState.PLAY);
		float x = ballX();
		rollRight(0.5f);
		assertTrue(ballX() > x + 0.5f);
	}

	@Test
	public void soundOffIsKeptAcrossAnAppRestart() {
		playing(0, 1);
		pauseAndTap(play.getPauseMenu().getSoundButton());
		// A checked sound button means sound off: SoundEnabled is stored as false, and the read
		// defaults to true so a missing key would fail.
		assertTrue(play.getPauseMenu().getSoundButton().isChecked());
		assertFalse(prefs("MyBouncePreferenceSettings").getBoolean("SoundEnabled", true));

		// A second Player builds the app anew, so the setting must come back from preferences into
		// both the progress state and the pause menu's button.
		Player again = new Player().atIntro();
		assertFalse(again.game.getProgress().getSoundState().isOn());
		assertTrue(again.controller.getPlay().getPauseMenu().getSoundButton().isChecked());
	}

	@Test
	public void levelCompleteRevealsAndSavesStarsUnlocksTheNextAndMenuShowsThemInTheGrid() {
		playing(0, 1);
		// The key for level 2 is absent before level 1 is beaten, so the -1 default is read.
		assertEquals(-1, prefs("MyBouncePreferenceLevel").getInt("Status_0_2_0", -1));
		rollRightUntil(play.getCompleteDialog());
		// Stars appear by animation, so the test waits up to 5 seconds for the reveal before
		// checking the third star.
		assertTrue(player.phone.runUntil(() -> play.getCompleteDialog().getStarRow().isRevealDone(), 5));
		assertTrue(play.getCompleteDialog().getStarRow().getYellowStar3().isVisible());
		// Level 1 is saved as 3, three stars, and level 2 as 0, the value that lifts its lock icon
		// in the grid.
		assertEquals(3, prefs("MyBouncePreferenceLevel").getInt("Status_0_1_0", -1));
		assertEquals(0, prefs("MyBouncePreferenceLevel").getInt("Status_0_2_0", -1));

		tap(play.getCompleteDialog().getMenuButton());
		player.waitFor(ScreenState.LEVEL);
		Array<LevelButton> grid = player.controller.getLevel().getLevelGrid().getLevelButtons();
		assertTrue(grid.get(0).getYellowStar3().isVisible());
		assertFalse(grid.get(1).getLockIcon().isVisible());
	}

	@Test
	public void completeDialogReplayPlaysTheLevelAgainAndNextGoesOn() {
		playing(0, 1);
		float start = ballX();
		rollRightUntil(play.getCompleteDialog());
		tap(play.getCompleteDialog().getRetryButton());
		assertFalse(play.getCompleteDialog().isVisible());
		// Retry puts the ball back at the recorded start within 0.01.
		assertEquals(start, ballX(), 0.01f);

		rollRightUntil(play.getCompleteDialog());
		tap(play.getCompleteDialog().getNextButton());
		assertFalse(play.getCompleteDialog().isVisible());
		// Next moves the current page from 1 to 2, and the pause menu label follows as LEVEL2.
		assertEquals(2, player.game.getProgress().getEpisode().getCurrentPage());
		assertEquals("LEVEL2", play.getPauseMenu().getLevelLabel().getText().toString());
	}

	@Test
	public void gameFinishedAfterTheLastLevelAndOkShowsTheGrid() {
		// Episode index 1, level 11, the last of the 11 grid buttons, so Next leads to the
		// finished dialog instead of another level.
		playing(1, 11);
		rollRightUntil(play.getCompleteDialog());
		tap(play.getCompleteDialog().getNextButton());
		assertTrue(play.getFinishedDialog().isVisible());
		tap(play.getFinishedDialog().getOkButton());
		player.waitFor(ScreenState.LEVEL);
	}

	@Test
	public void outOfLivesShareContinuesWithThreeLivesAndACancelledShareFails() {
		playing(0, 2);
		rollRightUntil(play.getPurchaseDialog());
		tap(play.getPurchaseDialog().getYesButton());
		// The share result goes straight to the launcher with request code 140, the code
		// PlatformJobsTest sees the composer started with; RESULT_OK restores three lives and
		// closes the dialog.
		player.phone.getLauncher().onActivityResult(140, Activity.RESULT_OK, null);
		player.phone.run(2);
		assertFalse(play.getPurchaseDialog().isVisible());
		assertEquals(3, player.screen.getLevel().getBall().getProgress().getLives());

		rollRightUntil(play.getPurchaseDialog());
		tap(play.getPurchaseDialog().getYesButton());
		// RESULT_CANCELED on the same code leads to the failed dialog instead.
		player.phone.getLauncher().onActivityResult(140, Activity.RESULT_CANCELED, null);
		player.phone.run(2);
		assertTrue(play.getFailedDialog().isVisible());
	}

	@Test
	public void failedDialogRetryReloadsAndMenuShowsTheGrid() {
		playing(0, 2);
		rollRightUntil(play.getPurchaseDialog());
		// Cancel skips the share and shows the failed dialog, whose retry reloads the level with
		// three lives.
		tap(play.getPurchaseDialog().getCancelButton());
		assertTrue(play.getFailedDialog().isVisible());
		tap(play.getFailedDialog().getRetryButton());
		assertFalse(play.getFailedDialog().isVisible());
		assertEquals(3, player.screen.getLevel().getBall().getProgress().getLives());

		rollRightUntil(play.getPurchaseDialog());
		tap(play.getPurchaseDialog().getCancelButton());
		tap(play.getFailedDialog().getMenuButton());
		player.waitFor(ScreenState.LEVEL);
	}

	@Test
	public void developerKeys() {
		playing(0, 1);
		// Keys go through the Android game view; PLUS and MINUS step the current page up and down,
		// G turns world rendering off and D turns debug rendering on.
		key(KeyEvent.KEYCODE_PLUS);
		assertEquals(2, player.game.getProgress().getEpisode().getCurrentPage());
		key(KeyEvent.KEYCODE_MINUS);
		assertEquals(1, player.game.getProgress().getEpisode().getCurrentPage());
		key(KeyEvent.KEYCODE_G);
		assertFalse(player.screen.isRenderWorld());
		key(KeyEvent.KEYCODE_D);
		assertTrue(player.screen.isDebugRender());
		// a slow frame runs two steps, and P still acts once
		player.screen.setAccumulator(Phone.FRAME);
		key(KeyEvent.KEYCODE_P);
		assertTrue(player.screen.isPaused());
		key(KeyEvent.KEYCODE_R);
		// R restarts: the game's screen becomes another PlayScreen back at INTRO, so the cached
		// screen is no longer the active one.
		assertEquals(ScreenState.INTRO, ((PlayScreen) player.game.getScreen()).getState());
		assertTrue(player.game.getScreen() != player.screen);
	}

	/** A key down, a frame, the key up: as a keyboard would send it to the game view. */
	private void key(int code) {
		// Down and up are split by one frame, so the game sees the key held for exactly one frame;
		// the half second after lets the effect show.
		player.phone.graphics().getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		player.phone.frame();
		player.phone.graphics().getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		player.phone.run(0.5f);
	}
}
