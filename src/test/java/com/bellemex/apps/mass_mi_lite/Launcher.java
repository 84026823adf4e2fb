/*
 * Test helper that recreates the app's start from a clean state and feeds the views synthetic
 * touches. start resets AppState and fakes the device's OpenGL version and the AsyncTask executor.
 * It then launches the splash from the launcher intent, runs the splash's background work, waits
 * out the handover and builds MainActivity from the intent the splash started. After that, tap,
 * tapGrid and select drive the activity, and idle drains the main looper after each step.
 */
package com.bellemex.apps.mass_mi_lite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the app as Android does: the launcher intent creates the start splash, whose 2-second
 * handover opens MainActivity. The device reports OpenGL ES 2.0, as a phone does.
 */
final class Launcher {

    private Launcher() {
    }

    static ActivityController<MainActivity> start() {
        // 0x20000 is the reqGlEsVersion encoding of 2.0, with the major version in the high 16
        // bits.
        return start(0x20000);
    }

    /** Starts on a device that reports the given OpenGL ES version. */
    static ActivityController<MainActivity> start(int glEsVersion) {
        // A new process: the app's static state starts empty.
        try {
            // The singleton field is cleared through reflection, so the next getInstance builds a
            // new AppState; shapes is static apart from it and is cleared separately.
            Field instance = AppState.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        AppState.shapes.clear();
        Context context = RuntimeEnvironment.getApplication();
        ConfigurationInfo device = new ConfigurationInfo();
        device.reqGlEsVersion = glEsVersion;
        // The app sees this configuration through ActivityManager; a test can pass a lower version
        // to exercise the unsupported path.
        shadowOf(context.getSystemService(ActivityManager.class)).setDeviceConfigurationInfo(device);
        // The sample task runs on its own thread, as on Android, but at a known point.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);

        // Uses the manifest's launcher activity rather than naming the splash class.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<? extends Activity> splash;
        try {
            splash = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class),
                    launch).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // Finishes the queued background work, then moves the clock forward two seconds so the
        // splash's delayed handover fires.
        background.runAll();
        idle(2000);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        // Pause, create the next activity, then stop: the lifecycle order Android uses when one
        // activity starts another.
        splash.pause();
        ActivityController<MainActivity> main = Robolectric
                .buildActivity(MainActivity.class, next).setup();
        splash.stop();
        // Idling with zero time runs only what is already due, without moving the clock.
        idle(0);
        return main;
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A press and a release at one place of the view. */
    static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down and up share one time and position, so the pair reads as a tap, not a drag or a
        // long press.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        idle(0);
    }

    static void tap(View view) {
        // (1,1) lies just inside the top-left corner, which is enough for controls that act on any
        // touch.
        tap(view, 1, 1);
    }

    /** A tap on the drawing grid at a place in -1..1, x to the right and y up. */
    static void tapGrid(View grid, float x, float y) {
        // Inverse of GeometryGLView's mapping: on a 1000-pixel-wide grid, x -0.8 lands at 100 px,
        // and y 1 lands on the top edge.
        tap(grid, (x + 1) / 2 * grid.getWidth(), (1 - y) / 2 * grid.getHeight());
    }

    /** The section that MainActivity shows. */
    static Fragment section(MainActivity main) {
        return main.getFragmentManager().findFragmentById(R.id.container);
    }

    /** Chooses a row of the drawer, as a tap on it does. */
    static void select(MainActivity main, int position) {
        ListView rows = (ListView) main.findViewById(R.id.navigation_drawer);
        // The id passed is the position itself; getChildAt counts only the rows that exist, so the
        // position must be on screen.
        rows.performItemClick(rows.getChildAt(position), position, position);
        idle(0);
    }
}
