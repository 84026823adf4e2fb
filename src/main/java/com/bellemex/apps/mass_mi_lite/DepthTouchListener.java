package com.bellemex.apps.mass_mi_lite;

import android.view.MotionEvent;
import android.view.View;

 /**
  * Opens the depth dialog. depthPending must be set before showInputDialog, which picks the title
  * from it, and applyInput uses it to store into depth.
  */
 class DepthTouchListener implements View.OnTouchListener {
    final DrawFragment outer;

    DepthTouchListener(DrawFragment drawFragment) {
        outer = drawFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                outer.depthLayout.setBackgroundResource(R.drawable.roundbackground_click);
                break;
            }
            case MotionEvent.ACTION_UP: {

                outer.depthLayout.setBackgroundResource(R.drawable.roundbackground);

                outer.depthPending = true;
                outer.showInputDialog();

                break;
            }
            default:
                break;
        }
        return true;
    }
}
