/*
 * A data-binding class for a reason dialog whose model is an AppointmentDetailsPresenter. setModel
 * registers the presenter at slot 0, so its change events reach onAppointmentModelChanged, which
 * turns field ids into dirty bits. executeBindings then writes the selected reason into the text.
 * On a full or model-level change it also puts one click listener on the submit button, the close
 * image and the reason text.
 */
package com.velrelor.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrelor.activity.appointmentDetails.AppointmentDetailsPresenter;

public class ReasonDialogBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final Button submitButton;
    public final ImageView closeImage;
    public final TextView reasonText;
    private AppointmentDetailsPresenter appointmentModel;
    /**
     * Stays -1 until invalidateAll in the constructor sets 4.
     */
    private long dirtyFlags = -1;
    private final RelativeLayout rootLayout;

    /**
     * Binds the details screen. A change to field 46 refreshes only the title text, while a model
     * change also rewires the click listeners.
     */
    public ReasonDialogBinding(DataBindingComponent bindingComponent, View root) {
        // 1 is the number of observable slots, and slot 0 holds the model.
        super(bindingComponent, root, 1);
        // Four tagged views: the root at 0, the reason at 1, the submit button at 2 and the close image at 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.submitButton = (Button) bindings[2];
        this.submitButton.setTag(null);
        this.closeImage = (ImageView) bindings[3];
        this.closeImage.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.reasonText = (TextView) bindings[1];
        // The tags that mapBindings used are cleared, so the views no longer carry binding
        // markers.
        this.reasonText.setTag(null);
        setRootTag(root);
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is "all", bit 1 is the model and bit 2 is field 46. Mask 7 covers all three,
            // and mask 5 excludes field 46.
            this.dirtyFlags = 4;
        }
        // requestRebind schedules executeBindings instead of running it at once.
        requestRebind();
    }

    private boolean onAppointmentModelChanged(AppointmentDetailsPresenter AppointmentDetailsPresenter, int fieldId) {
        // Field id 0 sets bit 1 and field id 46 sets bit 2. Any other id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId != 46) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
    }

    public void setModel(AppointmentDetailsPresenter appointmentModel) {
        // Moves the change registration from any previous model to this one, so a replaced
        // presenter no longer causes rebinds.
        updateRegistration(0, appointmentModel);
        this.appointmentModel = appointmentModel;
        synchronized (this) {
            // Bit 1 makes the next pass read both the reason and the listener again. Example:
            // right after construction 4 | 1 = 5, and 5 & 5 != 0, so the listeners are set.
            this.dirtyFlags |= 1;
        }
        // Tells observers of this binding that variable 62, the model, changed.
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 62 is the model. Any other id returns false, which tells the caller the variable
        // is not part of this layout.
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
                // Slot 0 is the model; any other slot reports no change.
                return onAppointmentModelChanged((AppointmentDetailsPresenter) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String selectedReason = null;
        View.OnClickListener clickListener = null;
        synchronized (this) {
            // Copy and clear under the lock, so changes made during binding trigger another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AppointmentDetailsPresenter appointmentModel = this.appointmentModel;
        // Example for a field 46 change alone: flags are 2, and 2 & 7 != 0, so the reason is read
        // again; 2 & 5 = 0, so the listeners stay as they were.
        if ((dirtyFlags & 7) != 0) {
            if (appointmentModel != null) {
                selectedReason = appointmentModel.getSelectedReason();
            }
            // Listeners are re-read only for "all" or a whole-model change, not for field 46
            // alone.
            if ((dirtyFlags & 5) != 0 && appointmentModel != null) {
                // The same listener goes on three views, so it must tell them apart by the view it
                // receives.
                clickListener = appointmentModel.onClick();
            }
        }
        if ((dirtyFlags & 5) != 0) {
            this.submitButton.setOnClickListener(clickListener);
            this.closeImage.setOnClickListener(clickListener);
            // The reason text also gets the shared click listener, so it acts as a clickable view.
            this.reasonText.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 7) != 0) {
            // A null model writes a null reason.
            TextViewBindingAdapter.setText(this.reasonText, selectedReason);
        }
    }

    public AppointmentDetailsPresenter getModel() {
        // Returns whatever setModel last stored, or null before the first call.
        return this.appointmentModel;
    }
}
