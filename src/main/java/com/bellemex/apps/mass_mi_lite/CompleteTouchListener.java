package com.bellemex.apps.mass_mi_lite;

import android.view.MotionEvent;
import android.view.View;

/**
 * Completes the current shape. The outer shape needs at least three points, and the inner shape
 * needs three points after sampleIndex.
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
                // First completion of the outer shape. beginCut runs only if showLabels is not yet
                // set, and sampleIndex marks where inner points will start.
                if (AppState.shapes.size() > 2 && !outer.model.animate) {
                    if (!outer.model.showLabels) {
                        outer.beginCut();
                    }
                    outer.model.sampleIndex = AppState.shapes.size(); //Start index of the inner geometry

                } else if (AppState.shapes.size() > outer.model.sampleIndex + 2 && outer.model.animate
                        && !outer.model.drawInner) {
                    // Inner shape with at least three points of its own.
                    outer.beginCut();
                } else if (AppState.shapes.size() <= 0) {
                    // The size checks run in this order so an empty list gets its own message.
                    outer.showToast("No co-ordinates available");
                } else if (AppState.shapes.size() <= 2) {
                    outer.showToast("Minimum 3 co-ordinates required");
                } else if (outer.model.animate && AppState.shapes.size() <= (outer.model.sampleIndex + 2)) {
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
