/*
 * Stand-in for the support library's action bar activity, known to the app by its short name.
 * It hands the work on to the platform Activity.
 */
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

public class f extends Activity {

    /** The activity's action bar. */
    public ActionBar h() {
        return new ActionBar(getActionBar());
    }

    /** The activity's fragment manager. */
    public FragmentManager g() {
        return new FragmentManager(getFragmentManager());
    }
}
