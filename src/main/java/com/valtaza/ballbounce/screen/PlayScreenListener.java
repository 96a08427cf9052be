package com.valtaza.ballbounce.screen;

import com.valtaza.ballbounce.world.ball.event.BallListener;

/**
 * Passes ball events to the HUD status bar and plays a sound for each event only when sound is on
 * in the settings.
 */
class PlayScreenListener implements BallListener {

    final PlayScreen screen;

    PlayScreenListener(PlayScreen screen) {

        this.screen = screen;
    }

    @Override
    public void onPickup() {

        // The pickup count is read back from the ball's stats, so the HUD shows the stored value,
        // not a separate counter.
        screen.getController().getPlay().getStatusBar().setPickups(
                screen.getLevel().getBall().getStats().getPickups());

        if (screen.getGame().getSave().getSettings().isSoundOn()) {

            screen.getGame().getAssets().pickupSound.a();
        }
    }

    @Override
    public void onBonusPickup() {

        // A bonus changes both the pickup count and the score, so both are refreshed.
        screen.getController().getPlay().getStatusBar().setPickups(
                screen.getLevel().getBall().getStats().getPickups());
        screen.getController().getPlay().getStatusBar().setScore(
                screen.getLevel().getBall().getStats().getScore());

        if (screen.getGame().getSave().getSettings().isSoundOn()) {

            screen.getGame().getAssets().bonusSound.a();
        }
    }

    @Override
    public void onHit() {

        // A hit changes health and score, so both are refreshed.
        screen.getController().getPlay().getStatusBar().setHealth(
                screen.getLevel().getBall().getStats().getHealth());
        screen.getController().getPlay().getStatusBar().setScore(
                screen.getLevel().getBall().getStats().getScore());

        if (screen.getGame().getSave().getSettings().isSoundOn()) {

            screen.getGame().getAssets().hitSound.a();
        }
    }
}
