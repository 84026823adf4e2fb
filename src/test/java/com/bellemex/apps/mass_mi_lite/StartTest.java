/*
 * Checks the first-start work: the default preferences, and the five sample areas with thumbnails
 * that decode, stored only once across restarts. It also checks that the save, export and share
 * counters are kept when the activity stops and are back after a new launch.
 */
package com.bellemex.apps.mass_mi_lite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartStoresTheSamplesOnceAndOpensTheDrawScreen() {
        ActivityController<MainActivity> main = Launcher.start();
        assertTrue(Launcher.section(main.get()) instanceof DrawFragment);
        // The scale preference is written on first start as "2", not left unset.
        assertEquals("2", PreferenceManager.getDefaultSharedPreferences(main.get())
                .getString("x_y_scale", null));
        List<AreaRecord> records = new AreaDatabase(main.get()).getAreaRecords();
        String[] areas = new String[records.size()];
        for (int i = 0; i < areas.length; i++) {
            areas[i] = records.get(i).areaValue;
            byte[] thumbnail = records.get(i).imageData;
            // decodeByteArray gives null for bytes that are not an image, so this checks that each
            // sample's thumbnail is usable.
            assertNotNull(BitmapFactory.decodeByteArray(thumbnail, 0, thumbnail.length));
        }
        assertArrayEquals(new String[]{"1.92e+00", "1.12e+00", "1.12e+00", "1.84e+00", "1.28e+00"}, areas);

        // After a full teardown and a new start the samples must not be stored again, so the count
        // stays at 5.
        main.pause().stop().destroy();
        Launcher.start();
        assertEquals(5, new AreaDatabase(main.get()).getAreaRecords().size());
    }

    @Test
    public void countersAreStoredOnStopAndRestoredByTheSplash() {
        ActivityController<MainActivity> main = Launcher.start();
        AppState state = AppState.getInstance();
        state.saveCount = 3;
        state.exportCount = 2;
        state.shareCount = 1;
        // Pause and stop only, with no destroy, so the counters must already be written by the
        // time the activity stops.
        main.pause().stop();

        Launcher.start();
        // The instance is fetched again after the new launch, and it must hold the values set
        // before the stop: 3, 2 and 1.
        state = AppState.getInstance();
        assertEquals(3, state.saveCount);
        assertEquals(2, state.exportCount);
        assertEquals(1, state.shareCount);
    }
}
