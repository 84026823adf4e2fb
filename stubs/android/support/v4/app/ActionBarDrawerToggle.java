/*
 * Stand-in for the support library's drawer toggle: the action bar's home item opens and closes
 * the drawer, which shows the drawer image as its indicator.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.res.Configuration;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.View;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {

    private final Activity activity;
    private final DrawerLayout drawerLayout;
    private final int drawerImage;

    /**
     * openText and closeText are ignored in this stub; the support library's toggle uses them as
     * accessibility descriptions for the open and closed drawer.
     */
    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, int drawerImage,
                                 int openText, int closeText) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.drawerImage = drawerImage;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            drawerLayout.toggle();
            return true;
        }
        return false;
    }

    public void onConfigurationChanged(Configuration configuration) {
        syncState();
    }

    public void syncState() {
        activity.getActionBar().setHomeAsUpIndicator(drawerImage);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
    }

    @Override
    public void onDrawerClosed(View drawerView) {
    }
}
