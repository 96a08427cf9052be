/*
 * Shows the interstitial on any message, but only if a unit id was given and the ad has loaded;
 * otherwise the request is dropped, not kept for later.
 */
package app.ads.admob;

import android.os.Handler;
import android.os.Message;

class InterstitialShowHandler extends Handler
{
	final AdController owner;
	final String interstitialUnitId;

	InterstitialShowHandler(AdController owner, String interstitialUnitId)
	{
		this.owner = owner;
		this.interstitialUnitId = interstitialUnitId;
	}

	@Override
	public void handleMessage(Message msg)
	{
		if (interstitialUnitId != null && owner.getInterstitialAd().isLoaded())
		{
			owner.getInterstitialAd().show();
		}
	}
}
