/*
 * Dialog button handler that closes the dialog and then reports a cancel to the given callback.
 */
package com.velrelor.activity.forgotPassword;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

import com.velrelor.util.ActionCallback;

final class ForgotPasswordNegativeListener implements DialogInterface.OnClickListener {
    final ActionCallback callback;

    ForgotPasswordNegativeListener(ActionCallback actionCallback) {
        this.callback = actionCallback;
    }

    /**
     * Throws on a null dialog; otherwise dismisses it before calling onCancel.
     */
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intrinsics.checkParameterIsNotNull(dialogInterface, "dialogInterface");
        dialogInterface.dismiss();
        this.callback.onCancel();
    }
}
