/*
 * Connects a location-list dialog's views to a LocationPickerHandler. When the handler is set or
 * reports a change, executeBindings reads its layout manager, adapter, location list and click
 * listener and applies them to the RecyclerView and the three clickable views. The list is hidden
 * with GONE when the handler's list is null or has no items. One listener serves the add, done and
 * close views.
 */
package com.velrelor.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrelor.adapter.LocationAdapter;
import com.velrelor.dialog.LocationPickerHandler;
import com.velrelor.location.Location;
import com.velrelor.R;

import java.util.ArrayList;

public class RecyclerListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the title view is looked up by id, into slot 5; slots 0 to 4 are not in this table.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 5);
    }

    // views
    public final Button addLocationButton;
    public final Button doneButton;
    public final ImageView closeImage;
    public final RecyclerView recyclerView;
    public final TextView titleText;
    private final RelativeLayout container;
    // variables
    private LocationPickerHandler viewModel;

    /**
     * Copies and zeroes mDirtyFlags under the lock first, so a notice arriving during the pass
     * leaves a bit for the next one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelItemCount = 0;
        LinearLayoutManager viewModelLayoutManager = null;
        LocationAdapter viewModelAdapter = null;
        ArrayList<Location> viewModelLocations = null;
        android.view.View.OnClickListener viewModelOnClick = null;
        boolean viewModelLocationsSize0 = false;
        int viewModelLocationsSize0ViewGONEViewVISIBLE = 0;
        LocationPickerHandler viewModel = this.viewModel;
        // There are only two bits, view model and full rebind, and either reruns the whole block.
        if ((dirtyFlags & 0x3L) != 0) {


            // With a null handler the adapter, layout manager and listener all stay null and the
            // item count is 0, so the list is GONE.
            if (viewModel != null) {
                // read viewModel.layoutManager
                viewModelLayoutManager = viewModel.getLayoutManager();
                // read viewModel.adapter
                viewModelAdapter = viewModel.getAdapter();
                // read viewModel.locations
                viewModelLocations = viewModel.getLocations();
                // read viewModel.onClick()
                viewModelOnClick = viewModel.onClick();
            }


            // read viewModel.locations.size()
            viewModelItemCount = viewModelLocations != null ? viewModelLocations.size() : 0;

            // read viewModel.locations.size() == 0
            viewModelLocationsSize0 = viewModelItemCount == 0;
            // The 0x8 and 0x4 bits mark only the local copy with the branch taken; mDirtyFlags is
            // left as is.
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelLocationsSize0) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            // read viewModel.locations.size() == 0 ? View.GONE : View.VISIBLE
            viewModelLocationsSize0ViewGONEViewVISIBLE = viewModelLocationsSize0 ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The same listener goes on the add button, done button and close image, so it has to
            // tell them apart by the clicked view.
            this.addLocationButton.setOnClickListener(viewModelOnClick);
            this.doneButton.setOnClickListener(viewModelOnClick);
            this.closeImage.setOnClickListener(viewModelOnClick);
            this.recyclerView.setAdapter(viewModelAdapter);
            // Worked example: a null list or an empty one gives count 0 and GONE, which also drops
            // the RecyclerView from layout; a list of 3 items gives VISIBLE.
            this.recyclerView.setVisibility(viewModelLocationsSize0ViewGONEViewVISIBLE);
            this.recyclerView.setLayoutManager(viewModelLayoutManager);
        }
    }

    /**
     * Accepts only variable id 62, cast to LocationPickerHandler; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 62) {
            setViewModel((LocationPickerHandler) variable);
            return true;
        }
        return false;
    }

    public LocationPickerHandler getViewModel() {
        return this.viewModel;
    }

    /**
     * Registers the handler as slot 0 before storing it, so its notices reach onFieldChange; then
     * sets bit 0x1, notifies id 62 and schedules a rebind.
     */
    public void setViewModel(LocationPickerHandler ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((LocationPickerHandler) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 on the handler sets bit 0x1; any other field id returns false and changes
     * nothing.
     */
    private boolean onChangeViewModel(LocationPickerHandler ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }


    // dirty bits: 0x1 viewModel, 0x2 full rebind
    private long mDirtyFlags = -1;


    /**
     * Passes 1 observed slot and collects 6 views; titleText, found by id, is the only one whose
     * tag is not cleared.
     */
    public RecyclerListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.addLocationButton = (android.widget.Button) bindings[2];
        this.addLocationButton.setTag(null);
        this.doneButton = (android.widget.Button) bindings[3];
        this.doneButton.setTag(null);
        this.closeImage = (android.widget.ImageView) bindings[4];
        this.closeImage.setTag(null);
        this.container = (android.widget.RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.titleText = (android.widget.TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns the full-rebind bit, which the 0x3 mask handles exactly like a view-model change.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set, including right after construction.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
