package com.bellemex.apps.mass_mi_lite;

import android.view.MotionEvent;
import android.view.View;

/**
 * Opens the density dialog. densityPending must be set before showInputDialog, which picks the
 * title from it, and applyInput uses it to store into density.
 */
class DensityTouchListener implements View.OnTouchListener {

    final DrawFragment outer;


    DensityTouchListener(DrawFragment drawFragment) {
        outer = drawFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                outer.densityLayout.setBackgroundResource(R.drawable.roundbackground_click);
                break;
            }
            case MotionEvent.ACTION_UP: {

                outer.densityLayout.setBackgroundResource(R.drawable.roundbackground);

                outer.densityPending = true;
                outer.showInputDialog();

                break;
            }
            default:
                break;
        }
        return true;
    }
}
