/*
 * Positive-button handler for ResultActivity's promo dialog: it starts a view intent for
 * AppState.PRO_STORE_URL from the activity, the same action MessageOkDialogListener takes from
 * DrawFragment.
 */
package com.bellemex.apps.mass_mi_lite;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * OK button of the promo dialog: opens the Pro version's store page.
 */
class OkClickListener implements DialogInterface.OnClickListener {

    final ResultActivity activity;

    OkClickListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(AppState.PRO_STORE_URL)));
    }
}
