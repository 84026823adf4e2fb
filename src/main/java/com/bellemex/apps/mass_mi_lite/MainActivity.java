package com.bellemex.apps.mass_mi_lite;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * MainActivity
 * <p/>
 * Description: The main activity of the application. Shows
 * DrawFragment, SectionFragment2, SectionFragment3 and
 * SectionFragment4, according to selection from navigation
 * drawer panel. Sets navigation drawer panel, action bar
 * and title and decides action on back press.
 */

public class MainActivity extends Activity
implements NavigationDrawerCallbacks {

    /**
     * Fragment managing the behaviors, interactions and presentation
     * of the navigation drawer.
     */
    private NavigationDrawerFragment navigationDrawerFragment;

    /**
     * Used to store the current Fragment title.
     */
    private CharSequence title;

    /**
     * Interstitial ad object to show matching ads from
     * admob network.
     */
    private InterstitialAd interstitialAd;

    /**
     * Holds the previous back press state, used to verify if back was pressed twice.
     */
    boolean backPressedOnce = false;

    /**
     * Application's instance state hold all runtime information.
     */
    AppState appState;

    /**
     * Begins replacing the fragment on navigation drawer item selection.
     *
     * @param position Position of the selection in the navigation drawer.
     */
    @Override
    public void onNavigationDrawerItemSelected(int position) {
        FragmentManager fragmentManager;

        // update the main content by replacing fragments
        fragmentManager = getFragmentManager();
        // The cases follow the order of the drawer list. newInstance gets a 1-based section
        // number, so position 0 passes 1, which setSectionTitle maps to title_section1. Position 3
        // starts SettingActivity instead of replacing the fragment. Any position outside 0 to 4
        // does nothing.
        switch (position) {
            case 0:
                fragmentManager.beginTransaction()
                        .replace(R.id.container, DrawFragment.newInstance(position + 1))
                        .commit();
                break;
            case 1:
                fragmentManager.beginTransaction()
                        .replace(R.id.container, SectionFragment2.newInstance(position + 1))
                        .commit();
                break;
            case 2:
                fragmentManager.beginTransaction()
                        .replace(R.id.container, SectionFragment3.newInstance(position + 1))
                        .commit();
                break;
            case 3:
                Intent intent = new Intent(this, SettingActivity.class);
                startActivity(intent);
                break;
            case 4:
                fragmentManager.beginTransaction()
                        .replace(R.id.container, SectionFragment4.newInstance(position + 1))
                        .commit();
                break;
        }

    }

    /**
     * Sets the current Fragment's title.
     *
     * @param number The position value of the current fragment, used to retrieve values from resources.
     */
    public void setSectionTitle(int number) {
        // The number is 1-based and matches the drawer list order, not the resource numbering. For
        // example, 2 gives title_section4 and 4 gives title_section2. An unmapped number leaves
        // the previous title in place.
        switch (number) {
            case 1:
                title = getString(R.string.title_section1);
                break;
            case 2:
                title = getString(R.string.title_section4);
                break;
            case 3:
                title = getString(R.string.title_section5);
                break;
            case 4:
                title = getString(R.string.title_section2);
                break;
            case 5:
                title = getString(R.string.title_section3);
                break;
        }
    }

    /**
     * Shows a Toast message according to supplied parameter.
     *
     * @param text Toast message to be shown.
     */
    public void showToast(String text) {
        int duration = Toast.LENGTH_SHORT;
        Toast toast = Toast.makeText(this, text, duration);
        toast.show();
    }

    /**
     * Loads an ad request into the interstitial ad.
     */
    public void loadAdRequest() {
        AdRequest adRequest;
        // A fresh default request is built on every call.
        adRequest = new AdRequest.Builder().build();

        interstitialAd.loadAd(adRequest);
    }

    /**
     * Shows the interstitial ad if it is loaded.
     */
    public void showAdIfLoaded() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Gets the action bar of the Activity and sets its title and background.
     */
    public void setupActionBar() {
        ActionBar                        actionBar;
        ColorDrawable                    colorDrawable;

        actionBar = getActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setDisplayShowTitleEnabled(true);
        // title holds the activity title set in onCreate until setSectionTitle replaces it.
        actionBar.setTitle(title);
        // Color.parseColor throws IllegalArgumentException unless the string resource holds a
        // color such as "#RRGGBB".
        colorDrawable = new ColorDrawable(Color.parseColor(getString(R.string.color_brown500)));
        actionBar.setBackgroundDrawable(colorDrawable);
    }

    /**
     * Hides the soft input/keyboard if available and shown.
     */
    public void hideKeyboard() {
        InputMethodManager inputMethodManager;
        View currentFocusedView;

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus returns null when no view has focus. There is then no window token to
        // pass, so the keyboard is left as it is.
        currentFocusedView = getCurrentFocus();
        if (currentFocusedView != null) {
            inputMethodManager.hideSoftInputFromWindow(
                    currentFocusedView.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Handles the press of back button and sets the app in normal state
     * and shows an ad on exit.
     */
    @Override
    public void onBackPressed() {
        // The state reset, the exit and the ad happen only when an earlier press has already set
        // backPressedOnce.
        if (backPressedOnce) {
            appState.reset();
            super.onBackPressed();
            startActivity(new Intent(this, SplashExitActivity.class));
            showAdIfLoaded();
            return;
        }
        backPressedOnce = true;
        showToast("Press again to exit");
        // A new Handler on this thread is created on every press, so each press schedules its own
        // runnable to run 2000 ms later.
        new Handler().postDelayed(new ExitResetRunnable(this), 2000);
    }

    /**
     * Initializes the app components like navigation drawer, ads and
     * loads initial states.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // interstitialAd must exist before loadAdRequest, which dereferences it.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        loadAdRequest();
        // appState must be set here because onStop and onBackPressed dereference it.
        appState = AppState.getInstance();
        // This has to be assigned before onCreateOptionsMenu, which calls isDrawerOpen on it.
        navigationDrawerFragment = (NavigationDrawerFragment)
                getFragmentManager().findFragmentById(R.id.navigation_drawer);
        // This seeds the title that setupActionBar shows until a section sets its own.
        title = getTitle();
        // Set up the drawer.
        navigationDrawerFragment.setUp(
                R.id.navigation_drawer,
                (DrawerLayout) findViewById(R.id.drawer_layout));
    }

    /**
     * Suitable options menus for action bar according to Fragment presented.
     *
     * @param menu Menu object used to check for details.
     * @return True for successfully creating the option menu, false otherwise.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean returnValue;
        returnValue = true;

        // When the drawer is open, no menu is inflated here and the superclass decides the return
        // value.
        if (!navigationDrawerFragment.isDrawerOpen()) {
            // Only show items in the action bar relevant to this screen
            // if the drawer is not showing. Otherwise, let the drawer
            // decide what to show in the action bar.
            getMenuInflater().inflate(R.menu.main, menu);
            setupActionBar();
        } else {
            returnValue = super.onCreateOptionsMenu(menu);
        }
        return returnValue;
    }

    /**
     * Handles the action on action bar item selection.
     *
     * @param item Action item selected to handle.
     * @return True if action item selection was processed, false otherwise.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue;
        Intent intent;
        Uri uri;
        int id;

        returnValue = true;
        id = item.getItemId();

        if (id == R.id.action_rate_us) {
            // The market: scheme needs a store app. If none handles it, ActivityNotFoundException
            // switches to the web URL. That second startActivity is unguarded and throws if
            // nothing handles http links either.
            uri = Uri.parse("market://details?id=" + getPackageName());
            intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException exception) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        } else if (id == R.id.action_settings) {
            intent = new Intent(this, SettingActivity.class);
            startActivity(intent);
        } else if (id == R.id.action_get_pro) {
            uri = Uri.parse(AppState.PRO_STORE_URL);
            intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException exception) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(AppState.PRO_STORE_URL)));
            }
        } else if (id == R.id.action_more_apps) {
            uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer");
            intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException exception) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
            }
        } else {
            // Ids not matched above go to the superclass, and its result is returned.
            returnValue = super.onOptionsItemSelected(item);
        }
        return returnValue;
    }

    /**
     * Called when MainActivity is no longer visible, persists the save,
     * export and share counts.
     */
    @Override
    protected void onStop() {
        // The counters are rewritten on every stop so that session changes survive the process
        // being killed. commit() writes synchronously and blocks this thread until storage
        // finishes.
        super.onStop();
        SharedPreferences prefs;
        SharedPreferences.Editor editor;

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        editor = prefs.edit();
        editor.putInt(AppState.KEY_SAVE_COUNT, appState.saveCount);
        editor.putInt(AppState.KEY_EXPORT_COUNT, appState.exportCount);
        editor.putInt(AppState.KEY_SHARE_COUNT, appState.shareCount);
        editor.commit();
    }
}
