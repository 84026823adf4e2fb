/*
 * Activity whose whole content is a SettingsFragment, placed into the root content view; replace
 * swaps out any fragment that is already there.
 */
package com.bellemex.apps.mass_mi_lite;

import android.app.Activity;
import android.os.Bundle;

/**
 * SettingActivity
 * <p/>
 * Description: Shows the settings in a SettingsFragment.
 */
public class SettingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentManager().beginTransaction()
                .replace(android.R.id.content, new SettingsFragment())
                .commit();
    }
}
