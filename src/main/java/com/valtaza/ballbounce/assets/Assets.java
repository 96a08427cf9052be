/*
 * Loads and holds the game's textures, fonts, skin and sounds in two stages. The constructor picks
 * a resolution scale from 1 to 4, which fixes the skin folder and every font size.
 * loadSplashAssets then queues the atlases, the skin and three TrueType fonts on this object
 * through AssetLoading, and builds the splash images and two extra fonts directly. loadGameAssets
 * reads the queued assets back by the same paths and cuts named regions from the two atlases.
 * disposeSplashAssets frees the splash images on their own, and dispose releases the two directly
 * built fonts after the superclass.
 */
package com.valtaza.ballbounce.assets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import app.core.GameUtils;
import app.geom.math.MathClamp;
import app.graphics.effects.FrameRegion;
import app.graphics.effects.TimedAnimation;
import app.widgets.ToggleActor;
import app.wrappers.DelegatingSource;
import app.base.extras.text.fonts.params.FontParameters;
import app.base.loading.assets.manager.helpers.AssetLoading;
import app.base.loading.assets.manager.loaders.fonts.FontGenerator;
import app.base.loading.assets.manager.loaders.fonts.FontLoadParameter;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGeneratorLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;

public class Assets extends ToggleActor
{
	// Assets
	//--- Textures
	public TextureRegion splashLogo;
	public TextureRegion splashLabel;
	/**
	 * Filled by loadSplashAssets from separate image files, not from an atlas, and freed only by
	 * disposeSplashAssets.
	 */
	public TextureRegion[] splashLetters;
	public TextureRegion ballSmall;
	public TextureRegion ballBig;
	public TextureRegion ballPop;
	public TextureRegion thorn;
	public TextureRegion dynThorn;
	public TextureRegion life;
	public TextureRegion checkpoint;
	public TextureRegion checkpointCaught;
	public TextureRegion ringSmallTop;
	public TextureRegion ringSmallBottom;
	public TextureRegion ringSmallCaughtTop;
	public TextureRegion ringSmallCaughtBottom;
	public TextureRegion ringBigTop;
	public TextureRegion ringBigBottom;
	public TextureRegion ringBigCaughtTop;
	public TextureRegion ringBigCaughtBottom;
	public TimedAnimation portalAnimation;
	public TextureRegion pumper;
	public TextureRegion deflater;
	public TextureRegion powerSpeed;
	public TextureRegion powerJump;
	public TextureRegion powerGravity;
	
	// Resolution
	private String skinAtlasPath;
	private String skinJsonPath;
	/**
	 * One of 1 to 4, set by chooseResolution; the skin folder name and every font pixel size below
	 * are derived from it.
	 */
	public int resolutionScale;
	
	// Assets
	public TextureAtlas atlasLinear;
	public TextureAtlas atlasNearest;
	public TextureAtlas atlasSkin;
	public Skin skin;
	public BitmapFont fontAlegre;
	public BitmapFont fontBoris;
	public BitmapFont fontNokia;
	public BitmapFont fontSmall;
	public BitmapFont fontLarge;
	public DelegatingSource soundButtonEffect;
	public DelegatingSource soundCharacterPop;
	public DelegatingSource soundPickupItem;
	public DelegatingSource soundPickupObstacle;
	
	// Paths
	private final String atlasLinearPath = "MyGraphic/MyAtlas/MyFilterLinear/atlas.atlas";
	private final String atlasNearestPath = "MyGraphic/MyAtlas/MyFilterNearest/atlas.atlas";
	private final String fontAlegrePath = "MyFont/MyFontAlegre.ttf";
	private final String fontBorisPath = "MyFont/MyFontBorisBlack.ttf";
	private final String fontNokiaPath = "MyFont/MyFontNokiaOriginal.ttf";
	private final String buttonSoundPath = "MySound/MyButtonEffect.mp3";
	private final String popSoundPath = "MySound/MyCharacterPop.mp3";
	private final String pickupItemSoundPath = "MySound/MyPickupItem.mp3";
	private final String pickupObstacleSoundPath = "MySound/MyPickupObstacle.mp3";
	
	public Assets()
	{
		// Runs before any load call so that skinAtlasPath and skinJsonPath are set when
		// loadSplashAssets queues them.
		chooseResolution();
	}
	
	public void chooseResolution()
	{
		// Tries 4, then 3, then 2 and keeps the first scale for which fitsScreenScaled accepts the
		// 570 by 320 size; a screen that passes none still gets 1.
		if (GameUtils.fitsScreenScaled(570, 320, 4))
			resolutionScale = 4;
		else if (GameUtils.fitsScreenScaled(570, 320, 3))
			resolutionScale = 3;
		else if (GameUtils.fitsScreenScaled(570, 320, 2))
			resolutionScale = 2;
		else
			resolutionScale = 1;
		
		// Calling chooseResolution again between the two load methods would change these paths, so
		// loadGameAssets would look up skin paths other than the ones that were queued.
		skinAtlasPath = "MyGraphic/MySkin/MyResolution" + resolutionScale + "/skin.atlas";
		skinJsonPath = "MyGraphic/MySkin/MyResolution" + resolutionScale + "/skin.json";
	}
	
	@Override
	public void dispose()
	{
		// fontSmall and fontLarge are built by FontGenerator outside the loading calls, so they
		// are released here by hand; both are null if loadSplashAssets never ran, and this call
		// would then throw.
		super.dispose();
		fontSmall.dispose();
		fontLarge.dispose();
	}
	
	public void loadSplashAssets()
	{
		// The FreeType generator loader is registered before any font is queued, with internal
		// file resolution.
		setLoader(FreeTypeFontGenerator.class, new FreeTypeFontGeneratorLoader(new InternalFileHandleResolver()));
		AssetLoading.loadAtlases(this, new String[] { atlasLinearPath, atlasNearestPath, skinAtlasPath });
		AssetLoading.loadSkin(this, skinJsonPath);
		// Sizes scale with resolutionScale: at scale 3 the first font asks for 96 and the third
		// for 54, and the second passes 84 (28 * 3) through MathClamp.minInt with 99. The third
		// also gets 1 * resolutionScale and Color.BLACK. The entries are in the same order as the
		// font paths on the next call, so keep the two arrays in step.
		FontLoadParameter[] params = new FontLoadParameter[]{new FontLoadParameter(new FontParameters(32 * resolutionScale, Color.BLACK, 0, 0, false, TextureFilter.Linear, TextureFilter.Linear)),
		                     new FontLoadParameter(new FontParameters(MathClamp.minInt(28 * resolutionScale, 99), Color.WHITE, 0, 0, false, TextureFilter.Linear, TextureFilter.Linear)),
		                     new FontLoadParameter(new FontParameters(18 * resolutionScale, Color.WHITE, 0, 1 * resolutionScale, Color.BLACK, 0, 0, false, TextureFilter.Linear, TextureFilter.Linear))};
		AssetLoading.loadFonts(this, new String[] { fontAlegrePath, fontBorisPath, fontNokiaPath }, params);
		
		// Both fonts come from the Alegre file at 24 and 48 times the scale, e.g. 72 and 144 at
		// scale 3, and are ready as soon as this method returns.
		fontSmall = FontGenerator.generate(GameUtils.files.internal(fontAlegrePath), new FontParameters(24 * resolutionScale, Color.WHITE, 0, 0, false, TextureFilter.Linear, TextureFilter.Linear));
		fontLarge = FontGenerator.generate(GameUtils.files.internal(fontAlegrePath), new FontParameters(48 * resolutionScale, Color.RED, 0, 0, false, TextureFilter.Linear, TextureFilter.Linear));
		
		splashLogo = FrameRegion.loadRegion(GameUtils.files.internal("MyGraphic/MySplash/MySplashLogo.png"));
		splashLabel = FrameRegion.loadRegion(GameUtils.files.internal("MyGraphic/MySplash/MySplashLabel.png"));
		// The splash images are loaded directly, so they can be shown before the queued assets are
		// read back.
		splashLetters = FrameRegion.loadFrames(".png", "MyGraphic/MySplash/MyFontSplashLetter", "GENICO");
	}
	
	/**
	 * Reads back by path the assets queued in loadSplashAssets, so that method must have run
	 * first; every region below also depends on the atlases fetched here.
	 */
	public void loadGameAssets()
	{
		atlasLinear = AssetLoading.getAtlas(this, atlasLinearPath);
		atlasNearest = AssetLoading.getAtlas(this, atlasNearestPath);
		atlasSkin = AssetLoading.getAtlas(this, skinAtlasPath);
		skin = AssetLoading.getSkin(this, skinJsonPath);
		fontAlegre = AssetLoading.getFont(this, fontAlegrePath);
		fontBoris = AssetLoading.getFont(this, fontBorisPath);
		fontNokia = AssetLoading.getFont(this, fontNokiaPath);
		// Sounds bypass the loading queue: each is created directly from GameUtils.audio and
		// wrapped in a DelegatingSource.
		soundButtonEffect = new DelegatingSource(GameUtils.audio.newSound(GameUtils.files.internal(buttonSoundPath)));
		soundCharacterPop = new DelegatingSource(GameUtils.audio.newSound(GameUtils.files.internal(popSoundPath)));
		soundPickupItem = new DelegatingSource(GameUtils.audio.newSound(GameUtils.files.internal(pickupItemSoundPath)));
		soundPickupObstacle = new DelegatingSource(GameUtils.audio.newSound(GameUtils.files.internal(pickupObstacleSoundPath)));
		
		// Region names must match the atlas entries exactly, including the _catched suffixes;
		// TextureAtlas.findRegion returns null for an unknown name, and that only shows later when
		// the region is drawn or measured.
		ballSmall = atlasLinear.findRegion("ball_small");
		ballBig = atlasLinear.findRegion("ball_big");
		ballPop = atlasLinear.findRegion("ball_pop");
		thorn = atlasLinear.findRegion("thorn");
		dynThorn = atlasLinear.findRegion("dyn_thorn");
		life = atlasLinear.findRegion("life");
		checkpoint = atlasLinear.findRegion("checkpoint");
		checkpointCaught = atlasLinear.findRegion("checkpoint_catched");
		// The eight ring halves are the only regions taken from atlasNearest; all the others come
		// from atlasLinear.
		ringSmallTop = atlasNearest.findRegion("ring_small_top");
		ringSmallBottom = atlasNearest.findRegion("ring_small_bottom");
		ringSmallCaughtTop = atlasNearest.findRegion("ring_small_catched_top");
		ringSmallCaughtBottom = atlasNearest.findRegion("ring_small_catched_bottom");
		ringBigTop = atlasNearest.findRegion("ring_big_top");
		ringBigBottom = atlasNearest.findRegion("ring_big_bottom");
		ringBigCaughtTop = atlasNearest.findRegion("ring_big_catched_top");
		ringBigCaughtBottom = atlasNearest.findRegion("ring_big_catched_bottom");
		// Twelve frames in numbered order with 0.10f passed first; libGDX PlayMode.NORMAL plays
		// the sequence once without looping.
		portalAnimation = new TimedAnimation(0.10f, new TextureRegion[] { atlasLinear.findRegion("portal_animation_1_"),
				                                                           atlasLinear.findRegion("portal_animation_2_"),
				                                                           atlasLinear.findRegion("portal_animation_3_"),
				                                                           atlasLinear.findRegion("portal_animation_4_"),
				                                                           atlasLinear.findRegion("portal_animation_5_"),
				                                                           atlasLinear.findRegion("portal_animation_6_"),
				                                                           atlasLinear.findRegion("portal_animation_7_"),
				                                                           atlasLinear.findRegion("portal_animation_8_"),
				                                                           atlasLinear.findRegion("portal_animation_9_"),
				                                                           atlasLinear.findRegion("portal_animation_10_"),
				                                                           atlasLinear.findRegion("portal_animation_11_"),
				                                                           atlasLinear.findRegion("portal_animation_12_") }, PlayMode.NORMAL);
		
		pumper = atlasLinear.findRegion("pumper");
		deflater = atlasLinear.findRegion("deflater");
		powerSpeed = atlasLinear.findRegion("power_speed");
		powerJump = atlasLinear.findRegion("power_jump");
		powerGravity = atlasLinear.findRegion("power_gravity");
		
		// Texture.setAssetManager lets libGDX reload managed textures through this object after
		// the GL context is lost.
		Texture.setAssetManager(this);
		
		// Enabled only after every field above has been assigned.
		setEnabled(true);
	}
	
	/**
	 * Frees only the three splash fields; they stay set afterwards, so they must not be drawn once
	 * this has run.
	 */
	public void disposeSplashAssets()
	{
		FrameRegion.disposeRegion(splashLogo);
		FrameRegion.disposeRegion(splashLabel);
		FrameRegion.disposeAll(splashLetters);
	}
}
