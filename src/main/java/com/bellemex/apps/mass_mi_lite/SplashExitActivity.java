package com.bellemex.apps.mass_mi_lite;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/**
 * SplashExitActivity
 * <p/>
 * Description: Displays the app exit splash upon request to exit.
 */
public class SplashExitActivity extends Activity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit_splash);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Every onStart posts a fresh runnable, to run 2000 ms later on this thread.
        new Handler().postDelayed(new FinishRunnable(this), 2000);
    }

}
