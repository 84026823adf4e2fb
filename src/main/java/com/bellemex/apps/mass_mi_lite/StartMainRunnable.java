/*
 * Runnable that starts MainActivity from the SplashStartActivity it holds; it does not finish the
 * splash activity.
 */
package com.bellemex.apps.mass_mi_lite;

import android.content.Intent;

class StartMainRunnable implements Runnable{

    final SplashStartActivity activity;
    StartMainRunnable(SplashStartActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent i = new Intent(activity,MainActivity.class);
        activity.startActivity(i);
    }
}
