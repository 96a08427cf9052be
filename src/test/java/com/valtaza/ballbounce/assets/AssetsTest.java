/*
 * Runs the real Assets loader under Robolectric once for each of four screen sizes and checks that
 * every load fills all public fields, the listed skin regions and button styles, and sizes that
 * grow with the resolution factor. File handles and audio are libGDX's Android backends over the
 * application's assets, while Gdx.app, Gdx.gl and Gdx.graphics are proxies built by stub. Each
 * pass needs the Graphics stub in place before new Assets, then runs splash loading,
 * finishLoading, game loading, the checks, and finally disposes the splash assets and then the
 * rest.
 */
package com.valtaza.ballbounce.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.DefaultAndroidAudio;
import com.badlogic.gdx.backends.android.DefaultAndroidFiles;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.utils.GdxNativesLoader;



/**
 * Loads the shipped assets through libGDX's Android file handles and audio, at each of the four
 * skin resolutions; GL and the screen size are stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetsTest {

	/**
	 * Regions that must resolve in the skin at every resolution; assertNotNull carries the name,
	 * so a failure says which one is missing.
	 */
	private static final String[] SKIN_REGIONS = { "white", "ball_small", "menu_logo", "ui_ground_block", "dialog1",
			"dialog3", "game_dialog_failed_title", "dialog_iap3_title", "game_dialog_finished_crown",
			"game_dialog_complete_star_gray", "game_dialog_complete_star_yellow", "lselect_keylock",
			"lselect_star_grey", "lselect_star" };
	/**
	 * Styles checked for an up drawable; the three lists below check other drawable slots of the
	 * same ButtonStyle type.
	 */
	private static final String[] STYLES = { "buttonStageIntroPlay", "buttonStageIntroLeaderBoard", "buttonStageIntroRate",
			"buttonStageEpisodeBack", "buttonStageEpisodeRestore", "buttonStageEpisodeUnlock", "buttonStageLevelBack",
			"buttonStagePlayMenu", "buttonStagePlayRestart", "buttonStagePlayResume", "buttonDialogFailedMenu",
			"buttonDialogFailedRetry", "buttonDialogInAppPurchaseCancel", "buttonDialogInAppPurchaseYes",
			"buttonDialogFinishedWhohoo" };
	private static final String[] CHECKED_STYLES = { "buttonStageLevelDifficultyEasy", "buttonStageLevelDifficultyMedium",
			"buttonStageLevelDifficultyHard", "buttonStagePlaySound" };
	private static final String[] DISABLED_STYLES = { "buttonStageEpisodeEpisode", "buttonStageLevelLevel" };

	/**
	 * Builds an interface proxy whose answers alternate method name and return value, so
	 * stub(GL20.class, "glGenTexture", 1) makes glGenTexture return 1. Answers are matched by name
	 * alone, so every overload of a name gets the same value. Unlisted methods get identity equals
	 * and hashCode, a primitive type's zero value, or null for void and object returns.
	 */
	@SuppressWarnings("unchecked")
	static <T> T stub(Class<T> type, Object... answers) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			for (int i = 0; i < answers.length; i += 2)
				if (answers[i].equals(method.getName()))
					return answers[i + 1];
			if (method.getName().equals("equals"))
				return proxy == args[0];
			if (method.getName().equals("hashCode"))
				return System.identityHashCode(proxy);
			Class<?> r = method.getReturnType();
			// A fresh one-element array of a primitive type holds that type's zero (0, 0f, false
			// and so on), which gives a default of the right boxed type; void is excluded because
			// no void array exists.
			return r.isPrimitive() && r != void.class ? Array.get(Array.newInstance(r, 1), 0) : null;
		});
	}

	@Test
	public void loadsSplashThenGameAssetsAtEachResolution() throws Exception {
		GdxNativesLoader.load();
		android.app.Application context = RuntimeEnvironment.getApplication();
		Gdx.files = new DefaultAndroidFiles(context.getAssets(), context, false);
		Gdx.app = stub(com.badlogic.gdx.Application.class, "getType", com.badlogic.gdx.Application.ApplicationType.Android);
		// glGenTexture returns 1 so each texture gets a nonzero handle; every other GL call does
		// nothing and returns its zero value, and both Gdx.gl and Gdx.gl20 point at the same
		// proxy.
		Gdx.gl = Gdx.gl20 = stub(GL20.class, "glGenTexture", 1);
		Gdx.audio = new DefaultAndroidAudio(context, new AndroidApplicationConfiguration());
		// Indexed by n - 1: the nth size must give resolutionScale n, so 800x480 gives 1 and
		// 2560x1440 gives 4.
		int[][] screens = { { 800, 480 }, { 1280, 720 }, { 1920, 1080 }, { 2560, 1440 } };
		for (int n = 1; n <= 4; n++) {
			// The scale is checked right after construction, so this stub must be set before new
			// Assets on each pass.
			Gdx.graphics = stub(Graphics.class, "getWidth", screens[n - 1][0], "getHeight", screens[n - 1][1]);
			Assets assets = new Assets();
			assertEquals(n, assets.resolutionScale);

			assets.loadSplashAssets();
			assertNotNull(assets.splashLogo);
			assertNotNull(assets.splashLabel);
			assertEquals(6, assets.splashLetters.length);
			for (TextureRegion letter : assets.splashLetters)
				assertNotNull(letter);

			assets.finishLoading();
			assets.loadGameAssets();
			assertTrue(assets.isEnabled());
			// getFields returns only public fields, including inherited ones; any public field
			// still null after both loads fails with its field name.
			for (Field field : Assets.class.getFields())
				assertNotNull(field.getName(), field.get(assets));
			for (TextureRegion frame : assets.portalAnimation.getKeyFrames())
				assertNotNull(frame);
			// These region heights stay the same at every scale, while the white region's width
			// and the play button's minimum width grow with n: at n = 3 they must be 12 and 600.
			assertEquals(40, assets.ballSmall.getRegionHeight());
			assertEquals(80, assets.portalAnimation.getKeyFrames()[0].getRegionHeight());

			for (String name : SKIN_REGIONS)
				assertNotNull(name, assets.skin.getRegion(name));
			assertEquals(4 * n, assets.skin.getRegion("white").getRegionWidth());
			for (String name : STYLES)
				assertNotNull(name, assets.skin.get(name, ButtonStyle.class).up);
			for (String name : CHECKED_STYLES)
				assertNotNull(name, assets.skin.get(name, ButtonStyle.class).checked);
			for (String name : DISABLED_STYLES)
				assertNotNull(name, assets.skin.get(name, ButtonStyle.class).disabled);
			assertEquals(200 * n, assets.skin.get("buttonStageIntroPlay", ButtonStyle.class).up.getMinWidth(), 0f);

			// Both sets are disposed on every pass, so the next resolution starts from a new
			// Assets with nothing carried over.
			assets.disposeSplashAssets();
			assets.dispose();
		}
	}
}
