package com.valtaza.ballbounce.phone;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.valtaza.ballbounce.AndroidLauncher;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;

/**
 * Stand-in for the phone (test scope): starts AndroidLauncher under Robolectric, gives libGDX's
 * AndroidGraphics the GL surface a display would give, draws frames of 1/60 s of game time and
 * taps the screen with MotionEvents, as a player's finger would.
 */
public class Phone {
	public static final int WIDTH = 1280;
	public static final int HEIGHT = 720;
	public static final float FRAME = 1f / 60f;

	private final GL10 gl = PhoneGL.gl10();
	private final AndroidLauncher launcher;
	private float time;

	public Phone() {
		launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
		graphics().onSurfaceCreated(gl, null);
		graphics().onSurfaceChanged(gl, WIDTH, HEIGHT);
		idle();
	}

	public AndroidLauncher getLauncher() {
		return launcher;
	}

	public AndroidGraphics graphics() {
		return (AndroidGraphics) Gdx.graphics;
	}

	/** Game time drawn so far, in seconds. */
	public float getTime() {
		return time;
	}

	/** Draws one frame that is FRAME seconds after the last one, then runs the UI thread's queue. */
	public void frame() {
		try {
			// Backdating this fixes libGDX's delta time at FRAME; on a phone it is the real time
			// between frames.
			Field last = AndroidGraphics.class.getDeclaredField("lastFrameTime");
			last.setAccessible(true);
			last.setLong(graphics(), System.nanoTime() - (long) (FRAME * 1e9));
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		graphics().onDrawFrame(gl);
		idle();
		time += FRAME;
	}

	public void run(float seconds) {
		for (int i = Math.round(seconds / FRAME); i > 0; i--) {
			frame();
		}
	}

	/** Draws frames until done holds or maxSeconds pass; tells whether done held. */
	public boolean runUntil(BooleanSupplier done, float maxSeconds) {
		for (int i = Math.round(maxSeconds / FRAME); i > 0 && !done.getAsBoolean(); i--) {
			frame();
		}
		return done.getAsBoolean();
	}

	/** A finger down and up at screen pixel (x, y), y from the top, each followed by a frame. */
	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frame();
		touch(MotionEvent.ACTION_UP, x, y);
		frame();
	}

	/** Taps the middle of the actor where the screen shows it. */
	public void tap(Actor actor) {
		Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		actor.getStage().stageToScreenCoordinates(p);
		tap(p.x, p.y);
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		graphics().getView().dispatchTouchEvent(event);
		event.recycle();
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
