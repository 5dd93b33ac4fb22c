/*
 * Binds a single text row to the address of a LocationViewModel's location, with no other views or
 * listeners. setModel, or setVariable with id 62, registers and stores the model and sets bit 1,
 * and a field 0 change on the model sets the same bit through onFieldChange. executeBindings
 * snapshots and clears the bits and writes the address when bit 1 or the full-rebind bit 2 is set.
 */
package com.velrelor.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrelor.location.Location;
import com.velrelor.viewmodel.LocationViewModel;

public class TextItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout container;
    private final TextView titleText;
    private LocationViewModel model;
    private long dirtyFlags;

    public TextItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Replaced by the single full-rebind bit when invalidateAll runs at the end of the
        // constructor.
        this.dirtyFlags = -1;
        // Two slots: 0 is the root container and 1 is the text view; with no id map, both come
        // from layout indices.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only field id 0 sets a bit and returns true; any other id leaves the text as it is.
     */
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
        if (variableId == 62) {
            setModel((LocationViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Registration comes before storing the model, so changes on the new model are observed as
     * soon as it is bound.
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
        LocationViewModel model = this.model;
        String modelAddress = null;
        Location modelLocationModel = null;
        // Reading and zeroing the bits in one locked step keeps a concurrent change from being
        // cleared before it is bound.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // A null model or location gives a null address, which is still passed to setText below.
        if ((dirtyFlags & 3) != 0) {
            if (model != null) {
                modelLocationModel = model.getLocationModel();
            }
            if (modelLocationModel != null) {
                modelAddress = modelLocationModel.getAddress();
            }
        }
        if ((dirtyFlags & 3) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, modelAddress);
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
            this.dirtyFlags = 2;
        }
        requestRebind();
    }
}
