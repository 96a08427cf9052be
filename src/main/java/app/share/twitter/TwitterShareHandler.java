/*
 * Sharing contract implemented by TwitterShare and extended by AdsFacade.
 */
package app.share.twitter;

public interface TwitterShareHandler
{
	public void setCallback(TwitterShareCallback callback);
	public void share(String message);
	public boolean isTwitterInstalled();
	public boolean isShared();
}
