/*
 * Dialog button handler that closes the dialog and then calls onConfirm; showAlertDialog uses it
 * for the positive button, such as Resend.
 */
package com.velrelor.activity.login;

import android.content.DialogInterface;

import com.velrelor.util.ActionCallback;

final class PositiveClickListener implements DialogInterface.OnClickListener {
    final ActionCallback callback;

    public final void onClick(DialogInterface di, int which) {
        di.dismiss();
        this.callback.onConfirm();
    }

    PositiveClickListener(ActionCallback callback) {
        this.callback = callback;
    }
}
