/*
 * Connects a form with one input, a status line, a submit button and a close icon to the
 * OtpRequestHandler read from the model field. Bit 1 marks a whole-object change, bit 2 a change
 * reported under field id 33, and bit 4 a full rebind from invalidateAll. executeBindings rewires
 * the listeners and the watcher when bit 1 or bit 4 is pending, and rewrites the status line for
 * any of the three bits.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrelor.dialog.OtpRequestHandler;

/**
 * Binds an OtpRequestHandler to a search bar. Submit and close share one click listener, the input
 * gets the model's text watcher, and statusMessageText shows the status message.
 */
public class SearchBarBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final Button submitButton;
    public final ImageView closeImage;
    public final EditText inputField;
    private final RelativeLayout rootLayout;
    private final TextView statusMessageText;
    private OtpRequestHandler model;

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to bit 4.
     */
    private long dirtyFlags = -1;

    public SearchBarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Five slots, 0 to 4, all found by binding tag, with the root in slot 0.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.submitButton = (Button) bindings[3];
        this.submitButton.setTag(null);
        this.closeImage = (ImageView) bindings[4];
        this.closeImage.setTag(null);
        this.inputField = (EditText) bindings[1];
        this.inputField.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusMessageText = (TextView) bindings[2];
        this.statusMessageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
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
            // 4 lies inside both masks used below, 5 and 7, so a full rebind refreshes every view.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((OtpRequestHandler) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(OtpRequestHandler model, int fieldId) {
        // Field id 0, the whole-object notification, sets bit 1, which meets both masks.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 33) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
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

        OtpRequestHandler model = this.model;
        View.OnClickListener modelOnClick = null;
        String modelStatusMessage = null;
        // 0 is View.VISIBLE, the default unless the message is an exact empty string.
        int statusMessageTextVisibility = 0;
        TextWatcher modelTextWatcher;
        if ((dirtyFlags & 7) != 0) {
            // Mask 5 is bits 1 and 4, so a change under field id 33 alone skips these reads.
            if ((dirtyFlags & 5) != 0 && model != null) {
                modelTextWatcher = model.getTextWatcher();
                modelOnClick = model.onClick();
            } else {
                modelTextWatcher = null;
                modelOnClick = null;
            }
            // The message is read for any of the three bits, since mask 7 decides its write.
            if (model != null) {
                modelStatusMessage = model.getStatusMessage();
            }
            boolean statusMessageIsNullEmpty = false;
            if (modelStatusMessage != null) {
                statusMessageIsNullEmpty = modelStatusMessage.equals("");
            }
            if ((dirtyFlags & 7) != 0) {
                dirtyFlags |= statusMessageIsNullEmpty ? 16 : 8;
            }
            // Only an exact empty string hides the message, and INVISIBLE keeps its space. A null
            // message leaves it VISIBLE.
            if (statusMessageIsNullEmpty) {
                statusMessageTextVisibility = View.INVISIBLE;
            }
        } else {
            // Nothing is written in this case, because both write blocks need a bit from mask 7.
            modelStatusMessage = null;
            modelTextWatcher = null;
        }
        if ((dirtyFlags & 5) != 0) {
            this.submitButton.setOnClickListener(modelOnClick);
            this.closeImage.setOnClickListener(modelOnClick);
            TextWatcherAdapter.setTextWatcher(this.inputField, modelTextWatcher);
        }
        if ((dirtyFlags & 7) != 0) {
            TextViewBindingAdapter.setText(this.statusMessageText, modelStatusMessage);
            this.statusMessageText.setVisibility(statusMessageTextVisibility);
        }
    }
}
