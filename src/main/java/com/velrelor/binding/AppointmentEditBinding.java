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
 * Binds an AppointmentDetailsPresenter to the edit layout. There are no includes and no id-only
 * views, so all 7 slots are bound views. Dirty bits: 0x1 is the model, 0x2 field 2, 0x4 field 29
 * and 0x8 a reset.
 */
public class AppointmentEditBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public final Button saveButton;
    public final Button cancelButton;
    public final ImageView attachImage;
    public final EditText noteInput;
    public final TextView actionText;
    private final RelativeLayout rootLayout;
    private final TextView labelText;
    private AppointmentDetailsPresenter model;
    private long dirtyFlags = -1L;

    public AppointmentEditBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        saveButton = ((Button) bindings[5]);
        saveButton.setTag(null);
        cancelButton = ((Button) bindings[4]);
        cancelButton.setTag(null);
        attachImage = ((ImageView) bindings[6]);
        attachImage.setTag(null);
        noteInput = ((EditText) bindings[1]);
        noteInput.setTag(null);
        rootLayout = ((RelativeLayout) bindings[0]);
        rootLayout.setTag(null);
        labelText = ((TextView) bindings[3]);
        labelText.setTag(null);
        actionText = ((TextView) bindings[2]);
        actionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Field 2 rereads only the timer state and the click listener. Field 29 rereads only the
     * countdown text.
     */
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

    /**
     * Here the model is local id 0, the only case in onFieldChange.
     */
    public void setModel(AppointmentDetailsPresenter Model) {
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
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        AppointmentDetailsPresenter model = this.model;
        // Starts false, so a null model or a skipped timer block leaves the action text disabled.
        boolean timerRunning = false;
        View.OnClickListener clickListener = null;
        String countdown;
        TextWatcher otpWatcher;
        int actionTextColor;
        if ((flags & 0xfL) != 0) {
            // 0x9 = 0x1 | 0x8, so the watcher is reread only for a new model or a reset.
            otpWatcher = (flags & 0x9L) != 0 && model != null ? model.getOtpWatcher() : null;
            // 0xb = 0x1 | 0x2 | 0x8. Any flags that match 0x9 also match 0xb, so clickListener is
            // always read before the 0x9 block below uses it.
            long timerFlags = flags & 0xbL;
            if (timerFlags != 0) {
                if (model != null) {
                    timerRunning = model.isTimerFinished();
                    clickListener = model.onClick();
                } else {
                    clickListener = null;
                }
                if (timerFlags != 0) {
                    flags |= timerRunning ? 0x20L : 0x10L;
                }
                actionTextColor = timerRunning ? getColorFromResource(actionText, R.color.colorPrimary) : getColorFromResource(actionText, R.color.menu_text_color);
            } else {
                clickListener = null;
                actionTextColor = 0;
            }
            // 0xd = 0x1 | 0x4 | 0x8.
            countdown = (flags & 0xdL) != 0 && model != null ? model.getCountdown() : null;
        } else {
            countdown = null;
            otpWatcher = null;
            actionTextColor = 0;
        }
        if ((flags & 0x9L) != 0) {
            this.saveButton.setOnClickListener(clickListener);
            this.cancelButton.setOnClickListener(clickListener);
            this.attachImage.setOnClickListener(clickListener);
            TextWatcherAdapter.setTextWatcher(this.noteInput, otpWatcher);
        }
        if ((flags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.labelText, countdown);
        }
        if ((flags & 0xbL) != 0) {
            // The action text is enabled, focusable and clickable only once the timer has finished.
            this.actionText.setEnabled(timerRunning);
            this.actionText.setFocusable(timerRunning);
            this.actionText.setTextColor(actionTextColor);
            ViewBindingAdapter.setOnClick(this.actionText, clickListener, timerRunning);
        }
    }

    /**
     * There is no included binding, so only this binding's own bits count.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns rather than ORs, so any earlier bits are replaced by the reset bit.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    public AppointmentDetailsPresenter getModel() {
        return model;
    }
}
