/*
 * Consumes every long-click by returning true, so no default long-press action runs.
 */
package com.velrelor.activity;

import android.view.View;

public final class NoLongClickListener  implements View.OnLongClickListener {
    NoLongClickListener() {
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
