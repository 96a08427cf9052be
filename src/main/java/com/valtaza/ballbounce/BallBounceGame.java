/*
 * Game entry point that holds the shared game objects. create builds the assets, the level path
 * scheme and the saved-progress store, then shows a CryptoScreen, which is given this game and can
 * read those objects through the getters. The platform object comes in through the constructor and
 * is returned by getPlatform().
 */
package com.valtaza.ballbounce;

import app.core.GameUtils;
import app.core.MainGame;
import app.data.assets.AssetPaths;
import app.ui.resolution.ScreenSizes;
import app.ads.facade.AdsFacade;
import app.support.files.data.codec.StringDecoder;

import com.valtaza.ballbounce.assets.Assets;
import com.valtaza.ballbounce.prefs.GamePreferences;
import com.valtaza.ballbounce.screen.CryptoScreen;
import com.valtaza.ballbounce.strings.EncodedStrings;

public class BallBounceGame extends MainGame
{
	/**
	 * MEDIUM's coordinates are cast to int, so any fraction is dropped.
	 */
	public static final int screenWidth = (int) ScreenSizes.MEDIUM.x;
	public static final int screenHeight = (int) ScreenSizes.MEDIUM.y;
	private Assets assets;
	private AssetPaths levelSet;
	private GamePreferences preferences;
	private AdsFacade platform;


    public BallBounceGame(AdsFacade platform) {
        this.platform = platform;
    }

    @Override
    public void create () 
	{
		super.create();
		StringDecoder.decode(EncodedStrings.getThirdBlob());
		assets = new Assets();
		levelSet = new AssetPaths(".tmx", "MyLevel", "MyEpisode", "MyLevel", new String[]{"", "Medium", "Hard"}, new String[]{"Original", "Water"});
		// The progress store gets the level scheme, a version string and two int arrays. Each
		// array has two elements, the same count as the second string array given to AssetPaths.
		preferences = new GamePreferences(levelSet, "1.0.0", new int[]{11, 11}, new int[] {0, 0});
		// Create our game screens
		setScreen(new CryptoScreen(this));

		GameUtils.app.log("Warning", "Application in debug mode");
	}

    public void setAssets(Assets assets) {
        this.assets = assets;
    }

    public void setPreferences(GamePreferences preferences) {
        this.preferences = preferences;
    }

    public void setPlatform(AdsFacade platform) {
        this.platform = platform;
    }

    public void setLevelSet(AssetPaths levelSet) {
        this.levelSet = levelSet;
    }

	@Override
	public void dispose () 
	{
		super.dispose();
		
		// assets is set in create, so disposing a game whose create never ran throws a
		// NullPointerException.
		assets.dispose();
	}

    public AdsFacade getPlatform() {
        return platform;
    }

    public Assets getAssets() {
        return assets;
    }

    public AssetPaths getLevelSet() {
        return levelSet;
    }

    public GamePreferences getProgress() {
        return preferences;
    }
}
