/*
 * Robolectric tests of the drawing screen, each starting from a fresh launch through Launcher.
 * They drive the real views with taps on the grid, on the screen's controls and on dialog buttons.
 * They then check AppState.shapes and its loop flags, the latest toast or dialog, and the text of
 * the ResultActivity that massMI opens. The expected numbers follow from the grid snapping; for
 * example, a 1.6 by 1.6 square at the default step of 0.2 has an area of 2.56.
 */
package com.bellemex.apps.mass_mi_lite;

import static com.bellemex.apps.mass_mi_lite.AppState.shapes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DrawTest {

    private ActivityController<MainActivity> main;
    private DrawFragment draw;

    @Before
    public void startOnTheDrawScreen() {
        // Launcher.start resets the static state, so points from one test never reach the next.
        main = Launcher.start();
        draw = (DrawFragment) Launcher.section(main.get());
    }

    private void tapGrid(float x, float y) {
        Launcher.tapGrid(draw.glView, x, y);
    }

    private void tap(int id) {
        Launcher.tap(main.get().findViewById(id));
    }

    /**
     * Corners go counterclockwise from the bottom left; with half 0.8, every corner lies on the
     * 0.2 grid, so none moves when snapped, and the area is 1.6 x 1.6 = 2.56.
     */
    private void drawSquare(float half) {
        tapGrid(-half, -half);
        tapGrid(half, -half);
        tapGrid(half, half);
        tapGrid(-half, half);
    }

    private String nextActivity() {
        // Reading the next started activity also removes it from the queue, so a second read sees
        // the one after it.
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The results that massMI opens. */
    private String massMI() {
        tap(R.id.btn_cal_MI);
        // The tap only queues the intent; building ResultActivity from it with setup runs its full
        // start, so the result text is filled in.
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup().get();
        return ((TextView) result.findViewById(R.id.result)).getText().toString();
    }

    private static void press(int button) {
        // Idling afterwards runs whatever the click posted to the main looper.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        Launcher.idle(0);
    }

    @Test
    public void tapsAddSnappedPointsAndCompleteCutsOneInnerOutline() {
        // The size callback has already run, so the shared width equals the view's width.
        assertEquals(draw.glView.getWidth(), AppState.getInstance().drawingWidth);
        // Off-grid tap: -0.83 and -0.77 are -4.15 and -3.85 steps, both rounded to -4, so the
        // point is (-0.8, -0.8).
        tapGrid(-0.83f, -0.77f);
        assertEquals(-0.8f, shapes.get(0).pointX, 1e-6);
        assertEquals(-0.8f, shapes.get(0).pointY, 1e-6);
        tapGrid(0.8f, -0.8f);
        tapGrid(0.8f, 0.8f);
        tapGrid(-0.8f, 0.8f);
        tap(R.id.layout_complete);
        assertEquals("Tap to CUT non-intersecting Inner Geometry, if required else click massMI",
                ShadowToast.getTextOfLatestToast());
        // The inner square starts at index 4, right after the four outer points.
        drawSquare(0.4f);
        assertEquals(8, shapes.size());
        assertEquals(4, AppState.getInstance().secondLoopStart);
        tap(R.id.layout_complete);

        // One inner outline only: a further tap adds nothing, and its release shows the promo.
        tapGrid(0, 0);
        assertEquals(8, shapes.size());
        AlertDialog promo = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(AppState.PROMO_MESSAGE, shadowOf(promo).getMessage());
        // The positive button opens the store page, whose intent is the next one started.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("http://play.google.com/store/apps/details?id=com.bellemex.apps.mass_mi_pro",
                shadowOf(main.get()).getNextStartedActivity().getDataString());

        // The outer 2.56, less the 0.64 of the inner square with half 0.4, leaves 1.92.
        assertTrue(massMI().contains("Area : 1.92e+00"));
    }

    @Test
    public void tappingTheFirstPointAgainClosesTheOutline() {
        tapGrid(-0.4f, -0.4f);
        tapGrid(0.4f, -0.4f);
        tapGrid(0.4f, 0.4f);
        // Snaps to (-0.4, -0.4), the first point, which closes the loop without adding a fourth
        // point; the right triangle's area is 0.8 x 0.8 / 2 = 0.32.
        tapGrid(-0.41f, -0.39f);
        // A triangle, whose centroid lies off the origin: the moments are taken about it.
        String results = massMI();
        assertEquals(3, shapes.size());
        assertTrue(results.contains("Area : 3.20e-01"));
        assertTrue(results.contains("Ix cg : 9.51e-03"));
        assertTrue(results.contains("Ixy cg : 5.69e-03"));
    }

    @Test
    public void massMIAndCompleteSayWhatIsMissing() {
        // Each check names the first thing missing: no points; then two points that enclose
        // nothing; then fewer than three points for Complete; then an open loop. None of them
        // opens the results.
        tap(R.id.btn_cal_MI);
        assertEquals("No co-ordinates available", ShadowToast.getTextOfLatestToast());
        tapGrid(0, 0);
        tapGrid(0.4f, 0);
        tap(R.id.btn_cal_MI);
        assertEquals("Invalid geometry", ShadowToast.getTextOfLatestToast());
        tap(R.id.layout_complete);
        assertEquals("Minimum 3 co-ordinates required", ShadowToast.getTextOfLatestToast());
        tapGrid(0.4f, 0.4f);
        tap(R.id.btn_cal_MI);
        assertEquals("Please complete the loop", ShadowToast.getTextOfLatestToast());
        assertNull(nextActivity());
    }

    @Test
    public void withoutOpenGlEs2TheScreenSaysSoAndItsControlsKeepWorking() {
        // 0x10000 reports a version below 2.0; the notice dialog appears, and clear, undo, pause
        // and resume still run without throwing.
        main = Launcher.start(0x10000);
        assertEquals("Phone specifications are low.\nDoes not support area MI",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        tap(R.id.layout_clear);
        tap(R.id.layout_undo);
        assertEquals("No co-ordinates available", ShadowToast.getTextOfLatestToast());
        main.pause().resume();
    }

    @Test
    public void gridStepFollowsTheScaleSetting() {
        // The default scale setting shows a step of 0.2; after the change, resume refreshes the
        // hint.
        assertEquals("0.2", ((TextView) main.get().findViewById(R.id.txt_value_delta)).getText());
        PreferenceManager.getDefaultSharedPreferences(main.get()).edit().putString("x_y_scale", "1").commit();
        main.pause().resume();
        assertEquals("0.1", ((TextView) main.get().findViewById(R.id.txt_value_delta)).getText());
        // At 0.1 per step, 0.13 is 1.3 steps, rounded to 1, and -0.26 is -2.6 steps, rounded to
        // -3.
        tapGrid(0.13f, -0.26f);
        assertEquals(0.1f, shapes.get(0).pointX, 1e-6);
        assertEquals(-0.3f, shapes.get(0).pointY, 1e-6);
    }

    @Test
    public void editMovesTheChosenPointWithinTheRange() {
        drawSquare(0.8f);
        tap(R.id.layout_edit);
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.layout_editXY).getVisibility());
        // Chooses the nearest point, (0.8, 0.8), which is index 2 in drawSquare's order, and adds
        // none.
        tapGrid(0.7f, 0.7f);
        assertEquals(4, shapes.size());
        assertEquals("0.8", draw.xInput.getText().toString());
        assertEquals("0.8", draw.yInput.getText().toString());

        // 1.5 is outside -1..1 and is refused, as is an empty box; then the valid pair moves point
        // 2.
        draw.xInput.setText("1.5");
        tap(R.id.img_edit_XY);
        assertEquals("Enter input within -1.0 to +1.0", ShadowToast.getTextOfLatestToast());
        draw.xInput.setText("");
        tap(R.id.img_edit_XY);
        assertEquals("Select co-ordinate/Enter value", ShadowToast.getTextOfLatestToast());
        draw.xInput.setText("0.6");
        draw.yInput.setText("-0.2");
        tap(R.id.img_edit_XY);
        assertEquals(0.6f, shapes.get(2).pointX, 1e-6);
        assertEquals(-0.2f, shapes.get(2).pointY, 1e-6);
    }

    @Test
    public void undoRemovesTheLastPointAndReopensAndClearRemovesAll() {
        drawSquare(0.8f);
        // Undo on four points leaves three; after Complete, undo also clears the loop's completed
        // flag.
        tap(R.id.layout_undo);
        assertEquals(3, shapes.size());
        tap(R.id.layout_complete);
        assertTrue(AppState.getInstance().firstLoopCompleted);
        tap(R.id.layout_undo);
        assertEquals(2, shapes.size());
        assertFalse(AppState.getInstance().firstLoopCompleted);
        tap(R.id.layout_clear);
        assertEquals(0, shapes.size());
        tap(R.id.layout_undo);
        assertEquals("No co-ordinates available", ShadowToast.getTextOfLatestToast());
    }

    /** Types into the dialog that a tap on the D or rho box opens, and presses OK. */
    private void enter(int box, String input) {
        // The dialog's view is the EditText itself, so it is cast directly.
        tap(box);
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText(input);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void depthAndDensityDialogsCheckTheirInput() {
        TextView depthText = (TextView) main.get().findViewById(R.id.density_depth_txt);
        enter(R.id.lyt_depth, "0");
        assertEquals("Invalid input", ShadowToast.getTextOfLatestToast());
        // Clearing the toasts makes the next assert see a new toast rather than the one just read.
        ShadowToast.reset();
        enter(R.id.lyt_depth, "");
        assertEquals("Invalid input", ShadowToast.getTextOfLatestToast());
        enter(R.id.lyt_depth, "2.5");
        // rho keeps showing its starting 0.25 until its own dialog sets it.
        assertEquals("  D:2.5  rho:0.25", depthText.getText().toString());
        enter(R.id.lyt_density_rho, "7.8");
        assertEquals("  D:2.5  rho:7.8", depthText.getText().toString());
    }

    @Test
    public void aChangedScaleAsksToScaleOrClear() {
        drawSquare(0.8f);
        // A change to measuring_unit_value noticed on resume prompts the choice; the positive
        // button keeps all four points, and the negative one clears them.
        PreferenceManager.getDefaultSharedPreferences(main.get()).edit()
                .putString("measuring_unit_value", "4").commit();
        main.pause().resume();
        assertEquals("Scale or clear geometry",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // The scale label shows the new value at once.
        assertEquals("4.0 m", ((TextView) main.get().findViewById(R.id.txt_value_scale)).getText());
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(4, shapes.size());

        PreferenceManager.getDefaultSharedPreferences(main.get()).edit()
                .putString("measuring_unit_value", "2").commit();
        main.pause().resume();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, shapes.size());
    }
}
