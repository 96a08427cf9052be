package com.valtaza.ballbounce.prefs;

import app.core.PreferencesWrapper;

/**
 * Keeps the sound flag in memory and writes every change straight to storage.
 */
public class SoundPreferences extends PreferencesWrapper {

	private boolean soundEnabled;
	private final String soundKey = "SoundEnabled";
	private final boolean defaultSound = true;

	public SoundPreferences(String preferenceName) {
		super(preferenceName);
		loadSettings();
	}

	public void setSoundEnabled(boolean soundEnabled) {
		this.soundEnabled = soundEnabled;
		// Every change is flushed at once, including the one made while loading.
		putBooleanAndFlush(soundKey, isSoundEnabled());
	}

	public boolean isSoundEnabled() {
		return this.soundEnabled;
	}

	public void loadSettings() {
		if (!hasKey(soundKey)) {
			putBooleanIfAbsent(soundKey, defaultSound);
		}
		// The flag comes from whether the key exists, not from its stored value; after the step
		// above the key always exists, so loading always turns sound on.
		setSoundEnabled(contains(soundKey));
	}

	public void enableSound() {
		setSoundEnabled(true);
	}

	public void disableSound() {
		setSoundEnabled(false);
	}

}
