/*
 * Binds a presenter's OTP watcher, countdown text, timer state and shared click listener to the
 * OTP dialog views. setModel and onChangeModel OR bits into dirtyFlags, and executeBindings
 * snapshots and clears them. Each group is then applied under its own mask: 0x9 for listeners and
 * the watcher, 0xb for the resend text state, 0xd for the countdown. Every mask contains 0x1 and
 * 0x8, so a new model or a reset refreshes all groups, while field 2 touches only the resend text
 * and field 29 only the countdown.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrelor.activity.appointmentDetails.AppointmentDetailsPresenter;
import com.velrelor.R;

/**
 * Binds an AppointmentDetailsPresenter to the book-visit OTP dialog. There are no includes and no id-only
 * views, so all 7 slots are bound views. Dirty bits: 0x1 is the model, 0x2 field 2, 0x4 field 29
 * and 0x8 a reset.
 */
public class AppointmentEditBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public final Button completeButton;
    public final Button laterButton;
    public final ImageView closeImage;
    public final EditText otpInput;
    public final TextView resendOtpText;
    private final RelativeLayout rootLayout;
    private final TextView countdownText;
    private AppointmentDetailsPresenter model;
    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with the reset bit
     * 0x8.
     */
    private long dirtyFlags = -1L;

    public AppointmentEditBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot: local id 0, the model.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        completeButton = ((Button) bindings[5]);
        completeButton.setTag(null);
        laterButton = ((Button) bindings[4]);
        laterButton.setTag(null);
        closeImage = ((ImageView) bindings[6]);
        closeImage.setTag(null);
        otpInput = ((EditText) bindings[1]);
        otpInput.setTag(null);
        rootLayout = ((RelativeLayout) bindings[0]);
        rootLayout.setTag(null);
        countdownText = ((TextView) bindings[3]);
        countdownText.setTag(null);
        resendOtpText = ((TextView) bindings[2]);
        resendOtpText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeModel(AppointmentDetailsPresenter Model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 2) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 29) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    public void setModel(AppointmentDetailsPresenter Model) {
        // Registers the presenter under local id 0, the only case onFieldChange handles, so the
        // presenter's field changes reach onChangeModel.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 62 is accepted, and any other id returns false.
        if (variableId == 62) {
            setModel((AppointmentDetailsPresenter) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((AppointmentDetailsPresenter) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        // Snapshots and clears the bits under the lock, so bits set during this pass are kept for
        // the next one.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        AppointmentDetailsPresenter model = this.model;
        // Starts false, so a null model or a skipped timer block leaves the resend text disabled.
        boolean timerFinished = false;
        View.OnClickListener clickListener = null;
        String countdown;
        TextWatcher otpWatcher;
        int resendOtpTextColor;
        if ((flags & 0xfL) != 0) {
            // The OTP watcher is read only on the model or reset bit. A null model gives a null
            // watcher.
            otpWatcher = (flags & 0x9L) != 0 && model != null ? model.getOtpWatcher() : null;
            // 0xb covers the model, field 2 or reset. The click listener is fetched only here,
            // which still serves the 0x9 block below because 0x9 lies inside 0xb.
            long timerFlags = flags & 0xbL;
            if (timerFlags != 0) {
                if (model != null) {
                    timerFinished = model.isTimerFinished();
                    clickListener = model.onClick();
                } else {
                    clickListener = null;
                }
                if (timerFlags != 0) {
                    flags |= timerFinished ? 0x20L : 0x10L;
                }
                // The resend text is colorPrimary once the timer has finished and menu_text_color
                // while it runs.
                resendOtpTextColor = timerFinished ? getColorFromResource(resendOtpText, R.color.colorPrimary) : getColorFromResource(resendOtpText, R.color.menu_text_color);
            } else {
                clickListener = null;
                resendOtpTextColor = 0;
            }
            // 0xd covers the model, field 29 or reset, so a countdown change rereads only
            // getCountdown.
            countdown = (flags & 0xdL) != 0 && model != null ? model.getCountdown() : null;
        } else {
            countdown = null;
            otpWatcher = null;
            resendOtpTextColor = 0;
        }
        if ((flags & 0x9L) != 0) {
            // The complete, later and close views share one listener from onClick(). A null model
            // leaves all three with a null listener.
            this.completeButton.setOnClickListener(clickListener);
            this.laterButton.setOnClickListener(clickListener);
            this.closeImage.setOnClickListener(clickListener);
            TextWatcherAdapter.setTextWatcher(this.otpInput, otpWatcher);
        }
        if ((flags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.countdownText, countdown);
        }
        if ((flags & 0xbL) != 0) {
            // The resend text is enabled, focusable and clickable only once the timer has finished.
            this.resendOtpText.setEnabled(timerFinished);
            this.resendOtpText.setFocusable(timerFinished);
            this.resendOtpText.setTextColor(resendOtpTextColor);
            // setOnClick sets the listener and makes the view clickable only when timerFinished is
            // true.
            ViewBindingAdapter.setOnClick(this.resendOtpText, clickListener, timerFinished);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no includes, so only this binding's own dirty bits count.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Replaces any bits with 0x8, which lies in every mask, so the next pass rebinds every
        // view.
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    public AppointmentDetailsPresenter getModel() {
        return model;
    }
}
