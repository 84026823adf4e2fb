/*
 * Click handler for the promo dialog's cancel button; onClick does nothing, and the dialog closes
 * on its own after the click.
 */
package com.bellemex.apps.mass_mi_lite;

import android.content.DialogInterface;

/**
 * Cancel button of the promo dialog. Dismissing the dialog is the only effect.
 */
class CancelClickListener implements DialogInterface.OnClickListener {

    final ResultActivity activity;

    CancelClickListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        //nothing
    }
}
