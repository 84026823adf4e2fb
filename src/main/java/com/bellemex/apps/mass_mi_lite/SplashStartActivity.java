package com.bellemex.apps.mass_mi_lite;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;

import java.io.ByteArrayOutputStream;

import org.json.JSONException;

/**
 * SplashStartActivity
 * <p/>
 * Description: Sets the app state and configurations before moving forward
 * with the main features/activities. Shows the splash screen and sets up the
 * application on launch. Sets the state variables to initial values, sets the
 * previous runtime states and settings of application.
 */

public class SplashStartActivity extends Activity {

    /**
     * The singleton instance holding all application runtime state.
     */
    AppState appState;

    /**
     * To manage and persist settings, size unit, suggestions, sample.
     */
    private SharedPreferences prefs;

    /**
     * Stores a sample shape with its points and thumbnail in the database.
     */
    final void saveShapes(float[][] shapeArray, String area, int resId, int secondLoopStart,
                          boolean secondLoopCompleted) {
        AreaDatabase areaDatabase;
        Bitmap shapeThumbnail;
        ByteArrayOutputStream stream;
        byte[] byteArray;

        AppState currentShape;
        // Every row needs at least two values, x then y. A shorter row throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < shapeArray.length; ++i) {
            currentShape = new AppState();
            currentShape.pointX = shapeArray[i][0];
            currentShape.pointY = shapeArray[i][1];
            // shapes is static, so points are appended to whatever the list already holds.
            appState.shapes.add(currentShape);
        }
        appState.secondLoopCompleted = secondLoopCompleted;
        appState.secondLoopStart = secondLoopStart;
        appState.areaValue = area;
        shapeThumbnail = BitmapFactory.decodeResource(getResources(), resId);
        stream = new ByteArrayOutputStream();
        // The quality argument 100 has no effect for PNG, which is lossless.
        shapeThumbnail.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byteArray = stream.toByteArray();
        appState.thumbnailPng = byteArray;
        areaDatabase = new AreaDatabase(this);

        // On JSONException the points stay in shapes and the state is not reset. The database is
        // still closed after that exception.
        try {
            areaDatabase.saveArea();
            // Removing the list from itself empties it, and reset() below empties it again.
            appState.shapes.removeAll(appState.shapes);
            appState.reset();
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        areaDatabase.close();
    }

    /**
     * Called on creation, sets the splash layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
    }

    /**
     * Loads app state according to previously used state and settings, stores
     * the last saved states/settings.
     */
    @Override
    protected void onStart() {
        super.onStart();
        SharedPreferences.Editor editor;

        appState = AppState.getInstance();
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        editor = prefs.edit();
        // does the user have a preference already
        SharedPreferences hasSettings;
        hasSettings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // setDefaultValues fills only keys that are not already set, so choices the user has
        // stored keep their values.
        if (!hasSettings.getBoolean("_has_set_default_values", false)) {
            // first-time
            PreferenceManager.setDefaultValues(getApplicationContext(), R.xml.pref_general, true);
            PreferenceManager.setDefaultValues(getApplicationContext(), R.xml.pref_unit, true);
        }
        boolean isSuggestionEnabled = prefs.getBoolean("enable_suggestion", true);
        if (isSuggestionEnabled) {
            if (prefs.contains(AppState.KEY_DRAW_NON_INTERSECTING)) {
                editor.putBoolean(AppState.KEY_DRAW_NON_INTERSECTING, true);
                editor.putBoolean(AppState.KEY_DRAW_INNER, true);
            } else {
                prefs.getBoolean(AppState.KEY_DRAW_NON_INTERSECTING, true);
                prefs.getBoolean(AppState.KEY_DRAW_INNER, true);
            }
        }
        // The flag is committed below even if the task fails, so the sample load is tried only
        // while the key is absent.
        if (!prefs.contains(AppState.KEY_SAMPLE_DATA)) {
            editor.putBoolean(AppState.KEY_SAMPLE_DATA, true);
            startSampleDataTask();
        }

        // Each counter defaults to 0 and is written on first run, so MainActivity.onStop always
        // has an existing key to overwrite.
        if (prefs.contains(AppState.KEY_SAVE_COUNT)) {
            appState.saveCount = prefs.getInt(AppState.KEY_SAVE_COUNT, 0);
        } else {
            editor.putInt(AppState.KEY_SAVE_COUNT, 0);
            appState.saveCount = 0;
        }
        if (prefs.contains(AppState.KEY_EXPORT_COUNT)) {
            appState.exportCount = prefs.getInt(AppState.KEY_EXPORT_COUNT, 0);
        } else {
            editor.putInt(AppState.KEY_EXPORT_COUNT, 0);
            appState.exportCount = 0;
        }

        if (prefs.contains(AppState.KEY_SHARE_COUNT)) {
            appState.shareCount = prefs.getInt(AppState.KEY_SHARE_COUNT, 0);
        } else {
            editor.putInt(AppState.KEY_SHARE_COUNT, 0);
            appState.shareCount = 0;
        }
        // commit() is synchronous and blocks until the preferences are written.
        editor.commit();
        new Handler().postDelayed(new StartMainRunnable(this), 2000);
    }

    /**
     * Starts loading the sample data.
     */
    private void startSampleDataTask(){
        new SampleLoadTask(this).execute();
    }

    /**
     * Called on stop of activity, resets the app state and finishes the splash.
     */
    @Override
    protected void onStop() {
        super.onStop();
        // reset() also clears the static shapes list shared by all AppState objects.
        appState.reset();
        finish();
    }
}
