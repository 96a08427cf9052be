package app.data.assets;

import app.core.GameUtils;

/**
 * Builds asset file paths from chapter, page and level, and checks whether those files exist.
 */
public class AssetPaths
{
    private String extension;
    private String baseDir;
    private String prefix;
    private String suffix;
    private String[] chapterNames;
    private String[] pageSuffixes;

    public AssetPaths(String extension, String baseDir, String backgroundPrefix, String backgroundSuffix,
                      String[] pageSuffixes, String[] chapterNames)
    {
        setExtension(extension);
        setBaseDir(baseDir);
        setPrefix(backgroundPrefix);
        setSuffix(backgroundSuffix);
        setPageSuffixes(pageSuffixes);
        setChapterNames(chapterNames);
    }

    public String getExtension()
    {
        return extension;
    }

    /**
     * chapterIndex and levelIndex select array entries, and an index out of range throws.
     * pageIndex is put into the path as a number. For example, base "bg", prefix "c_", chapter
     * "forest", suffix "p", page 3, level suffix "_b" and extension ".png" give
     * "bg/c_forest/p3_b.png".
     */
    public String buildPath(final int chapterIndex, final int pageIndex, int levelIndex)
    {
        return getBaseDir() + "/" + getPrefix() + getChapterNames()[chapterIndex] + "/" + getSuffix() + pageIndex +
                getPageSuffixes()[levelIndex] + getExtension();
    }

    public void setExtension(String extension)
    {
        this.extension = extension;
    }

    public void setPageSuffixes(String[] pageSuffixes)
    {
        this.pageSuffixes = pageSuffixes;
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
     * A missing file gives false, not an exception. A bad chapter or level index still throws in
     * buildPath.
     */
    public boolean hasPage(final int chapterIndex, final int pageIndex, final int levelIndex)
    {
        return fileExists(buildPath(chapterIndex, pageIndex, levelIndex));
    }

    public String getPrefix()
    {
        return prefix;
    }

    public void setPrefix(String prefix)
    {
        this.prefix = prefix;
    }

    public String getSuffix()
    {
        return suffix;
    }

    public void setSuffix(String suffix)
    {
        this.suffix = suffix;
    }

    /**
     * Existence is checked through GameUtils.files.
     */
    public boolean fileExists(String path)
    {
        return GameUtils.files.internal(path).exists();
    }

    public String[] getPageSuffixes()
    {
        return pageSuffixes;
    }

    public String[] getChapterNames()
    {
        return chapterNames;
    }
}
