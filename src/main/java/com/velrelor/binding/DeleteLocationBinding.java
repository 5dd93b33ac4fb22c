/*
 * Binds a location row by writing the view model's location address into locationText, and exposes
 * the delete icon, found by id, for the caller to wire up. setModel, or setVariable with id 62,
 * stores the model, registers it as observed local field 0 and sets dirty bit 1. A field 0 change
 * on that model sets the same bit through onFieldChange and onChangeModel. executeBindings later
 * takes and clears the bits under the lock and rewrites the text when bit 1 or the full-rebind bit
 * 2 is set.
 */
package com.velrelor.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrelor.location.Location;
import com.velrelor.viewmodel.LocationViewModel;
import com.velrelor.R;

public class DeleteLocationBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Filled from the id map and never given a bound value, so any click handling has to be
     * attached by the code that holds this binding.
     */
    public final ImageView deleteLocation;
    private LocationViewModel model;
    private final LinearLayout container;
    private final TextView locationText;
    private long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.deleteLocation, 2);
    }

    public DeleteLocationBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Every bit set here is replaced by the single full-rebind bit when invalidateAll runs at the
        // end of the constructor.
        this.dirtyFlags = -1;
        // Three slots: index 0 is the root container, 1 is the address text, and 2 is found by
        // looking up R.id.deleteLocation through sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.deleteLocation = (ImageView) bindings[2];
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.locationText = (TextView) bindings[1];
        this.locationText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeModel(LocationViewModel LocationViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 62 is accepted; any other id returns false and leaves the model
        // untouched.
        if (variableId == 62) {
            setModel((LocationViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Registration comes first so that later changes on the new model reach onFieldChange; then
     * bit 1 is set and a rebind is scheduled.
     */
    public void setModel(LocationViewModel Model) {
        updateRegistration(0, Model);
        this.model = Model;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((LocationViewModel) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the bits under the lock means a change that arrives while the views
        // are being set raises fresh bits for the next pass rather than being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LocationViewModel model = this.model;
        String modelAddress = null;
        Location modelLocationModel = null;

        // Mask 3 covers a model change (1) and a full rebind (2). A null model or null location
        // leaves modelAddress null, and that null is still passed to setText.
        if ((dirtyFlags & 3) != 0) {
            if (model != null) {
                modelLocationModel = model.getLocationModel();
            }
            if (modelLocationModel != null) {
                modelAddress = modelLocationModel.getAddress();
            }
        }
        if ((dirtyFlags & 3) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.locationText, modelAddress);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any remaining bit, including the -1 set before the constructor's invalidateAll, reports
        // pending work until executeBindings zeroes the field.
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
            this.dirtyFlags = 2;
        }
        requestRebind();
    }
}
