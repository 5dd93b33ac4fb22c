/*
 * Keeps a login screen's views in step with a LoginPresenter and the LoginModel it returns. Two
 * objects are observed: the presenter in slot 0 and the model in slot 1, and each kind of change
 * notice sets its own dirty bit. executeBindings takes and clears the bits and tests three masks,
 * so only the affected group is rebound: the text watchers and click listeners, the email error
 * view, or the password error view. Each error view is made INVISIBLE only when its error string
 * is exactly empty.
 */
package com.velrelor.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.velrelor.activity.login.LoginModel;
import com.velrelor.activity.login.LoginPresenter;
import com.velrelor.R;

public class LoginBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds the ids of the two views looked up by id and sends them to slots 9 and 10 of the array
     * mapBindings fills; slots 0 to 8 are not in this table.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 9);
        sViewsWithIds.put(R.id.view, 10);
    }
    // views
    public final android.view.View bottomDivider;
    public final android.view.View topDivider;
    private final android.widget.LinearLayout actionRow;
    private final android.widget.TextView emailError;
    public final android.widget.Button loginButton;
    private final android.widget.TextView passwordError;
    public final android.widget.EditText passwordField;
    public final android.widget.LinearLayout registerRow;
    public final android.widget.EditText usernameField;
    private final android.widget.RelativeLayout container;
    public final android.widget.TextView forgotPassword;
    // variables
    private LoginPresenter viewModel;


    public LoginPresenter getViewModel() {
        return viewModel;
    }
    /**
     * Snapshots and zeroes mDirtyFlags under the lock, so bits set by notices during the pass
     * survive for the next one. Mask key: 0x11 is presenter or full rebind, 0x17 adds the model
     * and email-error bits, 0x1b adds the model and password-error bits, and 0x1f is any bit at
     * all.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener viewModelClickListener = null;
        LoginPresenter viewModel = this.viewModel;
        java.lang.String viewModelModelEmailError = null;
        java.lang.String viewModelModelPasswordError = null;
        android.text.TextWatcher viewModelEmailWatcher = null;
        android.text.TextWatcher viewModelPasswordWatcher = null;
        boolean viewModelModelPasswordErrorEmpty = false;
        int viewModelModelEmailErrorEmptyViewINVISIBLEViewVISIBLE = 0;
        int viewModelModelPasswordErrorEmptyViewINVISIBLEViewVISIBLE = 0;
        boolean viewModelModelEmailErrorEmpty = false;
        LoginModel viewModelModel = null;

        // Worked example: a notice for model field 30 alone gives dirtyFlags 0x8; the outer test
        // passes, 0x8 & 0x11 is 0 so watchers and listeners are not re-read, 0x8 & 0x17 is 0 so
        // the email block is skipped, and 0x8 & 0x1b is 0x8, so only the password error text and
        // visibility change.
        if ((dirtyFlags & 0x1fL) != 0) {

            // Watchers and the click listener are read only for a presenter change or a full
            // rebind; model or error notices leave the existing ones in place.
            if ((dirtyFlags & 0x11L) != 0) {
                if (viewModel != null) {
                    // read viewModel.phoneWatcher
                    viewModelEmailWatcher = viewModel.getPhoneWatcher();
                    // read viewModel.passwordWatcher
                    viewModelPasswordWatcher = viewModel.getPasswordWatcher();
                    // read viewModel.clickListener
                    viewModelClickListener = viewModel.getClickListener();
                }
            }

            if (viewModel != null) {
                // read viewModel.model
                viewModelModel = viewModel.getLoginModel();
            }
            // Re-registers slot 1 on every pass through this block with whatever model the
            // presenter now returns, so a replaced model's notices reach onChangeFormState; with a
            // null presenter the model registered is null.
            updateRegistration(1, viewModelModel);

            // The email error view shows the model's getPhoneError value. A null value counts as
            // not empty, so the view is VISIBLE with no text, while "" makes it INVISIBLE.
            if ((dirtyFlags & 0x17L) != 0) {
                if (viewModelModel != null) {
                    // read viewModel.model.phoneError
                    viewModelModelEmailError = viewModelModel.getPhoneError();
                }

                // read viewModel.model.emailError.empty
                viewModelModelEmailErrorEmpty = viewModelModelEmailError != null ? viewModelModelEmailError.equals("") : false;
            // The 0x100 and 0x80 bits mark only the local copy with the branch taken; nothing
            // writes them back to mDirtyFlags.
            if((dirtyFlags & 0x17L) != 0) {
                if(viewModelModelEmailErrorEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // read viewModel.model.emailError.empty ? View.INVISIBLE : View.VISIBLE
                viewModelModelEmailErrorEmptyViewINVISIBLEViewVISIBLE = viewModelModelEmailErrorEmpty ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
            }
            // Same rule for the password error: "" hides it with INVISIBLE, while null or any
            // other string leaves it VISIBLE.
            if ((dirtyFlags & 0x1bL) != 0) {
                if (viewModelModel != null) {
                    // read viewModel.model.passwordError
                    viewModelModelPasswordError = viewModelModel.getPasswordError();
                }

                // read viewModel.model.passwordError.empty
                viewModelModelPasswordErrorEmpty = viewModelModelPasswordError != null ? viewModelModelPasswordError.equals("") : false;
            if((dirtyFlags & 0x1bL) != 0) {
                if(viewModelModelPasswordErrorEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read viewModel.model.passwordError.empty ? View.INVISIBLE : View.VISIBLE
                viewModelModelPasswordErrorEmptyViewINVISIBLEViewVISIBLE = viewModelModelPasswordErrorEmpty ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
            }
        }
        // One presenter listener goes to the forgot-password text, the login button and the
        // register row, so any difference in handling has to come from the clicked view it
        // receives.
        if ((dirtyFlags & 0x11L) != 0) {

            TextWatcherAdapter.setTextWatcher(this.usernameField, viewModelEmailWatcher);
            this.forgotPassword.setOnClickListener(viewModelClickListener);
            TextWatcherAdapter.setTextWatcher(this.passwordField, viewModelPasswordWatcher);
            this.loginButton.setOnClickListener(viewModelClickListener);
            this.registerRow.setOnClickListener(viewModelClickListener);
        }
        if ((dirtyFlags & 0x17L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.emailError, viewModelModelEmailError);
            this.emailError.setVisibility(viewModelModelEmailErrorEmptyViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.passwordError, viewModelModelPasswordError);
            this.passwordError.setVisibility(viewModelModelPasswordErrorEmptyViewINVISIBLEViewVISIBLE);
        }
    }

    /**
     * Registers the presenter as slot 0 before storing it, sets bit 0x1, notifies variable id 24
     * and schedules a rebind; the model is registered on the next executeBindings, not here.
     */
    public void setViewModel(LoginPresenter ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    /**
     * Slot 0 routes presenter notices and slot 1 routes model notices; any other slot returns
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((LoginPresenter) object, fieldId);
            case 1 :
                return onChangeFormState((LoginModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 on the presenter sets bit 0x1; any other field id returns false.
     */
    private boolean onChangeViewModel(LoginPresenter ViewModel, int fieldId) {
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
    /**
     * Field 0 sets 0x2, which matches the 0x17 and 0x1b masks but not 0x11, so a whole-model
     * notice refreshes both error views and not the listeners. Field 15 sets 0x4 for the email
     * block only, field 30 sets 0x8 for the password block only, and other ids are ignored.
     */
    private boolean onChangeFormState(LoginModel formState, int fieldId) {
        switch (fieldId) {
        case 0: {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        case 15: {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        case 30: {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        }
        return false;
    }


    // dirty bits: 0x1 viewModel, 0x2 model, 0x4 email error, 0x8 password error, 0x10 full rebind
    private long mDirtyFlags = -1;


    /**
     * Passes 2 observed slots, presenter and model, then collects 11 views; the views taken from
     * the layout have their tags cleared, while topDivider and bottomDivider, found by id, keep
     * theirs.
     */
    public LoginBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.usernameField = (android.widget.EditText) bindings[2];
        this.usernameField.setTag(null);
        this.forgotPassword = (android.widget.TextView) bindings[6];
        this.forgotPassword.setTag(null);
        this.topDivider = (android.view.View) bindings[9];
        this.container = (android.widget.RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.actionRow = (android.widget.LinearLayout) bindings[1];
        this.actionRow.setTag(null);
        this.emailError = (android.widget.TextView) bindings[3];
        this.emailError.setTag(null);
        this.passwordError = (android.widget.TextView) bindings[5];
        this.passwordError.setTag(null);
        this.passwordField = (android.widget.EditText) bindings[4];
        this.passwordField.setTag(null);
        this.loginButton = (android.widget.Button) bindings[7];
        this.loginButton.setTag(null);
        this.registerRow = (android.widget.LinearLayout) bindings[8];
        this.registerRow.setTag(null);
        this.bottomDivider = (android.view.View) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Accepts only variable id 24, where the other bindings here use 62; the value is cast to
     * LoginPresenter and any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 24) {
            setViewModel((LoginPresenter) variable);
            return true;
        }
        return false;
    }

    /**
     * Sets only 0x10, which lies in all three masks, so the next pass re-reads and reapplies
     * everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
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
