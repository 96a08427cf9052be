/*
 * Drives the menu flow and the in-level overlays. It builds four UI stages (intro, episode page,
 * level panel and play menu), passes input to all of them through the multiplexer, and attaches a
 * listener from this package to each button. Most listeners only start animations. The update
 * method for each state advances the stages, and when every animation a transition waits on
 * reports done, it ends those animations and switches the screen's ScreenState. The render methods
 * draw the same stages that the matching update advances.
 */
package com.valtaza.ballbounce.control.game;

import app.geom.math.MathClamp;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.utils.Disposable;
import com.valtaza.ballbounce.episodes.EpisodePage;
import com.valtaza.ballbounce.intro.IntroStage;
import com.valtaza.ballbounce.menu.MenuStage;
import com.valtaza.ballbounce.stageselect.StageSelectPanel;
import com.valtaza.ballbounce.screen.PlayScreen;

public class GameController extends InputMultiplexer implements Disposable {

	/**
	 * The four stages are built once in the constructor and kept until dispose; every listener
	 * reaches these same instances through the getters.
	 */
	private EpisodePage episode;
	private IntroStage intro;
	private StageSelectPanel level;
	private MenuStage play;
	/**
	 * The owning screen supplies the camera, batch, assets, progress and platform, and holds the
	 * ScreenState that the update methods switch.
	 */
	private PlayScreen screen;

	/**
	 * Order matters here: the screen is set first because every stage is built from its HUD camera
	 * and the game's batch and assets, and the stages must exist before they are added as
	 * processors or before any bind method looks up their buttons.
	 */
	public GameController(PlayScreen screen) {
		
		setScreen(screen);
		
		setIntro(new IntroStage(getScreen().getHudCamera(), 
				getScreen().getGame().getBatch(), 
				getScreen().getGame().getAssets()));
		setEpisode(new EpisodePage(getScreen().getHudCamera(), 
				getScreen().getGame().getBatch(), 
				getScreen().getGame().getAssets(),
				getScreen().getGame().getProgress(), 
				new HitListener(this)));
		setLevel(new StageSelectPanel(getScreen().getHudCamera(), 
				getScreen().getGame().getBatch(), 
				getScreen().getGame().getAssets(),
				getScreen().getGame().getProgress(), 
				new LevelHitListener(this)));
		setPlay(new MenuStage(getScreen().getHudCamera(), 
				getScreen().getGame().getBatch(), 
				getScreen().getGame().getAssets(),
				getScreen().getGame().getProgress()));

		// The multiplexer offers each event to the processors in the order they were added, so the
		// intro sees it first.
		addProcessor(getIntro());
		addProcessor(getEpisode());
		addProcessor(getLevel());
		addProcessor(getPlay());
		
		// The sound listeners are bound before the action listeners, so on each button the
		// click-sound listener is registered ahead of the one that acts.
		bindSoundListeners();
		bindIntroListeners();
		bindEpisodeListeners();
		bindLevelSelectListeners();
		bindPlayListeners();
		
		// The banner is shown at startup; updatePlay hides it once a level has faded in and shows
		// it again on the way back to the level panel.
		getScreen().getGame().getPlatform().showBanner();
	}

	public PlayScreen getScreen() {
		return screen;
	}
	
	/**
	 * Advances intro and episode only; the switch to EPISODE waits until the intro's slide to the
	 * episodes and the page's slide in from the right have finished, so it never fires
	 * mid-animation.
	 */
	public void updateIntro(float delta){
		getIntro().act(delta);
		getEpisode().act(delta);
		
		if(getIntro().isToEpisodesSlideDone() &&
			getEpisode().isInFromRightSlideDone()){
			getIntro().endToEpisodesSlideAndStopBall();
			getEpisode().endInFromRightSlide();
			getScreen().setState(ScreenState.EPISODE);
		}
	}

	public void setEpisode(EpisodePage episode) {
		this.episode = episode;
	}

	public void setIntro(IntroStage intro) {
		this.intro = intro;
	}

	public void setLevel(StageSelectPanel level) {
		this.level = level;
	}

	public void setPlay(MenuStage play) {
		this.play = play;
	}

	public void setScreen(PlayScreen screen) {
		this.screen = screen;
	}

	/**
	 * Passes one flag to all four stages; the screen state is left as it is.
	 */
	public void setPaused(boolean paused){
		
		getIntro().setPaused(paused);
		getEpisode().setPaused(paused);
		getLevel().setPaused(paused);
		getPlay().setPaused(paused);
	}

	public IntroStage getIntro() {
		return intro;
	}
	
	/**
	 * Two guarded transitions; each ends its own slide first so the transition runs once
	 * rather than every frame.
	 */
	public void updateEpisode(float delta){
		getIntro().act(delta);
		getEpisode().act(delta);
		getLevel().act(delta);
		
		// This is the way back to the intro: both slides started by EpisodeClickListener must be
		// done.
		if(getIntro().isFromEpisodesSlideDone() &&
			getEpisode().isOutToRightSlideDone()){
			getIntro().endFromEpisodesSlideAndEnable();
			getEpisode().endOutToRightSlide(getScreen().getGame().getAssets());
			getScreen().setState(ScreenState.INTRO);
		}
		
		// Going to LEVEL needs three conditions at once: the intro's slide to the levels, the
		// page's slide out to the left and the level panel's slide-in all done.
		if(getIntro().isToLevelsSlideDone() &&
		   getEpisode().isOutToLeftSlideDone() &&
			getLevel().isSlideInDone()){
			getIntro().endToLevelsSlide();
			getEpisode().endOutToLeftSlide(getScreen().getGame().getAssets());
			getLevel().endSlideIn();
			getScreen().setState(ScreenState.LEVEL);
		}
	}

	public EpisodePage getEpisode() {
		return episode;
	}
	
	/**
	 * The two shade fades are checked without other animation guards, so they act on the first
	 * frame they are done.
	 */
	public void updateLevel(float delta){
		getIntro().act(delta);
		getEpisode().act(delta);
		getLevel().act(delta);
		
		// This is the way back from the level panel: all three slides started by
		// LevelClickListener must be done before the state returns to EPISODE.
		if(getIntro().isBackToEpisodesSlideDone() &&
			getEpisode().isInFromLeftSlideDone() &&
			getLevel().isSlideOutDone()){
			getIntro().endBackToEpisodesSlide();
			getEpisode().endInFromLeftSlide();
			getLevel().endSlideOut(getScreen().getGame().getAssets());
			getScreen().setState(ScreenState.EPISODE);
		}
		
		// Once the shade has faded in, the level panel's layout is reset before the play stage
		// starts its own fade-in.
		if(getIntro().isShadeFadeInDone()){
			getIntro().endShadeFadeIn();
			getLevel().resetLayout(getScreen().getGame().getAssets());
			getPlay().startFadeInToPlay();
			getScreen().setState(ScreenState.PLAY);
		}
		
		// The shade fade-out is started by updatePlay when a level is left for the level panel;
		// once it is done, the level buttons slide back in.
		if(getIntro().isShadeFadeOutDone()){
			getIntro().endShadeFadeOut();
			getLevel().slideButtonsIn();
		}
	}

	public StageSelectPanel getLevel() {
		return level;
	}
	
	/**
	 * Sets the HUD bar, advances only the play stage, runs the end-of-run block, then ends each
	 * play-stage fade that is done and acts on it. When several power-ups are on, gravity wins
	 * over speed and speed over jump; for example, with gravity and speed both on, the bar shows
	 * the gravity reservoir's empty ratio.
	 */
	public void updatePlay(float delta){
		// The HUD bar shows the value of whichever power-up is active
		if(getScreen().getLevel().getBall().isGravityReversed()){
			getPlay().getHud().setValue(getScreen().getLevel().getBall().getGravityReservoir().getEmptyRatio());
		}else if(getScreen().getLevel().getBall().isSpeedPowerOn()){
			getPlay().getHud().setValue(getScreen().getLevel().getBall().getSpeedReservoir().getEmptyRatio());
		}else if(getScreen().getLevel().getBall().isJumpPowerOn()){
			getPlay().getHud().setValue(getScreen().getLevel().getBall().getJumpPowerReservoir().getEmptyRatio());
		}else{
			getPlay().getHud().setValue(0);
		}
		getPlay().act(delta);
		// The lock is set as soon as this block runs, so a ball that stays finished over many
		// frames runs it once; ShareCallback clears the lock to allow another run.
		if(getScreen().getLevel().getBall().isFinished() &&
				 !getPlay().isLocked()){
				getPlay().setLocked(true);
				getPlay().disableControls();
				// Lives above zero takes the rating and leaderboard path; zero or fewer lives only
				// prepares an ad and fades the purchase dialog in.
				if(getScreen().getLevel().getBall().getProgress().getLives() > 0){
					getScreen().getGame().getPlatform().showInterstitial();
					// Rating only ever rises here. Stars come from 3 minus deaths clamped to
					// 1..3, e.g. 0 deaths give 3, 1 death gives 2, 5 deaths give 1.
					if(getScreen().getGame().getProgress().getEpisode().getRating() < 
						MathClamp.clampInt(3 - getScreen().getLevel().getBall().getProgress().getDeaths(), 1, 3)){
						getScreen().getGame().getProgress().getEpisode().setRating(
						MathClamp.clampInt(3 - getScreen().getLevel().getBall().getProgress().getDeaths(), 1, 3));
					}
					// The level's best score is raised to this score on the first difficulty, and
					// never lowered.
					if(getScreen().getGame().getProgress().getEpisode().getDifficulty() == 0 &&
					   getScreen().getGame().getProgress().getEpisode().getCurrentScore() < 
					   getScreen().getLevel().getBall().getProgress().getScore()){
						getScreen().getGame().getProgress().getEpisode().setCurrentScore(
								getScreen().getLevel().getBall().getProgress().getScore());
					}
					// The next level is unlocked whenever one exists, whatever the difficulty or
					// star count.
					if(getScreen().getGame().getProgress().getEpisode().hasNextLevel()){
						getScreen().getGame().getProgress().getEpisode().unlockNextLevel();
					}
					if(getScreen().getGame().getPlatform().isSignedIn()){
						if(getScreen().getGame().getProgress().getEpisode().getDifficulty() == 0){
						}
						// The episode's total stars are submitted, not this run's score, and only
						// while the player is signed in.
						getScreen().getGame().getPlatform().submitScore(getScreen().getGame().getProgress().getEpisode().getTotalStars());
					}
					// The dialog shows this run's score and the same clamped star count used for
					// the rating.
					getPlay().getCompleteDialog().setTargetScore(getScreen().getLevel().getBall().getProgress().getScore());
					getPlay().getCompleteDialog().setStars(MathClamp.clampInt(3 - getScreen().getLevel().getBall().getProgress().getDeaths(), 1, 3));
					getPlay().startCompleteDialogFadeIn();
				}else{
					// With no lives left, an interstitial is still shown. The purchase dialog's
					// yes button then starts a share that can restore lives, as handled in
					// ShareCallback.
					getScreen().getGame().getPlatform().showInterstitial();
					getPlay().startPurchaseDialogFadeIn();
				}
				// The overlay fades in on both paths.
				getPlay().startOverlayFadeIn();
			}
		// Each finished fade is consumed by ending it, so its action runs only once per
		// start.
		if(getPlay().isFadeOutToLevelsDone()){
			getIntro().startShadeFadeOut();
			getLevel().refreshLevels(getScreen().getGame().getAssets(), getScreen().getGame().getProgress());
			getPlay().endFadeOutToLevels();
			getPlay().endOverlayFadeIn();
			getPlay().endPauseMenuFadeIn();
			getScreen().setState(ScreenState.LEVEL);
			getScreen().getGame().getPlatform().showBanner();
		}
		// The banner is hidden only once the level has fully faded in.
		if(getPlay().isFadeInToPlayDone()){
			getPlay().endFadeInToPlay();
			getScreen().getGame().getPlatform().hideBanner();
		}
		// For a restart, the level is reloaded while the screen is faded out, and then a fade back
		// in starts. LifeListener relies on this: it advances progress first, so this reload loads
		// the next level.
		if(getPlay().isFadeOutToRestartDone()){
			getScreen().loadLevel();
			getPlay().endFadeOutToRestart();
			getPlay().endOverlayFadeIn();
			getPlay().endPauseMenuFadeIn();
			getPlay().startFadeInAfterRestart();
		}
		if(getPlay().isFadeInAfterRestartDone()){
			getPlay().endFadeInAfterRestart();
		}
		// The checks from here on only end fades that are done, with no further action.
		if(getPlay().isOverlayFadeInDone()){
			getPlay().endOverlayFadeIn();
		}
		if(getPlay().isOverlayFadeOutDone()){
			getPlay().endOverlayFadeOut();
		}
		if(getPlay().isPauseMenuFadeInDone()){
			getPlay().endPauseMenuFadeIn();
		}
		if(getPlay().isPauseMenuFadeOutDone()){
			getPlay().endPauseMenuFadeOut();
		}
		if(getPlay().isPurchaseDialogFadeInDone()){
			getPlay().endPurchaseDialogFadeIn();
		}
		if(getPlay().isPurchaseDialogFadeOutDone()){
			getPlay().endPurchaseDialogFadeOut();
		}
		if(getPlay().isFailedDialogFadeInDone()){
			getPlay().endFailedDialogFadeIn();
		}
		if(getPlay().isFailedDialogFadeOutDone()){
			getPlay().endFailedDialogFadeOut();
		}
		if(getPlay().isCompleteDialogFadeInDone()){
			getPlay().endCompleteDialogFadeIn();
		}
		if(getPlay().isCompleteDialogFadeOutDone()){
			getPlay().endCompleteDialogFadeOut();
		}
		if(getPlay().isFinishedDialogFadeInDone()){
			getPlay().endFinishedDialogFadeIn();
		}
		if(getPlay().isFinishedDialogFadeOutDone()){
			getPlay().endFinishedDialogFadeOut();
		}
	}

	public MenuStage getPlay() {
		return play;
	}
	
	@Override
	public void dispose(){
		// Each stage is disposed here, so the controller must not be used after this call.
		getIntro().dispose();
		getEpisode().dispose();
		getLevel().dispose();
		getPlay().dispose();
	}
	
	/**
	 * One shared SoundCheckListener goes on every button below. Episode and level selections are
	 * not buttons here, so HitListener and LevelHitListener play the sound themselves.
	 */
	public void bindSoundListeners(){
		SoundCheckListener soundListener = new SoundCheckListener(this);
		
		getIntro().getPlayButton().addListener(soundListener);
		getIntro().getLeaderboardButton().addListener(soundListener);
		getIntro().getRateButton().addListener(soundListener);
		
		getEpisode().getBackButton().addListener(soundListener);
		getEpisode().getRestoreButton().addListener(soundListener);
		getEpisode().getUnlockButton().addListener(soundListener);
		
		getLevel().getBackButton().addListener(soundListener);
		getLevel().getDifficultyPanel().getEasyButton().addListener(soundListener);
		getLevel().getDifficultyPanel().getMediumButton().addListener(soundListener);
		getLevel().getDifficultyPanel().getHardButton().addListener(soundListener);
		
		getPlay().getHud().getPauseButton().addListener(soundListener);
		getPlay().getPauseMenu().getResumeButton().addListener(soundListener);
		getPlay().getPauseMenu().getRestartButton().addListener(soundListener);
		getPlay().getPauseMenu().getSoundButton().addListener(soundListener);
		getPlay().getPauseMenu().getMenuButton().addListener(soundListener);
		getPlay().getPurchaseDialog().getCancelButton().addListener(soundListener);
		getPlay().getPurchaseDialog().getYesButton().addListener(soundListener);
		getPlay().getFailedDialog().getMenuButton().addListener(soundListener);
		getPlay().getFailedDialog().getRetryButton().addListener(soundListener);
		getPlay().getCompleteDialog().getMenuButton().addListener(soundListener);
		getPlay().getCompleteDialog().getRetryButton().addListener(soundListener);
		getPlay().getCompleteDialog().getNextButton().addListener(soundListener);
		getPlay().getFinishedDialog().getOkButton().addListener(soundListener);
	}
	
	/**
	 * The play button slides to the episodes, the leaderboard button goes to MusicListener, and
	 * the rate button goes to PauseClickListener, which opens the store page.
	 */
	public void bindIntroListeners(){
		getIntro().getPlayButton().addListener(new IntroContinueListener(this));
		getIntro().getLeaderboardButton().addListener(new MusicListener(this));
		getIntro().getRateButton().addListener(new PauseClickListener(this));
	}
	
	/**
	 * The back button slides back to the intro; the unlock and restore buttons change the lock
	 * data in progress and refresh the episode list.
	 */
	public void bindEpisodeListeners(){
		getEpisode().getBackButton().addListener(new EpisodeClickListener(this));
		
		getEpisode().getUnlockButton().addListener(new PlayerTapListener(this));
		
		getEpisode().getRestoreButton().addListener(new PlayerReleaseListener(this));
	}
	
	/**
	 * Each difficulty button sets its difficulty only when getUnlockedDifficulties allows it, then
	 * refreshes the level grid.
	 */
	public void bindLevelSelectListeners(){
		getLevel().getBackButton().addListener(new LevelClickListener(this));
		getLevel().getDifficultyPanel().getEasyButton().addListener(new ScoreDownListener(this));
		getLevel().getDifficultyPanel().getMediumButton().addListener(new ScoreMidListener(this));
		getLevel().getDifficultyPanel().getHardButton().addListener(new ScoreUpListener(this));
	}
	
	public void bindPlayListeners(){
		bindPauseMenuListeners();
		bindPurchaseDialogListeners();
		bindFailedDialogListeners();
		bindCompleteDialogListeners();
		bindFinishedDialogListeners();
	}
	
	/**
	 * The HUD pause button fades the pause menu in through ResumeListener; the menu's resume
	 * button fades it out through RestartListener, and the restart and menu buttons may ask for
	 * confirmation on Android.
	 */
	public void bindPauseMenuListeners(){
		getPlay().getHud().getPauseButton().addListener(new ResumeListener(this));
		getPlay().getPauseMenu().getResumeButton().addListener(new RestartListener(this));
		getPlay().getPauseMenu().getRestartButton().addListener(new RestartClickListener(this));
		getPlay().getPauseMenu().getSoundButton().addListener(new SoundToggleListener(this));
		getPlay().getPauseMenu().getMenuButton().addListener(new ExitClickListener(this));
	}
	
	/**
	 * Yes starts a share through ShareClickListener; cancel swaps the purchase dialog for the
	 * failed dialog.
	 */
	public void bindPurchaseDialogListeners(){
		getPlay().getPurchaseDialog().getYesButton().addListener(new ShareClickListener(this));
		getPlay().getPurchaseDialog().getCancelButton().addListener(new MenuResumeListener(this));
	}
	
	/**
	 * The failed dialog's menu button fades to the level panel, and its retry button restarts the
	 * level.
	 */
	public void bindFailedDialogListeners(){
		getPlay().getFailedDialog().getMenuButton().addListener(new NextLevelListener(this));
		getPlay().getFailedDialog().getRetryButton().addListener(new EpisodeNextListener(this));
	}
	
	/**
	 * On the complete dialog, menu fades to the levels, retry restarts the current level, and next
	 * either advances a level or shows the finished dialog.
	 */
	public void bindCompleteDialogListeners(){
		getPlay().getCompleteDialog().getMenuButton().addListener(new MenuLevelListener(this));
		getPlay().getCompleteDialog().getRetryButton().addListener(new MenuEpisodeListener(this));
		getPlay().getCompleteDialog().getNextButton().addListener(new LifeListener(this));
	}
	
	public void bindFinishedDialogListeners(){
		getPlay().getFinishedDialog().getOkButton().addListener(new GameOverListener(this));
	}

	/**
	 * Unlike showEpisodeScreen and showLevelScreen, this leaves the level panel as it is.
	 */
	public void resetScreens() {
		getEpisode().reset();
		getIntro().reset();
	}

	public void showEpisodeScreen() {
		getEpisode().reset();
		getLevel().reset();
		getIntro().reset();
	}

	public void showLevelScreen() {
		getEpisode().reset();
		getLevel().reset();
		getIntro().reset();
	}

	public void hidePlayScreen() {
		getPlay().resetLayout();
	}

	public void setDebug(boolean debug) {
		getIntro().setDebugAll(debug);
		getEpisode().setDebugAll(debug);
		getLevel().setDebugAll(debug);
		getPlay().setDebugAll(debug);
	}

	/**
	 * Each state draws the stages its update advances; the intro goes last, since its shade covers
	 * the others when a level fades in or out.
	 */
	public void renderIntro() {
		getEpisode().draw();
		getIntro().draw();
	}

	/**
	 * EPISODE also draws the level panel, since the panel's slide-in runs in this state.
	 */
	public void renderEpisode() {
		getEpisode().draw();
		getLevel().draw();
		getIntro().draw();
	}

	/**
	 * LEVEL uses the same three stages, in the same order, as EPISODE.
	 */
	public void renderLevel() {
		renderEpisode();
	}

	/**
	 * In PLAY only the play stage is drawn by the controller; the intro and its shade are not.
	 */
	public void renderPlay() {
		getPlay().draw();
	}
}
