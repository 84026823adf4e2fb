/*
 * Handles the undo control. On release it removes the last point through undoLastPoint, which also
 * reopens completed loops; with no points it shows a toast and clears anyway.
 */
package com.bellemex.apps.mass_mi_lite;

import android.view.MotionEvent;
import android.view.View;

 class UndoTouchListener implements View.OnTouchListener {
    final DrawFragment outer;

    UndoTouchListener(DrawFragment drawFragment) {
        outer = drawFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                outer.undoControl.setBackgroundResource(R.drawable.roundbackground_click);

                break;
            }
            case MotionEvent.ACTION_UP: {
                outer.undoControl.setBackgroundResource(R.drawable.roundbackground);
                // Removing the only point also calls clearGeometry, which resets the state
                // undoLastPoint leaves, such as showPromo and the edit panel.
                if (AppState.shapes.size() == 1) {
                    outer.undoLastPoint();
                    outer.clearGeometry();
                } else if (AppState.shapes.size() > 0) {
                    outer.undoLastPoint();
                } else {
                    outer.showToast("No co-ordinates available");
                    outer.clearGeometry();
                }
                break;
            }
            default:
                break;
        }
        return true;
    }
}
