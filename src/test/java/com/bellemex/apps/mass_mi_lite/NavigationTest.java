/*
 * Checks MainActivity's navigation under Robolectric: the drawer that opens on start until the
 * user has opened it, the drawer rows and what each selects, the intents the options menu starts,
 * and the two-press back exit through SplashExitActivity. Each test builds a fresh MainActivity
 * through Launcher.start and reaches the drawer fragment by its id, so the state being checked
 * lives in the app and not in this class.
 */
package com.bellemex.apps.mass_mi_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * The fragment at R.id.navigation_drawer is cast to NavigationDrawerFragment; any other
     * fragment there fails the test with a ClassCastException.
     */
    private static NavigationDrawerFragment drawer(MainActivity main) {
        return (NavigationDrawerFragment) main.getFragmentManager().findFragmentById(R.id.navigation_drawer);
    }

    @Test
    public void drawerIsOpenOnStartUntilTheUserHasOpenedIt() {
        ActivityController<MainActivity> main = Launcher.start();
        assertTrue(drawer(main.get()).isDrawerOpen());
        // Five rows, indexed by position as in eachRowShowsItsSectionAndTitle: Draw, Saved, Help,
        // a row that starts SettingActivity, and About.
        assertEquals(5, ((ListView) main.get().findViewById(R.id.navigation_drawer)).getCount());
        // The home button closes and opens the drawer.
        shadowOf(main.get()).clickMenuItem(android.R.id.home);
        assertFalse(drawer(main.get()).isDrawerOpen());
        // Closing is no sign that the user has learned the drawer.
        assertTrue(drawer(Launcher.start().get()).isDrawerOpen());

        // Two presses close the drawer and open it again, which counts as the user having opened
        // it. The flag outlives the activity, so a further launch shows the drawer closed.
        main = Launcher.start();
        shadowOf(main.get()).clickMenuItem(android.R.id.home);
        shadowOf(main.get()).clickMenuItem(android.R.id.home);
        assertTrue(drawer(main.get()).isDrawerOpen());
        assertFalse(drawer(Launcher.start().get()).isDrawerOpen());
    }

    @Test
    public void eachRowShowsItsSectionAndTitle() {
        MainActivity main = Launcher.start().get();
        // Both arrays are indexed by drawer position. Position 3 has no section and no title,
        // because it starts SettingActivity instead, which is checked after the loop.
        String[] titles = {"Draw", "Saved", "Help", null, "About"};
        Class<?>[] sections = {DrawFragment.class, SectionFragment2.class, SectionFragment3.class, null,
                SectionFragment4.class};
        // Position 0 is visited last, so the loop also checks the return from another section to
        // Draw. Every selection must leave the drawer closed.
        for (int position : new int[]{1, 2, 4, 0}) {
            Launcher.select(main, position);
            assertFalse(drawer(main).isDrawerOpen());
            assertEquals(sections[position], Launcher.section(main).getClass());
            assertEquals(titles[position], main.getActionBar().getTitle());
        }
        // The About section's root view is a TextView whose text starts with the app's name.
        Launcher.select(main, 4);
        assertTrue(((TextView) Launcher.section(main).getView()).getText().toString()
                .startsWith("massMI Lite"));

        Launcher.select(main, 3);
        assertEquals(SettingActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void optionsMenuOpensRateSettingsProAndMoreApps() {
        MainActivity main = Launcher.start().get();
        // Each click records one started intent, and getNextStartedActivity takes them in order,
        // so each check must come straight after its click.
        shadowOf(main).clickMenuItem(R.id.action_rate_us);
        assertEquals("market://details?id=com.bellemex.apps.mass_mi_lite",
                shadowOf(main).getNextStartedActivity().getDataString());
        shadowOf(main).clickMenuItem(R.id.action_settings);
        assertEquals(SettingActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(main).clickMenuItem(R.id.action_get_pro);
        assertEquals("http://play.google.com/store/apps/details?id=com.bellemex.apps.mass_mi_pro",
                shadowOf(main).getNextStartedActivity().getDataString());
        // For More apps only the action is checked, not the data.
        shadowOf(main).clickMenuItem(R.id.action_more_apps);
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void backTwiceLeavesAndShowsTheExitSplash() {
        MainActivity main = Launcher.start().get();
        // The first press only warns with a toast and does not finish the activity.
        main.onBackPressed();
        assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Past 2 s a press asks again.
        Launcher.idle(2100);
        // At 2.1 s the earlier press has lapsed, so this press warns again rather than exiting.
        // The press on the next line comes with no idling, so it is the second within 2 s and
        // finishes.
        main.onBackPressed();
        assertFalse(main.isFinishing());

        main.onBackPressed();
        assertTrue(main.isFinishing());
        // Robolectric records started intents without launching them, so the splash is built from
        // the recorded intent.
        Intent exit = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashExitActivity.class.getName(), exit.getComponent().getClassName());
        SplashExitActivity splash = Robolectric.buildActivity(SplashExitActivity.class, exit).setup().get();
        assertFalse(splash.isFinishing());
        // The splash finishes itself once 2000 ms have passed after setup.
        Launcher.idle(2000);
        assertTrue(splash.isFinishing());
    }
}
