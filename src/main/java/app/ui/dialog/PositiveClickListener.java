/*
 * Reports true to the dialog's callback on a positive click; the dialog and which arguments are
 * not used.
 */
package app.ui.dialog;

import android.content.DialogInterface;

class PositiveClickListener implements DialogInterface.OnClickListener
{
	final DialogRunnable runner;
	PositiveClickListener(DialogRunnable runner)
	{
		this.runner = runner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		runner.callback.onResult(true);
	}
}
