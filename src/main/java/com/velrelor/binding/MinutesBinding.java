/*
 * Binds a duration dialog layout to a TimeSlotDialog view model. It finds ten views, installs the
 * model's click, focus, text-watcher and radio-group listeners, and shows the model's remarks
 * text. setViewModel and change notifications raise bits in dirtyFlags and request a rebind, and
 * executeBindings applies the groups those bits select. Bit 0x1 (new model or field id 0) and bit
 * 0x4 (invalidateAll) rewire every listener and refresh the remarks, while bit 0x2 (field id 20)
 * refreshes only the remarks text and its visibility. RadioCheckListener passes checked-change
 * events from the radio group on to the current model.
 */
package com.velrelor.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.RadioGroupBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrelor.dialog.TimeSlotDialog;
import com.velrelor.R;

public class MinutesBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 7 to 9 are the three radio buttons. They are looked up by id because no expression
        // binds them directly.
        sViewsWithIds.put(R.id.minutes30, 7);
        sViewsWithIds.put(R.id.minutes60, 8);
        sViewsWithIds.put(R.id.minutes90, 9);
    }

    // views
    public final Button doneButton;
    public final ImageView closeImage;
    public final EditText hoursEdit;
    public final EditText minutesEdit;
    public final RadioButton minutes30Radio;
    public final RadioButton minutes60Radio;
    public final RadioButton minutes90Radio;
    public final RadioGroup durationGroup;
    private final RelativeLayout rootLayout;
    private final TextView remarksText;
    // variables
    private RadioCheckListener checkListener;
    private TimeSlotDialog viewModel;

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x4.
     */
    private long dirtyFlags = -1L;

    public MinutesBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.doneButton = (Button) bindings[5];
        this.doneButton.setTag(null);
        this.closeImage = (ImageView) bindings[6];
        this.closeImage.setTag(null);
        this.hoursEdit = (EditText) bindings[2];
        this.hoursEdit.setTag(null);
        this.minutesEdit = (EditText) bindings[3];
        this.minutesEdit.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.remarksText = (TextView) bindings[4];
        this.remarksText.setTag(null);
        this.minutes30Radio = (RadioButton) bindings[7];
        this.minutes60Radio = (RadioButton) bindings[8];
        this.minutes90Radio = (RadioButton) bindings[9];
        this.durationGroup = (RadioGroup) bindings[1];
        this.durationGroup.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    /**
     * Field id 0 sets 0x1, which rewires all listeners and refreshes the remarks. Field id 20 sets
     * only 0x2, which reaches the 0x7 remarks block but not the 0x5 listener block. Any other id
     * returns false.
     */
    private boolean onViewModelChanged(TimeSlotDialog viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 20) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 62) {
            setViewModel((TimeSlotDialog) variable);
            return true;
        }
        return false;
    }

    public TimeSlotDialog getViewModel() {
        return this.viewModel;
    }

    public void setViewModel(TimeSlotDialog viewModel) {
        // Moves change observation to the new view model, so its notifications arrive through
        // onFieldChange as local field 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 : {
                return onViewModelChanged((TimeSlotDialog) object, fieldId);
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the bits under the lock, so a change raised during the pass triggers a
        // new pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RadioGroup.OnCheckedChangeListener viewModelOnDurationChangedAndroidWidgetRadioGroupOnCheckedChangeListener = null;
        android.text.TextWatcher viewModelHoursWatcher = null;
        android.view.View.OnFocusChangeListener viewModelFocusListener = null;
        android.text.TextWatcher viewModelMinutesWatcher = null;
        android.view.View.OnClickListener viewModelOnClick = null;
        TimeSlotDialog viewModel = this.viewModel;
        java.lang.String viewModelRemarks = null;
        boolean viewModelRemarksEmpty = false;
        int viewModelRemarksEmptyViewINVISIBLEViewVISIBLE = 0;

        // Runs for a new model or after invalidateAll. A null view model leaves every listener
        // null, which detaches those of an earlier model.
        if ((dirtyFlags & 0x5L) != 0) {


            if (viewModel != null) {
                // read viewModel::onDurationChanged
                viewModelOnDurationChangedAndroidWidgetRadioGroupOnCheckedChangeListener = (((this.checkListener == null) ? (this.checkListener = new RadioCheckListener()) : (this.checkListener)).bind(viewModel));
                // read viewModel.focusListener
                viewModelFocusListener = viewModel.getFocusListener();
                // read viewModel.hoursWatcher
                viewModelHoursWatcher = viewModel.getHoursWatcher();
                // read viewModel.minutesWatcher
                viewModelMinutesWatcher = viewModel.getMinutesWatcher();
                // read viewModel::onClick
                viewModelOnClick = viewModel.onClick();
            }
        }
        // Remarks are read again on any bit, including the 0x2 from field id 20.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.remarks
                viewModelRemarks = viewModel.getRemarks();
            }


            // A null remarks string does not count as empty, so remarksText stays VISIBLE with no
            // text. Only "" hides it.
            if (viewModelRemarks != null) {
                // read viewModel.remarks.empty
                viewModelRemarksEmpty = viewModelRemarks.equals("");
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelRemarksEmpty) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // read viewModel.remarks.empty ? View.INVISIBLE : View.VISIBLE
            viewModelRemarksEmptyViewINVISIBLEViewVISIBLE = ((viewModelRemarksEmpty) ? (android.view.View.
                    INVISIBLE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.doneButton.setOnClickListener(viewModelOnClick);
            this.closeImage.setOnClickListener(viewModelOnClick);
            // Passing a null InverseBindingListener means checked-state changes are not written
            // back through binding. Only the forwarding listener sees them.
            RadioGroupBindingAdapter.setListeners(this.durationGroup, viewModelOnDurationChangedAndroidWidgetRadioGroupOnCheckedChangeListener, ((InverseBindingListener) (null)));
            TextWatcherAdapter.setTextWatcher(this.hoursEdit, viewModelHoursWatcher);
            // The hours and minutes fields share one focus listener from the model.
            this.hoursEdit.setOnFocusChangeListener(viewModelFocusListener);
            TextWatcherAdapter.setTextWatcher(this.minutesEdit, viewModelMinutesWatcher);
            this.minutesEdit.setOnFocusChangeListener(viewModelFocusListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.remarksText, viewModelRemarks);
            // INVISIBLE keeps the remarks space in the layout, so the dialog does not shift when
            // the remarks empty out. For example, remarks "abc" is VISIBLE and "" is INVISIBLE.
            this.remarksText.setVisibility(viewModelRemarksEmptyViewINVISIBLEViewVISIBLE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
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
            // Replaces all bits with 0x4, which matches both the 0x5 and 0x7 masks and forces a
            // full pass.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    /**
     * Adapts RadioGroup's checked-change callback to the view model's onDurationChanged. One
     * instance lives in checkListener and is pointed at the new model on each full pass.
     */
    public static class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
        private TimeSlotDialog model;

        /**
         * Stores the target and returns this. A null target returns null, so the group gets no
         * listener rather than one with nothing to call.
         */
        public RadioCheckListener bind(TimeSlotDialog value) {
            this.model = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.RadioGroup group, int checkedId) {
            // Passes the group and checked id on unchanged to the model set by the latest bind.
            this.model.onDurationChanged(group, checkedId);
        }


    }
}
