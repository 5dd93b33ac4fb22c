/*
 * Keeps a forgot-password screen's views in step with a ForgotPasswordViewModel. setViewModel, or
 * a change notice from that view model, sets a dirty bit and asks for a rebind. executeBindings
 * later takes and clears the bits, reads the view model's phone text watcher, submit listener and
 * model, and pushes them onto the phone input, the error text and the submit button. The error
 * text is hidden only when the model's error string is exactly empty. Every read and write of the
 * dirty bits happens in a block synchronized on the binding.
 */
package com.velrelor.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.velrelor.activity.forgotPassword.ForgotPasswordModel;
import com.velrelor.activity.forgotPassword.ForgotPasswordViewModel;
import com.velrelor.R;

public class ForgotPasswordBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds the ids of the two views looked up by id, header and view, and sends them to slots 5
     * and 6 of the array that mapBindings fills; slots 0 to 4 are not in this table.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 5);
        sViewsWithIds.put(R.id.view, 6);
    }
    // views
    public final android.view.View header;
    public final android.view.View divider;
    private final android.widget.RelativeLayout container;
    private final android.widget.LinearLayout formLayout;
    private final android.widget.EditText phoneInput;
    private final android.widget.TextView phoneErrorText;
    private final android.widget.Button submitButton;
    // variables
    private ForgotPasswordViewModel viewModel;

    /**
     * Copies and zeroes mDirtyFlags under the lock before touching any view, so a change notice
     * that arrives mid-pass sets a fresh bit for the next pass instead of being wiped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelModelPhoneError = null;
        ForgotPasswordViewModel viewModel = this.viewModel;
        ForgotPasswordModel viewModelModel = null;
        android.view.View.OnClickListener viewModelSubmitListener = null;
        boolean viewModelModelPhoneErrorEmpty = false;
        android.text.TextWatcher viewModelPhoneTextWatcher = null;
        int viewModelModelPhoneErrorEmptyViewINVISIBLEViewVISIBLE = 0;

        // Mask 0x3 covers both the view-model bit and the full-rebind bit, so either one re-reads
        // every value; this binding has no partial update.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null view model all reads are skipped, so the views get a null watcher,
                // null error text, a VISIBLE error view and no click listener.
                if (viewModel != null) {
                    // read viewModel.phoneTextWatcher
                    viewModelPhoneTextWatcher = viewModel.getPhoneTextWatcher();
                    // read viewModel.submitListener
                    viewModelSubmitListener = viewModel.getSubmitListener();
                    // read viewModel.model
                    viewModelModel = viewModel.getModel();
                }


                if (viewModelModel != null) {
                    // read viewModel.model.phoneError
                    viewModelModelPhoneError = viewModelModel.getPhoneError();
                }


                // read viewModel.model.phoneError.empty
                viewModelModelPhoneErrorEmpty = viewModelModelPhoneError != null ? viewModelModelPhoneError.equals("") : false;
            // The 0x8 and 0x4 bits mark only the local copy with the branch taken; mDirtyFlags is
            // not changed here.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelModelPhoneErrorEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read viewModel.model.phoneError.empty ? View.INVISIBLE : View.VISIBLE
                viewModelModelPhoneErrorEmptyViewINVISIBLEViewVISIBLE = viewModelModelPhoneErrorEmpty ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
        }
        // Worked example: an error of "" gives empty true, so the text is cleared and the view
        // turns INVISIBLE but keeps its space; an error of null gives empty false, so the view is
        // VISIBLE with no text; any other string is shown.
        if ((dirtyFlags & 0x3L) != 0) {

            TextWatcherAdapter.setTextWatcher(this.phoneInput, viewModelPhoneTextWatcher);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneErrorText, viewModelModelPhoneError);
            this.phoneErrorText.setVisibility(viewModelModelPhoneErrorEmptyViewINVISIBLEViewVISIBLE);
            this.submitButton.setOnClickListener(viewModelSubmitListener);
        }
    }

    /**
     * Registers the new view model as observed slot 0 before storing it, so its notices reach
     * onFieldChange; then sets bit 0x1, notifies variable id 62 and schedules a rebind rather than
     * binding at once.
     */
    public void setViewModel(com.velrelor.activity.forgotPassword.ForgotPasswordViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    /**
     * Accepts only variable id 62 and casts the value to ForgotPasswordViewModel, so an object of
     * another type under that id throws ClassCastException; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 62) {
            setViewModel((ForgotPasswordViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Slot 0 is the only observed object, so any other slot number returns false and leaves the
     * flags alone.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.velrelor.activity.forgotPassword.ForgotPasswordViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 on the view model marks it dirty; a notice for any other field id returns
     * false and sets no bit.
     */
    private boolean onChangeViewModel(com.velrelor.activity.forgotPassword.ForgotPasswordViewModel ViewModel, int fieldId) {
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
     * Passes 1 as the number of observed slots, then collects 7 views from the root. The views
     * taken from the layout get their tags cleared, while header and divider, found by id, keep
     * theirs. Ends with invalidateAll so the first pass binds everything.
     */
    public ForgotPasswordBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.header = (android.view.View) bindings[5];
        this.container = (android.widget.RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.formLayout = (android.widget.LinearLayout) bindings[1];
        this.formLayout.setTag(null);
        this.phoneInput = (android.widget.EditText) bindings[2];
        this.phoneInput.setTag(null);
        this.phoneErrorText = (android.widget.TextView) bindings[3];
        this.phoneErrorText.setTag(null);
        this.submitButton = (android.widget.Button) bindings[4];
        this.submitButton.setTag(null);
        this.divider = (android.view.View) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns rather than ORs the full-rebind bit, which the 0x3 mask treats the same as a
     * view-model change.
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
