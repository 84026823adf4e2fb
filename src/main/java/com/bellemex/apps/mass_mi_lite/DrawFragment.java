/*
 * Drives the drawing screen. It binds the control views, creates the OpenGL view when the device
 * supports it, and in onStart attaches one listener per control; each listener calls back into
 * this fragment's package-level fields and methods. Points live in the static AppState.shapes
 * list. Loop progress lives in the model flags firstLoopCompleted, secondLoopStarted,
 * secondLoopStart and secondLoopCompleted, which the listeners and undoLastPoint update together.
 * Call order matters: onCreateView sets prefs and the views, onStart fetches model, onResume loads
 * scale, depth and density, and onPause writes depth and density back.
 */
package com.bellemex.apps.mass_mi_lite;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.content.pm.ConfigurationInfo;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.regex.Pattern;

public class DrawFragment extends Fragment {

    RelativeLayout densityLayout;
    private LinearLayout densityRhoBox;
    private LinearLayout depthBox;
    RelativeLayout depthLayout;
    private TextView depthText;
    private RelativeLayout editXYLayout;
    ImageView editXYImage;
    /**
     * Index into AppState.shapes of the point last picked in the GL view. PointSelectListener sets
     * it and EditXYTouchListener overwrites that point; it starts at 0.
     */
    int selectedIndex;
    SharedPreferences prefs;
    /**
     * Set by the density or depth touch listener before showInputDialog. applyInput clears the
     * flag it stores into, checking depth first, and Cancel clears both.
     */
    boolean densityPending = false;
    boolean depthPending = false;
    EditText xInput, yInput;
    /**
     * Shared AppState singleton, assigned in onStart; every method that reads model needs onStart
     * to have run.
     */
    AppState model;
    Button calButton;
    private RelativeLayout clearLayout;
    ImageView clearControl;

    private RelativeLayout undoLayout;
    ImageView undoControl;


    private RelativeLayout editLayout;
    ImageView editControl;

    private RelativeLayout completeLayout;
    ImageView completeControl;


    private TextView deltaText;
    private TextView scaleText;
    private ImageView scaleBar;
    MainActivity activity;
    GLSurfaceView glView;
    /**
     * Set only in loadPreferences and 0 until then, so the unit conversions need a resume to have
     * happened first.
     */
    float scaleFactor;


    /**
     * onAttach reads section_number back to set the activity title, so instances must be built
     * here rather than with the bare constructor.
     */
    public static DrawFragment newInstance(int sectionNumber) {
        DrawFragment fragment = new DrawFragment();
        Bundle args = new Bundle();
        args.putInt("section_number", sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    public DrawFragment() {
    }

    /**
     * editPanelShown tracks whether the X/Y edit panel is visible. A render is requested only when
     * the panel is hidden.
     */
    public void toggleEditPanel() {
        if (model.editPanelShown) {
            editXYLayout.setVisibility(View.INVISIBLE);
            model.editPanelShown = false;
            editControl.setBackgroundResource(R.drawable.roundbackground);
            if (glView != null) {
                glView.requestRender();
            }
        } else if (!model.editPanelShown) {
            editXYLayout.setVisibility(View.VISIBLE);
            model.editPanelShown = true;
            editControl.setBackgroundResource(R.drawable.roundbackground_click);
        }
    }

    /**
     * Together the patterns accept plain digits, digits with a fraction, a leading point and a
     * trailing point; a sign or any other character fails all four. The literal check then rejects
     * the zero forms and a lone point. Example: "2.5" passes, parses to 2.5 and is stored as depth
     * or density, while "-1" and "0." give the invalid-input toast. If neither flag is set,
     * nothing is stored.
     */
    final void applyInput(String inputValue) {
        Pattern validDecimal = Pattern.compile("^(([0-9]{1,})?\\.[0-9]{1,})?$"); //Valid decimal
        Pattern validInteger = Pattern.compile("^([0-9]{1,})$");
        Pattern invalidDecimal = Pattern.compile("^(([0-9]{1,})?\\.)?$"); //Incomplete decimal
        Pattern avoidZero = Pattern.compile("^(([0-0]{1,})\\.[1-9]{1,})?$");

        if (!(validDecimal.matcher(inputValue).matches() || validInteger.matcher(inputValue).matches()
                || invalidDecimal.matcher(inputValue).matches() || avoidZero.matcher(inputValue).matches())) {
            showToast("Invalid input");
        } else {
            if ((inputValue.equals("0") || inputValue.equals("0.0") || inputValue.equals(".") || inputValue.equals("0."))) {
                showToast("Invalid input");
            } else if (depthPending) {
                model.depth = Float.parseFloat(inputValue);
                depthText.setText("  D:" + model.depth + "  rho:" + model.density);
                // A new depth or density marks the data as neither saved nor exported.
                clearSavedAndExported();
                depthPending = false;
            } else if (densityPending) {
                model.density = Float.parseFloat(inputValue);
                depthText.setText("  D:" + model.depth + "  rho:" + model.density);
                clearSavedAndExported();
                densityPending = false;
            }
        }


    }

    /**
     * setting comes from the x_y_scale preference. delta = (scaleSize / 2) * 0.1 for "1" or *
     * 0.2 for "2", so scaleSize 4 gives 0.2 or 0.4. Any other value leaves the views unchanged.
     */
    private void showScaleHint(String setting) {
        if (setting.equals("1")) {
            float delta = (model.scaleSize / 2) * .1f;
            String deltaStr = "" + delta;
            deltaText.setText(deltaStr);
            scaleBar.setImageResource(R.drawable.twenty_points);
        } else if (setting.equals("2")) {
            float delta = (model.scaleSize / 2) * .2f;
            String deltaStr = "" + delta;
            deltaText.setText(deltaStr);
            scaleBar.setImageResource(R.drawable.ten_points);
        }
    }

    /**
     * The caller sets depthPending or densityPending first, because the title and the field
     * applyInput writes both depend on it. Unit labels come from model.unit.
     */
    final void showInputDialog() {
        String message = model.unit;
        String message_in = "";
        // For any unit other than m or inch, the density label is the raw unit string and the
        // depth label is empty.
        if (model.unit.equals("m")) {
            message = "kg/m\u00B3";
            message_in = "meter";
        } else if (model.unit.equals("inch")) {
            message = "lbs/in\u00B3";
            message_in = "inch";
        }


        final EditText input = new EditText(getActivity());
        // The signed flag is absent, so the field does not accept a minus sign.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if (depthPending) {
            builder.setTitle("Depth/Extrude (D) " + message_in);
        } else if (densityPending) {
            builder.setTitle("Density (rho) " + message);
        }
        // The dialog is not cancelable, so it closes only through OK or Cancel, each handled by
        // its listener.
        builder
                .setView(input)
                .setCancelable(false)
                .setPositiveButton("OK", new DepthInputDialogListener(this, input))
                .setNegativeButton("Cancel", new CancelDialogListener(this))
                .show();


    }

    /**
     * Runs from onStart, so the edit panel flag starts cleared on every start.
     */
    private void resetFlags() {
        model.editPanelShown = false; //used for edit master controls
    }

    /**
     * With no points it only reloads preferences. Otherwise both sides pass through
     * float-to-string, so a stored "10" and a scaleSize of 10.0 both read "10.0" and match. On a
     * mismatch the dialog offers Clear or Scale. show() does not block, so loadPreferences below
     * applies the new scale before the user chooses.
     */
    private void checkScaleChanged() {
        if (AppState.shapes.size() <= 0) {
            loadPreferences();
        } else {
            String preferenceValue = prefs.getString("measuring_unit_value", "2");
            preferenceValue = "" + Float.parseFloat(preferenceValue);
            String stateValue = "" + model.scaleSize;
            if (!stateValue.equals(preferenceValue)) {
                //triggered if SettingsPrefs size changed
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Scale size changed");
                builder.setMessage("Scale or clear geometry");
                builder
                        .setNegativeButton("Clear", new ClearDialogListener(this))
                        .setPositiveButton("Scale", new ScaleDialogListener(this))
                        .create().show();
            }
            loadPreferences();
        }
    }

    /**
     * reqGlEsVersion holds the major version in its upper 16 bits, so the test passes for OpenGL
     * ES 2.0 and newer. It reads activity, which onAttach sets.
     */
    private boolean supportsGl() {
        ActivityManager am =
                (ActivityManager) activity.
                        getSystemService(Activity.ACTIVITY_SERVICE);
        ConfigurationInfo info = am.getDeviceConfigurationInfo();
        return info.reqGlEsVersion >= 0x20000;
    }

    /**
     * The depth and density preferences overwrite the model's depth and density, and onPause
     * writes them back. measuring_unit "1" is metres and "2" is inches. Any other value keeps the
     * previous unit and scale text.
     */
    private void loadPreferences() {
        String measuringUnit = prefs.getString("measuring_unit", "");
        String measuringVal = prefs.getString("measuring_unit_value", "2");
        String depth=prefs.getString("depth","1");
        String density_rho=prefs.getString("density_rho","0.25");
        model.depth = Float.parseFloat(depth);
        model.density = Float.parseFloat(density_rho);
        depthText.setText("  D:" + model.depth + "  rho:" + model.density);

        String origSizeStr;
        float origSize;
        float scaledSize;
        // A stored empty value falls back to 2, the same value used when the key is missing.
        if (measuringVal.equals("")) {
            origSizeStr = "2";
            origSize = Float.parseFloat(origSizeStr);
            scaledSize = origSize;
        } else {
            origSizeStr = measuringVal;
            origSize = Float.parseFloat(origSizeStr);
            scaledSize = origSize;
        }
        model.scaleSize = scaledSize;

        // Half the scale size. With scaleSize 10 the factor is 5, so a stored 0.4 displays as
        // 2.0 and a typed 2.0 is stored as 0.4.
        scaleFactor = model.scaleSize / 2f;


        if (measuringUnit.equals("1")) {
            model.unit = "m";
            scaleText.setText(model.scaleSize + " m");
        } else if (measuringUnit.equals("2")) {
            model.unit = "inch";
            scaleText.setText(model.scaleSize + " inch");
        }

    }

    /**
     * Inverse of toScaledUnits. PointSelectListener uses it to fill the X/Y fields from stored
     * coordinates.
     */
    public float toDisplayUnits(float val) {
        return val * scaleFactor;
    }

    /**
     * EditXYTouchListener and isValidNumber apply this to typed values; while scaleFactor is still
     * 0, float division gives an infinite or NaN result.
     */
    public float toScaledUnits(float val) {
        return val / scaleFactor;
    }


    /**
     * Called after any change to geometry, depth or density.
     */
    public void clearSavedAndExported() {
        model.saved = false;
        model.exported = false;
    }

    /**
     * Empties the shared points list and resets the three loop flags, the edit panel and the promo
     * flag. secondLoopStart keeps its old value. A render is requested so the GL view redraws with
     * no points.
     */
    public void clearGeometry() {
        AppState.shapes.removeAll(AppState.shapes);
        model.firstLoopCompleted = false;
        model.secondLoopCompleted = false;
        model.secondLoopStarted = false;
        resetEditing();
        model.showPromo = false;
        clearSavedAndExported();
        if (glView != null) {
            glView.requestRender();
        }
    }

    /**
     * OK goes to MessageOkDialogListener and CANCEL to a listener that does nothing. It is used
     * for the no-OpenGL notice and for the promo message.
     */
    public void showMessage(String inMessage) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(inMessage);
        builder.setPositiveButton("OK", new MessageOkDialogListener(this));
        builder.setNegativeButton("CANCEL", new NoopDialogListener(this));
        builder.create().show();
    }

    /**
     * The typed value is first converted to scaled units, then the float's string form is matched,
     * so only strings like 0.x, 1.0, 0.0 and their negatives pass. Example with scaleFactor 5: "3"
     * gives 0.6 and matches the first pattern, "5" gives 1.0 and matches the third, and "6" gives
     * 1.2 and fails. The value must parse as a float, or parseFloat throws.
     */
    public boolean isValidNumber(String value) {
        Pattern decimalPattern = Pattern.compile("^-?(([0-0]{1,1})?\\.[0-9]{1,10})?$");
        Pattern integerPattern = Pattern.compile("^-?([0-1]{1,1})?$");

        Pattern invalidNumber = Pattern.compile("^-?(([0-1]{1,1})?\\.[0-0]{1,1})?$");

        float scaledUnits = toScaledUnits(Float.parseFloat(value));
        String convertedValue = "" + scaledUnits;

        return ((decimalPattern.matcher(convertedValue).matches()) ||
                (integerPattern.matcher(convertedValue).matches())) ||
                (invalidNumber.matcher(convertedValue).matches());

    }

    /**
     * Hides the X/Y panel, clears its fields and restores the edit control's normal background. It
     * runs on pause, on clear and before results are shown.
     */
    public void resetEditing() {
        model.editPanelShown = false;
        editXYLayout.setVisibility(View.INVISIBLE);
        clearInputs();
        editControl.setBackgroundResource(R.drawable.roundbackground);
        editControl.setBackgroundResource(R.drawable.roundbackground);
    }

    public void showToast(String message) {
        Toast toast = Toast.makeText(getActivity(), message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

    }

    public void clearInputs() {
        xInput.clearFocus();
        yInput.clearFocus();
        xInput.setText("");
        yInput.setText("");

    }

    /**
     * remove(size - 1) throws on an empty list, so callers must check first, as UndoTouchListener
     * does. Trace: outer points A to D, secondLoopStart 4 and one inner point E. Undo removes E
     * and the size becomes 4, so secondLoopStarted is cleared. firstLoopCompleted is then cleared
     * as well, which reopens the outer shape.
     */
    public void undoLastPoint() {
        AppState.shapes.remove(AppState.shapes.size() - 1);
        if (model.secondLoopStarted) {
            // secondLoopStart is where the inner points begin, so reaching it means no inner points
            // remain.
            if (model.secondLoopStart == AppState.shapes.size()) {
                model.secondLoopStarted = false;
                model.secondLoopCompleted = false;
            }
        }
        // Undo after completion reopens the shape: it clears firstLoopCompleted for the outer shape
        // or secondLoopCompleted for the inner one.
        if (model.firstLoopCompleted && !model.secondLoopStarted) {
            model.firstLoopCompleted = false;
        } else if (model.secondLoopCompleted && model.secondLoopStarted) {
            model.secondLoopCompleted = false;
        }

        if (glView != null) {
            glView.requestRender();
        }
        xInput.setText("");
        yInput.setText("");
    }

    /**
     * Completes the current loop. The first call sets firstLoopCompleted. A call made while
     * firstLoopCompleted is already set also sets secondLoopCompleted. The hint shows only before
     * firstLoopCompleted is set, while KEY_DRAW_INNER is true.
     */
    public void completeLoop() {
        if (prefs.getBoolean(AppState.KEY_DRAW_INNER, true) && !model.firstLoopCompleted) {
            showToast("Tap to CUT non-intersecting Inner Geometry, if required else click massMI");
        }
        if (model.firstLoopCompleted) {
            model.secondLoopCompleted = true;
        }
        model.firstLoopCompleted = true;
        if (glView != null) {
            glView.requestRender();
        }
    }

    /**
     * The host must be a MainActivity. The cast is kept in activity, which supportsGl and
     * EditXYTouchListener use.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ((MainActivity) activity).setSectionTitle(getArguments().getInt("section_number"));
        this.activity = (MainActivity) activity;
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        getActivity().getMenuInflater().inflate(R.menu.fragment_draw, menu);
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View rootView = inflater.inflate(R.layout.fragment_draw, container, false);
        // Enable options menu in fragment
        setHasOptionsMenu(true);
        clearLayout = (RelativeLayout) rootView.findViewById(R.id.layout_clear);
        undoLayout = (RelativeLayout) rootView.findViewById(R.id.layout_undo);
        editLayout = (RelativeLayout) rootView.findViewById(R.id.layout_edit);
        completeLayout = (RelativeLayout) rootView.findViewById(R.id.layout_complete);


        clearControl = (ImageView) rootView.findViewById(R.id.clear_control);
        undoControl = (ImageView) rootView.findViewById(R.id.undo_control);
        editControl = (ImageView) rootView.findViewById(R.id.edit_control);
        completeControl = (ImageView) rootView.findViewById(R.id.complete_control);
        scaleBar = (ImageView) rootView.findViewById(R.id.scale_bar);
        deltaText = (TextView) rootView.findViewById(R.id.txt_value_delta);
        scaleText = (TextView) rootView.findViewById(R.id.txt_value_scale);
        densityLayout = (RelativeLayout) rootView.findViewById(R.id.layout_density_rho);
        densityRhoBox = (LinearLayout) rootView.findViewById(R.id.lyt_density_rho);
        depthBox = (LinearLayout) rootView.findViewById(R.id.lyt_depth);
        depthLayout = (RelativeLayout) rootView.findViewById(R.id.layout_depth);

        editXYLayout = (RelativeLayout) rootView.findViewById(R.id.layout_editXY);

        xInput = (EditText) rootView.findViewById(R.id.editX);
        yInput = (EditText) rootView.findViewById(R.id.editY);

        editXYImage = (ImageView) rootView.findViewById(R.id.img_edit_XY);

        calButton = (Button) rootView.findViewById(R.id.btn_cal_MI);
        depthText = (TextView) rootView.findViewById(R.id.density_depth_txt);

        // prefs is first assigned here; onStart, onResume and onPause all read it and rely on
        // onCreateView having run.
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

        if (supportsGl()) {
            // PointSelectListener lets the GL view report a picked point back to the X/Y fields.
            glView = new GeometryGLView(getActivity(), new MainActivity(), new PointSelectListener(this));
        } else {
            //No OpenGL support
            showMessage("Phone specifications are low.\nDoes not support area MI");
        }
        RelativeLayout glSurfaceLayout = (RelativeLayout) rootView
                .findViewById(R.id.layout_glSurface);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT);
        // Without OpenGL ES 2.0 there is no glView: the screen keeps its controls and draws nothing.
        if (glView != null) {
            glSurfaceLayout.addView(glView, layoutParams);

            glView.setOnTouchListener(new GlViewTouchListener(this));
        }

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (glView != null) {
            glView.onPause();
        }
        resetEditing();

        // Both hint flags are written false, so the hints in onStart and completeLoop, which
        // default to true, show only until the first pause. Depth and density are stored as
        // strings, the form loadPreferences parses; commit writes synchronously.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(AppState.KEY_DRAW_NON_INTERSECTING, false);
        editor.putBoolean(AppState.KEY_DRAW_INNER, false);

        editor.putString("depth","" + model.depth);
        editor.putString("density_rho","" + model.density);
        editor.commit();

    }

    /**
     * checkScaleChanged must run first, because it loads the scaleSize that showScaleHint uses
     * for delta.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (glView != null) {
            glView.onResume();
        }

        checkScaleChanged();
        //Normal resume requires re-setting the scale since settings may have changed.
        //Pass the Prefs key value that tells me what to set scaleBar to
        showScaleHint(prefs.getString("x_y_scale", ""));
        if (glView != null) {
            glView.requestRender();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // model must be set before anything reads it. Listeners are attached on every start, and
        // each setOnTouchListener replaces the one set on the previous start.
        model = AppState.getInstance();
        resetFlags();

        if (prefs.getBoolean(AppState.KEY_DRAW_NON_INTERSECTING, true)) {
            showToast("Tap to DRAW non-intersecting Outer Geometry");
        }


        densityRhoBox.setOnTouchListener(new DensityTouchListener(this));
        depthBox.setOnTouchListener(new DepthTouchListener(this));


        clearLayout.setOnTouchListener(new ClearTouchListener(this));

        undoLayout.setOnTouchListener(new UndoTouchListener(this));

        editLayout.setOnTouchListener(new EditTouchListener(this));

        completeLayout.setOnTouchListener(new CompleteTouchListener(this));

        calButton.setOnTouchListener(new CalcTouchListener(this));

        editXYImage.setOnTouchListener(new EditXYTouchListener(this));
    }

    @Override
    public void onStop() {
        super.onStop();
    }


}
