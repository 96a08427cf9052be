/*
 * Builds the game screen with an optional banner above the game view, and drives banner and
 * interstitial ads by posting messages to two handlers made in the constructor. The constructor
 * lays out the views and loads each ad whose unit id is given. It then creates the handlers and
 * registers a receiver that reloads ads on wifi connection changes. showBanner and hideBanner post
 * 1 or 0 to the visibility handler, and showInterstitial posts to the interstitial handler.
 * destroyBanner unregisters that receiver, so it belongs after the constructor and runs once.
 */
package app.ads.admob;

import android.app.Activity;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdController implements BannerControl
{
	private AdView bannerView;
	private Handler visibilityHandler;
	private Handler interstitialHandler;
	private InterstitialAd interstitialAd;
	private WifiStateReceiver internetStateReceiver;
	/**
	 * Message codes read by BannerVisibilityHandler, which maps 1 to VISIBLE and 0 to GONE.
	 */
	private final int shownValue = 1;
	private final int hiddenValue = 0;

	public AdView getBannerView()
	{
		return bannerView;
	}

	public void setVisibilityHandler(Handler visibilityHandler)
	{
		this.visibilityHandler = visibilityHandler;
	}

	public void setBannerView(AdView bannerView)
	{
		this.bannerView = bannerView;
	}

	public void setInterstitialAd(InterstitialAd interstitialAd)
	{
		this.interstitialAd = interstitialAd;
	}

	public void setBannerVisible(boolean isVisible)
	{
		getVisibilityHandler().sendEmptyMessage(isVisible ? shownValue
				: hiddenValue);
	}

	public InterstitialAd getInterstitialAd()
	{
		return interstitialAd;
	}

	public void setInterstitialHandler(Handler interstitialHandler)
	{
		this.interstitialHandler = interstitialHandler;
	}

	public Handler getVisibilityHandler()
	{
		return visibilityHandler;
	}

	public Handler getInterstitialHandler()
	{
		return interstitialHandler;
	}

	public void resumeBanner()
	{
		if (getBannerView() != null)
			getBannerView().resume();
	}

	public void pauseBanner()
	{
		if (getBannerView() != null)
			getBannerView().pause();
	}

	public void destroyBanner()
	{
		if (getBannerView() != null)
			getBannerView().destroy();
		// Runs even when no banner exists; Android throws IllegalArgumentException when
		// unregistering a receiver that is no longer registered, so a second call fails here.
		internetStateReceiver.activity.unregisterReceiver(internetStateReceiver);
	}

	public AdController(final AndroidApplication activity, com.badlogic.gdx.ApplicationListener listener,
			AndroidApplicationConfiguration config, final String adUnitId,
			  String interstitialAdUnitId, final String testDeviceId)
	{
		final RelativeLayout relativeLayout = new RelativeLayout(activity);
		// Window features must be requested before setContentView, which is why this comes before
		// the layout is set.
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		activity.getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		// The game view is added first, so the banner added later to the same RelativeLayout draws
		// above it; with no layout rules the banner sits at the top-left corner.
		View gameView = activity.initializeForView(listener, config);
		relativeLayout.addView(gameView);
		if (adUnitId != null)
		{
			setBannerView(new AdView(activity));
			getBannerView().setAdSize(AdSize.SMART_BANNER);
			getBannerView().setAdUnitId(adUnitId);
			// Each ad request in these classes names the test device id, so that device is served
			// test ads.
			getBannerView().loadAd(
					new AdRequest.Builder().addTestDevice(testDeviceId)
							.build());
			relativeLayout.addView(getBannerView(),
					new RelativeLayout.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		activity.setContentView(relativeLayout);

		if (interstitialAdUnitId != null)
		{
			setInterstitialAd(new InterstitialAd(activity));
			getInterstitialAd().setAdUnitId(interstitialAdUnitId);
			getInterstitialAd().loadAd(
					new AdRequest.Builder().addTestDevice(testDeviceId)
							.build());
			// Reloads after each close so the isLoaded check in InterstitialShowHandler can pass
			// on the next show.
			getInterstitialAd().setAdListener(
					new ReloadOnCloseListener(this, testDeviceId));
		}
		// Both handlers use the no-argument Handler constructor, so they bind to this thread's
		// Looper and apply view changes here whatever thread posts; they get the unit ids so they
		// ignore messages when an ad was not created.
		setVisibilityHandler(new BannerVisibilityHandler(this, adUnitId));
		setInterstitialHandler(new InterstitialShowHandler(this,
				interstitialAdUnitId));
		internetStateReceiver = new WifiStateReceiver(this,
				adUnitId, activity, testDeviceId);
		IntentFilter filter = new IntentFilter();
		// The receiver hears only this wifi supplicant connection-change broadcast, not other
		// network changes.
		filter.addAction("android.net.wifi.supplicant.CONNECTION_CHANGE");
		activity.registerReceiver(internetStateReceiver, filter);
	}

	boolean isNetworkAvailable(Activity activity)
	{
		ConnectivityManager connectivityManager = (ConnectivityManager) activity
				.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		// No active network gives null, which counts as unavailable.
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected()
				&& networkInfo.isAvailable();
	}

	@Override
	public void showBanner()
	{
			setBannerVisible(true);
	}

	@Override
	public void hideBanner()
	{
		setBannerVisible(false);
	}

	@Override
	public void showInterstitial()
	{
		// The message code is not read by InterstitialShowHandler.
		getInterstitialHandler().sendEmptyMessage(0);
	}
}
