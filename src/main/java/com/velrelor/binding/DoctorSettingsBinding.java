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

/**
 * Binds a CustomScheduleDialogViewModel to seven day checkboxes and three clickable views. Save,
 * cancel and the icon share one click listener, so the model's listener has to tell them apart by
 * the view it is given.
 */
public class DoctorSettingsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final Button saveButton;
    public final Button cancelButton;
    public final CheckBox checkOption1;
    public final CheckBox checkOption2;
    public final CheckBox checkOption3;
    public final CheckBox checkOption4;
    public final CheckBox checkOption5;
    public final CheckBox checkOption6;
    public final CheckBox checkOption7;
    public final ImageView iconImage;
    private final RelativeLayout rootLayout;
    private CustomScheduleDialogViewModel model;
    private CheckChangeHandler handler;

    private long dirtyFlags = -1;

    public DoctorSettingsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Eleven views sit at indices 0 (root) to 10 (icon). Checkbox field numbers do not follow
        // their indices; for example, checkOption1 is index 5 and checkOption2 is index 1.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.saveButton = (Button) bindings[8];
        this.saveButton.setTag(null);
        this.cancelButton = (Button) bindings[9];
        this.cancelButton.setTag(null);
        this.checkOption1 = (CheckBox) bindings[5];
        this.checkOption1.setTag(null);
        this.checkOption2 = (CheckBox) bindings[1];
        this.checkOption2.setTag(null);
        this.checkOption3 = (CheckBox) bindings[6];
        this.checkOption3.setTag(null);
        this.checkOption4 = (CheckBox) bindings[7];
        this.checkOption4.setTag(null);
        this.checkOption5 = (CheckBox) bindings[4];
        this.checkOption5.setTag(null);
        this.checkOption6 = (CheckBox) bindings[2];
        this.checkOption6.setTag(null);
        this.checkOption7 = (CheckBox) bindings[3];
        this.checkOption7.setTag(null);
        this.iconImage = (ImageView) bindings[10];
        this.iconImage.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            // Value 2 lies inside mask 3, so a full rebind refreshes every listener.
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
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        CustomScheduleDialogViewModel model = this.model;
        CheckChangeHandler modelCheckedChangeHandler;
        View.OnClickListener modelOnClick;
        // The handler is created once and reused. Each pass only points it at the current model.
        if ((dirtyFlags & 3) != 0 && model != null) {
            if (handler == null) {
                handler = new CheckChangeHandler();
            }
            modelCheckedChangeHandler = handler.withModel(model);
            modelOnClick = model.onClick();
        } else {
            modelCheckedChangeHandler = null;
            modelOnClick = null;
        }
        if ((dirtyFlags & 3) != 0) {
            this.saveButton.setOnClickListener(modelOnClick);
            this.cancelButton.setOnClickListener(modelOnClick);
            // No inverse listener is given, so checked changes reach only the handler and no bound
            // property is written back.
            CompoundButtonBindingAdapter.setListeners(this.checkOption1, modelCheckedChangeHandler, (InverseBindingListener) null);
            CompoundButtonBindingAdapter.setListeners(this.checkOption2, modelCheckedChangeHandler, (InverseBindingListener) null);
            CompoundButtonBindingAdapter.setListeners(this.checkOption3, modelCheckedChangeHandler, (InverseBindingListener) null);
            CompoundButtonBindingAdapter.setListeners(this.checkOption4, modelCheckedChangeHandler, (InverseBindingListener) null);
            CompoundButtonBindingAdapter.setListeners(this.checkOption5, modelCheckedChangeHandler, (InverseBindingListener) null);
            CompoundButtonBindingAdapter.setListeners(this.checkOption6, modelCheckedChangeHandler, (InverseBindingListener) null);
            CompoundButtonBindingAdapter.setListeners(this.checkOption7, modelCheckedChangeHandler, (InverseBindingListener) null);
            this.iconImage.setOnClickListener(modelOnClick);
        }
    }

    /**
     * A single instance serves all seven checkboxes. The CompoundButton passed in identifies the
     * day.
     */
    public static class CheckChangeHandler implements CompoundButton.OnCheckedChangeListener {
        private CustomScheduleDialogViewModel model;

        /**
         * Returns null for a null model, so a caller installs no listener rather than one holding
         * no model.
         */
        public CheckChangeHandler withModel(CustomScheduleDialogViewModel model) {
            this.model = model;
            return (model == null) ? null : this;
        }

        @Override
        public void onCheckedChanged(CompoundButton dayOfWeek, boolean checked) {
            // This requires withModel to have been given a non-null model first.
            this.model.setDayChecked(dayOfWeek, checked);
        }
    }
}
