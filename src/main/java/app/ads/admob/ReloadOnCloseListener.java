/*
 * Requests a fresh interstitial with the same test device id each time the shown one closes, so a
 * later show can find a loaded ad.
 */
package app.ads.admob;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class ReloadOnCloseListener extends AdListener
{
	final AdController owner;
	final String testDeviceId;

	ReloadOnCloseListener(AdController owner, String testDeviceId)
	{
		this.owner = owner;
		this.testDeviceId = testDeviceId;
	}

	@Override
	public void onAdClosed()
	{
		owner.getInterstitialAd().loadAd(
				new AdRequest.Builder().addTestDevice(testDeviceId)
						.build());
	}
}
