/*
 * Stand-in for the support library's fragment, known to the app by its short method names.
 * It is a platform Fragment whose callbacks call the short-named methods.
 */
package android.support.v4.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

public class Fragment extends android.app.Fragment {

    public String a(int id) {
        return getString(id);
    }

    public Activity b() {
        return getActivity();
    }

    public void b(boolean hasMenu) {
        setHasOptionsMenu(hasMenu);
    }

    /** onCreate */
    public void c(Bundle savedInstanceState) {
    }

    /** onActivityCreated */
    public void d(Bundle savedInstanceState) {
    }

    /** onSaveInstanceState */
    public void f(Bundle outState) {
    }

    /** onDetach */
    public void p() {
    }

    /** onOptionsItemSelected */
    public boolean a(MenuItem item) {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        c(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        d(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        f(outState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        p();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return a(item);
    }
}
