/*
 * Handles the edit control. On release it toggles the X/Y edit panel when at least one point
 * exists, and otherwise shows a toast.
 */
package com.bellemex.apps.mass_mi_lite;

import android.view.MotionEvent;
import android.view.View;

 class EditTouchListener implements View.OnTouchListener {

    final DrawFragment outer;

    EditTouchListener(DrawFragment drawFragment) {
        outer = drawFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                outer.editControl.setBackgroundResource(R.drawable.roundbackground_click);
                break;
            }
            case MotionEvent.ACTION_UP: {

                outer.editControl.setBackgroundResource(R.drawable.roundbackground);
                if (AppState.shapes.size() > 0) {
                    // toggleEditPanel sets the control's background again to match the panel
                    // state, so a newly opened panel keeps the pressed look.
                    outer.toggleEditPanel();
                } else {
                    outer.showToast("No co-ordinates available");
                }
                break;
            }
            default:
                break;
        }
        return true;
    }
}
