/*
 * Binds a patient rating card: the name with its title, the address, the rating text, the rating
 * bar and a bracketed count of ratings, all read through a PatientRatingViewModel. Replacing the
 * model or a field 0 change on it sets bit 1, and invalidateAll sets bit 2. executeBindings
 * refreshes every bound view whenever either bit is set. getModel returns the last model passed to
 * setModel.
 */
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

public class PatientRatingBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final CircleImageView avatar;
    private PatientRatingViewModel model;
    private final CardView mboundView0;
    private final TextView nameText;
    private final TextView locationText;
    private final TextView ratingText;
    private final RatingBar ratingBar;
    private final TextView rateCountText;
    public final TextView tvAgeGender;
    private long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // Indices 6 and 7 must stay below the array length of 8. avatar and tvAgeGender are
        // exposed with no bound value.
        sViewsWithIds.put(R.id.imgPatient, 6);
        sViewsWithIds.put(R.id.tvAgeGender, 7);
    }

    public PatientRatingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        this.dirtyFlags = -1;
        // Eight slots: 0 to 5 are bound views whose tags are cleared below, and 6 and 7 are the
        // id-mapped views, left as found.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.avatar = (CircleImageView) bindings[6];
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.locationText = (TextView) bindings[2];
        this.locationText.setTag(null);
        this.ratingText = (TextView) bindings[3];
        this.ratingText.setTag(null);
        this.ratingBar = (RatingBar) bindings[4];
        this.ratingBar.setTag(null);
        this.rateCountText = (TextView) bindings[5];
        this.rateCountText.setTag(null);
        this.tvAgeGender = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Any field id other than 0 returns false without setting a bit, so a change to another single
     * property of the model does not refresh the card.
     */
    private boolean onChangeModel(PatientRatingViewModel PatientRatingViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Order matters: registration first so later model changes reach onFieldChange, then bit 1 and
     * a scheduled rebind.
     */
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
        PatientRatingViewModel model = this.model;
        AppointmentDetailItem modelPatientModel = null;
        String modelPatientModelTitle = null;
        String modelPatientModelPatientName = null;
        String modelPatientModelNoOfRates = null;
        String modelPatientModelAddress = null;
        String modelPatientModelRating = null;
        String modelPatientModelTitleName = null;
        String modelPatientModelNoOfRatesInBrackets = null;
        // Snapshot and reset under the lock, so a change raised during this pass sets bits for the
        // next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 3) != 0) {
            if (model != null) {
                // The bar's float comes from the view model, while ratingText shows the patient
                // record's rating string; the two are read separately. Without a model the bar
                // gets 0.0.
                rating = model.getRating();
                modelPatientModel = model.getPatientModel();
            }
            if (modelPatientModel != null) {
                modelPatientModelNoOfRates = modelPatientModel.getNoOfRates();
                modelPatientModelPatientName = modelPatientModel.getPatientName();
                modelPatientModelTitle = modelPatientModel.getTitle();
                modelPatientModelAddress = modelPatientModel.getAddress();
                modelPatientModelRating = modelPatientModel.getRating();
            }
            // Concatenation turns a null part into the text "null": a count of "12" shows as
            // "(12)", and a missing patient record shows as "(null)".
            String modelPatientModelNoOfRatesOpen = "(" + modelPatientModelNoOfRates;
            // Title "Dr" and name "Ann" give "Dr Ann"; a null title with that name gives "null
            // Ann".
            String modelPatientModelTitleSpace = modelPatientModelTitle + " ";
            modelPatientModelNoOfRatesInBrackets = modelPatientModelNoOfRatesOpen + ")";
            modelPatientModelTitleName = modelPatientModelTitleSpace + modelPatientModelPatientName;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.nameText, modelPatientModelTitleName);
            TextViewBindingAdapter.setText(this.locationText, modelPatientModelAddress);
            TextViewBindingAdapter.setText(this.ratingText, modelPatientModelRating);
            RatingBarBindingAdapter.setRating(this.ratingBar, rating);
            TextViewBindingAdapter.setText(this.rateCountText, modelPatientModelNoOfRatesInBrackets);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean pending;
            if (this.dirtyFlags != 0) {
                pending = true;
            } else {
                pending = false;
            }
            return pending;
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
