/*
 * Drives an OTP entry screen from an EnterOtpViewModel: the typed code, a countdown text, an error
 * line, a resend link and two sign-up-only views all follow the model. Besides the whole-object
 * bit 1 and the invalidateAll bit 16, field ids 28, 2 and 29 set bits 2, 4 and 8. executeBindings
 * then refreshes only the views whose masks meet the pending bits. The model also supplies one
 * click listener shared by submit, change-number and resend, plus a TextWatcher for the input.
 */
package com.velrelor.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrelor.activity.enterOtp.EnterOtpModel;
import com.velrelor.activity.enterOtp.EnterOtpViewModel;
import com.velrelor.R;

public class EnterOtpBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Three views with no binding expression are looked up by id into slots 9 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 9);
        sViewsWithIds.put(R.id.tvOTPText, 10);
        sViewsWithIds.put(R.id.view, 11);
    }

    public final Button submitButton;
    public final EditText otpInput;
    public final View separatorTop;
    public final TextView changeNumberText;
    public final TextView promptText;
    public final TextView resendOtpText;
    public final View separatorBottom;
    private final RelativeLayout rootLayout;
    private final LinearLayout footerLayout;
    private final TextView otpErrorText;
    private final View divider;
    private final TextView timerText;
    private EnterOtpViewModel model;

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to bit 16.
     */
    private long dirtyFlags = -1;

    public EnterOtpBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Slots 0 to 8 come from binding tags, and slots 9 to 11 come from the id map; the last
        // group keeps its tags.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.submitButton = (Button) bindings[4];
        this.submitButton.setTag(null);
        this.otpInput = (EditText) bindings[2];
        this.otpInput.setTag(null);
        // Found through the id map, so its tag is left in place.
        this.separatorTop = (View) bindings[9];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.footerLayout = (LinearLayout) bindings[1];
        this.footerLayout.setTag(null);
        this.otpErrorText = (TextView) bindings[3];
        this.otpErrorText.setTag(null);
        this.divider = (View) bindings[6];
        this.divider.setTag(null);
        this.timerText = (TextView) bindings[8];
        this.timerText.setTag(null);
        this.changeNumberText = (TextView) bindings[7];
        this.changeNumberText.setTag(null);
        this.promptText = (TextView) bindings[10];
        this.resendOtpText = (TextView) bindings[5];
        this.resendOtpText.setTag(null);
        this.separatorBottom = (View) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    // Marks every binding as pending and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 lies inside every mask executeBindings checks (17, 19, 21, 25 and 31), so this
            // one bit refreshes all views.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((EnterOtpViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(EnterOtpViewModel model, int fieldId) {
        // Each accepted field id sets its own bit: 0 gives 1, 28 gives 2, 2 gives 4 and 29 gives
        // 8. Any other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 28) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 2) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 29) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    public void setModel(EnterOtpViewModel model) {
        // Moves the slot-0 listener to the new model and sets bit 1, which meets every mask below.
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    public EnterOtpViewModel getModel() {
        return model;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 62 is the same id setModel reports through notifyPropertyChanged; any other id is
        // refused.
        if (variableId == 62) {
            setModel((EnterOtpViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing under the lock lets a change arriving mid-pass set new bits and get
        // its own pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        EnterOtpViewModel model = this.model;
        boolean modelCanResend = false;
        View.OnClickListener modelOnClick;
        TextWatcher modelOtpWatcher;
        String modelOtpNumberError;
        String modelOtpInput;
        String modelTimerText;
        int otpErrorTextVisibility;
        int fromSignupVisibility;
        int resendOtpTextColor;
        // Mask 31 holds all five bits; each inner block then tests its own narrower mask.
        if ((dirtyFlags & 31) != 0) {
            // Mask 17 is bit 1 or bit 16, so the watcher, the error text and the sign-up flag are
            // read only on a whole-object change or a full rebind.
            if ((dirtyFlags & 17) != 0) {
                EnterOtpModel otpModel;
                if (model != null) {
                    modelOtpWatcher = model.getOtpWatcher();
                    otpModel = model.getModel();
                } else {
                    otpModel = null;
                    modelOtpWatcher = null;
                }
                boolean fromSignup;
                if (otpModel != null) {
                    modelOtpNumberError = otpModel.getOtpNumberError();
                    fromSignup = otpModel.getFromSignup();
                } else {
                    modelOtpNumberError = null;
                    fromSignup = false;
                }
                if ((dirtyFlags & 17) != 0) {
                    dirtyFlags |= fromSignup ? 64 : 32;
                }
                boolean otpNumberErrorIsNullEmpty;
                if (modelOtpNumberError != null) {
                    otpNumberErrorIsNullEmpty = modelOtpNumberError.equals("");
                } else {
                    otpNumberErrorIsNullEmpty = false;
                }
                // The divider and the change-number text share this value: VISIBLE only when fromSignup
                // is true, and GONE otherwise.
                fromSignupVisibility = fromSignup ? View.VISIBLE : View.GONE;
                // Only an exact empty error hides otpErrorText, and INVISIBLE keeps its space. A
                // null error leaves it VISIBLE.
                otpErrorTextVisibility = otpNumberErrorIsNullEmpty ? View.INVISIBLE : View.VISIBLE;
                if ((dirtyFlags & 17) != 0) {
                    dirtyFlags |= otpNumberErrorIsNullEmpty ? 256 : 128;
                }
            } else {
                // These defaults are never written, because the view block for mask 17 is skipped
                // whenever this branch runs.
                modelOtpNumberError = null;
                modelOtpWatcher = null;
                fromSignupVisibility = 0;
                otpErrorTextVisibility = 0;
            }
            // Mask 21 is bits 1, 4 and 16. Every case that meets mask 17 also meets mask 21, so
            // modelOnClick is always loaded before the mask-17 block uses it.
            if ((dirtyFlags & 21) != 0) {
                if (model != null) {
                    // With no model, modelCanResend keeps its false default, so the text takes
                    // menu_text_color and stays disabled.
                    modelCanResend = model.getCanResend();
                    modelOnClick = model.onClick();
                } else {
                    modelOnClick = null;
                }
                if ((dirtyFlags & 21) != 0) {
                    dirtyFlags |= modelCanResend ? 1024 : 512;
                }
                if (modelCanResend) {
                    resendOtpTextColor = getColorFromResource(this.resendOtpText, R.color.colorPrimary);
                } else {
                    resendOtpTextColor = getColorFromResource(this.resendOtpText, R.color.menu_text_color);
                }
            } else {
                modelOnClick = null;
                resendOtpTextColor = 0;
            }
            // Mask 19 is bits 1, 2 and 16, and mask 25 is bits 1, 8 and 16. Outside them these
            // values are null, but they are also not written.
            modelOtpInput = (dirtyFlags & 19) != 0 && model != null ? model.getOtpInput() : null;
            modelTimerText = (dirtyFlags & 25) != 0 && model != null ? model.getTimerText() : null;
        } else {
            // No bit is pending, so every write block below is skipped and these values are
            // unused.
            modelOnClick = null;
            modelOtpWatcher = null;
            modelOtpNumberError = null;
            modelOtpInput = null;
            modelTimerText = null;
            otpErrorTextVisibility = 0;
            fromSignupVisibility = 0;
            modelCanResend = false;
            resendOtpTextColor = 0;
        }
        if ((dirtyFlags & 17) != 0) {
            // Submit and change-number reuse the same listener that the resend text gets.
            this.submitButton.setOnClickListener(modelOnClick);
            TextWatcherAdapter.setTextWatcher(this.otpInput, modelOtpWatcher);
            TextViewBindingAdapter.setText(this.otpErrorText, modelOtpNumberError);
            this.otpErrorText.setVisibility(otpErrorTextVisibility);
            this.divider.setVisibility(fromSignupVisibility);
            this.changeNumberText.setOnClickListener(modelOnClick);
            this.changeNumberText.setVisibility(fromSignupVisibility);
        }
        if ((dirtyFlags & 19) != 0) {
            // TextViewBindingAdapter.setText returns early when the new text matches the current
            // one, so an unchanged value leaves the field untouched.
            TextViewBindingAdapter.setText(this.otpInput, modelOtpInput);
        }
        if ((dirtyFlags & 25) != 0) {
            TextViewBindingAdapter.setText(this.timerText, modelTimerText);
        }
        if ((dirtyFlags & 21) != 0) {
            // Enabled, focusable and clickable all follow modelCanResend, so resendOtpText takes no
            // clicks while resending is not allowed.
            this.resendOtpText.setEnabled(modelCanResend);
            this.resendOtpText.setFocusable(modelCanResend);
            this.resendOtpText.setTextColor(resendOtpTextColor);
            ViewBindingAdapter.setOnClick(this.resendOtpText, modelOnClick, modelCanResend);
        }
    }
}
