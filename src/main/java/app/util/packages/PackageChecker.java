/*
 * Tells whether a package is installed by asking PackageManager for its info;
 * NameNotFoundException means not installed and gives false, and the info itself is discarded.
 */
package app.util.packages;

import android.app.Activity;
import android.content.pm.PackageManager;

public class PackageChecker
{
	public static boolean isInstalled(Activity activity, String packageName)
	{
		PackageManager packageManager = activity.getPackageManager();
        try
        {
            packageManager.getPackageInfo(packageName,
                PackageManager.GET_ACTIVITIES);
            return true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return false;
        }
	}
}
