/*
 * Stand-in for the support library's fragment manager, known to the app by its short method
 * names. It hands the work on to the platform FragmentManager.
 */
package android.support.v4.app;

public class FragmentManager {

    private final android.app.FragmentManager fragmentManager;

    public FragmentManager(android.app.FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** Finds a fragment by its id. */
    public android.app.Fragment a(int id) {
        return fragmentManager.findFragmentById(id);
    }
}
