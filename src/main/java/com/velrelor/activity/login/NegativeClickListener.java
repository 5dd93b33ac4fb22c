/*
 * Dialog button handler that closes the dialog and then calls the callback's onCancel;
 * showAlertDialog attaches it to the negative button, so the dialog is already closed before the
 * callback runs.
 */
package com.velrelor.activity.login;

import android.content.DialogInterface;

import com.velrelor.util.ActionCallback;

import kotlin.jvm.internal.Intrinsics;

final class NegativeClickListener implements DialogInterface.OnClickListener {
    final ActionCallback callback;

    public final void onClick(DialogInterface dialogInterface, int which) {
        Intrinsics.checkParameterIsNotNull(dialogInterface, "dialogInterface");
        dialogInterface.dismiss();
        this.callback.onCancel();
    }

    NegativeClickListener(ActionCallback callback) {
        this.callback = callback;
    }
}
