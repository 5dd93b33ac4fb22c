/*
 * Binds an appointment-rating screen to an AppointmentDetailsPresenter model. The constructor
 * collects seven views from the inflated tree, and setModel stores the model and marks it dirty.
 * executeBindings then copies the model's click listener and a title-plus-patient-name text into
 * the views. Pending work lives in one dirtyFlags bit set guarded by the binding's own lock: bit
 * 0x1 marks a model change and bit 0x2 a full invalidation. Either bit makes the next pass rewrite
 * both listeners and the name text.
 */
package com.velrelor.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.AppCompatButton;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrelor.activity.appointmentDetails.AppointmentDetailsPresenter;
import com.velrelor.model.AppointmentDetailItem;
import com.velrelor.util.views.CircleImageView;
import com.velrelor.R;

public class AppointmentRateBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the bindings array so views without a binding tag can still be
     * found; these three fill slots 4, 5 and 6 and are exposed but never written to.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final AppCompatButton submitButton;
    public final EditText etDescribe;
    public final ImageView closeImage;
    public final CircleImageView imgPatient;
    public final RatingBar ratingBar;
    private AppointmentDetailsPresenter appointmentModel;
    /**
     * The constructor's invalidateAll call replaces this starting value with 0x2 before any pass
     * runs.
     */
    private long dirtyFlags = -1;
    private final RelativeLayout rootLayout;
    private final TextView patientNameText;

    static {
        sViewsWithIds.put(R.id.imagePatientrate, 4);
        sViewsWithIds.put(R.id.you_rated, 5);
        sViewsWithIds.put(R.id.etDescribe, 6);
    }

    public AppointmentRateBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Fills a seven-slot array from the view tree; each cast below relies on the layout
        // placing the matching view type in that slot.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.submitButton = (AppCompatButton) bindings[2];
        this.submitButton.setTag(null);
        this.closeImage = (ImageView) bindings[3];
        this.closeImage.setTag(null);
        this.etDescribe = (EditText) bindings[6];
        this.imgPatient = (CircleImageView) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.patientNameText = (TextView) bindings[1];
        this.patientNameText.setTag(null);
        this.ratingBar = (RatingBar) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * Only field id 0 from the model sets bit 0x1 and returns true to ask for a rebind; any other
     * field id leaves the views as they are.
     */
    private boolean onAppointmentModelChanged(AppointmentDetailsPresenter AppointmentDetailsPresenter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public void setModel(AppointmentDetailsPresenter appointmentModel) {
        // Moves the change listener at local slot 0 to the new model, which is the slot
        // onFieldChange dispatches on.
        updateRegistration(0, appointmentModel);
        this.appointmentModel = appointmentModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 62 is the only variable accepted; other ids return false, and a value of another type
        // makes the cast throw ClassCastException.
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
                return onAppointmentModelChanged((AppointmentDetailsPresenter) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String title = null;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a change arriving while views are
            // written sets fresh bits and gets its own pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String rateTitle = null;
        View.OnClickListener clickListener = null;
        AppointmentDetailsPresenter appointmentModel = this.appointmentModel;
        // Mask 3 covers the model bit and the invalidate bit; after setModel the flags are 0x1,
        // 0x1 & 3 is nonzero, and everything below is recomputed.
        if ((dirtyFlags & 3) != 0) {
            String patientName = null;
            AppointmentDetailItem appointmentDetail = null;
            // With a null model the listener stays null, which clears the click handlers on both
            // views.
            if (appointmentModel != null) {
                appointmentDetail = appointmentModel.getAppointmentDetail();
                clickListener = appointmentModel.onClick();
            }
            if (appointmentDetail != null) {
                title = appointmentDetail.getTitle();
                patientName = appointmentDetail.getPatientName();
            }
            String titleSpace = title + " ";
            rateTitle = titleSpace + patientName;
        }
        if ((dirtyFlags & 3) != 0) {
            // The submit button and the close image share one listener.
            this.submitButton.setOnClickListener(clickListener);
            this.closeImage.setOnClickListener(clickListener);
            TextViewBindingAdapter.setText(this.patientNameText, rateTitle);
        }
    }

    public AppointmentDetailsPresenter getModel() {
        return this.appointmentModel;
    }
}
