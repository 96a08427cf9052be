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
	
	private ActorTimeline leftTween;
	private ActorTimeline rightTween;
	private ActorTimeline topTween;
	private ActorTimeline bottomTween;

	private boolean paused;

	public StageSelectPanel(final Viewport viewport, final Batch spriteBatch, final Assets assets, final GamePreferences preferences, final LevelSelectListener levelSelectCallback) {
		super(viewport, spriteBatch);

		this.setBackButton(new DraggableHandle(assets.skin, "buttonStageLevelBack", -8, -8, 0.05f, Interpolation.linear));
		this.setDifficultyPanel(new DifficultySelector(assets));
		this.setLevelGrid(new LevelGrid(assets, preferences, levelSelectCallback));

		//Animation timelines
		this.setLeftTween(new ActorTimeline(this.getBackButton(), 
				new Action[][]{{new DurationAction(0.5f)},
							{new ScaleAction(50f * assets.resolutionScale, 0.25f, false, Interpolation.bounceOut)}}));
		this.setRightTween(new ActorTimeline(this.getDifficultyPanel(), 
				new Action[][]{{new DurationAction(0.5f)},
							{new ScaleAction(0f * assets.resolutionScale, 0.25f, false, Interpolation.bounceOut)}}));
		this.setTopTween(new ActorTimeline(this.getRoot(), new RotateAction(0f * assets.resolutionScale, 0.5f)));
		this.setBottomTween(new ActorTimeline(this.getRoot(), new RotateAction(this.getViewport().getWorldWidth(), 0.5f)));

		this.addActor(this.getBackButton());
		this.addActor(this.getDifficultyPanel());
		this.addActor(this.getLevelGrid());
		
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

	public void resetSlides() {
		this.getLeftTween().start();
		this.getRightTween().start();
	}

	@Override
	public void act(final float delta) {
		if (this.paused) {
			return;
		}
		super.act(delta);
		this.getLeftTween().act(delta);
		this.getRightTween().act(delta);
		this.getTopTween().act(delta);
		this.getBottomTween().act(delta);

		if (this.getLeftTween().isFinished() && this.getRightTween().isFinished()) {
			this.getLeftTween().reset();
			this.getRightTween().reset();
			this.getDifficultyPanel().getSelectionHighlight().addEffect();
			this.enableButtons();
		}
	}

	public void layoutElements(final Assets assets) {
		//place back button
		this.getBackButton().setPosition(70f * assets.resolutionScale, 
				(50f * assets.resolutionScale) - (50f * assets.resolutionScale) - this.getBackButton().getHeight());
		//place difficulty panel
		this.getDifficultyPanel().setY((-50f * assets.resolutionScale) - this.getBackButton().getHeight());
		//place level grid
		this.getLevelGrid().setHeight(this.getViewport().getWorldHeight());
		ActorUtils.alignYThenCenter(this.getLevelGrid(), 40f * assets.resolutionScale, this.getViewport().getWorldHeight() - (40f * assets.resolutionScale));
		this.getRoot().setX(this.getViewport().getWorldWidth());

		this.disableButtons();
	}

	public void syncProgress(final Assets assets, final GamePreferences preferences) {
		this.getTopTween().start();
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

	public void setLeftTween(final ActorTimeline leftTween) {
		this.leftTween = leftTween;
	}

	public void refreshLevels(final Assets assets, GamePreferences preferences) {
		this.getLevelGrid().refresh(assets, preferences);
		this.getDifficultyPanel().applyUnlocks(assets, preferences);
	}

	public void resetLayout(final Assets assets) {
		this.layoutHidden(assets);
	}

	public void layoutHidden(final Assets assets) {
		this.getBackButton().setPosition(70f * assets.resolutionScale, (50f * assets.resolutionScale) - (50f * assets.resolutionScale) - this.getBackButton().getHeight());
		this.getDifficultyPanel().setY((-50f * assets.resolutionScale) - this.getBackButton().getHeight());
		this.getDifficultyPanel().getSelectionHighlight().restart();
		this.getLeftTween().reset();
		this.getRightTween().reset();
	}

	public void setRightTween(final ActorTimeline rightTween) {
		this.rightTween = rightTween;
	}

	public void setTopTween(final ActorTimeline topTween) {
		this.topTween = topTween;
	}

	public void setBottomTween(final ActorTimeline bottomTween) {
		this.bottomTween = bottomTween;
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

	public ActorTimeline getLeftTween() {
		return leftTween;
	}

	public ActorTimeline getRightTween() {
		return rightTween;
	}

	public ActorTimeline getTopTween() {
		return topTween;
	}

	public ActorTimeline getBottomTween() {
		return bottomTween;
	}

	public boolean isTopFinished() {
		return this.getTopTween().isFinished();
	}

	public boolean isBottomFinished() {
		return this.getBottomTween().isFinished();
	}

	public void resetBottomTween() {
		this.getBottomTween().start();
		this.disableButtons();
	}

	public void playTopTween() {
		this.getTopTween().reset();
		this.resetSlides();
	}

	public void hideBottom() {
		this.disableButtons();
	}

	public void hideSlides() {
		this.resetSlides();
	}

	public void resetBottomLayout(final Assets assets) {
		this.getBottomTween().reset();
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
		for (ActorTimeline timeline : new ActorTimeline[] {this.getLeftTween(), this.getRightTween(), this.getTopTween(), this.getBottomTween()}) {
			timeline.reset();
		}
	}
}
