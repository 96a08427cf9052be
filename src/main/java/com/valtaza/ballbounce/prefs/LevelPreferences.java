/*
 * Extends the inherited progress tracker with a per-level score, stored next to each level's
 * status under keys built by scoreKey. initializeStatuses seeds any missing status and score for
 * every chapter, page and level. refreshStatus relocks an enabled level whose predecessor is
 * enabled or disabled, and resets its score. Every score write is flushed at once.
 */
package com.valtaza.ballbounce.prefs;

import app.data.assets.AssetPaths;
import app.progress.tracker.ProgressTracker;

public class LevelPreferences extends ProgressTracker {

	private final String scorePrefix = "Score_";
	private final int defaultScore = 0;

	public LevelPreferences(AssetPaths assets, String prefsName, String prefix, int[] pageCounts, int[] levelCounts) {

		super(assets, prefsName, prefix, pageCounts, levelCounts);
	}

	/**
	 * The value replaces the stored score of the current level rather than being added to
	 * it.
	 */
	public void setCurrentScore(int score) {
		putIntegerAndFlush(scoreKey(currentChapterIndex(), currentPageIndex(), currentLevelIndex()), score);
	}

	/**
	 * For example, chapter 1, page 2, level 3 gives "Score_1_2_3"; setScore and setCurrentScore
	 * both write under this key.
	 */
	public String scoreKey(int chapter, int page, int level) {
		return scorePrefix + chapter + "_" + page + "_" + level;
	}

	public void setScore(int chapter, int page, int level, int val) {
		putIntegerAndFlush(scoreKey(chapter, page, level), val);
	}

	@Override
	public void initializeStatuses() {
		for (int chapter = 0; chapter < getChapterCount(); chapter++) {
			// Chapters start at 0, but pages run from 1 through the page count inclusive, and
			// levels run from 0 through the level count inclusive.
			for (int page = 1; page <= getPageCounts()[chapter]; page++) {
				for (int level = 0; level <= getLevelCounts()[chapter]; level++) {

					// Entry points start enabled (0), all other levels disabled (-1)
					if (!hasKey(statusKey(chapter, page, level))) {
						if (isEntryPoint(chapter, page, level)) {
							setStatus(chapter, page, level, 0);
						} else {
							setStatus(chapter, page, level, -1);
						}
					}

					// Only missing scores are written, so saved scores survive repeated
					// initialization.
					if(!hasKey(scoreKey(chapter, page, level))){
						setScore(chapter, page, level, defaultScore);
					}
				}
			}
		}
	}

	@Override
	public void refreshStatus(int chapter, int page, int level) {

		if (getStatusAt(chapter, page, level) == 0 && hasPreviousLevel(chapter, page, level)) {

			int previousResult = getStatusAt(findPreviousChapter(chapter, page, level),
					findPreviousPage(chapter, page, level), mapLevel(level));

			// A predecessor status of 0 or -1 both relock this level; any other predecessor status
			// leaves it unchanged.
			if (previousResult == 0 || previousResult == -1) {
				setStatusAt(chapter, page, level, -1);
				setScoreForLevel(chapter, page, level, defaultScore);
			}
		}
	}

	public void setScoreForLevel(int chapter, int page, int level, int val){
		// Unlike setScore, the indices pass through mapChapter, mapPage and mapLevel before the
		// key is built.
		putIntegerAndFlush(scoreKey(mapChapter(chapter), mapPage(page), mapLevel(level)), val);
	}

	@Override
	public void reset() {

	}

	public int getCurrentScore(){
		return getInteger(scoreKey(currentChapterIndex(), currentPageIndex(), currentLevelIndex()), defaultScore);
	}

	public int getLevelsPerRow(){
		// Up to 12 levels gives 4 per row. Above that, integer division runs before Math.ceil, so
		// 14 levels gives 14/3 = 4, plus 1 = 5.
		return getLevelCount() >= 0 && getLevelCount() <= 12? 4 :  (int)Math.ceil(getLevelCount()/3) +1;
	}

}
