/*
 * Passes drawer open and close events from the action bar toggle on to the hosting fragment. It
 * records the user's first opening both in the fragment's field and in the default shared
 * preferences, and it refreshes the activity's options menu after every change.
 */
package com.bellemex.apps.mass_mi_lite;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Ties the drawer to the action bar. The first opening by the user marks the drawer as learned,
 * so later starts no longer open it, and every opening or closing rebuilds the options menu,
 * which depends on whether the drawer is open.
 */
class DrawerToggle extends ActionBarDrawerToggle {

    final NavigationDrawerFragment outer;

    DrawerToggle(NavigationDrawerFragment fragment, Activity activity, DrawerLayout drawerLayout,
                 int drawerImage, int openText, int closeText) {
        super(activity, drawerLayout, drawerImage, openText, closeText);
        outer = fragment;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        // Drawer events can arrive while the fragment is not attached, when getActivity returns
        // null, so both callbacks stop here.
        if (!outer.isAdded()) {
            return;
        }
        if (!outer.userLearnedDrawer) {
            outer.userLearnedDrawer = true;
            // commit writes the flag synchronously, so a start straight afterwards already sees
            // it; the field is set first so that later openings skip the write.
            PreferenceManager.getDefaultSharedPreferences(outer.getActivity()).edit()
                    .putBoolean(NavigationDrawerFragment.PREF_USER_LEARNED_DRAWER, true).commit();
        }
        outer.getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        if (!outer.isAdded()) {
            return;
        }
        outer.getActivity().invalidateOptionsMenu();
    }
}
