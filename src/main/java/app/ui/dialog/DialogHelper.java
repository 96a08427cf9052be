/*
 * Shows a confirm dialog from any thread by posting its building to the activity's UI thread with
 * runOnUiThread.
 */
package app.ui.dialog;

import android.app.Activity;

public class DialogHelper
{
	public static void showConfirmDialog(Activity activity,
			String title, String message, String positiveText, String negativeText, ConfirmCallback callback)
	{
		activity.runOnUiThread(new DialogRunnable(activity, title, message, positiveText, callback, negativeText));
	}
}
