/*
 * Wires a schedule dialog's controls to a CustomScheduleDialogViewModel. Seven check boxes report
 * their state through one shared CheckChangeHandler, and the save, cancel and close views all get
 * the model's single click listener. No text or visibility is bound; only listeners change.
 * setModel registers the model at slot 0 and sets bit 1, a whole-object change does the same, and
 * invalidateAll sets bit 2. executeBindings then rewires every listener together.
 */
package com.velrelor.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velrelor.dialog.CustomScheduleDialogViewModel;

public class DoctorSettingsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final Button saveButton;
    public final Button cancelButton;
    public final CheckBox checkFri;
    public final CheckBox checkMon;
    public final CheckBox checkSat;
    public final CheckBox checkSun;
    public final CheckBox checkThi;
    public final CheckBox checkTue;
    public final CheckBox checkWed;
    public final ImageView closeImage;
    private final RelativeLayout rootLayout;
    private CustomScheduleDialogViewModel model;
    /**
     * Created on the first bind that has a model and reused afterwards, so each rebind hands out
     * the same listener object.
     */
    private CheckChangeHandler handler;

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to bit 2.
     */
    private long dirtyFlags = -1;

    public DoctorSettingsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Eleven views sit at indices 0 (root) to 10 (close icon).
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        // Slots 1 to 7 hold the seven check boxes, and slots 8 and 9 hold the two buttons.
        this.saveButton = (Button) bindings[8];
        this.saveButton.setTag(null);
        this.cancelButton = (Button) bindings[9];
        this.cancelButton.setTag(null);
        this.checkFri = (CheckBox) bindings[5];
        this.checkFri.setTag(null);
        this.checkMon = (CheckBox) bindings[1];
        this.checkMon.setTag(null);
        this.checkSat = (CheckBox) bindings[6];
        this.checkSat.setTag(null);
        this.checkSun = (CheckBox) bindings[7];
        this.checkSun.setTag(null);
        this.checkThi = (CheckBox) bindings[4];
        this.checkThi.setTag(null);
        this.checkTue = (CheckBox) bindings[2];
        this.checkTue.setTag(null);
        this.checkWed = (CheckBox) bindings[3];
        this.checkWed.setTag(null);
        this.closeImage = (ImageView) bindings[10];
        this.closeImage.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Bit 2 makes the first pass install listeners, or nulls when no model is set yet.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    // Marks every binding as pending and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((CustomScheduleDialogViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(CustomScheduleDialogViewModel model, int fieldId) {
        // Only field id 0, the whole-object notification, marks the binding dirty. Any other id
        // returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 62) {
            setModel((CustomScheduleDialogViewModel) variable);
            return true;
        }
        return false;
    }

    public CustomScheduleDialogViewModel getModel() {
        return this.model;
    }

    public void setModel(CustomScheduleDialogViewModel model) {
        // Moves the slot-0 listener to the new model; a null model just unregisters.
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Reports the change under id 62, the same id setVariable accepts.
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing under the lock lets a change arriving mid-pass set new bits and get
        // its own pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        CustomScheduleDialogViewModel model = this.model;
        CheckChangeHandler modelCheckedChangeHandler;
        View.OnClickListener modelOnClick;
        // When bits are pending but the model is null, both listeners become null, and the block
        // below clears them from every view.
        if ((dirtyFlags & 3) != 0 && model != null) {
            if (handler == null) {
                handler = new CheckChangeHandler();
            }
            // withModel points the shared handler at the current model. Because the model is
            // non-null here, it returns the handler itself.
            modelCheckedChangeHandler = handler.withModel(model);
            // This one listener serves the save, cancel and close views alike.
            modelOnClick = model.onClick();
        } else {
            modelCheckedChangeHandler = null;
            modelOnClick = null;
        }
        if ((dirtyFlags & 3) != 0) {
            this.saveButton.setOnClickListener(modelOnClick);
            this.cancelButton.setOnClickListener(modelOnClick);
            // A null InverseBindingListener means only modelCheckedChangeHandler is installed, so
            // checked state is not written back as a two-way binding.
            CompoundButtonBindingAdapter.setListeners(this.checkFri, modelCheckedChangeHandler, (InverseBindingListener) null);
            CompoundButtonBindingAdapter.setListeners(this.checkMon, modelCheckedChangeHandler, (InverseBindingListener) null);
            CompoundButtonBindingAdapter.setListeners(this.checkSat, modelCheckedChangeHandler, (InverseBindingListener) null);
            CompoundButtonBindingAdapter.setListeners(this.checkSun, modelCheckedChangeHandler, (InverseBindingListener) null);
            CompoundButtonBindingAdapter.setListeners(this.checkThi, modelCheckedChangeHandler, (InverseBindingListener) null);
            CompoundButtonBindingAdapter.setListeners(this.checkTue, modelCheckedChangeHandler, (InverseBindingListener) null);
            CompoundButtonBindingAdapter.setListeners(this.checkWed, modelCheckedChangeHandler, (InverseBindingListener) null);
            this.closeImage.setOnClickListener(modelOnClick);
        }
    }

    /**
     * Forwards each check-box toggle to the model together with the box itself, so one instance
     * serves all seven boxes.
     */
    public static class CheckChangeHandler implements CompoundButton.OnCheckedChangeListener {
        private CustomScheduleDialogViewModel model;

        /**
         * Stores the model and returns this, or returns null when the model is null, so no
         * listener is handed out without a model to call.
         */
        public CheckChangeHandler withModel(CustomScheduleDialogViewModel model) {
            this.model = model;
            return (model == null) ? null : this;
        }

        @Override
        public void onCheckedChanged(CompoundButton dayOfWeek, boolean checked) {
            // Relies on withModel having stored a model; the handler is attached only after that
            // call returns it.
            this.model.setDayChecked(dayOfWeek, checked);
        }
    }
}
