package com.valtaza.ballbounce;

/**
 * Looks up getGameHelper() when it runs, not when it is created.
 */
class SignInRunnable implements Runnable {
    final AndroidLauncher launcher;

    SignInRunnable(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        launcher.getGameHelper().f();
    }
}
