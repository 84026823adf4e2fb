/*
 * Handles the OK button of the depth/density input dialog. Non-empty text goes to applyInput,
 * which validates it and stores it into whichever field is pending. Empty text only shows a toast
 * and leaves the pending flag set.
 */
package com.bellemex.apps.mass_mi_lite;

import android.content.DialogInterface;
import android.widget.EditText;

//CallBack when OK Button is clicked
final class DepthInputDialogListener implements DialogInterface.OnClickListener {

    final DrawFragment outer;
    final EditText input;

    DepthInputDialogListener(DrawFragment drawFragment, EditText editText) {
        outer = drawFragment;
        input = editText;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        if (input.getText().toString().length() > 0) {
            outer.applyInput(input.getText().toString());
        } else {
            outer.showToast("Invalid input");
        }
    }
}
