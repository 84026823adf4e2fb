/*
 * Handles the Cancel button of the depth/density input dialog. It clears both pending flags, so
 * applyInput stores nothing until a touch listener sets one again.
 */
package com.bellemex.apps.mass_mi_lite;

import android.content.DialogInterface;

 class CancelDialogListener implements DialogInterface.OnClickListener {
     final DrawFragment outer;
    CancelDialogListener(DrawFragment drawFragment) {
        outer = drawFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {

        outer.densityPending = false;
        outer.depthPending = false;

    }
}
