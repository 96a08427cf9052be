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
 * One row of the episode list: a name button with a toggle background, a centred name label and a
 * lock icon, all layered in add order.
 */
public class EpisodeButton extends Group {
	private int episodeIndex;
	private StyledButton nameButton;
	private ToggleActor background;
	private FontLabel statusLabel;
	private ManagedWidget lockButton;

	public EpisodeButton(Assets assets, int episodeIndex, String episodeName, boolean episodeIsLocked, EpisodeSelectListener listener) {
		this.setEpisodeIndex(episodeIndex);
		
		this.setNameButton(new StyledButton(assets.skin, "buttonStageEpisodeEpisode"));
		this.setBackground(new ToggleActor(this.getNameButton(), assets.skin.getRegion("white"), 0.5f, 0.5f, new ColorUtils(255, 100, 100, 80), new ColorUtils(0, 0, 0, 0)));
		this.setStatusLabel(new FontLabel(episodeName, assets.fontSmall));
		this.setLockButton(new ManagedWidget(assets.skin.getRegion("lselect_keylock")));
		
		this.addActor(this.getNameButton());
		this.addActor(this.getBackground());
		this.addActor(this.getStatusLabel());
		this.addActor(this.getLockButton());
		// Runs last so the children exist before they are centred on the name button and sized to
		// it.
		this.setLocked(episodeIsLocked, listener);
	}
	
	//Getters
	public int getEpisodeIndex() {
		return this.episodeIndex;
	}
	
	public StyledButton getNameButton() {
		return this.nameButton;
	}
	
	public ToggleActor getBackground() {
		return this.background;
	}
	
	public FontLabel getStatusLabel() {
		return this.statusLabel;
	}
	
	public ManagedWidget getLockButton() {
		return this.lockButton;
	}
	
	//Setters
	public void setNameButton(StyledButton nameButton) {
		this.nameButton = nameButton;
	}
	
	public void setLockButton(ManagedWidget lockButton) {
		this.lockButton = lockButton;
	}
	
	public void setBackground(ToggleActor background) {
		this.background = background;
	}
	
	public void setStatusLabel(FontLabel statusLabel) {
		this.statusLabel = statusLabel;
	}
	
	//Methods
	public void setLocked(boolean isLocked, EpisodeSelectListener listener) {
		ActorUtils.centerXAndY(this.getLockButton(), this.getNameButton().getWidth(), this.getNameButton().getHeight());
		ActorUtils.centerXAndY(this.getStatusLabel(), this.getNameButton().getWidth(), this.getNameButton().getHeight());
		
		// The group takes the name button's size, so the button defines the row's bounds.
		this.setSize(this.getNameButton().getWidth(), this.getNameButton().getHeight());
		
		// Only the name button takes touches; the overlays would otherwise swallow clicks meant
		// for it.
		this.getBackground().setTouchable(Touchable.disabled);
		this.getStatusLabel().setTouchable(Touchable.disabled);
		this.getLockButton().setTouchable(Touchable.disabled);
		this.getNameButton().addListener(new EpisodeClickListener(this, listener));
		
		this.updateLockState(isLocked);
	}
	
	public void updateLockState(boolean isLocked) {
		// Each branch acts only when button or lock icon disagrees with the wanted state, so
		// repeat calls with the same flag change nothing.
		if(isLocked) {
			if(!this.getNameButton().isDisabled() || !this.getLockButton().isVisible()) {
				this.getNameButton().setDisabled(true);
				this.getLockButton().setVisible(true);
				// Locked rows show a black label, unlocked rows a white one.
				this.getStatusLabel().setColor(Color.BLACK);
				this.getStatusLabel().layoutWithColor();
			}
		} else {
			if(this.getNameButton().isDisabled() || this.getLockButton().isVisible()) {
				this.getNameButton().setDisabled(false);
				this.getLockButton().setVisible(false);
				this.getStatusLabel().setColor(Color.WHITE);
				this.getStatusLabel().layoutWithColor();
			}
		}
	}
	
	public void setEpisodeIndex(int episodeIndex) {
		this.episodeIndex = episodeIndex;
	}
}
