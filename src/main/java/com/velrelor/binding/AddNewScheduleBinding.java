/*
 * Binds the add-schedule form layout to an AddNewScheduleHelper. It finds forty views once. On
 * each rebind it copies the helper's form strings into the value TextViews, gives one click
 * listener to every clickable row and button, wires the location RecyclerView, and switches views
 * between VISIBLE and GONE. Setting the model, or a change notification from it, raises bits in
 * dirtyFlags and requests a rebind. executeBindings later takes and clears those bits and applies
 * only the groups they select. Bit 0x1 (new model or field id 0) and bit 0x4 (invalidateAll)
 * refresh everything, while bit 0x2 (field id 40) refreshes only the upload button's visibility.
 */
package com.velrelor.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrelor.activity.addNewSchedule.AddNewScheduleHelper;
import com.velrelor.activity.addNewSchedule.AddNewScheduleModel;
import com.velrelor.adapter.LocationAddAdapter;
import com.velrelor.location.Location;
import com.velrelor.R;

import java.util.ArrayList;

public class AddNewScheduleBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots 24 to 39 for views that need only a field reference.
     * mapBindings finds these views by id, which is why their fields get no setTag(null) in the
     * constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_label_title, 24);
        sViewsWithIds.put(R.id.img_label, 25);
        sViewsWithIds.put(R.id.tv_start_title, 26);
        sViewsWithIds.put(R.id.img_start, 27);
        sViewsWithIds.put(R.id.tv_end_time_title, 28);
        sViewsWithIds.put(R.id.img_end_time, 29);
        sViewsWithIds.put(R.id.tv_time_slot_title, 30);
        sViewsWithIds.put(R.id.img_timeslot, 31);
        sViewsWithIds.put(R.id.tv_weekly_title, 32);
        sViewsWithIds.put(R.id.img_weekly, 33);
        sViewsWithIds.put(R.id.tv_fee_title, 34);
        sViewsWithIds.put(R.id.tv_location_title, 35);
        sViewsWithIds.put(R.id.img_location, 36);
        sViewsWithIds.put(R.id.tv_address_title, 37);
        sViewsWithIds.put(R.id.uploadedImage, 38);
        sViewsWithIds.put(R.id.lay_done, 39);
    }

    // views
    public final Button cancelButton;
    public final Button doneButton;
    public final EditText etFees;
    public final ImageView endTimeIcon;
    public final ImageView labelIcon;
    public final ImageView locationIcon;
    public final ImageView startIcon;
    public final ImageView timeslotIcon;
    public final FloatingActionButton uploadFileFab;
    public final ImageView weeklyIcon;
    public final LinearLayout doneLayout;
    public final RelativeLayout endTimeRow;
    public final RelativeLayout labelRow;
    public final RelativeLayout locationRow;
    public final RelativeLayout startTimeRow;
    public final RelativeLayout timeSlotRow;
    public final RelativeLayout weeklyScheduleRow;
    private final LinearLayout rootLayout;
    private final TextView weeklyScheduleValue;
    private final LinearLayout locationContainer;
    private final TextView locationValue;
    private final TextView clinicProofTitle;
    private final TextView clinicProofNote;
    private final TextView labelValue;
    private final RelativeLayout uploadedImageLayout;
    private final TextView startTimeValue;
    private final TextView endTimeValue;
    private final TextView timeSlotValue;
    public final RecyclerView locationList;
    public final RelativeLayout fullAddressRow;
    public final TextView addressTitle;
    public final TextView endTimeTitle;
    public final TextView addressValue;
    public final TextView feeTitle;
    public final TextView labelTitle;
    public final TextView locationTitle;
    public final TextView startTitle;
    public final TextView timeslotTitle;
    public final TextView weeklyTitle;
    public final ImageView uploadedImage;
    // variables
    private AddNewScheduleHelper model;

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x4.
     */
    private long dirtyFlags = -1L;

    public AddNewScheduleBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable local fields, and only the model uses it, at index 0.
        super(bindingComponent, root, 1);
        // Fills a 40-slot array. Slots 0 to 23 come from views that carry binding tags in the
        // layout, and slots 24 to 39 come from the ids in sViewsWithIds. The layout must supply
        // each tagged slot, because each one is cast and dereferenced by setTag below.
        final Object[] bindings = mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds);
        this.cancelButton = (Button) bindings[22];
        // Clearing the binding tag hands the view's tag back to the app once its slot has been
        // recorded.
        this.cancelButton.setTag(null);
        this.doneButton = (Button) bindings[23];
        this.doneButton.setTag(null);
        this.etFees = (EditText) bindings[11];
        this.etFees.setTag(null);
        this.endTimeIcon = (ImageView) bindings[29];
        this.labelIcon = (ImageView) bindings[25];
        this.locationIcon = (ImageView) bindings[36];
        this.startIcon = (ImageView) bindings[27];
        this.timeslotIcon = (ImageView) bindings[31];
        this.uploadFileFab = (FloatingActionButton) bindings[21];
        this.uploadFileFab.setTag(null);
        this.weeklyIcon = (ImageView) bindings[33];
        this.doneLayout = (LinearLayout) bindings[39];
        this.endTimeRow = (RelativeLayout) bindings[5];
        this.endTimeRow.setTag(null);
        this.labelRow = (RelativeLayout) bindings[1];
        this.labelRow.setTag(null);
        this.locationRow = (RelativeLayout) bindings[13];
        this.locationRow.setTag(null);
        this.startTimeRow = (RelativeLayout) bindings[3];
        this.startTimeRow.setTag(null);
        this.timeSlotRow = (RelativeLayout) bindings[7];
        this.timeSlotRow.setTag(null);
        this.weeklyScheduleRow = (RelativeLayout) bindings[9];
        this.weeklyScheduleRow.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.weeklyScheduleValue = (TextView) bindings[10];
        this.weeklyScheduleValue.setTag(null);
        this.locationContainer = (LinearLayout) bindings[12];
        this.locationContainer.setTag(null);
        this.locationValue = (TextView) bindings[14];
        this.locationValue.setTag(null);
        this.clinicProofTitle = (TextView) bindings[18];
        this.clinicProofTitle.setTag(null);
        this.clinicProofNote = (TextView) bindings[19];
        this.clinicProofNote.setTag(null);
        this.labelValue = (TextView) bindings[2];
        this.labelValue.setTag(null);
        this.uploadedImageLayout = (RelativeLayout) bindings[20];
        this.uploadedImageLayout.setTag(null);
        this.startTimeValue = (TextView) bindings[4];
        this.startTimeValue.setTag(null);
        this.endTimeValue = (TextView) bindings[6];
        this.endTimeValue.setTag(null);
        this.timeSlotValue = (TextView) bindings[8];
        this.timeSlotValue.setTag(null);
        this.locationList = (RecyclerView) bindings[15];
        this.locationList.setTag(null);
        this.fullAddressRow = (RelativeLayout) bindings[16];
        this.fullAddressRow.setTag(null);
        this.addressTitle = (TextView) bindings[37];
        this.endTimeTitle = (TextView) bindings[28];
        this.addressValue = (TextView) bindings[17];
        this.addressValue.setTag(null);
        this.feeTitle = (TextView) bindings[34];
        this.labelTitle = (TextView) bindings[24];
        this.locationTitle = (TextView) bindings[35];
        this.startTitle = (TextView) bindings[26];
        this.timeslotTitle = (TextView) bindings[30];
        this.weeklyTitle = (TextView) bindings[32];
        this.uploadedImage = (ImageView) bindings[38];
        // Stores this binding on the root view so the library can find it from that view later.
        // The invalidateAll that follows replaces the initial -1 so the first pass refreshes
        // everything.
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    /**
     * Routes notifications from the registered model. Field id 0 sets 0x1, which the 0x5 block
     * treats like a new model, so everything rebinds. Field id 40 sets only 0x2, which reaches the
     * 0x7 checks for the upload button but skips the 0x5 block. Any other id is ignored, and false
     * reports it as unhandled.
     */
    private boolean onModelChanged(AddNewScheduleHelper model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 40) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 62 is accepted. Returning false for any other id lets the caller detect
        // an unsupported variable.
        if (variableId == 62) {
            setModel((AddNewScheduleHelper) variable);
            return true;
        }
        return false;
    }

    public void setModel(AddNewScheduleHelper model) {
        // Moves change observation from any previous model to this one, so its notifications
        // arrive through onFieldChange as local field 0.
        updateRegistration(0, model);
        this.model = model;
        // 0x1 matches both the full-refresh mask 0x5 and the upload-button mask 0x7.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that variable 62 changed, then schedules
        // executeBindings instead of updating the views right away.
        notifyPropertyChanged(62);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the model, is observed, so notifications for any other slot return
        // false.
        switch (localFieldId) {
            case 0:
                return onModelChanged((AddNewScheduleHelper) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads the bits and clears them in one locked step. A change raised while the views are
        // being updated then sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each local starts at a default, and that default is what the views receive when the
        // model or its parts are null.
        boolean modelIsClinicProofRequired = false;
        int modelClinicProofRequiredViewVISIBLEViewGONE = 0;
        LinearLayoutManager modelGetLayoutManager = null;
        LocationAddAdapter modelGetLocationAdapter = null;
        AddNewScheduleModel modelFormData = null;
        ArrayList<Location> modelLocationList = null;
        android.view.View.OnClickListener modelOnClick = null;
        java.lang.String modelFormDataTimeSlot = null;
        int modelLocationListSize = 0;
        boolean modelLocationListSizeEqualsZero = false;
        boolean modelFormDataLabelEqualsClinicVisit = false;
        java.lang.String modelFormDataWeeklySchedule = null;
        java.lang.String modelFormDataFullAddress = null;
        java.lang.String modelFormDataLocation = null;
        java.lang.String modelFormDataStartTime = null;
        java.lang.String modelFormDataLabel = null;
        java.lang.String modelFormDataEndTime = null;
        int modelFormDataLabelEqualsClinicVisitViewVISIBLEViewGONE = 0;
        int modelFormDataLabelEqualsClinicVisitViewGONEViewVISIBLE = 0;
        int modelLocationListSizeEqualsZeroViewVISIBLEViewGONE = 0;
        int modelLocationListSizeEqualsZeroViewGONEViewVISIBLE = 0;
        // Reads the field once, so the whole pass works on one model even if setModel runs
        // meanwhile.
        com.velrelor.activity.addNewSchedule.AddNewScheduleHelper model = this.model;

        // 0x7 covers all three bits, so the clinic-proof flag is read on every pass. With a null
        // model it stays false and the upload button ends up GONE.
        if ((dirtyFlags & 0x7L) != 0) {
            if (model != null) {
                // read model.clinicProofRequired
                modelIsClinicProofRequired = model.getClinicProofRequired();
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (modelIsClinicProofRequired) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }


            // read model.clinicProofRequired ? View.VISIBLE : View.GONE
            modelClinicProofRequiredViewVISIBLEViewGONE = ((modelIsClinicProofRequired) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x5 leaves out 0x2. A field-40 notification alone skips every read below and leaves
        // texts, listeners and list visibility as they were.
        if ((dirtyFlags & 0x5L) != 0) {


            // With a null model all these locals stay null. The views below then get a null
            // listener, adapter and layout manager, which clears whatever an earlier model
            // installed.
            if (model != null) {
                // read model::getLayoutManager
                modelGetLayoutManager = model.getLayoutManager();
                // read model::getLocationAdapter
                modelGetLocationAdapter = model.getLocationAdapter();
                // read model::getFormData
                modelFormData = model.getFormData();
                // read model::getLocationList
                modelLocationList = model.getLocationList();
                // read model::onClick
                modelOnClick = model.onClick();
            }


            // A null formData leaves every text null, which blanks the value TextViews.
            if (modelFormData != null) {
                // read model.formData.timeSlot
                modelFormDataTimeSlot = modelFormData.getTimeSlot();
                // read model.formData.weeklySchedule
                modelFormDataWeeklySchedule = modelFormData.getWeeklySchedule();
                // read model.formData.fullAddress
                modelFormDataFullAddress = modelFormData.getFullAddress();
                // read model.formData.location
                modelFormDataLocation = modelFormData.getLocation();
                // read model.formData.startTime
                modelFormDataStartTime = modelFormData.getStartTime();
                // read model.formData.label
                modelFormDataLabel = modelFormData.getLabel();
                // read model.formData.endTime
                modelFormDataEndTime = modelFormData.getEndTime();
            }


            // read model.LocationList.size()
            modelLocationListSize = ((modelLocationList) != (null) ? (modelLocationList.
                    size()) : (0));


            // read model.formData.label.equals("Clinic Visit")
            if (modelFormDataLabel != null) {
                // The match is exact and case-sensitive. A null label, or one such as "clinic
                // visit", counts as not a clinic visit.
                modelFormDataLabelEqualsClinicVisit = modelFormDataLabel.equals("Clinic Visit");
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (modelFormDataLabelEqualsClinicVisit) {
                    dirtyFlags |= 0x100L | 0x400L;
                } else {
                    dirtyFlags |= 0x80L | 0x200L;
                }
            }
            // A null list counts as size 0. With 3 locations, locationValue is GONE and locationList is
            // VISIBLE; with none, it is the reverse.
            modelLocationListSizeEqualsZero = modelLocationListSize == (0);
            if ((dirtyFlags & 0x5L) != 0) {
                if (modelLocationListSizeEqualsZero) {
                    dirtyFlags |= 0x40L | 0x1000L;
                } else {
                    dirtyFlags |= 0x20L | 0x800L;
                }
            }


            // read model.formData.label.equals("Clinic Visit") ? View.VISIBLE : View.GONE
            modelFormDataLabelEqualsClinicVisitViewVISIBLEViewGONE = ((modelFormDataLabelEqualsClinicVisit) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read model.formData.label.equals("Clinic Visit") ? View.GONE : View.VISIBLE
            modelFormDataLabelEqualsClinicVisitViewGONEViewVISIBLE = ((modelFormDataLabelEqualsClinicVisit) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


            // read model.LocationList.size() == (0) ? View.VISIBLE : View.GONE
            modelLocationListSizeEqualsZeroViewVISIBLEViewGONE = ((modelLocationListSizeEqualsZero) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read model.LocationList.size() == (0) ? View.GONE : View.VISIBLE
            modelLocationListSizeEqualsZeroViewGONEViewVISIBLE = ((modelLocationListSizeEqualsZero) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Same mask as the read block above, so each value written here was computed in this pass.
        if ((dirtyFlags & 0x5L) != 0) {

            // One listener from model.onClick() serves all eleven clickable views here and further
            // down. Any difference in handling between them has to come from the View the listener
            // receives.
            this.cancelButton.setOnClickListener(modelOnClick);
            this.doneButton.setOnClickListener(modelOnClick);
            this.etFees.setOnClickListener(modelOnClick);
            this.uploadFileFab.setOnClickListener(modelOnClick);
            this.endTimeRow.setOnClickListener(modelOnClick);
            this.labelRow.setOnClickListener(modelOnClick);
            this.locationRow.setOnClickListener(modelOnClick);
            this.startTimeRow.setOnClickListener(modelOnClick);
            this.timeSlotRow.setOnClickListener(modelOnClick);
            this.weeklyScheduleRow.setOnClickListener(modelOnClick);
            TextViewBindingAdapter.setText(this.weeklyScheduleValue, modelFormDataWeeklySchedule);
            // A "Clinic Visit" label hides the location container and shows the clinic-proof texts,
            // the uploaded image and the full-address row. Any other label does the opposite.
            this.locationContainer.setVisibility(modelFormDataLabelEqualsClinicVisitViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.locationValue, modelFormDataLocation);
            this.locationValue.setVisibility(modelLocationListSizeEqualsZeroViewVISIBLEViewGONE);
            this.clinicProofTitle.setVisibility(modelFormDataLabelEqualsClinicVisitViewVISIBLEViewGONE);
            this.clinicProofNote.setVisibility(modelFormDataLabelEqualsClinicVisitViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.labelValue, modelFormDataLabel);
            this.uploadedImageLayout.setVisibility(modelFormDataLabelEqualsClinicVisitViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.startTimeValue, modelFormDataStartTime);
            TextViewBindingAdapter.setText(this.endTimeValue, modelFormDataEndTime);
            TextViewBindingAdapter.setText(this.timeSlotValue, modelFormDataTimeSlot);
            // The adapter and layout manager are fetched from the model on every full pass, so
            // replacing the model swaps both.
            this.locationList.setAdapter(modelGetLocationAdapter);
            this.locationList.setVisibility(modelLocationListSizeEqualsZeroViewGONEViewVISIBLE);
            this.locationList.setLayoutManager(modelGetLayoutManager);
            this.fullAddressRow.setOnClickListener(modelOnClick);
            this.fullAddressRow.setVisibility(modelFormDataLabelEqualsClinicVisitViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.addressValue, modelFormDataFullAddress);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The upload button shows only when clinic proof is required. Otherwise it is GONE, so
            // it takes no layout space.
            this.uploadFileFab.setVisibility(modelClinicProofRequiredViewVISIBLEViewGONE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including the initial -1 and the 0x4 from the constructor,
        // until executeBindings clears them.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier bits are dropped. 0x4 alone still matches both
            // the 0x5 and 0x7 masks, so the next pass refreshes everything.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
