package com.valtaza.ballbounce;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.valtaza.ballbounce.control.game.GameController;
import com.valtaza.ballbounce.control.game.ScreenState;
import com.valtaza.ballbounce.phone.Phone;
import com.valtaza.ballbounce.screen.PlayScreen;

/**
 * Test helper: a player on the phone stand-in, from AndroidLauncher on, who reaches the menus and
 * the levels only by tapping what the screen shows.
 */
public class Player {
	public final Phone phone = new Phone();
	/**
	 * The launcher's application listener is cast to the game; any other listener type makes this
	 * throw ClassCastException.
	 */
	public final BallBounceGame game = (BallBounceGame) phone.getLauncher().getApplicationListener();
	public PlayScreen screen;
	public GameController controller;

	/**
	 * Waits through the splash until the intro shows. The assets load on a thread in real time, so
	 * each splash frame also lets 5 ms of real time pass.
	 */
	public Player loaded() {
		// Fails the test unless PlayScreen becomes the current screen within the limit of 60
		// passed to runUntil.
		assertTrue("splash", phone.runUntil(() -> {
			try {
				// Without the sleep the frames could run far ahead of the loader thread and use up
				// the limit before loading ends.
				Thread.sleep(5);
			} catch (InterruptedException e) {
				// An interrupt ends the wait with an exception instead of being lost.
				throw new IllegalStateException(e);
			}
			return game.getScreen() instanceof PlayScreen;
		}, 60));
		// screen and controller are set only here, so every other method, waitFor included, needs
		// loaded() to have run first.
		screen = (PlayScreen) game.getScreen();
		controller = screen.getController();
		return this;
	}

	/** Waits until the intro's buttons have landed and take input. */
	public Player atIntro() {
		loaded();
		phone.run(4);
		return this;
	}

	public Player atEpisodes() {
		atIntro();
		tap(controller.getIntro().getPlayButton(), ScreenState.EPISODE);
		return this;
	}

	/** Opens the level grid of episode 0 (Original) or 1 (Water). */
	public Player atLevels(int episode) {
		atEpisodes();
		tap(controller.getEpisode().getEpisodeList().getEpisodeButtons().get(episode), ScreenState.LEVEL);
		return this;
	}

	/** Taps the episode page's Unlock button first when the level is not the first one. */
	public Player playing(int episode, int level) {
		atEpisodes();
		// Levels are 1-based: only level 1 of episode 0 is open without the Unlock tap.
		if (episode > 0 || level > 1) {
			phone.tap(controller.getEpisode().getUnlockButton());
			// Lets the unlock take effect before the episode button is tapped.
			phone.run(0.5f);
		}
		tap(controller.getEpisode().getEpisodeList().getEpisodeButtons().get(episode), ScreenState.LEVEL);
		tap(controller.getLevel().getLevelGrid().getLevelButtons().get(level - 1), ScreenState.PLAY);
		return this;
	}

	/** Taps the actor, waits for the state, then lets the slide-ins land. */
	public void tap(Actor actor, ScreenState state) {
		phone.tap(actor);
		waitFor(state);
		// Tapping the next button before the slide-ins land could miss it.
		phone.run(1.5f);
	}

	public void waitFor(ScreenState state) {
		assertTrue("state " + state, phone.runUntil(() -> screen.getState() == state, 5));
	}

	/** Puts a finger down on the middle of the actor and keeps it there until release(actor). */
	public void hold(Actor actor) {
		touch(MotionEvent.ACTION_DOWN, actor);
	}

	public void release(Actor actor) {
		touch(MotionEvent.ACTION_UP, actor);
	}

	private void touch(int action, Actor actor) {
		// stageToScreenCoordinates writes into p, so p ends in screen coordinates with y pointing
		// down.
		Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		actor.getStage().stageToScreenCoordinates(p);
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, p.x, p.y, 0);
		phone.graphics().getView().dispatchTouchEvent(event);
		// The event goes back to Android's pool here and must not be touched afterwards.
		event.recycle();
		// One frame lets the game handle the queued touch before the next call.
		phone.frame();
	}

	/** While a finger holds held, a second finger taps actor: down, a frame, up, a frame. */
	public void tapWhileHolding(Actor held, Actor actor) {
		// Pointer index 1 in the action marks the second finger, actor, as the one going down or
		// up; pointer 0 stays on held.
		for (int action : new int[] {MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_POINTER_UP}) {
			// Positions are taken again for each event, so the up lands where actor is at that
			// time.
			MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[2];
			MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[2];
			Actor[] fingers = {held, actor};
			for (int i = 0; i < 2; i++) {
				Vector2 p = fingers[i].localToStageCoordinates(new Vector2(fingers[i].getWidth() / 2, fingers[i].getHeight() / 2));
				fingers[i].getStage().stageToScreenCoordinates(p);
				ids[i] = new MotionEvent.PointerProperties();
				// Pointer id 0 matches the single finger put down by hold().
				ids[i].id = i;
				at[i] = new MotionEvent.PointerCoords();
				at[i].x = p.x;
				at[i].y = p.y;
			}
			long now = SystemClock.uptimeMillis();
			// pointerCount 2, then metaState and buttonState 0, x and y precision 1, and device,
			// edge flags, source and flags 0.
			MotionEvent event = MotionEvent.obtain(now, now, action | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
					2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
			phone.graphics().getView().dispatchTouchEvent(event);
			event.recycle();
			phone.frame();
		}
	}
}
