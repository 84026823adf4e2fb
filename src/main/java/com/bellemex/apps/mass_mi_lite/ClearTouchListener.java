/*
 * Handles the clear control. It shows the pressed background on touch-down, restores it on release
 * and then wipes the geometry through clearGeometry, with no confirmation.
 */
package com.bellemex.apps.mass_mi_lite;

import android.view.MotionEvent;
import android.view.View;

 class ClearTouchListener implements View.OnTouchListener {
    final DrawFragment outer;

    ClearTouchListener(DrawFragment drawFragment) {
        outer = drawFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                outer.clearControl.setBackgroundResource(R.drawable.roundbackground_click);
                break;
            }
            case MotionEvent.ACTION_UP: {

                outer.clearControl.setBackgroundResource(R.drawable.roundbackground);
                outer.clearGeometry();
                break;
            }
            default:
                break;
        }
        // Consuming ACTION_DOWN is required for this listener to receive the ACTION_UP that
        // triggers the clear.
        return true;
    }
}
