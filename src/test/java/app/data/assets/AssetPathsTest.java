/*
 * Checks how AssetPaths joins an episode index, a page number and a difficulty index into a level
 * path, and that hasPage finds only paths whose file exists under a temporary root.
 */
package app.data.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import app.core.GdxTestDoubles;

public class AssetPathsTest {

	/**
	 * Difficulty 0 has an empty name, so Easy paths end in the page number alone.
	 */
	private final AssetPaths paths = new AssetPaths(".tmx", "MyLevel", "MyEpisode", "MyLevel",
			new String[] {"", "Medium", "Hard"}, new String[] {"Original", "Water"});

	@Test
	public void pathJoinsEpisodePageAndDifficulty() {
		assertEquals("MyLevel/MyEpisodeOriginal/MyLevel3.tmx", paths.buildPath(0, 3, 0));
		// Episode 1 picks Water, and difficulty 2 appends Hard after page 11.
		assertEquals("MyLevel/MyEpisodeWater/MyLevel11Hard.tmx", paths.buildPath(1, 11, 2));
	}

	@Test(expected = ArrayIndexOutOfBoundsException.class)
	public void unknownEpisodeThrows() {
		// Only two episode names exist, so index 2 falls outside the array.
		paths.buildPath(2, 1, 0);
	}

	@Test
	public void pageExistsOnlyWhenItsFileDoes() throws Exception {
		File root = Files.createTempDirectory("assets").toFile();
		new File(root, "MyLevel/MyEpisodeWater").mkdirs();
		new File(root, "MyLevel/MyEpisodeWater/MyLevel2.tmx").createNewFile();
		GdxTestDoubles.files(root);
		assertTrue(paths.hasPage(1, 2, 0));
		// Only MyLevel2.tmx in the Water folder exists, so Medium in that episode and page 2 of
		// the Original episode both miss.
		assertFalse(paths.hasPage(1, 2, 1));
		assertFalse(paths.hasPage(0, 2, 0));
	}
}
