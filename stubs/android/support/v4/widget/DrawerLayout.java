/*
 * Stand-in for the support library's drawer layout: a FrameLayout whose child with a layout
 * gravity is the drawer. Opening shows that child, closing hides it, and the listener is told
 * once the layout has settled, as after a drawer's slide.
 */
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

    public interface DrawerListener {
        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }

    private DrawerListener listener;
    private View drawer;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (((LayoutParams) child.getLayoutParams()).gravity != LayoutParams.UNSPECIFIED_GRAVITY) {
            drawer = child;
            drawer.setVisibility(GONE);
        }
    }

    /** Drawer shadow: this layout draws none. */
    public void setDrawerShadow(int drawable, int gravity) {
    }

    /** Opens the drawer. */
    public void openDrawer(View drawerView) {
        drawerView.setVisibility(VISIBLE);
        drawerView.bringToFront();
        final DrawerListener told = listener;
        if (told != null) {
            post(() -> told.onDrawerOpened(drawerView));
        }
    }

    /** Closes the drawer. */
    public void closeDrawer(View drawerView) {
        drawerView.setVisibility(GONE);
        final DrawerListener told = listener;
        if (told != null) {
            post(() -> told.onDrawerClosed(drawerView));
        }
    }

    /** Whether the drawer is open. */
    public boolean isDrawerOpen(View drawerView) {
        // The support library's isDrawerOpen throws for a view that is not a drawer; this stub
        // only checks visibility.
        return drawerView.getVisibility() == VISIBLE;
    }

    /** Opens the drawer when closed, closes it when open. */
    public void toggle() {
        // The support library's DrawerLayout has no toggle; this stub adds one for its home-item
        // toggle.
        if (isDrawerOpen(drawer)) {
            closeDrawer(drawer);
        } else {
            openDrawer(drawer);
        }
    }

    public void setDrawerListener(DrawerListener listener) {
        this.listener = listener;
    }
}
