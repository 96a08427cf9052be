/*
 * Reacts to wifi connection broadcasts registered by AdController, and only when a banner unit id
 * was given. With the network up it reloads the banner and, if one was created, the interstitial.
 * With it down it hides the banner.
 */
package app.ads.admob;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.android.gms.ads.AdRequest;

class WifiStateReceiver extends BroadcastReceiver
{
	final AdController owner;
	final String bannerUnitId;
	final AndroidApplication activity;
	final String testDeviceId;

	WifiStateReceiver(AdController owner, String bannerUnitId, AndroidApplication activity, String testDeviceId)
	{
		this.owner = owner;
		this.bannerUnitId = bannerUnitId;
		this.activity = activity;
		this.testDeviceId = testDeviceId;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (bannerUnitId != null)
		{
			if (owner.isNetworkAvailable(activity))
			{
				owner.getBannerView()
						.loadAd(new AdRequest.Builder().addTestDevice(testDeviceId)
								.build());
				// the interstitial is optional and may not have been created
				if (owner.getInterstitialAd() != null)
				{
					owner.getInterstitialAd().loadAd(
							new AdRequest.Builder().addTestDevice(testDeviceId)
									.build());
				}
			} else
			{
				// This receiver never sets the banner back to VISIBLE; that takes a visibility
				// message of 1.
				owner.getBannerView().setVisibility(View.GONE);
			}
		}
	}
}
