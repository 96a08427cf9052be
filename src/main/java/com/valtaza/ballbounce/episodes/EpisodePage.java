package com.valtaza.ballbounce.episodes;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.viewport.Viewport;
import app.actions.DurationAction;
import app.actions.RotateAction;
import app.actions.ScaleAction;
import app.scene.timeline.ActorTimeline;
import app.ui.actor.ActorUtils;
import app.ui.actor.button.StyledButton;
import app.ui.drag.DraggableHandle;
import com.valtaza.ballbounce.assets.Assets;
import com.valtaza.ballbounce.prefs.GamePreferences;

/**
 * Episode selection screen: three buttons, the episode list and paired slide timelines that
 * callers start, poll and reset in sequence.
 */
public class EpisodePage extends Stage {
	//Widgets
	private StyledButton backButton;
	private StyledButton restoreButton;
	private StyledButton unlockButton;
	private EpisodeList episodeList;
	
	//Animations
	private ActorTimeline topBallAnim;
	private ActorTimeline middleBallAnim;
	private ActorTimeline bottomBallAnim;

	private ActorTimeline slideInAnimA;
	private ActorTimeline slideInAnimB;
	private ActorTimeline slideOutAnimA;
	private ActorTimeline slideOutAnimB;

	private boolean paused;

	public EpisodePage(Viewport viewport, Batch batch, Assets assets, GamePreferences prefs, EpisodeSelectListener listener) {
		super(viewport, batch);

		// All three buttons share the same offset, duration and easing; only the skin style
		// differs.
		this.setBackButton(new DraggableHandle(assets.skin, "buttonStageEpisodeBack", -8f, -8f, 0.05f, Interpolation.linear));
		this.setRestoreButton(new DraggableHandle(assets.skin, "buttonStageEpisodeRestore", -8f, -8f, 0.05f, Interpolation.linear));
		this.setUnlockButton(new DraggableHandle(assets.skin, "buttonStageEpisodeUnlock", -8f, -8f, 0.05f, Interpolation.linear));

		//Create the episode list
		this.setEpisodeList(new EpisodeList(assets, prefs, listener));

		//Create the animations
		this.setTopBallAnim(new ActorTimeline(this.getBackButton(), new Action[][] {{new DurationAction(0.5f)}, {new ScaleAction(50f * assets.resolutionScale, 0.25f, false, Interpolation.bounceOut)}}));
		this.setMiddleBallAnim(new ActorTimeline(this.getRestoreButton(), new Action[][] {{new DurationAction(0.5f)}, {new ScaleAction(50f * assets.resolutionScale, 0.25f, false, Interpolation.bounceOut)}}));
		this.setBottomBallAnim(new ActorTimeline(this.getUnlockButton(), new Action[][] {{new DurationAction(0.5f)}, {new ScaleAction(105f * assets.resolutionScale , 0.25f, false, Interpolation.bounceOut)}}));
		
		// The A timelines target 0 and the B timelines plus or minus the viewport value, so B
		// moves off in one direction for slide-in and the opposite for slide-out.
		this.setSlideInAnimA(new ActorTimeline(this.getRoot(), new RotateAction(0f * assets.resolutionScale, 0.5f)));
		this.setSlideInAnimB(new ActorTimeline(this.getRoot(), new RotateAction(getViewport().getWorldWidth(), 0.5f)));
		this.setSlideOutAnimA(new ActorTimeline(this.getRoot(), new RotateAction(0f * assets.resolutionScale, 0.5f)));
		this.setSlideOutAnimB(new ActorTimeline(this.getRoot(), new RotateAction(-getViewport().getWorldWidth(), 0.5f)));
		
		//Set up the screen heiarchy
		this.addActor(this.getBackButton());
		this.addActor(this.getRestoreButton());
		this.addActor(this.getUnlockButton());
		this.addActor(this.getEpisodeList());

		// Layout ends with input disabled, so the page stays inert until the ball timelines
		// finish.
		this.layoutButtons(assets);
	}

	/**
	 * Input stays off while the page moves; act re-enables it only after the ball timelines
	 * complete.
	 */
	public void startSlideInAnimB() {
		this.getSlideInAnimB().start();
		this.disableBackButton();
	}
	
	/**
	 * Resetting A also starts the ball timelines, whose completion re-enables input.
	 */
	public void resetSlideInAnimA() {
		this.getSlideInAnimA().reset();
		this.hideBallAnims();
	}

	public boolean isSlideOutAnimADone() {
		return this.getSlideOutAnimA().isFinished();
	}
	
	public boolean isSlideOutAnimBDone() {
		return this.getSlideOutAnimB().isFinished();
	}

	public void startSlideOutAnimB() {
		this.getSlideOutAnimB().start();
		this.disableBackButton();
	}

	public void resetSlideOutAnimA() {
		this.getSlideOutAnimA().reset();
		this.hideBallAnims();
	}

	//Helper Methods
	public void enableBackButton() {
		this.getBackButton().setTouchable(Touchable.enabled);
		this.getEpisodeList().enableButtons();
	}
	
	public void disableBackButton() {
		this.getBackButton().setTouchable(Touchable.disabled);
		this.getEpisodeList().disableButtons();
	}
	
	/**
	 * Despite the name, this starts the timelines rather than hiding anything.
	 */
	public void hideBallAnims() {
		this.getTopBallAnim().start();
		this.getMiddleBallAnim().start();
		this.getBottomBallAnim().start();
	}
	
	@Override
	public void act(float delta) {
		// Timelines are stepped by hand with the same delta after the stage actors, not as stage
		// actions.
		if (this.paused) {
			return;
		}
		super.act(delta);
		
		//Update the animations
		this.getTopBallAnim().act(delta);
		this.getMiddleBallAnim().act(delta);
		this.getBottomBallAnim().act(delta);

		this.getSlideInAnimA().act(delta);
		this.getSlideInAnimB().act(delta);
		this.getSlideOutAnimA().act(delta);
		this.getSlideOutAnimB().act(delta);
		
		//Re-enable input once the button animations have finished
		if(this.getTopBallAnim().isFinished() && this.getMiddleBallAnim().isFinished() && this.getBottomBallAnim().isFinished()) {
			this.getTopBallAnim().reset();
			this.getMiddleBallAnim().reset();
			this.getBottomBallAnim().reset();

			this.enableBackButton();
		}
	}

	public void layoutButtons(Assets assets) {
		// Each y places the button below its anchor by the scaled 105 plus the unlock button's
		// height; at resolutionScale 1 and height 60, back and restore get 50 - 105 - 60 = -115.
		this.getBackButton().setPosition(70f * assets.resolutionScale, 50f * assets.resolutionScale - 105f * assets.resolutionScale - this.getUnlockButton().getHeight());
		this.getRestoreButton().setPosition(456f * assets.resolutionScale, 50f * assets.resolutionScale - 105f * assets.resolutionScale - this.getUnlockButton().getHeight());
		this.getUnlockButton().setPosition(456f * assets.resolutionScale, 105f * assets.resolutionScale - 105f * assets.resolutionScale - this.getUnlockButton().getHeight());
		
		// The list spans the viewport value with a 40 px scaled margin at each end.
		this.getEpisodeList().setHeight(this.getViewport().getWorldHeight());
		ActorUtils.alignYThenCenter(this.getEpisodeList(), 40f * assets.resolutionScale, this.getViewport().getWorldHeight() - 40f * assets.resolutionScale);
		
		// The root starts displaced by the viewport value, matching where slide-in B ends.
		this.getRoot().setX(this.getViewport().getWorldWidth());
		this.disableBackButton();
	}

	//Setters and Getters
	public void setBackButton(StyledButton backButton) {
		this.backButton = backButton;
	}
	
	public void setRestoreButton(StyledButton restoreButton) {
		this.restoreButton = restoreButton;
	}
	
	public void setUnlockButton(StyledButton unlockButton) {
		this.unlockButton = unlockButton;
	}
	
	public void setEpisodeList(EpisodeList episodeList) {
		this.episodeList = episodeList;
	}

	public void setTopBallAnim(ActorTimeline topBallAnim) {
		this.topBallAnim = topBallAnim;
	}

	public void setMiddleBallAnim(ActorTimeline middleBallAnim) {
		this.middleBallAnim = middleBallAnim;
	}

	public void setBottomBallAnim(ActorTimeline bottomBallAnim) {
		this.bottomBallAnim = bottomBallAnim;
	}

	public void setSlideInAnimA(ActorTimeline slideInAnimA) {
		this.slideInAnimA = slideInAnimA;
	}

	public void setSlideInAnimB(ActorTimeline slideInAnimB) {
		this.slideInAnimB = slideInAnimB;
	}

	public void setSlideOutAnimA(ActorTimeline slideOutAnimA) {
		this.slideOutAnimA = slideOutAnimA;
	}

	public void setSlideOutAnimB(ActorTimeline slideOutAnimB) {
		this.slideOutAnimB = slideOutAnimB;
	}

	public StyledButton getBackButton() {
		return this.backButton;
	}
	
	public StyledButton getRestoreButton() {
		return this.restoreButton;
	}
	
	public StyledButton getUnlockButton() {
		return this.unlockButton;
	}
	
	public EpisodeList getEpisodeList() {
		return this.episodeList;
	}

	public ActorTimeline getTopBallAnim() {
		return this.topBallAnim;
	}

	public ActorTimeline getMiddleBallAnim() {
		return this.middleBallAnim;
	}

	public ActorTimeline getBottomBallAnim() {
		return this.bottomBallAnim;
	}

	public ActorTimeline getSlideInAnimA() {
		return this.slideInAnimA;
	}

	public ActorTimeline getSlideInAnimB() {
		return this.slideInAnimB;
	}

	public ActorTimeline getSlideOutAnimA() {
		return this.slideOutAnimA;
	}

	public ActorTimeline getSlideOutAnimB() {
		return this.slideOutAnimB;
	}

	public boolean isSlideInAnimADone() {
		return this.getSlideInAnimA().isFinished();
	}

	public boolean isSlideInAnimBDone() {
		return this.getSlideInAnimB().isFinished();
	}

	/**
	 * Lock states are refreshed as the page enters, so progress made elsewhere shows without
	 * rebuilding the list.
	 */
	public void startEpisodesIn(GamePreferences prefs) {
		this.getSlideInAnimA().start();
		this.getEpisodeList().updateLockStates(prefs);
	}
	
	public void resetSlideInAnimB(Assets assets) {
		this.getSlideInAnimB().reset();
		this.resetLayout(assets);
	}

	public void startEpisodesOut(GamePreferences prefs) {
		this.getSlideOutAnimA().start();
		this.getEpisodeList().updateLockStates(prefs);
	}
	
	public void resetSlideOutAnimB(Assets assets) {
		this.getSlideOutAnimB().reset();
		this.resetLayout(assets);
	}

	/**
	 * Restores the button offsets from layoutButtons and rewinds the ball timelines so they can
	 * run again.
	 */
	public void resetLayout(Assets assets) {
		this.getBackButton().setY(50f * assets.resolutionScale - 105f * assets.resolutionScale - this.getUnlockButton().getHeight());
		this.getRestoreButton().setY(50f * assets.resolutionScale - 105f * assets.resolutionScale - this.getUnlockButton().getHeight());
		this.getUnlockButton().setY(105f * assets.resolutionScale - 105f * assets.resolutionScale - this.getUnlockButton().getHeight());
		
		this.getTopBallAnim().reset();
		this.getMiddleBallAnim().reset();
		this.getBottomBallAnim().reset();
	}

	/**
	 * While paused, act advances neither the actors nor the timelines.
	 */
	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	/**
	 * Stops every timeline, so each can be started again from its first row.
	 */
	public void reset() {
		for (ActorTimeline timeline : new ActorTimeline[] {this.getTopBallAnim(), this.getMiddleBallAnim(), this.getBottomBallAnim(),
				this.getSlideInAnimA(), this.getSlideInAnimB(), this.getSlideOutAnimA(), this.getSlideOutAnimB()}) {
			timeline.reset();
		}
	}
}
