/*
 * Shows the general and unit settings, keeps their summaries current and validates three numeric
 * text settings. onCreateView inflates the layout and adds preferences from two XML resources,
 * with a units category between them. It binds summaries for five keys through one
 * PreferenceChangeHandler. While the fragment is resumed, it listens for shared-preference changes
 * and replaces an invalid measuring_unit_value, depth or density_rho with a default, showing a
 * toast. settingActivity comes from onAttach and is used as the Context for the category and the
 * toasts, so onAttach must run before onCreateView.
 */
package com.bellemex.apps.mass_mi_lite;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    SettingActivity settingActivity;
    /**
     * One handler instance serves all five bound preferences.
     */
    private Preference.OnPreferenceChangeListener changeListener = new PreferenceChangeHandler(this);

    private void setupPreferences() {

        addPreferencesFromResource(R.xml.pref_general);
        // The category is added between the two resources, so its header sits above the unit
        // preferences.
        PreferenceCategory preferenceCategory = new PreferenceCategory(settingActivity);
        preferenceCategory.setTitle(R.string.pref_header_units);
        getPreferenceScreen().addPreference(preferenceCategory);
        addPreferencesFromResource(R.xml.pref_unit);
        // Each key must exist in one of the two resources, because bindSummary uses the found
        // preference without a null check.
        bindSummary(findPreference("x_y_scale"));
        bindSummary(findPreference("measuring_unit"));
        bindSummary(findPreference("measuring_unit_value"));
        bindSummary(findPreference("depth"));
        bindSummary(findPreference("density_rho"));
    }

    private void bindSummary(Preference preference) {
        preference.setOnPreferenceChangeListener(changeListener);

        // Reads the currently stored value, which is "" when the key has never been set.
        String changeString = PreferenceManager
                .getDefaultSharedPreferences(preference.getContext())
                .getString(preference.getKey(), "");

        // Called directly so the summary shows the stored value at once, not only after the first
        // change.
        changeListener.onPreferenceChange(preference, changeString);
    }

    /**
     * Accepts digits with at most one dot, such as "12", "1.5", ".5" or "3.". The empty string,
     * which the patterns match and Float.parseFloat refuses, is invalid. Only the four exact
     * strings below count as zero, so "0.00" still passes.
     */
    public boolean isValidSize(String size){
        Pattern pattern1 = Pattern.compile("^(([0-9]{1,})?\\.[0-9]{1,})?$");
        Pattern pattern2 = Pattern.compile("^([0-9]{1,})$");
        Pattern pattern3 = Pattern.compile("^(([0-9]{1,})?\\.)?$");
        Pattern pattern4 = Pattern.compile("^(([0-0]{1,})\\.[1-9]{1,})?$");
        Matcher m1 = pattern1.matcher(size);
        Matcher m2 = pattern2.matcher(size);
        Matcher m3 = pattern3.matcher(size);
        Matcher m4 = pattern4.matcher(size);

        // For example, "1.5" matches pattern1 and "12" matches pattern2, so both pass. "1.2.3",
        // "-1" and "1e5" match no pattern and return false. Strings such as "0.5" that match
        // pattern4 already match pattern1.
        if(m1.matches()||m2.matches()||m3.matches()||m4.matches()){
            return (!size.equals("") && !size.equals("0") && (!size.equals("0.0") && (!size.equals(".") && (!size.equals("0.")))));
        }
        return false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must be a SettingActivity, or the cast throws.
        settingActivity = (SettingActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        setupPreferences();

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stop listening for preference changes while paused
        getPreferenceScreen().getSharedPreferences()
                .unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered in onResume and removed in onPause, so validation only happens while the
        // screen is in front.
        getPreferenceScreen().getSharedPreferences()
                .registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Each of the three blocks rereads the stored string, writes it back if it is valid and
        // otherwise writes that key's default.
        if(key.equals("measuring_unit_value")){
            Preference connectionPref = findPreference("measuring_unit_value");
            String size = sharedPreferences.getString("measuring_unit_value", "");
            EditTextPreference editTextPreference = (EditTextPreference)connectionPref;
            // setText stores the value back into the shared preferences.
            if (isValidSize(size)) {
                editTextPreference.setText(size);
            }
            else{
                // "2" matches pattern2, so the replacement value itself passes isValidSize.
                editTextPreference.setText("2");
                Toast.makeText(settingActivity, "Size invalid, changed to default", Toast.LENGTH_LONG).show();
            }
        }

        if(key.equals("depth")){
            Preference connectionPref1 = findPreference("depth");
            String size = sharedPreferences.getString("depth", "");
            EditTextPreference editTextPreference = (EditTextPreference)connectionPref1;
            if (isValidSize(size)) {
                editTextPreference.setText(size);
            }
            else{
                // "1" also passes isValidSize, so depth always ends up holding a valid number.
                editTextPreference.setText("1");
                Toast.makeText(settingActivity, "Size invalid, changed to default", Toast.LENGTH_LONG).show();
            }
        }

        if(key.equals("density_rho")){
            Preference connectionPref2 = findPreference("density_rho");
            String size = sharedPreferences.getString("density_rho", "");
            EditTextPreference editTextPreference = (EditTextPreference)connectionPref2;
            if (isValidSize(size)) {
                editTextPreference.setText(size);
            }
            else{
                // "0.25" matches pattern1, so the default density is accepted as valid.
                editTextPreference.setText("0.25");
                Toast.makeText(settingActivity, "Size invalid, changed to default", Toast.LENGTH_LONG).show();
            }
        }

    }
}
