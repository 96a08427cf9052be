package com.valtaza.ballbounce.ui.controls;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.valtaza.ballbounce.assets.Assets;
import app.ui.actor.ActorUtils;
import app.ui.drag.DraggableHandle;

/**
 * On-screen left and right buttons in the bottom-left corner and a jump button in the
 * bottom-right corner; each reports whether it is held.
 */
public class ControlPad extends Group {

	private DraggableHandle leftButton;
	private DraggableHandle rightButton;
	private DraggableHandle jumpButton;

	/**
	 * Positions use the world size at build time only; a later resize does not move the buttons.
	 */
	public ControlPad(Viewport viewport, Assets assets) {
		leftButton = new DraggableHandle(assets.skin, "buttonStagePlayLeft", -8.0F, -8.0F, 0.05F, Interpolation.linear);
		rightButton = new DraggableHandle(assets.skin, "buttonStagePlayRight", -8.0F, -8.0F, 0.05F, Interpolation.linear);
		jumpButton = new DraggableHandle(assets.skin, "buttonStagePlayJump", -8.0F, -8.0F, 0.05F, Interpolation.linear);

		addActor(leftButton);
		addActor(rightButton);
		addActor(jumpButton);

		// 20 scaled units from the corners and between left and right.
		leftButton.setPosition(20.0F * assets.resolutionScale, 20.0F * assets.resolutionScale);
		// Placed after the left button, because its X is taken from the left button's right edge.
		rightButton.setPosition(ActorUtils.rightEdge(leftButton) + 20.0F * assets.resolutionScale,
				20.0F * assets.resolutionScale);
		// The button's width is read here, so its size must be known at construction.
		jumpButton.setPosition(viewport.getWorldWidth() - jumpButton.getWidth() - 20.0F * assets.resolutionScale,
				20.0F * assets.resolutionScale);
	}

	/**
	 * True while a pointer holds the button, not only on the frame it went down.
	 */
	public boolean isLeftPressed() {
		return leftButton.isTouched();
	}

	public boolean isRightPressed() {
		return rightButton.isTouched();
	}

	public boolean isJumpPressed() {
		return jumpButton.isTouched();
	}

	/**
	 * Only touch handling changes; the buttons stay visible while disabled.
	 */
	public void enable() {
		leftButton.setTouchable(Touchable.enabled);
		rightButton.setTouchable(Touchable.enabled);
		jumpButton.setTouchable(Touchable.enabled);
	}

	/**
	 * Touches are no longer taken while disabled, so the pad is visible but inert.
	 */
	public void disable() {
		leftButton.setTouchable(Touchable.disabled);
		rightButton.setTouchable(Touchable.disabled);
		jumpButton.setTouchable(Touchable.disabled);
	}
}
