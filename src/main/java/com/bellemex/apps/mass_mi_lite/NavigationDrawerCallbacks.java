/*
 * Callback through which the drawer fragment hands the chosen row position to its host activity.
 */
package com.bellemex.apps.mass_mi_lite;

/**
 * Implemented by the activity that hosts NavigationDrawerFragment, which reports each drawer
 * selection through it.
 */
public interface NavigationDrawerCallbacks {

    void onNavigationDrawerItemSelected(int position);
}
