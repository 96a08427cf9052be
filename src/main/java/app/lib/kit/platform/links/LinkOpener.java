package app.lib.kit.platform.links;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.util.packages.PackageChecker;

/**
 * Opens this app's store page: in the Play Store app when it is installed, else in the browser.
 */
public class LinkOpener
{
	public static void open(Activity activity)
	{
		String id = activity.getPackageName();
		// The market scheme needs the Play Store app, so without it the web page opens.
		String uri = PackageChecker.isInstalled(activity, "com.android.vending")
				? "market://details?id=" + id
				: "https://play.google.com/store/apps/details?id=" + id;
		// startActivity throws if no app can handle the link.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
	}
}
