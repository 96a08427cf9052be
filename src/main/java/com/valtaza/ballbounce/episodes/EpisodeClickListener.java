/*
 * Forwards a click on an episode row's name button to the select listener with that row's index.
 */
package com.valtaza.ballbounce.episodes;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class EpisodeClickListener extends ClickListener {
	final EpisodeButton episodeButton;
	final EpisodeSelectListener listener;

	EpisodeClickListener(EpisodeButton episodeButton, EpisodeSelectListener listener) {
		this.episodeButton = episodeButton;
		this.listener = listener;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Locked rows have a disabled name button, so this check keeps their clicks from reaching
		// the listener.
		if (!this.episodeButton.getNameButton().isDisabled()) {
			this.listener.onEpisodeSelected(this.episodeButton.getEpisodeIndex());
		}
	}
}
