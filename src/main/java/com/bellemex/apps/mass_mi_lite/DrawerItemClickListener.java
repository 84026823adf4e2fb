/*
 * Forwards a tap on a navigation drawer row to the fragment's selectItem, passing the row position
 * unchanged, so the row index and the item index are the same number.
 */
package com.bellemex.apps.mass_mi_lite;

import android.view.View;
import android.widget.AdapterView;

/**
 * Selects the tapped drawer row.
 */
class DrawerItemClickListener implements AdapterView.OnItemClickListener {

    final NavigationDrawerFragment outer;

    DrawerItemClickListener(NavigationDrawerFragment fragment) {
        outer = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        outer.selectItem(position);
    }
}
