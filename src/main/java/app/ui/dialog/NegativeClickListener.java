/*
 * Reports false to the dialog's callback on a negative click; the dialog and which arguments are
 * not used.
 */
package app.ui.dialog;

import android.content.DialogInterface;

class NegativeClickListener implements DialogInterface.OnClickListener
{
	final DialogRunnable runner;
	NegativeClickListener(DialogRunnable runner)
	{
		this.runner = runner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		runner.callback.onResult(false);
	}
}
