/*
 * Receives the mode and level number of a clicked, unlocked tile.
 */
package com.valtaza.ballbounce.stageselect;

public interface LevelSelectListener {
    void onLevelSelected(int mode, int levelNumber);
}
