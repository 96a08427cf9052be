/*
 * Checks that the sound choice and level progress persist across a restart. setUp routes
 * Gdx.app.getPreferences to libGDX's Android preferences class, built by reflection over
 * Robolectric SharedPreferences of the requested name. Every start() builds a new GamePreferences
 * with the same arguments, so a second start() reads back what the first one wrote.
 */
package com.valtaza.ballbounce.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.DefaultAndroidFiles;

import android.content.Context;
import android.content.SharedPreferences;
import app.data.assets.AssetPaths;

/**
 * Preferences go through libGDX's Android preferences (SharedPreferences); a reload is a new
 * GamePreferences on the same stores, as on the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class GamePreferencesTest {

	@Before
	public void setUp() throws Exception {
		android.app.Application context = RuntimeEnvironment.getApplication();
		Gdx.files = new DefaultAndroidFiles(context.getAssets(), context, false);
		// The backend preferences class is looked up by name, and its constructor, which takes a
		// SharedPreferences, is made accessible before use.
		Constructor<?> preferences = Class.forName("com.badlogic.gdx.backends.android.AndroidPreferences")
				.getDeclaredConstructor(SharedPreferences.class);
		preferences.setAccessible(true);
		// Any Application call other than getPreferences returns null.
		Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(), new Class<?>[] { Application.class },
				(proxy, method, args) -> method.getName().equals("getPreferences")
						? preferences.newInstance(context.getSharedPreferences((String) args[0], Context.MODE_PRIVATE))
						: null);
	}

	private GamePreferences start() {
		AssetPaths levels = new AssetPaths(".tmx", "MyLevel", "MyEpisode", "MyLevel", new String[] { "", "Medium", "Hard" },
				new String[] { "Original", "Water" });
		return new GamePreferences(levels, "1.0.0", new int[] { 11, 11 }, new int[] { 0, 0 });
	}

	@Test
	public void soundChoiceSurvivesReload() {
		GamePreferences first = start();
		assertTrue(first.getSoundState().isOn());
		first.getSoundState().disableSound();
		assertFalse(start().getSoundState().isOn());
	}

	@Test
	public void levelProgressSurvivesReload() {
		LevelPreferences levels = start().getEpisode();
		// Numbering is episode from 0, level from 1: only level 1 of episode 0 starts open.
		assertFalse(levels.isLevelLocked(0, 1));
		assertTrue(levels.isLevelLocked(0, 2));
		assertTrue(levels.isLevelLocked(1, 1));
		// These calls act on the current level, which is level 1 of episode 0 here: after a reload
		// it has 3 stars, level 2 is open and level 3 is still locked, so unlockNextLevel opens
		// just one level.
		levels.setRating(3);
		levels.setCurrentScore(4500);
		levels.unlockNextLevel();

		LevelPreferences reloaded = start().getEpisode();
		assertEquals(3, reloaded.getLevelStars(0, 1));
		assertEquals(4500, reloaded.getCurrentScore());
		assertFalse(reloaded.isLevelLocked(0, 2));
		assertTrue(reloaded.isLevelLocked(0, 3));
	}
}
