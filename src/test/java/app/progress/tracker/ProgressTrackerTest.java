/*
 * Checks how ProgressTracker locks and unlocks levels and episodes, moves between levels and keeps
 * star ratings. Before each test, setUp creates an empty Easy file for every level under a
 * temporary root and calls the preferences helper, then builds the tracker. A second tracker built
 * within the same test reads back what the first one saved.
 */
package app.progress.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;

import app.core.GdxTestDoubles;
import app.data.assets.AssetPaths;

/** Two episodes of 3 and 2 levels, Easy only, every level file present. */
public class ProgressTrackerTest {

	private final AssetPaths paths = new AssetPaths(".tmx", "MyLevel", "MyEpisode", "MyLevel",
			new String[] {"", "Medium", "Hard"}, new String[] {"Original", "Water"});
	private ProgressTracker progress;

	/**
	 * The tracker has episodes of 3 and 2 levels, and reset is overridden with an empty body.
	 */
	private ProgressTracker tracker() {
		return new ProgressTracker(paths, "Progress", "1.0.0", new int[] {3, 2}, new int[] {0, 0}) {
			@Override
			public void reset() {
			}
		};
	}

	@Before
	public void setUp() throws Exception {
		File root = Files.createTempDirectory("levels").toFile();
		for (int[] level : new int[][] {{0, 1}, {0, 2}, {0, 3}, {1, 1}, {1, 2}}) {
			// Difficulty 0 gives paths such as MyLevel/MyEpisodeOriginal/MyLevel1.tmx, and the
			// parent folders are made before the file.
			File file = new File(root, paths.buildPath(level[0], level[1], 0));
			file.getParentFile().mkdirs();
			file.createNewFile();
		}
		GdxTestDoubles.files(root);
		GdxTestDoubles.preferences();
		progress = tracker();
	}

	@Test
	public void firstRunOpensOnlyTheFirstLevelAndSavedProgressSurvives() {
		assertFalse(progress.isLevelLocked(0, 1));
		assertTrue(progress.isLevelLocked(0, 2));
		assertFalse(progress.isEpisodeLocked(0));
		assertTrue(progress.isEpisodeLocked(1));
		// setRating applies to the current level, which starts as episode 0, level 1.
		progress.setRating(3);
		// The new tracker sees the 3 stars, so setRating stored them.
		assertEquals(3, tracker().getLevelStars(0, 1));
	}

	@Test
	public void finishingALevelUnlocksTheNextOneThenTheNextEpisode() {
		assertTrue(progress.hasNextLevel());
		progress.unlockNextLevel();
		assertFalse(progress.isLevelLocked(0, 2));
		// unlockNextLevel opens level 2 without moving to it, and only nextLevel changes the
		// current page.
		assertEquals(1, progress.getCurrentPage());
		progress.nextLevel();
		assertEquals(2, progress.getCurrentPage());

		progress.selectLevel(0, 3);
		progress.unlockNextLevel();
		// Unlocking past episode 0's last level opens episode 1.
		assertFalse(progress.isEpisodeLocked(1));
		progress.nextLevel();
		assertEquals(1, progress.getCurrentChapter());
		// nextLevel from an episode's last level goes to level 1 of the next episode.
		assertEquals(1, progress.getCurrentPage());
		assertEquals("MyLevel/MyEpisodeWater/MyLevel1.tmx", progress.getMap());

		progress.selectLevel(1, 2);
		// Level 2 of episode 1 is the last level of the last episode.
		assertTrue(progress.isCompleted());
		assertFalse(progress.hasNextLevel());
	}

	@Test
	public void previousLevelStepsBackToTheLastLevelOfTheEpisodeBefore() {
		assertFalse(progress.hasPreviousLevel());
		progress.selectLevel(1, 1);
		assertTrue(progress.hasPreviousLevel());
		progress.previousLevel();
		assertEquals(0, progress.getCurrentChapter());
		// Episode 0 has 3 levels, so stepping back from (1, 1) lands on page 3.
		assertEquals(3, progress.getCurrentPage());
	}

	@Test
	public void unlockingKeepsStarsAndRestoreRelocksOnlyUnearnedLevels() {
		progress.setRating(2);
		progress.unlock(0, 1);
		progress.unlockAll();
		// unlockAll opens every level but keeps the 2 stars already earned.
		assertEquals(2, progress.getLevelStars(0, 1));
		assertFalse(progress.isLevelLocked(1, 2));

		// refreshAll relocks what was not earned, so only the level after starred level 1 stays
		// open, and the total counts just those 2 stars.
		progress.refreshAll();
		assertFalse(progress.isLevelLocked(0, 2));
		assertTrue(progress.isLevelLocked(0, 3));
		assertTrue(progress.isEpisodeLocked(1));
		assertEquals(2, progress.getTotalStars());
	}
}
