package com.bellemex.apps.mass_mi_lite;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * NavigationDrawerFragment
 * <p/>
 * Description: Navigation drawer panel that organizes and shows the sections
 * in the master-detail type form.
 */

public class NavigationDrawerFragment extends Fragment {

    /**
     * Remember the position of the selected item.
     */
    private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";

    /**
     * Per the design guidelines, you should show the drawer on launch until the user manually
     * expands it. This shared preference tracks this.
     */
    static final String PREF_USER_LEARNED_DRAWER = "navigation_drawer_learned";

    /**
     * A pointer to the current callbacks instance (the Activity).
     */
    private NavigationDrawerCallbacks callbacks;

    /**
     * Helper component that ties the action bar to the navigation drawer.
     */
    android.support.v4.app.ActionBarDrawerToggle drawerToggle;

    private DrawerLayout drawerLayout;
    private ListView drawerListView;
    private View fragmentContainerView;

    /**
     * Index into the drawer list, 0 to 4. It is saved under STATE_SELECTED_POSITION and restored
     * from that key.
     */
    private int currentSelectedPosition = 0;
    /**
     * True only when a saved bundle was present. It stops setUp from reopening the drawer after
     * recreation.
     */
    private boolean fromSavedInstanceState;
    /**
     * Read from PREF_USER_LEARNED_DRAWER and false when never stored, so setUp opens the drawer on
     * first run.
     */
    boolean userLearnedDrawer;

    /**
     * Called on creation of view, inflates the drawer list and fills it
     * with the section titles.
     *
     * @return The drawer list view.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String[] drawListItems;
        ArrayAdapter<String> listAdapter;

        // The root of the layout must be a ListView, otherwise this cast throws
        // ClassCastException.
        drawerListView = (ListView) inflater.inflate(
                R.layout.fragment_navigation_drawer, container, false);

        drawerListView.setOnItemClickListener(new DrawerItemClickListener(this));

        // This order must match MainActivity's position switch and its setSectionTitle mapping.
        // For example, index 1 is title_section4 and index 3 is title_section2.
        drawListItems = new String[]{
                getString(R.string.title_section1),
                getString(R.string.title_section4),
                getString(R.string.title_section5),
                getString(R.string.title_section2),
                getString(R.string.title_section3)
        };

        listAdapter = new ArrayAdapter<String>(
                getActionBarOwner().getThemedContext(),
                android.R.layout.simple_list_item_activated_1,
                android.R.id.text1,
                drawListItems);

        drawerListView.setAdapter(listAdapter);
        // Restores the checked highlight for the stored position.
        drawerListView.setItemChecked(currentSelectedPosition, true);
        return drawerListView;
    }

    /**
     * Checks if the navigation drawer panel is open.
     *
     * @return True if navigation drawer is open, false not open.
     */
    public boolean isDrawerOpen() {
        boolean returnValue;
        // drawerLayout stays null until setUp runs, so before that the drawer reports closed.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(fragmentContainerView)) {
            returnValue = true;
        } else {
            returnValue = false;
        }
        return returnValue;
    }

    /**
     * Users of this fragment must call this method to set up the navigation drawer
     * interactions.
     *
     * @param fragmentId   The android:id of this fragment in its activity's layout.
     * @param drawerLayout The DrawerLayout containing this fragment's UI.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        // This is the view the drawer layout opens and closes. It must be found before the open
        // call below uses it.
        fragmentContainerView = getActivity().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;
        // Drawer shadow on the start edge.
        this.drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);

        // ActionBarDrawerToggle ties together the the proper interactions
        // between the sliding drawer and the action bar app icon
        ActionBar actionBar;
        ColorDrawable colorDrawable;
        actionBar = getActionBarOwner();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        // Set the background color of the action bar.
        colorDrawable = new ColorDrawable(Color.parseColor(getString(R.string.color_brown500)));
        actionBar.setBackgroundDrawable(colorDrawable);

        // drawerToggle has to be created here because setDrawerListener, onConfigurationChanged
        // and item selection all dereference it.
        drawerToggle = new DrawerToggle(
                this,
                getActivity(),
                this.drawerLayout,
                R.drawable.ic_drawer,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);

        // If the user hasn't 'learned' about the drawer, open it to introduce them to the drawer,
        // per the navigation drawer design guidelines.
        if (!userLearnedDrawer && !fromSavedInstanceState) {
            // Skipped when state was restored, so recreating the activity does not reopen the
            // drawer.
            this.drawerLayout.openDrawer(fragmentContainerView);
        }

        // Defer code dependent on restoration of previous instance state.
        this.drawerLayout.post(new DrawerSyncRunnable(this));

        this.drawerLayout.setDrawerListener(drawerToggle);
    }

    /**
     * Selects the item at position in the drawer.
     *
     * @param position Position of the navigation drawer item.
     */
    void selectItem(int position) {
        // The position is stored first so it survives even if the views are not ready. Each later
        // step is guarded on its own because any of these references can still be null, and
        // callbacks is null after detach.
        currentSelectedPosition = position;
        if (drawerListView != null) {
            drawerListView.setItemChecked(position, true);
        }
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(fragmentContainerView);
        }
        if (callbacks != null) {
            callbacks.onNavigationDrawerItemSelected(position);
        }
    }

    /**
     * Sets the action bar to show the app name.
     */
    private void showGlobalContextActionBar() {
        ActionBar actionBar;
        actionBar = getActionBarOwner();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setTitle(R.string.app_name);
    }

    /**
     * Gets the action bar of the host activity.
     *
     * @return Action Bar of the current state.
     */
    private ActionBar getActionBarOwner() {
        return getActivity().getActionBar();
    }

    /**
     * Called to attach navigation drawer fragment to an activity.
     * Throws a ClassCastException if the parent activity does not implement
     * NavigationDrawerCallbacks.
     *
     * @param activity Parent activity object reference.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            callbacks = (NavigationDrawerCallbacks) activity;
        } catch (ClassCastException exception) {
            // The new exception replaces the original one, whose cause is dropped.
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    /**
     * Sets the option menu according to Fragment that is currently being presented.
     *
     * @param menu Menu object used to check for details.
     * @param inflater Menu inflater to inflate menu resource.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // If the drawer is open, show the global app actions in the action bar.
        if (drawerLayout != null && isDrawerOpen()) {
            showGlobalContextActionBar();
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Handles the selection of an item from action bar.
     *
     * @param item Action item selected to handle.
     * @return True if action item selection was processed, false otherwise.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id;
        // The drawer toggle gets first chance at the item. When it reports the item as handled,
        // nothing else is checked.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        } else {
            id = item.getItemId();
            if (id == R.id.action_rate_us) {
                return true;
            }

            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Reads the drawer learned flag and restores the selected position.
     *
     * @param bundle Saved instance state bundle, could contain previous
     *               instance state.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Read in the flag indicating whether or not the user has demonstrated awareness of the
        // drawer. See PREF_USER_LEARNED_DRAWER for details.

        SharedPreferences sp =
                PreferenceManager.getDefaultSharedPreferences(getActivity());
        userLearnedDrawer = sp.getBoolean(PREF_USER_LEARNED_DRAWER, false);
        if (bundle != null) {
            // getInt returns 0 when the key is absent, which selects the first section.
            currentSelectedPosition = bundle.getInt(STATE_SELECTED_POSITION);
            fromSavedInstanceState = true;
        }
        // This always runs, so on creation the host receives a selection for the restored or
        // default position.
        selectItem(currentSelectedPosition);
    }

    /**
     * Called once the host activity is created.
     *
     * @param bundle Instance save state bundle for the previous instance, if available.
     */
    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);

        // Indicate that this fragment would like to influence the set of actions in the action bar.
        setHasOptionsMenu(true);
    }

    /**
     * Saves the selected drawer position.
     *
     * @param outState Bundle to save states in key,value pairs.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that recreation restores the same section.
        outState.putInt(STATE_SELECTED_POSITION, currentSelectedPosition);
    }

    /**
     * Called on configuration changes.
     *
     * @param configuration Current configuration of activity.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // Assumes setUp has already run; otherwise drawerToggle is null.
        super.onConfigurationChanged(configuration);
        // Forward the new configuration the drawer toggle component.
        drawerToggle.onConfigurationChanged(configuration);
    }

    /**
     * Clears the callbacks reference.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that selectItem does not call into a detached activity.
        callbacks = null;
    }
}
