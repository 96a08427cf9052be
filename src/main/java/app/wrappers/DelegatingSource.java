/*
 * Forwards each Sound operation unchanged to a wrapped Sound, including loop, stop, pause, resume
 * and the setters keyed by sound id.
 */
package app.wrappers;

import com.badlogic.gdx.audio.Sound;

/**
 * Passes play() and dispose() straight to the wrapped delegate; the enabled flag starts false and is
 * read by none of these calls.
 */
public class DelegatingSource implements Sound {

	/**
	 * Set only through setDelegate; while it is null every forwarding call throws
	 * NullPointerException.
	 */
	protected Sound delegate;
	/**
	 * Written by the constructor and setEnabledFlag, with no getter.
	 */
	protected boolean enabledFlag;
	
	public DelegatingSource(Sound delegate) {
		setDelegate(delegate);
		setEnabledFlag(false);
	}
	
	@Override
	public long play() {
		// The delegate's sound id is returned as is, so ids from this wrapper work with the
		// id-based calls below, which forward the same way.
		return getDelegate().play();
	}
	
	@Override
	public long play(float volume) {
		return getDelegate().play(volume);
	}

	@Override
	public long play(float volume, float pitch, float pan) {
		return getDelegate().play(volume, pitch, pan);
	}

	@Override
	public long loop() {
		return getDelegate().loop();
	}

	@Override
	public long loop(float volume) {
		return getDelegate().loop(volume);
	}

	@Override
	public long loop(float volume, float pitch, float pan) {
		return getDelegate().loop(volume, pitch, pan);
	}

	@Override
	public void stop() {
		getDelegate().stop();
	}

	@Override
	public void pause() {
		getDelegate().pause();
	}

	@Override
	public void resume() {
		getDelegate().resume();
	}

	@Override
	public void stop(long soundId) {
		getDelegate().stop(soundId);
	}

	@Override
	public void pause(long soundId) {
		getDelegate().pause(soundId);
	}

	@Override
	public void resume(long soundId) {
		getDelegate().resume(soundId);
	}

	@Override
	public void setLooping(long soundId, boolean looping) {
		getDelegate().setLooping(soundId, looping);
	}

	@Override
	public void setPitch(long soundId, float pitch) {
		getDelegate().setPitch(soundId, pitch);
	}

	@Override
	public void setVolume(long soundId, float volume) {
		getDelegate().setVolume(soundId, volume);
	}

	@Override
	public void setPan(long soundId, float pan, float volume) {
		getDelegate().setPan(soundId, pan, volume);
	}
	
	@Override
	public void dispose() {
		// Disposes the wrapped sound itself, so any other holder of that same delegate loses it
		// too.
		getDelegate().dispose();
	}
	
	public void setDelegate(Sound delegate) {
		this.delegate = delegate;
	}
	
	public Sound getDelegate() {
		return delegate;
	}

	public void setEnabledFlag(boolean enabledFlag) {
		this.enabledFlag = enabledFlag;
	}
	
}
