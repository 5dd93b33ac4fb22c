/*
 * Binds a RescheduleAppointmentPresenter and the row_patient_detail include to the reschedule
 * screen. The screen has a date text, a selected-time text, and a book button whose colour and
 * clickability depend on whether a slot is selected. setModel, onChangeModel and onChangePatient
 * OR bits into dirtyFlags: 0x1 include, 0x2 model, 0x4 field 58, 0x8 field 60, 0x10 field 39, 0x20
 * reset. executeBindings snapshots these and rebinds only the view groups whose mask they hit,
 * ending with the included binding. That binding also shares invalidation and pending checks with
 * this one.
 */
package com.velrelor.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrelor.activity.rescheduleAppointment.RescheduleAppointmentPresenter;
import com.velrelor.R;

public class RescheduleAppointmentBinding extends ViewDataBinding {
    /**
     * Seven slots. The static block places the row_patient_detail include inside slot 1, the
     * content layout, with its binding in slot 5.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    /**
     * Holds the single id-only view, the list in slot 6, which has no binding expression and keeps
     * its tag.
     */
    private static final SparseIntArray sViewsWithIds;
    public final RecyclerView bookLaterList;
    public final Button bookButton;
    public final PatientRatingBinding patientDetail;
    public final TextView dateText;
    public final TextView selectedTimeText;
    private RescheduleAppointmentPresenter model;
    private final LinearLayout rootLayout;
    private final RelativeLayout contentLayout;
    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x20.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes.setIncludes(1, new String[]{"row_patient_detail"},
                new int[]{5}, new int[]{R.layout.row_patient_detail});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bookLatterRecycleView, 6);
    }

    public RescheduleAppointmentBinding(DataBindingComponent bindingComponent, View root) {
        // Two observable slots: local id 0 for the include and local id 1 for the model.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        bookLaterList = ((RecyclerView) bindings[6]);
        bookButton = ((Button) bindings[4]);
        bookButton.setTag(null);
        rootLayout = ((LinearLayout) bindings[0]);
        rootLayout.setTag(null);
        contentLayout = ((RelativeLayout) bindings[1]);
        contentLayout.setTag(null);
        patientDetail = ((PatientRatingBinding) bindings[5]);
        // Makes this binding the container of the include binding taken from slot 5.
        setContainedBinding(patientDetail);
        dateText = ((TextView) bindings[2]);
        dateText.setTag(null);
        selectedTimeText = ((TextView) bindings[3]);
        selectedTimeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Each field id sets its own bit, so executeBindings() rereads only the matching getter: 58 the display
     * date, 60 the selected time, 39 the date-selected flag.
     */
    private boolean onChangeModel(RescheduleAppointmentPresenter Model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 58) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 60) {
            synchronized (this) {
                dirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 39) {
            synchronized (this) {
                dirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePatient(PatientRatingBinding Patient, int fieldId) {
        // Only field 0 of the include counts. It sets 0x1, which no mask in executeBindings
        // contains, so only the trailing executeBindingsOn call reacts to it.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 1 matches the model case in onFieldChange. Bit 0x2 is inside every mask in executeBindings(), so
     * all model views are rebound.
     */
    public void setModel(RescheduleAppointmentPresenter Model) {
        updateRegistration(1, Model);
        this.model = Model;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 62 is accepted and passed to setModel, and any other id returns false.
        if (variableId == 62) {
            setModel((RescheduleAppointmentPresenter) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePatient((PatientRatingBinding) object, fieldId);
            case 1:
                return onChangeModel((RescheduleAppointmentPresenter) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Snapshots and clears the bits under the lock, so changes arriving mid-pass are kept
            // for the next pass.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        RescheduleAppointmentPresenter model = this.model;
        String selectedTime = null;
        View.OnClickListener clickListener;
        boolean slotSelected;
        int selectedTimeVisibility;
        String displayDate;
        int bookButtonColor;
        // 0x3e is every bit except 0x1. An include-only change skips all presenter reads.
        if ((flags & 0x3eL) != 0) {
            // 0x22 covers the model or reset. No field-specific bit exists for the slot-selected
            // state or the listener, so they are reread only on these two bits.
            long modelFlags = flags & 0x22L;
            if (modelFlags != 0) {
                if (model != null) {
                    slotSelected = model.getSlotSelected();
                    clickListener = model.onClick();
                } else {
                    clickListener = null;
                    slotSelected = false;
                }
                if (modelFlags != 0) {
                    flags |= slotSelected ? 0x200L : 0x100L;
                }
                // The book button is green once a slot is selected and menu_text_color before
                // that.
                bookButtonColor = slotSelected ? getColorFromResource(bookButton, R.color.green) : getColorFromResource(bookButton, R.color.menu_text_color);
            } else {
                clickListener = null;
                slotSelected = false;
                bookButtonColor = 0;
            }
            // 0x26 adds field 58 and 0x2a adds field 60, so each text is reread only on its own
            // field change. A null model gives null text.
            displayDate = (flags & 0x26L) != 0 && model != null ? model.getDisplayDate() : null;
            if ((flags & 0x2aL) != 0 && model != null) {
                selectedTime = model.getSelectedTime();
            }
            // 0x32 = 0x2 | 0x10 | 0x20. selectedTimeText, which shows the selected time, stays hidden
            // until a date is selected.
            long dateFlags = flags & 0x32L;
            if (dateFlags != 0) {
                boolean dateSelected = model != null ? model.getDateSelected() : false;
                if (dateFlags != 0) {
                    flags |= dateSelected ? 0x80L : 0x40L;
                }
                selectedTimeVisibility = dateSelected ? View.VISIBLE : View.GONE;
            } else {
                selectedTimeVisibility = 0;
            }
        } else {
            // Include-only pass. No mask below is hit, so these defaults are never applied.
            clickListener = null;
            selectedTime = null;
            slotSelected = false;
            selectedTimeVisibility = 0;
            displayDate = null;
            bookButtonColor = 0;
        }
        if ((flags & 0x22L) != 0) {
            ViewBindingAdapter.setBackground(this.bookButton, Converters.convertColorToDrawable(bookButtonColor));
            // setOnClick sets the listener and makes the book button clickable only when a slot is
            // selected. The date and time texts always get the same listener.
            ViewBindingAdapter.setOnClick(this.bookButton, clickListener, slotSelected);
            this.dateText.setOnClickListener(clickListener);
            this.selectedTimeText.setOnClickListener(clickListener);
        }
        if ((flags & 0x26L) != 0) {
            TextViewBindingAdapter.setText(this.dateText, displayDate);
        }
        if ((flags & 0x2aL) != 0) {
            TextViewBindingAdapter.setText(this.selectedTimeText, selectedTime);
        }
        if ((flags & 0x32L) != 0) {
            this.selectedTimeText.setVisibility(selectedTimeVisibility);
        }
        // Runs on every pass, so an include-only change (0x1) still reaches the included binding.
        executeBindingsOn(this.patientDetail);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if this binding has any dirty bit, and otherwise returns what the
        // include reports.
        return patientDetail.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x20 is in every mask, and the include is reset before the
            // rebind is requested.
            dirtyFlags = 0x20L;
        }
        patientDetail.invalidateAll();
        requestRebind();
    }

    public RescheduleAppointmentPresenter getModel() {
        return model;
    }
}
