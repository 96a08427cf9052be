package app.ads.facade;

import app.ads.admob.BannerControl;
import app.ads.callbacks.ActionCallback;
import app.ads.scheduling.DelayedAction;
import app.share.twitter.TwitterShareHandler;
import app.ui.dialog.ConfirmDialogShower;

/**
 * One type for the game side that combines ads, confirm dialogs, action callbacks, delayed actions
 * and Twitter sharing.
 */
public interface AdsFacade extends BannerControl, ConfirmDialogShower, ActionCallback,
        DelayedAction, TwitterShareHandler
{
}
