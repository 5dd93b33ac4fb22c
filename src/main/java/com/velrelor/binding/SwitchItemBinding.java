/*
 * Binds a schedule row with an on/off switch: shift label, a start-to-end time range, shift type,
 * the switch state, a click handler on the container and a checked-change listener that forwards
 * to the ScheduleToggleViewModel. Bit 1 comes from a new model or its field 0, bit 2 from field
 * 16, and bit 4 from invalidateAll. Bits 1 or 4 rebuild the texts and listeners, while any bit
 * refreshes the switch state and the three text colors from isEnabled. One CheckedListener is
 * created on first use, kept, and retargeted to each new model.
 */
package com.velrelor.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.velrelor.model.ScheduleData;
import com.velrelor.viewmodel.ScheduleToggleViewModel;
import com.velrelor.R;

public class SwitchItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final Switch toggle;
    public final LinearLayout container;
    private ScheduleToggleViewModel model;
    private final CardView mboundView0;
    private final TextView titleText;
    private final TextView subtitleText;
    private final TextView detailText;
    private long dirtyFlags;
    /**
     * Created the first time a non-null model is bound and reused after that, so later rebinds do
     * not allocate a new listener.
     */
    private CheckedListener checkedListener;

    public SwitchItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        this.dirtyFlags = -1;
        // No id map: all six views come from indices 0 to 5.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.toggle = (Switch) bindings[4];
        this.toggle.setTag(null);
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[3];
        this.subtitleText.setTag(null);
        this.detailText = (TextView) bindings[5];
        this.detailText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeModel(ScheduleToggleViewModel ScheduleToggleViewModel, int fieldId) {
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 62) {
            setModel((ScheduleToggleViewModel) variable);
            return true;
        }
        return false;
    }

    public void setModel(ScheduleToggleViewModel model) {
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((ScheduleToggleViewModel) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean modelEnabled = false;
        CheckedListener toggleListener = null;
        ScheduleToggleViewModel model = this.model;
        View.OnClickListener modelOnClick = null;
        String modelScheduleModelWkShType = null;
        int titleTextColor = 0;
        CheckedListener modelOnSwitchChanged = null;
        int subtitleTextColor = 0;
        int detailTextColor = 0;
        String modelScheduleModelStartTimeToEndTime = null;
        ScheduleData modelScheduleModel = null;
        String modelScheduleModelShLable = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        if ((dirtyFlags & 7) != 0) {
            if ((dirtyFlags & 5) != 0) {
                if (model != null) {
                    modelScheduleModel = model.getScheduleModel();
                    // Because the same instance is reused, bind() here retargets the listener that
                    // an earlier pass may already have attached to the toggle, before setChecked
                    // below runs.
                    if (this.checkedListener == null) {
                        toggleListener = new CheckedListener();
                        this.checkedListener = toggleListener;
                    } else {
                        toggleListener = this.checkedListener;
                    }
                    // With a null model this call is skipped, modelOnSwitchChanged stays null, and
                    // null is what setListeners receives below.
                    modelOnSwitchChanged = toggleListener.bind(model);
                    modelOnClick = model.onClick();
                }
                String modelScheduleModelStartTime = null;
                String modelScheduleModelEndTime = null;
                if (modelScheduleModel != null) {
                    modelScheduleModelEndTime = modelScheduleModel.getEndTime();
                    modelScheduleModelWkShType = modelScheduleModel.getWkShType();
                    modelScheduleModelStartTime = modelScheduleModel.getStartTime();
                    modelScheduleModelShLable = modelScheduleModel.getShLable();
                }
                // Start "08:00" and end "12:00" give "08:00 to 12:00"; a null model or schedule
                // gives "null to null".
                String modelScheduleModelStartTimeTo = modelScheduleModelStartTime + " to ";
                modelScheduleModelStartTimeToEndTime = modelScheduleModelStartTimeTo + modelScheduleModelEndTime;
            }
            // isEnabled is read outside the mask-5 block, so a field 16 change (bit 2 alone) still
            // updates the switch and the colors.
            if (model != null) {
                modelEnabled = model.isEnabled();
            }
            if ((dirtyFlags & 7) != 0) {
                if (modelEnabled) {
                    dirtyFlags |= 16 | 64;
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 8 | 32;
                    dirtyFlags |= 128;
                }
            }
            // Enabled gives an orange title, a colorPrimary subtitle and black detail text;
            // disabled gives menu_text_color for all three.
            int subtitleColor;
            if (modelEnabled) {
                subtitleColor = getColorFromResource(this.subtitleText, R.color.colorPrimary);
            } else {
                subtitleColor = getColorFromResource(this.subtitleText, R.color.menu_text_color);
            }
            if (modelEnabled) {
                detailTextColor = getColorFromResource(this.detailText, R.color.black);
            } else {
                detailTextColor = getColorFromResource(this.detailText, R.color.menu_text_color);
            }
            if (modelEnabled) {
                titleTextColor = getColorFromResource(this.titleText, R.color.orange);
            } else {
                titleTextColor = getColorFromResource(this.titleText, R.color.menu_text_color);
            }
            subtitleTextColor = subtitleColor;
        }
        if ((dirtyFlags & 7) != 0) {
            // Runs before setListeners, so on the first bind the switch state is set while no
            // checked listener is attached yet.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggle, modelEnabled);
            this.titleText.setTextColor(titleTextColor);
            this.subtitleText.setTextColor(subtitleTextColor);
            this.detailText.setTextColor(detailTextColor);
        }
        if ((dirtyFlags & 5) != 0) {
            // The null InverseBindingListener means data binding writes nothing back from the
            // switch; user toggles reach the model only through the forwarded onSwitchChanged
            // call.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.toggle, modelOnSwitchChanged, (android.databinding.InverseBindingListener) null);
            this.container.setOnClickListener(modelOnClick);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, modelScheduleModelShLable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, modelScheduleModelStartTimeToEndTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, modelScheduleModelWkShType);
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
            // Bit 4 satisfies both mask 7 and mask 5, so this one value triggers every block in
            // executeBindings().
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    public static class CheckedListener implements CompoundButton.OnCheckedChangeListener {
        private ScheduleToggleViewModel value;

        /**
         * Stores the model even when it is null and returns null in that case, so the result can
         * go straight to setListeners.
         */
        public CheckedListener bind(ScheduleToggleViewModel value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Forwards to whichever model the most recent bind() stored.
            this.value.onSwitchChanged(buttonView, isChecked);
        }
    }
}
