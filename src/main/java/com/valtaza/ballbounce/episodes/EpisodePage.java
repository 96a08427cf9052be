/*
 * Runs the episode selection screen as its own stage, holding three handle buttons and the episode
 * list plus seven timelines that act advances by hand. Four timelines act on the root for entering
 * and leaving from either side, and three animate the buttons. A caller starts a slide, polls its
 * done flag, then calls the matching end method. Ending a slide-in starts the button timelines,
 * and act turns input back on for the back button and the list once all three have finished.
 * Starting a slide-out turns that input off, and ending it puts the buttons back at their starting
 * heights.
 */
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

public class EpisodePage extends Stage {
	//Widgets
	private StyledButton backButton;
	private StyledButton restoreButton;
	private StyledButton unlockButton;
	private EpisodeList episodeList;
	
	//Animations
	private ActorTimeline backButtonAnim;
	private ActorTimeline restoreButtonAnim;
	private ActorTimeline unlockButtonAnim;

	private ActorTimeline inFromRightSlide;
	private ActorTimeline outToRightSlide;
	private ActorTimeline inFromLeftSlide;
	private ActorTimeline outToLeftSlide;

	private boolean paused;

	public EpisodePage(Viewport viewport, Batch batch, Assets assets, GamePreferences prefs, EpisodeSelectListener listener) {
		super(viewport, batch);

		// The three handles differ only in skin style; the offsets, duration and linear
		// interpolation are the same for each.
		this.setBackButton(new DraggableHandle(assets.skin, "buttonStageEpisodeBack", -8f, -8f, 0.05f, Interpolation.linear));
		this.setRestoreButton(new DraggableHandle(assets.skin, "buttonStageEpisodeRestore", -8f, -8f, 0.05f, Interpolation.linear));
		this.setUnlockButton(new DraggableHandle(assets.skin, "buttonStageEpisodeUnlock", -8f, -8f, 0.05f, Interpolation.linear));

		//Create the episode list
		this.setEpisodeList(new EpisodeList(assets, prefs, listener));

		//Create the animations
		this.setBackButtonAnim(new ActorTimeline(this.getBackButton(), new Action[][] {{new DurationAction(0.5f)}, {new ScaleAction(50f * assets.resolutionScale, 0.25f, false, Interpolation.bounceOut)}}));
		this.setRestoreButtonAnim(new ActorTimeline(this.getRestoreButton(), new Action[][] {{new DurationAction(0.5f)}, {new ScaleAction(50f * assets.resolutionScale, 0.25f, false, Interpolation.bounceOut)}}));
		this.setUnlockButtonAnim(new ActorTimeline(this.getUnlockButton(), new Action[][] {{new DurationAction(0.5f)}, {new ScaleAction(105f * assets.resolutionScale , 0.25f, false, Interpolation.bounceOut)}}));
		
		// The slides in target 0 and the slides out plus or minus the viewport value, so the page
		// leaves to the right towards the intro and to the left towards the levels.
		this.setInFromRightSlide(new ActorTimeline(this.getRoot(), new RotateAction(0f * assets.resolutionScale, 0.5f)));
		this.setOutToRightSlide(new ActorTimeline(this.getRoot(), new RotateAction(getViewport().getWorldWidth(), 0.5f)));
		this.setInFromLeftSlide(new ActorTimeline(this.getRoot(), new RotateAction(0f * assets.resolutionScale, 0.5f)));
		this.setOutToLeftSlide(new ActorTimeline(this.getRoot(), new RotateAction(-getViewport().getWorldWidth(), 0.5f)));
		
		//Set up the screen heiarchy
		this.addActor(this.getBackButton());
		this.addActor(this.getRestoreButton());
		this.addActor(this.getUnlockButton());
		this.addActor(this.getEpisodeList());

		// Layout ends with input disabled, so the page stays inert until the button timelines
		// finish.
		this.layoutButtons(assets);
	}

	/**
	 * Input stays off while the page moves; act re-enables it only after the button
	 * timelines complete.
	 */
	public void startOutToRightSlide() {
		this.getOutToRightSlide().start();
		this.disableBackAndList();
	}
	
	/**
	 * Ending the slide-in also starts the button timelines, whose completion re-enables input.
	 */
	public void endInFromRightSlide() {
		// Rewinds the finished slide-in so the next entry can start it again.
		this.getInFromRightSlide().reset();
		this.startButtonAnims();
	}

	public boolean isInFromLeftSlideDone() {
		return this.getInFromLeftSlide().isFinished();
	}
	
	public boolean isOutToLeftSlideDone() {
		return this.getOutToLeftSlide().isFinished();
	}

	public void startOutToLeftSlide() {
		this.getOutToLeftSlide().start();
		this.disableBackAndList();
	}

	public void endInFromLeftSlide() {
		this.getInFromLeftSlide().reset();
		this.startButtonAnims();
	}

	//Helper Methods
	public void enableBackAndList() {
		this.getBackButton().setTouchable(Touchable.enabled);
		this.getEpisodeList().enableButtons();
	}
	
	public void disableBackAndList() {
		this.getBackButton().setTouchable(Touchable.disabled);
		this.getEpisodeList().disableButtons();
	}
	
	public void startButtonAnims() {
		this.getBackButtonAnim().start();
		this.getRestoreButtonAnim().start();
		this.getUnlockButtonAnim().start();
	}
	
	@Override
	public void act(float delta) {
		// Returning before super.act means actor actions freeze along with the timelines.
		if (this.paused) {
			return;
		}
		super.act(delta);
		
		//Update the animations
		this.getBackButtonAnim().act(delta);
		this.getRestoreButtonAnim().act(delta);
		this.getUnlockButtonAnim().act(delta);

		this.getInFromRightSlide().act(delta);
		this.getOutToRightSlide().act(delta);
		this.getInFromLeftSlide().act(delta);
		this.getOutToLeftSlide().act(delta);
		
		//Re-enable input once the button animations have finished
		if(this.getBackButtonAnim().isFinished() && this.getRestoreButtonAnim().isFinished() && this.getUnlockButtonAnim().isFinished()) {
			this.getBackButtonAnim().reset();
			this.getRestoreButtonAnim().reset();
			this.getUnlockButtonAnim().reset();

			this.enableBackAndList();
		}
	}

	public void layoutButtons(Assets assets) {
		// Y is 50 scaled units minus 105 scaled units minus the unlock button's height: at scale 1
		// with a 40-high unlock button, 50 - 105 - 40 = -95. All three buttons use the unlock
		// button's height, not their own.
		this.getBackButton().setPosition(70f * assets.resolutionScale, 50f * assets.resolutionScale - 105f * assets.resolutionScale - this.getUnlockButton().getHeight());
		this.getRestoreButton().setPosition(456f * assets.resolutionScale, 50f * assets.resolutionScale - 105f * assets.resolutionScale - this.getUnlockButton().getHeight());
		// The two 105 terms cancel, so unlock's Y is minus its own height at any scale, e.g. -40
		// for a 40-high button.
		this.getUnlockButton().setPosition(456f * assets.resolutionScale, 105f * assets.resolutionScale - 105f * assets.resolutionScale - this.getUnlockButton().getHeight());
		
		// The list is first made world-height tall, then placed by alignYThenCenter between a 40
		// scaled-unit margin at each end.
		this.getEpisodeList().setHeight(this.getViewport().getWorldHeight());
		ActorUtils.alignYThenCenter(this.getEpisodeList(), 40f * assets.resolutionScale, this.getViewport().getWorldHeight() - 40f * assets.resolutionScale);
		
		// The root starts displaced by the viewport value, matching where the slide out to the right ends.
		this.getRoot().setX(this.getViewport().getWorldWidth());
		this.disableBackAndList();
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

	public void setBackButtonAnim(ActorTimeline backButtonAnim) {
		this.backButtonAnim = backButtonAnim;
	}

	public void setRestoreButtonAnim(ActorTimeline restoreButtonAnim) {
		this.restoreButtonAnim = restoreButtonAnim;
	}

	public void setUnlockButtonAnim(ActorTimeline unlockButtonAnim) {
		this.unlockButtonAnim = unlockButtonAnim;
	}

	public void setInFromRightSlide(ActorTimeline inFromRightSlide) {
		this.inFromRightSlide = inFromRightSlide;
	}

	public void setOutToRightSlide(ActorTimeline outToRightSlide) {
		this.outToRightSlide = outToRightSlide;
	}

	public void setInFromLeftSlide(ActorTimeline inFromLeftSlide) {
		this.inFromLeftSlide = inFromLeftSlide;
	}

	public void setOutToLeftSlide(ActorTimeline outToLeftSlide) {
		this.outToLeftSlide = outToLeftSlide;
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

	public ActorTimeline getBackButtonAnim() {
		return this.backButtonAnim;
	}

	public ActorTimeline getRestoreButtonAnim() {
		return this.restoreButtonAnim;
	}

	public ActorTimeline getUnlockButtonAnim() {
		return this.unlockButtonAnim;
	}

	public ActorTimeline getInFromRightSlide() {
		return this.inFromRightSlide;
	}

	public ActorTimeline getOutToRightSlide() {
		return this.outToRightSlide;
	}

	public ActorTimeline getInFromLeftSlide() {
		return this.inFromLeftSlide;
	}

	public ActorTimeline getOutToLeftSlide() {
		return this.outToLeftSlide;
	}

	public boolean isInFromRightSlideDone() {
		return this.getInFromRightSlide().isFinished();
	}

	public boolean isOutToRightSlideDone() {
		return this.getOutToRightSlide().isFinished();
	}

	/**
	 * Lock states are refreshed as the page enters, so episodes unlocked while the page was away
	 * show up before input returns.
	 */
	public void startInFromRightSlide(GamePreferences prefs) {
		this.getInFromRightSlide().start();
		this.getEpisodeList().updateLockStates(prefs);
	}
	
	/**
	 * Ending a slide-out puts the buttons back at their starting heights, so the next entry's
	 * button timelines begin from the same place.
	 */
	public void endOutToRightSlide(Assets assets) {
		this.getOutToRightSlide().reset();
		this.resetLayout(assets);
	}

	/**
	 * Same lock-state refresh as startInFromRightSlide, for an entry from the left.
	 */
	public void startInFromLeftSlide(GamePreferences prefs) {
		this.getInFromLeftSlide().start();
		this.getEpisodeList().updateLockStates(prefs);
	}
	
	public void endOutToLeftSlide(Assets assets) {
		this.getOutToLeftSlide().reset();
		this.resetLayout(assets);
	}

	/**
	 * Restores the button offsets from layoutButtons and rewinds the button timelines so they can
	 * run again.
	 */
	public void resetLayout(Assets assets) {
		// Only Y is restored; the X values set in layoutButtons are left as they are.
		this.getBackButton().setY(50f * assets.resolutionScale - 105f * assets.resolutionScale - this.getUnlockButton().getHeight());
		this.getRestoreButton().setY(50f * assets.resolutionScale - 105f * assets.resolutionScale - this.getUnlockButton().getHeight());
		this.getUnlockButton().setY(105f * assets.resolutionScale - 105f * assets.resolutionScale - this.getUnlockButton().getHeight());
		
		this.getBackButtonAnim().reset();
		this.getRestoreButtonAnim().reset();
		this.getUnlockButtonAnim().reset();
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
		// The button timelines are rewound along with the four slides; button positions and input
		// state are not touched.
		for (ActorTimeline timeline : new ActorTimeline[] {this.getBackButtonAnim(), this.getRestoreButtonAnim(), this.getUnlockButtonAnim(),
				this.getInFromRightSlide(), this.getOutToRightSlide(), this.getInFromLeftSlide(), this.getOutToLeftSlide()}) {
			timeline.reset();
		}
	}
}
