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
 * means field 16 changed, and 4 forces a full rebind. Only the status text color reacts to bit 2.
 */
public class DoctorItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    public final TextView nameText;
    public final CircleImageView photo;
    public final ImageView infoImage;
    private NotificationItemViewModel model;
    public final LinearLayout itemLayout;
    private final LinearLayout rootLayout;
    private final LinearLayout detailsLayout;
    private final TextView firstText;
    private final TextView secondText;
    public final TextView statusText;
    public final TextView subtitleText;
    private long dirtyFlags;

    static {
        viewsWithIds = new SparseIntArray();
        // Indices 8 and 9 must stay below the array length of 10. photo and infoImage are exposed
        // without a bound value.
        viewsWithIds.put(R.id.img_doctor, 8);
        viewsWithIds.put(R.id.img_doctor_info, 9);
    }

    public DoctorItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        this.dirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 10, includes, viewsWithIds);
        this.nameText = (TextView) bindings[7];
        this.nameText.setTag(null);
        this.photo = (CircleImageView) bindings[8];
        this.infoImage = (ImageView) bindings[9];
        this.itemLayout = (LinearLayout) bindings[1];
        this.itemLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.detailsLayout = (LinearLayout) bindings[4];
        this.detailsLayout.setTag(null);
        this.firstText = (TextView) bindings[5];
        this.firstText.setTag(null);
        this.secondText = (TextView) bindings[6];
        this.secondText.setTag(null);
        this.statusText = (TextView) bindings[2];
        this.statusText.setTag(null);
        this.subtitleText = (TextView) bindings[3];
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeModel(NotificationItemViewModel NotificationItemViewModel, int fieldId) {
        // Field 16 maps to bit 2. Every other id returns false and causes no rebind.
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
        boolean ModelSubjectEqualsNo;
        int statusTextAndroidColorColorPrimaryDarkStatusTextAndrColorB = 0;
        NotificationItemViewModel Model = this.model;
        View.OnClickListener androidxDatabindingViewDatabindingAdapterViewOnClickListenerItemLayoutAndR = null;
        NotificationResponseDataItem ModelNotificationModel = null;
        String ModelDateText = null;
        String ModelNotificationModelNotificationTitle = null;
        String ModelNotificationModelNotificationMsg = null;
        String ModelNotificationModelAppointmentNumber = null;
        String ModelNotificationModelAppDateTime = null;
        String ModelNotificationModelIsRead = null;
        boolean ModelNotificationModelAppointmentNumberEquals0 = false;
        int itemLayoutAndroidColorLayoutBackgroundItemLayoutAndroidColorWhite = 0;
        String ModelSubject;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 7) != 0) {
            if (Model != null) {
                ModelSubject = Model.getReadStatus();
            } else {
                ModelSubject = null;
            }
            // Case-sensitive match. Exactly "No" gives colorPrimaryDark status text; null or any
            // other subject gives black.
            if (ModelSubject != null) {
                ModelSubjectEqualsNo = ModelSubject.equals("No");
            } else {
                ModelSubjectEqualsNo = false;
            }
            if ((dirtyFlags & 7) != 0) {
                dirtyFlags |= ModelSubjectEqualsNo ? 64 : 32;
            }
            statusTextAndroidColorColorPrimaryDarkStatusTextAndrColorB = ModelSubjectEqualsNo ? getColorFromResource(this.statusText, R.color.colorPrimaryDark) : getColorFromResource(this.statusText, R.color.black);
        }
        boolean ModelNotificationModelIsReadEqualsYes = false;
        // When bit 2 is the only bit set, this block is skipped, leaving texts, background, click
        // handler and visibility untouched.
        if ((dirtyFlags & 5) != 0) {
            if (Model != null) {
                ModelNotificationModel = Model.getNotificationModel();
                ModelDateText = Model.getDateText();
                androidxDatabindingViewDatabindingAdapterViewOnClickListenerItemLayoutAndR = Model.onClick();
            }
            if (ModelNotificationModel != null) {
                ModelNotificationModelNotificationTitle = ModelNotificationModel.getNotificationTitle();
                ModelNotificationModelIsRead = ModelNotificationModel.getIsRead();
                ModelNotificationModelNotificationMsg = ModelNotificationModel.getNotificationMsg();
                ModelNotificationModelAppointmentNumber = ModelNotificationModel.getAppointmentNumber();
                ModelNotificationModelAppDateTime = ModelNotificationModel.getAppDateTime();
            }
            // Only exactly "Yes" counts as read and gets layout_background_color behind the row;
            // null or anything else gives white.
            if (ModelNotificationModelIsRead != null) {
                ModelNotificationModelIsReadEqualsYes = ModelNotificationModelIsRead.equals("Yes");
            }
            if ((dirtyFlags & 5) != 0) {
                if (ModelNotificationModelIsReadEqualsYes) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            // Only the exact string "0" hides the details; a null appointment number leaves them
            // visible.
            if (ModelNotificationModelAppointmentNumber != null) {
                ModelNotificationModelAppointmentNumberEquals0 = ModelNotificationModelAppointmentNumber.equals("0");
            }
            if ((dirtyFlags & 5) != 0) {
                if (ModelNotificationModelAppointmentNumberEquals0) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
            if (ModelNotificationModelIsReadEqualsYes) {
                itemLayoutAndroidColorLayoutBackgroundItemLayoutAndroidColorWhite = getColorFromResource(this.itemLayout, R.color.layout_background_color);
            } else {
                itemLayoutAndroidColorLayoutBackgroundItemLayoutAndroidColorWhite = getColorFromResource(this.itemLayout, R.color.white);
            }
        }
        if ((dirtyFlags & 5) != 0) {
            // nameText shows the date text, and statusText shows the notification title.
            TextViewBindingAdapter.setText(this.nameText, ModelDateText);
            this.itemLayout.setOnClickListener(androidxDatabindingViewDatabindingAdapterViewOnClickListenerItemLayoutAndR);
            ViewBindingAdapter.setBackground(this.itemLayout, Converters.convertColorToDrawable(itemLayoutAndroidColorLayoutBackgroundItemLayoutAndroidColorWhite));
            int detailsLayoutAndroidViewGoneDetailsLayoutAndrVi;
            // 8 is View.GONE and 0 is View.VISIBLE, so a row with appointment number "0" collapses
            // its details block.
            if (ModelNotificationModelAppointmentNumberEquals0) {
                detailsLayoutAndroidViewGoneDetailsLayoutAndrVi = 8;
            } else {
                detailsLayoutAndroidViewGoneDetailsLayoutAndrVi = 0;
            }
            this.detailsLayout.setVisibility(detailsLayoutAndroidViewGoneDetailsLayoutAndrVi);
            TextViewBindingAdapter.setText(this.firstText, ModelNotificationModelAppointmentNumber);
            TextViewBindingAdapter.setText(this.secondText, ModelNotificationModelAppDateTime);
            TextViewBindingAdapter.setText(this.statusText, ModelNotificationModelNotificationTitle);
            TextViewBindingAdapter.setText(this.subtitleText, ModelNotificationModelNotificationMsg);
        }
        // Applied on any dirty bit, including a field-16 change alone.
        if ((dirtyFlags & 7) != 0) {
            this.statusText.setTextColor(statusTextAndroidColorColorPrimaryDarkStatusTextAndrColorB);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean z;
            if (this.dirtyFlags != 0) {
                z = true;
            } else {
                z = false;
            }
            return z;
        }
    }

    // Marks every binding as dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 satisfies both mask 7 and mask 5.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }
}
