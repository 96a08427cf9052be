/*
 * Applies banner visibility on its Looper's thread: message 0 sets GONE, 1 sets VISIBLE, and any
 * other code, or a null unit id, does nothing.
 */
package app.ads.admob;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class BannerVisibilityHandler extends Handler
{
	final AdController owner;
	final String bannerUnitId;

	BannerVisibilityHandler(AdController owner, String bannerUnitId)
	{
		this.owner = owner;
		this.bannerUnitId = bannerUnitId;
	}

	@Override
	public void handleMessage(Message msg)
	{
		if (bannerUnitId != null)
		{
			switch (msg.what)
			{
				case 0:
					owner.getBannerView().setVisibility(
							View.GONE);
					break;
				case 1:
					owner.getBannerView().setVisibility(
							View.VISIBLE);
					break;
			}
		}
	}
}
