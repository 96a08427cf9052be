package com.valtaza.ballbounce.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.viewport.Viewport;

import app.graphics.ColorUtils;
import app.scene.timeline.ActorTimeline;
import app.ui.actor.button.ManagedWidget;
import app.ui.actor.widget.SizedWidget;
import com.valtaza.ballbounce.assets.Assets;
import com.valtaza.ballbounce.dialog.complete.LevelCompleteDialog;
import com.valtaza.ballbounce.dialog.failed.FailedDialog;
import com.valtaza.ballbounce.prefs.GamePreferences;
import com.valtaza.ballbounce.ui.controls.ControlPad;
import com.valtaza.ballbounce.ui.dialog.finished.GameFinishedDialog;
import com.valtaza.ballbounce.ui.dialog.purchase.InAppPurchaseDialog;
import com.valtaza.ballbounce.ui.dialog.stageplay.StagePlayMenuDialog;
import com.valtaza.ballbounce.ui.play.PlayHud;

/**
 * Holds the play controls, the HUD and five dialogs, plus two full-viewport widgets. It also owns
 * the ActorTimelines that animate them. Each dialog is driven by a pair of timelines: a select
 * call starts one, and a deselect call resets it and usually hides or fades the dialog.
 */
public class MenuStage extends Stage {

	private boolean locked;

	private boolean paused;
	
	private ControlPad playfield;
	private PlayHud speedSlider;
	private StagePlayMenuDialog ballPanel;
	private InAppPurchaseDialog rulesPanel;
	private FailedDialog levelPanel;
	private LevelCompleteDialog hudPanel;
	private GameFinishedDialog menuPanel;
	
	private ManagedWidget background;
	private ManagedWidget overlay;
	
	private ActorTimeline nextButton;
	private ActorTimeline prevButton;
	private ActorTimeline soundToggle;
	private ActorTimeline musicToggle;
	
	private ActorTimeline leftArrow;
	private ActorTimeline rightArrow;
	private ActorTimeline upArrow;
	private ActorTimeline downArrow;
	
	private ActorTimeline jumpToggle;
	private ActorTimeline dashToggle;
	private ActorTimeline fireToggle;
	private ActorTimeline shieldToggle;
	private ActorTimeline slowToggle;
	private ActorTimeline magnetToggle;
	private ActorTimeline lockToggle;
	private ActorTimeline ghostToggle;
	
	/**
	 * Built with every dialog hidden and transparent, and with playfield and pause input disabled
	 * (see resetLayout).
	 */
	public MenuStage(Viewport viewport, Batch batch, Assets assets, GamePreferences prefs) {
		super(viewport, batch);
		
		// Components must be stored before the timelines below, because each timeline is built
		// from a getter. If this order is swapped, those getters still return null.
		setPlayfield(new ControlPad(viewport, assets));
		setSpeedSlider(new PlayHud(viewport, assets));
		setBallPanel(new StagePlayMenuDialog(viewport, assets, prefs));
		setRulesPanel(new InAppPurchaseDialog(viewport, assets));
		setLevelPanel(new FailedDialog(viewport, assets));
		setHudPanel(new LevelCompleteDialog(viewport, assets));
		setMenuPanel(new GameFinishedDialog(viewport, assets));
		// Background and overlay both span the whole viewport from the origin, so one can cover
		// everything behind it.
		setBackground(new ManagedWidget(assets.skin.getRegion("white"), 0, 0, viewport.getWorldWidth(), viewport.getWorldHeight()));
		setOverlay(new ManagedWidget(assets.skin.getRegion("white"), 0, 0, viewport.getWorldWidth(), viewport.getWorldHeight()));
		
		// Timelines come in pairs on the same target actor, usually one built with (0, 0.25f) and
		// one with (1, 0.5f). The right arrow is the only one built with (0.5f, 0.5f).
		setNextButton(new ActorTimeline(getBackground(), new SizedWidget(0, 0.25f)));
		setPrevButton(new ActorTimeline(getBackground(), new SizedWidget(1, 0.5f)));
		setSoundToggle(new ActorTimeline(getBackground(), new SizedWidget(0, 0.25f)));
		setMusicToggle(new ActorTimeline(getBackground(), new SizedWidget(1, 0.5f)));
		setLeftArrow(new ActorTimeline(getOverlay(), new SizedWidget(0, 0.25f)));
		setRightArrow(new ActorTimeline(getOverlay(), new SizedWidget(0.5f, 0.5f)));
		setUpArrow(new ActorTimeline(getBallPanel(), new SizedWidget(0, 0.25f)));
		setDownArrow(new ActorTimeline(getBallPanel(), new SizedWidget(1, 0.5f)));
		setJumpToggle(new ActorTimeline(getRulesPanel(), new SizedWidget(0, 0.25f)));
		setDashToggle(new ActorTimeline(getRulesPanel(), new SizedWidget(1, 0.5f)));
		setFireToggle(new ActorTimeline(getLevelPanel(), new SizedWidget(0, 0.25f)));
		setShieldToggle(new ActorTimeline(getLevelPanel(), new SizedWidget(1, 0.5f)));
		setSlowToggle(new ActorTimeline(getHudPanel(), new SizedWidget(0, 0.25f)));
		setMagnetToggle(new ActorTimeline(getHudPanel(), new SizedWidget(1, 0.5f)));
		setLockToggle(new ActorTimeline(getMenuPanel(), new SizedWidget(0, 0.25f)));
		setGhostToggle(new ActorTimeline(getMenuPanel(), new SizedWidget(1, 0.5f)));
		
		setLocked(false);
		
		addActor(getPlayfield());
		addActor(getSpeedSlider());
		addActor(getOverlay());
		addActor(getBallPanel());
		addActor(getRulesPanel());
		addActor(getLevelPanel());
		addActor(getHudPanel());
		addActor(getMenuPanel());
		addActor(getBackground());
		
		// Runs last because it reads every component and timeline set above.
		resetLayout();
	}
	
	/***************************************************************
	 * Timeline getters
	 ***************************************************************/
	
	public ActorTimeline getLeftArrow() {
		return leftArrow;
	}

	public ActorTimeline getRightArrow() {
		return rightArrow;
	}

	public ActorTimeline getUpArrow() {
		return upArrow;
	}

	public ActorTimeline getDownArrow() {
		return downArrow;
	}

	public ActorTimeline getJumpToggle() {
		return jumpToggle;
	}

	public ActorTimeline getDashToggle() {
		return dashToggle;
	}

	public ActorTimeline getFireToggle() {
		return fireToggle;
	}

	public ActorTimeline getShieldToggle() {
		return shieldToggle;
	}

	public ActorTimeline getSlowToggle() {
		return slowToggle;
	}

	public ActorTimeline getMagnetToggle() {
		return magnetToggle;
	}
	
	public ActorTimeline getLockToggle() {
		return lockToggle;
	}
	
	public ActorTimeline getGhostToggle() {
		return ghostToggle;
	}
	
	/***************************************************************
	 * Available fields
	 ***************************************************************/
	
	public boolean isLocked() {
		return locked;
	}
	
	/***************************************************************
	 * Layout logic
	 ***************************************************************/
	
	public void resetLayout() {
		getBackground().setColor(Color.BLACK);
		getOverlay().setColor(Color.WHITE);
		
		// Background and overlay are only visual, so they are kept from taking touch input.
		getBackground().setTouchable(Touchable.disabled);
		getOverlay().setTouchable(Touchable.disabled);
		
		ColorUtils.setAlpha(getOverlay().getColor(), 0);
		ColorUtils.setAlpha(getBallPanel().getColor(), 0);
		ColorUtils.setAlpha(getRulesPanel().getColor(), 0);
		ColorUtils.setAlpha(getLevelPanel().getColor(), 0);
		ColorUtils.setAlpha(getHudPanel().getColor(), 0);
		ColorUtils.setAlpha(getMenuPanel().getColor(), 0);
		
		// The rules panel is hidden here. Compare deselectPrev and deselectMusic, which leave it
		// alone.
		getBallPanel().hide();
		getRulesPanel().hide();
		getLevelPanel().hide();
		getHudPanel().hide();
		getMenuPanel().hide();		
		
		// Leaves gameplay input disabled until hideMenuItems is called.
		showMenuItems();
	}
	
	/***************************************************************
	 * Next/Prev logic
	 ***************************************************************/
	
	public boolean isNextSelected() {
		return getNextButton().isFinished();
	}

	public boolean isPrevSelected() {
		return getPrevButton().isFinished();
	}

	public void selectNext() {
		getNextButton().start();
	}

	/**
	 * Showing menu items disables the playfield and pause while the prev timeline runs.
	 */
	public void showMenuPanel() {
		getPrevButton().start();
		showMenuItems();
	}

	/**
	 * Resetting next enables input again; hideMenuItems is the call that enables everything.
	 */
	public void deselectNext() {
		getNextButton().reset();
		hideMenuItems();
	}

	/**
	 * Clears the lock, marks the ball panel closed and hides every dialog except the rules panel.
	 * deselectMusic does the same steps.
	 */
	public void deselectPrev() {
		getPrevButton().reset();
		
		setLocked(false);
		
		getBallPanel().setOpened(false);
		
		getBallPanel().hide();
		getLevelPanel().hide();
		getHudPanel().hide();
		getMenuPanel().hide();
	}
	
	/***************************************************************
	 * Volume logic
	 ***************************************************************/
	
	public boolean isSoundSelected() {
		return getSoundToggle().isFinished();
	}

	public boolean isMusicSelected() {
		return getMusicToggle().isFinished();
	}

	public void selectSound() {
		getSoundToggle().start();
	}

	public void selectMusic() {
		getMusicToggle().start();
		showMenuItems();
	}

	public void deselectSound() {
		getSoundToggle().reset();
		hideMenuItems();
	}

	/**
	 * Same teardown as deselectPrev: unlock, close the ball panel, and hide all dialogs but the
	 * rules panel.
	 */
	public void deselectMusic() {
		getMusicToggle().reset();

		setLocked(false);
		
		getBallPanel().setOpened(false);
		
		getBallPanel().hide();
		getLevelPanel().hide();
		getHudPanel().hide();
		getMenuPanel().hide();
	}
	
	/***************************************************************
	 * Settings
	 ***************************************************************/

	public void applySettings(Assets assets, int level, int lives, int rings, int score) {
		getSpeedSlider().setLives(lives);
		getSpeedSlider().setRings(assets, rings);
		getSpeedSlider().setScore(score);
		
		getBallPanel().showLevel(level);
		getHudPanel().setLevel(level);
	}

	public void setSpeedSlider(PlayHud speedSlider) {
		this.speedSlider = speedSlider;
	}

	public void setPlayfield(ControlPad playfield) {
		this.playfield = playfield;
	}

	public void setHudPanel(LevelCompleteDialog hudPanel) {
		this.hudPanel = hudPanel;
	}

	public void setLevelPanel(FailedDialog levelPanel) {
		this.levelPanel = levelPanel;
	}

	public void setMenuPanel(GameFinishedDialog menuPanel) {
		this.menuPanel = menuPanel;
	}

	public void setRulesPanel(InAppPurchaseDialog rulesPanel) {
		this.rulesPanel = rulesPanel;
	}

	public void setBallPanel(StagePlayMenuDialog ballPanel) {
		this.ballPanel = ballPanel;
	}

	public void setBackground(ManagedWidget background) {
		this.background = background;
	}

	public void setNextButton(ActorTimeline nextButton) {
		this.nextButton = nextButton;
	}

	public void setPrevButton(ActorTimeline prevButton) {
		this.prevButton = prevButton;
	}

	/***************************************************************
	 * Icon state logic hud panel
	 ***************************************************************/
	
	public void selectSlow() {
		getSlowToggle().start();
	}

	public void selectMagnet() {
		getMagnetToggle().start();
		getHudPanel().show();
	}

	public void deselectSlow() {
		getSlowToggle().reset();
		getHudPanel().hide();
	}

	/**
	 * Resets the HUD panel's next button instead of hiding the panel; deselectSlow is the call
	 * that hides it.
	 */
	public void deselectMagnet() {
		getMagnetToggle().reset();
		getHudPanel().resetNextButton();
	}
	
	/***************************************************************
	 * Icon state logic menu panel
	 ***************************************************************/
	
	public boolean isLockSelected() {
		return getLockToggle().isFinished();
	}

	public boolean isGhostSelected() {
		return getGhostToggle().isFinished();
	}

	public void selectLock() {
		getLockToggle().start();
	}

	public void selectGhost() {
		getGhostToggle().start();
		getMenuPanel().show();
	}

	/**
	 * Hides the menu panel and fades its overlay out. deselectGhost fades the overlay back in
	 * without showing the panel.
	 */
	public void deselectLock() {
		getLockToggle().reset();
		getMenuPanel().hide();
		getMenuPanel().fadeOutOverlay();
	}

	public void deselectGhost() {
		getGhostToggle().reset();
		getMenuPanel().fadeInOverlay();
	}
	
	/***************************************************************
	 * Icon state logic ball panel
	 ***************************************************************/
	
	public void enterBallMode() {
		showMusicAndArrows();
								
		getBallPanel().show();
		
		getBallPanel().setOpened(true);
		
		getBallPanel().fadeInOverlay();
	}

	public void exitBallMode() {
		hideMusicAndArrows();
		
		getBallPanel().hide();
				
		getBallPanel().setOpened(false);
		
		getBallPanel().fadeOutOverlay();
	}

	/***************************************************************
	 * Icon state actions
	 ***************************************************************/
	
	public void hideMenuItems() {
		getPlayfield().enable();
		getSpeedSlider().enablePause();
		getBallPanel().enableButtons();
		getRulesPanel().enableButtons();
		getLevelPanel().enableButtons();
		getHudPanel().enableButtons();
		getMenuPanel().enableButtons();
	}

	/**
	 * Despite the name, this disables the playfield, pause and every dialog's buttons, leaving
	 * input blocked.
	 */
	public void showMenuItems() {
		getPlayfield().disable();
		getSpeedSlider().disablePause();
		getBallPanel().disableButtons();
		getRulesPanel().disableButtons();
		getLevelPanel().disableButtons();
		getHudPanel().disableButtons();
		getMenuPanel().disableButtons();
	}

	/**
	 * Enables only the playfield and pause; dialog buttons are left as they are.
	 */
	public void hideMusicAndArrows() {
		getPlayfield().enable();
		getSpeedSlider().enablePause();
	}

	/**
	 * Disables only the playfield and pause; dialog buttons are left as they are.
	 */
	public void showMusicAndArrows() {		
		getPlayfield().disable();
		getSpeedSlider().disablePause();
	}

	/***************************************************************
	 * Arrows logic
	 ***************************************************************/

	public boolean isLeftArrowSelected() {
		return getLeftArrow().isFinished();
	}

	public boolean isRightArrowSelected() {
		return getRightArrow().isFinished();
	}

	public void selectLeftArrow() {
		getLeftArrow().start();
	}

	public void selectRightArrow() {
		getRightArrow().start();
	}

	public void deselectLeftArrow() {
		getLeftArrow().reset();
	}

	public void deselectRightArrow() {
		getRightArrow().reset();
	}

	public boolean isUpArrowSelected() {
		return getUpArrow().isFinished();
	}

	public boolean isDownArrowSelected() {
		return getDownArrow().isFinished();
	}

	public void selectUpArrow() {
		getUpArrow().start();
	}

	/**
	 * Starting the down arrow also enters ball mode, so the ball panel opens as the arrow
	 * animates.
	 */
	public void selectDownArrow() {
		getDownArrow().start();
		enterBallMode();
	}

	/**
	 * Resetting the up arrow leaves ball mode. Resetting the down arrow does not.
	 */
	public void deselectUpArrow() {
		getUpArrow().reset();
		exitBallMode();
	}

	public void deselectDownArrow() {
		getDownArrow().reset();
	}
	
	/***************************************************************
	 * Control Logic
	 ***************************************************************/

	public boolean isJumpSelected() {
		return getJumpToggle().isFinished();
	}
	
	public boolean isDashSelected() {
		return getDashToggle().isFinished();
	}

	public void selectJump() {
		getJumpToggle().start();
	}

	public void selectDash() {
		getDashToggle().start();
		getRulesPanel().show();
	}
	
	/**
	 * Besides hiding the rules panel and fading out its overlay, this also leaves ball mode. That
	 * re-enables the playfield and pause.
	 */
	public void deselectJump() {
		getJumpToggle().reset();
		getRulesPanel().hide();
		getRulesPanel().fadeOutOverlay();
		exitBallMode();
	}

	public void deselectDash() {
		getDashToggle().reset();
		getRulesPanel().fadeInOverlay();
	}
	
	public boolean isFireSelected() {
		return getFireToggle().isFinished();
	}

	public boolean isShieldSelected() {
		return getShieldToggle().isFinished();
	}

	public void selectFire() {
		getFireToggle().start();
	}

	public void selectShield() {
		getShieldToggle().start();		
		getLevelPanel().show();
	}
	
	public void deselectFire() {
		getFireToggle().reset();
		getLevelPanel().hide();
		getLevelPanel().fadeOutOverlay();
	}

	public void deselectShield() {
		getShieldToggle().reset();
		getLevelPanel().fadeInOverlay();
	}
	
	/***************************************************************
	 * Hud panel state
	 ***************************************************************/	

	public boolean isSlowSelected() {
		return getSlowToggle().isFinished();
	}
	
	/**
	 * Needs all three: the magnet timeline has finished, the HUD panel's star row is ready, and
	 * its score count is done. A finished timeline alone is not enough.
	 */
	public boolean isMagnetReady() {
		return getMagnetToggle().isFinished() && getHudPanel().getStarRow().isRevealDone() && getHudPanel().getScoreLabel().isFinished();
	}
	
	/***************************************************************
	 * Getters and Setters
	 ***************************************************************/
	
	public void setOverlay(ManagedWidget overlay) {
		this.overlay = overlay;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public ActorTimeline getSoundToggle() {
		return soundToggle;
	}
	
	public ActorTimeline getMusicToggle() {
		return musicToggle;
	}
	
	public void setSoundToggle(ActorTimeline soundToggle) {
		this.soundToggle = soundToggle;
	}

	public void setMusicToggle(ActorTimeline musicToggle) {
		this.musicToggle = musicToggle;
	}

	public void setLeftArrow(ActorTimeline leftArrow) {
		this.leftArrow = leftArrow;
	}

	public void setRightArrow(ActorTimeline rightArrow) {
		this.rightArrow = rightArrow;
	}

	public void setUpArrow(ActorTimeline upArrow) {
		this.upArrow = upArrow;
	}

	public void setDownArrow(ActorTimeline downArrow) {
		this.downArrow = downArrow;
	}

	public void setJumpToggle(ActorTimeline jumpToggle) {
		this.jumpToggle = jumpToggle;
	}

	public void setDashToggle(ActorTimeline dashToggle) {
		this.dashToggle = dashToggle;
	}

	public void setFireToggle(ActorTimeline fireToggle) {
		this.fireToggle = fireToggle;
	}

	public void setShieldToggle(ActorTimeline shieldToggle) {
		this.shieldToggle = shieldToggle;
	}

	public void setSlowToggle(ActorTimeline slowToggle) {
		this.slowToggle = slowToggle;
	}

	public void setMagnetToggle(ActorTimeline magnetToggle) {
		this.magnetToggle = magnetToggle;
	}
	
	public ControlPad getPlayfield() {
		return playfield;
	}

	public void setLockToggle(ActorTimeline lockToggle) {
		this.lockToggle = lockToggle;
	}
	
	public PlayHud getSpeedSlider() {
		return speedSlider;
	}

	public void setGhostToggle(ActorTimeline ghostToggle) {
		this.ghostToggle = ghostToggle;
	}

	public StagePlayMenuDialog getBallPanel() {
		return ballPanel;
	}

	public InAppPurchaseDialog getRulesPanel() {
		return rulesPanel;
	}

	public FailedDialog getLevelPanel() {
		return levelPanel;
	}

	public LevelCompleteDialog getHudPanel() {
		return hudPanel;
	}

	public GameFinishedDialog getMenuPanel() {
		return menuPanel;
	}

	public ManagedWidget getBackground() {
		return background;
	}

	public ManagedWidget getOverlay() {
		return overlay;
	}

	public ActorTimeline getNextButton() {
		return nextButton;
	}

	public ActorTimeline getPrevButton() {
		return prevButton;
	}
	

	/**
	 * While paused, act advances none of the actors.
	 */
	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	@Override
	public void act(float delta) {
		if (!paused) {
			super.act(delta);
		}
	}
}
