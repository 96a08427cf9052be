/*
 * Contract for showing a two-button dialog whose answer goes to a ConfirmCallback.
 */
package app.ui.dialog;

public interface ConfirmDialogShower
{
	public void showConfirm(String title, String message, String positiveText, String negativeText,
							ConfirmCallback callback);
}
