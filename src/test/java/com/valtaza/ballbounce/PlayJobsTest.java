/*
 * Plays first-episode levels with the on-screen control pad and checks the resulting physics,
 * pickups, hazards, power-ups, HUD text and sounds. play builds a Player at a level and caches the
 * ball and the pad's left, right and jump children. Positions come from the ball's Box2D body in
 * world units. Waits go through until, which fails the test if its condition does not hold in
 * time. peak steps single frames to track the highest point. The level each test picks fixes the
 * layout it relies on, such as the thorn pad near x 4.3 or the block near x 5.
 */
package com.valtaza.ballbounce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.valtaza.ballbounce.ball.Ball;
import com.valtaza.ballbounce.ball2.Portal;
import com.valtaza.ballbounce.bodies.ball.PhysicsBody;
import com.valtaza.ballbounce.entity.GameEntity;
import com.valtaza.ballbounce.game.entity.collectible.Ring;
import com.valtaza.ballbounce.ui.controls.ControlPad;

import app.direction.Size;
import app.ui.font.FontLabel;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

/** Jobs 15-23: Original levels played from the start with the on-screen ControlPad. */
@RunWith(RobolectricTestRunner.class)
public class PlayJobsTest {
	private Player player;
	/**
	 * Set by play and valid only for the Player built there.
	 */
	private Ball ball;
	private Actor left, right, jump;

	private void play(int level) {
		player = new Player().playing(0, level);
		ball = player.screen.getLevel().getBall();
		ControlPad pad = player.controller.getPlay().getControlPad();
		// Pad children by index: 0 left, 1 right, 2 jump.
		left = pad.getChildren().get(0);
		right = pad.getChildren().get(1);
		jump = pad.getChildren().get(2);
	}

	private float x() {
		// Box2D world center of the body, in world units rather than pixels.
		return ball.getBody().getWorldCenter().x;
	}

	private float y() {
		return ball.getBody().getWorldCenter().y;
	}

	private void until(BooleanSupplier done, float seconds) {
		// The boolean from runUntil is asserted, so a condition that never arrives fails at this
		// step rather than at a later check.
		assertTrue(player.phone.runUntil(done, seconds));
	}

	/** Highest y the ball reaches in the next seconds. */
	private float peak(float seconds) {
		float top = y();
		// Seconds become frames at 60 per second, so peak(1.5f) steps 90 frames and peak(1) steps
		// 60.
		for (int i = Math.round(seconds * 60); i > 0; i--) {
			player.phone.frame();
			top = Math.max(top, y());
		}
		return top;
	}

	private String hud(int label) {
		// HUD children by index: 0 lives, 1 rings, 2 score; these are FontLabels, while child 3 is
		// the power-up bar.
		return ((FontLabel) player.controller.getPlay().getHud().getChildren().get(label)).getText();
	}

	/** Sounds played so far: the sounds load from asset descriptors, which ShadowSoundPool keeps no names for. */
	private int soundsPlayed() throws ReflectiveOperationException {
		// Reflection reaches the SoundPool inside the pop sound's delegate, then ShadowSoundPool's
		// list of played sounds; the count covers whatever that pool has played.
		Object sound = player.game.getAssets().soundCharacterPop.getDelegate();
		Field pool = sound.getClass().getDeclaredField("soundPool");
		Field played = ShadowSoundPool.class.getDeclaredField("playedSounds");
		pool.setAccessible(true);
		played.setAccessible(true);
		return ((List<?>) played.get(shadowOf((SoundPool) pool.get(sound)))).size();
	}

	@Test
	public void job15RollsLeftAndRightAndJumpsOnlyFromTheGround() {
		play(1);
		// Jump, wait 0.4 seconds, jump again in mid-air: the second tap must not raise the ball,
		// so the peak stays between 2.5 and 3.2.
		player.phone.tap(jump);
		player.phone.run(0.4f);
		player.phone.tap(jump);
		float top = peak(1.5f);
		assertTrue("jump " + top, top > 2.5f && top < 3.2f);
		// Back at rest on the ground, the center sits at 0.75.
		assertEquals(0.75f, y(), 0.01f);
		player.hold(right);
		player.phone.run(1.5f);
		assertTrue(x() > 3);
		// Held right settles at an x speed of 3.75, and on release the speed drops to 0 at once.
		assertEquals(3.75f, ball.getBody().getLinearVelocity().x, 0.001f);
		player.release(right);
		assertEquals(0, ball.getBody().getLinearVelocity().x, 0.001f);
		float stop = x();
		player.hold(left);
		player.phone.run(0.5f);
		assertTrue(x() < stop - 0.5f);
	}

	@Test
	public void job16SlopesCarryAndTheBouncyBlockStopsAndBouncesTheBall() {
		play(6);
		player.hold(right);
		// A downward speed beyond 3 marks the fall past the slope; the next wait catches the
		// bounce, which must send the ball up faster than 0.5.
		until(() -> ball.getBody().getLinearVelocity().y < -3, 3);
		assertTrue("over the slope " + x(), x() > 4);
		until(() -> ball.getBody().getLinearVelocity().y > -3, 1);
		assertTrue("rebound", ball.getBody().getLinearVelocity().y > 0.5f);
		player.phone.run(2);
		// Two seconds on, the block holds the ball between x 5 and 5.3, and a jump while still
		// holding right carries it past 7.
		assertTrue("blocked at " + x(), x() > 5 && x() < 5.3f);
		player.tapWhileHolding(right, jump);
		until(() -> x() > 7, 2);
	}

	@Test
	public void job17TheRingOpensTheExitAndTheExitFinishesTheLevel() {
		play(1);
		Portal exit = player.screen.getLevel().getPortal();
		// The level's first tile is its ring.
		Ring ring = (Ring) player.screen.getLevel().getTiles().get(0);
		assertEquals("RINGS 0/1", hud(1));
		player.hold(right);
		until(() -> ball.getProgress().getRingsCollected() == 1, 3);
		assertFalse(exit.isFinished());
		// One frame lets the HUD catch up before its text and the ring's caught region are read.
		player.phone.frame();
		assertEquals("RINGS 1/1", hud(1));
		assertSame(player.game.getAssets().ringSmallCaughtBottom, ring.getRegion());
		// The exit finishes opening first, then the ball finishes on reaching it with a score of
		// 4500.
		until(exit::isFinished, 2);
		until(ball::isFinished, 4);
		assertTrue(ball.isPortalReached());
		assertEquals(4500, ball.getProgress().getScore());
	}

	@Test
	public void job18MovingThornCostsALifeAndTheBallRespawnsAtTheStart() {
		play(3);
		GameEntity thorn = player.screen.getLevel().getThorns().get(0);
		float from = thorn.getBody().getPosition().x;
		float far = from;
		// 480 frames, 8 seconds at 60 per second, track the thorn's farthest x; it must go more
		// than a unit out and come back more than a unit.
		for (int i = 0; i < 480; i++) {
			player.phone.frame();
			far = Math.max(far, thorn.getBody().getPosition().x);
		}
		assertTrue("thorn turns back", far > from + 1 && thorn.getBody().getPosition().x < far - 1);
		player.hold(right);
		// Lives start at 3, so 2 means one hit; the ball shows popped, and 0.6 seconds later it is
		// back near the start, below x 1.5.
		until(() -> ball.getProgress().getLives() == 2, 6);
		assertTrue(ball.isPopped());
		player.phone.run(0.6f);
		assertFalse(ball.isPopped());
		assertTrue("respawn at " + x(), x() < 1.5f);
		// Holding right keeps costing lives until none remain; one more frame and the ball is
		// finished.
		until(() -> ball.getProgress().getLives() == 0, 20);
		player.phone.frame();
		assertTrue(ball.isFinished());
	}

	@Test
	public void job19DeathsAfterTheCheckpointRespawnThere() {
		play(2);
		PhysicsBody checkpoint = player.screen.getLevel().getPickups().get(0);
		player.hold(right);
		// A score of 500 marks the checkpoint pickup, which reports done one frame later.
		until(() -> ball.getProgress().getScore() == 500, 3);
		player.phone.frame();
		assertTrue(checkpoint.isDone());
		until(() -> ball.getProgress().getLives() == 2, 3);
		player.release(right);
		player.phone.run(0.6f);
		// The respawn after the next lost life must land within 0.05 of the checkpoint's x.
		assertEquals(checkpoint.getBody().getPosition().x, x(), 0.05f);
	}

	@Test
	public void job20ExtraLifeBehindTheThornPadAndTheExitStaysShutWithoutTheRing() {
		play(2);
		player.hold(right);
		until(() -> x() > 4.3f, 3);
		// The jump taken past x 4.3 clears the thorn pad to the extra life, taking lives from 3 to
		// 4.
		player.tapWhileHolding(right, jump);
		until(() -> ball.getProgress().getLives() == 4, 3);
		player.phone.frame();
		assertEquals("LIVES 4", hud(0));
		// Pickup 1 is the extra life; pickup 0 is the checkpoint that job19 uses.
		assertTrue(player.screen.getLevel().getPickups().get(1).isDone());
		player.phone.run(3);
		// With no ring collected, three more seconds must not end the level.
		assertEquals(0, ball.getProgress().getRingsCollected());
		assertFalse(ball.isFinished());
	}

	@Test
	public void job21SpeedJumpAndGravityPowerUps() {
		play(4);
		// HUD child 3 has a width above 0 while a power-up runs and 0 once it ends.
		Actor bar = player.controller.getPlay().getHud().getChildren().get(3);
		player.hold(right);
		until(() -> x() > 1, 2);
		player.tapWhileHolding(right, jump);
		// A negative gravity scale flips the ball, so it rises above 4 toward the ceiling.
		until(() -> ball.getBody().getGravityScale() < 0, 3);
		player.release(right);
		assertTrue("to the ceiling", peak(1.5f) > 4);
		assertTrue(bar.getWidth() > 0);
		player.hold(left);
		until(() -> x() < 1, 4);
		player.release(left);
		// Up to 12 seconds for the bar to empty, then 2 more before the next section.
		until(() -> bar.getWidth() == 0, 12);
		player.phone.run(2);

		player.hold(right);
		until(() -> x() > 1.5f, 2);
		player.tapWhileHolding(right, jump);
		until(() -> x() > 2.7f, 2);
		player.release(right);
		player.phone.run(1);
		player.hold(right);
		// Holding right until the bar fills again marks the second pickup, the jump one.
		until(() -> bar.getWidth() > 0, 2);
		player.release(right);
		player.phone.run(0.5f);
		player.phone.tap(jump);
		player.phone.run(0.4f);
		player.phone.tap(jump);
		// With it, the double-tapped jump peaks above 3.5, against 2.5 to 3.2 without it in job15.
		assertTrue("jump power", peak(1) > 3.5f);
		player.hold(left);
		until(() -> x() < 1, 6);
		player.release(left);
		until(() -> bar.getWidth() == 0, 12);

		player.hold(right);
		until(() -> bar.getWidth() > 0, 2);
		player.phone.run(0.5f);
		// The speed power-up lifts the held-right speed from 3.75 to 5.
		assertEquals(5, ball.getBody().getLinearVelocity().x, 0.001f);
	}

	@Test
	public void job22PumperMakesTheBallBigAndTheDeflaterSmall() {
		play(5);
		player.hold(right);
		// Big, then a ring, then Small, then a second ring: each wait starts only after the one
		// before holds, so the order is enforced.
		until(() -> ball.getSize() == Size.Big, 2);
		until(() -> ball.getProgress().getRingsCollected() == 1, 3);
		until(() -> ball.getSize() == Size.Small, 3);
		until(() -> ball.getProgress().getRingsCollected() == 2, 3);
		until(ball::isFinished, 6);
	}

	@Test
	public void job23HudCountsAndSoundsFollowTheSoundSetting() throws ReflectiveOperationException {
		play(2);
		assertEquals("LIVES 3", hud(0));
		// A baseline is taken so only sounds played from here on are counted.
		int sounds = soundsPlayed();
		player.hold(right);
		until(() -> ball.getProgress().getScore() == 500, 3);
		player.phone.frame();
		assertEquals("SCORE 500", hud(2));
		// The checkpoint adds one sound, and the lost life one more.
		assertEquals(sounds + 1, soundsPlayed());
		until(() -> ball.getProgress().getLives() == 2, 3);
		player.phone.frame();
		assertEquals("LIVES 2", hud(0));
		assertEquals(sounds + 2, soundsPlayed());
		player.release(right);
		player.phone.run(1);
		// Pause, toggle sound, resume: a checked sound button means sound off.
		player.phone.tap(player.controller.getPlay().getHud().getPauseButton());
		player.phone.run(1);
		player.phone.tap(player.controller.getPlay().getPauseMenu().getSoundButton());
		player.phone.run(0.5f);
		player.phone.tap(player.controller.getPlay().getPauseMenu().getResumeButton());
		player.phone.run(1);
		sounds = soundsPlayed();
		player.hold(right);
		until(() -> ball.getProgress().getLives() == 1, 4);
		player.phone.frame();
		assertEquals("LIVES 1", hud(0));
		// With sound off, losing the next life adds no played sound.
		assertEquals(sounds, soundsPlayed());
	}
}
