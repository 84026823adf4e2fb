/*
 * Touch handler for the results screen's share control: the press swaps in the pressed background,
 * and the release puts the normal one back and calls shareWithinLimit.
 */
package com.bellemex.apps.mass_mi_lite;

import android.view.MotionEvent;
import android.view.View;

/**
 * Bottom control that does what the results menu's share item does.
 */
class ShareTouchListener implements View.OnTouchListener {

    final ResultActivity outer;

    ShareTouchListener(ResultActivity resultActivity) {
        outer = resultActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                outer.shareControl.setBackgroundResource(R.drawable.roundbackground_click);
                break;
            }
            case MotionEvent.ACTION_UP: {
                outer.shareControl.setBackgroundResource(R.drawable.roundbackground);
                outer.shareWithinLimit();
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
