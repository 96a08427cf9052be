/*
 * Runs under Robolectric to check that DialogHelper.showConfirmDialog shows an AlertDialog with
 * the given title and button labels, and reports true to ConfirmCallback for the positive button
 * and false for the negative one.
 */
package app.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogHelperTest
{
	@Test
	public void buttonsReportTheirChoiceToTheCallback()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final List<Boolean> results = new ArrayList<Boolean>();
		ConfirmCallback callback = new ConfirmCallback()
		{
			public void onResult(boolean isPositive) { results.add(isPositive); }
		};
		// Each pass shows a new dialog, clicks one button and records one result.
		for (int button : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE })
		{
			DialogHelper.showConfirmDialog(activity, "Title", "Message", "Yes", "No", callback);
			// Idling the main looper runs the posted work, so the dialog is showing before
			// getLatestAlertDialog reads it.
			shadowOf(Looper.getMainLooper()).idle();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("Title", shadowOf(dialog).getTitle().toString());
			assertEquals(button == AlertDialog.BUTTON_POSITIVE ? "Yes" : "No", dialog.getButton(button).getText().toString());
			dialog.getButton(button).performClick();
			// The click is handled before the next pass shows another dialog.
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The order of results follows the order of the buttons, positive first.
		assertEquals(List.of(true, false), results);
	}
}
