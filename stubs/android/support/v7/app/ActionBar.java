/*
 * Stand-in for the support library's action bar, known to the app by its short method names.
 * It hands each call on to the platform ActionBar.
 */
package android.support.v7.app;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ActionBar {

    private final android.app.ActionBar actionBar;

    ActionBar(android.app.ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void a(boolean homeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
    }

    public void c(boolean enabled) {
        actionBar.setHomeButtonEnabled(enabled);
    }

    public void b(boolean showTitle) {
        actionBar.setDisplayShowTitleEnabled(showTitle);
    }

    public void b(int navigationMode) {
        actionBar.setNavigationMode(navigationMode);
    }

    public void a(CharSequence title) {
        actionBar.setTitle(title);
    }

    public void a(int title) {
        actionBar.setTitle(title);
    }

    public void a(Drawable background) {
        actionBar.setBackgroundDrawable(background);
    }

    public Context b() {
        return actionBar.getThemedContext();
    }
}
