/*
 * Keeps the sound-enabled flag in memory and mirrors every change to a stored boolean, flushed at
 * once. The constructor loads the flag, first writing the default of true when the key is missing.
 */
package com.valtaza.ballbounce.prefs;

import app.core.PreferencesWrapper;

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
		putBooleanAndFlush(soundKey, isOn());
	}

	public boolean isOn() {
		return this.soundEnabled;
	}

	public void loadSettings() {
		if (!hasKey(soundKey)) {
			putBooleanIfAbsent(soundKey, defaultSound);
		}
		setSoundEnabled(getBoolean(soundKey));
	}

	public void enableSound() {
		setSoundEnabled(true);
	}

	public void disableSound() {
		setSoundEnabled(false);
	}

}
