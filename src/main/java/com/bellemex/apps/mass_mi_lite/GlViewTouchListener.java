package com.bellemex.apps.mass_mi_lite;

import android.view.MotionEvent;
import android.view.View;

/**
 * Returning false leaves the event unconsumed, so the GL view still handles the tap. On ACTION_UP
 * the promo message also shows when showPromo is set.
 */
class GlViewTouchListener implements View.OnTouchListener {
    final DrawFragment outer;

    GlViewTouchListener(DrawFragment drawFragment) {
        outer = drawFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP: {
                if (outer.model.showPromo) {
                    outer.showMessage(AppState.PROMO_MESSAGE);
                }
            }
            default:
                break;
        }
        return false;
    }
}
