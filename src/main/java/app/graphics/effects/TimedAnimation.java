package app.graphics.effects;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.utils.Disposable;

//adds an internal clock to keep track of event timing
public class TimedAnimation extends Animation<TextureRegion> implements Disposable {
	
	/**
	 * Seconds accumulated through advanceTime; the current frame and finished state are both read
	 * from this value.
	 */
	protected float elapsedTime;
	
	public TimedAnimation(float frameDuration, TextureRegion[] frames, PlayMode mode) {
		super(frameDuration, frames);
		setPlayMode(mode);
		resetTime();
	}
	
	/**
	 * Copies only the frame duration and the frames; play mode is not passed on, unlike
	 * fromAnimation.
	 */
	public TimedAnimation(Animation<TextureRegion> other) {
		super(other.getFrameDuration(), other.getKeyFrames());
		resetTime();
	}
	
	/**
	 * Carries frame duration, frames and play mode into a new instance, whose clock starts at zero.
	 */
	public static TimedAnimation fromAnimation(Animation<TextureRegion> other) {
		return new TimedAnimation(other.getFrameDuration(), other.getKeyFrames(), other.getPlayMode());
	}
	
	public static void disposeAnimation(Animation<TextureRegion> animation) {
		FrameRegion.disposeAll(animation.getKeyFrames());
	}
	
	/**
	 * Returns a fresh copy with its clock reset instead of the current elapsed time.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}
	
	public void setElapsedTime(float elapsedTime) {
		this.elapsedTime = elapsedTime;
	}

	public float getElapsedTime() {
		return elapsedTime;
	}
	
	public void advanceTime(float deltaTime) {
		setElapsedTime(getElapsedTime() + deltaTime);
	}
	
	public TextureRegion getFrame() {
		return getKeyFrame(getElapsedTime());
	}
	
	public boolean isFinished() {
		return isAnimationFinished(getElapsedTime());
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
