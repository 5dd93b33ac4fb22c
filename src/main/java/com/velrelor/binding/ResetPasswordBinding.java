/*
 * Binds a ResetPasswordViewModel to the reset-password layout: the constructor looks up seven
 * views by index, and setViewModel starts observing the model and marks it dirty. Property changes
 * reported by the model reach onFieldChange, which sets dirty bits. executeBindings takes and
 * clears those bits under the lock, then pushes the model's text watcher, click listener, error
 * text and error visibility into the views. invalidateAll forces every view to refresh, and the
 * constructor calls it so the first pass binds everything.
 */
package com.velrelor.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrelor.activity.resetPassword.ResetPasswordViewModel;
import com.velrelor.R;

public class ResetPasswordBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings gets null here; sViewsWithIds sends views found by
     * resource id to fixed slots in the bindings array (filled in the static block).
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final EditText passwordInput;
    public final View divider;
    public final View headerView;
    private final RelativeLayout container;
    private final LinearLayout formLayout;
    private final TextView errorText;
    private final Button submitButton;
    private ResetPasswordViewModel viewModel;
    // bit 0: view model, bit 1: error message, bit 2: full rebind
    private long dirtyFlags = -1L;

    public ResetPasswordBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the count of observed local fields, matching the single localFieldId 0 handled
        // in onFieldChange.
        super(bindingComponent, root, 1);
        // mapBindings fills seven slots: tagged views land at their tag index and header and view
        // land at slots 5 and 6, which is why those two are not untagged below.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.passwordInput = (EditText) bindings[2];
        // Clearing the binding tags after mapping leaves the view tags free for other use.
        this.passwordInput.setTag(null);
        this.headerView = (View) bindings[5];
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.formLayout = (LinearLayout) bindings[1];
        this.formLayout.setTag(null);
        this.errorText = (TextView) bindings[3];
        this.errorText.setTag(null);
        this.submitButton = (Button) bindings[4];
        this.submitButton.setTag(null);
        this.divider = (View) bindings[6];

        setRootTag(root);
        invalidateAll();
    }

    /**
     * fieldId 0 is the data-binding id for "every property changed", so it marks the whole model
     * dirty; 30 marks only the error message. Any other id returns false, so no rebind is
     * scheduled.
     */
    private boolean onChangeViewModel(ResetPasswordViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 30) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * updateRegistration moves the local field 0 observer from the old model to the new one, so
     * only the current model's changes reach onFieldChange.
     */
    public void setViewModel(ResetPasswordViewModel Viewmodel) {
        updateRegistration(0, Viewmodel);
        this.viewModel = Viewmodel;
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 62 is the only variable id this binding accepts; any other id returns false and leaves
        // the state unchanged.
        if (variableId == 62) {
            setViewModel((ResetPasswordViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ResetPasswordViewModel) observable, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags under the lock means a change that arrives while views are
        // being set marks new bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean errorMessageEmpty = false;
        View.OnClickListener viewModelOnClick = null;
        TextWatcher viewModelTextWatcher = null;
        ResetPasswordViewModel viewModel = this.viewModel;
        int errorTextVisibility = 0;
        String errorMessage = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // Mask 0x5 is bit 0 or bit 2, so a change to only the error message (bit 1) reuses the
            // listeners already set and does not fetch them again.
            if ((dirtyFlags & 0x5L) != 0 && viewModel != null) {
                viewModelTextWatcher = viewModel.getTextWatcher();
                viewModelOnClick = viewModel.getClickListener();
            }

            if (viewModel != null) {
                errorMessage = viewModel.getErrorMessage();
            }

            // A null message leaves errorMessageEmpty false, so the error text stays VISIBLE (0);
            // for example, "" gives INVISIBLE, while "Wrong code" or null give VISIBLE.
            if (errorMessage != null) {
                errorMessageEmpty = errorMessage.equals("");
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(errorMessageEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            // an empty error message hides the error text
            if (errorMessageEmpty) {
                errorTextVisibility = View.INVISIBLE;
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // Each pass with bit 0 or bit 2 replaces the watcher set before instead of adding one.
            TextWatcherAdapter.setTextWatcher(this.passwordInput, viewModelTextWatcher);
            this.submitButton.setOnClickListener(viewModelOnClick);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.errorText, errorMessage);
            this.errorText.setVisibility(errorTextVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left set counts as pending, including the full-rebind bit set by
            // invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing leaves bit 2 alone; it passes both the 0x5 and 0x7
            // masks, so every view is refreshed on the next pass.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    static {
        sViewsWithIds.put(R.id.header, 5);
        sViewsWithIds.put(R.id.view, 6);
    }
}
