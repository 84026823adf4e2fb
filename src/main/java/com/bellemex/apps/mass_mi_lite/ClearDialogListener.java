/*
 * Handles the Clear button of the scale-changed dialog in checkScaleChanged: it discards every
 * point and all loop state through clearGeometry.
 */
package com.bellemex.apps.mass_mi_lite;

import android.content.DialogInterface;

 class ClearDialogListener implements DialogInterface.OnClickListener {
     final DrawFragment outer;
    ClearDialogListener(DrawFragment drawFragment) {
        outer = drawFragment;
    }

    public void onClick(DialogInterface dialog, int id) {
        outer.clearGeometry();
    }
}
