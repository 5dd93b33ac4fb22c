/*
 * Pushes a LocationDialogViewModel's values onto a dialog's views whenever the view model is set
 * or reports a change. setViewModel and the change path both set dirty bit 0x1 and request a
 * rebind. executeBindings then takes and clears the bits and, if either 0x1 or the full-rebind bit
 * 0x2 is set, reads the name, watcher and listener and applies all of them in one step.
 */
package com.velrelor.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.velrelor.R;

/**
 * Binds a LocationDialogViewModel: the location name text, an address watcher and one click listener.
 * titleText is exposed for callers and is never bound here.
 */
public class TitledFormBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the title view is looked up by id, into slot 7; slots 0 to 6 are not in this table.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 7);
    }
    // views
    public final android.support.v7.widget.AppCompatButton cancelButton;
    public final android.support.v7.widget.AppCompatButton confirmButton;
    public final android.widget.EditText inputField;
    public final android.widget.LinearLayout locationLayout;
    private final android.widget.RelativeLayout container;
    private final android.widget.TextView locationNameText;
    private final android.widget.ImageView closeIcon;
    public final android.widget.TextView titleText;
    // variables
    private com.velrelor.dialog.LocationDialogViewModel viewModel;

    /**
     * Copies and zeroes mDirtyFlags under the lock first, so a notice arriving during the pass
     * leaves a bit for the next one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLocationName = null;
        android.text.TextWatcher viewModelAddressWatcher = null;
        android.view.View.OnClickListener viewModelOnClick = null;
        com.velrelor.dialog.LocationDialogViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null view model all three values stay null and are passed on as null, so
                // the four clickable views lose their click listener.
                if (viewModel != null) {
                    // read viewModel.locationName
                    viewModelLocationName = viewModel.getLocationName();
                    // read viewModel.addressWatcher
                    viewModelAddressWatcher = viewModel.getAddressWatcher();
                    // read viewModel.onClick()
                    viewModelOnClick = viewModel.onClick();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The same onClick() listener serves cancel, confirm, the location layout and the close
            // icon, so it has to tell them apart by the clicked view.
            this.cancelButton.setOnClickListener(viewModelOnClick);
            this.confirmButton.setOnClickListener(viewModelOnClick);
            TextWatcherAdapter.setTextWatcher(this.inputField, viewModelAddressWatcher);
            this.locationLayout.setOnClickListener(viewModelOnClick);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.locationNameText, viewModelLocationName);
            this.closeIcon.setOnClickListener(viewModelOnClick);
        }
    }

    /**
     * Accepts only variable id 62, cast to LocationDialogViewModel; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 62) {
            setViewModel((com.velrelor.dialog.LocationDialogViewModel) variable);
            return true;
        }
        return false;
    }

    public com.velrelor.dialog.LocationDialogViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * Registers the view model as slot 0 before storing it, then sets bit 0x1, notifies id 62 and
     * schedules a rebind rather than binding at once.
     */
    public void setViewModel(com.velrelor.dialog.LocationDialogViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    /**
     * Slot 0 is the only observed object; notices for any other slot return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.velrelor.dialog.LocationDialogViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 on the view model sets bit 0x1; other field ids return false.
     */
    private boolean onChangeViewModel(com.velrelor.dialog.LocationDialogViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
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
     * Passes 1 observed slot and collects 8 views; the seven taken from the layout get their tags
     * cleared, and titleText, found by id, keeps its tag.
     */
    public TitledFormBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.cancelButton = (android.support.v7.widget.AppCompatButton) bindings[5];
        this.cancelButton.setTag(null);
        this.confirmButton = (android.support.v7.widget.AppCompatButton) bindings[4];
        this.confirmButton.setTag(null);
        this.inputField = (android.widget.EditText) bindings[1];
        this.inputField.setTag(null);
        this.locationLayout = (android.widget.LinearLayout) bindings[2];
        this.locationLayout.setTag(null);
        this.container = (android.widget.RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.locationNameText = (android.widget.TextView) bindings[3];
        this.locationNameText.setTag(null);
        this.closeIcon = (android.widget.ImageView) bindings[6];
        this.closeIcon.setTag(null);
        this.titleText = (android.widget.TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns the full-rebind bit, which the 0x3 mask treats like a view-model change.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set, including right after construction.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
