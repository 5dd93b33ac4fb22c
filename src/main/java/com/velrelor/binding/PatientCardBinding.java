/*
 * Fills an appointment card from an AppointmentViewModel: app number, title with patient name,
 * date and time, status line, and an action button whose colour, visibility and click handling
 * follow the view model. The view model is set through setPatientViewModel or setVariable with id
 * 62 and is registered at slot 0. Its change callbacks reach onFieldChange, which marks bit 0x1.
 * executeBindings copies and clears the flags, reads every value once and builds the joined
 * strings. It then writes all bound views in one block. The patient image and doctor info image
 * are only exposed as fields, and the bindings never change them.
 */
package com.velrelor.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrelor.model.AppointmentDetailItem;
import com.velrelor.util.views.CircleImageView;
import com.velrelor.viewmodel.AppointmentViewModel;
import com.velrelor.R;

public class PatientCardBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These two images are found by id and placed at indexes 7 and 8, after the root at 0 and
        // the tagged views at 1 to 6.
        sViewsWithIds.put(R.id.imagePatient, 7);
        sViewsWithIds.put(R.id.img_doctor_info, 8);
    }

    public final TextView dateTimeText;
    public final TextView actionButton;
    public final CircleImageView patientImage;
    public final ImageView doctorInfoImage;
    public final LinearLayout cardContent;
    public final TextView statusLineText;
    public final TextView appNumberText;
    public final TextView detailText;
    private final CardView cardView;
    /**
     * Bit 0x1 marks a view model change and 0x2 a full invalidation. 0x4/0x8 and 0x10/0x20 are
     * added only to the local copy in executeBindings().
     */
    private long mDirtyFlags = -1L;
    private AppointmentViewModel mPatientViewModel;

    public PatientCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Nine views in all: the CardView root at 0, tagged views at 1 to 6, and the two images
        // mapped by id at 7 and 8.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.dateTimeText = (TextView) bindings[4];
        this.dateTimeText.setTag(null);
        this.actionButton = (TextView) bindings[6];
        this.actionButton.setTag(null);
        this.patientImage = (CircleImageView) bindings[7];
        // The two images are the only mapped views whose tags are not cleared, and no binding step
        // writes to them.
        this.doctorInfoImage = (ImageView) bindings[8];
        this.cardContent = (LinearLayout) bindings[1];
        this.cardContent.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.statusLineText = (TextView) bindings[5];
        this.statusLineText.setTag(null);
        this.appNumberText = (TextView) bindings[2];
        this.appNumberText.setTag(null);
        this.detailText = (TextView) bindings[3];
        this.detailText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with the invalidate bit alone. It still passes the 0x3 test in
            // executeBindings.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePatientViewModel((AppointmentViewModel) obj, fieldId);
        }
        return false;
    }

    private boolean onChangePatientViewModel(AppointmentViewModel PatientViewModel, int fieldId) {
        switch (fieldId) {
            // Field id 0 counts as a change to the whole view model. Other ids return false and
            // are ignored.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
        }
        return false;
    }

    public void setPatientViewModel(AppointmentViewModel PatientViewModel) {
        this.updateRegistration(0, PatientViewModel);
        this.mPatientViewModel = PatientViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Notifies id 62, the same id that setVariable routes here.
        this.notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 62) {
            setPatientViewModel((AppointmentViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String patientViewModelAppointmentStatusText = null;
        String patientViewModelAppointmentStatus = null;
        String patientViewModelAppointmentPatientName = null;
        String patientViewModelType = null;
        String patientViewModelAppointmentAppNumber = null;
        String patientViewModelAppointmentAppTime = null;
        String patientViewModelAppointmentAppDate = null;
        AppointmentDetailItem patientViewModelAppointment = null;

        String statusLine = null;

        AppointmentViewModel patientViewModel = null;

        String patientViewModelAppointmentTitle = null;

        android.view.View.OnClickListener patientViewModelOnClick = null;

        int actionButtonColor = 0;

        boolean patientViewModelTypeEqualsCurrent = false;
        boolean patientViewModelCanReschedule = false;

        String dateAndTime = null;
        String titleAndPatientName = null;

        int actionButtonVisibility = 0;

        synchronized (this) {
            // Copying and zeroing under the lock keeps changes that arrive during the view writes
            // for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        patientViewModel = this.mPatientViewModel;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null view model every value keeps its default: strings null, canReschedule
            // false, type null. The button is then hidden and gets no listener.
            if (patientViewModel != null) {
                patientViewModelAppointment = patientViewModel.getAppointment();
                patientViewModelAppointmentStatusText = patientViewModel.getStatusText();
                patientViewModelCanReschedule = patientViewModel.getCanReschedule();
                patientViewModelOnClick = patientViewModel.onClick();
                patientViewModelType = patientViewModel.getType();
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (patientViewModelCanReschedule) {
                    // This pair, and 0x8/0x4 below, record the reschedule and type choices on the
                    // local copy only. The view writes test just 0x3.
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // A null appointment leaves all six fields null. String concatenation below turns each
            // null into the text "null", so dateAndTime becomes "null, null".
            if (patientViewModelAppointment != null) {
                patientViewModelAppointmentAppDate = patientViewModelAppointment.getAppDate();
                patientViewModelAppointmentStatus = patientViewModelAppointment.getAppointmentStatus();
                patientViewModelAppointmentAppTime = patientViewModelAppointment.getAppTime();
                patientViewModelAppointmentPatientName = patientViewModelAppointment.getPatientName();
                patientViewModelAppointmentTitle = patientViewModelAppointment.getTitle();
                patientViewModelAppointmentAppNumber = patientViewModelAppointment.getAppNumber();
            }

            // Example: appDate "A" and appTime "B" give "A, B".
            dateAndTime = patientViewModelAppointmentAppDate + ", " + patientViewModelAppointmentAppTime;
            // Status and status text are joined with no separator, so any spacing comes from the
            // values themselves. For example, "Confirmed" and " (paid)" give "Confirmed (paid)".
            statusLine = patientViewModelAppointmentStatus + patientViewModelAppointmentStatusText;
            // Title and patient name are joined by a single space.
            titleAndPatientName = patientViewModelAppointmentTitle + " " + patientViewModelAppointmentPatientName;

            if (patientViewModelCanReschedule) {
                // A reschedulable appointment gets the primary dark colour, and any other gets the
                // menu text colour. The colour is used below as the button background.
                actionButtonColor = getColorFromResource(this.actionButton, R.color.colorPrimaryDark);
            } else {
                actionButtonColor = getColorFromResource(this.actionButton, R.color.menu_text_color);
            }
            if (patientViewModelType != null) {
                // The match is exact and case-sensitive: only "current" shows the button, while
                // "Current" or null hides it.
                patientViewModelTypeEqualsCurrent = patientViewModelType.equals("current");
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (patientViewModelTypeEqualsCurrent) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // GONE removes the button from the layout, so it takes no space on cards of other
                // types.
                if (patientViewModelTypeEqualsCurrent) {
                    // doctorInfoImage is never changed here.
                    actionButtonVisibility = View.VISIBLE;
                } else {
                    actionButtonVisibility = View.GONE;
                }
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.dateTimeText, dateAndTime);
            // Converters wraps the int colour in a drawable so that it can be set as the
            // background.
            ViewBindingAdapter.setBackground(this.actionButton, Converters.convertColorToDrawable(actionButtonColor));
            this.actionButton.setVisibility(actionButtonVisibility);
            // The third argument sets the button's clickable state to canReschedule after the
            // listener is attached. The same listener is present either way.
            ViewBindingAdapter.setOnClick(this.actionButton, patientViewModelOnClick, patientViewModelCanReschedule);
            // The card content gets the same listener with no reschedule condition, so tapping the
            // card always uses it when one is set.
            this.cardContent.setOnClickListener(patientViewModelOnClick);
            TextViewBindingAdapter.setText(this.statusLineText, statusLine);
            TextViewBindingAdapter.setText(this.appNumberText, patientViewModelAppointmentAppNumber);
            TextViewBindingAdapter.setText(this.detailText, titleAndPatientName);
        }
    }
}
