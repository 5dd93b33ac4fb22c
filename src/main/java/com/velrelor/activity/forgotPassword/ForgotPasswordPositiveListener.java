/*
 * Dialog button handler that closes the dialog and then reports a confirm to the given callback;
 * unlike the cancel handler it does not check the dialog for null.
 */
package com.velrelor.activity.forgotPassword;

import android.content.DialogInterface;

import com.velrelor.util.ActionCallback;

final class ForgotPasswordPositiveListener implements DialogInterface.OnClickListener {
    ForgotPasswordPositiveListener(ActionCallback actionCallback) {
        this.callback = actionCallback;
    }

    final ActionCallback callback;

    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        callback.onConfirm();
    }
}
