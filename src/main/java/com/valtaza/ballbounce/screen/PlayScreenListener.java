/*
 * Receives pickup, bonus and hit events from the ball and mirrors them into the play HUD by
 * re-reading the ball's progress. A sound plays only when the saved sound state is on.
 */
package com.valtaza.ballbounce.screen;

import com.valtaza.ballbounce.ball.Listener;

class PlayScreenListener implements Listener {

    final PlayScreen screen;

    PlayScreenListener(PlayScreen screen) {

        this.screen = screen;
    }

    @Override
    public void onPickup() {

        // Reads the current total rather than adding one, so the HUD matches the ball's own count.
        screen.getController().getPlay().getHud().setPickups(
                screen.getLevel().getBall().getProgress().getRingsCollected());

        if (screen.getGame().getProgress().getSoundState().isOn()) {

            screen.getGame().getAssets().soundPickupItem.play();
        }
    }

    @Override
    public void onBonusPickup() {

        // A bonus changes the pickup count, the score or the lives, so all three are refreshed.
        screen.getController().getPlay().getHud().setPickups(
                screen.getLevel().getBall().getProgress().getRingsCollected());
        screen.getController().getPlay().getHud().setScore(
                screen.getLevel().getBall().getProgress().getScore());
        screen.getController().getPlay().getHud().setLives(
                screen.getLevel().getBall().getProgress().getLives());

        if (screen.getGame().getProgress().getSoundState().isOn()) {

            screen.getGame().getAssets().soundPickupObstacle.play();
        }
    }

    @Override
    public void onHit() {

        // A hit can change lives and score, so both are refreshed; the pickup count is left as it
        // is.
        screen.getController().getPlay().getHud().setLives(
                screen.getLevel().getBall().getProgress().getLives());
        screen.getController().getPlay().getHud().setScore(
                screen.getLevel().getBall().getProgress().getScore());

        if (screen.getGame().getProgress().getSoundState().isOn()) {

            screen.getGame().getAssets().soundCharacterPop.play();
        }
    }
}
