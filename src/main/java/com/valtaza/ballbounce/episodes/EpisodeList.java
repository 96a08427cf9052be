/*
 * Fills a full-parent table with one centred episode row per chapter count in the preferences,
 * followed by a locked placeholder row. Built rows are kept in episodeButtons in index order,
 * which is what updateLockStates indexes and what enableButtons and disableButtons walk. The
 * placeholder is not stored there, so none of these calls affect it.
 */
package com.valtaza.ballbounce.episodes;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.valtaza.ballbounce.assets.Assets;
import com.valtaza.ballbounce.prefs.GamePreferences;

public class EpisodeList extends Table {
	private EpisodeSelectListener listener;
	private Array<EpisodeButton> episodeButtons;

	public EpisodeList(Assets assets, GamePreferences prefs, EpisodeSelectListener listener) {
		this.setListener(listener);

		this.setEpisodeButtons(new Array<EpisodeButton>());

		this.populateEpisodes(assets, prefs, this.getListener());
	}

	//Getters and Setters
	public EpisodeSelectListener getListener() {
		return this.listener;
	}

	public void setEpisodeButtons(Array<EpisodeButton> episodeButtons) {
		this.episodeButtons = episodeButtons;
	}

	public void populateEpisodes(Assets assets, GamePreferences prefs, EpisodeSelectListener listener) {
		// Clearing both the table and the array first lets this run again without duplicating
		// rows.
		this.clear();
		this.getEpisodeButtons().clear();

		//Create the episode buttons and add them to the list
		for (int episodeIndex = 0; episodeIndex < prefs.getEpisode().getChapterCount(); episodeIndex++) {
			this.getEpisodeButtons().add(new EpisodeButton(assets, episodeIndex, prefs.getEpisode().getEpisodeName(episodeIndex), prefs.getEpisode().isEpisodeLocked(episodeIndex), listener));
			this.add(this.getEpisodeButtons().get(this.getEpisodeButtons().size - 1)).center().row();
		}

		//Create the final button
		this.add(new EpisodeButton(assets, 0, "COMING SOON", true, listener));
		this.setFillParent(true);
	}

	//Helper Methods
	public void setListener(EpisodeSelectListener listener) {
		this.listener = listener;
	}

	public void updateLockStates(GamePreferences prefs) {
		for (int episodeIndex = 0; episodeIndex < prefs.getEpisode().getChapterCount(); episodeIndex++) {
			// Expects the chapter count to match the rows built by populateEpisodes, since each
			// index is looked up in episodeButtons.
			this.getEpisodeButtons().get(episodeIndex).updateLockState(prefs.getEpisode().isEpisodeLocked(episodeIndex));
		}
	}
	
	public Array<EpisodeButton> getEpisodeButtons() {
		return this.episodeButtons;
	}

	public void enableButtons() {
		for(int i = 0; i < this.getEpisodeButtons().size; i++) {
			this.getEpisodeButtons().get(i).setTouchable(Touchable.enabled);
		}
	}

	public void disableButtons() {
		for(int i = 0; i < this.getEpisodeButtons().size; i++) {
			this.getEpisodeButtons().get(i).setTouchable(Touchable.disabled);
		}
	}
}
