/*
 * Checks the Saved section, the list of stored areas, and provides two helpers that ResultTest
 * also uses. savedList selects drawer row 1 and takes the section's root view as a ListView. open
 * taps a row and builds ResultActivity from the intent MainActivity records. rows asks the adapter
 * for each row view directly, checking its area text and that it has an icon.
 */
package com.bellemex.apps.mass_mi_lite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SavedTest {

    static ListView savedList(MainActivity main) {
        Launcher.select(main, 1);
        return (ListView) Launcher.section(main).getView();
    }

    private static String[] rows(ListView list) {
        String[] rows = new String[list.getCount()];
        for (int i = 0; i < rows.length; i++) {
            // A null convertView makes the adapter build a new row each time.
            View row = list.getAdapter().getView(i, null, list);
            rows[i] = ((TextView) row.findViewById(android.R.id.text1)).getText().toString();
            assertNotNull(((ImageView) row.findViewById(android.R.id.icon)).getDrawable());
        }
        return rows;
    }

    /** Opens the results of the saved area at that row, as a tap on it does. */
    static ResultActivity open(MainActivity main, int row) {
        ListView list = savedList(main);
        // No row view is passed; the position and the id are both the row index.
        list.performItemClick(null, row, row);
        // Robolectric only records the intent, so the activity is built from it by hand.
        return Robolectric.buildActivity(ResultActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void listsTheSamplesOpensOneAndDeletesOne() {
        MainActivity main = Launcher.start().get();
        ListView list = savedList(main);
        assertArrayEquals(
                new String[]{"1.92e+00", "1.12e+00", "1.12e+00", "1.84e+00", "1.28e+00"}, rows(list));

        ResultActivity result = open(main, 0);
        assertTrue(((TextView) result.findViewById(R.id.result)).getText().toString()
                .contains("Area : 1.92e+00"));

        list = savedList(main);
        // A long press on row 1 deletes that row; the listener returns true, consuming the press.
        // One of the two 1.12e+00 rows remains.
        assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1));
        assertArrayEquals(
                new String[]{"1.92e+00", "1.12e+00", "1.84e+00", "1.28e+00"}, rows(list));
        // Going to Draw and back builds the list again, and the deleted row must still be gone.
        Launcher.select(main, 0);
        assertArrayEquals(
                new String[]{"1.92e+00", "1.12e+00", "1.84e+00", "1.28e+00"}, rows(savedList(main)));
    }
}
