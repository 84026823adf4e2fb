/*
 * Runnable that, when run, makes the drawer toggle's indicator match whether the drawer is open or
 * closed.
 */
package com.bellemex.apps.mass_mi_lite;

/**
 * Syncs the drawer toggle's state once the drawer is set up.
 */
class DrawerSyncRunnable implements Runnable {

    final NavigationDrawerFragment outer;

    DrawerSyncRunnable(NavigationDrawerFragment fragment) {
        outer = fragment;
    }

    @Override
    public void run() {
        outer.drawerToggle.syncState();
    }
}
