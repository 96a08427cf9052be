/*
 * Builds and shows a two-button AlertDialog when run; each button's listener reads the callback
 * from this runnable and reports true or false.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;

final class DialogRunnable implements Runnable
{
	final Activity activity;
	final String title; 
	final String message;
	final String positiveText;
	final ConfirmCallback callback;
	final String negativeText;
	/**
	 * The callback comes before negativeText here, unlike the order in showConfirmDialog.
	 */
	DialogRunnable(Activity activity,
			String title, final String message, final String positiveText, final ConfirmCallback callback, String negativeText)
	{
		this.activity = activity;
		this.title = title;
		this.message = message;
		this.positiveText = positiveText;
		this.callback = callback;
		this.negativeText = negativeText;
	}

	@Override
	public void run()
	{
		new AlertDialog.Builder(activity)
			.setTitle(title)
			.setMessage(message)
			.setPositiveButton(positiveText, new PositiveClickListener(this))
			.setNegativeButton(negativeText, new NegativeClickListener(this)).
			create().show();
	}
}
