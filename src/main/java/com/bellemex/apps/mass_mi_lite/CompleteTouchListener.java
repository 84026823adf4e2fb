package com.bellemex.apps.mass_mi_lite;

import android.view.MotionEvent;
import android.view.View;

/**
 * Completes the current shape. The outer shape needs at least three points, and the inner shape
 * needs three points after secondLoopStart.
 */
class CompleteTouchListener implements View.OnTouchListener {

    final DrawFragment outer;
    CompleteTouchListener(DrawFragment drawFragment) {
        outer = drawFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                outer.completeControl.setBackgroundResource(R.drawable.roundbackground_click);
                break;
            }
            case MotionEvent.ACTION_UP: {

                outer.completeControl.setBackgroundResource(R.drawable.roundbackground);
                // First completion of the outer shape. completeLoop runs only if firstLoopCompleted
                // is not yet set, and secondLoopStart marks where inner points will start.
                if (AppState.shapes.size() > 2 && !outer.model.secondLoopStarted) {
                    if (!outer.model.firstLoopCompleted) {
                        outer.completeLoop();
                    }
                    outer.model.secondLoopStart = AppState.shapes.size(); //Start index of the inner geometry

                } else if (AppState.shapes.size() > outer.model.secondLoopStart + 2 && outer.model.secondLoopStarted
                        && !outer.model.secondLoopCompleted) {
                    // Inner shape with at least three points of its own.
                    outer.completeLoop();
                } else if (AppState.shapes.size() <= 0) {
                    // The size checks run in this order so an empty list gets its own message.
                    outer.showToast("No co-ordinates available");
                } else if (AppState.shapes.size() <= 2) {
                    outer.showToast("Minimum 3 co-ordinates required");
                } else if (outer.model.secondLoopStarted && AppState.shapes.size() <= (outer.model.secondLoopStart + 2)) {
                    outer.showToast("Minimum 3 co-ordinates required");
                }
                break;
            }
            default:
                break;
        }
        return true;
    }
}
