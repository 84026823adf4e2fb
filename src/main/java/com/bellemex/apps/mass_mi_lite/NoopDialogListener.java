/*
 * Button handler that does nothing; showMessage uses it for CANCEL, where the dialog simply
 * closes.
 */
package com.bellemex.apps.mass_mi_lite;

import android.content.DialogInterface;

class NoopDialogListener implements DialogInterface.OnClickListener {

    final DrawFragment dialogOuter;
    NoopDialogListener(DrawFragment fragment) {
        dialogOuter = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        //nothing
    }
}
