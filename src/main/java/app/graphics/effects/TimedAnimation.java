package app.graphics.effects;

import com.badlogic.gdx.graphics.g2d.a_2;
import com.badlogic.gdx.graphics.g2d.aq;
import com.badlogic.gdx.graphics.g2d.c_2;
import com.badlogic.gdx.utils.j;

//adds an internal clock to keep track of event timing
public class TimedAnimation extends a_2 implements j {
	
	/**
	 * Seconds accumulated through advanceTime; the current frame and finished state are both read
	 * from this value.
	 */
	protected float elapsedTime;
	
	public TimedAnimation(float frameSpeed, aq[] frames, c_2 mode) {
		super(frameSpeed, frames);
		a(mode);
		resetTime();
	}
	
	/**
	 * Copies only the frame speed and the frames; play mode is not passed on, unlike
	 * fromAnimation.
	 */
	public TimedAnimation(a_2 other) {
		super(other.c(), other.a());
		resetTime();
	}
	
	/**
	 * Carries speed, frames and play mode into a new instance, whose clock starts at zero.
	 */
	public static TimedAnimation fromAnimation(a_2 other) {
		return new TimedAnimation(other.c(), other.a(), other.b());
	}
	
	public static void disposeAnimation(a_2 animation) {
		FrameRegion.disposeAll(animation.a());
	}
	
	/**
	 * Returns a fresh copy with its clock reset instead of the current elapsed time.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}
	
	public void setElapsedTime(float deltaTime) {
		this.elapsedTime = deltaTime;
	}

	public float getElapsedTime() {
		return elapsedTime;
	}
	
	public void advanceTime(float deltaTime) {
		setElapsedTime(getElapsedTime() + deltaTime);
	}
	
	public aq getFrame() {
		return a(getElapsedTime());
	}
	
	public boolean isFinished() {
		return c(getElapsedTime());
	}
	
	public void resetTime() {
		setElapsedTime(0.0f);
	}

	/**
	 * Disposes every frame's texture, and copies share those same frames, so disposing one copy
	 * affects the others too.
	 */
	@Override
	public void dispose() {
		disposeAnimation(this);
	}
	
	public TimedAnimation copy() {
		return fromAnimation(this);
	}

}
