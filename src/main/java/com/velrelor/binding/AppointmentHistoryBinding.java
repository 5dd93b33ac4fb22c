/*
 * Binds an AppointmentHistoryViewModel to a list screen with a segmented radio group, a
 * swipe-refresh list and an empty-state message. The model supplies the adapter, layout manager,
 * appointment list and message. A reused SegmentCheckListener sends segment changes back to the
 * model's onSegmentChanged. Any model change or reset sets a bit inside mask 0x3, and
 * executeBindings then rebinds every view together, choosing between the list and the empty
 * message by the list's size.
 */
package com.velrelor.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velrelor.activity.appointmentHistory.AppointmentHistoryViewModel;
import com.velrelor.adapter.CurrentAppointmentsAdapter;
import com.velrelor.model.AppointmentDetailItem;
import com.velrelor.util.SegmentedGroup;
import com.velrelor.R;

import java.util.ArrayList;

public class AppointmentHistoryBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The two radio buttons are found by id only, into slots 5 and 6, so their tags are not
     * cleared.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final RadioButton completeRadio;
    public final RecyclerView recyclerView;
    public final RadioButton rejectRadio;
    public final SegmentedGroup segmentedGroup;
    public final SwipeRefreshLayout swipeRefresh;
    private AppointmentHistoryViewModel model;
    /**
     * Created on the first bind that has a model and reused afterwards, so rebinding does not
     * allocate a new listener.
     */
    private SegmentCheckListener checkListener;
    private final TextView emptyText;
    private final LinearLayout rootLayout;
    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x2.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.complete, 5);
        sViewsWithIds.put(R.id.reject, 6);
    }

    public AppointmentHistoryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        completeRadio = ((RadioButton) bindings[5]);
        rootLayout = ((LinearLayout) bindings[0]);
        rootLayout.setTag(null);
        emptyText = ((TextView) bindings[4]);
        emptyText.setTag(null);
        recyclerView = ((RecyclerView) bindings[3]);
        recyclerView.setTag(null);
        rejectRadio = ((RadioButton) bindings[6]);
        segmentedGroup = ((SegmentedGroup) bindings[1]);
        segmentedGroup.setTag(null);
        swipeRefresh = ((SwipeRefreshLayout) bindings[2]);
        swipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeModel(AppointmentHistoryViewModel Model, int fieldId) {
        // Field 0 marks the whole model dirty. Any other field id is ignored and reports no
        // change.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public void setModel(AppointmentHistoryViewModel Model) {
        // Local id 0 is the only slot, matching case 0 in onFieldChange.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 62) {
            setModel((AppointmentHistoryViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((AppointmentHistoryViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        AppointmentHistoryViewModel model = this.model;
        // 0x1 is the model and 0x2 a reset, and either one rebinds every view.
        long modelFlags = flags & 3L;
        // The swipe layout stays shown unless the list is empty.
        int swipeVisibility = View.VISIBLE;
        CurrentAppointmentsAdapter adapter;
        String emptyMessage;
        SegmentCheckListener checkedListener;
        LinearLayoutManager layoutManager;
        int emptyVisibility;
        if (modelFlags != 0L) {
            ArrayList<AppointmentDetailItem> appointments;
            if (model != null) {
                emptyMessage = model.getEmptyMessage();
                SegmentCheckListener listener;
                if (checkListener == null) {
                    listener = new SegmentCheckListener();
                    checkListener = listener;
                } else {
                    listener = checkListener;
                }
                // bindModel stores the current model and returns the same listener, so the group's
                // callback always forwards to the latest model.
                checkedListener = listener.bindModel(model);
                layoutManager = model.getLayoutManager();
                adapter = model.getAdapter();
                appointments = model.getAppointments();
            } else {
                appointments = null;
                emptyMessage = null;
                checkedListener = null;
                layoutManager = null;
                adapter = null;
            }
            // A null list counts as empty: size 0 makes isEmpty true, and one or more items make
            // it false.
            boolean isEmpty = (appointments != null ? appointments.size() : 0) == 0;
            if (modelFlags != 0L) {
                if (isEmpty) {
                    flags |= 0x8L;
                    flags |= 0x20L;
                } else {
                    flags |= 0x4L;
                    flags |= 0x10L;
                }
            }
            // Exactly one of the two views is shown. An empty list makes the message VISIBLE and
            // the swipe layout GONE, and a non-empty list does the reverse.
            emptyVisibility = isEmpty ? View.VISIBLE : View.GONE;
            if (isEmpty) {
                swipeVisibility = View.GONE;
            }
        } else {
            adapter = null;
            emptyMessage = null;
            checkedListener = null;
            layoutManager = null;
            emptyVisibility = 0;
        }
        if ((flags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.emptyText, emptyMessage);
            this.emptyText.setVisibility(emptyVisibility);
            this.recyclerView.setAdapter(adapter);
            this.recyclerView.setLayoutManager(layoutManager);
            // Installs checkedListener as the group's checked-change listener with no
            // inverse-binding listener. A null model passes null here.
            android.databinding.adapters.RadioGroupBindingAdapter
                    .setListeners(this.segmentedGroup, checkedListener, (InverseBindingListener) null);
            this.swipeRefresh.setVisibility(swipeVisibility);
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
            // Replaces any bits with 0x2, which lies in mask 0x3, so the next pass rebinds
            // everything.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Connects the radio group's checked-change callback to the model's onSegmentChanged. One
     * instance is kept per binding and re-pointed at each new model.
     */
    public static class SegmentCheckListener implements RadioGroup.OnCheckedChangeListener {
        private AppointmentHistoryViewModel value;

        public SegmentCheckListener bindModel(AppointmentHistoryViewModel value) {
            this.value = value;
            // Returns null for a null model, so the group gets no listener while the model is
            // null.
            return (value == null) ? null : this;
        }


        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Passes the group and the newly checked id straight to the model.
            value.onSegmentChanged(group, checkedId);
        }
    }

    public AppointmentHistoryViewModel getModel() {
        return model;
    }
}
