/*
 * A data-binding class for the edit form. The constructor maps four tagged views and schedules a
 * first pass, and changes on the registered model set dirty bits. executeBindings copies and
 * clears those bits, then puts the click listener and text watcher read from profileModel onto the
 * button, the avatar and the input.
 */
package com.velrelor.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velrelor.activity.editProfile.EditProfilePresenter;

/**
 * Wires one click listener and one text watcher from the model into the edit form. Nothing else is
 * bound.
 */
public class ExperienceInputBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final Button actionButton;
    public final ImageView avatarImage;
    public final EditText inputField;
    private EditProfilePresenter profileModel;
    /**
     * Bit 1 marks a model change and bit 2 a full rebind. The value stays -1 until the
     * constructor's invalidateAll runs.
     */
    private long dirtyFlags = -1;
    private final RelativeLayout rootLayout;

    public ExperienceInputBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable slots this binding can register, and slot 0 is the
        // model.
        super(bindingComponent, root, 1);
        // Four tagged views: the root at 0, the input at 1, the button at 2 and the avatar at 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.actionButton = (Button) bindings[2];
        // Clearing the tag that mapBindings used to find each view gives that tag back to the app.
        this.actionButton.setTag(null);
        this.avatarImage = (ImageView) bindings[3];
        this.avatarImage.setTag(null);
        this.inputField = (EditText) bindings[1];
        this.inputField.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag links the root view to this binding so the binding can later be found from
        // the view.
        setRootTag(root);
        // Marks a full rebind so the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The starting value of -1 also counts as pending.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /** No setter: the model is never set, so no variable is accepted. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        // requestRebind schedules executeBindings for the next frame rather than running it now.
        requestRebind();
    }

    private boolean onProfileModelChanged(EditProfilePresenter EditProfilePresenter, int fieldId) {
        // Only field id 0 marks the model dirty.
        if (fieldId == 0) {
            synchronized (this) {
                // OR keeps any full-rebind bit that is already pending.
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local slot 0 is the model's registration, and no other slot exists here.
        switch (localFieldId) {
            case 0:
                return onProfileModelChanged((EditProfilePresenter) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        TextWatcher textWatcher = null;
        View.OnClickListener clickListener = null;
        synchronized (this) {
            // Copy and clear under the lock, so a concurrent change triggers a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Mask 3 below covers both bits. Example: the first pass sees 2, and 2 & 3 = 2, so the
        // views are written; profileModel is null, so the listener and watcher passed on are both
        // null.
        EditProfilePresenter profileModel = this.profileModel;
        // A null model leaves both values null, so the button and the avatar end up with no click
        // listener.
        if ((dirtyFlags & 3) != 0 && profileModel != null) {
            textWatcher = profileModel.getTextWatcher();
            clickListener = profileModel.onClick();
        }
        if ((dirtyFlags & 3) != 0) {
            // The button and the avatar share one listener, which must tell them apart by the view
            // it receives.
            this.actionButton.setOnClickListener(clickListener);
            this.avatarImage.setOnClickListener(clickListener);
            TextWatcherAdapter.setTextWatcher(this.inputField, textWatcher);
        }
    }
}
