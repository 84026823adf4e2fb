/*
 * Keeps each bound preference's summary showing its current value. For a ListPreference, the
 * stored value is looked up among the entry values and the matching readable entry is shown. For
 * any other preference, the raw string is shown.
 */
package com.bellemex.apps.mass_mi_lite;

import android.preference.ListPreference;
import android.preference.Preference;

class PreferenceChangeHandler implements Preference.OnPreferenceChangeListener {

    final SettingsFragment owner;

    PreferenceChangeHandler(SettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object value) {
        final String stringValue = value.toString();

        if (preference instanceof ListPreference) {
            ListPreference listPreference = (ListPreference) preference;
            // findIndexOfValue gives -1 when no entry matches, which clears the summary.
            int prefIndex = listPreference.findIndexOfValue(stringValue);

            // Set summary
            preference.setSummary(prefIndex >= 0 ? listPreference.getEntries()[prefIndex]:null);
        } else {
            preference.setSummary(stringValue);
        }

        // Returning true lets the new value be stored.
        return true;
    }
}
