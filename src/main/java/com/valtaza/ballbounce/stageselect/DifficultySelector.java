/*
 * Shows three difficulty buttons in a row along the bottom of its parent and moves a shared
 * highlight onto whichever one is checked. The buttons sit in a libGDX ButtonGroup, which by
 * default keeps one of them checked at a time, and act polls that state each frame to retarget the
 * highlight. applyUnlocks rebuilds the row from saved progress. It shows one to three buttons and
 * falls back to easy when the stored difficulty is beyond the unlocked count. enableButtons and
 * disableButtons switch input on the buttons and the highlight together.
 */
package com.valtaza.ballbounce.stageselect;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.valtaza.ballbounce.assets.Assets;
import com.valtaza.ballbounce.prefs.GamePreferences;
import app.ui.actor.button.StyledButton;
import app.ui.drag.DraggableHandle;
import app.ui.effect.toggleicon.ToggleIcon;
import app.graphics.ColorUtils;

/**
 * Extends Table so the buttons lay out in cells; the highlight is added as a free child outside
 * any cell so it can lie over them.
 */
public class DifficultySelector extends Table {
	private StyledButton easyButton;
	private StyledButton mediumButton;
	private StyledButton hardButton;
	/**
	 * A single overlay shared by all three buttons; its target decides which button it marks.
	 */
	private ToggleIcon selectionHighlight;
	/**
	 * Holds the three buttons so that checking one unchecks the others.
	 */
	private ButtonGroup buttonGroup;
	
	public DifficultySelector(final Assets assets) {
		super();
	
		this.setEasyButton(new DraggableHandle(assets.skin, "buttonStageLevelDifficultyEasy", -8, -8, 0.05f, Interpolation.linear));
		this.setMediumButton(new DraggableHandle(assets.skin, "buttonStageLevelDifficultyMedium", -8, -8, 0.05f, Interpolation.linear));
		this.setHardButton(new DraggableHandle(assets.skin, "buttonStageLevelDifficultyHard", -8, -8, 0.05f, Interpolation.linear));
		// The highlight starts on easy, which ButtonGroup checks as it is built because by default
		// it keeps at least one button checked.
		this.setSelectionHighlight(new ToggleIcon(this.getEasyButton(), assets.skin.getRegion("white"), 0.5f, 0.5f, new ColorUtils(0, 0, 0, 100), new ColorUtils(0, 0, 0, 0)));
		this.setButtonGroup(new ButtonGroup(this.getEasyButton(), this.getMediumButton(), this.getHardButton()));

		// Every pad is scaled by resolutionScale so spacing stays proportional; with a scale of 2
		// the 41 bottom pad becomes 82 and each 5 side pad becomes 10.
		this.bottom().padBottom(41f * assets.resolutionScale);
		this.add(this.getEasyButton()).padLeft(5f * assets.resolutionScale).padRight(5 * assets.resolutionScale);
		this.add(this.getMediumButton()).padLeft(5 * assets.resolutionScale).padRight(5 * assets.resolutionScale);
		this.add(this.getHardButton()).padLeft(5 * assets.resolutionScale).padRight(5 * assets.resolutionScale);
		// Added with addActor rather than add, so it takes no cell and is drawn after the three
		// buttons.
		this.addActor(this.getSelectionHighlight());
		this.initLayout();
	}

	public StyledButton getEasyButton() {
		return this.easyButton;
	}

	@Override
	public void act(final float delta) {
		// The table's own actions run first; then the checked button is looked up in the fixed
		// order easy, medium, hard, and only the first match counts.
		super.act(delta);
		if (this.getEasyButton().isChecked()) {
			// Retargeting only when the target differs keeps the highlight from restarting every
			// frame while the same button stays checked.
			if (this.getSelectionHighlight().getTarget() != this.getEasyButton()) {
				this.getSelectionHighlight().setTarget(this.getEasyButton());
				this.getSelectionHighlight().restart();
				this.getSelectionHighlight().addEffect();
			}
		}
		else if (this.getMediumButton().isChecked()) {
			if (this.getSelectionHighlight().getTarget() != this.getMediumButton()) {
				this.getSelectionHighlight().setTarget(this.getMediumButton());
				this.getSelectionHighlight().restart();
				this.getSelectionHighlight().addEffect();
			}
		}
		else if (this.getHardButton().isChecked()) {
			if (this.getSelectionHighlight().getTarget() != this.getHardButton()) {
				this.getSelectionHighlight().setTarget(this.getHardButton());
				this.getSelectionHighlight().restart();
				this.getSelectionHighlight().addEffect();
			}
		}
	}

	public void setButtonGroup(final ButtonGroup buttonGroup) {
		this.buttonGroup = buttonGroup;
	}

	public void applyUnlocks(final Assets assets, GamePreferences preferences) {
		// clear drops every cell and child, the highlight included, so the buttons in use and the
		// highlight must all be added again below.
		this.clear();
		// The unlocked count maps to visible buttons: 0 gives easy only, 1 gives easy and medium,
		// and 2 gives all three; any other value leaves the row empty.
		switch (preferences.getEpisode().getUnlockedDifficulties()) {
			case 2:
				this.add(this.getEasyButton()).padLeft(5f * assets.resolutionScale).padRight(5f * assets.resolutionScale);
				this.add(this.getMediumButton()).padLeft(5f * assets.resolutionScale).padRight(5f * assets.resolutionScale);
				this.add(this.getHardButton()).padLeft(5f * assets.resolutionScale).padRight(5f * assets.resolutionScale);
				this.addActor(this.getSelectionHighlight());
				// A stored difficulty above the unlocked count falls back to easy: it is reset to
				// 0, easy is checked and the highlight moves there.
				if (preferences.getEpisode().getDifficulty() > preferences.getEpisode().getUnlockedDifficulties()) {
					preferences.getEpisode().setDifficulty(0);
					// Setting the target before checking easy means act finds no change and does
					// not restart the effect.
					this.getSelectionHighlight().setTarget(this.getEasyButton());
					this.getEasyButton().setChecked(true);
				}
			break;
			case 1:
				this.add(this.getEasyButton()).padLeft(5f * assets.resolutionScale).padRight(5f * assets.resolutionScale);
				this.add(this.getMediumButton()).padLeft(5f * assets.resolutionScale).padRight(5f * assets.resolutionScale);
				this.addActor(this.getSelectionHighlight());
				if (preferences.getEpisode().getDifficulty() > preferences.getEpisode().getUnlockedDifficulties()) {
					preferences.getEpisode().setDifficulty(0);
					this.getSelectionHighlight().setTarget(this.getEasyButton());
					this.getEasyButton().setChecked(true);
				}
			break;
			case 0:
				this.add(this.getEasyButton()).padLeft(5f * assets.resolutionScale).padRight(5f * assets.resolutionScale);
				this.addActor(this.getSelectionHighlight());
				// For example, with 0 unlocked and a stored difficulty of 1, the difficulty is
				// reset to 0.
				if (preferences.getEpisode().getDifficulty() > preferences.getEpisode().getUnlockedDifficulties()) {
					preferences.getEpisode().setDifficulty(0);
					this.getSelectionHighlight().setTarget(this.getEasyButton());
					this.getEasyButton().setChecked(true);
				}
			break;
		}
	}

	public void setEasyButton(final StyledButton easyButton) {
		this.easyButton = easyButton;
	}

	public void setSelectionHighlight(final ToggleIcon selectionHighlight) {
		this.selectionHighlight = selectionHighlight;
	}

	public StyledButton getMediumButton() {
		return this.mediumButton;
	}

	public StyledButton getHardButton() {
		return this.hardButton;
	}

	public ToggleIcon getSelectionHighlight() {
		return this.selectionHighlight;
	}

	public void initLayout() {
		// The highlight lies over a button, so it is made untouchable here to let touches reach
		// the button beneath.
		this.getSelectionHighlight().setTouchable(Touchable.disabled);
		// Filling the parent makes the bottom alignment and bottom pad measure from the parent's
		// bottom edge.
		this.setFillParent(true);
	}

	public void enableButtons() {
		this.getEasyButton().setTouchable(Touchable.enabled);
		this.getMediumButton().setTouchable(Touchable.enabled);
		this.getHardButton().setTouchable(Touchable.enabled);
		this.getSelectionHighlight().setTouchable(Touchable.enabled);
	}

	public void disableButtons() {
		this.getEasyButton().setTouchable(Touchable.disabled);
		this.getMediumButton().setTouchable(Touchable.disabled);
		this.getHardButton().setTouchable(Touchable.disabled);
		this.getSelectionHighlight().setTouchable(Touchable.disabled);
	}

	public void setMediumButton(final StyledButton mediumButton) {
		this.mediumButton = mediumButton;
	}

	public void setHardButton(final StyledButton hardButton) {
		this.hardButton = hardButton;
	}
}
