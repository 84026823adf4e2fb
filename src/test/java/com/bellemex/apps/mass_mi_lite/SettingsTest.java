/*
 * Checks SettingActivity, reached through drawer row 3. Its summaries must show the stored values.
 * Each numeric field keeps a valid entry such as 3.5, but puts back its default for "0." (with a
 * toast) and for an empty entry.
 */
package com.bellemex.apps.mass_mi_lite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.preference.EditTextPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void showsTheStoredValuesAndResetsAnInvalidOneToItsDefault() {
        MainActivity main = Launcher.start().get();
        Launcher.select(main, 3);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        SettingsFragment fragment = (SettingsFragment) settings.getFragmentManager()
                .findFragmentById(android.R.id.content);
        // On first start x_y_scale is stored as "2" (see StartTest) yet is summarised as "10
        // points", so the summary is a label chosen for the stored value, not the value itself.
        assertEquals("10 points", fragment.findPreference("x_y_scale").getSummary());
        assertEquals("Metres", fragment.findPreference("measuring_unit").getSummary());
        assertEquals("0.25", fragment.findPreference("density_rho").getSummary());

        // Each pair is a preference key and the default that an invalid entry must be reset to.
        String[][] keys = {{"measuring_unit_value", "2"}, {"depth", "1"}, {"density_rho", "0.25"}};
        for (String[] key : keys) {
            EditTextPreference preference = (EditTextPreference) fragment.findPreference(key[0]);
            preference.setText("3.5");
            assertEquals("3.5", preference.getText());
            // "0." must be refused and replaced by the key's default, with a toast saying so.
            preference.setText("0.");
            assertEquals(key[1], preference.getText());
            assertEquals("Size invalid, changed to default", ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
            // An empty value would make the Draw screen's parse throw.
            preference.setText("");
            assertEquals(key[1], preference.getText());
        }
    }
}
