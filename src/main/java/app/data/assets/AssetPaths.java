/*
 * Holds the parts of an asset path, joins them into the path for a chapter, page and level, and
 * checks whether that file exists. Chapter and level indices pick entries from the name and suffix
 * arrays, while page numbers are written into the path as text.
 */
package app.data.assets;

import app.core.GameUtils;

public class AssetPaths
{
    private String extension;
    private String baseDir;
    private String chapterPrefix;
    private String pagePrefix;
    /**
     * One entry per chapter; ProgressTracker takes its chapter count from this array's length.
     */
    private String[] chapterNames;
    private String[] levelSuffixes;

    /**
     * The arrays are stored as passed, not copied, so later changes by the caller show up in built
     * paths.
     */
    public AssetPaths(String extension, String baseDir, String chapterPrefix, String pagePrefix,
                      String[] levelSuffixes, String[] chapterNames)
    {
        setExtension(extension);
        setBaseDir(baseDir);
        setChapterPrefix(chapterPrefix);
        setPagePrefix(pagePrefix);
        setLevelSuffixes(levelSuffixes);
        setChapterNames(chapterNames);
    }

    public String getExtension()
    {
        return extension;
    }

    /**
     * chapterIndex and levelIndex select array entries, and an index out of range throws.
     * pageIndex is put into the path as a number. For example, base "bg", chapter prefix "c_",
     * chapter "forest", page prefix "p", page 3, level suffix "_b" and extension ".png" give
     * "bg/c_forest/p3_b.png".
     */
    public String buildPath(final int chapterIndex, final int pageIndex, int levelIndex)
    {
        return getBaseDir() + "/" + getChapterPrefix() + getChapterNames()[chapterIndex] + "/" + getPagePrefix() + pageIndex +
                getLevelSuffixes()[levelIndex] + getExtension();
    }

    public void setExtension(String extension)
    {
        this.extension = extension;
    }

    public void setLevelSuffixes(String[] levelSuffixes)
    {
        this.levelSuffixes = levelSuffixes;
    }

    public String getBaseDir()
    {
        return baseDir;
    }

    public void setBaseDir(String baseDir)
    {
        this.baseDir = baseDir;
    }

    public void setChapterNames(String[] chapterNames)
    {
        this.chapterNames = chapterNames;
    }

    /**
     * buildPath runs first, so a chapter or level index outside its array throws
     * ArrayIndexOutOfBoundsException instead of returning false; any page number is only turned
     * into text and never throws.
     */
    public boolean hasPage(final int chapterIndex, final int pageIndex, final int levelIndex)
    {
        return fileExists(buildPath(chapterIndex, pageIndex, levelIndex));
    }

    public String getChapterPrefix()
    {
        return chapterPrefix;
    }

    public void setChapterPrefix(String chapterPrefix)
    {
        this.chapterPrefix = chapterPrefix;
    }

    public String getPagePrefix()
    {
        return pagePrefix;
    }

    public void setPagePrefix(String pagePrefix)
    {
        this.pagePrefix = pagePrefix;
    }

    public boolean fileExists(String path)
    {
        // Resolves the path through GameUtils.files.internal and reports whether it exists.
        return GameUtils.files.internal(path).exists();
    }

    public String[] getLevelSuffixes()
    {
        return levelSuffixes;
    }

    public String[] getChapterNames()
    {
        return chapterNames;
    }
}
