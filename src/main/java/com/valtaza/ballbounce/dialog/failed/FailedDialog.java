/*
 * Builds the level-failed panel: a background, a title, menu and retry buttons, and a dim overlay
 * tied to the retry button. All of them are laid out from the viewport's world size and the
 * assets' resolution scale. Children are added background first and overlay last, so the overlay
 * draws above the buttons. Callers toggle visibility with show and hide, switch the buttons' input
 * with enableButtons and disableButtons, and drive the overlay through fadeInOverlay and
 * fadeOutOverlay.
 */
package com.valtaza.ballbounce.dialog.failed;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.valtaza.ballbounce.assets.Assets;
import app.graphics.ColorUtils;
import app.ui.actor.ActorUtils;
import app.ui.actor.button.StyledButton;
import app.ui.actor.button.ManagedWidget;
import app.ui.drag.DraggableHandle;
import app.ui.effect.toggleicon.ToggleIcon;

/**
 * Dialog with menu and retry buttons shown when a level is failed.
 */
public class FailedDialog extends Group
  {

    private ManagedWidget backgroundImage;

    private ManagedWidget titleImage;

    private StyledButton menuButton;

    private StyledButton retryButton;

    /**
     * A ToggleIcon built over the retry button with the white region and two colors; the two fade
     * methods drive it.
     */
    private ToggleIcon dimOverlay;

    public FailedDialog(final Viewport container,
            final Assets assets)
      {
        super();

        setBackgroundImage(new ManagedWidget(assets.skin.getRegion("dialog1")));
        setTitleImage(new ManagedWidget(
                assets.skin.getRegion("game_dialog_failed_title")));

        // Both buttons are DraggableHandle instances stored as StyledButton, so the getters expose
        // only the StyledButton type.
        setMenuButton(new DraggableHandle(assets.skin,
                "buttonDialogFailedMenu",
                -8.f, -8.f, 0.05f, Interpolation.linear));
        setRetryButton(new DraggableHandle(assets.skin,
                "buttonDialogFailedRetry",
                -8.f, -8.f, 0.05f, Interpolation.linear));

        setDimOverlay(
                new ToggleIcon(getRetryButton(),
                assets.skin.getRegion("white"),
                .5f, .5f,
                    new ColorUtils(0, 0, 0, 50),
                    new ColorUtils(0, 0, 0, 0)));

        addActor(getBackgroundImage());
        addActor(getTitleImage());

        addActor(getMenuButton());
        addActor(getRetryButton());

        // Added last so it draws over every other child; layoutDialog makes it untouchable so it
        // does not take the buttons' touches.
        addActor(getDimOverlay());

        // Everything but the background is placed from the background's final bounds, which is why
        // layoutDialog places the background first.
        layoutDialog(container, assets);
      }

    public ManagedWidget getBackgroundImage() { return backgroundImage; }

    public ManagedWidget getTitleImage() { return titleImage; }

    public StyledButton getMenuButton() { return menuButton; }

    public StyledButton getRetryButton() { return retryButton; }

    public ToggleIcon getDimOverlay() { return dimOverlay; }

    /**
     * Only visibility changes here; the buttons' touchable state and the overlay are left as they
     * are.
     */
    public void show() { setVisible(true); }

    public void hide() { setVisible(false); }

    /**
     * With Touchable.disabled, scene2d hit tests skip the buttons, so taps are blocked while the
     * dialog stays drawn.
     */
    public void enableButtons()
      {
        getMenuButton().setTouchable(Touchable.enabled);
        getRetryButton().setTouchable(Touchable.enabled);
      }

    public void disableButtons()
      {
        getMenuButton().setTouchable(Touchable.disabled);
        getRetryButton().setTouchable(Touchable.disabled);
      }

    /**
     * Fading in calls the overlay's addEffect, and fading out calls its restart.
     */
    public void fadeInOverlay()
      {
        getDimOverlay().addEffect();
      }

    public void fadeOutOverlay()
      {
        getDimOverlay().restart();
      }

    public void layoutDialog(final Viewport container,
            final Assets assets)
      {
        // The background is 320 by 280 units times resolutionScale, placed within the viewport's
        // world width and height; at resolutionScale 1.5 it is 480 by 420.
        ActorUtils.placeFully(
                getBackgroundImage(),
                0, 0, 0,
                320 * assets.resolutionScale,
                280 * assets.resolutionScale,
                container.getWorldWidth(),
                container.getWorldHeight());

        // The title is centered across the background's width, with its top 20 scaled units below
        // the background's top edge.
        ActorUtils.placeAtCentered(getTitleImage(),
                getBackgroundImage().getX(),
                ActorUtils.topEdge(getBackgroundImage())
                    - getTitleImage().getHeight()
                    - assets.resolutionScale * 20,
                getBackgroundImage().getWidth());

        // The menu button sits 55 scaled units in from the background's left and 20 up from its
        // bottom; the retry button mirrors this from the right by subtracting its own width, so
        // its right edge lands 55 units in.
        getMenuButton().setPosition(
                getBackgroundImage().getX()
                    + 55 * assets.resolutionScale,
                getBackgroundImage().getY()
                    + 20 * assets.resolutionScale);

        getRetryButton().setPosition(
                ActorUtils.rightEdge(getBackgroundImage())
                    - getRetryButton().getWidth()
                    - 55 * assets.resolutionScale,
                getBackgroundImage().getY()
                    + 20 * assets.resolutionScale);

        // The overlay lies over the retry button, so it is made untouchable to let taps reach the
        // button beneath.
        getDimOverlay().setTouchable(Touchable.disabled);
      }

    public void setMenuButton(final StyledButton menuButton)
      {
        this.menuButton = menuButton;
      }

    public void setBackgroundImage(final ManagedWidget backgroundImage)
      {
        this.backgroundImage = backgroundImage;
      }

    public void setDimOverlay(final ToggleIcon dimOverlay)
      {
        this.dimOverlay = dimOverlay;
      }

    public void setRetryButton(final StyledButton retryButton)
      {
        this.retryButton = retryButton;
      }

    public void setTitleImage(final ManagedWidget titleImage)
      {
        this.titleImage = titleImage;
      }

  }
