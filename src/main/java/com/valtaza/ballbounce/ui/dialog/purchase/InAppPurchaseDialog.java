/*
 * Builds a two-button confirmation dialog as a scene2d group: a background panel, a title image,
 * Cancel and Yes buttons, and an overlay bound to the Yes button. layout centres the background in
 * the viewport's world area and positions the other actors relative to it. show and hide toggle
 * visibility, and enableButtons and disableButtons switch touch input on both buttons together.
 * fadeInOverlay and fadeOutOverlay drive the overlay effect.
 */
package com.valtaza.ballbounce.ui.dialog.purchase;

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

public class InAppPurchaseDialog extends Group {

	private StyledButton cancelButton;

	private StyledButton yesButton;

	private ManagedWidget background;

	private ManagedWidget title;

	private ToggleIcon overlay;


	public InAppPurchaseDialog(Viewport viewport, Assets assets) {
		// Create dialog items
		setBackground(new ManagedWidget(assets.skin.getRegion("dialog1")));
		setTitle(new ManagedWidget(assets.skin.getRegion("dialog_iap3_title")));

		// Create buttons
		setCancelButton(new DraggableHandle(assets.skin, "buttonDialogInAppPurchaseCancel", -8.0F,
				-8.0F, 0.05F, Interpolation.linear));
		setYesButton(new DraggableHandle(assets.skin, "buttonDialogInAppPurchaseYes", -8.0F,
				-8.0F, 0.05F, Interpolation.linear));

		// The overlay is built from getYesButton, so the Yes button must already be set.
		setOverlay(new ToggleIcon(getYesButton(), assets.skin.getRegion("white"), 0.5F, 0.5F, new ColorUtils(0, 0, 0, 50),
				new ColorUtils(0, 0, 0, 0)));

		// Add widgets
		addActor(getBackground());
		addActor(getTitle());
		addActor(getCancelButton());
		addActor(getYesButton());
		// Added after both buttons, so the overlay draws above them.
		addActor(getOverlay());

		// Layout the scene
		layout(viewport, assets);
	}

	public ManagedWidget getBackground() {
		return this.background;
	}

	public ManagedWidget getTitle() {
		return this.title;
	}

	public StyledButton getCancelButton() {
		return this.cancelButton;
	}

	public StyledButton getYesButton() {
		return this.yesButton;
	}

	public ToggleIcon getOverlay() {
		return this.overlay;
	}

	public void show(){
		setVisible(true);
	}

	public void hide(){
		setVisible(false);
	}

	public void enableButtons() {
		getCancelButton().setTouchable(Touchable.enabled);
		getYesButton().setTouchable(Touchable.enabled);
	}

	public void disableButtons() {
		getCancelButton().setTouchable(Touchable.disabled);
		getYesButton().setTouchable(Touchable.disabled);
	}

	public void fadeInOverlay() {
		getOverlay().addEffect();
	}

	public void fadeOutOverlay() {
		getOverlay().restart();
	}

	/**
	 * The background is sized to 320 by 280 times the resolution scale and placed first, because
	 * the title and both buttons read its final position and size.
	 */
	public void layout(Viewport viewport, Assets assets) {
		// Center the background image
		ActorUtils.placeFully(getBackground(), 0.0F, 0.0F, 0.0F, 320.0F * assets.resolutionScale,
				280.0F * assets.resolutionScale, viewport.getWorldWidth(), viewport.getWorldHeight());

		// Center the title
		ActorUtils.placeAtCentered(getTitle(), getBackground().getX(),
				ActorUtils.topEdge(getBackground()) - getTitle().getHeight() - 20.0F * assets.resolutionScale,
				getBackground().getWidth());

		// Place the cancel and yes buttons
		getCancelButton().setPosition(getBackground().getX() + 55.0F * assets.resolutionScale,
				getBackground().getY() + 20.0F * assets.resolutionScale);

		// The Yes button mirrors Cancel: its right edge sits 55 scaled units inside the
		// background's right edge, while Cancel sits 55 inside the left. Both buttons share the
		// same offset of 20 above the background's bottom. With scale 1 and a background at x=0
		// that is 320 wide, a Yes button 100 wide lands at x = 320 - 100 - 55 = 165.
		getYesButton().setPosition(ActorUtils.rightEdge(getBackground()) - getYesButton().getWidth() - 55.0F * assets.resolutionScale,
								getBackground().getY() + 20.0F * assets.resolutionScale);


		// Disable overlay
		getOverlay().setTouchable(Touchable.disabled);
	}

	public void setCancelButton(StyledButton cancelButton) {
		this.cancelButton = cancelButton;
	}

	public void setBackground(ManagedWidget background) {
		this.background = background;
	}

	public void setOverlay(ToggleIcon overlay) {
		this.overlay = overlay;
	}

	public void setYesButton(StyledButton yesButton) {
		this.yesButton = yesButton;
	}

	public void setTitle(ManagedWidget title) {
		this.title = title;
	}
	
}
