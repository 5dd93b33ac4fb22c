/*
 * Binds a SignUpViewModel to the sign-up layout: the constructor looks up 26 views once, and each
 * executeBindings pass copies the view model's listeners, error texts, check states and phone
 * status onto them. Changes arrive as bits in dirtyFlags. setViewModel and a field-0 notice set
 * 0x1, property ids 52 and 31 set 0x2 and 0x4, and invalidateAll sets 0x8. executeBindings takes
 * and clears those bits under the instance lock, then updates only the views whose mask (0x9, 0xb
 * or 0xd) overlaps them. With a null view model the views get null listeners and texts, visible
 * error views, a hidden next button and a shown back button.
 */
package com.velrelor.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrelor.activity.signUp.SignUpModel;
import com.velrelor.activity.signUp.SignUpViewModel;
import com.velrelor.R;

public class SignUpBinding extends ViewDataBinding  {

    /**
     * A null value means no included layouts are mapped; every view comes from this layout itself.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by resource id rather than by binding tag; they fill indices 18 to 25 of the
     * bindings array and are never tag-cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Index 18 ends up in the divider field, so divider holds the R.id.header view; likewise
        // index 25 (R.id.view) becomes separatorView and index 20 (rlaccpet) becomes termsLayout.
        sViewsWithIds.put(R.id.header, 18);
        sViewsWithIds.put(R.id.titleDoc, 19);
        sViewsWithIds.put(R.id.rlaccpet, 20);
        sViewsWithIds.put(R.id.tvAccpet, 21);
        sViewsWithIds.put(R.id.termsAndConditionleft, 22);
        sViewsWithIds.put(R.id.termsAndConditionright, 23);
        sViewsWithIds.put(R.id.tvalldocuments, 24);
        sViewsWithIds.put(R.id.view, 25);
    }
    // views
    public final CheckBox allDocumentsCheck;
    public final CheckBox privacyCheck;
    public final EditText emailInput;
    public final EditText nameInput;
    public final EditText etPassword;
    public final EditText phoneInput;
    public final View divider;
    private final RelativeLayout rootLayout;
    private final LinearLayout formLayout;
    private final TextView passwordError;
    private final TextView nameError;
    private final TextView emailError;
    private final TextView phoneError;
    public final RelativeLayout termsLayout;
    public final TextView selectTitle;
    public final LinearLayout signInLayout;
    public final Button nextButton;
    public final Button backButton;
    public final TextView termsAndCondition;
    public final TextView termsAndConditionLeft;
    public final TextView termsAndConditionRight;
    public final TextView titleDocText;
    public final TextView acceptText;
    /**
     * Receives three bindings: its text from getButtonText under mask 0xd, and its color and click
     * listener under mask 0x9.
     */
    public final TextView phoneStatusText;
    public final TextView documentsText;
    public final View separatorView;
    // variables
    private SignUpViewModel viewModel;

    public SignUpBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 1 gives one observable slot, slot 0, which setViewModel fills with the view
        // model.
        super(bindingComponent, root, 1);
        // mapBindings fills 26 slots: indices 0 to 17 come from tagged views in the layout and 18
        // to 25 from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.allDocumentsCheck = (CheckBox) bindings[14];
        // Each view located through its binding tag has that tag reset to null once the field
        // holds it; the id-mapped views below skip this step.
        this.allDocumentsCheck.setTag(null);
        this.privacyCheck = (CheckBox) bindings[12];
        this.privacyCheck.setTag(null);
        this.emailInput = (EditText) bindings[5];
        this.emailInput.setTag(null);
        this.nameInput = (EditText) bindings[3];
        this.nameInput.setTag(null);
        this.etPassword = (EditText) bindings[10];
        this.etPassword.setTag(null);
        this.phoneInput = (EditText) bindings[7];
        this.phoneInput.setTag(null);
        this.divider = (View) bindings[18];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.formLayout = (LinearLayout) bindings[1];
        this.formLayout.setTag(null);
        this.passwordError = (TextView) bindings[11];
        this.passwordError.setTag(null);
        this.nameError = (TextView) bindings[4];
        this.nameError.setTag(null);
        this.emailError = (TextView) bindings[6];
        this.emailError.setTag(null);
        this.phoneError = (TextView) bindings[9];
        this.phoneError.setTag(null);
        this.termsLayout = (RelativeLayout) bindings[20];
        this.selectTitle = (TextView) bindings[2];
        this.selectTitle.setTag(null);
        this.signInLayout = (LinearLayout) bindings[17];
        this.signInLayout.setTag(null);
        this.nextButton = (Button) bindings[15];
        this.nextButton.setTag(null);
        this.backButton = (Button) bindings[16];
        this.backButton.setTag(null);
        this.termsAndCondition = (TextView) bindings[13];
        this.termsAndCondition.setTag(null);
        this.termsAndConditionLeft = (TextView) bindings[22];
        this.termsAndConditionRight = (TextView) bindings[23];
        this.titleDocText = (TextView) bindings[19];
        this.acceptText = (TextView) bindings[21];
        this.phoneStatusText = (TextView) bindings[8];
        this.phoneStatusText.setTag(null);
        this.documentsText = (TextView) bindings[24];
        this.separatorView = (View) bindings[25];
        // Links the root view to this binding instance.
        setRootTag(root);
        // Replaces the initial -1 in dirtyFlags with 0x8 and requests the first pass, so every
        // bound view is written once before display.
        invalidateAll();
    }
    // dirty flag
    private long dirtyFlags = -1L;
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any change until executeBindings resets the field to 0 at the start
            // of its pass.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setViewModel(SignUpViewModel viewModel) {
        // Registering first means notices from the new view model reach onFieldChange through slot
        // 0; passing null drops the observer of the previous one.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // 62 is the same variable id that setVariable accepts.
        notifyPropertyChanged(62);
        // Only schedules a pass; the views change later, when executeBindings runs.
        super.requestRebind();
    }

    public SignUpViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false so the caller knows nothing was applied; a value of the wrong
        // type makes the cast throw ClassCastException.
        if (variableId == 62) {
            setViewModel((SignUpViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of OR-ing, because 0x8 already lies inside every mask (0x9, 0xb,
            // 0xd) and so forces every view to be rewritten.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable; changes from any other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((SignUpViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * A true result asks the base class to schedule a rebind; field ids other than 0, 52 and 31
     * return false and cause none.
     */
    private boolean onViewModelChanged(SignUpViewModel viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        // A field-0 notice sets the same bit as setViewModel, so the full 0x9 path
                        // rereads every value.
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
            // Only the selectTitle text depends on 0x2. For dirty = 0x2, 0x2 & 0x9 is 0, 0x2 & 0xb
            // is nonzero and 0x2 & 0xd is 0, so listeners and error views are left untouched.
            case 52: {
                synchronized (this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
            // 0x4 falls only in mask 0xd, so this re-sets just the phoneStatusText text.
            case 31: {
                synchronized (this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The field is copied and cleared in one locked step, so a change arriving mid-pass
            // sets a fresh bit and triggers another pass rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SignUpViewModel viewModel = this.viewModel;
        View.OnFocusChangeListener viewModelOnFocus;
        String viewModelNameErrorMessage;
        String viewModelEmailErrorMessage;
        View.OnClickListener viewModelOnClick;
        String viewModelPasswordErrorMessage;
        String viewModelPhoneStatusText;
        String viewModelPhoneErrorMessage;
        int nameErrorVisibility;
        boolean viewModelPrivacyChecked;
        int passwordErrorVisibility;
        int phoneErrorVisibility;
        int phoneStatusColor;
        int emailErrorVisibility;
        String viewModelDoctorTitle;
        TextWatcher viewModelOnTextChange;

        // If none of bits 0 to 3 is set, every value takes its default and no view is touched,
        // since each apply block's mask lies within 0xf.
        if ((dirtyFlags & 0xfL) != 0) {
            // Only a new view model or invalidateAll rereads listeners, model and flags. For 0x2
            // or 0x4 alone the else branch fills defaults that are never applied, because the
            // apply block below also requires 0x9.
            if ((dirtyFlags & 0x9L) != 0) {
                SignUpModel viewModelModel;
                boolean viewModelPhoneVerified;
                // With no view model, listeners become null and both flags false, which later
                // clears listeners and shows the unverified color.
                if (viewModel != null) {
                    // read viewModel.onFocus
                    viewModelOnFocus = viewModel.getFocusListener();
                    // read viewModel.model
                    viewModelModel = viewModel.getSignUpModel();
                    // read viewModel.privacyChecked
                    viewModelPrivacyChecked = viewModel.getPrivacyChecked();
                    // read viewModel.onClick
                    viewModelOnClick = viewModel.createClickListener();
                    // read viewModel.onTextChange
                    viewModelOnTextChange = viewModel.getTextWatcher();
                    // read viewModel.phoneVerified
                    viewModelPhoneVerified = viewModel.getPhoneVerified();
                } else {
                    viewModelModel = null;
                    viewModelOnFocus = null;
                    viewModelOnClick = null;
                    viewModelOnTextChange = null;
                    viewModelPrivacyChecked = false;
                    viewModelPhoneVerified = false;
                }
                // Bit 0x800 is set only on this local copy when privacy is checked; the
                // allDocumentsChecked read below tests it.
                dirtyFlags |= viewModelPrivacyChecked ? 0x800L : 0x400L;
                dirtyFlags |= viewModelPhoneVerified ? 0x20000L : 0x10000L;
                if (viewModelModel != null) {
                    // read viewModel.model.nameErrorMessage
                    viewModelNameErrorMessage = viewModelModel.getNameError();
                    // read viewModel.model.emailErrorMessage
                    viewModelEmailErrorMessage = viewModelModel.getEmailError();
                    // read viewModel.model.passwordErrorMessage
                    viewModelPasswordErrorMessage = viewModelModel.getPasswordError();
                    // read viewModel.model.phoneErrorMessage
                    viewModelPhoneErrorMessage = viewModelModel.getPhoneError();
                } else {
                    viewModelNameErrorMessage = null;
                    viewModelEmailErrorMessage = null;
                    viewModelPasswordErrorMessage = null;
                    viewModelPhoneErrorMessage = null;
                }
                // A verified phone gives green; an unverified one or a null view model gives
                // colorPrimaryDark.
                phoneStatusColor = viewModelPhoneVerified ? getColorFromResource(this.phoneStatusText, R.color.green) : getColorFromResource(this.phoneStatusText, R.color.colorPrimaryDark);
                // read viewModel.model.nameErrorMessage.empty
                boolean nameErrorEmpty = viewModelNameErrorMessage != null && viewModelNameErrorMessage.equals("");
                dirtyFlags |= nameErrorEmpty ? 0x80L : 0x40L;
                // read viewModel.model.emailErrorMessage.empty
                boolean emailErrorEmpty = viewModelEmailErrorMessage != null && viewModelEmailErrorMessage.equals("");
                dirtyFlags |= emailErrorEmpty ? 0x80000L : 0x40000L;
                // read viewModel.model.passwordErrorMessage.empty
                boolean passwordErrorEmpty = viewModelPasswordErrorMessage != null && viewModelPasswordErrorMessage.equals("");
                dirtyFlags |= passwordErrorEmpty ? 0x2000L : 0x1000L;
                // read viewModel.model.phoneErrorMessage.empty
                boolean phoneErrorEmpty = viewModelPhoneErrorMessage != null && viewModelPhoneErrorMessage.equals("");
                dirtyFlags |= phoneErrorEmpty ? 0x8000L : 0x4000L;
                // A message of "" gives INVISIBLE, keeping the view's space; a null or non-empty
                // message gives VISIBLE, so null shows a visible view with no text.
                nameErrorVisibility = nameErrorEmpty ? View.INVISIBLE : View.VISIBLE;
                emailErrorVisibility = emailErrorEmpty ? View.INVISIBLE : View.VISIBLE;
                passwordErrorVisibility = passwordErrorEmpty ? View.INVISIBLE : View.VISIBLE;
                phoneErrorVisibility = phoneErrorEmpty ? View.INVISIBLE : View.VISIBLE;
            } else {
                viewModelNameErrorMessage = null;
                viewModelEmailErrorMessage = null;
                viewModelPasswordErrorMessage = null;
                viewModelPhoneErrorMessage = null;
                viewModelOnFocus = null;
                viewModelOnClick = null;
                viewModelOnTextChange = null;
                nameErrorVisibility = 0;
                passwordErrorVisibility = 0;
                phoneStatusColor = 0;
                emailErrorVisibility = 0;
                phoneErrorVisibility = 0;
                viewModelPrivacyChecked = false;
            }
            // read viewModel.doctorTitle
            viewModelDoctorTitle = (dirtyFlags & 0xbL) != 0 && viewModel != null ? viewModel.getDoctorTitle() : null;
            // read viewModel.buttonText
            viewModelPhoneStatusText = (dirtyFlags & 0xdL) != 0 && viewModel != null ? viewModel.getButtonText() : null;
        } else {
            viewModelOnFocus = null;
            viewModelDoctorTitle = null;
            viewModelNameErrorMessage = null;
            viewModelEmailErrorMessage = null;
            viewModelOnClick = null;
            viewModelPasswordErrorMessage = null;
            viewModelOnTextChange = null;
            viewModelPhoneStatusText = null;
            viewModelPhoneErrorMessage = null;
            nameErrorVisibility = 0;
            viewModelPrivacyChecked = false;
            passwordErrorVisibility = 0;
            phoneErrorVisibility = 0;
            phoneStatusColor = 0;
            emailErrorVisibility = 0;
        }
        // read viewModel.allDocumentsChecked, only needed while privacy is checked
        boolean viewModelAllDocumentsChecked;
        // allDocumentsChecked is read only while bit 0x800 marks privacy as checked; without 0x9
        // that bit is never set, but then the buttons are not touched either.
        if ((dirtyFlags & 0x800L) != 0 && viewModel != null) {
            viewModelAllDocumentsChecked = viewModel.getAllDocumentsChecked();
        } else {
            viewModelAllDocumentsChecked = false;
        }
        int nextButtonVisibility;
        int backButtonVisibility;
        if ((dirtyFlags & 0x9L) != 0) {
            // The next button needs both boxes checked: privacy true and all documents true give
            // next VISIBLE and back GONE; privacy false forces false, giving next GONE and back
            // VISIBLE.
            if (!viewModelPrivacyChecked) {
                viewModelAllDocumentsChecked = false;
            }
            if (viewModelAllDocumentsChecked) {
                dirtyFlags |= 0x20L | 0x200L;
            } else {
                dirtyFlags |= 0x10L | 0x100L;
            }
            nextButtonVisibility = viewModelAllDocumentsChecked ? View.VISIBLE : View.GONE;
            backButtonVisibility = viewModelAllDocumentsChecked ? View.GONE : View.VISIBLE;
        } else {
            nextButtonVisibility = 0;
            backButtonVisibility = 0;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // All click, focus and text listeners are replaced in one block; a null view model
            // passes null to each, removing the old ones.
            this.allDocumentsCheck.setOnClickListener(viewModelOnClick);
            this.privacyCheck.setOnClickListener(viewModelOnClick);
            TextWatcherAdapter.setTextWatcher(this.emailInput, viewModelOnTextChange);
            this.emailInput.setOnFocusChangeListener(viewModelOnFocus);
            TextWatcherAdapter.setTextWatcher(this.nameInput, viewModelOnTextChange);
            this.nameInput.setOnFocusChangeListener(viewModelOnFocus);
            TextWatcherAdapter.setTextWatcher(this.etPassword, viewModelOnTextChange);
            this.etPassword.setOnFocusChangeListener(viewModelOnFocus);
            TextWatcherAdapter.setTextWatcher(this.phoneInput, viewModelOnTextChange);
            this.phoneInput.setOnFocusChangeListener(viewModelOnFocus);
            // Each error view gets its text and visibility from the same read of the model, so the
            // two cannot disagree.
            TextViewBindingAdapter.setText(this.passwordError, viewModelPasswordErrorMessage);
            this.passwordError.setVisibility(passwordErrorVisibility);
            TextViewBindingAdapter.setText(this.nameError, viewModelNameErrorMessage);
            this.nameError.setVisibility(nameErrorVisibility);
            TextViewBindingAdapter.setText(this.emailError, viewModelEmailErrorMessage);
            this.emailError.setVisibility(emailErrorVisibility);
            TextViewBindingAdapter.setText(this.phoneError, viewModelPhoneErrorMessage);
            this.phoneError.setVisibility(phoneErrorVisibility);
            // selectTitle's click listener is set here under 0x9, while its text is set separately
            // under 0xb.
            this.selectTitle.setOnClickListener(viewModelOnClick);
            this.signInLayout.setOnClickListener(viewModelOnClick);
            this.nextButton.setOnClickListener(viewModelOnClick);
            this.nextButton.setVisibility(nextButtonVisibility);
            this.backButton.setOnClickListener(viewModelOnClick);
            this.backButton.setVisibility(backButtonVisibility);
            this.termsAndCondition.setOnClickListener(viewModelOnClick);
            this.phoneStatusText.setOnClickListener(viewModelOnClick);
            this.phoneStatusText.setTextColor(phoneStatusColor);
        }
        // A field-52 notice reaches only this block, updating the title without setting listeners
        // again.
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.selectTitle, viewModelDoctorTitle);
        }
        // A field-31 notice changes only this text; the verified color and the click listener wait
        // for a 0x9 pass.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.phoneStatusText, viewModelPhoneStatusText);
        }
    }
}
