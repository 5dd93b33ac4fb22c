/*
 * Holds references to a layout's root RelativeLayout and its appVersion TextView. It declares no
 * variables and observes nothing, so a rebind changes no view, and any text in appVersion has to
 * be set directly through the public field.
 */
package com.velrelor.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrelor.R;

public class AppVersionBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appVersion, 1);
    }
    // views
    public final TextView appVersion;
    private final RelativeLayout rootLayout;

    /**
     * Starts with every bit set so hasPendingBindings reports true until the first pass clears it;
     * the constructor's invalidateAll then replaces it with 0x1.
     */
    private long dirtyFlags = -1L;

    public AppVersionBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable local fields, because no model is ever registered.
        super(bindingComponent, root, 0);
        // Two slots: slot 0 is the tagged root and slot 1 is appVersion, found by id through
        // sViewsWithIds. That is why only the root gets setTag(null).
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
            this.appVersion = (TextView) bindings[1];
            this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is supported, so every setVariable call reports false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Only clears the pending bits, which is what makes hasPendingBindings turn false after
        // the first pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
