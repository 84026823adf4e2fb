/*
 * Applies the typed X/Y values to the point last selected in the GL view. On release it first
 * rejects empty or partial text, then checks both values with isValidNumber. When both pass, it
 * writes them into AppState.shapes at selectedIndex in scaled units, redraws and clears the
 * fields. Out-of-range values produce a toast giving the allowed range in display units.
 */
package com.bellemex.apps.mass_mi_lite;

import android.view.MotionEvent;
import android.view.View;

class EditXYTouchListener implements View.OnTouchListener {

    final DrawFragment outer;

    EditXYTouchListener(DrawFragment drawFragment) {
        outer = drawFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                outer.editXYImage.setBackgroundResource(R.drawable.roundbackground_edit_click);
                break;
            }
            case MotionEvent.ACTION_UP: {
                outer.editXYImage.setBackgroundResource(R.drawable.roundbackground_edit);
                // Catches text that cannot be parsed yet (empty, a lone minus, a lone point, or
                // minus-point), any of which would make parseFloat in isValidNumber throw.
                if (outer.xInput.getText().toString().equals("") || outer.yInput.getText().toString().equals("")
                        || outer.xInput.getText().toString().equals("-") || outer.yInput.getText().toString().equals("-")
                        || outer.xInput.getText().toString().equals(".") || outer.yInput.getText().toString().equals(".")
                        || outer.xInput.getText().toString().equals("-.")
                        || outer.yInput.getText().toString().equals("-.")) {
                    outer.showToast("Select co-ordinate/Enter value");

                } else if (AppState.shapes.size() > 0 && outer.isValidNumber(outer.xInput.getText().toString()) && outer.isValidNumber(outer.yInput.getText().toString())) {


                    // Stored values are divided by scaleFactor: with scaleFactor 5, typing 3
                    // stores 0.6.
                    AppState.shapes
                            .get(outer.selectedIndex).pointX = outer.toScaledUnits(Float.parseFloat(outer.xInput.getText().toString()));

                    AppState.shapes
                            .get(outer.selectedIndex).pointY = outer.toScaledUnits(Float.parseFloat(outer.yInput.getText().toString()));


                    if (outer.glView != null) {
                        outer.glView.requestRender();
                    }

                    outer.model.saved = false;
                    outer.model.exported = false;
                    outer.activity.hideKeyboard();
                    outer.clearInputs();
                    outer.clearSavedAndExported();
                } else {
                    // With scaleFactor 5 the toast reads "Enter input within -5.0 to +5.0".
                    String message = "Enter input within -" + outer.scaleFactor + " to +" + outer.scaleFactor;
                    outer.showToast(message);
                }

                break;
            }
            default:
                break;
        }
        return true;
    }
}
