package com.velrelor.binding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextWatcher;
import android.view.View;

import com.velrelor.R;

public class EditProfileBinding extends android.databinding.ViewDataBinding {

    /**
     * No layouts are included, so mapBindings only has to resolve tagged views and the id table
     * below.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by resource id rather than by binding tag. Their slots 48..57 come after the 48
     * tagged views (0..47), so the bindings array holds 58 entries.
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
    private final android.widget.LinearLayout layoutRoot;
    private final android.widget.TextView label11;
    private final android.widget.TextView label12;
    private final android.widget.TextView label13;
    private final android.widget.TextView label15;
    private final android.widget.TextView label17;
    private final android.widget.TextView label21;
    private final android.widget.TextView label23;
    private final android.widget.TextView label25;
    private final android.widget.TextView label27;
    private final android.widget.TextView label29;
    private final android.widget.TextView label31;
    private final android.widget.TextView label33;
    private final android.widget.TextView label34;
    private final android.widget.TextView label36;
    private final android.widget.TextView label38;
    private final android.widget.TextView label41;
    private final android.widget.TextView label42;
    private final android.widget.TextView label5;
    private final android.widget.TextView label7;
    private final android.widget.TextView label8;
    private final android.widget.TextView label9;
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

    private com.velrelor.activity.editProfile.EditProfilePresenter viewModel;
    /**
     * Starting at -1 marks every bit dirty, but the constructor calls invalidateAll before any
     * binding pass, which replaces both words.
     */
    private long mDirtyFlags = -1L;
    private long mDirtyFlagsHigh = -1L;

    /**
     * Pulls all 58 views out of the inflated layout in one pass. Each view that carried a binding
     * tag has its tag reset to null. Views looked up through sViewsWithIds (slots 48..57) keep
     * their tags, because they were never tagged for binding.
     */
    public EditProfileBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves a single observable slot. Slot 0 is the one setViewModel registers the
        // presenter in, and the only one onFieldChange handles.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 58, sIncludes, sViewsWithIds);
        this.btnSave = (android.widget.Button) bindings[47];
        this.btnSave.setTag(null);
        // Slot 50 is the view with id doc_upload_hiper; the field name differs from the id.
        this.docUploadHyper = (android.widget.TextView) bindings[50];
        this.etAbout = (android.widget.EditText) bindings[16];
        this.etAbout.setTag(null);
        this.etAward = (android.widget.EditText) bindings[39];
        this.etAward.setTag(null);
        this.tvTitle = (android.widget.TextView) bindings[32];
        this.tvTitle.setTag(null);
        this.etBankAccountNumber = (android.widget.EditText) bindings[35];
        this.etBankAccountNumber.setTag(null);
        // Slot 51 is the view with id etEmail, held here as a plain TextView.
        this.etEmail = (android.widget.TextView) bindings[51];
        this.etExperience = (android.widget.EditText) bindings[20];
        this.etExperience.setTag(null);
        this.etIFSCcode = (android.widget.EditText) bindings[37];
        this.etIFSCcode.setTag(null);
        this.etLicenceNumber = (android.widget.EditText) bindings[30];
        this.etLicenceNumber.setTag(null);
        this.etName = (android.widget.EditText) bindings[4];
        this.etName.setTag(null);
        // Slot 52 is the view with id etPhone, held here as a plain TextView.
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
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.label11 = (android.widget.TextView) bindings[11];
        this.label11.setTag(null);
        this.label12 = (android.widget.TextView) bindings[12];
        this.label12.setTag(null);
        this.label13 = (android.widget.TextView) bindings[13];
        this.label13.setTag(null);
        this.label15 = (android.widget.TextView) bindings[15];
        this.label15.setTag(null);
        this.label17 = (android.widget.TextView) bindings[17];
        this.label17.setTag(null);
        this.label21 = (android.widget.TextView) bindings[21];
        this.label21.setTag(null);
        this.label23 = (android.widget.TextView) bindings[23];
        this.label23.setTag(null);
        this.label25 = (android.widget.TextView) bindings[25];
        this.label25.setTag(null);
        this.label27 = (android.widget.TextView) bindings[27];
        this.label27.setTag(null);
        this.label29 = (android.widget.TextView) bindings[29];
        this.label29.setTag(null);
        this.label31 = (android.widget.TextView) bindings[31];
        this.label31.setTag(null);
        this.label33 = (android.widget.TextView) bindings[33];
        this.label33.setTag(null);
        this.label34 = (android.widget.TextView) bindings[34];
        this.label34.setTag(null);
        this.label36 = (android.widget.TextView) bindings[36];
        this.label36.setTag(null);
        this.label38 = (android.widget.TextView) bindings[38];
        this.label38.setTag(null);
        this.label41 = (android.widget.TextView) bindings[41];
        this.label41.setTag(null);
        this.label42 = (android.widget.TextView) bindings[42];
        this.label42.setTag(null);
        this.label5 = (android.widget.TextView) bindings[5];
        this.label5.setTag(null);
        this.label7 = (android.widget.TextView) bindings[7];
        this.label7.setTag(null);
        this.label8 = (android.widget.TextView) bindings[8];
        this.label8.setTag(null);
        this.label9 = (android.widget.TextView) bindings[9];
        this.label9.setTag(null);
        this.layDetails = (android.widget.LinearLayout) bindings[1];
        this.layDetails.setTag(null);
        this.btnUpload = (android.widget.Button) bindings[18];
        this.btnUpload.setTag(null);
        this.ivIcon = (android.widget.ImageView) bindings[2];
        this.ivIcon.setTag(null);
        // Slot 49 is the view with id pro_pic; it is found by id, so no tag is cleared.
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
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view, including the listeners and
        // adapter.
        invalidateAll();
    }

    /**
     * Reports whether a rebind is still owed. Both words are read under the same lock that
     * executeBindings uses to take and clear them.
     */
    @Override
    public boolean hasPendingBindings() {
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

    /**
     * Forces a full refresh. Bit 30 (0x40000000) is set in every mask that executeBindings tests,
     * so every view block runs on the next pass. Clearing the high word here leaves it at zero
     * after construction.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40000000L;
            mDirtyFlagsHigh = 0x0L;
        }
        requestRebind();
    }

    /**
     * Only slot 0, the presenter registered by setViewModel, is observed. A notice from any other
     * slot returns false and schedules no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((com.velrelor.activity.editProfile.EditProfilePresenter) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each presenter property id to its own dirty bit; a true return tells the caller a
     * rebind is needed. Id 0 sets bit 0x1, the same bit setViewModel uses. Every block in
     * executeBindings tests that bit, so an id-0 notice refreshes the whole screen. An id with no
     * case here returns false and changes nothing on screen.
     */
    private boolean onViewModelChanged(com.velrelor.activity.editProfile.EditProfilePresenter ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Id 32 drives the professional/non-professional switch. Only the 0x40000003 block
            // tests bit 0x2.
            case 32: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // Id 52 refreshes only the header text (mask 0x40000005).
            case 52: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 26: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 19: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 15: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 33: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
            // Id 57 refreshes the country text (mask 0x40000081).
            case 57: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case 45: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case 48: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
            case 44: {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
            case 23: {
                synchronized(this) {
                        mDirtyFlags |= 0x800L;
                }
                return true;
            }
            case 1: {
                synchronized(this) {
                        mDirtyFlags |= 0x1000L;
                }
                return true;
            }
            case 17: {
                synchronized(this) {
                        mDirtyFlags |= 0x2000L;
                }
                return true;
            }
            case 14: {
                synchronized(this) {
                        mDirtyFlags |= 0x4000L;
                }
                return true;
            }
            case 13: {
                synchronized(this) {
                        mDirtyFlags |= 0x8000L;
                }
                return true;
            }
            case 34: {
                synchronized(this) {
                        mDirtyFlags |= 0x10000L;
                }
                return true;
            }
            case 35: {
                synchronized(this) {
                        mDirtyFlags |= 0x20000L;
                }
                return true;
            }
            case 51: {
                synchronized(this) {
                        mDirtyFlags |= 0x40000L;
                }
                return true;
            }
            case 50: {
                synchronized(this) {
                        mDirtyFlags |= 0x80000L;
                }
                return true;
            }
            case 42: {
                synchronized(this) {
                        mDirtyFlags |= 0x100000L;
                }
                return true;
            }
            case 41: {
                synchronized(this) {
                        mDirtyFlags |= 0x200000L;
                }
                return true;
            }
            case 22: {
                synchronized(this) {
                        mDirtyFlags |= 0x400000L;
                }
                return true;
            }
            case 49: {
                synchronized(this) {
                        mDirtyFlags |= 0x800000L;
                }
                return true;
            }
            case 8: {
                synchronized(this) {
                        mDirtyFlags |= 0x1000000L;
                }
                return true;
            }
            case 7: {
                synchronized(this) {
                        mDirtyFlags |= 0x2000000L;
                }
                return true;
            }
            case 9: {
                synchronized(this) {
                        mDirtyFlags |= 0x4000000L;
                }
                return true;
            }
            case 21: {
                synchronized(this) {
                        mDirtyFlags |= 0x8000000L;
                }
                return true;
            }
            // Bits 0x10000000 and 0x20000000 belong to label41 (mask 0x50000001) and label42 (mask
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
        return false;
    }

    /**
     * Registers the new presenter in observable slot 0 before storing it. Later change notices
     * from it then reach onViewModelChanged, and the previous presenter's registration in that
     * slot is replaced. Setting bit 0x1 makes every block rebind from the new presenter.
     */
    public void setViewModel(com.velrelor.activity.editProfile.EditProfilePresenter ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    public com.velrelor.activity.editProfile.EditProfilePresenter getViewModel() {
        return viewModel;
    }

    /** Id 62 is the one setViewModel notifies. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 62) {
            setViewModel((com.velrelor.activity.editProfile.EditProfilePresenter) variable);
            return true;
        }
        return false;
    }

    /**
     * Runs one binding pass. The dirty bits are copied and cleared under the lock first. A notice
     * that arrives while views are being updated sets fresh bits for the next pass instead of
     * being wiped out at the end of this one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlagsHigh = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlagsHigh = mDirtyFlagsHigh;
            mDirtyFlagsHigh = 0;
        }
        // Read once into a local, so the whole pass works against one presenter even if
        // setViewModel runs meanwhile.
        com.velrelor.activity.editProfile.EditProfilePresenter viewModel = this.viewModel;
        // Every value starts as null, false or 0. With no presenter, texts bind as null and each
        // label's empty test stays false, so labels end up VISIBLE.
        String countryText = null;
        View.OnClickListener clickListener = null;
        TextWatcher simpleWatcher = null;
        View.OnFocusChangeListener focusChangeListener = null;
        TextWatcher tWatcher = null;
        String faxText = null;
        com.velrelor.adapter.UploadDocumentAdapter adapter = null;
        GridLayoutManager layoutManager = null;
        String dateText = null;
        String statusText = null;
        String titleText = null;
        String header = null;
        String specialtyText = null;
        String birthText = null;
        String genderText = null;
        String addressLineText = null;
        String countryName = null;
        boolean countryNameEmpty = false;
        String label5Text = null;
        String label7Text = null;
        String label8Text = null;
        String label9Text = null;
        String label11Text = null;
        String label12Text = null;
        String label13Text = null;
        String label15Text = null;
        String label17Text = null;
        String label21Text = null;
        String label23Text = null;
        String label25Text = null;
        String label27Text = null;
        String label29Text = null;
        String label31Text = null;
        String label33Text = null;
        String label34Text = null;
        String label36Text = null;
        String label38Text = null;
        String label41Text = null;
        String label42Text = null;
        int label5Visibility = 0;
        int label7Visibility = 0;
        int label8Visibility = 0;
        int label9Visibility = 0;
        int label11Visibility = 0;
        int label12Visibility = 0;
        int label13Visibility = 0;
        int label15Visibility = 0;
        int label17Visibility = 0;
        int label21Visibility = 0;
        int label23Visibility = 0;
        int label25Visibility = 0;
        int label27Visibility = 0;
        int label29Visibility = 0;
        int label31Visibility = 0;
        int label33Visibility = 0;
        int label34Visibility = 0;
        int label36Visibility = 0;
        int label38Visibility = 0;
        int label41Visibility = 0;
        int label42Visibility = 0;
        int layDetailsVisibility = 0;
        int actionVisibility = 0;
        int btnCancelColor = 0;
        int btnSaveColor = 0;

        // flag bits above bit 30 are only recorded here and never read back
        if ((dirtyFlags & 0x7fffffffL) != 0) {

            // Mask 0x40200001 = invalidateAll bit | presenter bit 0x1 | bit 0x200000 (property id
            // 41). Each label block below follows the same shape: bit 30, bit 0, and one property
            // bit.
            if ((dirtyFlags & 0x40200001L) != 0) {
                boolean label29Empty = false;
                if (viewModel != null) {
                    label29Text = viewModel.getSpecialityError();
                }
                // Only the exact empty string hides a label. A null text counts as not empty, so
                // the label stays VISIBLE with no text. A blank of spaces also stays visible.
                if (label29Text != null) {
                    label29Empty = label29Text.equals("");
                }
                if (label29Empty) {
                    dirtyFlags |= 0x4000000000L;
                } else {
                    dirtyFlags |= 0x2000000000L;
                }
                // INVISIBLE keeps the label's space in the layout, so the fields beside it do not
                // shift when a label is cleared.
                label29Visibility = label29Empty ? View.INVISIBLE : View.VISIBLE;
            }
            // These values have no property bit of their own. A property notice for fax, status or
            // date text does not refresh them; only setViewModel, an id-0 notice or invalidateAll
            // does.
            if ((dirtyFlags & 0x40000001L) != 0) {
                if (viewModel != null) {
                    focusChangeListener = viewModel.getFocusChangeListener();
                    adapter = viewModel.getDocumentAdapter();
                    tWatcher = viewModel.getTextWatcher();
                    faxText = viewModel.getWebsite();
                    statusText = viewModel.getLocationText();
                    layoutManager = viewModel.getGridLayoutManager();
                    simpleWatcher = viewModel.getSimpleTextWatcher();
                    // One listener instance is shared by every clickable view in this layout.
                    // OnClickListener.onClick receives the clicked view, which is what lets a
                    // single listener tell them apart.
                    clickListener = viewModel.onClick();
                    dateText = viewModel.getGender();
                }
            }
            if ((dirtyFlags & 0x40000021L) != 0) {
                boolean label8Empty = false;
                if (viewModel != null) {
                    label8Text = viewModel.getEmailError();
                }
                if (label8Text != null) {
                    label8Empty = label8Text.equals("");
                }
                if (label8Empty) {
                    dirtyFlags |= 0x400000000000L;
                } else {
                    dirtyFlags |= 0x200000000000L;
                }
                label8Visibility = label8Empty ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x40000009L) != 0) {
                boolean label5Empty = false;
                if (viewModel != null) {
                    label5Text = viewModel.getNameError();
                }
                if (label5Text != null) {
                    label5Empty = label5Text.equals("");
                }
                if (label5Empty) {
                    dirtyFlags |= 0x400000000L;
                } else {
                    dirtyFlags |= 0x200000000L;
                }
                label5Visibility = label5Empty ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x48000001L) != 0) {
                boolean label38Empty = false;
                if (viewModel != null) {
                    label38Text = viewModel.getIfscError();
                }
                if (label38Text != null) {
                    label38Empty = label38Text.equals("");
                }
                // Unlike the other label blocks, only the non-empty branch records a bit here. The
                // visibility below still covers both cases.
                if (!label38Empty) {
                    dirtyFlags |= 0x8000000000000000L;
                }
                label38Visibility = label38Empty ? View.INVISIBLE : View.VISIBLE;
            }
            // Bit 0x4 comes from property id 52.
            if ((dirtyFlags & 0x40000005L) != 0) {
                if (viewModel != null) {
                    header = viewModel.getTitle();
                }
            }
            if ((dirtyFlags & 0x44000001L) != 0) {
                boolean label36Empty = false;
                if (viewModel != null) {
                    label36Text = viewModel.getBankError();
                }
                if (label36Text != null) {
                    label36Empty = label36Text.equals("");
                }
                if (label36Empty) {
                    dirtyFlags |= 0x1000000000000L;
                } else {
                    dirtyFlags |= 0x800000000000L;
                }
                label36Visibility = label36Empty ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x40008001L) != 0) {
                boolean label23Empty = false;
                if (viewModel != null) {
                    label23Text = viewModel.getDegreeError();
                }
                if (label23Text != null) {
                    label23Empty = label23Text.equals("");
                }
                if (label23Empty) {
                    dirtyFlags |= 0x4000000000000L;
                } else {
                    dirtyFlags |= 0x2000000000000L;
                }
                label23Visibility = label23Empty ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x40002001L) != 0) {
                boolean label21Empty = false;
                if (viewModel != null) {
                    label21Text = viewModel.getExperienceError();
                }
                if (label21Text != null) {
                    label21Empty = label21Text.equals("");
                }
                label21Visibility = label21Empty ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x40400001L) != 0) {
                boolean label31Empty = false;
                if (viewModel != null) {
                    label31Text = viewModel.getLicenseError();
                }
                if (label31Text != null) {
                    label31Empty = label31Text.equals("");
                }
                label31Visibility = label31Empty ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x40000041L) != 0) {
                boolean label9Empty = false;
                if (viewModel != null) {
                    label9Text = viewModel.getPhoneError();
                }
                if (label9Text != null) {
                    label9Empty = label9Text.equals("");
                }
                if (label9Empty) {
                    dirtyFlags |= 0x100000000L;
                } else {
                    dirtyFlags |= 0x80000000L;
                }
                label9Visibility = label9Empty ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x40004001L) != 0) {
                if (viewModel != null) {
                    specialtyText = viewModel.getSelectedDegreeText();
                }
            }
            if ((dirtyFlags & 0x41000001L) != 0) {
                boolean label33Empty = false;
                if (viewModel != null) {
                    label33Text = viewModel.getBachelorYearError();
                }
                if (label33Text != null) {
                    label33Empty = label33Text.equals("");
                }
                label33Visibility = label33Empty ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x42000001L) != 0) {
                boolean label34Empty = false;
                if (viewModel != null) {
                    label34Text = viewModel.getStateMCError();
                }
                if (label34Text != null) {
                    label34Empty = label34Text.equals("");
                }
                label34Visibility = label34Empty ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x40000201L) != 0) {
                boolean label12Empty = false;
                if (viewModel != null) {
                    label12Text = viewModel.getStateError();
                }
                if (label12Text != null) {
                    label12Empty = label12Text.equals("");
                }
                if (label12Empty) {
                    dirtyFlags |= 0x10000000000L;
                } else {
                    dirtyFlags |= 0x8000000000L;
                }
                label12Visibility = label12Empty ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x40040001L) != 0) {
                if (viewModel != null) {
                    genderText = viewModel.getSelectedSuperSpecialityText();
                }
            }
            if ((dirtyFlags & 0x40010001L) != 0) {
                if (viewModel != null) {
                    birthText = viewModel.getSelectedPgDegreeText();
                }
            }
            if ((dirtyFlags & 0x40020001L) != 0) {
                boolean label25Empty = false;
                if (viewModel != null) {
                    label25Text = viewModel.getRegYearError();
                }
                if (label25Text != null) {
                    label25Empty = label25Text.equals("");
                }
                if (label25Empty) {
                    dirtyFlags |= 0x1000000000L;
                } else {
                    dirtyFlags |= 0x800000000L;
                }
                label25Visibility = label25Empty ? View.INVISIBLE : View.VISIBLE;
            }
            // Bit 0x80 comes from property id 57.
            if ((dirtyFlags & 0x40000081L) != 0) {
                if (viewModel != null) {
                    countryName = viewModel.getCountryName();
                }
                // A null country name leaves countryNameEmpty false. countryText then becomes
                // null, and the view shows no text rather than the selectCountry prompt.
                if (countryName != null) {
                    countryNameEmpty = countryName.equals("");
                }
                if (countryNameEmpty) {
                    dirtyFlags |= 0x10000000000000L;
                } else {
                    dirtyFlags |= 0x8000000000000L;
                }
            }
            if ((dirtyFlags & 0x60000001L) != 0) {
                boolean label42Empty = false;
                if (viewModel != null) {
                    label42Text = viewModel.getDocumentError();
                }
                if (label42Text != null) {
                    label42Empty = label42Text.equals("");
                }
                if (label42Empty) {
                    dirtyFlags |= 0x40000000000L;
                } else {
                    dirtyFlags |= 0x20000000000L;
                }
                // Label42 is the one label that collapses with GONE when empty, so surrounding
                // views close up around it instead of keeping a gap.
                label42Visibility = label42Empty ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x40000101L) != 0) {
                boolean label11Empty = false;
                if (viewModel != null) {
                    label11Text = viewModel.getCountryError();
                }
                if (label11Text != null) {
                    label11Empty = label11Text.equals("");
                }
                label11Visibility = label11Empty ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x40800001L) != 0) {
                if (viewModel != null) {
                    titleText = viewModel.getRegYear();
                }
            }
            if ((dirtyFlags & 0x40000011L) != 0) {
                boolean label7Empty = false;
                if (viewModel != null) {
                    label7Text = viewModel.getGenderError();
                }
                if (label7Text != null) {
                    label7Empty = label7Text.equals("");
                }
                label7Visibility = label7Empty ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x50000001L) != 0) {
                boolean label41Empty = false;
                if (viewModel != null) {
                    label41Text = viewModel.getWebsiteError();
                }
                if (label41Text != null) {
                    label41Empty = label41Text.equals("");
                }
                if (label41Empty) {
                    dirtyFlags |= 0x100000000000000L;
                } else {
                    dirtyFlags |= 0x80000000000000L;
                }
                label41Visibility = label41Empty ? View.INVISIBLE : View.VISIBLE;
            }
            // Bit 0x2 comes from property id 32. A null presenter counts as not professional.
            if ((dirtyFlags & 0x40000003L) != 0) {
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
                // Professional shows layDetails. Non-professional shows fabNext and layContent
                // instead, because they share actionVisibility. Exactly one of the two groups is
                // visible.
                layDetailsVisibility = professional ? View.VISIBLE : View.GONE;
                // The two buttons swap colours. When professional, Cancel gets colorPrimaryDark
                // and Save gets the professional colour; when not, Save gets colorPrimaryDark and
                // Cancel gets the professional colour.
                btnCancelColor = professional ? getColorFromResource(btnCancel, R.color.colorPrimaryDark) : getColorFromResource(btnCancel, R.color.professional);
                if (notProfessional) {
                    dirtyFlags |= 0x1000000000000000L;
                } else {
                    dirtyFlags |= 0x800000000000000L;
                }
                actionVisibility = notProfessional ? View.VISIBLE : View.GONE;
                btnSaveColor = notProfessional ? getColorFromResource(btnSave, R.color.colorPrimaryDark) : getColorFromResource(btnSave, R.color.professional);
            }
            if ((dirtyFlags & 0x40000801L) != 0) {
                boolean label15Empty = false;
                if (viewModel != null) {
                    label15Text = viewModel.getLocationError();
                }
                if (label15Text != null) {
                    label15Empty = label15Text.equals("");
                }
                label15Visibility = label15Empty ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x40080001L) != 0) {
                boolean label27Empty = false;
                if (viewModel != null) {
                    label27Text = viewModel.getIssuingStateError();
                }
                if (label27Text != null) {
                    label27Empty = label27Text.equals("");
                }
                if (label27Empty) {
                    dirtyFlags |= 0x100000000000L;
                } else {
                    dirtyFlags |= 0x80000000000L;
                }
                label27Visibility = label27Empty ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x40001001L) != 0) {
                boolean label17Empty = false;
                if (viewModel != null) {
                    label17Text = viewModel.getAwardError();
                }
                if (label17Text != null) {
                    label17Empty = label17Text.equals("");
                }
                // Visibility here is computed before the flag bit is recorded. The order does not
                // matter, because the bits above bit 30 are not read again.
                label17Visibility = label17Empty ? View.INVISIBLE : View.VISIBLE;
                if (label17Empty) {
                    dirtyFlags |= 0x40000000000000L;
                } else {
                    dirtyFlags |= 0x20000000000000L;
                }
            }
            if ((dirtyFlags & 0x40000401L) != 0) {
                boolean label13Empty = false;
                if (viewModel != null) {
                    label13Text = viewModel.getCityError();
                }
                if (label13Text != null) {
                    label13Empty = label13Text.equals("");
                }
                label13Visibility = label13Empty ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x40100001L) != 0) {
                if (viewModel != null) {
                    addressLineText = viewModel.getSelectedSpecialityText();
                }
            }
        }

        // an empty country name shows the "select country" prompt instead
        if ((dirtyFlags & 0x40000081L) != 0) {
            countryText = countryNameEmpty ? tvCountry.getResources().getString(R.string.selectCountry) : countryName;
        }
        // Button backgrounds are replaced with flat colour drawables built from the ints above.
        // Any shape or ripple the layout gave these buttons is lost on each such pass.
        if ((dirtyFlags & 0x40000003L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.btnSave, android.databinding.adapters.Converters.convertColorToDrawable(btnSaveColor));
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.btnCancel, android.databinding.adapters.Converters.convertColorToDrawable(btnCancelColor));
            this.fabNext.setVisibility(actionVisibility);
            this.layDetails.setVisibility(layDetailsVisibility);
            this.layContent.setVisibility(actionVisibility);
        }
        // Listener, adapter and fixed-text wiring runs only when the presenter bit or the
        // invalidateAll bit is set. A single property notice never reaches it. With a null
        // presenter every listener, the adapter and the layout manager are set to null.
        if ((dirtyFlags & 0x40000001L) != 0) {
            this.btnSave.setOnClickListener(clickListener);
            TextWatcherAdapter.setTextWatcher(this.etAbout, simpleWatcher);
            this.etAbout.setOnFocusChangeListener(focusChangeListener);
            TextWatcherAdapter.setTextWatcher(this.etAward, simpleWatcher);
            this.etAward.setOnFocusChangeListener(focusChangeListener);
            this.tvTitle.setOnClickListener(clickListener);
            TextWatcherAdapter.setTextWatcher(this.etBankAccountNumber, simpleWatcher);
            this.etBankAccountNumber.setOnFocusChangeListener(focusChangeListener);
            // etExperience takes tWatcher instead of simpleWatcher and gets no focus listener, unlike
            // the other edit fields.
            TextWatcherAdapter.setTextWatcher(this.etExperience, tWatcher);
            TextWatcherAdapter.setTextWatcher(this.etIFSCcode, simpleWatcher);
            this.etIFSCcode.setOnFocusChangeListener(focusChangeListener);
            TextWatcherAdapter.setTextWatcher(this.etLicenceNumber, simpleWatcher);
            this.etLicenceNumber.setOnFocusChangeListener(focusChangeListener);
            TextWatcherAdapter.setTextWatcher(this.etName, simpleWatcher);
            this.etName.setOnFocusChangeListener(focusChangeListener);
            TextWatcherAdapter.setTextWatcher(this.etFax, simpleWatcher);
            this.etFax.setOnFocusChangeListener(focusChangeListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etFax, faxText);
            this.btnCancel.setOnClickListener(clickListener);
            this.fabNext.setOnClickListener(clickListener);
            this.btnUpload.setOnClickListener(clickListener);
            this.ivIcon.setOnClickListener(clickListener);
            this.btnDelete.setOnClickListener(clickListener);
            // The adapter is set before the layout manager. Both come from the presenter on the
            // same pass, so they are swapped together.
            this.rvItems.setAdapter(adapter);
            this.rvItems.setLayoutManager(layoutManager);
            this.tvHeader.setOnClickListener(clickListener);
            this.tvCountry.setOnClickListener(clickListener);
            this.tvDegreess.setOnClickListener(clickListener);
            this.tvDate.setOnClickListener(clickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, dateText);
            this.tvStatus.setOnClickListener(clickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatus, statusText);
            this.tvSpecialityClick.setOnClickListener(clickListener);
            this.tvBirth.setOnClickListener(clickListener);
            this.tvGender.setOnClickListener(clickListener);
        }
        // Bit 0x800000 comes from property id 49.
        if ((dirtyFlags & 0x40800001L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, titleText);
        }
        // Each label's text and visibility are written together under the same mask that computed
        // them. A label never shows new text with stale visibility.
        if ((dirtyFlags & 0x40000101L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.label11, label11Text);
            this.label11.setVisibility(label11Visibility);
        }
        if ((dirtyFlags & 0x40000201L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.label12, label12Text);
            this.label12.setVisibility(label12Visibility);
        }
        if ((dirtyFlags & 0x40000401L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.label13, label13Text);
            this.label13.setVisibility(label13Visibility);
        }
        if ((dirtyFlags & 0x40000801L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.label15, label15Text);
            this.label15.setVisibility(label15Visibility);
        }
        if ((dirtyFlags & 0x40001001L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.label17, label17Text);
            this.label17.setVisibility(label17Visibility);
        }
        if ((dirtyFlags & 0x40002001L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.label21, label21Text);
            this.label21.setVisibility(label21Visibility);
        }
        if ((dirtyFlags & 0x40008001L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.label23, label23Text);
            this.label23.setVisibility(label23Visibility);
        }
        if ((dirtyFlags & 0x40020001L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.label25, label25Text);
            this.label25.setVisibility(label25Visibility);
        }
        if ((dirtyFlags & 0x40080001L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.label27, label27Text);
            this.label27.setVisibility(label27Visibility);
        }
        // Uses the values computed by the 0x40200001 block above. If these masks drift apart, the
        // view gets the initial null or 0 instead.
        if ((dirtyFlags & 0x40200001L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.label29, label29Text);
            this.label29.setVisibility(label29Visibility);
        }
        if ((dirtyFlags & 0x40400001L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.label31, label31Text);
            this.label31.setVisibility(label31Visibility);
        }
        if ((dirtyFlags & 0x41000001L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.label33, label33Text);
            this.label33.setVisibility(label33Visibility);
        }
        if ((dirtyFlags & 0x42000001L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.label34, label34Text);
            this.label34.setVisibility(label34Visibility);
        }
        if ((dirtyFlags & 0x44000001L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.label36, label36Text);
            this.label36.setVisibility(label36Visibility);
        }
        if ((dirtyFlags & 0x48000001L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.label38, label38Text);
            this.label38.setVisibility(label38Visibility);
        }
        if ((dirtyFlags & 0x50000001L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.label41, label41Text);
            this.label41.setVisibility(label41Visibility);
        }
        // Label42's visibility here may be GONE, unlike the other labels.
        if ((dirtyFlags & 0x60000001L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.label42, label42Text);
            this.label42.setVisibility(label42Visibility);
        }
        if ((dirtyFlags & 0x40000009L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.label5, label5Text);
            this.label5.setVisibility(label5Visibility);
        }
        if ((dirtyFlags & 0x40000011L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.label7, label7Text);
            this.label7.setVisibility(label7Visibility);
        }
        if ((dirtyFlags & 0x40000021L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.label8, label8Text);
            this.label8.setVisibility(label8Visibility);
        }
        if ((dirtyFlags & 0x40000041L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.label9, label9Text);
            this.label9.setVisibility(label9Visibility);
        }
        if ((dirtyFlags & 0x40000005L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvHeader, header);
        }
        // countryText is either the presenter's country name or the selectCountry string. A null
        // name leaves the view without text.
        if ((dirtyFlags & 0x40000081L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCountry, countryText);
        }
        if ((dirtyFlags & 0x40004001L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDegreess, specialtyText);
        }
        if ((dirtyFlags & 0x40100001L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSpecialityClick, addressLineText);
        }
        if ((dirtyFlags & 0x40010001L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBirth, birthText);
        }
        if ((dirtyFlags & 0x40040001L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGender, genderText);
        }
    }

}
