/*
 * Binds a sign-up form's views to a SignUpStepTwoViewModel through Android data binding. The
 * constructor pulls 40 views out of the inflated layout into fields. setViewModel or setVariable
 * then registers the model as observed field 0. Each property change the model reports reaches
 * onFieldChange, which sets one bit in mDirtyFlags and lets the base class schedule a rebind.
 * executeBindings later takes and clears those bits under the object's lock, reads only the model
 * values the set bits need, and pushes text, visibility and listeners onto the matching views. Bit
 * 0x1 (new model or whole-model change) and bit 0x800000 (invalidateAll) are part of every mask,
 * so either one refreshes every view.
 */
package com.velrelor.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import com.velrelor.activity.signUp.stepTwo.SignUpStepTwoViewModel;
import com.velrelor.R;

/**
 * Public fields expose the inputs, buttons and labels a screen reaches directly. The error texts,
 * error box and containers stay private because only this class touches them.
 */
public class SignUpStepTwoBinding extends ViewDataBinding {

    /**
     * Null because the layout has no included sub-layouts with bindings, so mapBindings creates no
     * child bindings and hasPendingBindings has only this object's flags to consult.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids that carry no binding expression to fixed slots in the bindings array.
     * mapBindings finds these five views by id, while slots 0 to 34 hold the views the layout
     * marked for binding.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 35 to 39 follow the 35 marked views in slots 0 to 34, which is why the constructor
        // asks mapBindings for 40 slots.
        sViewsWithIds.put(R.id.header, 35);
        sViewsWithIds.put(R.id.spinnerCountry, 36);
        sViewsWithIds.put(R.id.mAutoCompleteState, 37);
        sViewsWithIds.put(R.id.mAutoCompleteTextView, 38);
        sViewsWithIds.put(R.id.view, 39);
    }

    // views
    public final android.widget.EditText etAward;
    public final android.widget.EditText etAbout;
    public final android.widget.EditText etBankAccountNumber;
    public final android.widget.EditText etExperience;
    public final android.widget.EditText etIFSCcode;
    public final android.widget.EditText etLicenceNumber;
    public final android.widget.Button finishButton;
    public final android.view.View headerView;
    public final android.widget.AutoCompleteTextView mAutoCompleteState;
    public final android.widget.AutoCompleteTextView mAutoCompleteTextView;
    // variables
    private SignUpStepTwoViewModel mViewModel;

    /**
     * One bit per pending change: 0x1 for the model itself, 0x2 through 0x400000 for single model
     * properties, and 0x800000 for invalidateAll. The all-ones start value never reaches
     * executeBindings, because the constructor's invalidateAll overwrites it with 0x800000.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * The private views below are held so the constructor can clear their tags and, for the error
     * views and errorBox, so executeBindings can set their text and visibility.
     */
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.LinearLayout containerLayout;
    private final android.widget.TextView awardError;
    private final android.widget.TextView specialityError;
    private final android.widget.TextView countryError;
    private final android.widget.TextView stateError;
    private final android.widget.TextView cityError;
    private final android.widget.TextView locationError;
    private final android.widget.TextView licenseError;
    private final android.widget.TextView bankError;
    private final android.widget.TextView ifscError;
    private final android.widget.TextView certificateError;
    private final android.widget.TextView registrationError;
    private final android.widget.TextView genderError;
    private final android.widget.LinearLayout errorBox;
    private final android.widget.TextView experienceError;
    private final android.widget.TextView degreeError;
    private final android.widget.TextView aboutError;
    /**
     * Buttons and labels from here on are public again, and all but countrySpinner and
     * footerLayout get the model's click listener. No binding touches those two.
     */
    public final android.widget.Button nextButton;
    public final android.widget.Button skipButton;
    public final android.widget.Button secondSkipButton;
    public final android.widget.Spinner countrySpinner;
    public final android.widget.TextView countryLabel;
    public final android.widget.TextView tvDegreess;
    public final android.widget.TextView tvGender;
    public final android.widget.TextView tvLocation;
    public final android.widget.TextView tvSpecialityClick;
    public final android.widget.TextView tvpost;
    public final android.widget.TextView tvsuperSpeciality;
    public final android.widget.LinearLayout footerLayout;

    /**
     * Passing 1 to the superclass reserves a single observed-field slot, slot 0, which
     * setViewModel fills through updateRegistration.
     */
    public SignUpStepTwoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // mapBindings walks the view tree once and fills a 40-slot array. Each cast below assumes
        // the layout puts that view type in that slot, otherwise a ClassCastException ends
        // construction.
        final Object[] bindings = mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds);
        // Clearing the tag right after lookup removes the binding marker from each marked view.
        // The id-mapped views in slots 35 to 39 are not marked, so their tags are left alone.
        this.etAward = (android.widget.EditText) bindings[26];
        this.etAward.setTag(null);
        this.etAbout = (android.widget.EditText) bindings[28];
        this.etAbout.setTag(null);
        this.etBankAccountNumber = (android.widget.EditText) bindings[22];
        this.etBankAccountNumber.setTag(null);
        this.etExperience = (android.widget.EditText) bindings[4];
        this.etExperience.setTag(null);
        this.etIFSCcode = (android.widget.EditText) bindings[24];
        this.etIFSCcode.setTag(null);
        this.etLicenceNumber = (android.widget.EditText) bindings[20];
        this.etLicenceNumber.setTag(null);
        this.finishButton = (android.widget.Button) bindings[34];
        this.finishButton.setTag(null);
        // headerView, the two auto-complete fields, countrySpinner and footerLayout come from the
        // id-mapped slots and receive no setTag call.
        this.headerView = (android.view.View) bindings[35];
        this.mAutoCompleteState = (android.widget.AutoCompleteTextView) bindings[37];
        this.mAutoCompleteTextView = (android.widget.AutoCompleteTextView) bindings[38];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.containerLayout = (android.widget.LinearLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.awardError = (android.widget.TextView) bindings[11];
        this.awardError.setTag(null);
        this.specialityError = (android.widget.TextView) bindings[13];
        this.specialityError.setTag(null);
        this.countryError = (android.widget.TextView) bindings[15];
        this.countryError.setTag(null);
        this.stateError = (android.widget.TextView) bindings[16];
        this.stateError.setTag(null);
        this.cityError = (android.widget.TextView) bindings[17];
        this.cityError.setTag(null);
        this.locationError = (android.widget.TextView) bindings[19];
        this.locationError.setTag(null);
        this.licenseError = (android.widget.TextView) bindings[21];
        this.licenseError.setTag(null);
        this.bankError = (android.widget.TextView) bindings[23];
        this.bankError.setTag(null);
        this.ifscError = (android.widget.TextView) bindings[25];
        this.ifscError.setTag(null);
        this.certificateError = (android.widget.TextView) bindings[27];
        this.certificateError.setTag(null);
        this.registrationError = (android.widget.TextView) bindings[29];
        this.registrationError.setTag(null);
        this.genderError = (android.widget.TextView) bindings[3];
        this.genderError.setTag(null);
        this.errorBox = (android.widget.LinearLayout) bindings[32];
        this.errorBox.setTag(null);
        this.experienceError = (android.widget.TextView) bindings[5];
        this.experienceError.setTag(null);
        this.degreeError = (android.widget.TextView) bindings[7];
        this.degreeError.setTag(null);
        this.aboutError = (android.widget.TextView) bindings[9];
        this.aboutError.setTag(null);
        this.nextButton = (android.widget.Button) bindings[31];
        this.nextButton.setTag(null);
        this.skipButton = (android.widget.Button) bindings[30];
        this.skipButton.setTag(null);
        this.secondSkipButton = (android.widget.Button) bindings[33];
        this.secondSkipButton.setTag(null);
        this.countrySpinner = (android.widget.Spinner) bindings[36];
        this.countryLabel = (android.widget.TextView) bindings[14];
        this.countryLabel.setTag(null);
        this.tvDegreess = (android.widget.TextView) bindings[6];
        this.tvDegreess.setTag(null);
        this.tvGender = (android.widget.TextView) bindings[2];
        this.tvGender.setTag(null);
        this.tvLocation = (android.widget.TextView) bindings[18];
        this.tvLocation.setTag(null);
        this.tvSpecialityClick = (android.widget.TextView) bindings[12];
        this.tvSpecialityClick.setTag(null);
        this.tvpost = (android.widget.TextView) bindings[8];
        this.tvpost.setTag(null);
        this.tvsuperSpeciality = (android.widget.TextView) bindings[10];
        this.tvsuperSpeciality.setTag(null);
        this.footerLayout = (android.widget.LinearLayout) bindings[39];
        // setRootTag links the root view to this binding so a later lookup from that view returns
        // this object.
        setRootTag(root);
        // The first full refresh is scheduled before any model exists. With a null model every
        // text is null, every error view is VISIBLE because null is not empty, and errorBox is
        // GONE because submitted reads as false.
        invalidateAll();
    }

    /**
     * This value is used for data binding.
     */
    public void setViewModel(SignUpStepTwoViewModel viewModel) {
        // Registering makes this binding observe the new model as field 0 in place of the previous
        // one, so property changes from the new model arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 is in every mask of executeBindings, so a new model, even a null one,
            // refreshes all texts, visibilities and listeners.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable id 62 changed. setVariable accepts the
        // same id.
        notifyPropertyChanged(62);
        // The rebind is scheduled rather than run here, so several changes in quick succession can
        // share one executeBindings pass.
        super.requestRebind();
    }

    public SignUpStepTwoViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 62 belongs to this layout. Any other id returns false so the caller can tell the
        // variable was not taken, and a value of the wrong type fails at the cast.
        if (variableId == 62) {
            setViewModel((SignUpStepTwoViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, matching the count of 1 passed to the superclass. Any
        // other slot returns false, and false means the base class schedules no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((SignUpStepTwoViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Turns one model property id into one dirty bit, and returning true makes the base class
     * request a rebind. Id 0 marks a whole-object change and maps to 0x1, which reruns every
     * block. For example, id 57 sets 0x800, and only the 0x800801 masks include that bit, so just
     * the country label text is recomputed.
     */
    private boolean onChangeViewModel(SignUpStepTwoViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 19) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 17) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 14) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 13) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 34) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 35) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 51) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 50) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 42) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 41) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 57) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 45) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == 48) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        } else if (fieldId == 44) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        } else if (fieldId == 47) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        } else if (fieldId == 23) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        } else if (fieldId == 22) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        } else if (fieldId == 9) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        } else if (fieldId == 21) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        } else if (fieldId == 1) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        } else if (fieldId == 6) {
            synchronized (this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        } else if (fieldId == 43) {
            synchronized (this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        // Any other property id is ignored: no bit is set and no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing mDirtyFlags under the lock means a change arriving while views are
        // being updated sets a fresh bit and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local so every block below works against the same object
        // even if setViewModel runs during this pass.
        com.velrelor.activity.signUp.stepTwo.SignUpStepTwoViewModel viewModel = mViewModel;
        // Every value starts as null, false or 0, so a block whose bits are not set, or a null
        // model, leaves it at that default. Note that 0 equals View.VISIBLE.
        java.lang.String countryText = null;
        android.text.TextWatcher viewModelFieldWatcher = null;
        android.text.TextWatcher viewModelExperienceWatcher = null;
        android.view.View.OnClickListener viewModelClickListener = null;
        android.view.View.OnFocusChangeListener viewModelFocusChangeListener = null;
        java.lang.String viewModelGender = null;
        java.lang.String viewModelAwardError = null;
        java.lang.String viewModelSpecialityError = null;
        java.lang.String viewModelCountryError = null;
        java.lang.String viewModelStateError = null;
        java.lang.String viewModelCityError = null;
        java.lang.String viewModelLocationError = null;
        java.lang.String viewModelLicenseError = null;
        java.lang.String viewModelBankError = null;
        java.lang.String viewModelIfscError = null;
        java.lang.String viewModelCertificateError = null;
        java.lang.String viewModelRegistrationError = null;
        java.lang.String viewModelGenderError = null;
        java.lang.String viewModelExperienceError = null;
        java.lang.String viewModelDegreeError = null;
        java.lang.String viewModelAboutError = null;
        java.lang.String viewModelCountry = null;
        java.lang.String viewModelDegreeSummary = null;
        java.lang.String viewModelPlaceName = null;
        java.lang.String viewModelSpecialitySummary = null;
        java.lang.String viewModelPostSummary = null;
        java.lang.String viewModelSuperSpecialitySummary = null;
        boolean viewModelCountryIsEmpty = false;
        int viewModelAwardErrorVisible = 0;
        int viewModelSpecialityErrorVisible = 0;
        int viewModelCountryErrorVisible = 0;
        int viewModelStateErrorVisible = 0;
        int viewModelCityErrorVisible = 0;
        int viewModelLocationErrorVisible = 0;
        int viewModelLicenseErrorVisible = 0;
        int viewModelBankErrorVisible = 0;
        int viewModelIfscErrorVisible = 0;
        int viewModelCertificateErrorVisible = 0;
        int viewModelRegistrationErrorVisible = 0;
        int viewModelGenderErrorVisible = 0;
        int viewModelErrorBoxVisible = 0;
        int viewModelExperienceErrorVisible = 0;
        int viewModelDegreeErrorVisible = 0;
        int viewModelAboutErrorVisible = 0;

        // the upper bits of dirtyFlags record which branch of each isEmpty() check was taken
        if ((dirtyFlags & 0xffffffL) != 0) {

            // Each property block runs when its own bit, the model bit 0x1 or the invalidate bit
            // 0x800000 is set. The same mask gates the view update after the batch, so a value is
            // read only when it will be applied.
            if ((dirtyFlags & 0x800401L) != 0) {
                // read viewModel.specialityError
                viewModelSpecialityError = (viewModel != null) ? viewModel.getSpecialityError() : null;
                // A null error counts as not empty, so the view stays VISIBLE with null text.
                // Only an empty string gives 4 (INVISIBLE), which hides the view but keeps its
                // layout space.
                boolean viewModelSpecialityErrorIsEmpty = (viewModelSpecialityError != null) ? viewModelSpecialityError.isEmpty() : false;
                // The bits ORed in here lie above 0xffffff. No later mask tests them, and they go
                // only into the local copy, never back into mDirtyFlags.
                dirtyFlags |= viewModelSpecialityErrorIsEmpty ? 2147483648L : 1073741824L;
                viewModelSpecialityErrorVisible = viewModelSpecialityErrorIsEmpty ? View.INVISIBLE : View.VISIBLE;
            }
            // Listeners and gender are read only for a whole-model change or invalidateAll,
            // because no single property bit is in 0x800001. With a null model they stay null, and
            // the view setters below receive null.
            if ((dirtyFlags & 0x800001L) != 0 && viewModel != null) {
                // read viewModel listeners and gender
                viewModelFocusChangeListener = viewModel.getFocusChangeListener();
                viewModelExperienceWatcher = viewModel.getExperienceWatcher();
                viewModelFieldWatcher = viewModel.getFieldWatcher();
                // The single listener returned here is set on every button and clickable label
                // below. Its onClick receives the clicked View, which is what tells the sources
                // apart.
                viewModelClickListener = viewModel.onClick();
                viewModelGender = viewModel.getGender();
            }
            if ((dirtyFlags & 0x880001L) != 0) {
                // read viewModel.ifscError
                viewModelIfscError = (viewModel != null) ? viewModel.getIfscError() : null;
                // Example: an IFSC error of "" gives true, so the larger flag is ORed in and the
                // view becomes INVISIBLE. Any non-empty message, or null, leaves it VISIBLE.
                boolean viewModelIfscErrorIsEmpty = (viewModelIfscError != null) ? viewModelIfscError.isEmpty() : false;
                dirtyFlags |= viewModelIfscErrorIsEmpty ? 134217728L : 67108864L;
                viewModelIfscErrorVisible = viewModelIfscErrorIsEmpty ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x800041L) != 0) {
                // read viewModel.aboutError
                viewModelAboutError = (viewModel != null) ? viewModel.getAboutError() : null;
                boolean viewModelAboutErrorIsEmpty = (viewModelAboutError != null) ? viewModelAboutError.isEmpty() : false;
                dirtyFlags |= viewModelAboutErrorIsEmpty ? 33554432L : 16777216L;
                viewModelAboutErrorVisible = viewModelAboutErrorIsEmpty ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x840001L) != 0) {
                // read viewModel.bankError
                viewModelBankError = (viewModel != null) ? viewModel.getBankError() : null;
                boolean viewModelBankErrorIsEmpty = (viewModelBankError != null) ? viewModelBankError.isEmpty() : false;
                dirtyFlags |= viewModelBankErrorIsEmpty ? 8796093022208L : 4398046511104L;
                viewModelBankErrorVisible = viewModelBankErrorIsEmpty ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x800801L) != 0) {
                // read viewModel.country
                viewModelCountry = (viewModel != null) ? viewModel.getCountry() : null;
                // Only emptiness is recorded here. The choice between the model text and a
                // resource string is made after the batch, because it needs countryLabel's
                // resources.
                viewModelCountryIsEmpty = (viewModelCountry != null) ? viewModelCountry.isEmpty() : false;
                dirtyFlags |= viewModelCountryIsEmpty ? 36028797018963968L : 18014398509481984L;
            }
            if ((dirtyFlags & 0x800011L) != 0) {
                // read viewModel.degreeError
                viewModelDegreeError = (viewModel != null) ? viewModel.getDegreeError() : null;
                boolean viewModelDegreeErrorIsEmpty = (viewModelDegreeError != null) ? viewModelDegreeError.isEmpty() : false;
                dirtyFlags |= viewModelDegreeErrorIsEmpty ? 2251799813685248L : 1125899906842624L;
                viewModelDegreeErrorVisible = viewModelDegreeErrorIsEmpty ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x800005L) != 0) {
                // read viewModel.experienceError
                viewModelExperienceError = (viewModel != null) ? viewModel.getExperienceError() : null;
                boolean viewModelExperienceErrorIsEmpty = (viewModelExperienceError != null) ? viewModelExperienceError.isEmpty() : false;
                dirtyFlags |= viewModelExperienceErrorIsEmpty ? 9007199254740992L : 4503599627370496L;
                viewModelExperienceErrorVisible = viewModelExperienceErrorIsEmpty ? View.INVISIBLE : View.VISIBLE;
            }
            // read viewModel.placeName
            viewModelPlaceName = ((dirtyFlags & 0x808001L) != 0 && viewModel != null) ? viewModel.getPlaceName() : null;
            if ((dirtyFlags & 0x801001L) != 0) {
                // read viewModel.countryError
                viewModelCountryError = (viewModel != null) ? viewModel.getCountryError() : null;
                boolean viewModelCountryErrorIsEmpty = (viewModelCountryError != null) ? viewModelCountryError.isEmpty() : false;
                dirtyFlags |= viewModelCountryErrorIsEmpty ? 137438953472L : 68719476736L;
                viewModelCountryErrorVisible = viewModelCountryErrorIsEmpty ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x820001L) != 0) {
                // read viewModel.licenseError
                viewModelLicenseError = (viewModel != null) ? viewModel.getLicenseError() : null;
                boolean viewModelLicenseErrorIsEmpty = (viewModelLicenseError != null) ? viewModelLicenseError.isEmpty() : false;
                dirtyFlags |= viewModelLicenseErrorIsEmpty ? 34359738368L : 17179869184L;
                viewModelLicenseErrorVisible = viewModelLicenseErrorIsEmpty ? View.INVISIBLE : View.VISIBLE;
            }
            // read viewModel.degreeSummary
            viewModelDegreeSummary = ((dirtyFlags & 0x800009L) != 0 && viewModel != null) ? viewModel.getDegreeSummary() : null;
            if ((dirtyFlags & 0x800003L) != 0) {
                // read viewModel.genderError
                viewModelGenderError = (viewModel != null) ? viewModel.getGenderError() : null;
                // The gender error follows the same rule as the other errors: only an empty string
                // hides it, and it keeps its layout space while hidden.
                boolean viewModelGenderErrorIsEmpty = (viewModelGenderError != null) ? viewModelGenderError.isEmpty() : false;
                dirtyFlags |= viewModelGenderErrorIsEmpty ? 536870912L : 268435456L;
                viewModelGenderErrorVisible = viewModelGenderErrorIsEmpty ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 0xa00001L) != 0) {
                // read viewModel.registrationError
                viewModelRegistrationError = (viewModel != null) ? viewModel.getRegistrationError() : null;
                boolean viewModelRegistrationErrorIsEmpty = (viewModelRegistrationError != null) ? viewModelRegistrationError.isEmpty() : false;
                dirtyFlags |= viewModelRegistrationErrorIsEmpty ? 140737488355328L : 70368744177664L;
                viewModelRegistrationErrorVisible = viewModelRegistrationErrorIsEmpty ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x802001L) != 0) {
                // read viewModel.stateError
                viewModelStateError = (viewModel != null) ? viewModel.getStateError() : null;
                boolean viewModelStateErrorIsEmpty = (viewModelStateError != null) ? viewModelStateError.isEmpty() : false;
                dirtyFlags |= viewModelStateErrorIsEmpty ? 8589934592L : 4294967296L;
                viewModelStateErrorVisible = viewModelStateErrorIsEmpty ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x810001L) != 0) {
                // read viewModel.locationError
                viewModelLocationError = (viewModel != null) ? viewModel.getLocationError() : null;
                boolean viewModelLocationErrorIsEmpty = (viewModelLocationError != null) ? viewModelLocationError.isEmpty() : false;
                dirtyFlags |= viewModelLocationErrorIsEmpty ? 35184372088832L : 17592186044416L;
                viewModelLocationErrorVisible = viewModelLocationErrorIsEmpty ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x800101L) != 0) {
                // read viewModel.awardError
                viewModelAwardError = (viewModel != null) ? viewModel.getAwardError() : null;
                boolean viewModelAwardErrorIsEmpty = (viewModelAwardError != null) ? viewModelAwardError.isEmpty() : false;
                dirtyFlags |= viewModelAwardErrorIsEmpty ? 2199023255552L : 1099511627776L;
                viewModelAwardErrorVisible = viewModelAwardErrorIsEmpty ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x900001L) != 0) {
                // read viewModel.certificateError
                viewModelCertificateError = (viewModel != null) ? viewModel.getCertificateError() : null;
                boolean viewModelCertificateErrorIsEmpty = (viewModelCertificateError != null) ? viewModelCertificateError.isEmpty() : false;
                dirtyFlags |= viewModelCertificateErrorIsEmpty ? 144115188075855872L : 72057594037927936L;
                viewModelCertificateErrorVisible = viewModelCertificateErrorIsEmpty ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 0xc00001L) != 0) {
                // read viewModel.isSubmitted()
                boolean viewModelSubmitted = (viewModel != null) ? viewModel.getSubmitted() : false;
                dirtyFlags |= viewModelSubmitted ? 562949953421312L : 281474976710656L;
                // The error box is VISIBLE only once submitted. Before that it is GONE and
                // takes no layout space.
                viewModelErrorBoxVisible = viewModelSubmitted ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x804001L) != 0) {
                // read viewModel.cityError
                viewModelCityError = (viewModel != null) ? viewModel.getCityError() : null;
                boolean viewModelCityErrorIsEmpty = (viewModelCityError != null) ? viewModelCityError.isEmpty() : false;
                dirtyFlags |= viewModelCityErrorIsEmpty ? 549755813888L : 274877906944L;
                // Only the empty case is assigned here. Otherwise the default of 0 stays, which is
                // View.VISIBLE, so the outcome matches the other error fields.
                if (viewModelCityErrorIsEmpty) {
                    viewModelCityErrorVisible = View.INVISIBLE;
                }
            }
            // read viewModel.specialitySummary
            viewModelSpecialitySummary = ((dirtyFlags & 0x800201L) != 0 && viewModel != null) ? viewModel.getSpecialitySummary() : null;
            // read viewModel.superSpecialitySummary
            viewModelSuperSpecialitySummary = ((dirtyFlags & 0x800081L) != 0 && viewModel != null) ? viewModel.getSuperSpecialitySummary() : null;
            // read viewModel.postSummary
            viewModelPostSummary = ((dirtyFlags & 0x800021L) != 0 && viewModel != null) ? viewModel.getPostSummary() : null;
        }
        // batch finished

        if ((dirtyFlags & 0x800801L) != 0) {
            // Example: a country of "" shows the selectCountry string, a non-empty name is shown
            // as is, and null is not empty, so the label gets null text.
            countryText = viewModelCountryIsEmpty ? this.countryLabel.getResources().getString(R.string.selectCountry) : viewModelCountry;
        }
        // Each setter replaces whatever an earlier pass installed, so binding a new model swaps
        // every handler at once.
        if ((dirtyFlags & 0x800001L) != 0) {
            // api target 1

            TextWatcherAdapter.setTextWatcher(this.etAward, viewModelFieldWatcher);
            this.etAward.setOnFocusChangeListener(viewModelFocusChangeListener);
            TextWatcherAdapter.setTextWatcher(this.etAbout, viewModelFieldWatcher);
            this.etAbout.setOnFocusChangeListener(viewModelFocusChangeListener);
            TextWatcherAdapter.setTextWatcher(this.etBankAccountNumber, viewModelFieldWatcher);
            this.etBankAccountNumber.setOnFocusChangeListener(viewModelFocusChangeListener);
            // etExperience gets its own watcher and, unlike the other edit texts here, no focus
            // listener.
            TextWatcherAdapter.setTextWatcher(this.etExperience, viewModelExperienceWatcher);
            TextWatcherAdapter.setTextWatcher(this.etIFSCcode, viewModelFieldWatcher);
            this.etIFSCcode.setOnFocusChangeListener(viewModelFocusChangeListener);
            TextWatcherAdapter.setTextWatcher(this.etLicenceNumber, viewModelFieldWatcher);
            this.etLicenceNumber.setOnFocusChangeListener(viewModelFocusChangeListener);
            this.finishButton.setOnClickListener(viewModelClickListener);
            this.nextButton.setOnClickListener(viewModelClickListener);
            this.skipButton.setOnClickListener(viewModelClickListener);
            this.secondSkipButton.setOnClickListener(viewModelClickListener);
            this.countryLabel.setOnClickListener(viewModelClickListener);
            this.tvDegreess.setOnClickListener(viewModelClickListener);
            this.tvGender.setOnClickListener(viewModelClickListener);
            // tvGender shows the model's gender text as well as taking clicks.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGender, viewModelGender);
            this.tvLocation.setOnClickListener(viewModelClickListener);
            this.tvSpecialityClick.setOnClickListener(viewModelClickListener);
            this.tvpost.setOnClickListener(viewModelClickListener);
            this.tvsuperSpeciality.setOnClickListener(viewModelClickListener);
        }
        // Each block below pairs one view with one value read above.
        if ((dirtyFlags & 0x800101L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.awardError, viewModelAwardError);
            // Visibility is set after the text, so a non-empty message is already in place when
            // the view becomes VISIBLE.
            this.awardError.setVisibility(viewModelAwardErrorVisible);
        }
        if ((dirtyFlags & 0x800401L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.specialityError, viewModelSpecialityError);
            this.specialityError.setVisibility(viewModelSpecialityErrorVisible);
        }
        if ((dirtyFlags & 0x801001L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.countryError, viewModelCountryError);
            this.countryError.setVisibility(viewModelCountryErrorVisible);
        }
        if ((dirtyFlags & 0x802001L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.stateError, viewModelStateError);
            // The state error (id 48) becomes INVISIBLE when it is empty.
            this.stateError.setVisibility(viewModelStateErrorVisible);
        }
        if ((dirtyFlags & 0x804001L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.cityError, viewModelCityError);
            // The city error is property id 44.
            this.cityError.setVisibility(viewModelCityErrorVisible);
        }
        if ((dirtyFlags & 0x810001L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.locationError, viewModelLocationError);
            this.locationError.setVisibility(viewModelLocationErrorVisible);
        }
        if ((dirtyFlags & 0x820001L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.licenseError, viewModelLicenseError);
            this.licenseError.setVisibility(viewModelLicenseErrorVisible);
        }
        if ((dirtyFlags & 0x840001L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.bankError, viewModelBankError);
            this.bankError.setVisibility(viewModelBankErrorVisible);
        }
        if ((dirtyFlags & 0x880001L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.ifscError, viewModelIfscError);
            this.ifscError.setVisibility(viewModelIfscErrorVisible);
        }
        if ((dirtyFlags & 0x900001L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.certificateError, viewModelCertificateError);
            this.certificateError.setVisibility(viewModelCertificateErrorVisible);
        }
        if ((dirtyFlags & 0xa00001L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.registrationError, viewModelRegistrationError);
            this.registrationError.setVisibility(viewModelRegistrationErrorVisible);
        }
        if ((dirtyFlags & 0x800003L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.genderError, viewModelGenderError);
            this.genderError.setVisibility(viewModelGenderErrorVisible);
        }
        // errorBox has no text. Only its visibility follows the submitted flag, and it switches
        // between VISIBLE and GONE rather than INVISIBLE.
        if ((dirtyFlags & 0xc00001L) != 0) {
            // api target 1

            this.errorBox.setVisibility(viewModelErrorBoxVisible);
        }
        if ((dirtyFlags & 0x800005L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.experienceError, viewModelExperienceError);
            this.experienceError.setVisibility(viewModelExperienceErrorVisible);
        }
        if ((dirtyFlags & 0x800011L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.degreeError, viewModelDegreeError);
            this.degreeError.setVisibility(viewModelDegreeErrorVisible);
        }
        if ((dirtyFlags & 0x800041L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.aboutError, viewModelAboutError);
            this.aboutError.setVisibility(viewModelAboutErrorVisible);
        }
        // countryText was chosen after the batch from the emptiness check, so this block and that
        // choice share the 0x800801 mask.
        if ((dirtyFlags & 0x800801L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.countryLabel, countryText);
        }
        // The label texts below carry no visibility rule. A null summary or a null model simply
        // clears the text.
        if ((dirtyFlags & 0x800009L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDegreess, viewModelDegreeSummary);
        }
        if ((dirtyFlags & 0x808001L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLocation, viewModelPlaceName);
        }
        if ((dirtyFlags & 0x800201L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSpecialityClick, viewModelSpecialitySummary);
        }
        if ((dirtyFlags & 0x800021L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvpost, viewModelPostSummary);
        }
        if ((dirtyFlags & 0x800081L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvsuperSpeciality, viewModelSuperSpecialitySummary);
        }
    }

    /**
     * Assigns rather than ORs, so pending bits are replaced by 0x800000. Nothing is lost, because
     * that bit is in every mask and makes executeBindings recompute every view, listener and
     * visibility.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x800000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts, including one still waiting for a scheduled pass. There are no child
        // bindings to ask.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
