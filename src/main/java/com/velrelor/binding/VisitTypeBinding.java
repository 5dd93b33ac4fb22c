/*
 * Wires a visit-type dialog to a VisitTypeHandler. executeBindings, run after setViewModel or a
 * change notice, reads the handler's click listener and wraps the handler in a reusable
 * VisitTypeListener. It then attaches the listener to the confirm button and close image and the
 * wrapper to the radio group. Each checked change on the group is passed to whichever handler the
 * wrapper holds at that moment.
 */
package com.velrelor.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.velrelor.R;

/**
 * Binds a VisitTypeHandler. Its onClick() listener goes to the confirm button and close image, and
 * radio-group changes are forwarded to onVisitChecked.
 */
public class VisitTypeBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The three radio buttons are looked up by id into slots 4 to 6; slots 0 to 3 are not in this
     * table.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dayVisit, 4);
        sViewsWithIds.put(R.id.nightVisit, 5);
        sViewsWithIds.put(R.id.clinicVisit, 6);
    }
    // views
    public final android.widget.RadioButton clinicVisit;
    public final android.widget.Button confirmButton;
    public final android.widget.RadioButton dayVisit;
    public final android.widget.ImageView closeImage;
    private final android.widget.RelativeLayout container;
    public final android.widget.RadioGroup visitTypeGroup;
    public final android.widget.RadioButton nightVisit;
    // variables
    private VisitTypeListener visitTypeListener;
    private com.velrelor.dialog.VisitTypeHandler viewModel;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes mDirtyFlags under the lock, so a notice arriving during the pass
            // leaves a bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velrelor.dialog.VisitTypeHandler viewModel = this.viewModel;

        android.view.View.OnClickListener viewModelOnClick = null;
        VisitTypeListener viewModelOnVisitChecked = null;

        // With a null view model this block is skipped, so both listeners stay null and the group,
        // button and close image are left without handlers.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            VisitTypeListener visitTypeListener;
            // the checked-change listener is created once and reused
            if (this.visitTypeListener == null) {
                visitTypeListener = new VisitTypeListener();
                this.visitTypeListener = visitTypeListener;
            } else {
                visitTypeListener = this.visitTypeListener;
            }
            // Here the handler is non-null, so setValue returns the wrapper itself, now pointing
            // at the current handler.
            viewModelOnVisitChecked = visitTypeListener.setValue(viewModel);
            // read viewModel.onClick()
            viewModelOnClick = viewModel.onClick();
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.confirmButton.setOnClickListener(viewModelOnClick);
            this.closeImage.setOnClickListener(viewModelOnClick);
            // No inverse-binding listener is given, so the group gets only the wrapper, or null
            // when the block above was skipped.
            android.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.visitTypeGroup, viewModelOnVisitChecked, (android.databinding.InverseBindingListener) null);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only variable id 62, cast to VisitTypeHandler; any other id returns false.
        if (variableId == 62) {
            setViewModel((com.velrelor.dialog.VisitTypeHandler) variable);
            return true;
        }
        return false;
    }

    public com.velrelor.dialog.VisitTypeHandler getViewModel() {
        return this.viewModel;
    }

    /**
     * Registers the handler as slot 0 before storing it, then sets bit 0x1, notifies id 62 and
     * schedules a rebind.
     */
    public void setViewModel(com.velrelor.dialog.VisitTypeHandler ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.velrelor.dialog.VisitTypeHandler) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 on the handler sets bit 0x1; other field ids return false.
     */
    private boolean onChangeViewModel(com.velrelor.dialog.VisitTypeHandler ViewModel, int fieldId) {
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
     * Passes 1 observed slot and collects 7 views; the radio buttons, found by id, keep their
     * tags, while the group, button, image and container have theirs cleared.
     */
    public VisitTypeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.confirmButton = (android.widget.Button) bindings[2];
        this.confirmButton.setTag(null);
        this.clinicVisit = (android.widget.RadioButton) bindings[6];
        this.closeImage = (android.widget.ImageView) bindings[3];
        this.closeImage.setTag(null);
        this.dayVisit = (android.widget.RadioButton) bindings[4];
        this.container = (android.widget.RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.nightVisit = (android.widget.RadioButton) bindings[5];
        this.visitTypeGroup = (android.widget.RadioGroup) bindings[1];
        this.visitTypeGroup.setTag(null);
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
    /**
     * Holds one handler and forwards each checked change to it; setValue returns null when given
     * null, so its result can go straight to the radio group.
     */
    public static class VisitTypeListener implements android.widget.RadioGroup.OnCheckedChangeListener{
            private com.velrelor.dialog.VisitTypeHandler presenter;
            public VisitTypeListener setValue(com.velrelor.dialog.VisitTypeHandler value) {
                presenter = value;
                return presenter == null ? null : this;
            }
            @Override
            public void onCheckedChanged(android.widget.RadioGroup group , int checkedId) { 
                presenter.onVisitChecked(group , checkedId);
            }
    }
}
