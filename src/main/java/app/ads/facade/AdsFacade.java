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
    public void grantReward(long score);
    public void showAd();
    public boolean isAdReady();
    public void showNoAdMessage();
    public void pauseGame();
}
