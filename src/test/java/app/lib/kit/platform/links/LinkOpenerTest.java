/*
 * Runs under Robolectric to check that LinkOpener.open starts ACTION_VIEW on the app's own store
 * page. It opens a https web link while no com.android.vending package is installed, and a market:
 * link once that package is installed.
 */
package app.lib.kit.platform.links;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LinkOpenerTest
{
	@Test
	public void opensStorePageInBrowserUnlessPlayStoreIsInstalled()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		String id = activity.getPackageName();
		LinkOpener.open(activity);
		// getNextStartedActivity takes the intent off the queue, so the later read returns only
		// the intent from the second open.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=" + id, intent.getDataString());

		PackageInfo store = new PackageInfo();
		store.packageName = "com.android.vending";
		shadowOf(activity.getPackageManager()).installPackage(store);
		LinkOpener.open(activity);
		assertEquals("market://details?id=" + id, shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
