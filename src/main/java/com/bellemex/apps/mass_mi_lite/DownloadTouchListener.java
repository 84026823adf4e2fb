/*
 * Touch handler for the results screen's download control: the press swaps in the pressed
 * background, and the release puts the normal one back and calls exportWithinLimit.
 */
package com.bellemex.apps.mass_mi_lite;

import android.view.MotionEvent;
import android.view.View;

/**
 * Bottom control that does what the results menu's download item does.
 */
class DownloadTouchListener implements View.OnTouchListener {

    final ResultActivity outer;

    DownloadTouchListener(ResultActivity resultActivity) {
        outer = resultActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                outer.downloadControl.setBackgroundResource(R.drawable.roundbackground_click);
                break;
            }
            case MotionEvent.ACTION_UP: {
                outer.downloadControl.setBackgroundResource(R.drawable.roundbackground);
                outer.exportWithinLimit();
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
