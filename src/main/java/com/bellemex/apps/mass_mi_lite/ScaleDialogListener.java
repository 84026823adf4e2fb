/*
 * Handles the Scale button of the scale-changed dialog. It changes nothing, so stored points stay
 * under the scale that checkScaleChanged already loaded.
 */
package com.bellemex.apps.mass_mi_lite;

import android.content.DialogInterface;

 class ScaleDialogListener implements DialogInterface.OnClickListener {

     final DrawFragment dialogOuter;
    ScaleDialogListener(DrawFragment fragment){
        dialogOuter=fragment;
    }
@Override
    public void onClick(DialogInterface dialog, int id) {
    }
}
