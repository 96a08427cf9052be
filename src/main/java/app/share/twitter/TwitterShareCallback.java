/*
 * TwitterShare calls onSuccess on RESULT_OK and onFailure on RESULT_CANCELED.
 */
package app.share.twitter;

public interface TwitterShareCallback {
	public void onSuccess();
	public void onFailure();
}
