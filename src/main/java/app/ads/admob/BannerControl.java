/*
 * Ad commands for game code; AdController carries them out through handler messages.
 */
package app.ads.admob;

public interface BannerControl
{
	public void showBanner();

	public void hideBanner();

	public void showInterstitial();
}
