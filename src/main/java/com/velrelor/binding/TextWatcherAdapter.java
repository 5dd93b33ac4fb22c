/*
 * A static helper that keeps one tracked watcher per TextView. trackListener stores the new
 * watcher on the view and returns the previous one, which is removed before the new one is added;
 * passing the same watcher again removes it and adds it back.
 */
package com.velrelor.binding;

import android.databinding.adapters.ListenerUtil;
import android.text.TextWatcher;
import android.widget.TextView;

import com.velrelor.R;

/**
 * Gives a view the model's text watcher the way the library's adapters keep a listener: the
 * watcher a binding set is tracked on the view under R.id.textWatcher, so a later binding pass
 * replaces it instead of adding another, and a null watcher (no model yet) only removes it.
 */
final class TextWatcherAdapter {
    static void setTextWatcher(TextView view, TextWatcher watcher) {
        TextWatcher oldWatcher = ListenerUtil.trackListener(view, watcher, R.id.textWatcher);
        if (oldWatcher != null) {
            view.removeTextChangedListener(oldWatcher);
        }
        if (watcher != null) {
            view.addTextChangedListener(watcher);
        }
    }
}
