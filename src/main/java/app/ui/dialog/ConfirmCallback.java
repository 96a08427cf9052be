/*
 * Gets the answer: true from the positive button, false from the negative.
 */
package app.ui.dialog;

public interface ConfirmCallback
{
	public void onResult(boolean isPositive);
}
