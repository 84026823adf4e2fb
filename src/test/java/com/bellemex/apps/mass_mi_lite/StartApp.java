/*
 * Launches the app and prints its title, drawer state and rows, the Draw screen's grid step, scale
 * and density/depth texts, and the latest toast; it asserts nothing, so it fails only if start-up
 * or a lookup throws.
 */
package com.bellemex.apps.mass_mi_lite;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start: launches the app and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MainActivity main = Launcher.start().get();
        System.out.println("Title: " + main.getActionBar().getTitle());
        ListView drawer = (ListView) main.findViewById(R.id.navigation_drawer);
        // isShown is true only when the list and all its ancestors are visible, so it reports
        // whether the drawer is open.
        System.out.println("Drawer" + (drawer.isShown() ? " (open):" : " (closed):"));
        for (int i = 0; i < drawer.getCount(); i++) {
            System.out.println("  " + drawer.getItemAtPosition(i));
        }
        System.out.println("Draw screen: grid step " + text(main, R.id.txt_value_delta)
                + ", scale " + text(main, R.id.txt_value_scale) + "," + text(main, R.id.density_depth_txt));
        System.out.println("Hint: " + ShadowToast.getTextOfLatestToast());
    }

    private static CharSequence text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText();
    }
}
