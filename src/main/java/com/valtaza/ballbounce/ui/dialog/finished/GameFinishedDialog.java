/*
 * Builds the game-finished dialog as a scene2d group: a background panel, a crown image, one OK
 * button, an overlay bound to that button, and a title label. layout positions all of them against
 * the viewport's world size. show and hide toggle visibility, enableButtons and disableButtons
 * switch touch input on the OK button, and fadeInOverlay and fadeOutOverlay drive the overlay
 * effect.
 */
package com.valtaza.ballbounce.ui.dialog.finished;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.valtaza.ballbounce.assets.Assets;
import app.graphics.ColorUtils;
import app.ui.actor.ActorUtils;
import app.ui.actor.button.ManagedWidget;
import app.ui.actor.button.StyledButton;
import app.ui.drag.DraggableHandle;
import app.ui.effect.toggleicon.ToggleIcon;
import app.ui.font.FontLabel;

public class GameFinishedDialog extends Group {

	private StyledButton okButton;
	private ManagedWidget background;
	private ManagedWidget crown;
	private ToggleIcon overlay;
	private FontLabel titleLabel;

	public GameFinishedDialog(Viewport viewport, Assets assets) {
		// Create dialog items
		setBackground(new ManagedWidget(assets.skin.getRegion("dialog1")));
		setCrown(new ManagedWidget(assets.skin.getRegion("game_dialog_finished_crown")));

		// Create buttons
		setOkButton(new DraggableHandle(assets.skin, "buttonDialogFinishedWhohoo",
			-8.0F, -8.0F, 0.05F, Interpolation.linear));

		// The overlay is built from getOkButton, so the OK button must be set before this line.
		setOverlay(new ToggleIcon(getOkButton(), assets.skin.getRegion("white"), 0.5F, 0.5F, new ColorUtils(0, 0, 0, 50),
			new ColorUtils(0, 0, 0, 0)));

		// Create labels
		setTitleLabel(new FontLabel("GAME FINISHED", assets.fontAlegre));

		// Add widgets
		addActor(getBackground());
		// Actors draw in the order they are added: the background first, then the crown and
		// button, then the overlay above the button, and the title last on top.
		addActor(getCrown());
		addActor(getOkButton());

		addActor(getOverlay());
		addActor(getTitleLabel());

		// Layout the scene
		layout(viewport, assets);
	}

	public ManagedWidget getBackground() {
		return this.background;
	}

	public ManagedWidget getCrown() {
		return this.crown;
	}

	public StyledButton getOkButton() {
		return this.okButton;
	}

	public ToggleIcon getOverlay() {
		return this.overlay;
	}

	public FontLabel getTitleLabel() {
		return this.titleLabel;
	}

	public void show() {
		setVisible(true);
	}

	public void hide() {
		setVisible(false);
	}

	/**
	 * Only the OK button is switched; the overlay keeps the untouchable state set in layout.
	 */
	public void enableButtons() {
		getOkButton().setTouchable(Touchable.enabled);
	}

	public void disableButtons() {
		getOkButton().setTouchable(Touchable.disabled);
	}

	public void fadeInOverlay() {
		getOverlay().addEffect();
	}

	public void fadeOutOverlay() {
		getOverlay().restart();
	}

	/**
	 * The order of steps matters. The background is sized to 320 by 280 times the resolution scale
	 * and placed first, because the crown and button read its final position. The label is fitted
	 * between the button's top edge and the crown's Y, so both must be placed before it.
	 */
	public void layout(Viewport viewport, Assets assets) {
		// Center the background image
		ActorUtils.placeFully(getBackground(), 0.0F, 0.0F, 0.0F, 320.0F * assets.resolutionScale,
			280.0F * assets.resolutionScale, viewport.getWorldWidth(), viewport.getWorldHeight());

		// Center the crown
		ActorUtils.placeAtCentered(getCrown(), getBackground().getX(),
			ActorUtils.topEdge(getBackground()) - getCrown().getHeight() - 20.0F * assets.resolutionScale,
				getBackground().getWidth());

		// Center the ok button
		ActorUtils.placeAtCentered(getOkButton(), getBackground().getX(),
			getBackground().getY() + 20.0F * assets.resolutionScale, getBackground().getWidth());

		// Center the label between ok button and crown..
		ActorUtils.placeAndCenter(getTitleLabel(), getBackground().getX(), ActorUtils.topEdge(getOkButton()),
			getBackground().getWidth(), getCrown().getY() - ActorUtils.topEdge(getOkButton()));

		// Disable overlay
		getOverlay().setTouchable(Touchable.disabled);
	}

	public void setOkButton(StyledButton okButton) {
		this.okButton = okButton;
	}

	public void setBackground(ManagedWidget background) {
		this.background = background;
	}

	public void setOverlay(ToggleIcon overlay) {
		this.overlay = overlay;
	}

	public void setTitleLabel(FontLabel titleLabel) {
		this.titleLabel = titleLabel;
	}

	public void setCrown(ManagedWidget crown) {
		this.crown = crown;
	}

}
