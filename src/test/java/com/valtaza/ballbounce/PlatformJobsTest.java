/*
 * Checks the launcher's Android side: the layout of the game view and banner, banner reload on
 * connectivity broadcasts, Play Games sign-in, leaderboard and store intents, lifecycle calls,
 * interstitials at level end, and the share flow when lives run out. Each test calls start to keep
 * the Player and its launcher. Robolectric's ShadowActivity then reports which intents the
 * launcher started and with what request code. The banner, interstitial and game helper are read
 * back through launcher getters and checked through their request, paused, destroyed, shown and
 * started fields.
 */
package com.valtaza.ballbounce;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.valtaza.ballbounce.control.game.ScreenState;
import com.valtaza.ballbounce.stageselect.LevelButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Jobs 1, 6, 7, 32 (share), 34–38: the platform side, from AndroidLauncher on, as a player meets it. */
@RunWith(RobolectricTestRunner.class)
public class PlatformJobsTest {
	private Player player;
	/**
	 * Both are set by start, and every helper below uses them.
	 */
	private AndroidLauncher launcher;

	private void start(Player p) {
		player = p;
		launcher = p.phone.getLauncher();
	}

	private AdView banner() {
		return launcher.getAdController().getBannerView();
	}

	/** Holds the on-screen right button until the actor shows (at most 30 s). */
	private void rollRightUntil(Actor shown) {
		// The control pad's child 1 is the right button; this wait allows 30 seconds.
		Actor right = player.controller.getPlay().getControlPad().getChildren().get(1);
		player.hold(right);
		boolean done = player.phone.runUntil(shown::isVisible, 30);
		player.release(right);
		assertTrue(done);
		player.phone.run(1);
	}

	private void wifiChanges() {
		// A connection-change broadcast is sent through the launcher, then one frame lets the game
		// side react.
		launcher.sendBroadcast(new Intent("android.net.wifi.supplicant.CONNECTION_CHANGE"));
		player.phone.frame();
	}

	@Test
	public void launchLaysOutFullscreenGameViewAndBannerAndWifiReloadsOrHidesIt() {
		start(new Player().atIntro());
		// The content view's first child holds the game view at index 0 and the banner at index 1.
		ViewGroup layout = (ViewGroup) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
		assertSame(player.phone.graphics().getView(), layout.getChildAt(0));
		assertSame(banner(), layout.getChildAt(1));
		assertEquals(View.VISIBLE, banner().getVisibility());
		// The fullscreen bit must be set in the window's flags.
		assertNotEquals(0, launcher.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// A new request object after the broadcast shows the banner reloaded; with the active
		// network set to null, the next broadcast hides it with GONE instead.
		AdRequest first = banner().request;
		wifiChanges();
		assertNotSame(first, banner().request);
		shadowOf(launcher.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		wifiChanges();
		assertEquals(View.GONE, banner().getVisibility());
	}

	@Test
	public void leaderboardSignsInThenSubmitsAndOpensAndRateAsksForTheStorePage() {
		start(new Player().atIntro());
		ShadowActivity shadow = shadowOf(launcher);
		// The score map is static, so it is cleared first to keep earlier tests from affecting the
		// emptiness check below.
		Games.Leaderboards.scores.clear();
		player.phone.tap(player.controller.getIntro().getLeaderboardButton());
		assertTrue(launcher.getGameHelper().c());
		// The first tap starts no activity and submits no score.
		assertNull(shadow.getNextStartedActivity());
		assertTrue(Games.Leaderboards.scores.isEmpty());

		player.phone.tap(player.controller.getIntro().getLeaderboardButton());
		// The second tap opens the leaderboard with request code 100 and submits a score of 0
		// under the same id.
		ShadowActivity.IntentForResult board = shadow.getNextStartedActivityForResult();
		assertEquals(100, board.requestCode);
		assertEquals("LEADERBOARD_ID", board.intent.getStringExtra("leaderboardId"));
		assertEquals(Long.valueOf(0), Games.Leaderboards.scores.get("LEADERBOARD_ID"));

		player.phone.tap(player.controller.getIntro().getRateButton());
		// Rate starts an ACTION_VIEW intent whose data ends with the store details path for the
		// app's package.
		Intent store = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertTrue(store.getDataString().endsWith("details?id=com.valtaza.ballbounce"));
	}

	@Test
	public void lifecycleStartsAndStopsPlayGamesAndPausesResumesAndDestroysTheBanner() {
		start(new Player().atIntro());
		assertTrue(launcher.getGameHelper().started);
		// onPause then onStop must pause the banner and stop the helper; onStart and onResume undo
		// both, and onDestroy destroys the banner.
		launcher.onPause();
		launcher.onStop();
		assertTrue(banner().paused);
		assertFalse(launcher.getGameHelper().started);
		launcher.onStart();
		launcher.onResume();
		assertFalse(banner().paused);
		assertTrue(launcher.getGameHelper().started);
		launcher.onDestroy();
		assertTrue(banner().destroyed);
	}

	@Test
	public void levelEndShowsAnInterstitialThatReloadsBannerOnlyOnMenusProgressKeptOnRelaunch() {
		start(new Player().playing(0, 1));
		// During play the banner is GONE, and it is VISIBLE again only after the menu is reached.
		assertEquals(View.GONE, banner().getVisibility());
		rollRightUntil(player.controller.getPlay().getCompleteDialog());
		InterstitialAd ad = launcher.getAdController().getInterstitialAd();
		// Exactly one interstitial is shown at level end, and a loaded one is ready afterwards.
		assertEquals(1, ad.shown);
		assertTrue(ad.isLoaded());
		player.tap(player.controller.getPlay().getCompleteDialog().getMenuButton(), ScreenState.LEVEL);
		assertEquals(View.VISIBLE, banner().getVisibility());

		// A second Player builds the app anew, so level 1's stars and level 2's unlock must come
		// from saved progress.
		Player again = new Player().atLevels(0);
		LevelButton one = again.controller.getLevel().getLevelGrid().getLevelButtons().get(0);
		assertTrue(one.getYellowStar3().isVisible());
		assertFalse(again.controller.getLevel().getLevelGrid().getLevelButtons().get(1).getLockIcon().isVisible());
	}

	@Test
	public void outOfLivesYesStartsTheComposerAndItsOkReachesHelperAndGame() {
		start(new Player().playing(0, 2));
		rollRightUntil(player.controller.getPlay().getPurchaseDialog());
		player.phone.tap(player.controller.getPlay().getPurchaseDialog().getYesButton());
		// Yes starts an ACTION_SEND composer with request code 140, and its text ends with the
		// store details path.
		ShadowActivity.IntentForResult composer = shadowOf(launcher).getNextStartedActivityForResult();
		assertEquals(140, composer.requestCode);
		assertEquals(Intent.ACTION_SEND, composer.intent.getAction());
		assertTrue(composer.intent.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.valtaza.ballbounce"));

		// receiveResult delivers RESULT_OK through the activity, so code 140 reaches the game
		// helper and the game restores three lives.
		shadowOf(launcher).receiveResult(composer.intent, Activity.RESULT_OK, null);
		player.phone.run(1);
		assertEquals(140, launcher.getGameHelper().request);
		assertEquals(3, player.screen.getLevel().getBall().getProgress().getLives());
		assertFalse(player.controller.getPlay().getPurchaseDialog().isVisible());
	}
}
