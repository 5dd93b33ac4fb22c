/*
 * Binds an AboutUsModel's title and description to two TextViews in a LinearLayout, using the
 * Android data binding library's ViewDataBinding base. The model comes in through setAboutUs, or
 * through setVariable with id 62. Either path registers the model for change callbacks, marks the
 * model bit dirty and requests a rebind. Field changes the model reports come back through
 * onFieldChange and set the same bit. executeBindings then copies and clears the flags under the
 * lock and writes both texts in one step.
 */
package com.velrelor.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrelor.activity.aboutUs.AboutUsModel;

public class AboutUsBinding extends ViewDataBinding {
    /**
     * Both lookups are null because there are no included layouts and no views found by id alone:
     * all three views are found by their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    private final TextView titleText;
    private final TextView descriptionText;
    private AboutUsModel mAboutUs;
    /**
     * Starts at -1, so every bit is set. Bit 0x1 marks a change to the AboutUs model, and 0x2
     * marks a full invalidation. executeBindings() rebinds when either bit (mask 0x3) is set.
     */
    private long mDirtyFlags = -1L;

    public AboutUsBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable objects tracked. The model takes slot 0 in setAboutUs.
        super(bindingComponent, root, 1);
        // Three views are collected: index 0 is the root layout, 1 the title and 2 the
        // description.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.descriptionText = (TextView) bindings[2];
        this.descriptionText.setTag(null);
        setRootTag(root);
        // Forces a first pass even before any model is set. In that pass both TextViews get null
        // text.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR, replaces any pending bits. The value 2 alone still passes the
            // 0x3 test in executeBindings.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 62 is accepted, and any other id returns false. A value of another type makes
        // the cast throw ClassCastException.
        if (variableId == 62) {
            setAboutUs((AboutUsModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only tracked object: the model registered in setAboutUs.
                return onChangeAboutUs((AboutUsModel) obj, fieldId);
        }
        return false;
    }

    private boolean onChangeAboutUs(AboutUsModel AboutUs, int fieldId) {
        switch (fieldId) {
            // Field id 0 counts as a change to the whole model. Other field ids return false and
            // leave the flags alone.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
        }
        return false;
    }

    public void setAboutUs(AboutUsModel AboutUs) {
        // Ties slot 0 to the new model so that its change callbacks reach onFieldChange.
        this.updateRegistration(0, AboutUs);
        this.mAboutUs = AboutUs;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String description = null;
        String title = null;
        synchronized (this) {
            // Copying and zeroing under the lock means a change that arrives while the views are
            // written sets fresh bits for the next pass, so it is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        AboutUsModel aboutUs = this.mAboutUs;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model both strings stay null, and null is written to both TextViews.
            if (aboutUs != null) {
                description = aboutUs.getDescription();
                title = aboutUs.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
            TextViewBindingAdapter.setText(this.descriptionText, description);
        }
    }
}
