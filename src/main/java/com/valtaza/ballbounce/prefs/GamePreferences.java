/*
 * Builds and holds the game's two preference stores. The level-progress store is created under one
 * fixed preferences name and gets the asset paths, key prefix, page counts and level counts. The
 * sound-settings store is created under a second fixed name. Callers reach them through getEpisode
 * and getSoundState.
 */
package com.valtaza.ballbounce.prefs;

import app.data.assets.AssetPaths;

public class GamePreferences {

	private LevelPreferences levelPreferences;
	private SoundPreferences soundPreferences;

	private final String levelPrefsName = "MyBouncePreferenceLevel";
	private final String settingsPrefsName = "MyBouncePreferenceSettings";

	public GamePreferences(AssetPaths assets, String prefix, int pages[], int levels[]) {
		setLevelPreferences(new LevelPreferences(assets, levelPrefsName, prefix, pages, levels));
		setSoundPreferences(new SoundPreferences(settingsPrefsName));
	}

	public LevelPreferences getEpisode() {
		return this.levelPreferences;
	}

	public void setLevelPreferences(LevelPreferences levelPreferences) {
		this.levelPreferences = levelPreferences;
	}

	public void setSoundPreferences(SoundPreferences soundPreferences) {
		this.soundPreferences = soundPreferences;
	}

	public SoundPreferences getSoundState() {
		return this.soundPreferences;
	}

}
