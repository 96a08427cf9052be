package app.ads.facade;

import app.ads.admob.BannerControl;
import app.share.twitter.TwitterShareHandler;
import app.ui.dialog.ConfirmDialogShower;

/**
 * One type for the game side that combines ads, confirm dialogs, the leaderboard, the rate link
 * and Twitter sharing.
 */
public interface AdsFacade extends BannerControl, ConfirmDialogShower,
        TwitterShareHandler
{
    public void submitScore(long score);
    public void showLeaderboard();
    public boolean isSignedIn();
    public void signIn();
    public void openStorePage();
}
