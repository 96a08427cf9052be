/*
 * Runs the stage-select screen as its own Stage, holding a back button, the difficulty selector
 * and the level grid. The whole root is parked one world width to the right and moved by slide-in
 * and slide-out timelines. Two more timelines bring in the back button and the difficulty row, and
 * act advances all four by hand. Input stays off while things move: buttons are disabled on layout
 * and on slide-out, and turned back on in act once both button timelines finish. endSlideIn starts
 * those button timelines, and endSlideOut puts the buttons back in their hidden spots.
 */
package com.valtaza.ballbounce.stageselect;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.valtaza.ballbounce.assets.Assets;
import com.valtaza.ballbounce.prefs.GamePreferences;
import app.scene.timeline.ActorTimeline;
import app.actions.DurationAction;
import app.actions.RotateAction;
import app.actions.ScaleAction;
import app.ui.actor.ActorUtils;
import app.ui.actor.button.StyledButton;
import app.ui.drag.DraggableHandle;

public class StageSelectPanel extends Stage {
	private StyledButton backButton;
	private DifficultySelector difficultyPanel;
	private LevelGrid levelGrid;
	
	private ActorTimeline backButtonTween;
	private ActorTimeline difficultyTween;
	private ActorTimeline slideIn;
	private ActorTimeline slideOut;

	private boolean paused;

	public StageSelectPanel(final Viewport viewport, final Batch spriteBatch, final Assets assets, final GamePreferences preferences, final LevelSelectListener levelSelectCallback) {
		super(viewport, spriteBatch);

		this.setBackButton(new DraggableHandle(assets.skin, "buttonStageLevelBack", -8, -8, 0.05f, Interpolation.linear));
		this.setDifficultyPanel(new DifficultySelector(assets));
		this.setLevelGrid(new LevelGrid(assets, preferences, levelSelectCallback));

		//Animation timelines
		this.setBackButtonTween(new ActorTimeline(this.getBackButton(), 
				new Action[][]{{new DurationAction(0.5f)},
							{new ScaleAction(50f * assets.resolutionScale, 0.25f, false, Interpolation.bounceOut)}}));
		// Built the same way as the back-button timeline, with a DurationAction in the first row
		// and a ScaleAction in the second, applied to the difficulty row.
		this.setDifficultyTween(new ActorTimeline(this.getDifficultyPanel(), 
				new Action[][]{{new DurationAction(0.5f)},
							{new ScaleAction(0f * assets.resolutionScale, 0.25f, false, Interpolation.bounceOut)}}));
		// Both slide timelines act on the root group, the parent of every actor added below.
		this.setSlideIn(new ActorTimeline(this.getRoot(), new RotateAction(0f * assets.resolutionScale, 0.5f)));
		this.setSlideOut(new ActorTimeline(this.getRoot(), new RotateAction(this.getViewport().getWorldWidth(), 0.5f)));

		this.addActor(this.getBackButton());
		this.addActor(this.getDifficultyPanel());
		this.addActor(this.getLevelGrid());
		
		// Layout runs after the actors are added and the timelines are created; it also sets the
		// hidden starting position and disables input.
		this.layoutElements(assets);
	}

	public void enableButtons() {
		this.getBackButton().setTouchable(Touchable.enabled);
		this.getDifficultyPanel().enableButtons();
		this.getLevelGrid().enableLevelButtons();
	}

	public void disableButtons() {
		this.getBackButton().setTouchable(Touchable.disabled);
		this.getDifficultyPanel().disableButtons();
		this.getLevelGrid().disableLevelButtons();
	}

	public void startButtonTweens() {
		this.getBackButtonTween().start();
		this.getDifficultyTween().start();
	}

	@Override
	public void act(final float delta) {
		// Returning here skips both the actors' own actions and the timeline updates.
		if (this.paused) {
			return;
		}
		super.act(delta);
		// The four timelines are advanced here by hand, after the actors' own actions.
		this.getBackButtonTween().act(delta);
		this.getDifficultyTween().act(delta);
		this.getSlideIn().act(delta);
		this.getSlideOut().act(delta);

		// Once both button timelines report finished, they are reset, the highlight effect starts
		// on its current button and input turns on; this is the only place in this class that
		// enables the buttons.
		if (this.getBackButtonTween().isFinished() && this.getDifficultyTween().isFinished()) {
			this.getBackButtonTween().reset();
			this.getDifficultyTween().reset();
			this.getDifficultyPanel().getSelectionHighlight().addEffect();
			this.enableButtons();
		}
	}

	/**
	 * The back button's y is 50s minus 50s minus its height, so with a height of 60 it sits at -60
	 * with its top at the bottom edge; the difficulty row goes a further 50s lower.
	 */
	public void layoutElements(final Assets assets) {
		//place back button
		this.getBackButton().setPosition(70f * assets.resolutionScale, 
				(50f * assets.resolutionScale) - (50f * assets.resolutionScale) - this.getBackButton().getHeight());
		//place difficulty panel
		this.getDifficultyPanel().setY((-50f * assets.resolutionScale) - this.getBackButton().getHeight());
		//place level grid
		this.getLevelGrid().setHeight(this.getViewport().getWorldHeight());
		ActorUtils.alignYThenCenter(this.getLevelGrid(), 40f * assets.resolutionScale, this.getViewport().getWorldHeight() - (40f * assets.resolutionScale));
		// Shifting the root by the world width moves every child off the right edge together.
		this.getRoot().setX(this.getViewport().getWorldWidth());

		this.disableButtons();
	}

	public void syncProgress(final Assets assets, final GamePreferences preferences) {
		// The slide-in starts first, then the difficulty row and grid are rebuilt from saved
		// progress so the tiles are current before the next act moves them.
		this.getSlideIn().start();
		this.getDifficultyPanel().applyUnlocks(assets, preferences);
		this.getLevelGrid().refresh(assets, preferences);
	}

	public void setBackButton(final StyledButton backButton) {
		this.backButton = backButton;
	}

	public void setDifficultyPanel(final DifficultySelector difficultyPanel) {
		this.difficultyPanel = difficultyPanel;
	}

	public void setLevelGrid(final LevelGrid levelGrid) {
		this.levelGrid = levelGrid;
	}

	public void setBackButtonTween(final ActorTimeline backButtonTween) {
		this.backButtonTween = backButtonTween;
	}

	public void refreshLevels(final Assets assets, GamePreferences preferences) {
		// Makes the same updates as syncProgress without starting the slide-in.
		this.getLevelGrid().refresh(assets, preferences);
		this.getDifficultyPanel().applyUnlocks(assets, preferences);
	}

	public void resetLayout(final Assets assets) {
		this.layoutHidden(assets);
	}

	public void layoutHidden(final Assets assets) {
		// Restores only the back button and the difficulty row, not the grid or the root position,
		// and resets their timelines so startButtonTweens can play them from the first row again.
		this.getBackButton().setPosition(70f * assets.resolutionScale, (50f * assets.resolutionScale) - (50f * assets.resolutionScale) - this.getBackButton().getHeight());
		this.getDifficultyPanel().setY((-50f * assets.resolutionScale) - this.getBackButton().getHeight());
		this.getDifficultyPanel().getSelectionHighlight().restart();
		this.getBackButtonTween().reset();
		this.getDifficultyTween().reset();
	}

	public void setDifficultyTween(final ActorTimeline difficultyTween) {
		this.difficultyTween = difficultyTween;
	}

	public void setSlideIn(final ActorTimeline slideIn) {
		this.slideIn = slideIn;
	}

	public void setSlideOut(final ActorTimeline slideOut) {
		this.slideOut = slideOut;
	}

	public StyledButton getBackButton() {
		return backButton;
	}

	public DifficultySelector getDifficultyPanel() {
		return difficultyPanel;
	}

	public LevelGrid getLevelGrid() {
		return levelGrid;
	}

	public ActorTimeline getBackButtonTween() {
		return backButtonTween;
	}

	public ActorTimeline getDifficultyTween() {
		return difficultyTween;
	}

	public ActorTimeline getSlideIn() {
		return slideIn;
	}

	public ActorTimeline getSlideOut() {
		return slideOut;
	}

	public boolean isSlideInDone() {
		return this.getSlideIn().isFinished();
	}

	public boolean isSlideOutDone() {
		return this.getSlideOut().isFinished();
	}

	public void startSlideOut() {
		// Input goes off as the slide-out starts, so nothing can be clicked while the panel moves.
		this.getSlideOut().start();
		this.disableButtons();
	}

	public void endSlideIn() {
		// The slide-in is reset before the button timelines start, and act enables the buttons
		// later once those timelines finish.
		this.getSlideIn().reset();
		this.startButtonTweens();
	}

	public void disableForLevelStart() {
		this.disableButtons();
	}

	public void slideButtonsIn() {
		this.startButtonTweens();
	}

	public void endSlideOut(final Assets assets) {
		// After the slide-out, the button positions and timelines are put back for the next entry.
		this.getSlideOut().reset();
		this.layoutHidden(assets);
	}

	/**
	 * While paused, act advances neither the actors nor the timelines.
	 */
	public void setPaused(final boolean paused) {
		this.paused = paused;
	}

	/**
	 * Stops every timeline, so each can be started again from its first row.
	 */
	public void reset() {
		for (ActorTimeline timeline : new ActorTimeline[] {this.getBackButtonTween(), this.getDifficultyTween(), this.getSlideIn(), this.getSlideOut()}) {
			timeline.reset();
		}
	}
}
