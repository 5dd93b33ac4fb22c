/*
 * Shows one doctor time slot as a single status TextView. Its text, background, text colour and
 * click listener depend on the slot's status and selected flag. A TimeSlotItemViewModel arrives
 * through setAvailability or setVariable with id 62 and is registered at slot 0; changes it
 * reports come back through onFieldChange. executeBindings reads the slot and chooses between
 * available and unavailable styling. For an available slot it chooses again by selection. All four
 * view properties are then written together whenever bit 0x1 or 0x2 was set.
 */
package com.velrelor.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrelor.model.DoctorTimeSlotItem;
import com.velrelor.viewmodel.TimeSlotItemViewModel;
import com.velrelor.R;

public class AvailabilityBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final TextView statusView;
    private final LinearLayout rootLayout;
    private TimeSlotItemViewModel mAvailability;
    /**
     * Bits 0x1 (model) and 0x2 (invalidate) are stored. The higher bits are only added to the
     * local copy during executeBindings(): 0x80/0x200/0x800 for an available slot and 0x40/0x100/0x400
     * otherwise. 0x4/0x8 and 0x10/0x20 record the selected state.
     */
    private long mDirtyFlags = -1L;

    public AvailabilityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Two views are mapped: index 0 is the root layout and index 1 the status TextView.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusView = (TextView) bindings[1];
        this.statusView.setTag(null);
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
            // Replaces any pending bits with the invalidate bit alone.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAvailability((TimeSlotItemViewModel) obj, fieldId);
        }
        return false;
    }

    private boolean onChangeAvailability(TimeSlotItemViewModel Availability, int fieldId) {
        switch (fieldId) {
            // Only field id 0 counts as a change. Other ids return false and leave the flags
            // untouched.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
        }
        return false;
    }

    public void setAvailability(TimeSlotItemViewModel Availability) {
        this.updateRegistration(0, Availability);
        this.mAvailability = Availability;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Notifies id 62, the same id that setVariable routes to this setter.
        this.notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 62) {
            setAvailability((TimeSlotItemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean slotModelIsAvailable = false;
        String slotModelSlotTime = null;
        DoctorTimeSlotItem slotModel = null;

        View.OnClickListener availabilityOnClick = null;
        Drawable availableBackground = null;
        Drawable statusBackground = null;

        int availableTextColor = 0;
        int statusTextColor = 0;

        boolean slotModelSelected = false;

        synchronized (this) {
            // Copying and resetting under the lock keeps any change that lands during the view
            // writes for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        TimeSlotItemViewModel availability = this.mAvailability;

        if ((dirtyFlags & 0x3L) != 0) {
            if (availability != null) {
                // With a null view model, slotModel stays null. Time and status then stay null,
                // and the slot gets the unavailable style with no text.
                slotModel = availability.getDoctorTimeSlotItem();
            }

            String slotModelStatus = null;
            if (slotModel != null) {
                slotModelSlotTime = slotModel.getSlotTime();
                slotModelStatus = slotModel.getStatus();
            }

            if (slotModelStatus != null) {
                // The match is exact and case-sensitive. For example, "available" or "Available "
                // counts as unavailable and gets the red style with no click listener.
                slotModelIsAvailable = slotModelStatus.equals("Available");
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (slotModelIsAvailable) {
                    // These bits on the local copy steer the later steps: 0x80 picks the
                    // background by selection, 0x200 picks the text colour by selection, and 0x800
                    // fetches the click listener.
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                }
            }
        }
        // 0x280 joins the drawable bit 0x80 and the colour bit 0x200, so the selected flag is read
        // only for an available slot.
        if ((dirtyFlags & 0x280L) != 0) {
            if (slotModel != null) {
                slotModelSelected = slotModel.isSelected();
            }
            if ((dirtyFlags & 0x80L) != 0) {
                if (slotModelSelected) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x200L) != 0) {
                if (slotModelSelected) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x80L) != 0) {
                // Selected gives the blue border and not selected the green one. Both are loaded
                // through statusView's resources.
                availableBackground = slotModelSelected ? getDrawableFromResource(this.statusView, R.drawable.border_blue) : getDrawableFromResource(this.statusView, R.drawable.border_green);
            }
            if ((dirtyFlags & 0x200L) != 0) {
                // Selected gives the primary colour. Not selected gives the platform's dark holo
                // green.
                availableTextColor = slotModelSelected ? getColorFromResource(this.statusView, R.color.colorPrimary) : getColorFromResource(this.statusView, android.R.color.holo_green_dark);
            }
        }
        // Only an available slot sets 0x800, so only then is the listener taken from the view
        // model.
        if ((dirtyFlags & 0x800L) != 0) {
            if (availability != null) {
                availabilityOnClick = availability.onClick();
            }
        }


        if ((dirtyFlags & 0x3L) != 0) {
            if (slotModelIsAvailable) {
                statusBackground = availableBackground;
            } else {
                // An unavailable slot gets the red border and red text whatever its selected flag.
                statusBackground = getDrawableFromResource(this.statusView, R.drawable.border_red);
            }
            if (slotModelIsAvailable) {
                statusTextColor = availableTextColor;
            } else {
                statusTextColor = getColorFromResource(this.statusView, R.color.red);
                // Without a listener, tapping an unavailable slot runs no handler.
                availabilityOnClick = null;
            }
        }
        // All four properties are written together even if only one input changed. Each pass
        // therefore leaves the view matching the current slot.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setBackground(this.statusView, statusBackground);
            this.statusView.setOnClickListener(availabilityOnClick);
            TextViewBindingAdapter.setText(this.statusView, slotModelSlotTime);
            this.statusView.setTextColor(statusTextColor);
        }
    }

    /**
     * Returns the last view model given to setAvailability, or null before one is set.
     */
    public TimeSlotItemViewModel getAvailability() {
        return this.mAvailability;
    }
}
