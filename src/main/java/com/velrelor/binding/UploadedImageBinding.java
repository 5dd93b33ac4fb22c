/*
 * Holds the views of an uploaded-image tile that has no bound data: the image and its delete icon
 * are found by id and exposed for the caller to fill and wire up. The binding declares no observed
 * fields and accepts no variables, so setVariable and onFieldChange always return false.
 * invalidateAll and executeBindings only set and clear the dirty flag that hasPendingBindings
 * reports.
 */
package com.velrelor.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velrelor.R;

public class UploadedImageBinding extends ViewDataBinding {
    public final ImageView deleteImage;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout container;
    public final ImageView uploadedImage;
    private long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.uploadedImage, 1);
        sViewsWithIds.put(R.id.deleteImage, 2);
    }

    public UploadedImageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observed fields, matching onFieldChange, which never reports a change.
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // Three slots: 0 is the root layout, while 1 and 2 are filled from the id map.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.deleteImage = (ImageView) bindings[2];
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.uploadedImage = (ImageView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected because this layout binds no data.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the only effect, so hasPendingBindings turns false after each pass.
        synchronized (this) {
            long j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean pending;
            if (this.dirtyFlags != 0) {
                pending = true;
            } else {
                pending = false;
            }
            return pending;
        }
    }

    // Marks every binding as dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This bit only makes hasPendingBindings() report pending work until the next executeBindings() clears it.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
