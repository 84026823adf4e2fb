/*
 * Runnable that, when run, finishes the SplashExitActivity it was given.
 */
package com.bellemex.apps.mass_mi_lite;

class FinishRunnable implements Runnable {

    final SplashExitActivity activity;

    FinishRunnable(SplashExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
