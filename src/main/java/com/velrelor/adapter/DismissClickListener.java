/*
 * Shared dialog button handler that only dismisses the dialog; the single INSTANCE serves as the
 * No button when deleting a document.
 */
package com.velrelor.adapter;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

    }
}
