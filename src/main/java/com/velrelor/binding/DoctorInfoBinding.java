/*
 * Fills a doctor profile screen with text fields, a rating bar and one click listener, all taken
 * from a DoctorInfoPresenter and the profile its getModel returns. The presenter is the only
 * observed object, held at local field slot 0. A new presenter or a whole-object change from it
 * sets bit 1, and invalidateAll sets bit 2. Whenever either bit is pending, executeBindings reads
 * the profile once and writes all twelve bound views together. A change to a single property is
 * not tracked.
 */
package com.velrelor.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.RatingBarBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrelor.activity.doctorInfo.DoctorInfoModel;
import com.velrelor.activity.doctorInfo.DoctorInfoPresenter;
import com.velrelor.util.views.CircleImageView;
import com.velrelor.R;

/**
 * Fills the doctor detail screen from a DoctorInfoPresenter and the DoctorInfoModel it fills. Only
 * profileStrengthText gets a click listener.
 */
public class DoctorInfoBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the bindings array for views that carry no binding expression.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven such views fill slots 13 to 19. They keep their own tags, so no setTag(null)
        // follows for them in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top, 13);
        sViewsWithIds.put(R.id.imgBack, 14);
        sViewsWithIds.put(R.id.heading, 15);
        sViewsWithIds.put(R.id.aa, 16);
        sViewsWithIds.put(R.id.imgDoctor, 17);
        sViewsWithIds.put(R.id.imgAvailable, 18);
        sViewsWithIds.put(R.id.callNow, 19);
    }

    /**
     * Public views can be reached by callers; the private ones below are touched only inside this
     * class.
     */
    public final View separatorView;
    public final LinearLayout callNowLayout;
    public final TextView headingText;
    public final ImageView statusBadge;
    public final ImageView backButton;
    public final CircleImageView doctorImage;
    public final TextView profileStrengthText;
    public final Toolbar toolbar;
    public final TextView availableText;
    private final RelativeLayout rootLayout;
    private final TextView nameLabel;
    private final TextView degreeText;
    private final TextView specialityText;
    private final TextView experienceText;
    private final TextView addressText;
    private final TextView feesText;
    private final TextView languageText;
    private final TextView ratingLabel;
    private final RatingBar ratingBar;
    private final TextView phoneText;
    private DoctorInfoPresenter model;

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to bit 2.
     */
    private long dirtyFlags = -1;

    public DoctorInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Twenty slots: 0 to 12 come from binding tags, and 13 to 19 come from the id map above.
        Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.separatorView = (View) bindings[16];
        this.callNowLayout = (LinearLayout) bindings[19];
        this.headingText = (TextView) bindings[15];
        this.statusBadge = (ImageView) bindings[18];
        this.backButton = (ImageView) bindings[14];
        this.doctorImage = (CircleImageView) bindings[17];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameLabel = (TextView) bindings[1];
        this.nameLabel.setTag(null);
        this.degreeText = (TextView) bindings[10];
        this.degreeText.setTag(null);
        this.specialityText = (TextView) bindings[11];
        this.specialityText.setTag(null);
        this.experienceText = (TextView) bindings[12];
        this.experienceText.setTag(null);
        this.addressText = (TextView) bindings[2];
        this.addressText.setTag(null);
        this.feesText = (TextView) bindings[3];
        this.feesText.setTag(null);
        this.languageText = (TextView) bindings[4];
        this.languageText.setTag(null);
        this.ratingLabel = (TextView) bindings[6];
        this.ratingLabel.setTag(null);
        this.ratingBar = (RatingBar) bindings[7];
        this.ratingBar.setTag(null);
        this.phoneText = (TextView) bindings[8];
        this.phoneText.setTag(null);
        this.profileStrengthText = (TextView) bindings[5];
        this.profileStrengthText.setTag(null);
        // The toolbar comes from the id map, so its tag is left alone.
        this.toolbar = (Toolbar) bindings[13];
        this.availableText = (TextView) bindings[9];
        this.availableText.setTag(null);
        setRootTag(root);
        // Bit 2 makes the first pass write every bound view, even with no presenter yet.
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
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((DoctorInfoPresenter) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(DoctorInfoPresenter model, int fieldId) {
        // Only field id 0, the whole-object notification, marks the binding dirty. A change to one
        // named property returns false and shows only after a whole-object change, a new presenter
        // or invalidateAll.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public void setModel(DoctorInfoPresenter model) {
        // Moves the slot-0 listener from any earlier presenter to this one; a null presenter just
        // unregisters.
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Reports the change under id 62, the same id setVariable accepts.
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id is refused with false.
        if (variableId == 62) {
            setModel((DoctorInfoPresenter) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing under the lock lets a change that arrives mid-pass set new bits and
        // get its own pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        float rating = 0.0F;
        DoctorInfoPresenter model = this.model;
        String nameText = null;
        String speciality;
        View.OnClickListener modelOnClick;
        String languages;
        String availability;
        String fees;
        String ratingText;
        String phone;
        String degree;
        String experience;
        String fullAddress;
        // Both bits share mask 3, so any pending change recomputes every value.
        if ((dirtyFlags & 3) != 0) {
            String addressHeading;
            DoctorInfoModel details;
            if (model != null) {
                // The heading is loaded from string resources through the address view, and only
                // while a presenter is set.
                addressHeading = this.addressText.getResources().getString(R.string.home_address_heading);
                // The profile holds no languages or fees: those two views stay empty.
                languages = null;
                // details is the profile the texts are read from; the presenter's own listener
                // goes only to profileStrengthText.
                details = model.getModel();
                modelOnClick = model.onClick();
            } else {
                addressHeading = null;
                modelOnClick = null;
                languages = null;
                details = null;
            }
            // The heading sits on its own line above the address.
            String addressHeadingLine = addressHeading + "\n";
            String address;
            String name;
            // Without details, every text stays null and the rating falls back to 0.
            if (details != null) {
                name = details.getName();
                fees = null;
                ratingText = details.getNoOfUserRating();
                phone = details.getMobNumber();
                degree = details.getDegree();
                experience = details.getExperience();
                availability = details.getStatus();
                // The rating bar takes getRatingFloat, while ratingLabel shows the separate string
                // from getNoOfUserRating.
                rating = details.getRatingFloat();
                nameText = details.getTitle();
                address = details.getAddress();
                speciality = details.getSpeciality();
            } else {
                address = null;
                name = null;
                fees = null;
                ratingText = null;
                phone = null;
                degree = null;
                experience = null;
                availability = null;
                speciality = null;
                rating = 0.0F;
            }
            // Title and name are joined with a space.
            String titlePrefix = nameText + " ";
            // For a heading H and an address A, addressText gets H, a line break, then A.
            fullAddress = addressHeadingLine + address;
            // Reuses nameText: the title read earlier becomes the prefix, so title T and name N
            // yield "T N".
            nameText = titlePrefix + name;
        } else {
            // No bits are set here, and the write block below checks the same mask, so these
            // values are never written.
            speciality = null;
            modelOnClick = null;
            languages = null;
            availability = null;
            fees = null;
            ratingText = null;
            phone = null;
            degree = null;
            experience = null;
            fullAddress = null;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.nameLabel, nameText);
            TextViewBindingAdapter.setText(this.degreeText, degree);
            TextViewBindingAdapter.setText(this.specialityText, speciality);
            TextViewBindingAdapter.setText(this.experienceText, experience);
            TextViewBindingAdapter.setText(this.addressText, fullAddress);
            TextViewBindingAdapter.setText(this.feesText, fees);
            TextViewBindingAdapter.setText(this.languageText, languages);
            TextViewBindingAdapter.setText(this.ratingLabel, ratingText);
            // A missing profile sets the bar to 0.
            RatingBarBindingAdapter.setRating(this.ratingBar, rating);
            TextViewBindingAdapter.setText(this.phoneText, phone);
            // The listener is set even when it is null, which removes any listener an earlier
            // presenter left.
            this.profileStrengthText.setOnClickListener(modelOnClick);
            TextViewBindingAdapter.setText(this.availableText, availability);
        }
    }

    public DoctorInfoPresenter getModel() {
        return this.model;
    }
}
