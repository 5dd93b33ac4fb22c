/*
 * Binds an AppointmentDetailsPresenter and the included row_patient_detail binding to the
 * appointment details screen. Presenter getters and the appointment detail item become text,
 * colours, visibility and click handling. onFieldChange sends local id 0 to onChangePatient and
 * local id 1 to onChangeModel. Those handlers, setModel and invalidateAll only OR bits into
 * dirtyFlags and ask for a rebind: 0x2 model, 0x4 field 11, 0x8 field 10, 0x10 reset.
 * executeBindings then takes and clears the bits under the lock and updates only the view groups
 * whose mask they hit, ending each pass by rebinding the include.
 */
package com.velrelor.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.velrelor.activity.appointmentDetails.AppointmentDetailsPresenter;
import com.velrelor.model.AppointmentDetailItem;
import com.velrelor.R;

public class AppointmentDetailsBinding extends ViewDataBinding {
    /**
     * Holds 22 view slots. The static block records that slot 1, bodyLayout, contains the
     * row_patient_detail include, whose binding is placed in slot 16.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(22);
    /**
     * Views that have an id but no binding expression, mapped to slots 17 through 21. They are
     * found by id, so the constructor does not clear their tags.
     */
    private static final SparseIntArray sViewsWithIds;
    public final TextView btnReschedule;
    public final LinearLayout currentlay;
    public final LinearLayout historylay;
    public final LinearLayout layApproved;
    public final LinearLayout rateVisit;
    /**
     * Binding of the included row_patient_detail layout. Its changes arrive as local id 0, and
     * this binding invalidates it, checks it for pending work and rebinds it.
     */
    public final PatientRatingBinding patientAppointmentDetail;
    public final Button cancelButton;
    public final LinearLayout ratedLay;
    public final Button confirmButton;
    public final TextView noteText;
    public final Button rateButton;
    public final RatingBar youRated;
    /**
     * Presenter last passed to setModel. When it is null, executeBindings uses null text, false
     * flags and GONE visibility.
     */
    private AppointmentDetailsPresenter model;
    private final LinearLayout bodyLayout;
    private final LinearLayout headerLayout;
    private final TextView reasonText;
    private final TextView statusLineText;
    private final TextView appNumberText;
    private final TextView dateTimeText;
    private final TextView generalConditionText;
    private final LinearLayout timeLayout;
    private final TextView cancelReasonView;

    private final TextView reasonSuffixText;
    /**
     * Starts with every bit set, then the constructor's invalidateAll replaces it with 0x10, so
     * the first pass binds everything.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes.setIncludes(1, new String[]{"row_patient_detail"},
                new int[]{16}, new int[]{R.layout.row_patient_detail});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lay_approved, 17);
        sViewsWithIds.put(R.id.currentlay, 18);
        sViewsWithIds.put(R.id.historylay, 19);
        sViewsWithIds.put(R.id.rated_lay, 20);
        sViewsWithIds.put(R.id.you_rated, 21);
    }

    public AppointmentDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // Two observable slots: local id 0 is the included binding and local id 1 is the model.
        super(bindingComponent, root, 2);
        // Collects the root's tagged and id-only views into a 22-slot array. Each cast below
        // relies on its slot holding that view type.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        btnReschedule = ((TextView) bindings[2]);
        // Views found through binding tags have the tag cleared here. The id-only views in slots
        // 17 to 21 keep theirs.
        btnReschedule.setTag(null);
        currentlay = ((LinearLayout) bindings[18]);
        historylay = ((LinearLayout) bindings[19]);
        layApproved = ((LinearLayout) bindings[17]);
        rateVisit = ((LinearLayout) bindings[13]);
        rateVisit.setTag(null);
        headerLayout = ((LinearLayout) bindings[0]);
        headerLayout.setTag(null);
        bodyLayout = ((LinearLayout) bindings[1]);
        bodyLayout.setTag(null);
        reasonText = ((TextView) bindings[10]);
        reasonText.setTag(null);
        statusLineText = ((TextView) bindings[3]);
        statusLineText.setTag(null);
        appNumberText = ((TextView) bindings[4]);
        appNumberText.setTag(null);
        dateTimeText = ((TextView) bindings[5]);
        dateTimeText.setTag(null);
        generalConditionText = ((TextView) bindings[6]);
        generalConditionText.setTag(null);
        timeLayout = ((LinearLayout) bindings[7]);
        timeLayout.setTag(null);
        cancelReasonView = ((TextView) bindings[8]);
        cancelReasonView.setTag(null);
        reasonSuffixText = ((TextView) bindings[9]);
        reasonSuffixText.setTag(null);
        cancelButton = ((Button) bindings[15]);
        cancelButton.setTag(null);
        ratedLay = ((LinearLayout) bindings[20]);
        // Slot 16 holds the include's own binding, and setContainedBinding makes this binding its
        // container.
        patientAppointmentDetail = ((PatientRatingBinding) bindings[16]);
        setContainedBinding(patientAppointmentDetail);
        confirmButton = ((Button) bindings[11]);
        confirmButton.setTag(null);
        noteText = ((TextView) bindings[14]);
        noteText.setTag(null);
        rateButton = ((Button) bindings[12]);
        rateButton.setTag(null);
        youRated = ((RatingBar) bindings[21]);
        // Tags the root with this binding, then invalidateAll schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    // Field 0 marks the whole model dirty; fields 11 and 10 only refresh the confirm and rate button visibility.
    private boolean onChangeModel(AppointmentDetailsPresenter Model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 11) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 10) {
            synchronized (this) {
                dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * A change on the included binding only sets bit 0x1, and no model mask in executeBindings() contains that
     * bit.
     */
    private boolean onChangePatient(PatientRatingBinding Patient, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 1 matches the model case in onFieldChange. Bit 0x2 falls inside every model mask in
     * executeBindings(), so every model-derived view is rebound.
     */
    public void setModel(AppointmentDetailsPresenter Model) {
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
        // Only variable id 62 is handled, by passing it to setModel. Any other id returns false,
        // telling the caller nothing was bound.
        if (variableId == 62) {
            setModel((AppointmentDetailsPresenter) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 1 matches setModel's updateRegistration(1, ...), and 0 is the include. Any
        // other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangePatient((PatientRatingBinding) object, fieldId);
            case 1:
                return onChangeModel((AppointmentDetailsPresenter) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        // Takes and clears the dirty bits under the lock, so a change that lands during this pass
        // sets fresh bits for the next pass.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        AppointmentDetailsPresenter model = this.model;
        View.OnClickListener clickListener;
        String statusLine;
        String appNumber;
        boolean rescheduleAllowed;
        String dateTime;
        String generalCondition;
        int tabVisibility;
        int hasReasonVisibility;
        String modelReasonText;
        int rescheduleColor;
        String cancelReasonText;
        String reasonSuffix;
        int confirmColor;
        String primaryButtonText;
        boolean paymentCompleted;
        String callButtonText;
        int canDeclineVisibility;
        int approvableVisibility;
        // 0x1e is every bit except 0x1. A change on the include alone skips all presenter reads
        // and falls to the defaults in the outer else.
        if ((flags & 0x1eL) != 0L) {
            // 0x12 is the model or reset bit. Each presenter getter is read once, with false or
            // null in its place when the model is null.
            long modelFlags = flags & 0x12L;
            if (modelFlags != 0L) {
                String paymentText;
                AppointmentDetailItem detail;
                String listTab;
                boolean hasReason;
                if (model != null) {
                    rescheduleAllowed = model.isRescheduleAllowed();
                    modelReasonText = model.getReasonText();
                    primaryButtonText = model.getPrimaryButtonText();
                    reasonSuffix = model.getReasonSuffix();
                    detail = model.getAppointmentDetail();
                    cancelReasonText = model.getCancelReasonText();
                    paymentText = model.getPaymentText();
                    callButtonText = model.getCallButtonText();
                    paymentCompleted = model.isPaymentCompleted();
                    hasReason = model.getHasReason();
                    clickListener = model.onClick();
                    listTab = model.getListTab();
                } else {
                    rescheduleAllowed = false;
                    paymentText = null;
                    detail = null;
                    listTab = null;
                    modelReasonText = null;
                    primaryButtonText = null;
                    reasonSuffix = null;
                    cancelReasonText = null;
                    callButtonText = null;
                    paymentCompleted = false;
                    hasReason = false;
                    clickListener = null;
                }
                if (modelFlags != 0L) {
                    flags |= rescheduleAllowed ? 0x40L : 0x20L;
                }
                if ((flags & 0x12L) != 0L) {
                    flags |= paymentCompleted ? 0x100L : 0x80L;
                }
                if ((flags & 0x12L) != 0L) {
                    flags |= hasReason ? 0x1000L : 0x800L;
                }
                // The reschedule background is colorPrimaryDark when rescheduling is allowed and
                // menu_text_color otherwise. The confirm button likewise turns green only after
                // payment is completed.
                rescheduleColor = rescheduleAllowed ? getColorFromResource(btnReschedule, R.color.colorPrimaryDark) : getColorFromResource(btnReschedule, R.color.menu_text_color);
                confirmColor = paymentCompleted ? getColorFromResource(confirmButton, R.color.green) : getColorFromResource(confirmButton, R.color.menu_text_color);
                hasReasonVisibility = hasReason ? View.VISIBLE : View.GONE;
                String appointmentStatus;
                String appTime;
                String appDate;
                if (detail != null) {
                    appNumber = detail.getAppNumber();
                    generalCondition = detail.getGeneralCondition();
                    appDate = detail.getAppDate();
                    appointmentStatus = detail.getAppointmentStatus();
                    appTime = detail.getAppTime();
                } else {
                    appointmentStatus = null;
                    appTime = null;
                    appDate = null;
                    generalCondition = null;
                    appNumber = null;
                }
                boolean isTabCurrent;
                // The reschedule button is shown only when the list tab equals "current". A null
                // tab counts as not current, so the button is GONE.
                if (listTab != null) {
                    isTabCurrent = listTab.equals("current");
                } else {
                    isTabCurrent = false;
                }
                if ((flags & 0x12L) != 0L) {
                    flags |= isTabCurrent ? 0x10000L : 0x8000L;
                }
                // Date and time go on two lines: appDate A and appTime T give A, a newline, then
                // T. The status line joins the appointment status straight to the payment text
                // with no separator.
                String appDateLine = appDate + "\n";
                statusLine = appointmentStatus + paymentText;
                tabVisibility = isTabCurrent ? View.VISIBLE : View.GONE;
                dateTime = appDateLine + appTime;
            } else {
                confirmColor = 0;
                appNumber = null;
                rescheduleAllowed = false;
                dateTime = null;
                hasReasonVisibility = 0;
                tabVisibility = 0;
                modelReasonText = null;
                rescheduleColor = 0;
                generalCondition = null;
                primaryButtonText = null;
                reasonSuffix = null;
                cancelReasonText = null;
                callButtonText = null;
                paymentCompleted = false;
                clickListener = null;
                statusLine = null;
            }
            // Rate button visibility uses 0x1a = 0x2 | 0x8 | 0x10. A change to model field 10
            // therefore rereads only isApprovable and leaves the other views alone.
            long approvableFlags = flags & 0x1aL;
            if (approvableFlags != 0L) {
                boolean approvable = model != null ? model.isApprovable() : false;
                approvableVisibility = approvable ? View.VISIBLE : View.GONE;
                if (approvableFlags != 0L) {
                    flags |= approvable ? 0x400L : 0x200L;
                }
            } else {
                approvableVisibility = 0;
            }
            // Confirm button visibility uses 0x16 = 0x2 | 0x4 | 0x10. A change to model field 11
            // therefore rereads only getCanDecline.
            long declineFlags = flags & 0x16L;
            if (declineFlags != 0L) {
                boolean canDecline = model != null ? model.getCanDecline() : false;
                if (declineFlags != 0L) {
                    flags |= canDecline ? 0x4000L : 0x2000L;
                }
                canDeclineVisibility = canDecline ? View.VISIBLE : View.GONE;
            } else {
                canDeclineVisibility = 0;
            }
        } else {
            // Only the include changed. These defaults are never applied, because every view block
            // below needs a bit other than 0x1.
            clickListener = null;
            statusLine = null;
            appNumber = null;
            rescheduleAllowed = false;
            dateTime = null;
            generalCondition = null;
            tabVisibility = 0;
            hasReasonVisibility = 0;
            modelReasonText = null;
            rescheduleColor = 0;
            cancelReasonText = null;
            reasonSuffix = null;
            confirmColor = 0;
            primaryButtonText = null;
            paymentCompleted = false;
            callButtonText = null;
            canDeclineVisibility = 0;
            approvableVisibility = 0;
        }
        // The status text, rate layout and all three buttons share the one listener from
        // onClick().
        if ((flags & 0x12L) != 0L) {
            ViewBindingAdapter.setBackground(this.btnReschedule, Converters.convertColorToDrawable(rescheduleColor));
            this.btnReschedule.setVisibility(tabVisibility);
            // setOnClick sets the listener and also makes the reschedule button clickable only
            // when rescheduling is allowed. The confirm button is gated the same way by
            // paymentCompleted.
            ViewBindingAdapter.setOnClick(this.btnReschedule, clickListener, rescheduleAllowed);
            this.rateVisit.setOnClickListener(clickListener);
            TextViewBindingAdapter.setText(this.reasonText, modelReasonText);
            TextViewBindingAdapter.setText(this.statusLineText, statusLine);
            TextViewBindingAdapter.setText(this.appNumberText, appNumber);
            TextViewBindingAdapter.setText(this.dateTimeText, dateTime);
            TextViewBindingAdapter.setText(this.generalConditionText, generalCondition);
            // The time layout is shown only when the presenter reports a reason. Otherwise it is
            // GONE and takes no space.
            this.timeLayout.setVisibility(hasReasonVisibility);
            TextViewBindingAdapter.setText(this.cancelReasonView, cancelReasonText);
            TextViewBindingAdapter.setText(this.reasonSuffixText, reasonSuffix);
            this.cancelButton.setOnClickListener(clickListener);
            ViewBindingAdapter.setBackground(this.confirmButton, Converters.convertColorToDrawable(confirmColor));
            TextViewBindingAdapter.setText(this.confirmButton, primaryButtonText);
            ViewBindingAdapter.setOnClick(this.confirmButton, clickListener, paymentCompleted);
            TextViewBindingAdapter.setText(this.noteText, callButtonText);
            this.rateButton.setOnClickListener(clickListener);
        }
        if ((flags & 0x16L) != 0L) {
            // Updated only on the model, field 11 or reset bits. A field 10 change alone leaves
            // the confirm button's visibility as it was.
            this.confirmButton.setVisibility(canDeclineVisibility);
        }
        if ((flags & 0x1aL) != 0L) {
            this.rateButton.setVisibility(approvableVisibility);
        }
        // Runs on every pass, so a change only on the include (bit 0x1) still rebinds it.
        executeBindingsOn(this.patientAppointmentDetail);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work if this binding has any dirty bit, and otherwise returns
            // whatever the include reports.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return patientAppointmentDetail.hasPendingBindings();
    }

    /**
     * Assigns rather than ORs, so any earlier bits are replaced by the reset bit. The included
     * binding is reset before requestRebind() is called.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        patientAppointmentDetail.invalidateAll();
        requestRebind();
    }

    /**
     * Returns the presenter last given to setModel, or null before any call.
     */
    public AppointmentDetailsPresenter getModel() {
        return model;
    }
}
