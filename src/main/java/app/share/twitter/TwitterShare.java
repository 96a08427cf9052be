/*
 * Starts an activity for result from an intent built with ag, and records whether it ended with
 * RESULT_OK. share clears the shared flag and starts the intent with request code 140. The owning
 * activity must pass its onActivityResult here, where the flag is set and the optional callback
 * runs. The constructor builds the auth configuration from the key bytes and passes it, wrapped in
 * a Twitter object, to f.a.
 */
package app.share.twitter;

import a.a.a.a.f;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.tweetcomposer.ag;

import app.util.packages.PackageChecker;

public class TwitterShare implements TwitterShareHandler
{
	private boolean shared;
    private Activity activity;
    private TwitterShareCallback callback;

	public Activity getActivity()
	{
		return activity;
	}

	
    public TwitterShare(byte[] consumerKey, byte[] consumerSecret, Activity activity)
    {
    	// The byte arrays are decoded with the platform's default charset.
    	TwitterAuthConfig authConfig = new TwitterAuthConfig(new String(consumerKey), new String(consumerSecret));
		f.a(activity,
				new com.twitter.sdk.android.Twitter(
						authConfig));
		setActivity(activity);
    }
	
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only request code 140, the one share uses, is handled; result codes other than OK and
        // CANCELED leave the flag and callback unchanged.
        if (requestCode == 140)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                setShared(true);
                if (getCallback() != null)
                {
                    getCallback().onSuccess();
                }
            }
            if (resultCode == Activity.RESULT_CANCELED)
            {
                setShared(false);
                if (getCallback() != null)
                    getCallback().onFailure();
            }
        }
    }


	public void setActivity(Activity activity)
	{
		this.activity = activity;
	}


	@Override
	public void setCallback(TwitterShareCallback callback)
	{
		this.callback = callback;
	}




	public void setShared(boolean shared)
	{
		this.shared = shared;
	}

	@Override
	public boolean isShared()
	{
		return shared;
	}


	public TwitterShareCallback getCallback()
	{
		return callback;
	}


	@Override
	public void share(String tweetText)
	{
		setShared(false);
		ag builder = new ag(
				getActivity());
		if (tweetText != null)
		{
			builder.a(tweetText);
		}
		Intent intent = builder.a();
		getActivity().startActivityForResult(intent,
				140);
	}

	@Override
	public boolean isTwitterInstalled()
	{
		return PackageChecker.isInstalled(getActivity(), "com.twitter.android");
	}
}
