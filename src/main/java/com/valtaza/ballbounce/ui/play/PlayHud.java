package com.valtaza.ballbounce.ui.play;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.valtaza.ballbounce.assets.Assets;
import app.ui.actor.button.ManagedWidget;
import app.ui.drag.DraggableHandle;
import app.ui.font.FontLabel;

/**
 * In-game status bar along the top of the viewport: lives, rings taken of the level's rings, score,
 * a bar for the time of the active power-up, and the pause button in the top-right corner.
 */
public class PlayHud extends Group {

	private FontLabel livesLabel;
	private FontLabel ringsLabel;
	private FontLabel scoreLabel;
	private ManagedWidget powerBar;
	private DraggableHandle pauseButton;

	private int pickups;
	private int rings;
	private float barWidth;

	/**
	 * These first texts show until setLives, setRings and setScore are called.
	 */
	public PlayHud(Viewport viewport, Assets assets) {
		livesLabel = new FontLabel("LIVES 3", assets.fontNokia);
		ringsLabel = new FontLabel("RINGS 0/0", assets.fontNokia);
		scoreLabel = new FontLabel("SCORE 0", assets.fontNokia);
		powerBar = new ManagedWidget(assets.skin.getRegion("white"));
		pauseButton = new DraggableHandle(assets.skin, "buttonStagePlayPause", -8.0F, -8.0F, 0.05F, Interpolation.linear);

		addActor(livesLabel);
		addActor(ringsLabel);
		addActor(scoreLabel);
		addActor(powerBar);
		addActor(pauseButton);

		// The labels sit in a row 10 scaled units below the top, the bar under them, the pause button in the
		// top-right corner.
		float top = viewport.getWorldHeight() - 10.0F * assets.resolutionScale;
		livesLabel.setPosition(10.0F * assets.resolutionScale, top - livesLabel.getHeight());
		ringsLabel.setPosition(130.0F * assets.resolutionScale, top - ringsLabel.getHeight());
		scoreLabel.setPosition(250.0F * assets.resolutionScale, top - scoreLabel.getHeight());
		// barWidth is the length of a full bar.
		barWidth = 100.0F * assets.resolutionScale;
		// Width 0, so the bar starts empty. It is 8 scaled units high, and its bottom is 16 scaled
		// units below the lives label's bottom.
		powerBar.setBounds(10.0F * assets.resolutionScale, livesLabel.getY() - 16.0F * assets.resolutionScale,
				0, 8.0F * assets.resolutionScale);
		powerBar.setColor(Color.YELLOW);
		powerBar.setTouchable(Touchable.disabled);
		pauseButton.setPosition(viewport.getWorldWidth() - pauseButton.getWidth() - 10.0F * assets.resolutionScale,
				top - pauseButton.getHeight());
	}

	/**
	 * The pause button.
	 */
	public Actor getPauseButton() {
		return pauseButton;
	}

	public void setLives(int lives) {
		livesLabel.setText("LIVES " + lives);
	}

	/**
	 * A new level: the count of rings to take, none taken yet.
	 */
	public void setRings(Assets assets, int rings) {
		this.rings = rings;
		// Resets the taken count, so the label reads, e.g., RINGS 0/12.
		setPickups(0);
	}

	public void setPickups(int pickups) {
		this.pickups = pickups;
		// With 3 of 12 the label reads RINGS 3/12. Nothing keeps pickups at or below rings.
		ringsLabel.setText("RINGS " + this.pickups + "/" + rings);
	}

	public void setScore(int score) {
		scoreLabel.setText("SCORE " + score);
	}

	/**
	 * The bar's length follows the value, 0 to 1; 0 leaves it empty.
	 */
	public void setValue(float value) {
		// With resolutionScale 2 a full bar is 200 long, and 0.25 gives 50. The value is not
		// clamped, so above 1 the bar grows past full.
		powerBar.setWidth(barWidth * value);
	}

	public void enablePause() {
		pauseButton.setTouchable(Touchable.enabled);
	}

	public void disablePause() {
		pauseButton.setTouchable(Touchable.disabled);
	}
}
