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
 * the ActorTimelines that animate them. Each dialog is driven by a pair of timelines: a start
 * call starts one, and an end call resets it and usually hides or fades the dialog.
 */
public class MenuStage extends Stage {

	private boolean locked;

	private boolean paused;
	
	private ControlPad controlPad;
	private PlayHud hud;
	private StagePlayMenuDialog pauseMenu;
	private InAppPurchaseDialog purchaseDialog;
	private FailedDialog failedDialog;
	private LevelCompleteDialog completeDialog;
	private GameFinishedDialog finishedDialog;
	
	private ManagedWidget background;
	private ManagedWidget overlay;
	
	private ActorTimeline fadeInToPlay;
	private ActorTimeline fadeOutToLevels;
	private ActorTimeline fadeInAfterRestart;
	private ActorTimeline fadeOutToRestart;
	
	private ActorTimeline overlayFadeOut;
	private ActorTimeline overlayFadeIn;
	private ActorTimeline pauseMenuFadeOut;
	private ActorTimeline pauseMenuFadeIn;
	
	private ActorTimeline purchaseDialogFadeOut;
	private ActorTimeline purchaseDialogFadeIn;
	private ActorTimeline failedDialogFadeOut;
	private ActorTimeline failedDialogFadeIn;
	private ActorTimeline completeDialogFadeOut;
	private ActorTimeline completeDialogFadeIn;
	private ActorTimeline finishedDialogFadeOut;
	private ActorTimeline finishedDialogFadeIn;
	
	/**
	 * Built with every dialog hidden and transparent, and with control pad and pause input disabled
	 * (see resetLayout).
	 */
	public MenuStage(Viewport viewport, Batch batch, Assets assets, GamePreferences prefs) {
		super(viewport, batch);
		
		// Components must be stored before the timelines below, because each timeline is built
		// from a getter. If this order is swapped, those getters still return null.
		setControlPad(new ControlPad(viewport, assets));
		setHud(new PlayHud(viewport, assets));
		setPauseMenu(new StagePlayMenuDialog(viewport, assets, prefs));
		setPurchaseDialog(new InAppPurchaseDialog(viewport, assets));
		setFailedDialog(new FailedDialog(viewport, assets));
		setCompleteDialog(new LevelCompleteDialog(viewport, assets));
		setFinishedDialog(new GameFinishedDialog(viewport, assets));
		// Background and overlay both span the whole viewport from the origin, so one can cover
		// everything behind it.
		setBackground(new ManagedWidget(assets.skin.getRegion("white"), 0, 0, viewport.getWorldWidth(), viewport.getWorldHeight()));
		setOverlay(new ManagedWidget(assets.skin.getRegion("white"), 0, 0, viewport.getWorldWidth(), viewport.getWorldHeight()));
		
		// Timelines come in pairs on the same target actor, usually one built with (0, 0.25f) and
		// one with (1, 0.5f). The overlay fade-in is the only one built with (0.5f, 0.5f).
		setFadeInToPlay(new ActorTimeline(getBackground(), new SizedWidget(0, 0.25f)));
		setFadeOutToLevels(new ActorTimeline(getBackground(), new SizedWidget(1, 0.5f)));
		setFadeInAfterRestart(new ActorTimeline(getBackground(), new SizedWidget(0, 0.25f)));
		setFadeOutToRestart(new ActorTimeline(getBackground(), new SizedWidget(1, 0.5f)));
		setOverlayFadeOut(new ActorTimeline(getOverlay(), new SizedWidget(0, 0.25f)));
		setOverlayFadeIn(new ActorTimeline(getOverlay(), new SizedWidget(0.5f, 0.5f)));
		setPauseMenuFadeOut(new ActorTimeline(getPauseMenu(), new SizedWidget(0, 0.25f)));
		setPauseMenuFadeIn(new ActorTimeline(getPauseMenu(), new SizedWidget(1, 0.5f)));
		setPurchaseDialogFadeOut(new ActorTimeline(getPurchaseDialog(), new SizedWidget(0, 0.25f)));
		setPurchaseDialogFadeIn(new ActorTimeline(getPurchaseDialog(), new SizedWidget(1, 0.5f)));
		setFailedDialogFadeOut(new ActorTimeline(getFailedDialog(), new SizedWidget(0, 0.25f)));
		setFailedDialogFadeIn(new ActorTimeline(getFailedDialog(), new SizedWidget(1, 0.5f)));
		setCompleteDialogFadeOut(new ActorTimeline(getCompleteDialog(), new SizedWidget(0, 0.25f)));
		setCompleteDialogFadeIn(new ActorTimeline(getCompleteDialog(), new SizedWidget(1, 0.5f)));
		setFinishedDialogFadeOut(new ActorTimeline(getFinishedDialog(), new SizedWidget(0, 0.25f)));
		setFinishedDialogFadeIn(new ActorTimeline(getFinishedDialog(), new SizedWidget(1, 0.5f)));
		
		setLocked(false);
		
		addActor(getControlPad());
		addActor(getHud());
		addActor(getOverlay());
		addActor(getPauseMenu());
		addActor(getPurchaseDialog());
		addActor(getFailedDialog());
		addActor(getCompleteDialog());
		addActor(getFinishedDialog());
		addActor(getBackground());
		
		// Runs last because it reads every component and timeline set above.
		resetLayout();
	}
	
	/***************************************************************
	 * Timeline getters
	 ***************************************************************/
	
	public ActorTimeline getOverlayFadeOut() {
		return overlayFadeOut;
	}

	public ActorTimeline getOverlayFadeIn() {
		return overlayFadeIn;
	}

	public ActorTimeline getPauseMenuFadeOut() {
		return pauseMenuFadeOut;
	}

	public ActorTimeline getPauseMenuFadeIn() {
		return pauseMenuFadeIn;
	}

	public ActorTimeline getPurchaseDialogFadeOut() {
		return purchaseDialogFadeOut;
	}

	public ActorTimeline getPurchaseDialogFadeIn() {
		return purchaseDialogFadeIn;
	}

	public ActorTimeline getFailedDialogFadeOut() {
		return failedDialogFadeOut;
	}

	public ActorTimeline getFailedDialogFadeIn() {
		return failedDialogFadeIn;
	}

	public ActorTimeline getCompleteDialogFadeOut() {
		return completeDialogFadeOut;
	}

	public ActorTimeline getCompleteDialogFadeIn() {
		return completeDialogFadeIn;
	}
	
	public ActorTimeline getFinishedDialogFadeOut() {
		return finishedDialogFadeOut;
	}
	
	public ActorTimeline getFinishedDialogFadeIn() {
		return finishedDialogFadeIn;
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
		ColorUtils.setAlpha(getPauseMenu().getColor(), 0);
		ColorUtils.setAlpha(getPurchaseDialog().getColor(), 0);
		ColorUtils.setAlpha(getFailedDialog().getColor(), 0);
		ColorUtils.setAlpha(getCompleteDialog().getColor(), 0);
		ColorUtils.setAlpha(getFinishedDialog().getColor(), 0);
		
		// The purchase dialog is hidden here. Compare endFadeOutToLevels and endFadeOutToRestart,
		// which leave it alone.
		getPauseMenu().hide();
		getPurchaseDialog().hide();
		getFailedDialog().hide();
		getCompleteDialog().hide();
		getFinishedDialog().hide();		
		
		// Leaves gameplay input disabled until enableInput is called.
		disableInput();
	}
	
	/***************************************************************
	 * Fade between play and level select
	 ***************************************************************/
	
	public boolean isFadeInToPlayDone() {
		return getFadeInToPlay().isFinished();
	}

	public boolean isFadeOutToLevelsDone() {
		return getFadeOutToLevels().isFinished();
	}

	public void startFadeInToPlay() {
		getFadeInToPlay().start();
	}

	/**
	 * Disabling input turns off the control pad and pause while the fade runs.
	 */
	public void startFadeOutToLevels() {
		getFadeOutToLevels().start();
		disableInput();
	}

	/**
	 * Ending the fade enables input again; enableInput is the call that enables everything.
	 */
	public void endFadeInToPlay() {
		getFadeInToPlay().reset();
		enableInput();
	}

	/**
	 * Clears the lock, marks the pause menu closed and hides every dialog except the purchase dialog.
	 * endFadeOutToRestart does the same steps.
	 */
	public void endFadeOutToLevels() {
		getFadeOutToLevels().reset();
		
		setLocked(false);
		
		getPauseMenu().setOpened(false);
		
		getPauseMenu().hide();
		getFailedDialog().hide();
		getCompleteDialog().hide();
		getFinishedDialog().hide();
	}
	
	/***************************************************************
	 * Fade for restarting the level
	 ***************************************************************/
	
	public boolean isFadeInAfterRestartDone() {
		return getFadeInAfterRestart().isFinished();
	}

	public boolean isFadeOutToRestartDone() {
		return getFadeOutToRestart().isFinished();
	}

	public void startFadeInAfterRestart() {
		getFadeInAfterRestart().start();
	}

	public void startFadeOutToRestart() {
		getFadeOutToRestart().start();
		disableInput();
	}

	public void endFadeInAfterRestart() {
		getFadeInAfterRestart().reset();
		enableInput();
	}

	/**
	 * Same teardown as endFadeOutToLevels: unlock, close the pause menu, and hide all dialogs but the
	 * purchase dialog.
	 */
	public void endFadeOutToRestart() {
		getFadeOutToRestart().reset();

		setLocked(false);
		
		getPauseMenu().setOpened(false);
		
		getPauseMenu().hide();
		getFailedDialog().hide();
		getCompleteDialog().hide();
		getFinishedDialog().hide();
	}
	
	/***************************************************************
	 * HUD and level labels
	 ***************************************************************/

	public void fillHudAndLevelLabels(Assets assets, int level, int lives, int rings, int score) {
		getHud().setLives(lives);
		getHud().setRings(assets, rings);
		getHud().setScore(score);
		
		getPauseMenu().showLevel(level);
		getCompleteDialog().setLevel(level);
	}

	public void setHud(PlayHud hud) {
		this.hud = hud;
	}

	public void setControlPad(ControlPad controlPad) {
		this.controlPad = controlPad;
	}

	public void setCompleteDialog(LevelCompleteDialog completeDialog) {
		this.completeDialog = completeDialog;
	}

	public void setFailedDialog(FailedDialog failedDialog) {
		this.failedDialog = failedDialog;
	}

	public void setFinishedDialog(GameFinishedDialog finishedDialog) {
		this.finishedDialog = finishedDialog;
	}

	public void setPurchaseDialog(InAppPurchaseDialog purchaseDialog) {
		this.purchaseDialog = purchaseDialog;
	}

	public void setPauseMenu(StagePlayMenuDialog pauseMenu) {
		this.pauseMenu = pauseMenu;
	}

	public void setBackground(ManagedWidget background) {
		this.background = background;
	}

	public void setFadeInToPlay(ActorTimeline fadeInToPlay) {
		this.fadeInToPlay = fadeInToPlay;
	}

	public void setFadeOutToLevels(ActorTimeline fadeOutToLevels) {
		this.fadeOutToLevels = fadeOutToLevels;
	}

	/***************************************************************
	 * Level complete dialog
	 ***************************************************************/
	
	public void startCompleteDialogFadeOut() {
		getCompleteDialogFadeOut().start();
	}

	public void startCompleteDialogFadeIn() {
		getCompleteDialogFadeIn().start();
		getCompleteDialog().show();
	}

	public void endCompleteDialogFadeOut() {
		getCompleteDialogFadeOut().reset();
		getCompleteDialog().hide();
	}

	/**
	 * Resets the complete dialog's next button instead of hiding the dialog; endCompleteDialogFadeOut
	 * is the call that hides it.
	 */
	public void endCompleteDialogFadeIn() {
		getCompleteDialogFadeIn().reset();
		getCompleteDialog().resetNextButton();
	}
	
	/***************************************************************
	 * Game finished dialog
	 ***************************************************************/
	
	public boolean isFinishedDialogFadeOutDone() {
		return getFinishedDialogFadeOut().isFinished();
	}

	public boolean isFinishedDialogFadeInDone() {
		return getFinishedDialogFadeIn().isFinished();
	}

	public void startFinishedDialogFadeOut() {
		getFinishedDialogFadeOut().start();
	}

	public void startFinishedDialogFadeIn() {
		getFinishedDialogFadeIn().start();
		getFinishedDialog().show();
	}

	/**
	 * Hides the finished dialog and fades its overlay out. endFinishedDialogFadeIn fades the overlay
	 * back in without showing the dialog.
	 */
	public void endFinishedDialogFadeOut() {
		getFinishedDialogFadeOut().reset();
		getFinishedDialog().hide();
		getFinishedDialog().fadeOutOverlay();
	}

	public void endFinishedDialogFadeIn() {
		getFinishedDialogFadeIn().reset();
		getFinishedDialog().fadeInOverlay();
	}
	
	/***************************************************************
	 * Pause menu
	 ***************************************************************/
	
	public void openPauseMenu() {
		disableControls();
								
		getPauseMenu().show();
		
		getPauseMenu().setOpened(true);
		
		getPauseMenu().fadeInOverlay();
	}

	public void closePauseMenu() {
		enableControls();
		
		getPauseMenu().hide();
				
		getPauseMenu().setOpened(false);
		
		getPauseMenu().fadeOutOverlay();
	}

	/***************************************************************
	 * Input
	 ***************************************************************/
	
	public void enableInput() {
		getControlPad().enable();
		getHud().enablePause();
		getPauseMenu().enableButtons();
		getPurchaseDialog().enableButtons();
		getFailedDialog().enableButtons();
		getCompleteDialog().enableButtons();
		getFinishedDialog().enableButtons();
	}

	/**
	 * Disables the control pad, pause and every dialog's buttons, leaving input blocked.
	 */
	public void disableInput() {
		getControlPad().disable();
		getHud().disablePause();
		getPauseMenu().disableButtons();
		getPurchaseDialog().disableButtons();
		getFailedDialog().disableButtons();
		getCompleteDialog().disableButtons();
		getFinishedDialog().disableButtons();
	}

	/**
	 * Enables only the control pad and pause; dialog buttons are left as they are.
	 */
	public void enableControls() {
		getControlPad().enable();
		getHud().enablePause();
	}

	/**
	 * Disables only the control pad and pause; dialog buttons are left as they are.
	 */
	public void disableControls() {		
		getControlPad().disable();
		getHud().disablePause();
	}

	/***************************************************************
	 * Overlay and pause menu fades
	 ***************************************************************/

	public boolean isOverlayFadeOutDone() {
		return getOverlayFadeOut().isFinished();
	}

	public boolean isOverlayFadeInDone() {
		return getOverlayFadeIn().isFinished();
	}

	public void startOverlayFadeOut() {
		getOverlayFadeOut().start();
	}

	public void startOverlayFadeIn() {
		getOverlayFadeIn().start();
	}

	public void endOverlayFadeOut() {
		getOverlayFadeOut().reset();
	}

	public void endOverlayFadeIn() {
		getOverlayFadeIn().reset();
	}

	public boolean isPauseMenuFadeOutDone() {
		return getPauseMenuFadeOut().isFinished();
	}

	public boolean isPauseMenuFadeInDone() {
		return getPauseMenuFadeIn().isFinished();
	}

	public void startPauseMenuFadeOut() {
		getPauseMenuFadeOut().start();
	}

	/**
	 * Starting the fade-in also opens the pause menu, so the menu opens as it fades in.
	 */
	public void startPauseMenuFadeIn() {
		getPauseMenuFadeIn().start();
		openPauseMenu();
	}

	/**
	 * Ending the fade-out closes the pause menu. Ending the fade-in does not.
	 */
	public void endPauseMenuFadeOut() {
		getPauseMenuFadeOut().reset();
		closePauseMenu();
	}

	public void endPauseMenuFadeIn() {
		getPauseMenuFadeIn().reset();
	}
	
	/***************************************************************
	 * Purchase and failed dialogs
	 ***************************************************************/

	public boolean isPurchaseDialogFadeOutDone() {
		return getPurchaseDialogFadeOut().isFinished();
	}
	
	public boolean isPurchaseDialogFadeInDone() {
		return getPurchaseDialogFadeIn().isFinished();
	}

	public void startPurchaseDialogFadeOut() {
		getPurchaseDialogFadeOut().start();
	}

	public void startPurchaseDialogFadeIn() {
		getPurchaseDialogFadeIn().start();
		getPurchaseDialog().show();
	}
	
	/**
	 * Besides hiding the purchase dialog and fading out its overlay, this also closes the pause menu.
	 * That re-enables the control pad and pause.
	 */
	public void endPurchaseDialogFadeOut() {
		getPurchaseDialogFadeOut().reset();
		getPurchaseDialog().hide();
		getPurchaseDialog().fadeOutOverlay();
		closePauseMenu();
	}

	public void endPurchaseDialogFadeIn() {
		getPurchaseDialogFadeIn().reset();
		getPurchaseDialog().fadeInOverlay();
	}
	
	public boolean isFailedDialogFadeOutDone() {
		return getFailedDialogFadeOut().isFinished();
	}

	public boolean isFailedDialogFadeInDone() {
		return getFailedDialogFadeIn().isFinished();
	}

	public void startFailedDialogFadeOut() {
		getFailedDialogFadeOut().start();
	}

	public void startFailedDialogFadeIn() {
		getFailedDialogFadeIn().start();		
		getFailedDialog().show();
	}
	
	public void endFailedDialogFadeOut() {
		getFailedDialogFadeOut().reset();
		getFailedDialog().hide();
		getFailedDialog().fadeOutOverlay();
	}

	public void endFailedDialogFadeIn() {
		getFailedDialogFadeIn().reset();
		getFailedDialog().fadeInOverlay();
	}
	
	/***************************************************************
	 * Level complete dialog state
	 ***************************************************************/	

	public boolean isCompleteDialogFadeOutDone() {
		return getCompleteDialogFadeOut().isFinished();
	}
	
	/**
	 * Needs all three: the fade-in timeline has finished, the complete dialog's star row is ready, and
	 * its score count is done. A finished timeline alone is not enough.
	 */
	public boolean isCompleteDialogFadeInDone() {
		return getCompleteDialogFadeIn().isFinished() && getCompleteDialog().getStarRow().isRevealDone() && getCompleteDialog().getScoreLabel().isFinished();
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

	public ActorTimeline getFadeInAfterRestart() {
		return fadeInAfterRestart;
	}
	
	public ActorTimeline getFadeOutToRestart() {
		return fadeOutToRestart;
	}
	
	public void setFadeInAfterRestart(ActorTimeline fadeInAfterRestart) {
		this.fadeInAfterRestart = fadeInAfterRestart;
	}

	public void setFadeOutToRestart(ActorTimeline fadeOutToRestart) {
		this.fadeOutToRestart = fadeOutToRestart;
	}

	public void setOverlayFadeOut(ActorTimeline overlayFadeOut) {
		this.overlayFadeOut = overlayFadeOut;
	}

	public void setOverlayFadeIn(ActorTimeline overlayFadeIn) {
		this.overlayFadeIn = overlayFadeIn;
	}

	public void setPauseMenuFadeOut(ActorTimeline pauseMenuFadeOut) {
		this.pauseMenuFadeOut = pauseMenuFadeOut;
	}

	public void setPauseMenuFadeIn(ActorTimeline pauseMenuFadeIn) {
		this.pauseMenuFadeIn = pauseMenuFadeIn;
	}

	public void setPurchaseDialogFadeOut(ActorTimeline purchaseDialogFadeOut) {
		this.purchaseDialogFadeOut = purchaseDialogFadeOut;
	}

	public void setPurchaseDialogFadeIn(ActorTimeline purchaseDialogFadeIn) {
		this.purchaseDialogFadeIn = purchaseDialogFadeIn;
	}

	public void setFailedDialogFadeOut(ActorTimeline failedDialogFadeOut) {
		this.failedDialogFadeOut = failedDialogFadeOut;
	}

	public void setFailedDialogFadeIn(ActorTimeline failedDialogFadeIn) {
		this.failedDialogFadeIn = failedDialogFadeIn;
	}

	public void setCompleteDialogFadeOut(ActorTimeline completeDialogFadeOut) {
		this.completeDialogFadeOut = completeDialogFadeOut;
	}

	public void setCompleteDialogFadeIn(ActorTimeline completeDialogFadeIn) {
		this.completeDialogFadeIn = completeDialogFadeIn;
	}
	
	public ControlPad getControlPad() {
		return controlPad;
	}

	public void setFinishedDialogFadeOut(ActorTimeline finishedDialogFadeOut) {
		this.finishedDialogFadeOut = finishedDialogFadeOut;
	}
	
	public PlayHud getHud() {
		return hud;
	}

	public void setFinishedDialogFadeIn(ActorTimeline finishedDialogFadeIn) {
		this.finishedDialogFadeIn = finishedDialogFadeIn;
	}

	public StagePlayMenuDialog getPauseMenu() {
		return pauseMenu;
	}

	public InAppPurchaseDialog getPurchaseDialog() {
		return purchaseDialog;
	}

	public FailedDialog getFailedDialog() {
		return failedDialog;
	}

	public LevelCompleteDialog getCompleteDialog() {
		return completeDialog;
	}

	public GameFinishedDialog getFinishedDialog() {
		return finishedDialog;
	}

	public ManagedWidget getBackground() {
		return background;
	}

	public ManagedWidget getOverlay() {
		return overlay;
	}

	public ActorTimeline getFadeInToPlay() {
		return fadeInToPlay;
	}

	public ActorTimeline getFadeOutToLevels() {
		return fadeOutToLevels;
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
