/*
 * Builds one selectable episode row as a group sized to its name button, with a highlight, a
 * centred label and a lock icon stacked on it. The constructor creates the four children and adds
 * them, then calls build. build centres the label and icon inside the button's bounds, makes the
 * overlays ignore touch so hits reach the button, attaches the click listener and applies the
 * starting lock state. updateLockState can be called again later to switch the row between locked
 * and unlocked.
 */
package com.valtaza.ballbounce.episodes;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import app.graphics.ColorUtils;
import app.ui.actor.ActorUtils;
import app.ui.actor.button.ManagedWidget;
import app.ui.actor.button.StyledButton;
import app.ui.effect.toggleactor.ToggleActor;
import app.ui.font.FontLabel;
import com.valtaza.ballbounce.assets.Assets;

/**
 * One row of the episode list: a name button with a toggle highlight, a centred name label and a
 * lock icon, all layered in add order.
 */
public class EpisodeButton extends Group {
	/**
	 * Index passed to the select listener on click; no range check is made on it.
	 */
	private int episodeIndex;
	private StyledButton nameButton;
	private ToggleActor highlight;
	private FontLabel nameLabel;
	private ManagedWidget lockIcon;

	public EpisodeButton(Assets assets, int episodeIndex, String episodeName, boolean episodeIsLocked, EpisodeSelectListener listener) {
		this.setEpisodeIndex(episodeIndex);
		
		this.setNameButton(new StyledButton(assets.skin, "buttonStageEpisodeEpisode"));
		this.setHighlight(new ToggleActor(this.getNameButton(), assets.skin.getRegion("white"), 0.5f, 0.5f, new ColorUtils(255, 100, 100, 80), new ColorUtils(0, 0, 0, 0)));
		this.setNameLabel(new FontLabel(episodeName, assets.fontSmall));
		this.setLockIcon(new ManagedWidget(assets.skin.getRegion("lselect_keylock")));
		
		// Add order sets draw order: the highlight draws over the button, and the label and icon
		// draw on top of both.
		this.addActor(this.getNameButton());
		this.addActor(this.getHighlight());
		this.addActor(this.getNameLabel());
		this.addActor(this.getLockIcon());
		this.build(episodeIsLocked, listener);
	}
	
	//Getters
	public int getEpisodeIndex() {
		return this.episodeIndex;
	}
	
	public StyledButton getNameButton() {
		return this.nameButton;
	}
	
	public ToggleActor getHighlight() {
		return this.highlight;
	}
	
	public FontLabel getNameLabel() {
		return this.nameLabel;
	}
	
	public ManagedWidget getLockIcon() {
		return this.lockIcon;
	}
	
	//Setters
	public void setNameButton(StyledButton nameButton) {
		this.nameButton = nameButton;
	}
	
	public void setLockIcon(ManagedWidget lockIcon) {
		this.lockIcon = lockIcon;
	}
	
	public void setHighlight(ToggleActor highlight) {
		this.highlight = highlight;
	}
	
	public void setNameLabel(FontLabel nameLabel) {
		this.nameLabel = nameLabel;
	}
	
	//Methods
	public void build(boolean isLocked, EpisodeSelectListener listener) {
		// Centring uses the button's width and height, so the button must already have its size
		// from the skin style when build runs.
		ActorUtils.centerXAndY(this.getLockIcon(), this.getNameButton().getWidth(), this.getNameButton().getHeight());
		ActorUtils.centerXAndY(this.getNameLabel(), this.getNameButton().getWidth(), this.getNameButton().getHeight());
		
		// Matching the group's size to the button gives a containing table a real size for this
		// row's cell.
		this.setSize(this.getNameButton().getWidth(), this.getNameButton().getHeight());
		
		this.getHighlight().setTouchable(Touchable.disabled);
		this.getNameLabel().setTouchable(Touchable.disabled);
		this.getLockIcon().setTouchable(Touchable.disabled);
		this.getNameButton().addListener(new EpisodeClickListener(this, listener));
		
		this.updateLockState(isLocked);
	}
	
	public void updateLockState(boolean isLocked) {
		if(isLocked) {
			// Changes apply only when the row is not already fully locked, so a repeat call with
			// the same state skips the colour and layout work.
			if(!this.getNameButton().isDisabled() || !this.getLockIcon().isVisible()) {
				this.getNameButton().setDisabled(true);
				this.getLockIcon().setVisible(true);
				this.getNameLabel().setColor(Color.BLACK);
				this.getNameLabel().layoutWithColor();
			}
		} else {
			if(this.getNameButton().isDisabled() || this.getLockIcon().isVisible()) {
				this.getNameButton().setDisabled(false);
				this.getLockIcon().setVisible(false);
				this.getNameLabel().setColor(Color.WHITE);
				this.getNameLabel().layoutWithColor();
			}
		}
	}
	
	public void setEpisodeIndex(int episodeIndex) {
		this.episodeIndex = episodeIndex;
	}
}
