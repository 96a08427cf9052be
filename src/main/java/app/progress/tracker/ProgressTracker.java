/*
 * Keeps game progress for a grid of chapters, pages and levels as integer preferences keyed by
 * position, plus an in-memory current chapter, page and level. The constructor fills in missing
 * keys, unlocking the first page each level reaches and locking the rest, then compares the stored
 * version and calls reset on a change. Navigation methods move the position forward or back,
 * skipping chapters whose level limit is below the current level. Lock checks, unlocking and the
 * star total read and write the same keys. Chapters and levels count from 0, pages from 1.
 */
package app.progress.tracker;

import app.core.GameUtils;
import app.core.PreferencesWrapper;
import app.data.assets.AssetPaths;

/**
 * Stores a status for each chapter, page and level in preferences, and tracks the current
 * position. Status -1 means locked, 0 means unlocked, and values above 0 are added up by
 * getTotalStars.
 */
public abstract class ProgressTracker extends PreferencesWrapper
{
    /**
     * Serves both as the locked status and as the default for a missing key, so an unwritten
     * position reads as locked.
     */
    protected final int unsetStatus = -1;

    private AssetPaths paths;
    protected final String versionKey = "Version";
    /**
     * Pages per chapter; pages run from 1 up to and including this value.
     */
    private int[] pageCounts;
    /**
     * Highest level index per chapter, inclusive: a value of 2 means levels 0, 1 and 2 exist in
     * that chapter.
     */
    private int[] levelCounts;
    private int currentChapter;
    private int currentPage;
    private int currentLevel;
    protected final String statusPrefix = "Status_";
    private int chapterCount;

    public ProgressTracker(AssetPaths paths, String key, String version, final int[] pageCounts, final int[] levelCounts)
    {
        super(key);
        setPaths(paths);
        setChapterCount(getPaths().getChapterNames().length);
        setPageCounts(pageCounts);
        setLevelCounts(levelCounts);
        setCurrentChapter(0);
        setCurrentPage(1);
        setCurrentLevel(0);
        // Runs last because its initializeStatuses loop reads paths, the chapter count and both
        // count arrays set above.
        setVersion(version);
    }

    public abstract void reset();

    public void setPaths(AssetPaths paths)
    {
        this.paths = paths;
    }

    public void setPageCounts(final int[] pageCounts)
    {
        this.pageCounts = pageCounts;
    }

    /**
     * Writes only keys not yet stored, so saved progress survives. Example: page counts {2} and
     * level counts {1} give keys for pages 1 to 2 and levels 0 to 1, and only (0,1,0) and (0,1,1)
     * start at 0.
     */
    public void initializeStatuses()
    {
        for (int chapterIndex = 0; chapterIndex < getChapterCount(); chapterIndex++)
            for (int pageIndex = 1; pageIndex <= getPageCounts()[chapterIndex]; pageIndex++)
                for (int levelIndex = 0; levelIndex <= getLevelCounts()[chapterIndex]; levelIndex++)
                    if (!hasKey(statusKey(chapterIndex, pageIndex, levelIndex)))
                    {
                        if (isEntryPoint(chapterIndex, pageIndex, levelIndex))
                        {
                            setStatus(chapterIndex, pageIndex, levelIndex, 0);
                        }
                        else
                        {
                            setStatus(chapterIndex, pageIndex, levelIndex, unsetStatus);
                        }
                    }
    }

    public void setChapterCount(final int chapterCount)
    {
        this.chapterCount = chapterCount;
    }

    public boolean isAccessible(final int chapterIndex, final int pageIndex)
    {
        // The checks short-circuit in order, so pageCounts is indexed only for a valid chapter,
        // and a page of 0 or pageCounts+1 gives false without touching the file system.
        return isValidChapter(mapChapter(chapterIndex)) && mapPage(pageIndex) > 0 &&
                mapPage(pageIndex) <= getPageCounts()[mapChapter(chapterIndex)] &&
                getPaths().hasPage(mapChapter(chapterIndex), mapPage(pageIndex), currentLevelIndex());
    }

    /**
     * Relocks an unlocked, unplayed position when the position before it at the same level is also
     * 0 or -1. Example: (0,2,0) at 0 with (0,1,0) at -1 becomes -1, but stays 0 if (0,1,0) holds
     * 3.
     */
    public void refreshStatus(int chapterIndex, int pageIndex, int levelIndex)
    {
        if (getStatusAt(chapterIndex, pageIndex, levelIndex) == 0 && hasPreviousLevel(chapterIndex, pageIndex, levelIndex))
        {
            int chapter = findPreviousChapter(chapterIndex, pageIndex, levelIndex);
            final int page = findPreviousPage(chapterIndex, pageIndex, levelIndex);
            int levelValue = mapLevel(levelIndex);
            final int status = getStatusAt(chapter, page, levelValue);
            if (status == 0 || status == unsetStatus)
            {
                setStatusAt(chapterIndex, pageIndex, levelIndex, unsetStatus);
            }
        }
    }

    public void setLevelCounts(final int[] levelCounts)
    {
        this.levelCounts = levelCounts;
    }

    public void setCurrentChapter(final int chapterIndex)
    {
        this.currentChapter = chapterIndex;
    }

    /**
     * Inclusive: with levelCounts[chapter] = 2, levels 0 to 2 pass and 3 fails; a chapter outside
     * the array throws.
     */
    public boolean isWithinLimit(final int chapterIndex, final int levelIndex)
    {
        return mapLevel(levelIndex) <= getLevelCountFor(chapterIndex);
    }

    public String statusKey(final int chapterIndex, final int pageIndex, final int levelIndex)
    {
        // Applies no mapping itself and uses the same text as statusPrefix: (1, 3, 0) gives
        // "Status_1_3_0".
        return "Status_" + chapterIndex + "_" + pageIndex + "_" + levelIndex;
    }

    public void setStatus(final int chapterIndex, final int pageIndex, final int levelIndex, final int status)
    {
        putIntegerAndFlush(statusKey(chapterIndex, pageIndex, levelIndex), status);
    }

    /**
     * Missing keys are filled before the version check. With no stored version the given one is
     * stored; a different one triggers reset and then storing the new one; an equal one changes
     * nothing.
     */
    public void setVersion(String version)
    {
        initializeStatuses();
        if (getVersion() == null)
        {
            putStringIfAbsent(versionKey, version);
        }
        else
        {
            if (!getVersion().equals(version))
            {
                reset();
                putStringAndFlush(versionKey, version);
            }
        }
    }

    public void setCurrentPage(final int pageIndex)
    {
        this.currentPage = pageIndex;
    }

    /**
     * Reads the current level, not a passed one; a missing key gives -1.
     */
    public int getLevelStars(final int chapterIndex, final int pageIndex)
    {
        final int chapterValue = mapChapter(chapterIndex);
        final int pageValue = mapPage(pageIndex);
        final int levelValue = currentLevelIndex();
        return getInteger(statusKey(chapterValue, pageValue, levelValue), unsetStatus);
    }

    public boolean isAccessible(int chapterIndex, int pageIndex, int levelIndex)
    {
        return isValidChapter(mapChapter(chapterIndex)) &&
                mapPage(pageIndex) > 0 &&
                mapPage(pageIndex) <= getPageCounts()[mapChapter(chapterIndex)] &&
                getPaths().hasPage(mapChapter(chapterIndex), mapPage(pageIndex), mapLevel(levelIndex));
    }

    public void setStatusAt(int chapterIndex, int pageIndex, int levelIndex, int statusValue)
    {
        final int chapter = mapChapter(chapterIndex);
        final int page = mapPage(pageIndex);
        final int level = mapLevel(levelIndex);
        putIntegerAndFlush(statusKey(chapter, page, level), statusValue);
    }

    public void setCurrentLevel(final int levelIndex)
    {
        this.currentLevel = levelIndex;
    }

    public boolean isLevelLocked(final int chapterIndex, final int pageIndex)
    {
        return getLevelStars(chapterIndex, pageIndex) == unsetStatus;
    }

    public int getStatusAt(final int chapterIndex, final int pageIndex, final int levelIndex)
    {
        return getInteger(statusKey(mapChapter(chapterIndex), mapPage(pageIndex), mapLevel(levelIndex)), unsetStatus);
    }

    /**
     * mapChapter, mapPage and mapLevel return their argument; being public and not final, an
     * override changes the indices used by their callers, while setStatus, setRating and
     * initializeStatuses build keys from raw indices.
     */
    public int mapChapter(final int chapterIndex)
    {
        return chapterIndex;
    }

    public void unlock(final int chapterIndex, final int pageIndex)
    {
        // Writes 0 only to a locked page, so earned stars are never overwritten.
        if (isLevelLocked(chapterIndex, pageIndex))
        {
            writeStatus(chapterIndex, pageIndex, 0);
        }
    }

    public void writeStatus(final int chapterIndex, final int pageIndex, final int status)
    {
        putIntegerAndFlush(statusKey(mapChapter(chapterIndex), mapPage(pageIndex), currentLevelIndex()), status);
    }

    /**
     * Stays in this chapter while the next page is accessible, else takes the first later chapter
     * whose limit covers the current level, else current+1, which can equal the chapter count.
     * Example: level counts {2, 0, 2}, level 1, last page of chapter 0: chapter 1 is skipped and 2
     * is returned.
     */
    public int findNextChapter()
    {
        if (isAccessible(currentChapterIndex(), currentPageIndex() + 1))
        {
            return currentChapterIndex();
        }
        for (int index = currentChapterIndex() + 1; index < getChapterCount(); index++)
        {
            if (isValidChapter(index) && isWithinLimit(index, currentLevelIndex()))
            {
                return index;
            }
        }
        return currentChapterIndex() + 1;
    }

    public AssetPaths getPaths()
    {
        return paths;
    }

    public void selectChapter(final int chapterIndex)
    {
        setCurrentChapter(mapChapter(chapterIndex));
    }

    public boolean isStatusLocked(final int chapterIndex, final int pageIndex, final int levelIndex)
    {
        return getStatusAt(chapterIndex, pageIndex, levelIndex) == unsetStatus;
    }

    public int getChapterCount()
    {
        return chapterCount;
    }

    public int mapPage(final int pageIndex)
    {
        return pageIndex;
    }

    public void unlockIfLocked(final int chapter, final int page, final int level)
    {
        if (isStatusLocked(chapter, page, level))
        {
            setStatusAt(chapter, page, level, 0);
        }
    }

    public int[] getPageCounts()
    {
        return pageCounts;
    }

    public int findNextPage()
    {
        if (isAccessible(currentChapterIndex(), currentPageIndex() + 1))
        {
            return currentPageIndex() + 1;
        }
        // Page 1 pairs with the chapter change findNextChapter makes in the same case.
        return 1;
    }

    public int mapLevel(final int levelIndex)
    {
        return levelIndex;
    }

    // The first page of the first chapter that supports the given level starts unlocked.
    public boolean isEntryPoint(final int chapterIndex, final int pageIndex, final int levelIndex)
    {
        if (pageIndex == 1)
        {
            if (chapterIndex == 0)
            {
                return true;
            }
            // Chapter 0 has already returned true for every level; other chapters scan from 0, so
            // with level counts {1, 3} level 2 enters at chapter 1.
            for (int chapter = 0; chapter < getChapterCount(); chapter++)
            {
                if (isWithinLimit(chapter, levelIndex))
                {
                    return chapter == chapterIndex;
                }
            }
        }
        return false;
    }

    public int[] getLevelCounts()
    {
        return levelCounts;
    }

    public void nextLevel()
    {
        // Both targets are computed from the old position before either field changes, since each
        // reads both the current chapter and page.
        int chapter = findNextChapter();
        int page = findNextPage();
        setCurrentChapter(chapter);
        setCurrentPage(page);
    }

    public void unlockNextLevel()
    {
        int chapter = findNextChapter();
        int page = findNextPage();
        unlock(chapter, page);
    }

    public void setDifficulty(final int levelIndex)
    {
        setCurrentLevel(mapLevel(levelIndex));
    }

    public int findPreviousChapter(final int chapterIndex, final int pageIndex, final int levelIndex)
    {
        // Same chapter if page p-1 is accessible at that level, else the nearest earlier chapter
        // whose limit covers it, else c-1, which is -1 from chapter 0.
        if (isAccessible(mapChapter(chapterIndex), mapPage(pageIndex) - 1, mapLevel(levelIndex)))
        {
            return mapChapter(chapterIndex);
        }
        for (int chapter = mapChapter(chapterIndex) - 1; chapter >= 0; chapter--)
        {
            if (isValidChapter(chapter) && isWithinLimit(chapter, mapLevel(levelIndex)))
            {
                return chapter;
            }
        }
        return mapChapter(chapterIndex) - 1;
    }

    public int getCurrentChapter()
    {
        return currentChapter;
    }

    public int getLevelCountFor(final int chapterIndex)
    {
        return getLevelCounts()[mapChapter(chapterIndex)];
    }

    public int findPreviousPage(int chapterIndex, int pageIndex, int levelIndex)
    {
        // Falls back to the last page of the chapter findPreviousChapter picks; a result of -1
        // makes the lookup throw, so refreshStatus checks hasPreviousLevel first.
        return isAccessible(mapChapter(chapterIndex), mapPage(pageIndex) - 1, mapLevel(levelIndex)) ?
                mapPage(pageIndex) - 1 :
                getPageCounts()[findPreviousChapter(chapterIndex, pageIndex, levelIndex)];
    }

    public int getCurrentPage()
    {
        return currentPage;
    }

    public boolean isValidChapter(final int chapterIndex)
    {
        return mapChapter(chapterIndex) >= 0 &&
                mapChapter(chapterIndex) < getChapterCount();
    }

    /**
     * True when the previous page's file exists in this chapter, or else page 1 of the nearest
     * earlier chapter whose limit covers the level exists; false when no such chapter exists.
     */
    public boolean hasPreviousLevel(final int chapterIndex, final int pageIndex, final int levelIndex)
    {
        if (isAccessible(mapChapter(chapterIndex), mapPage(pageIndex) - 1, mapLevel(levelIndex)))
        {
            return getPaths().hasPage(mapChapter(chapterIndex), mapPage(pageIndex) - 1, mapLevel(levelIndex));
        }
        for (int chapter = mapChapter(chapterIndex) - 1; chapter >= 0; chapter--)
        {
            if (isValidChapter(chapter) && isWithinLimit(chapter, mapLevel(levelIndex)))
            {
                return getPaths().hasPage(chapter, 1, mapLevel(levelIndex));
            }
        }
        return false;
    }

    public int getDifficulty()
    {
        return currentLevel;
    }

    public void setRating(final int status)
    {
        final int chapterIndex = currentChapterIndex();
        final int pageIndex = currentPageIndex();
        final int levelIndex = currentLevelIndex();
        // Uses raw current indices; a value above 0 then counts in getTotalStars while this level
        // is current.
        putIntegerAndFlush(statusKey(chapterIndex, pageIndex, levelIndex), status);
    }

    /**
     * Logs every missing path instead of stopping at the first, so one call reports them all.
     */
    public boolean validateFiles()
    {
        boolean validated = true;
        for (int chapterIndex = 0; chapterIndex < getChapterCount(); chapterIndex++)
        {
            for (int pageIndex = 1; pageIndex <= getPageCounts()[chapterIndex]; pageIndex++)
            {
                for (int levelIndex = 0; levelIndex <= getLevelCounts()[chapterIndex]; levelIndex++)
                {
                    if (!getPaths().hasPage(chapterIndex, pageIndex, levelIndex))
                    {
                        GameUtils.app.log("File does not exists", getPaths().buildPath(chapterIndex, pageIndex, levelIndex));
                        validated = false;
                    }
                }
            }
        }
        return validated;
    }

    /**
     * True only when page 1 is locked at every level from 0 to the chapter's limit.
     */
    public boolean isEpisodeLocked(final int chapterIndex)
    {
        for (int levelIndex = 0; levelIndex <= getLevelCounts()[mapChapter(chapterIndex)]; levelIndex++)
            if (!isStatusLocked(mapChapter(chapterIndex), 1, levelIndex))
            {
                return false;
            }
        return true;
    }

    public String getVersion()
    {
        return getString(versionKey, null);
    }

    public String getEpisodeName(final int chapterIndex)
    {
        return getPaths().getChapterNames()[mapChapter(chapterIndex)];
    }

    public void selectLevel(final int chapterIndex, final int pageIndex)
    {
        setCurrentChapter(mapChapter(chapterIndex));
        setCurrentPage(mapPage(pageIndex));
        setCurrentLevel(currentLevelIndex());
    }

    public boolean hasPreviousLevel()
    {
        if (isAccessible(currentChapterIndex(), currentPageIndex() - 1))
        {
            return getPaths().hasPage(currentChapterIndex(), currentPageIndex() - 1, currentLevelIndex());
        }
        for (int chapter = currentChapterIndex() - 1; chapter >= 0; chapter--)
        {
            if (isValidChapter(chapter) && isWithinLimit(chapter, currentLevelIndex()))
            {
                return getPaths().hasPage(chapter, 1, currentLevelIndex());
            }
        }
        return false;
    }

    /**
     * Looks for page+1 in this chapter, else page 1 of the next chapter whose limit covers the
     * current level; false past the last such chapter.
     */
    public boolean hasNextLevel()
    {
        if (isAccessible(currentChapterIndex(), currentPageIndex() + 1))
        {
            return getPaths().hasPage(currentChapterIndex(), currentPageIndex() + 1, currentLevelIndex());
        }
        for (int chapter = currentChapterIndex() + 1; chapter < getChapterCount(); chapter++)
        {
            if (isValidChapter(chapter) && isWithinLimit(chapter, currentLevelIndex()))
            {
                return getPaths().hasPage(chapter, 1, currentLevelIndex());
            }
        }
        return false;
    }

    public int currentChapterIndex()
    {
        return getCurrentChapter();
    }

    public int currentPageIndex()
    {
        return getCurrentPage();
    }

    public int currentLevelIndex()
    {
        return getDifficulty();
    }

    /**
     * Returns the current chapter's page count, which isCompleted compares with the current page.
     */
    public int getLevelCount()
    {
        return getPageCounts()[currentChapterIndex()];
    }

    public int getUnlockedDifficulties()
    {
        return getLevelCounts()[currentChapterIndex()];
    }

    public int getRating()
    {
        return getInteger(statusKey(currentChapterIndex(), currentPageIndex(), currentLevelIndex()), unsetStatus);
    }

    public String getMap()
    {
        return getPaths().buildPath(currentChapterIndex(), currentPageIndex(), currentLevelIndex());
    }

    /**
     * As in nextLevel, both targets come from the old position; from the first position the lookup
     * in findPreviousPage throws, so hasPreviousLevel is checked first.
     */
    public void previousLevel()
    {
        int chapter = findPreviousChapter();
        int page = findPreviousPage();
        setCurrentChapter(chapter);
        setCurrentPage(page);
    }

    /**
     * True on the last page of the last chapter, or of the last chapter covering the current
     * level. Example: level counts {2, 0}, level 1, last page of chapter 0: chapter 1 fails the
     * limit and chapter 0 matches.
     */
    public boolean isCompleted()
    {
        if (currentPageIndex() == getLevelCount())
        {
            if (currentChapterIndex() == getChapterCount() - 1)
            {
                return true;
            }
            for (int chapter = getChapterCount() - 1; chapter >= 0; chapter--)
            {
                if (isWithinLimit(chapter, currentLevelIndex()))
                {
                    return chapter == currentChapterIndex();
                }
            }
        }
        return false;
    }

    public int findPreviousChapter()
    {
        if (isAccessible(currentChapterIndex(), currentPageIndex() - 1))
        {
            return currentChapterIndex();
        }
        for (int index = currentChapterIndex() - 1; index >= 0; index--)
        {
            if (isValidChapter(index) && isWithinLimit(index, currentLevelIndex()))
            {
                return index;
            }
        }
        return currentChapterIndex() - 1;
    }

    public int findPreviousPage()
    {
        if (isAccessible(currentChapterIndex(), currentPageIndex() - 1))
        {
            return currentPageIndex() - 1;
        }
        return getPageCounts()[findPreviousChapter()];
    }

    public void unlockAll()
    {
        for (int chapter = 0; chapter < getChapterCount(); chapter++)
        {
            for (int page = 1; page <= getPageCounts()[chapter]; page++)
            {
                for (int level = 0; level <= getLevelCounts()[chapter]; level++)
                {
                    // Leaves positions that are already unlocked or hold stars as they are.
                    unlockIfLocked(chapter, page, level);
                }
            }
        }
    }

    public void refreshAll()
    {
        for (int chapter = 0; chapter < getChapterCount(); chapter++)
        {
            for (int page = 1; page <= getPageCounts()[chapter]; page++)
            {
                for (int level = 0; level <= getLevelCounts()[chapter]; level++)
                {
                    refreshStatus(chapter, page, level);
                }
            }
        }
    }

    /**
     * Sums positive statuses at the current level only. Example: level 0 with statuses 3 and 2 on
     * two pages gives 5.
     */
    public int getTotalStars()
    {
        int count = 0;
        for (int chapter = 0; chapter < getChapterCount(); chapter++)
        {
            for (int page = 1; page <= getPageCounts()[chapter]; page++)
            {
                for (int level = 0; level <= getLevelCounts()[chapter]; level++)
                {
                    if (currentLevelIndex() == level)
                    {
                        int status = getStatusAt(chapter, page, level);
                        if (status > 0)
                        {
                            count += status;
                        }
                    }
                }
            }
        }
        return count;
    }
}
