package com.velrelor.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.RatingBarBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.velrelor.model.AppointmentDetailItem;
import com.velrelor.util.views.CircleImageView;
import com.velrelor.viewmodel.PatientRatingViewModel;
import com.velrelor.R;

/**
 * Binds one patient rating card. Dirty bit 1 means the model was replaced or its field 0 changed,
 * and bit 2 forces a full rebind. Mask 3 covers both.
 */
public class PatientRatingBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    public final CircleImageView avatar;
    private PatientRatingViewModel model;
    private final CardView mboundView0;
    private final TextView nameText;
    private final TextView locationText;
    private final TextView infoText;
    private final RatingBar ratingBar;
    private final TextView ageText;
    public final TextView tvAgeGender;
    private long dirtyFlags;

    static {
        viewsWithIds = new SparseIntArray();
        // Indices 6 and 7 must stay below the array length of 8. avatar and tvAgeGender are
        // exposed with no bound value.
        viewsWithIds.put(R.id.imgPatient, 6);
        viewsWithIds.put(R.id.tvAgeGender, 7);
    }

    public PatientRatingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        this.dirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 8, includes, viewsWithIds);
        this.avatar = (CircleImageView) bindings[6];
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.locationText = (TextView) bindings[2];
        this.locationText.setTag(null);
        this.infoText = (TextView) bindings[3];
        this.infoText.setTag(null);
        this.ratingBar = (RatingBar) bindings[4];
        this.ratingBar.setTag(null);
        this.ageText = (TextView) bindings[5];
        this.ageText.setTag(null);
        this.tvAgeGender = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeModel(PatientRatingViewModel PatientRatingViewModel, int fieldId) {
        // Only field 0 marks dirty. Other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public void setModel(PatientRatingViewModel Model) {
        updateRegistration(0, Model);
        this.model = Model;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 62) {
            setModel((PatientRatingViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((PatientRatingViewModel) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        float rating = 0.0f;
        PatientRatingViewModel Model = this.model;
        AppointmentDetailItem ModelPatientModel = null;
        String ModelPatientModelTitle = null;
        String ModelPatientModelPatientName = null;
        String ModelPatientModelNoOfRates = null;
        String ModelPatientModelAddress = null;
        String ModelPatientModelRating = null;
        String ModelPatientModelTitleName = null;
        String ModelPatientModelNoOfRatesInBrackets = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 3) != 0) {
            if (Model != null) {
                // The bar's float comes from the view model, while infoText shows the patient
                // record's rating string; the two are read separately. Without a model the bar
                // gets 0.0.
                rating = Model.getRating();
                ModelPatientModel = Model.getPatientModel();
            }
            if (ModelPatientModel != null) {
                ModelPatientModelNoOfRates = ModelPatientModel.getNoOfRates();
                ModelPatientModelPatientName = ModelPatientModel.getPatientName();
                ModelPatientModelTitle = ModelPatientModel.getTitle();
                ModelPatientModelAddress = ModelPatientModel.getAddress();
                ModelPatientModelRating = ModelPatientModel.getRating();
            }
            // Title "Mr" and name "Sam" give "Mr Sam"; a count of "12" gives "(12)". With no
            // patient record, both become "null null" and "(null)".
            String ModelPatientModelNoOfRatesOpen = "(" + ModelPatientModelNoOfRates;
            String ModelPatientModelTitleSpace = ModelPatientModelTitle + " ";
            ModelPatientModelNoOfRatesInBrackets = ModelPatientModelNoOfRatesOpen + ")";
            ModelPatientModelTitleName = ModelPatientModelTitleSpace + ModelPatientModelPatientName;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.nameText, ModelPatientModelTitleName);
            TextViewBindingAdapter.setText(this.locationText, ModelPatientModelAddress);
            TextViewBindingAdapter.setText(this.infoText, ModelPatientModelRating);
            RatingBarBindingAdapter.setRating(this.ratingBar, rating);
            // ageText receives the bracketed rating count.
            TextViewBindingAdapter.setText(this.ageText, ModelPatientModelNoOfRatesInBrackets);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean z;
            if (this.dirtyFlags != 0) {
                z = true;
            } else {
                z = false;
            }
            return z;
        }
    }

    // Marks every binding as dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    public PatientRatingViewModel getModel() {
        return this.model;
    }
}
