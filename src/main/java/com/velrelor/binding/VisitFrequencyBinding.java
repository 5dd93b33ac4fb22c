/*
 * Connects a ScheduleTypeHandler to the visit-frequency dialog on each bind pass. The handler's
 * onClick result goes on the confirm button and close image. A reused VisitCheckListener forwards
 * radio-group checks to onScheduleChecked. dirtyFlags uses 0x1 for setModel or a field-0 notice
 * and 0x2 for invalidateAll, and either bit makes executeBindings reapply all three bindings, with
 * null listeners when the model is null.
 */
package com.velrelor.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.RadioGroupBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.velrelor.dialog.ScheduleTypeHandler;
import com.velrelor.R;

/**
 * Binds a ScheduleTypeHandler to the visit-frequency layout. The confirm button and the close image share
 * the handler's click listener, and the radio group reports checks to the handler.
 */
public class VisitFrequencyBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The four radio buttons are found by id at indices 4 to 7 and get no binding of their
        // own; the group at index 1 carries the listener.
        sViewsWithIds.put(R.id.everydayVisit, 4);
        sViewsWithIds.put(R.id.monToFriVisit, 5);
        sViewsWithIds.put(R.id.monToSatVisit, 6);
        sViewsWithIds.put(R.id.customVisit, 7);
    }
    // views
    public final Button confirmButton;
    public final ImageView closeImage;
    public final RadioButton customRadio;
    public final RadioButton everydayRadio;
    private final RelativeLayout rootLayout;
    public final RadioButton monToFriRadio;
    public final RadioButton monToSatRadio;
    public final RadioGroup visitGroup;
    // variables
    private ScheduleTypeHandler model;
    /**
     * Created on the first pass that has a model, then reused and re-pointed at whatever model is
     * current.
     */
    private VisitCheckListener listener;

    public VisitFrequencyBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, slot 0, which setModel fills.
        super(bindingComponent, root, 1);
        // Eight slots: 0 to 3 from tagged views, 4 to 7 from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.confirmButton = (Button) bindings[2];
        this.confirmButton.setTag(null);
        this.closeImage = (ImageView) bindings[3];
        this.closeImage.setTag(null);
        this.customRadio = (RadioButton) bindings[7];
        this.everydayRadio = (RadioButton) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.monToFriRadio = (RadioButton) bindings[5];
        this.monToSatRadio = (RadioButton) bindings[6];
        this.visitGroup = (RadioGroup) bindings[1];
        this.visitGroup.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    // dirty flag
    private long dirtyFlags = -1L;
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 62 is accepted; others return false and a wrong type makes the cast throw.
        if (variableId == 62) {
            setModel((ScheduleTypeHandler) variable);
            return true;
        }
        return false;
    }

    public ScheduleTypeHandler getModel() {
        return this.model;
    }

    public void setModel(ScheduleTypeHandler model) {
        // Registering first routes the new handler's notices to onFieldChange; null drops the
        // previous handler's observer.
        updateRegistration(0, model);
        this.model = model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // The same id that setVariable accepts.
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 lies in mask 0x3, so the next pass reapplies everything.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public static class VisitCheckListener implements RadioGroup.OnCheckedChangeListener {
        /**
         * Holds the handler from the last withModel call; onCheckedChanged uses it.
         */
        private ScheduleTypeHandler model;

        public VisitCheckListener withModel(ScheduleTypeHandler value) {
            this.model = value;
            // A null handler yields null, so the caller gets no listener rather than one whose
            // callback would dereference null.
            return this.model == null ? null : this;
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Passes the group and the checked id straight to the handler; this requires an
            // earlier withModel call with a non-null value.
            model.onScheduleChecked(group, checkedId);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onModelChanged((ScheduleTypeHandler) object, fieldId);
        }
        return false;
    }
    private boolean onModelChanged(ScheduleTypeHandler model, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the binding dirty; any other id returns false and schedules
            // nothing.
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The snapshot and reset happen under the lock, so later changes start a fresh pass.
            this.dirtyFlags = 0;
        }
        ScheduleTypeHandler model = this.model;
        VisitCheckListener modelOnScheduleChecked;
        View.OnClickListener modelOnClick;

        // Inside this branch the model is non-null, so withModel always returns the shared
        // listener rather than null.
        if ((dirtyFlags & 0x3L) != 0 && model != null) {
            // read model::onScheduleChecked
            VisitCheckListener checkListener;
            if (listener == null) {
                checkListener = new VisitCheckListener();
                listener = checkListener;
            } else {
                checkListener = listener;
            }
            modelOnScheduleChecked = checkListener.withModel(model);
            // read model::onClick
            modelOnClick = model.onClick();
        } else {
            modelOnScheduleChecked = null;
            modelOnClick = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.confirmButton.setOnClickListener(modelOnClick);
            this.closeImage.setOnClickListener(modelOnClick);
            // With no inverse listener, checks only reach the handler; no checked value is written
            // back through the binding.
            RadioGroupBindingAdapter.setListeners(this.visitGroup, modelOnScheduleChecked, (InverseBindingListener) null);
        }
    }
}
