package com.valtaza.ballbounce.control.game;

import app.geom.math.MathClamp;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.utils.Disposable;
import com.valtaza.ballbounce.episodes.EpisodePage;
import com.valtaza.ballbounce.intro.IntroStage;
import com.valtaza.ballbounce.menu.MenuStage;
import com.valtaza.ballbounce.stageselect.StageSelectPanel;
import com.valtaza.ballbounce.screen.PlayScreen;

/**
 * Routes input to the four stages in the order they are added, and owns them, so dispose releases
 * all four together.
 */
public class GameController extends InputMultiplexer implements Disposable {

	private EpisodePage episode;
	private IntroStage intro;
	private StageSelectPanel level;
	private MenuStage play;
	private PlayScreen game;

	public GameController(PlayScreen game) {
		
		setGame(game);
		
		// The four stages must exist before the processors and listeners below are wired, since
		// every bind method reaches into them.
		setIntro(new IntroStage(getGame().getHudCamera(), 
				getGame().getGame().getBatch(), 
				getGame().getGame().getAssets()));
		setEpisode(new EpisodePage(getGame().getHudCamera(), 
				getGame().getGame().getBatch(), 
				getGame().getGame().getAssets(),
				getGame().getGame().getProgress(), 
				new HitListener(this)));
		setLevel(new StageSelectPanel(getGame().getHudCamera(), 
				getGame().getGame().getBatch(), 
				getGame().getGame().getAssets(),
				getGame().getGame().getProgress(), 
				new LevelHitListener(this)));
		setPlay(new MenuStage(getGame().getHudCamera(), 
				getGame().getGame().getBatch(), 
				getGame().getGame().getAssets(),
				getGame().getGame().getProgress()));

		// InputMultiplexer offers events to processors in insertion order and stops at the first
		// that handles one, so intro sees input before episode, level and play.
		addProcessor(getIntro());
		addProcessor(getEpisode());
		addProcessor(getLevel());
		addProcessor(getPlay());
		
		// Sound listeners go on first, so on each widget the click sound listener comes ahead of
		// the action listener bound afterwards.
		bindLevelListeners();
		bindIntroListeners();
		bindEpisodeListeners();
		bindLevelSelectListeners();
		bindPlayListeners();
		
		getGame().getGame().getPlatform().showBanner();
	}

	public PlayScreen getGame() {
		return game;
	}
	
	/**
	 * Advances intro and episode only; the switch to EPISODE waits until button five is active and
	 * slide-in A has finished, so it never fires mid-animation.
	 */
	public void update(float delta){
		getIntro().act(delta);
		getEpisode().act(delta);
		
		if(getIntro().isButtonFiveActive() &&
			getEpisode().isSlideInAnimADone()){
			getIntro().hideButtonFiveAndReset();
			getEpisode().resetSlideInAnimA();
			getGame().setState(ScreenState.EPISODE);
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

	public void setGame(PlayScreen game) {
		this.game = game;
	}

	/**
	 * Applies the same paused flag to all four stages so none keeps animating while the others are
	 * frozen.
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
	 * Two guarded transitions; each clears its own button flag first so the transition runs once
	 * rather than every frame.
	 */
	public void updateIntro(float delta){
		getIntro().act(delta);
		getEpisode().act(delta);
		getLevel().act(delta);
		
		if(getIntro().isButtonFourActive() &&
			getEpisode().isSlideInAnimBDone()){
			getIntro().hideButtonFourAndEnable();
			getEpisode().resetSlideInAnimB(getGame().getGame().getAssets());
			getGame().setState(ScreenState.INTRO);
		}
		
		// Going to LEVEL needs three conditions at once: button seven active, slide-out B done and
		// the level top tween finished.
		if(getIntro().isButtonSevenActive() &&
		   getEpisode().isSlideOutAnimBDone() &&
			getLevel().isTopFinished()){
			getIntro().hideButtonSeven();
			getEpisode().resetSlideOutAnimB(getGame().getGame().getAssets());
			getLevel().playTopTween();
			getGame().setState(ScreenState.LEVEL);
		}
	}

	public EpisodePage getEpisode() {
		return episode;
	}
	
	/**
	 * Button nine and button eight are checked without animation guards, so they act on the first
	 * frame their flags are set.
	 */
	public void updateEpisode(float delta){
		getIntro().act(delta);
		getEpisode().act(delta);
		getLevel().act(delta);
		
		if(getIntro().isButtonSixActive() &&
			getEpisode().isSlideOutAnimADone() &&
			getLevel().isBottomFinished()){
			getIntro().hideButtonSix();
			getEpisode().resetSlideOutAnimA();
			getLevel().resetBottomLayout(getGame().getGame().getAssets());
			getGame().setState(ScreenState.EPISODE);
		}
		
		if(getIntro().isButtonNineActive()){
			getIntro().hideButtonNine();
			getLevel().resetLayout(getGame().getGame().getAssets());
			getPlay().selectNext();
			getGame().setState(ScreenState.PLAY);
		}
		
		if(getIntro().isButtonEightActive()){
			getIntro().hideButtonEight();
			getLevel().hideSlides();
		}
	}

	public StageSelectPanel getLevel() {
		return level;
	}
	
	/**
	 * Runs every frame in play; the lock flag makes the block at the start happen once per run
	 * until something unlocks it.
	 */
	public void updateLevel(float delta){
		// The slider shows the value of whichever power-up is active
		if(getGame().getLevel().getBall().isGravityReversed()){
			getPlay().getSpeedSlider().setValue(getGame().getLevel().getBall().getGravityReservoir().getEmptyRatio());
		}else if(getGame().getLevel().getBall().isSpeedPowerOn()){
			getPlay().getSpeedSlider().setValue(getGame().getLevel().getBall().getSpeedReservoir().getEmptyRatio());
		}else if(getGame().getLevel().getBall().isJumpPowerOn()){
			getPlay().getSpeedSlider().setValue(getGame().getLevel().getBall().getJumpPowerReservoir().getEmptyRatio());
		}else{
			getPlay().getSpeedSlider().setValue(0);
		}
		getPlay().act(delta);
		if(getGame().getLevel().getBall().isFinished() &&
				 !getPlay().isLocked()){
				getPlay().setLocked(true);
				getPlay().showMusicAndArrows();
				// Lives above zero takes the rating and reward path; zero or fewer lives only
				// prepares an ad and selects dash.
				if(getGame().getLevel().getBall().getProgress().getLives() > 0){
					getGame().getGame().getPlatform().showInterstitial();
					// Rating only ever rises here. Stars come from 3 minus difficulty clamped to
					// 1..3, e.g. difficulty 0 gives 3, difficulty 1 gives 2, difficulty 5 gives 1.
					if(getGame().getGame().getProgress().getEpisode().getRating() < 
						MathClamp.clampInt(3 - getGame().getLevel().getBall().getProgress().getDeaths(), 1, 3)){
						getGame().getGame().getProgress().getEpisode().setRating(
						MathClamp.clampInt(3 - getGame().getLevel().getBall().getProgress().getDeaths(), 1, 3));
					}
					// The level's best score is raised to this score on the first difficulty, and
					// never lowered.
					if(getGame().getGame().getProgress().getEpisode().getDifficulty() == 0 &&
					   getGame().getGame().getProgress().getEpisode().getCurrentScore() < 
					   getGame().getLevel().getBall().getProgress().getScore()){
						getGame().getGame().getProgress().getEpisode().setCurrentScore(
								getGame().getLevel().getBall().getProgress().getScore());
					}
					if(getGame().getGame().getProgress().getEpisode().hasNextLevel()){
						getGame().getGame().getProgress().getEpisode().handleGameOver();
					}
					if(getGame().getGame().getPlatform().isAdReady()){
						if(getGame().getGame().getProgress().getEpisode().getDifficulty() == 0){
						}
						getGame().getGame().getPlatform().grantReward(getGame().getGame().getProgress().getEpisode().getReward());
					}
					getPlay().getHudPanel().setTargetScore(getGame().getLevel().getBall().getProgress().getScore());
					getPlay().getHudPanel().setStars(MathClamp.clampInt(3 - getGame().getLevel().getBall().getProgress().getDeaths(), 1, 3));
					getPlay().selectMagnet();
				}else{
					getGame().getGame().getPlatform().showInterstitial();
					getPlay().selectDash();
				}
				getPlay().selectRightArrow();
			}
		// Each selection flag is consumed by deselecting it, so its action runs only once per
		// press.
		if(getPlay().isPrevSelected()){
			getIntro().showButtonEight();
			getLevel().refreshLevels(getGame().getGame().getAssets(), getGame().getGame().getProgress());
			getPlay().deselectPrev();
			getPlay().deselectRightArrow();
			getPlay().deselectDownArrow();
			getGame().setState(ScreenState.LEVEL);
			getGame().getGame().getPlatform().showBanner();
		}
		if(getPlay().isNextSelected()){
			getPlay().deselectNext();
			getGame().getGame().getPlatform().hideBanner();
		}
		if(getPlay().isMusicSelected()){
			getGame().loadLevel();
			getPlay().deselectMusic();
			getPlay().deselectRightArrow();
			getPlay().deselectDownArrow();
			getPlay().selectSound();
		}
		if(getPlay().isSoundSelected()){
			getPlay().deselectSound();
		}
		if(getPlay().isRightArrowSelected()){
			getPlay().deselectRightArrow();
		}
		if(getPlay().isLeftArrowSelected()){
			getPlay().deselectLeftArrow();
		}
		if(getPlay().isDownArrowSelected()){
			getPlay().deselectDownArrow();
		}
		if(getPlay().isUpArrowSelected()){
			getPlay().deselectUpArrow();
		}
		if(getPlay().isDashSelected()){
			getPlay().deselectDash();
		}
		if(getPlay().isJumpSelected()){
			getPlay().deselectJump();
		}
		if(getPlay().isShieldSelected()){
			getPlay().deselectShield();
		}
		if(getPlay().isFireSelected()){
			getPlay().deselectFire();
		}
		if(getPlay().isMagnetReady()){
			getPlay().deselectMagnet();
		}
		if(getPlay().isSlowSelected()){
			getPlay().deselectSlow();
		}
		if(getPlay().isGhostSelected()){
			getPlay().deselectGhost();
		}
		if(getPlay().isLockSelected()){
			getPlay().deselectLock();
		}
	}

	public MenuStage getPlay() {
		return play;
	}
	
	@Override
	public void dispose(){
		getIntro().dispose();
		getEpisode().dispose();
		getLevel().dispose();
		getPlay().dispose();
	}
	
	/**
	 * One shared listener plays the click sound for every button that also gets an action listener
	 * below.
	 */
	public void bindLevelListeners(){
		SoundCheckListener soundListener = new SoundCheckListener(this);
		
		getIntro().getBackdrop().addListener(soundListener);
		getIntro().getPanelA().addListener(soundListener);
		getIntro().getPanelB().addListener(soundListener);
		
		getEpisode().getBackButton().addListener(soundListener);
		getEpisode().getRestoreButton().addListener(soundListener);
		getEpisode().getUnlockButton().addListener(soundListener);
		
		getLevel().getBackButton().addListener(soundListener);
		getLevel().getDifficultyPanel().getEasyButton().addListener(soundListener);
		getLevel().getDifficultyPanel().getMediumButton().addListener(soundListener);
		getLevel().getDifficultyPanel().getHardButton().addListener(soundListener);
		
		getPlay().getSpeedSlider().getKnob().addListener(soundListener);
		getPlay().getBallPanel().getResumeButton().addListener(soundListener);
		getPlay().getBallPanel().getRestartButton().addListener(soundListener);
		getPlay().getBallPanel().getSoundButton().addListener(soundListener);
		getPlay().getBallPanel().getMenuButton().addListener(soundListener);
		getPlay().getRulesPanel().getCancelButton().addListener(soundListener);
		getPlay().getRulesPanel().getYesButton().addListener(soundListener);
		getPlay().getLevelPanel().getMenuButton().addListener(soundListener);
		getPlay().getLevelPanel().getRetryButton().addListener(soundListener);
		getPlay().getHudPanel().getLevelButton().addListener(soundListener);
		getPlay().getHudPanel().getEpisodeButton().addListener(soundListener);
		getPlay().getHudPanel().getNextButton().addListener(soundListener);
		getPlay().getMenuPanel().getOkButton().addListener(soundListener);
	}
	
	public void bindIntroListeners(){
		getIntro().getBackdrop().addListener(new IntroContinueListener(this));
		getIntro().getPanelA().addListener(new MusicListener(this));
		getIntro().getPanelB().addListener(new PauseClickListener(this));
	}
	
	public void bindEpisodeListeners(){
		getEpisode().getBackButton().addListener(new EpisodeClickListener(this));
		
		getEpisode().getUnlockButton().addListener(new PlayerTapListener(this));
		
		getEpisode().getRestoreButton().addListener(new PlayerReleaseListener(this));
	}
	
	public void bindLevelSelectListeners(){
		getLevel().getBackButton().addListener(new LevelClickListener(this));
		getLevel().getDifficultyPanel().getEasyButton().addListener(new ScoreDownListener(this));
		getLevel().getDifficultyPanel().getMediumButton().addListener(new ScoreMidListener(this));
		getLevel().getDifficultyPanel().getHardButton().addListener(new ScoreUpListener(this));
	}
	
	public void bindPlayListeners(){
		bindPlayMenuListeners();
		bindPlayDialogListeners();
		bindPlayOverlayListeners();
		bindPlayResultListeners();
		bindPlayEndListeners();
	}
	
	public void bindPlayMenuListeners(){
		getPlay().getSpeedSlider().getKnob().addListener(new ResumeListener(this));
		getPlay().getBallPanel().getResumeButton().addListener(new RestartListener(this));
		getPlay().getBallPanel().getRestartButton().addListener(new RestartClickListener(this));
		getPlay().getBallPanel().getSoundButton().addListener(new SoundToggleListener(this));
		getPlay().getBallPanel().getMenuButton().addListener(new ExitClickListener(this));
	}
	
	public void bindPlayDialogListeners(){
		getPlay().getRulesPanel().getYesButton().addListener(new ShareClickListener(this));
		getPlay().getRulesPanel().getCancelButton().addListener(new MenuResumeListener(this));
	}
	
	public void bindPlayOverlayListeners(){
		getPlay().getLevelPanel().getMenuButton().addListener(new NextLevelListener(this));
		getPlay().getLevelPanel().getRetryButton().addListener(new EpisodeNextListener(this));
	}
	
	public void bindPlayResultListeners(){
		getPlay().getHudPanel().getLevelButton().addListener(new MenuLevelListener(this));
		getPlay().getHudPanel().getEpisodeButton().addListener(new MenuEpisodeListener(this));
		getPlay().getHudPanel().getNextButton().addListener(new LifeListener(this));
	}
	
	public void bindPlayEndListeners(){
		getPlay().getMenuPanel().getOkButton().addListener(new GameOverListener(this));
	}

	/**
	 * Resets episode and intro only; the level stage keeps its state.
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

	/**
	 * Resets exactly the same stages as showEpisodeScreen.
	 */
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

	public void renderEpisode() {
		getEpisode().draw();
		getLevel().draw();
		getIntro().draw();
	}

	public void renderLevel() {
		renderEpisode();
	}

	public void renderPlay() {
		getPlay().draw();
	}
}
