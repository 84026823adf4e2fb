/*
 * Fills the database with five sample shapes on a background thread, then resets AppState on the
 * UI thread. Each saveShapes call passes a shape constant, a number string, a drawable and two
 * further values to SplashStartActivity.
 */
package com.bellemex.apps.mass_mi_lite;

import android.os.AsyncTask;

class SampleLoadTask extends AsyncTask<Void, Void, Boolean> {

    final SplashStartActivity activity;
    SampleLoadTask(SplashStartActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // Runs on the worker thread, so the five saves do not block the UI.
        return loadSamples(params);
    }

    @Override
    protected void onPostExecute(Boolean success) {
        super.onPostExecute(success);
        onSamplesLoaded(success);
    }

    /**
     * The result is ignored. AppState is reset only after all five saves have returned.
     */
    protected void onSamplesLoaded(Boolean b) {
        activity.appState.reset();
    }

    protected Boolean loadSamples(Void... arg0) {

        /* Shapes and Area for samples */
        activity.saveShapes(AppState.SHAPE_SQUARE_FRAME,"1.92e+00",R.drawable.mass_mi_sample_1,4,true);
        activity.saveShapes(AppState.SHAPE_L_PUZZLE,"1.12e+00",R.drawable.mass_mi_sample_2,8,true);
        activity.saveShapes(AppState.SHAPE_T_PUZZLE,"1.12e+00",R.drawable.mass_mi_sample_3,8,true);
        activity.saveShapes(AppState.SHAPE_F_PUZZLE,"1.84e+00",R.drawable.mass_mi_sample_4,7,true);
        activity.saveShapes(AppState.SHAPE_G_PUZZLE,"1.28e+00",R.drawable.mass_mi_sample_5,6,true);

        return null;
    }
}
