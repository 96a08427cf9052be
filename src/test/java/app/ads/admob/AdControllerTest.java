/*
 * Runs the ad controller on a Robolectric activity: network changes seen by the Wi-Fi receiver
 * either reload ads or hide the banner, and the show and hide handlers take effect once the main
 * looper runs.
 */
package app.ads.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class AdControllerTest
{
	/**
	 * JUnit builds a new test instance for each test, so each test gets its own activity and
	 * controller.
	 */
	private final AndroidApplication activity = Robolectric.buildActivity(AndroidApplication.class).create().get();
	private final AdController ads = new AdController(activity, new ApplicationAdapter() {}, new AndroidApplicationConfiguration(),
			"banner", "interstitial", "device");

	private void setNetwork(NetworkInfo info)
	{
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(info);
	}

	@Test
	public void wifiChangeReloadsAdsWhenOnlineAndHidesBannerWhenOffline()
	{
		AdRequest first = ads.getBannerView().request;
		ads.setInterstitialAd(new InterstitialAd(activity));
		// An active, connected Wi-Fi network makes the receiver issue a new banner request and
		// load the interstitial.
		setNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
				true, NetworkInfo.State.CONNECTED));
		new WifiStateReceiver(ads, "banner", activity, "device").onReceive(activity, new Intent());
		assertNotSame(first, ads.getBannerView().request);
		assertTrue(ads.getInterstitialAd().isLoaded());

		// With no active network, a receiver given no banner id leaves the banner visible; one
		// given the id hides it.
		setNetwork(null);
		new WifiStateReceiver(ads, null, activity, "device").onReceive(activity, new Intent());
		assertEquals(View.VISIBLE, ads.getBannerView().getVisibility());
		new WifiStateReceiver(ads, "banner", activity, "device").onReceive(activity, new Intent());
		assertEquals(View.GONE, ads.getBannerView().getVisibility());
	}

	@Test
	public void handlersToggleBannerAndShowLoadedInterstitialThenReloadIt()
	{
		ads.hideBanner();
		// The handlers post their work to the main thread, so the looper is run before each
		// visibility check.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, ads.getBannerView().getVisibility());
		ads.showBanner();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, ads.getBannerView().getVisibility());

		ads.showInterstitial();
		shadowOf(Looper.getMainLooper()).idle();
		// Showing counts one display, and the interstitial is loaded again right after.
		assertEquals(1, ads.getInterstitialAd().shown);
		assertTrue(ads.getInterstitialAd().isLoaded());
	}
}
