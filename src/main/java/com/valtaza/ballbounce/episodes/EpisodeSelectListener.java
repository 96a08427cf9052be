/*
 * Callback that receives the index of a clicked, unlocked episode row.
 */
package com.valtaza.ballbounce.episodes;

public interface EpisodeSelectListener {
	public void onEpisodeSelected(int episodeIndex);
}
