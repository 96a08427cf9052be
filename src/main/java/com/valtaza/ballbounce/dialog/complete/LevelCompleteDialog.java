package com.valtaza.ballbounce.dialog.complete;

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
import app.ui.font.AnimatedIntLabel;
import app.ui.font.FontLabel;

/**
 * Dialog shown when a level is completed: the level name, the score counting up, the star row and
 * menu, replay and next buttons.
 */
public class LevelCompleteDialog extends Group
  {

    private ManagedWidget background;

    private FontLabel levelLabel;

    private AnimatedIntLabel scoreLabel;

    private StyledButton menuButton;

    private StyledButton retryButton;

    private StyledButton nextButton;

    private ToggleIcon overlay;

    private CompleteDialog starRow;

    public LevelCompleteDialog(final Viewport viewport,
            final Assets assets)
      {
        super();

        background = new ManagedWidget(assets.skin.getRegion("dialog1"));
        // This gives "LEVEL1" with no space. layoutDialog sets the same text again through
        // setLevel.
        levelLabel = new FontLabel("LEVEL" + 1, assets.fontAlegre);
        scoreLabel = new AnimatedIntLabel(0, assets.fontNokia, 1.f, 1.f);

        menuButton = new DraggableHandle(assets.skin, "buttonDialogCompleteMenu",
                -8.f, -8.f, 0.05f, Interpolation.linear);
        retryButton = new DraggableHandle(assets.skin, "buttonDialogCompleteRetry",
                -8.f, -8.f, 0.05f, Interpolation.linear);
        nextButton = new DraggableHandle(assets.skin, "buttonDialogCompleteNext",
                -8.f, -8.f, 0.05f, Interpolation.linear);

        overlay = new ToggleIcon(nextButton, assets.skin.getRegion("white"), .5f, .5f,
                new ColorUtils(0, 0, 0, 50), new ColorUtils(0, 0, 0, 0));

        addActor(background);
        addActor(levelLabel);
        addActor(scoreLabel);
        addActor(menuButton);
        addActor(retryButton);
        addActor(nextButton);
        // Groups draw children in the order they were added, so the overlay is drawn over the next
        // button.
        addActor(overlay);

        // The later placement reads the background's position, so every actor must exist before
        // layout.
        layoutDialog(viewport, assets);

        // The star row places itself over the next button, so it is built after the layout.
        starRow = new CompleteDialog(assets, this);
        // Added last, so the star row draws above everything else.
        addActor(starRow);
      }

    public StyledButton getMenuButton() { return menuButton; }

    public StyledButton getRetryButton() { return retryButton; }

    public StyledButton getNextButton() { return nextButton; }

    public CompleteDialog getStarRow() { return starRow; }

    public AnimatedIntLabel getScoreLabel() { return scoreLabel; }

    public void show() { setVisible(true); }

    public void hide() { setVisible(false); }

    /**
     * Only these three buttons change; the other actors keep their touch state.
     */
    public void enableButtons()
      {
        menuButton.setTouchable(Touchable.enabled);
        retryButton.setTouchable(Touchable.enabled);
        nextButton.setTouchable(Touchable.enabled);
      }

    public void disableButtons()
      {
        menuButton.setTouchable(Touchable.disabled);
        retryButton.setTouchable(Touchable.disabled);
        nextButton.setTouchable(Touchable.disabled);
      }

    /**
     * Starts the overlay on the next button over from its first look.
     */
    public void resetNextButton()
      {
        overlay.restart();
        overlay.addEffect();
      }

    public void setLevel(final int level)
      {
        levelLabel.setText("LEVEL" + level);
        // Recentred because the text width changes with the number of digits.
        ActorUtils.alignXThenCenter(levelLabel, background.getX(), background.getWidth());
      }

    /**
     * The score counts up from 0 to the given value in about one second.
     */
    public void setTargetScore(final int score)
      {
        scoreLabel.setValue(score);
        // With a score of 0 the second argument is 1, never 0.
        scoreLabel.configure(1.f, Math.max(score, 1));
        // Centred across the background, between the stars' top and the level label.
        ActorUtils.alignXThenCenter(scoreLabel, background.getX(), background.getWidth());
        // This reads the star row, which exists only once the constructor has finished. The height
        // is the gap from the stars' top up to the level label.
        ActorUtils.alignYThenCenter(scoreLabel, ActorUtils.topEdge(starRow.getGrayStar1()),
                levelLabel.getY() - ActorUtils.topEdge(starRow.getGrayStar1()));
      }

    public void setStars(final int stars)
      {
        starRow.showStars(stars);
      }

    @Override public void act(final float delta)
      {
        super.act(delta);

        // The score label is stepped here every frame, after the children have acted.
        scoreLabel.advance(delta);
      }

    /**
     * Can be called again. It also resets the level label to "LEVEL1".
     */
    public void layoutDialog(final Viewport viewport,
            final Assets assets)
      {
        // The background is 320 by 280 units times resolutionScale. Every later position is taken
        // from it, so it is placed first.
        ActorUtils.placeFully(background, 0, 0, 0,
                320 * assets.resolutionScale, 280 * assets.resolutionScale,
                viewport.getWorldWidth(), viewport.getWorldHeight());

        // Menu on the left, replay on the right and next in the middle, 20 scaled units above the
        // background's bottom.
        menuButton.setPosition(background.getX() + 20 * assets.resolutionScale,
                background.getY() + 20 * assets.resolutionScale);
        retryButton.setPosition(ActorUtils.rightEdge(background) - retryButton.getWidth()
                    - 20 * assets.resolutionScale,
                background.getY() + 20 * assets.resolutionScale);
        ActorUtils.placeAtCentered(nextButton, background.getX(),
                background.getY() + 20 * assets.resolutionScale, background.getWidth());

        // The level label sits 20 scaled units below the background's top.
        levelLabel.setY(ActorUtils.topEdge(background) - levelLabel.getHeight() - 20 * assets.resolutionScale);
        // The Y position is set above; setLevel only centres across the background's width.
        setLevel(1);

        // The overlay lies over the next button, so it must not take its touches.
        overlay.setTouchable(Touchable.disabled);
      }

  }
