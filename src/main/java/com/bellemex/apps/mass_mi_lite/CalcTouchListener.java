/*
 * Handles presses on the calculate button: the background switches to the pressed drawable on
 * touch-down and back on release. On release it reads AppState.shapes and the model's loop flags
 * to decide whether the geometry is ready. If the last point repeats the loop's start point, that
 * repeat is dropped and completeLoop closes the shape. That case, and geometry that was already
 * completed, open ResultActivity. Otherwise a toast reports the point count or asks for the loop
 * to be closed.
 */
package com.bellemex.apps.mass_mi_lite;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

 class CalcTouchListener implements View.OnTouchListener {

    final DrawFragment outer;
    CalcTouchListener(DrawFragment drawFragment) {
        outer = drawFragment;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                outer.calButton.setBackgroundResource(R.drawable.rounded_button_click);
                break;
            }
            case MotionEvent.ACTION_UP: {
                outer.calButton.setBackgroundResource(R.drawable.rounded_button);
                // Outer-shape closure uses exact float equality between the first and last points.
                // With A,B,C,A the size is 4, so the final A is removed and completeLoop sees
                // A,B,C.
                if (!outer.model.firstLoopCompleted && AppState.shapes.size() > 2
                        && (AppState.shapes.get(0).pointX == AppState.shapes.get(AppState.shapes.size() - 1).pointX) &&
                        (AppState.shapes.get(0).pointY == AppState.shapes.get(AppState.shapes.size() - 1).pointY)) {
                    AppState.shapes
                            .remove(AppState.shapes.size() - 1);  //remove the duplicate

                    // firstLoopCompleted is still false here, so completeLoop sets only that flag.
                    outer.completeLoop();
                    Intent nextPage = new Intent(outer.getActivity(), ResultActivity.class);
                    outer.clearInputs();
                    outer.startActivity(nextPage);

                }
                else  if (AppState.shapes.size() > outer.model.secondLoopStart + 2 && outer.model.firstLoopCompleted && outer.model.secondLoopStarted &&
                        !outer.model.secondLoopCompleted &&
                        (AppState.shapes.get(outer.model.secondLoopStart).pointX == AppState.shapes.get(AppState.shapes.size() - 1).pointX) &&
                        (AppState.shapes.get(outer.model.secondLoopStart).pointY == AppState.shapes.get(AppState.shapes.size() - 1).pointY)) {
                    // Inner shape, where closure is checked against the point at secondLoopStart,
                    // the first inner point.
                    AppState.shapes
                            .remove(AppState.shapes.size() - 1);  //remove the duplicate
                    // firstLoopCompleted is already set, so this completeLoop call also sets
                    // secondLoopCompleted.
                    outer.completeLoop();
                    Intent nextPage = new Intent(outer.getActivity(), ResultActivity.class);
                    outer.clearInputs();
                    outer.startActivity(nextPage);
                } else if (outer.model.firstLoopCompleted && !outer.model.secondLoopStarted ||
                        outer.model.firstLoopCompleted && outer.model.secondLoopCompleted) {

                    // Reached when the outer shape is done and either no inner shape was begun or
                    // the inner one is also completed. Shapes is left untouched and only the edit
                    // panel is closed.
                    outer.resetEditing();
                    Intent nextPage = new Intent(outer.getActivity(), ResultActivity.class);
                    outer.startActivity(nextPage);

                } else if (AppState.shapes.size() <= 0) {
                    outer.showToast("No co-ordinates available");
                } else if (AppState.shapes.size() <= 2) {
                    // One or two points cannot enclose an area.
                    outer.showToast("Invalid geometry");
                } else {
                    // At least three points exist but neither closure test passed, such as an open
                    // outer shape or an inner shape not yet closed at secondLoopStart.
                    outer.showToast("Please complete the loop");
                }

                break;
            }
            default:
                break;
        }
        // Returning true on ACTION_DOWN is what makes the view deliver the matching ACTION_UP to
        // this listener.
        return true;
    }
}
