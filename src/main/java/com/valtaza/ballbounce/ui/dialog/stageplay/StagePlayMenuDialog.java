/*
 * Builds the in-game menu dialog as a scene2d group. It holds a background panel with four buttons
 * stacked bottom to top (menu, sound, restart, resume), an overlay bound to the resume button, and
 * a level label above the stack. layout places the background in the viewport and spaces the
 * buttons with one gap taken from the menu button's horizontal inset. layout also sets the sound
 * button's checked state to the opposite of the stored sound flag. showLevel changes the label
 * text and places the label again in the same band above the buttons.
 */
package com.valtaza.ballbounce.ui.dialog.stageplay;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.valtaza.ballbounce.assets.Assets;
import com.valtaza.ballbounce.prefs.GamePreferences;
import app.graphics.ColorUtils;
import app.ui.actor.ActorUtils;
import app.ui.actor.button.ManagedWidget;
import app.ui.actor.button.StyledButton;
import app.ui.drag.DraggableHandle;
import app.ui.effect.toggleicon.ToggleIcon;
import app.ui.font.FontLabel;

public class StagePlayMenuDialog extends Group {

	/**
	 * Only stored and read through the accessors here; MenuStage sets it when the menu opens.
	 */
	private boolean opened;
	private ManagedWidget background;
	private FontLabel levelLabel;
	private StyledButton restartButton;
	private StyledButton resumeButton;
	private StyledButton soundButton;
	private StyledButton menuButton;
	private ToggleIcon overlay;

	public StagePlayMenuDialog(Viewport viewport, Assets assets,  GamePreferences preferences) {
		// Create dialog items
		setOpened(false);
		setBackground(new ManagedWidget(assets.skin.getRegion("dialog3")));
		setMenuButton(new DraggableHandle(assets.skin, "buttonStagePlayMenu", -8.0F, -8.0F, 0.05F,
				Interpolation.linear));
		setSoundButton(new DraggableHandle(assets.skin, "buttonStagePlaySound", -8.0F, -8.0F, 0.05F,
				Interpolation.linear));
		setRestartButton(new DraggableHandle(assets.skin, "buttonStagePlayRestart", -8.0F, -8.0F, 0.05F,
				Interpolation.linear));
		setResumeButton(new DraggableHandle(assets.skin, "buttonStagePlayResume", -8.0F, -8.0F, 0.05F,
				Interpolation.linear));
		// The overlay is built from getResumeButton, so the resume button must be set before this
		// line.
		setOverlay(new ToggleIcon(getResumeButton(), assets.skin.getRegion("white"), 0.5F, 0.5F,
				new ColorUtils(0, 0, 0, 50), new ColorUtils(0, 0, 0, 0)));
		// The label starts as "LEVEL1" and keeps that text until showLevel replaces it.
		setLevelLabel(new FontLabel(levelName(1), assets.fontAlegre));

		addActor(getBackground());
		addActor(getMenuButton());
		addActor(getSoundButton());
		addActor(getRestartButton());
		addActor(getResumeButton());
		// The overlay is added after all four buttons and the label after the overlay, so the
		// label draws on top.
		addActor(getOverlay());
		addActor(getLevelLabel());

		layout(viewport, assets, preferences);
	}

	public boolean isOpened() {
		return this.opened;
	}

	public ManagedWidget getBackground() {
		return this.background;
	}

	public StyledButton getMenuButton() {
		return this.menuButton;
	}

	public StyledButton getSoundButton() {
		return this.soundButton;
	}

	public StyledButton getRestartButton() {
		return this.restartButton;
	}

	public StyledButton getResumeButton() {
		return this.resumeButton;
	}

	public ToggleIcon getOverlay() {
		return this.overlay;
	}

	public FontLabel getLevelLabel() {
		return levelLabel;
	}

	public void show() {
		setVisible(true);
	}

	public void hide() {
		setVisible(false);
	}

	public void enableButtons() {
		getMenuButton().setTouchable(Touchable.enabled);
		getSoundButton().setTouchable(Touchable.enabled);
		getRestartButton().setTouchable(Touchable.enabled);
		getResumeButton().setTouchable(Touchable.enabled);
	}

	public void disableButtons() {
		getMenuButton().setTouchable(Touchable.disabled);
		getSoundButton().setTouchable(Touchable.disabled);
		getRestartButton().setTouchable(Touchable.disabled);
		getResumeButton().setTouchable(Touchable.disabled);
	}

	public void fadeInOverlay() {
		getOverlay().addEffect();
	}

	public void fadeOutOverlay() {
		getOverlay().restart();
	}

	/**
	 * The preferences are needed only to set the sound button's checked state: it is checked when
	 * sound is off.
	 */
	public void layout(Viewport viewport, Assets assets, GamePreferences preferences) {

		// Center the background image
		ActorUtils.placeFully(getBackground(), 0.0F, 0.0F, 0.0F, 200.0F * assets.resolutionScale,
				300.0F * assets.resolutionScale, viewport.getWorldWidth(), viewport.getWorldHeight());

		// Position widgets
		ActorUtils.alignXThenCenter(getMenuButton(), getBackground().getX(), getBackground().getWidth());
		// The menu button's X offset from the background, as set by alignXThenCenter, is reused as
		// its gap above the background's bottom. For example, if the button ends up 40 right of
		// the background's left edge, it is placed 40 above the bottom.
		getMenuButton().setY(getBackground().getY() +
				getMenuButton().getX() - getBackground().getX());

		ActorUtils.alignXThenCenter(getSoundButton(), getBackground().getX(), getBackground().getWidth());
		// Each later button sits above the previous button's top edge by the same gap, read back
		// as menu Y minus background Y. With a gap of 40 and a menu button 50 tall at y=40, the
		// sound button lands at 40 + 50 + 40 = 130.
		getSoundButton().setY(ActorUtils.topEdge(getMenuButton()) +
				getMenuButton().getY() - getBackground().getY());

		ActorUtils.alignXThenCenter(getRestartButton(), getBackground().getX(), getBackground().getWidth());
		getRestartButton().setY(ActorUtils.topEdge(getSoundButton()) +
				getMenuButton().getY() - getBackground().getY());

		ActorUtils.alignXThenCenter(getResumeButton(), getBackground().getX(), getBackground().getWidth());
		getResumeButton().setY(ActorUtils.topEdge(getRestartButton()) +
				getMenuButton().getY() - getBackground().getY());

		ActorUtils.alignXThenCenter(getLevelLabel(), getBackground().getX(), getBackground().getWidth());
		// The label is fitted into the band from the resume button's top edge up to the
		// background's top edge, so all the buttons must be positioned first.
		ActorUtils.alignYThenCenter(getLevelLabel(), ActorUtils.topEdge(getResumeButton()),
				ActorUtils.topEdge(getBackground()) - ActorUtils.topEdge(getResumeButton()));

		// Configure and disable widgets
		getSoundButton().setChecked(!preferences.getSoundState().isOn());
		getOverlay().setTouchable(Touchable.disabled);
	}

	public void setMenuButton(StyledButton menuButton) {
		this.menuButton = menuButton;
	}

	public void setBackground(ManagedWidget background) {
		this.background = background;
	}

	public void setOverlay(ToggleIcon overlay) {
		this.overlay = overlay;
	}

	public void setLevelLabel(FontLabel levelLabel) {
		this.levelLabel = levelLabel;
	}

	public void setSoundButton(StyledButton soundButton) {
		this.soundButton = soundButton;
	}

	public void setRestartButton(StyledButton restartButton) {
		this.restartButton = restartButton;
	}

	/**
	 * No space is inserted: 3 gives "LEVEL3".
	 */
	public String levelName(int num) {
		return "LEVEL" + num;
	}

	public void setResumeButton(StyledButton resumeButton) {
		this.resumeButton = resumeButton;
	}

	public void setOpened(boolean opened) {
		this.opened = opened;
	}

	/**
	 * Repeats the label placement from layout so the label is positioned for its new text. This
	 * relies on the background and resume button already having been placed by layout.
	 */
	public void showLevel(int currentLevel) {
		getLevelLabel().setText(levelName(currentLevel));
		ActorUtils.alignXThenCenter(getLevelLabel(), getBackground().getX(), getBackground().getWidth());
		ActorUtils.alignYThenCenter(getLevelLabel(), ActorUtils.topEdge(getResumeButton()),
				ActorUtils.topEdge(getBackground()) - ActorUtils.topEdge(getResumeButton()));
	}
}
