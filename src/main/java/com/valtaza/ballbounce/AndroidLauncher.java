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

/**
 * getAdHandler() returns the gamesClient field (AdController). getGamesClient() returns the
 * adHandler field (a_2).
 */
public class AndroidLauncher extends AndroidApplication implements c_2, AdsFacade, TwitterShareHandler {
    private AdController gamesClient;
    private a_2 adHandler;
    private TwitterShare uiHelper;


    @Override
    public void submitScore(long score) {
        // Needs the a_2 from getGamesClient(). It is null if onCreate has not run.
        Games.Leaderboards.submitScore(getGamesClient().b(),
                "LEADERBOARD_ID", score);
    }

    public void setAdHandler(a_2 adHandler) {
        this.adHandler = adHandler;
    }

    public void setGamesClient(AdController gamesClient) {
        this.gamesClient = gamesClient;
    }

    public void setUiHelper(TwitterShare uiHelper) {
        this.uiHelper = uiHelper;
    }

    @Override
    public void setCallback(TwitterShareCallback callback) {
        getUiHelper().setCallback(callback);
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
        getUiHelper().share(message);
    }

    public TwitterShare getUiHelper() {
        return uiHelper;
    }

    public AdController getAdHandler() {
        // Returns the AdController, not the a_2.
        return gamesClient;
    }

    @Override
    public void onActivityResult(int request, int response, Intent data) {
        super.onActivityResult(request, response, data);
        // Each result is forwarded to both the a_2 and the Twitter share helper.
        getGamesClient().a(request, response, data);
        getUiHelper().onActivityResult(request, response,
                data);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.badlogic.gdx.backends.android.AndroidApplicationConfiguration config = new com.badlogic.gdx.backends.android.AndroidApplicationConfiguration();
        // This stores the AdController only. getGamesClient() still reads the adHandler field.
        setGamesClient(new AdController(this,
                new BallBounceGame(this), config,
                getResources().getString(R.string.banner_ad_unit_id),
                getResources().getString(R.string.interstitial),
                getResources().getString(R.string.testDevice)));
        setUiHelper(new TwitterShare(EncodedStrings.getFirstBlob(),
                EncodedStrings.getSecondBlob(), this));

        // adHandler is unset on a fresh instance, so this creates the a_2. It has to exist before
        // the call below.
        if (getGamesClient() == null) {
            setAdHandler(new a_2(this, 1));
        }

        getGamesClient().a((c_2) this);
    }

    @Override
    public void onDestroy() {
        // Banner teardown and pause run before super. Resume runs after super.
        getAdHandler().destroyBanner();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        getAdHandler().pauseBanner();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        getAdHandler().resumeBanner();
    }

    @Override
    public void onStart() {
        super.onStart();
        getGamesClient().a((Activity) this);
    }

    @Override
    public void onStop() {
        super.onStop();
        getGamesClient().e();
    }

    public a_2 getGamesClient() {
        return adHandler;
    }

    @Override
    public void showBanner() {
        getAdHandler().showBanner();
    }

    @Override
    public void hideBanner() {
        getAdHandler().hideBanner();
    }

    @Override
    public void showInterstitial() {
        getAdHandler().showInterstitial();
    }

    @Override
    public void showLeaderboard() {
        // When c() is false and d() is true, nothing happens.
        if (getGamesClient().c()) {
            // Request code 100 comes back through onActivityResult.
            startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getGamesClient().b(),
                    "LEADERBOARD_ID"), 100);
        } else if (!getGamesClient().d()) {
            signIn();
        }
    }

    @Override
    public boolean isSignedIn() {
        return getGamesClient().c();
    }

    @Override
    public void signIn() {
        // Sign-in is posted to the UI thread. Any exception from posting is dropped.
        try {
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
        return getUiHelper().isTwitterInstalled();
    }

    @Override
    public boolean isShared() {
        return getUiHelper().isShared();
    }

}
