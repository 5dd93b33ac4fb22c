/*
 * Binds an edit-profile layout to an EditProfilePresenter, pushing the presenter's text, error
 * strings, listeners, adapter and tab state onto the views. The constructor finds 58 views once.
 * setViewModel then registers the presenter for change notices, and executeBindings copies the
 * presenter's values onto the views. Changes are tracked in a bitmask: onViewModelChanged turns
 * each presenter property id into one bit of mDirtyFlags, and executeBindings takes and clears
 * that mask, then refreshes only the views whose mask shares a bit with it. Bit 0x1 (a new
 * presenter or property id 0) and bit 0x40000000 (invalidateAll) are in every mask, so either one
 * refreshes everything. Every read and write of the mask happens under the instance lock.
 */
package com.velrelor.binding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextWatcher;
import android.view.View;

import com.velrelor.R;

public class EditProfileBinding extends android.databinding.ViewDataBinding {

    /**
     * A null IncludedLayouts means mapBindings has no included sub-layouts to descend into.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 48 through 57 of the bindings array. These views are found by id
     * rather than by a binding tag, which is why the constructor never clears their tags. Example:
     * R.id.scrollView lands in bindings[48] and is read into scrollView with no setTag call.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.scrollView, 48);
        sViewsWithIds.put(R.id.pro_pic, 49);
        sViewsWithIds.put(R.id.doc_upload_hiper, 50);
        sViewsWithIds.put(R.id.etEmail, 51);
        sViewsWithIds.put(R.id.etPhone, 52);
        sViewsWithIds.put(R.id.spinnerCountry, 53);
        sViewsWithIds.put(R.id.mAutoCompleteState, 54);
        sViewsWithIds.put(R.id.mAutoCompleteTextView, 55);
        sViewsWithIds.put(R.id.mAutoCompleteSMC, 56);
        sViewsWithIds.put(R.id.layBTN, 57);
    }
    /**
     * Public view references let the host screen reach views directly. Slots 48 to 57 (scrollView,
     * proPic, docUploadHyper, etEmail, etPhone, spinnerCountry, the three AutoCompleteTextViews
     * and layButtons) are only looked up and are never written by executeBindings.
     */
    public final android.widget.Button btnSave;
    public final android.widget.TextView docUploadHyper;
    public final android.widget.EditText etAbout;
    public final android.widget.EditText etAward;
    public final android.widget.TextView tvTitle;
    public final android.widget.EditText etBankAccountNumber;
    public final android.widget.TextView etEmail;
    public final android.widget.EditText etExperience;
    public final android.widget.EditText etIFSCcode;
    public final android.widget.EditText etLicenceNumber;
    public final android.widget.EditText etName;
    public final android.widget.TextView etPhone;
    public final android.widget.EditText etFax;
    public final android.widget.Button btnCancel;
    public final android.support.design.widget.FloatingActionButton fabNext;
    public final android.widget.LinearLayout layButtons;
    public final android.widget.AutoCompleteTextView mAutoCompleteSMC;
    public final android.widget.AutoCompleteTextView mAutoCompleteState;
    public final android.widget.AutoCompleteTextView mAutoCompleteTextView;
    /**
     * The root LinearLayout in slot 0, kept private because nothing outside the binding pass
     * touches it.
     */
    private final android.widget.LinearLayout layoutRoot;
    /**
     * The error labels are private. Only executeBindings sets their text and visibility, always
     * both together from the matching presenter error getter.
     */
    private final android.widget.TextView countryErrorText;
    private final android.widget.TextView stateErrorText;
    private final android.widget.TextView cityErrorText;
    private final android.widget.TextView locationErrorText;
    private final android.widget.TextView awardErrorText;
    private final android.widget.TextView experienceErrorText;
    private final android.widget.TextView degreeErrorText;
    private final android.widget.TextView regYearErrorText;
    private final android.widget.TextView issuingStateErrorText;
    private final android.widget.TextView specialityErrorText;
    private final android.widget.TextView licenseErrorText;
    private final android.widget.TextView bachelorYearErrorText;
    private final android.widget.TextView stateMCErrorText;
    private final android.widget.TextView bankErrorText;
    private final android.widget.TextView ifscErrorText;
    private final android.widget.TextView websiteErrorText;
    private final android.widget.TextView documentErrorText;
    private final android.widget.TextView nameErrorText;
    private final android.widget.TextView genderErrorText;
    private final android.widget.TextView emailErrorText;
    private final android.widget.TextView phoneErrorText;
    public final android.widget.LinearLayout layDetails;
    public final android.widget.Button btnUpload;
    public final android.widget.ImageView ivIcon;
    public final com.velrelor.util.views.CircleImageView proPic;
    public final android.widget.Button btnDelete;
    public final android.widget.LinearLayout layContent;
    public final android.support.v7.widget.RecyclerView rvItems;
    public final android.widget.ScrollView scrollView;
    public final android.widget.TextView tvHeader;
    public final android.widget.Spinner spinnerCountry;
    public final android.widget.TextView tvCountry;
    public final android.widget.TextView tvDegreess;
    public final android.widget.TextView tvDate;
    public final android.widget.TextView tvStatus;
    public final android.widget.TextView tvSpecialityClick;
    public final android.widget.TextView tvBirth;
    public final android.widget.TextView tvGender;

    /**
     * The presenter last passed to setViewModel. When it is null, every getter call is skipped, so
     * views receive null text, null listeners and a null adapter.
     */
    private com.velrelor.activity.editProfile.EditProfilePresenter viewModel;
    /**
     * The constructor's invalidateAll call replaces this -1 start value with 0x40000000 before the
     * first binding pass. From then on only the bits up to 0x40000000 are ever set here.
     */
    private long mDirtyFlags = -1L;
    private long mDirtyFlagsHigh = -1L;

    /**
     * Builds the binding around an already inflated root. The view tree must match the layout the
     * slot indices below were built for.
     */
    public EditProfileBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves a single observable slot. setViewModel registers the presenter in slot 0,
        // which is why onFieldChange only answers local id 0.
        super(bindingComponent, root, 1);
        // mapBindings walks the tree from root and fills a 58-entry array: tagged views go to
        // their tag index (0 to 47) and id-listed views to their sViewsWithIds index (48 to 57).
        // Each cast below assumes the layout holds that view type at that position; a mismatch
        // throws ClassCastException while the binding is built.
        final Object[] bindings = mapBindings(bindingComponent, root, 58, sIncludes, sViewsWithIds);
        this.btnSave = (android.widget.Button) bindings[47];
        // Clearing the tag removes the marker mapBindings used to find this view. Views taken from
        // sViewsWithIds, such as docUploadHyper on the next line, were found by id and keep
        // whatever tag they had.
        this.btnSave.setTag(null);
        this.docUploadHyper = (android.widget.TextView) bindings[50];
        this.etAbout = (android.widget.EditText) bindings[16];
        this.etAbout.setTag(null);
        this.etAward = (android.widget.EditText) bindings[39];
        this.etAward.setTag(null);
        this.tvTitle = (android.widget.TextView) bindings[32];
        this.tvTitle.setTag(null);
        this.etBankAccountNumber = (android.widget.EditText) bindings[35];
        this.etBankAccountNumber.setTag(null);
        this.etEmail = (android.widget.TextView) bindings[51];
        this.etExperience = (android.widget.EditText) bindings[20];
        this.etExperience.setTag(null);
        this.etIFSCcode = (android.widget.EditText) bindings[37];
        this.etIFSCcode.setTag(null);
        this.etLicenceNumber = (android.widget.EditText) bindings[30];
        this.etLicenceNumber.setTag(null);
        this.etName = (android.widget.EditText) bindings[4];
        this.etName.setTag(null);
        this.etPhone = (android.widget.TextView) bindings[52];
        this.etFax = (android.widget.EditText) bindings[40];
        this.etFax.setTag(null);
        this.btnCancel = (android.widget.Button) bindings[46];
        this.btnCancel.setTag(null);
        this.fabNext = (android.support.design.widget.FloatingActionButton) bindings[45];
        this.fabNext.setTag(null);
        this.layButtons = (android.widget.LinearLayout) bindings[57];
        this.mAutoCompleteSMC = (android.widget.AutoCompleteTextView) bindings[56];
        this.mAutoCompleteState = (android.widget.AutoCompleteTextView) bindings[54];
        this.mAutoCompleteTextView = (android.widget.AutoCompleteTextView) bindings[55];
        // Slot 0 is the root itself; its marker tag is cleared here before setRootTag below stores
        // this binding on it.
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.countryErrorText = (android.widget.TextView) bindings[11];
        this.countryErrorText.setTag(null);
        this.stateErrorText = (android.widget.TextView) bindings[12];
        this.stateErrorText.setTag(null);
        this.cityErrorText = (android.widget.TextView) bindings[13];
        this.cityErrorText.setTag(null);
        this.locationErrorText = (android.widget.TextView) bindings[15];
        this.locationErrorText.setTag(null);
        this.awardErrorText = (android.widget.TextView) bindings[17];
        this.awardErrorText.setTag(null);
        this.experienceErrorText = (android.widget.TextView) bindings[21];
        this.experienceErrorText.setTag(null);
        this.degreeErrorText = (android.widget.TextView) bindings[23];
        this.degreeErrorText.setTag(null);
        this.regYearErrorText = (android.widget.TextView) bindings[25];
        this.regYearErrorText.setTag(null);
        this.issuingStateErrorText = (android.widget.TextView) bindings[27];
        this.issuingStateErrorText.setTag(null);
        this.specialityErrorText = (android.widget.TextView) bindings[29];
        this.specialityErrorText.setTag(null);
        this.licenseErrorText = (android.widget.TextView) bindings[31];
        this.licenseErrorText.setTag(null);
        this.bachelorYearErrorText = (android.widget.TextView) bindings[33];
        this.bachelorYearErrorText.setTag(null);
        this.stateMCErrorText = (android.widget.TextView) bindings[34];
        this.stateMCErrorText.setTag(null);
        this.bankErrorText = (android.widget.TextView) bindings[36];
        this.bankErrorText.setTag(null);
        this.ifscErrorText = (android.widget.TextView) bindings[38];
        this.ifscErrorText.setTag(null);
        this.websiteErrorText = (android.widget.TextView) bindings[41];
        this.websiteErrorText.setTag(null);
        this.documentErrorText = (android.widget.TextView) bindings[42];
        this.documentErrorText.setTag(null);
        this.nameErrorText = (android.widget.TextView) bindings[5];
        this.nameErrorText.setTag(null);
        this.genderErrorText = (android.widget.TextView) bindings[7];
        this.genderErrorText.setTag(null);
        this.emailErrorText = (android.widget.TextView) bindings[8];
        this.emailErrorText.setTag(null);
        this.phoneErrorText = (android.widget.TextView) bindings[9];
        this.phoneErrorText.setTag(null);
        this.layDetails = (android.widget.LinearLayout) bindings[1];
        this.layDetails.setTag(null);
        this.btnUpload = (android.widget.Button) bindings[18];
        this.btnUpload.setTag(null);
        this.ivIcon = (android.widget.ImageView) bindings[2];
        this.ivIcon.setTag(null);
        this.proPic = (com.velrelor.util.views.CircleImageView) bindings[49];
        this.btnDelete = (android.widget.Button) bindings[44];
        this.btnDelete.setTag(null);
        this.layContent = (android.widget.LinearLayout) bindings[19];
        this.layContent.setTag(null);
        this.rvItems = (android.support.v7.widget.RecyclerView) bindings[43];
        this.rvItems.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[48];
        this.tvHeader = (android.widget.TextView) bindings[3];
        this.tvHeader.setTag(null);
        this.spinnerCountry = (android.widget.Spinner) bindings[53];
        this.tvCountry = (android.widget.TextView) bindings[10];
        this.tvCountry.setTag(null);
        this.tvDegreess = (android.widget.TextView) bindings[22];
        this.tvDegreess.setTag(null);
        this.tvDate = (android.widget.TextView) bindings[6];
        this.tvDate.setTag(null);
        this.tvStatus = (android.widget.TextView) bindings[14];
        this.tvStatus.setTag(null);
        this.tvSpecialityClick = (android.widget.TextView) bindings[28];
        this.tvSpecialityClick.setTag(null);
        this.tvBirth = (android.widget.TextView) bindings[24];
        this.tvBirth.setTag(null);
        this.tvGender = (android.widget.TextView) bindings[26];
        this.tvGender.setTag(null);
        // Storing the binding on the root lets it be looked up later from the view, for example
        // through DataBindingUtil.getBinding.
        setRootTag(root);
        // invalidateAll sets bit 0x40000000, which every mask in executeBindings contains. The
        // first pass therefore writes every bound view even before any presenter is set, giving
        // null texts and listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Takes the same lock that onViewModelChanged, setViewModel and executeBindings use, so it
        // never sees a half-updated mask.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlagsHigh != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40000000L;
            mDirtyFlagsHigh = 0x0L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 only ever holds the presenter registered by setViewModel, so the cast holds.
            case 0 :
                return onViewModelChanged((com.velrelor.activity.editProfile.EditProfilePresenter) object, fieldId);
        }
        return false;
    }
    /**
     * Turns one presenter property id into one mDirtyFlags bit and returns true. Example: id 41
     * sets 0x200000, and in executeBindings 0x200000 & 0x40200001 is non-zero, so only the
     * speciality error label is re-read and rewritten while every other group is skipped.
     */
    private boolean onViewModelChanged(com.velrelor.activity.editProfile.EditProfilePresenter ViewModel, int fieldId) {
        switch (fieldId) {
            // Id 0 sets 0x1, the same bit setViewModel uses. Every mask contains it, so this one
            // notice rebuilds every bound view, including the listeners and adapter.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Id 32 feeds mask 0x40000003: the personal-tab state behind layDetails, fabNext,
            // layContent and the two button backgrounds.
            case 32: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // Id 52 feeds mask 0x40000005, the title text written to tvHeader.
            case 52: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // Id 26 feeds mask 0x40000009, the name error label.
            case 26: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // Id 19 feeds mask 0x40000011, the gender error label.
            case 19: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            // Id 15 feeds mask 0x40000021, the email error label.
            case 15: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            // Id 33 feeds mask 0x40000041, the phone error label.
            case 33: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
            // Id 57 feeds mask 0x40000081, the country name that becomes tvCountry's text or its
            // prompt.
            case 57: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
            // Id 45 feeds mask 0x40000101, the country error label.
            case 45: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
            // Id 48 feeds mask 0x40000201, the state error label.
            case 48: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
            // Id 44 feeds mask 0x40000401, the city error label.
            case 44: {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
            // Id 23 feeds mask 0x40000801, the location error label. The location text on tvStatus
            // has no bit of its own.
            case 23: {
                synchronized(this) {
                        mDirtyFlags |= 0x800L;
                }
                return true;
            }
            // Id 1 is distinct from id 0. It only marks 0x1000 and refreshes just the award error
            // label (mask 0x40001001).
            case 1: {
                synchronized(this) {
                        mDirtyFlags |= 0x1000L;
                }
                return true;
            }
            // Id 17 feeds mask 0x40002001, the experience error label.
            case 17: {
                synchronized(this) {
                        mDirtyFlags |= 0x2000L;
                }
                return true;
            }
            // Id 14 feeds mask 0x40004001, the selected degree text shown on tvDegreess.
            case 14: {
                synchronized(this) {
                        mDirtyFlags |= 0x4000L;
                }
                return true;
            }
            // Id 13 feeds mask 0x40008001, the degree error label.
            case 13: {
                synchronized(this) {
                        mDirtyFlags |= 0x8000L;
                }
                return true;
            }
            // Id 34 feeds mask 0x40010001, the selected PG degree text, which is written to
            // tvBirth.
            case 34: {
                synchronized(this) {
                        mDirtyFlags |= 0x10000L;
                }
                return true;
            }
            // Id 35 feeds mask 0x40020001, the registration-year error label.
            case 35: {
                synchronized(this) {
                        mDirtyFlags |= 0x20000L;
                }
                return true;
            }
            // Id 51 feeds mask 0x40040001, the super speciality text, which is written to
            // tvGender.
            case 51: {
                synchronized(this) {
                        mDirtyFlags |= 0x40000L;
                }
                return true;
            }
            // Id 50 feeds mask 0x40080001, the issuing-state error label.
            case 50: {
                synchronized(this) {
                        mDirtyFlags |= 0x80000L;
                }
                return true;
            }
            // Id 42 feeds mask 0x40100001, the selected speciality text on tvSpecialityClick.
            case 42: {
                synchronized(this) {
                        mDirtyFlags |= 0x100000L;
                }
                return true;
            }
            // Id 41 feeds mask 0x40200001, the speciality error label.
            case 41: {
                synchronized(this) {
                        mDirtyFlags |= 0x200000L;
                }
                return true;
            }
            // Id 22 feeds mask 0x40400001, the license error label.
            case 22: {
                synchronized(this) {
                        mDirtyFlags |= 0x400000L;
                }
                return true;
            }
            // Id 49 feeds mask 0x40800001, the getRegYear value, which is written to tvTitle.
            case 49: {
                synchronized(this) {
                        mDirtyFlags |= 0x800000L;
                }
                return true;
            }
            // Id 8 feeds mask 0x41000001, the bachelor-year error label.
            case 8: {
                synchronized(this) {
                        mDirtyFlags |= 0x1000000L;
                }
                return true;
            }
            // Id 7 feeds mask 0x42000001, the state MC error label.
            case 7: {
                synchronized(this) {
                        mDirtyFlags |= 0x2000000L;
                }
                return true;
            }
            // Id 9 feeds mask 0x44000001, the bank error label.
            case 9: {
                synchronized(this) {
                        mDirtyFlags |= 0x4000000L;
                }
                return true;
            }
            // Id 21 feeds mask 0x48000001, the IFSC error label.
            case 21: {
                synchronized(this) {
                        mDirtyFlags |= 0x8000000L;
                }
                return true;
            }
            // Bits 0x10000000 and 0x20000000 belong to websiteErrorText (mask 0x50000001) and documentErrorText (mask
            // 0x60000001).
            case 63: {
                synchronized(this) {
                        mDirtyFlags |= 0x10000000L;
                }
                return true;
            }
            case 61: {
                synchronized(this) {
                        mDirtyFlags |= 0x20000000L;
                }
                return true;
            }
        }
        // An unlisted id leaves the mask untouched and returns false, so no rebind follows from
        // it.
        return false;
    }

    /**
     * updateRegistration moves slot 0's change listener from the previous presenter to this one,
     * or drops it when the argument is null. Notices from a replaced presenter therefore stop
     * reaching onFieldChange.
     */
    public void setViewModel(com.velrelor.activity.editProfile.EditProfilePresenter ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask, so the next pass re-reads every value from the new
            // presenter.
            mDirtyFlags |= 0x1L;
        }
        // Announces id 62 to observers of this binding itself. setVariable answers that same id.
        notifyPropertyChanged(62);
        // requestRebind schedules executeBindings instead of running it at once, so several
        // setters before the pass lead to a single rebind.
        super.requestRebind();
    }

    public com.velrelor.activity.editProfile.EditProfilePresenter getViewModel() {
        // May be null before the first setViewModel or after it is passed null.
        return viewModel;
    }

    /** Id 62 is the one setViewModel notifies. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 62) {
            // A variable of another type under id 62 throws ClassCastException here. A null passes
            // through and unbinds the presenter.
            setViewModel((com.velrelor.activity.editProfile.EditProfilePresenter) variable);
            return true;
        }
        // Any other id returns false, telling the caller that this layout has no such variable.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlagsHigh = 0;
        // Takes and clears the mask under the lock. A notice that arrives while views are being
        // written sets bits in the now-cleared field and leads to another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlagsHigh = mDirtyFlagsHigh;
            mDirtyFlagsHigh = 0;
        }
        // Reads the presenter once, so a setViewModel during the pass cannot switch presenters
        // midway; its bit 0x1 leads to a later pass.
        com.velrelor.activity.editProfile.EditProfilePresenter viewModel = this.viewModel;
        // Locals start as null, false or 0. A group whose mask is clean leaves its locals at these
        // defaults and also skips its view writes, so the defaults never reach a view.
        String countryText = null;
        View.OnClickListener clickListener = null;
        TextWatcher simpleWatcher = null;
        View.OnFocusChangeListener focusChangeListener = null;
        TextWatcher experienceWatcher = null;
        String viewModelWebsite = null;
        com.velrelor.adapter.UploadDocumentAdapter adapter = null;
        GridLayoutManager layoutManager = null;
        String viewModelGender = null;
        String viewModelLocationText = null;
        String viewModelRegYear = null;
        String viewModelTitle = null;
        String viewModelSelectedDegreeText = null;
        String viewModelSelectedPgDegreeText = null;
        String viewModelSelectedSuperSpecialityText = null;
        String viewModelSelectedSpecialityText = null;
        String viewModelCountryName = null;
        boolean viewModelCountryNameEmpty = false;
        String nameError = null;
        String genderError = null;
        String emailError = null;
        String phoneError = null;
        String countryError = null;
        String stateError = null;
        String cityError = null;
        String locationError = null;
        String awardError = null;
        String experienceError = null;
        String degreeError = null;
        String regYearError = null;
        String issuingStateError = null;
        String specialityError = null;
        String licenseError = null;
        String bachelorYearError = null;
        String stateMCError = null;
        String bankError = null;
        String ifscError = null;
        String websiteError = null;
        String documentError = null;
        // Zero equals View.VISIBLE, though these defaults are never written unless their group
        // runs.
        int nameErrorVisibility = 0;
        int genderErrorVisibility = 0;
        int emailErrorVisibility = 0;
        int phoneErrorVisibility = 0;
        int countryErrorVisibility = 0;
        int stateErrorVisibility = 0;
        int cityErrorVisibility = 0;
        int locationErrorVisibility = 0;
        int awardErrorVisibility = 0;
        int experienceErrorVisibility = 0;
        int degreeErrorVisibility = 0;
        int regYearErrorVisibility = 0;
        int issuingStateErrorVisibility = 0;
        int specialityErrorVisibility = 0;
        int licenseErrorVisibility = 0;
        int bachelorYearErrorVisibility = 0;
        int stateMCErrorVisibility = 0;
        int bankErrorVisibility = 0;
        int ifscErrorVisibility = 0;
        int websiteErrorVisibility = 0;
        int documentErrorVisibility = 0;
        int layDetailsVisibility = 0;
        int actionVisibility = 0;
        int btnCancelColor = 0;
        int btnSaveColor = 0;

        // flag bits above bit 30 are only recorded here and never read back
        if ((dirtyFlags & 0x7fffffffL) != 0) {

            if ((dirtyFlags & 0x40200001L) != 0) {
                // Each error group follows the same pattern: fetch the string, treat exactly "" as
                // empty and hide the label with INVISIBLE, which keeps its space, otherwise show
                // it. A null error, including the case of no presenter, does not count as empty,
                // so the label stays VISIBLE with no text.
                boolean specialityErrorEmpty = false;
                if (viewModel != null) {
                    specialityError = viewModel.getSpecialityError();
                }
                if (specialityError != null) {
                    specialityErrorEmpty = specialityError.equals("");
                }
                if (specialityErrorEmpty) {
                    dirtyFlags |= 0x4000000000L;
                } else {
                    dirtyFlags |= 0x2000000000L;
                }
                // Example: getSpecialityError() returning "" gives INVISIBLE, while returning
                // "Required" or null gives VISIBLE.
                specialityErrorVisibility = specialityErrorEmpty ? View.INVISIBLE : View.VISIBLE;
            }
            // These values have no property bit of their own. A property notice for website, location or
            // gender does not refresh them; only setViewModel, an id-0 notice or invalidateAll
            // does.
            if ((dirtyFlags & 0x40000001L) != 0) {
                // One click listener is shared by every clickable view and one simple watcher by
                // most edit fields. Telling the views apart is therefore left to those handlers,
                // which receive the view or its text.
                if (viewModel != null) {
                    focusChangeListener = viewModel.getFocusChangeListener();
                    adapter = viewModel.getDocumentAdapter();
                    experienceWatcher = viewModel.getTextWatcher();
                    viewModelWebsite = viewModel.getWebsite();
                    viewModelLocationText = viewModel.getLocationText();
                    layoutManager = viewModel.getGridLayoutManager();
                    simpleWatcher = viewModel.getSimpleTextWatcher();
                    clickListener = viewModel.onClick();
                    viewModelGender = viewModel.getGender();
                }
            }
            if ((dirtyFlags & 0x40000021L) != 0) {
                // Email error: "" hides the label, and anything else, null included, shows it.
                boolean emailErrorEmpty = false;
                if (viewModel != null) {
                    emailError = viewModel.getEmailError();
                }
                if (emailError != null) {
                    emailErrorEmpty = emailError.equals("");
                }
                if (emailErrorEmpty) {
                    dirtyFlags |= 0x400000000000L;
                } else {
                    dirtyFlags |= 0x200000000000L;
                }
                emailErrorVisibility = emailErrorEmpty ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x40000009L) != 0) {
                // Name error, refreshed by id 26 or a whole-presenter change.
                boolean nameErrorEmpty = false;
                if (viewModel != null) {
                    nameError = viewModel.getNameError();
                }
                if (nameError != null) {
                    nameErrorEmpty = nameError.equals("");
                }
                if (nameErrorEmpty) {
                    dirtyFlags |= 0x400000000L;
                } else {
                    dirtyFlags |= 0x200000000L;
                }
                nameErrorVisibility = nameErrorEmpty ? View.INVISIBLE : View.VISIBLE;
            }
            // IFSC error, refreshed by id 21. The same "" rule sets INVISIBLE or VISIBLE.
            if ((dirtyFlags & 0x48000001L) != 0) {
                boolean ifscErrorEmpty = false;
                if (viewModel != null) {
                    ifscError = viewModel.getIfscError();
                }
                if (ifscError != null) {
                    ifscErrorEmpty = ifscError.equals("");
                }
                if (!ifscErrorEmpty) {
                    dirtyFlags |= 0x8000000000000000L;
                }
                ifscErrorVisibility = ifscErrorEmpty ? View.INVISIBLE : View.VISIBLE;
            }
            // The title has no empty test; a null title simply clears tvHeader's text.
            if ((dirtyFlags & 0x40000005L) != 0) {
                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                }
            }
            if ((dirtyFlags & 0x44000001L) != 0) {
                // Bank error, refreshed by id 9.
                boolean bankErrorEmpty = false;
                if (viewModel != null) {
                    bankError = viewModel.getBankError();
                }
                if (bankError != null) {
                    bankErrorEmpty = bankError.equals("");
                }
                if (bankErrorEmpty) {
                    dirtyFlags |= 0x1000000000000L;
                } else {
                    dirtyFlags |= 0x800000000000L;
                }
                bankErrorVisibility = bankErrorEmpty ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x40008001L) != 0) {
                // Degree error, refreshed by id 13.
                boolean degreeErrorEmpty = false;
                if (viewModel != null) {
                    degreeError = viewModel.getDegreeError();
                }
                if (degreeError != null) {
                    degreeErrorEmpty = degreeError.equals("");
                }
                if (degreeErrorEmpty) {
                    dirtyFlags |= 0x4000000000000L;
                } else {
                    dirtyFlags |= 0x2000000000000L;
                }
                degreeErrorVisibility = degreeErrorEmpty ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x40002001L) != 0) {
                // Experience error, refreshed by id 17. It only computes visibility and records no
                // extra local bits.
                boolean experienceErrorEmpty = false;
                if (viewModel != null) {
                    experienceError = viewModel.getExperienceError();
                }
                if (experienceError != null) {
                    experienceErrorEmpty = experienceError.equals("");
                }
                experienceErrorVisibility = experienceErrorEmpty ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x40400001L) != 0) {
                // License error, refreshed by id 22.
                boolean licenseErrorEmpty = false;
                if (viewModel != null) {
                    licenseError = viewModel.getLicenseError();
                }
                if (licenseError != null) {
                    licenseErrorEmpty = licenseError.equals("");
                }
                licenseErrorVisibility = licenseErrorEmpty ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x40000041L) != 0) {
                // Phone error, refreshed by id 33.
                boolean phoneErrorEmpty = false;
                if (viewModel != null) {
                    phoneError = viewModel.getPhoneError();
                }
                if (phoneError != null) {
                    phoneErrorEmpty = phoneError.equals("");
                }
                if (phoneErrorEmpty) {
                    dirtyFlags |= 0x100000000L;
                } else {
                    dirtyFlags |= 0x80000000L;
                }
                phoneErrorVisibility = phoneErrorEmpty ? View.INVISIBLE : View.VISIBLE;
            }
            // Selected degree text for tvDegreess. A null value clears the view's text.
            if ((dirtyFlags & 0x40004001L) != 0) {
                if (viewModel != null) {
                    viewModelSelectedDegreeText = viewModel.getSelectedDegreeText();
                }
            }
            if ((dirtyFlags & 0x41000001L) != 0) {
                // Bachelor-year error, refreshed by id 8.
                boolean bachelorYearErrorEmpty = false;
                if (viewModel != null) {
                    bachelorYearError = viewModel.getBachelorYearError();
                }
                if (bachelorYearError != null) {
                    bachelorYearErrorEmpty = bachelorYearError.equals("");
                }
                bachelorYearErrorVisibility = bachelorYearErrorEmpty ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x42000001L) != 0) {
                // State MC error, refreshed by id 7.
                boolean stateMCErrorEmpty = false;
                if (viewModel != null) {
                    stateMCError = viewModel.getStateMCError();
                }
                if (stateMCError != null) {
                    stateMCErrorEmpty = stateMCError.equals("");
                }
                stateMCErrorVisibility = stateMCErrorEmpty ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x40000201L) != 0) {
                // State error, refreshed by id 48.
                boolean stateErrorEmpty = false;
                if (viewModel != null) {
                    stateError = viewModel.getStateError();
                }
                if (stateError != null) {
                    stateErrorEmpty = stateError.equals("");
                }
                if (stateErrorEmpty) {
                    dirtyFlags |= 0x10000000000L;
                } else {
                    dirtyFlags |= 0x8000000000L;
                }
                stateErrorVisibility = stateErrorEmpty ? View.INVISIBLE : View.VISIBLE;
            }
            // Super speciality text, later written to tvGender.
            if ((dirtyFlags & 0x40040001L) != 0) {
                if (viewModel != null) {
                    viewModelSelectedSuperSpecialityText = viewModel.getSelectedSuperSpecialityText();
                }
            }
            // PG degree text, later written to tvBirth.
            if ((dirtyFlags & 0x40010001L) != 0) {
                if (viewModel != null) {
                    viewModelSelectedPgDegreeText = viewModel.getSelectedPgDegreeText();
                }
            }
            if ((dirtyFlags & 0x40020001L) != 0) {
                // Registration-year error, refreshed by id 35.
                boolean regYearErrorEmpty = false;
                if (viewModel != null) {
                    regYearError = viewModel.getRegYearError();
                }
                if (regYearError != null) {
                    regYearErrorEmpty = regYearError.equals("");
                }
                if (regYearErrorEmpty) {
                    dirtyFlags |= 0x1000000000L;
                } else {
                    dirtyFlags |= 0x800000000L;
                }
                regYearErrorVisibility = regYearErrorEmpty ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x40000081L) != 0) {
                if (viewModel != null) {
                    viewModelCountryName = viewModel.getCountryName();
                }
                // A null country name leaves viewModelCountryNameEmpty false. countryText then becomes
                // null, and the view shows no text rather than the selectCountry prompt.
                if (viewModelCountryName != null) {
                    viewModelCountryNameEmpty = viewModelCountryName.equals("");
                }
                // Example: a name of "" sets viewModelCountryNameEmpty, so countryText below
                // becomes the selectCountry string, while any other non-null name is shown as it
                // is.
                if (viewModelCountryNameEmpty) {
                    dirtyFlags |= 0x10000000000000L;
                } else {
                    dirtyFlags |= 0x8000000000000L;
                }
            }
            if ((dirtyFlags & 0x60000001L) != 0) {
                // Document error, refreshed by id 61. Unlike the other groups, it uses GONE for an
                // empty value.
                boolean documentErrorEmpty = false;
                if (viewModel != null) {
                    documentError = viewModel.getDocumentError();
                }
                if (documentError != null) {
                    documentErrorEmpty = documentError.equals("");
                }
                if (documentErrorEmpty) {
                    dirtyFlags |= 0x40000000000L;
                } else {
                    dirtyFlags |= 0x20000000000L;
                }
                // documentErrorText is the one label that collapses with GONE when empty, so surrounding
                // views close up around it instead of keeping a gap.
                documentErrorVisibility = documentErrorEmpty ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x40000101L) != 0) {
                // Country error, refreshed by id 45.
                boolean countryErrorEmpty = false;
                if (viewModel != null) {
                    countryError = viewModel.getCountryError();
                }
                if (countryError != null) {
                    countryErrorEmpty = countryError.equals("");
                }
                countryErrorVisibility = countryErrorEmpty ? View.INVISIBLE : View.VISIBLE;
            }
            // Registration year value, later written to tvTitle.
            if ((dirtyFlags & 0x40800001L) != 0) {
                if (viewModel != null) {
                    viewModelRegYear = viewModel.getRegYear();
                }
            }
            if ((dirtyFlags & 0x40000011L) != 0) {
                // Gender error, refreshed by id 19.
                boolean genderErrorEmpty = false;
                if (viewModel != null) {
                    genderError = viewModel.getGenderError();
                }
                if (genderError != null) {
                    genderErrorEmpty = genderError.equals("");
                }
                genderErrorVisibility = genderErrorEmpty ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x50000001L) != 0) {
                // Website error, refreshed by id 63.
                boolean websiteErrorEmpty = false;
                if (viewModel != null) {
                    websiteError = viewModel.getWebsiteError();
                }
                if (websiteError != null) {
                    websiteErrorEmpty = websiteError.equals("");
                }
                if (websiteErrorEmpty) {
                    dirtyFlags |= 0x100000000000000L;
                } else {
                    dirtyFlags |= 0x80000000000000L;
                }
                websiteErrorVisibility = websiteErrorEmpty ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x40000003L) != 0) {
                // Inverts getPersonalTabShown. Traced: true gives professional false, so
                // layDetails is GONE, fabNext and layContent are VISIBLE, btnSave gets
                // colorPrimaryDark and btnCancel R.color.professional. False gives the reverse.
                // With no presenter, professional stays false, the same as the personal tab being
                // shown.
                boolean professional = false;
                if (viewModel != null) {
                    professional = !viewModel.getPersonalTabShown();
                }
                if (professional) {
                    dirtyFlags |= 0x400000000000000L;
                    dirtyFlags |= 0x4000000000000000L;
                } else {
                    dirtyFlags |= 0x200000000000000L;
                    dirtyFlags |= 0x2000000000000000L;
                }
                boolean notProfessional = !professional;
                layDetailsVisibility = professional ? View.VISIBLE : View.GONE;
                // getColorFromResource resolves the color through the button's context. Exactly
                // one of btnCancel and btnSave gets colorPrimaryDark, and the other gets
                // R.color.professional.
                btnCancelColor = professional ? getColorFromResource(btnCancel, R.color.colorPrimaryDark) : getColorFromResource(btnCancel, R.color.professional);
                if (notProfessional) {
                    dirtyFlags |= 0x1000000000000000L;
                } else {
                    dirtyFlags |= 0x800000000000000L;
                }
                // actionVisibility drives both fabNext and layContent, so they always show and
                // hide together, opposite to layDetails.
                actionVisibility = notProfessional ? View.VISIBLE : View.GONE;
                btnSaveColor = notProfessional ? getColorFromResource(btnSave, R.color.colorPrimaryDark) : getColorFromResource(btnSave, R.color.professional);
            }
            if ((dirtyFlags & 0x40000801L) != 0) {
                // Location error, refreshed by id 23.
                boolean locationErrorEmpty = false;
                if (viewModel != null) {
                    locationError = viewModel.getLocationError();
                }
                if (locationError != null) {
                    locationErrorEmpty = locationError.equals("");
                }
                locationErrorVisibility = locationErrorEmpty ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x40080001L) != 0) {
                // Issuing-state error, refreshed by id 50.
                boolean issuingStateErrorEmpty = false;
                if (viewModel != null) {
                    issuingStateError = viewModel.getIssuingStateError();
                }
                if (issuingStateError != null) {
                    issuingStateErrorEmpty = issuingStateError.equals("");
                }
                if (issuingStateErrorEmpty) {
                    dirtyFlags |= 0x100000000000L;
                } else {
                    dirtyFlags |= 0x80000000000L;
                }
                issuingStateErrorVisibility = issuingStateErrorEmpty ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x40001001L) != 0) {
                // Award error, refreshed by id 1. Here visibility is set before the local bits,
                // which does not change the result.
                boolean awardErrorEmpty = false;
                if (viewModel != null) {
                    awardError = viewModel.getAwardError();
                }
                if (awardError != null) {
                    awardErrorEmpty = awardError.equals("");
                }
                awardErrorVisibility = awardErrorEmpty ? View.INVISIBLE : View.VISIBLE;
                if (awardErrorEmpty) {
                    dirtyFlags |= 0x40000000000000L;
                } else {
                    dirtyFlags |= 0x20000000000000L;
                }
            }
            if ((dirtyFlags & 0x40000401L) != 0) {
                // City error, refreshed by id 44.
                boolean cityErrorEmpty = false;
                if (viewModel != null) {
                    cityError = viewModel.getCityError();
                }
                if (cityError != null) {
                    cityErrorEmpty = cityError.equals("");
                }
                cityErrorVisibility = cityErrorEmpty ? View.INVISIBLE : View.VISIBLE;
            }
            // Selected speciality text for tvSpecialityClick.
            if ((dirtyFlags & 0x40100001L) != 0) {
                if (viewModel != null) {
                    viewModelSelectedSpecialityText = viewModel.getSelectedSpecialityText();
                }
            }
        }

        // an empty country name shows the "select country" prompt instead
        if ((dirtyFlags & 0x40000081L) != 0) {
            // Runs after the read phase under the same mask as the country group above, so
            // viewModelCountryNameEmpty has been computed whenever this line is reached. The
            // prompt comes from tvCountry's resources.
            countryText = viewModelCountryNameEmpty ? tvCountry.getResources().getString(R.string.selectCountry) : viewModelCountryName;
        }
        if ((dirtyFlags & 0x40000003L) != 0) {
            // Converters.convertColorToDrawable wraps each color int in a ColorDrawable. Setting
            // it as the background replaces whatever background the buttons had from the layout.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.btnSave, android.databinding.adapters.Converters.convertColorToDrawable(btnSaveColor));
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.btnCancel, android.databinding.adapters.Converters.convertColorToDrawable(btnCancelColor));
            this.fabNext.setVisibility(actionVisibility);
            this.layDetails.setVisibility(layDetailsVisibility);
            this.layContent.setVisibility(actionVisibility);
        }
        if ((dirtyFlags & 0x40000001L) != 0) {
            // With no presenter these calls install null listeners, watchers and adapter,
            // detaching the previous presenter's handlers from these views.
            this.btnSave.setOnClickListener(clickListener);
            TextWatcherAdapter.setTextWatcher(this.etAbout, simpleWatcher);
            this.etAbout.setOnFocusChangeListener(focusChangeListener);
            TextWatcherAdapter.setTextWatcher(this.etAward, simpleWatcher);
            this.etAward.setOnFocusChangeListener(focusChangeListener);
            this.tvTitle.setOnClickListener(clickListener);
            TextWatcherAdapter.setTextWatcher(this.etBankAccountNumber, simpleWatcher);
            this.etBankAccountNumber.setOnFocusChangeListener(focusChangeListener);
            // etExperience takes experienceWatcher instead of simpleWatcher and gets no focus listener, unlike
            // the other edit fields.
            TextWatcherAdapter.setTextWatcher(this.etExperience, experienceWatcher);
            TextWatcherAdapter.setTextWatcher(this.etIFSCcode, simpleWatcher);
            this.etIFSCcode.setOnFocusChangeListener(focusChangeListener);
            TextWatcherAdapter.setTextWatcher(this.etLicenceNumber, simpleWatcher);
            this.etLicenceNumber.setOnFocusChangeListener(focusChangeListener);
            TextWatcherAdapter.setTextWatcher(this.etName, simpleWatcher);
            this.etName.setOnFocusChangeListener(focusChangeListener);
            TextWatcherAdapter.setTextWatcher(this.etFax, simpleWatcher);
            this.etFax.setOnFocusChangeListener(focusChangeListener);
            // etFax shows the presenter's website text. TextViewBindingAdapter.setText leaves the
            // view alone when the text is unchanged, so a rebind does not reset what is being
            // typed.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etFax, viewModelWebsite);
            this.btnCancel.setOnClickListener(clickListener);
            this.fabNext.setOnClickListener(clickListener);
            this.btnUpload.setOnClickListener(clickListener);
            this.ivIcon.setOnClickListener(clickListener);
            this.btnDelete.setOnClickListener(clickListener);
            // Adapter and layout manager both come from the presenter and are replaced together.
            // Either may be null.
            this.rvItems.setAdapter(adapter);
            this.rvItems.setLayoutManager(layoutManager);
            this.tvHeader.setOnClickListener(clickListener);
            this.tvCountry.setOnClickListener(clickListener);
            this.tvDegreess.setOnClickListener(clickListener);
            this.tvDate.setOnClickListener(clickListener);
            // tvDate displays getGender() and tvStatus displays getLocationText(); both refresh
            // only on a whole-presenter change.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, viewModelGender);
            this.tvStatus.setOnClickListener(clickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatus, viewModelLocationText);
            this.tvSpecialityClick.setOnClickListener(clickListener);
            this.tvBirth.setOnClickListener(clickListener);
            this.tvGender.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x40800001L) != 0) {
            // tvTitle's text is the presenter's registration year, refreshed by id 49. Its click
            // listener is set in the block above.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelRegYear);
        }
        if ((dirtyFlags & 0x40000101L) != 0) {
            // Each error label gets its text and visibility under one mask, so the two always come
            // from the same pass.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.countryErrorText, countryError);
            this.countryErrorText.setVisibility(countryErrorVisibility);
        }
        if ((dirtyFlags & 0x40000201L) != 0) {
            // State error text and visibility, under mask 0x40000201.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.stateErrorText, stateError);
            this.stateErrorText.setVisibility(stateErrorVisibility);
        }
        if ((dirtyFlags & 0x40000401L) != 0) {
            // City error text and visibility, under mask 0x40000401.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.cityErrorText, cityError);
            this.cityErrorText.setVisibility(cityErrorVisibility);
        }
        if ((dirtyFlags & 0x40000801L) != 0) {
            // Location error text and visibility, under mask 0x40000801.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.locationErrorText, locationError);
            this.locationErrorText.setVisibility(locationErrorVisibility);
        }
        if ((dirtyFlags & 0x40001001L) != 0) {
            // Award error text and visibility, under mask 0x40001001.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.awardErrorText, awardError);
            this.awardErrorText.setVisibility(awardErrorVisibility);
        }
        if ((dirtyFlags & 0x40002001L) != 0) {
            // Experience error text and visibility, under mask 0x40002001.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.experienceErrorText, experienceError);
            this.experienceErrorText.setVisibility(experienceErrorVisibility);
        }
        if ((dirtyFlags & 0x40008001L) != 0) {
            // Degree error text and visibility, under mask 0x40008001.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.degreeErrorText, degreeError);
            this.degreeErrorText.setVisibility(degreeErrorVisibility);
        }
        if ((dirtyFlags & 0x40020001L) != 0) {
            // Registration-year error text and visibility, under mask 0x40020001.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.regYearErrorText, regYearError);
            this.regYearErrorText.setVisibility(regYearErrorVisibility);
        }
        if ((dirtyFlags & 0x40080001L) != 0) {
            // Issuing-state error text and visibility, under mask 0x40080001.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.issuingStateErrorText, issuingStateError);
            this.issuingStateErrorText.setVisibility(issuingStateErrorVisibility);
        }
        if ((dirtyFlags & 0x40200001L) != 0) {
            // Speciality error text and visibility, under mask 0x40200001.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.specialityErrorText, specialityError);
            this.specialityErrorText.setVisibility(specialityErrorVisibility);
        }
        if ((dirtyFlags & 0x40400001L) != 0) {
            // License error text and visibility, under mask 0x40400001.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.licenseErrorText, licenseError);
            this.licenseErrorText.setVisibility(licenseErrorVisibility);
        }
        if ((dirtyFlags & 0x41000001L) != 0) {
            // Bachelor-year error text and visibility, under mask 0x41000001.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.bachelorYearErrorText, bachelorYearError);
            this.bachelorYearErrorText.setVisibility(bachelorYearErrorVisibility);
        }
        if ((dirtyFlags & 0x42000001L) != 0) {
            // State MC error text and visibility, under mask 0x42000001.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.stateMCErrorText, stateMCError);
            this.stateMCErrorText.setVisibility(stateMCErrorVisibility);
        }
        if ((dirtyFlags & 0x44000001L) != 0) {
            // Bank error text and visibility, under mask 0x44000001.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.bankErrorText, bankError);
            this.bankErrorText.setVisibility(bankErrorVisibility);
        }
        if ((dirtyFlags & 0x48000001L) != 0) {
            // IFSC error text and visibility, under mask 0x48000001.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.ifscErrorText, ifscError);
            this.ifscErrorText.setVisibility(ifscErrorVisibility);
        }
        if ((dirtyFlags & 0x50000001L) != 0) {
            // Website error text and visibility, under mask 0x50000001.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.websiteErrorText, websiteError);
            this.websiteErrorText.setVisibility(websiteErrorVisibility);
        }
        // documentErrorText's visibility here may be GONE, unlike the other labels.
        if ((dirtyFlags & 0x60000001L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.documentErrorText, documentError);
            this.documentErrorText.setVisibility(documentErrorVisibility);
        }
        if ((dirtyFlags & 0x40000009L) != 0) {
            // Name error text and visibility, under mask 0x40000009.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameErrorText, nameError);
            this.nameErrorText.setVisibility(nameErrorVisibility);
        }
        if ((dirtyFlags & 0x40000011L) != 0) {
            // Gender error text and visibility, under mask 0x40000011.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.genderErrorText, genderError);
            this.genderErrorText.setVisibility(genderErrorVisibility);
        }
        if ((dirtyFlags & 0x40000021L) != 0) {
            // Email error text and visibility, under mask 0x40000021.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.emailErrorText, emailError);
            this.emailErrorText.setVisibility(emailErrorVisibility);
        }
        if ((dirtyFlags & 0x40000041L) != 0) {
            // Phone error text and visibility, under mask 0x40000041.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneErrorText, phoneError);
            this.phoneErrorText.setVisibility(phoneErrorVisibility);
        }
        if ((dirtyFlags & 0x40000005L) != 0) {
            // tvHeader takes getTitle, refreshed by id 52.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvHeader, viewModelTitle);
        }
        if ((dirtyFlags & 0x40000081L) != 0) {
            // countryText is the prompt string, the country name, or null when the presenter
            // returned null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCountry, countryText);
        }
        if ((dirtyFlags & 0x40004001L) != 0) {
            // tvDegreess takes the selected degree text, refreshed by id 14.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDegreess, viewModelSelectedDegreeText);
        }
        if ((dirtyFlags & 0x40100001L) != 0) {
            // tvSpecialityClick takes the selected speciality text, refreshed by id 42.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSpecialityClick, viewModelSelectedSpecialityText);
        }
        if ((dirtyFlags & 0x40010001L) != 0) {
            // tvBirth takes the selected PG degree text, refreshed by id 34.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBirth, viewModelSelectedPgDegreeText);
        }
        if ((dirtyFlags & 0x40040001L) != 0) {
            // tvGender takes the selected super speciality text, refreshed by id 51.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGender, viewModelSelectedSuperSpecialityText);
        }
    }

}
