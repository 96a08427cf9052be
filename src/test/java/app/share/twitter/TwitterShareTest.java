/*
 * Runs under Robolectric to check that TwitterShare starts ACTION_SEND for a result with request
 * code 140 and the text as EXTRA_TEXT. It also checks that onActivityResult passes only request
 * 140 with RESULT_OK or RESULT_CANCELED on to the callback, as success and failure.
 */
package app.share.twitter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class TwitterShareTest
{
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final TwitterShare share = new TwitterShare("key".getBytes(), "secret".getBytes(), activity);

	@Test
	public void shareStartsComposerWithTextForRequest140()
	{
		share.share("hello");
		// Only the for-result queue gives back the request code alongside the intent.
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(140, started.requestCode);
		assertEquals(Intent.ACTION_SEND, started.intent.getAction());
		assertEquals("hello", started.intent.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void onlyOkAndCanceledOfRequest140ReachTheCallback()
	{
		final StringBuilder log = new StringBuilder();
		share.setCallback(new TwitterShareCallback()
		{
			public void onSuccess() { log.append("S"); }
			public void onFailure() { log.append("F"); }
		});
		share.onActivityResult(140, Activity.RESULT_OK, null);
		share.onActivityResult(140, Activity.RESULT_CANCELED, null);
		// Another request code is ignored even with RESULT_OK.
		share.onActivityResult(100, Activity.RESULT_OK, null);
		// RESULT_FIRST_USER reaches neither callback method, so the log stays SF.
		share.onActivityResult(140, Activity.RESULT_FIRST_USER, null);
		assertEquals("SF", log.toString());
	}
}
