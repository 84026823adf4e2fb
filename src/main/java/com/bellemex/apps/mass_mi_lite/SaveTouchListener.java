/*
 * Touch handler for the results screen's save control: the press swaps in the pressed background,
 * and the release puts the normal one back and calls saveWithinLimit.
 */
package com.bellemex.apps.mass_mi_lite;

import android.view.MotionEvent;
import android.view.View;

/**
 * Bottom control that does what the results menu's save item does.
 */
class SaveTouchListener implements View.OnTouchListener {

    final ResultActivity outer;

    SaveTouchListener(ResultActivity resultActivity) {
        outer = resultActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                outer.saveControl.setBackgroundResource(R.drawable.roundbackground_click);
                break;
            }
            case MotionEvent.ACTION_UP: {
                outer.saveControl.setBackgroundResource(R.drawable.roundbackground);
                outer.saveWithinLimit();
                break;
            }
            default:
                break;
        }
        // Every event is consumed, the press included, and that is what makes the view deliver the
        // matching release.
        return true;
    }
}
