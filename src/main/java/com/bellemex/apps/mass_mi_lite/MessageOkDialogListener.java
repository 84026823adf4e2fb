/*
 * Positive-button handler for DrawFragment's message dialog: it starts a view intent for
 * AppState.PRO_STORE_URL through the fragment, and the platform picks the app that opens it.
 */
package com.bellemex.apps.mass_mi_lite;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * OK button of showMessage, whose message is the promo: opens the Pro version's store page.
 */
class MessageOkDialogListener implements DialogInterface.OnClickListener {

    final DrawFragment dialogOuter;

    MessageOkDialogListener(DrawFragment fragment) {
        dialogOuter = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialogOuter.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(AppState.PRO_STORE_URL)));
    }
}
