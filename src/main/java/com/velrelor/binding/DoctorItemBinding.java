/*
 * Binds one notification row from a NotificationItemViewModel: title, message, date, appointment
 * number and time, a click handler, the row background and the title color. The model is
 * registered as observed local field 0, and onFieldChange routes its changes to onChangeModel,
 * which turns field ids into dirty bits. setModel marks bit 1 and schedules a rebind.
 * executeBindings reads the bits once, recomputes only the values those bits cover, and then
 * writes them to the views. photo and infoImage are found by id and exposed without bound values.
 */
package com.velrelor.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrelor.model.NotificationResponseDataItem;
import com.velrelor.util.views.CircleImageView;
import com.velrelor.viewmodel.NotificationItemViewModel;
import com.velrelor.R;

/**
 * Binds one notification row. Dirty bits: 1 means the model was replaced or its field 0 changed, 2
 * means field 16 changed, and 4 forces a full rebind. Only the title text color reacts to bit 2.
 */
public class DoctorItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final TextView dateText;
    public final CircleImageView photo;
    public final ImageView infoImage;
    private NotificationItemViewModel model;
    public final LinearLayout itemLayout;
    private final LinearLayout rootLayout;
    private final LinearLayout detailsLayout;
    private final TextView appointmentNumberText;
    private final TextView appDateTimeText;
    public final TextView titleText;
    public final TextView messageText;
    private long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_doctor, 8);
        sViewsWithIds.put(R.id.img_doctor_info, 9);
    }

    public DoctorItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        this.dirtyFlags = -1;
        // Ten slots: indices 8 and 9 come from sViewsWithIds, and 0 to 7 are the bound views. The
        // casts below must match the view type at each index.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.dateText = (TextView) bindings[7];
        this.dateText.setTag(null);
        this.photo = (CircleImageView) bindings[8];
        this.infoImage = (ImageView) bindings[9];
        this.itemLayout = (LinearLayout) bindings[1];
        this.itemLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.detailsLayout = (LinearLayout) bindings[4];
        this.detailsLayout.setTag(null);
        this.appointmentNumberText = (TextView) bindings[5];
        this.appointmentNumberText.setTag(null);
        this.appDateTimeText = (TextView) bindings[6];
        this.appDateTimeText.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.messageText = (TextView) bindings[3];
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Returns true only for field 0 or 16. Any other field id sets no bit and returns false, so no
     * rebind is requested for it.
     */
    private boolean onChangeModel(NotificationItemViewModel NotificationItemViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId != 16) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
    }

    /**
     * Registers the new model for change events before storing it, then sets bit 1. With a null
     * model, the next pass reads nothing: texts are null, the background is white, the details
     * stay visible and the title turns black.
     */
    public void setModel(NotificationItemViewModel model) {
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 62) {
            setModel((NotificationItemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((NotificationItemViewModel) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean modelReadStatusEqualsNo;
        int titleTextColor = 0;
        NotificationItemViewModel model = this.model;
        View.OnClickListener modelOnClick = null;
        NotificationResponseDataItem modelNotificationModel = null;
        String modelDateText = null;
        String modelNotificationModelNotificationTitle = null;
        String modelNotificationModelNotificationMsg = null;
        String modelNotificationModelAppointmentNumber = null;
        String modelNotificationModelAppDateTime = null;
        String modelNotificationModelIsRead = null;
        boolean modelNotificationModelAppointmentNumberEquals0 = false;
        int itemLayoutBackgroundColor = 0;
        String modelReadStatus;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Title color depends only on the read status, so it is recomputed for any of the three
        // bits, including bit 2 alone.
        if ((dirtyFlags & 7) != 0) {
            if (model != null) {
                modelReadStatus = model.getReadStatus();
            } else {
                modelReadStatus = null;
            }
            // Case-sensitive match. Exactly "No" gives colorPrimaryDark title text; null or any
            // other subject gives black.
            if (modelReadStatus != null) {
                modelReadStatusEqualsNo = modelReadStatus.equals("No");
            } else {
                modelReadStatusEqualsNo = false;
            }
            if ((dirtyFlags & 7) != 0) {
                dirtyFlags |= modelReadStatusEqualsNo ? 64 : 32;
            }
            titleTextColor = modelReadStatusEqualsNo ? getColorFromResource(this.titleText, R.color.colorPrimaryDark) : getColorFromResource(this.titleText, R.color.black);
        }
        boolean modelNotificationModelIsReadEqualsYes = false;
        // Mask 5 (bit 1 or the full-rebind bit 4) refreshes every row value except the title
        // color. A change that sets only bit 2 skips this block entirely.
        if ((dirtyFlags & 5) != 0) {
            if (model != null) {
                modelNotificationModel = model.getNotificationModel();
                modelDateText = model.getDateText();
                modelOnClick = model.onClick();
            }
            if (modelNotificationModel != null) {
                modelNotificationModelNotificationTitle = modelNotificationModel.getNotificationTitle();
                modelNotificationModelIsRead = modelNotificationModel.getIsRead();
                modelNotificationModelNotificationMsg = modelNotificationModel.getNotificationMsg();
                modelNotificationModelAppointmentNumber = modelNotificationModel.getAppointmentNumber();
                modelNotificationModelAppDateTime = modelNotificationModel.getAppDateTime();
            }
            // Only an exact "Yes" marks the row as read and gives it layout_background_color. A
            // null value, "yes" or anything else gives white.
            if (modelNotificationModelIsRead != null) {
                modelNotificationModelIsReadEqualsYes = modelNotificationModelIsRead.equals("Yes");
            }
            if ((dirtyFlags & 5) != 0) {
                if (modelNotificationModelIsReadEqualsYes) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            // A plain string comparison: "0" hides the details, but "00", " 0" or null leave them
            // visible.
            if (modelNotificationModelAppointmentNumber != null) {
                modelNotificationModelAppointmentNumberEquals0 = modelNotificationModelAppointmentNumber.equals("0");
            }
            if ((dirtyFlags & 5) != 0) {
                if (modelNotificationModelAppointmentNumberEquals0) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
            if (modelNotificationModelIsReadEqualsYes) {
                itemLayoutBackgroundColor = getColorFromResource(this.itemLayout, R.color.layout_background_color);
            } else {
                itemLayoutBackgroundColor = getColorFromResource(this.itemLayout, R.color.white);
            }
        }
        // With a null model, this block removes the click listener from itemLayout and writes null
        // into each text view.
        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(this.dateText, modelDateText);
            this.itemLayout.setOnClickListener(modelOnClick);
            ViewBindingAdapter.setBackground(this.itemLayout, Converters.convertColorToDrawable(itemLayoutBackgroundColor));
            int detailsLayoutVisibility;
            // A row with appointment number "0" collapses its details block.
            if (modelNotificationModelAppointmentNumberEquals0) {
                detailsLayoutVisibility = View.GONE;
            } else {
                detailsLayoutVisibility = View.VISIBLE;
            }
            this.detailsLayout.setVisibility(detailsLayoutVisibility);
            TextViewBindingAdapter.setText(this.appointmentNumberText, modelNotificationModelAppointmentNumber);
            TextViewBindingAdapter.setText(this.appDateTimeText, modelNotificationModelAppDateTime);
            TextViewBindingAdapter.setText(this.titleText, modelNotificationModelNotificationTitle);
            TextViewBindingAdapter.setText(this.messageText, modelNotificationModelNotificationMsg);
        }
        // When only bit 2 is set, this is the only write that runs, so a change to field 16
        // recolors the title without touching its text.
        if ((dirtyFlags & 7) != 0) {
            this.titleText.setTextColor(titleTextColor);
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
            this.dirtyFlags = 4;
        }
        requestRebind();
    }
}
