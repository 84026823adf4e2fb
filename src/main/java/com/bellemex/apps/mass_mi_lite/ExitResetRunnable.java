/*
 * Runnable that sets MainActivity's backPressedOnce back to false when it runs, which ends the
 * window in which a second back press counts.
 */
package com.bellemex.apps.mass_mi_lite;

/**
 * Clears the back press state, so a later single press asks again.
 */
class ExitResetRunnable implements Runnable {

    final MainActivity activity;

    ExitResetRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.backPressedOnce = false;
    }
}
