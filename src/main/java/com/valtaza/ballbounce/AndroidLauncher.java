/*
 * Hosts the game on Android and routes its platform calls to three objects: an AdController for
 * banners and interstitials, a TwitterShare for sharing, and an a_2 game helper used for sign-in
 * state and the Games leaderboard calls. onCreate must run first because it creates all three. The
 * lifecycle methods then forward to them: pause, resume and destroy go to the ad controller, and
 * start and stop go to the helper. Activity results go to both the helper and the share object.
 */
package com.valtaza.ballbounce;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.ads.admob.AdController;
import app.ui.dialog.ConfirmCallback;
import app.ui.dialog.DialogHelper;
import app.ads.facade.AdsFacade;
import app.lib.kit.platform.links.LinkOpener;
import app.share.twitter.TwitterShare;
import app.share.twitter.TwitterShareCallback;
import app.share.twitter.TwitterShareHandler;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.a.a.a.a_2;
import com.google.a.a.a.c_2;
import com.google.android.gms.games.Games;

import com.valtaza.ballbounce.strings.EncodedStrings;

public class AndroidLauncher extends AndroidApplication implements c_2, AdsFacade, TwitterShareHandler {
    private AdController adController;
    private a_2 gameHelper;
    private TwitterShare twitterShare;


    @Override
    public void submitScore(long score) {
        // Needs the a_2 from getGameHelper(). It is null if onCreate has not run.
        Games.Leaderboards.submitScore(getGameHelper().b(),
                "LEADERBOARD_ID", score);
    }

    public void setGameHelper(a_2 gameHelper) {
        this.gameHelper = gameHelper;
    }

    public void setAdController(AdController adController) {
        this.adController = adController;
    }

    public void setTwitterShare(TwitterShare twitterShare) {
        this.twitterShare = twitterShare;
    }

    @Override
    public void setCallback(TwitterShareCallback callback) {
        // Delegates to the TwitterShare made in onCreate, so calling it before onCreate throws a
        // NullPointerException.
        getTwitterShare().setCallback(callback);
    }

    @Override
    public void showConfirm(String title, String message,
                                  String positiveButtonText,
                                  String negativeButtonText,
                                  ConfirmCallback callback) {
        DialogHelper.showConfirmDialog(this, title, message,
                positiveButtonText, negativeButtonText, callback);

    }

    @Override
    public void share(String message) {
        getTwitterShare().share(message);
    }

    public TwitterShare getTwitterShare() {
        return twitterShare;
    }

    public AdController getAdController() {
        return adController;
    }

    @Override
    public void onActivityResult(int request, int response, Intent data) {
        super.onActivityResult(request, response, data);
        // Every result goes to both receivers whatever its request code, including the 100 used by
        // showLeaderboard.
        getGameHelper().a(request, response, data);
        getTwitterShare().onActivityResult(request, response,
                data);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A default configuration, passed on together with a new BallBounceGame that receives this
        // activity as its platform.
        com.badlogic.gdx.backends.android.AndroidApplicationConfiguration config = new com.badlogic.gdx.backends.android.AndroidApplicationConfiguration();
        // This stores the AdController only; the game helper is made below.
        setAdController(new AdController(this,
                new BallBounceGame(this), config,
                getResources().getString(R.string.banner_ad_unit_id),
                getResources().getString(R.string.interstitial),
                getResources().getString(R.string.testDevice)));
        // The share object gets two stored blobs from EncodedStrings and this activity.
        setTwitterShare(new TwitterShare(EncodedStrings.getFirstBlob(),
                EncodedStrings.getSecondBlob(), this));

        // gameHelper is unset on a fresh instance, so this creates the a_2. It has to exist before
        // the call below.
        if (getGameHelper() == null) {
            setGameHelper(new a_2(this, 1));
        }

        // Passes this activity to the helper as a c_2; the cast selects that overload.
        getGameHelper().a((c_2) this);
    }

    @Override
    public void onDestroy() {
        // The banner is destroyed before the activity's own teardown. It is paused before
        // super.onPause and resumed only after super.onResume.
        getAdController().destroyBanner();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        getAdController().pauseBanner();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        getAdController().resumeBanner();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The cast picks the a(Activity) overload, unlike the a(c_2) call in onCreate; onStop
        // pairs this with e().
        getGameHelper().a((Activity) this);
    }

    @Override
    public void onStop() {
        super.onStop();
        getGameHelper().e();
    }

    public a_2 getGameHelper() {
        return gameHelper;
    }

    @Override
    public void showBanner() {
        getAdController().showBanner();
    }

    @Override
    public void hideBanner() {
        getAdController().hideBanner();
    }

    @Override
    public void showInterstitial() {
        getAdController().showInterstitial();
    }

    @Override
    public void showLeaderboard() {
        // When signed in, this opens the leaderboard activity with request code 100. Otherwise it
        // signs in, unless d() reports true, in which case nothing happens.
        if (getGameHelper().c()) {
            startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getGameHelper().b(),
                    "LEADERBOARD_ID"), 100);
        } else if (!getGameHelper().d()) {
            signIn();
        }
    }

    @Override
    public boolean isSignedIn() {
        return getGameHelper().c();
    }

    @Override
    public void signIn() {
        try {
            // Posts SignInRunnable so that the helper's f() runs on the UI thread. Any exception
            // from posting is caught and dropped, so the caller never sees it.
            runOnUiThread(new SignInRunnable(this));
        } catch (Exception e) {

        }
    }

    @Override
    public void w() {

    }

    @Override
    public void x() {

    }

    @Override
    public void openStorePage() {
        LinkOpener.open(this);
    }

    @Override
    public boolean isTwitterInstalled() {
        // Both Twitter checks answer from the TwitterShare made in onCreate.
        return getTwitterShare().isTwitterInstalled();
    }

    @Override
    public boolean isShared() {
        return getTwitterShare().isShared();
    }

}
