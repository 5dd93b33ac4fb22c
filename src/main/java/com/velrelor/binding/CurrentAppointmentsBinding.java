/*
 * Keeps an appointments screen in step with an AppointmentsPresenter. The presenter's adapter and
 * layout manager drive a RecyclerView inside a SwipeRefreshLayout, and an empty-state TextView
 * takes over when the presenter has no appointments. setModel registers the presenter as
 * observable local field 0 and sets bit 1, and a whole-object change from the presenter does the
 * same through onFieldChange. Either path, or invalidateAll, ends in requestRebind.
 * executeBindings then reads and clears dirtyFlags under the lock and pushes every value to the
 * views in one pass.
 */
package com.velrelor.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrelor.activity.currentAppointments.AppointmentsPresenter;
import com.velrelor.adapter.CurrentAppointmentsAdapter;
import com.velrelor.model.AppointmentDetailItem;

import java.util.ArrayList;

public class CurrentAppointmentsBinding extends ViewDataBinding {
    /**
     * There are no included layouts and no id-only views, so all four views are found through
     * their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final RecyclerView appointmentsList;
    public final SwipeRefreshLayout refreshLayout;
    private final LinearLayout rootLayout;
    private final TextView emptyText;
    private AppointmentsPresenter model;

    /**
     * Bit 1 is a model set or changed as a whole, and bit 2 is a full rebind from invalidateAll. Every
     * view update checks mask 3, so either bit refreshes all views.
     */
    private long dirtyFlags = -1;

    public CurrentAppointmentsBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable local fields: only the presenter, at slot 0, is one.
        super(bindingComponent, root, 1);
        // The layout yields four views, indexed 0 to 3, and each has its binding tag cleared once
        // it is found.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyText = (TextView) bindings[3];
        this.emptyText.setTag(null);
        this.appointmentsList = (RecyclerView) bindings[2];
        this.appointmentsList.setTag(null);
        this.refreshLayout = (SwipeRefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
        // Tags the root with this binding so the binding can be looked up again from the view.
        setRootTag(root);
        // Replaces the initial -1 with bit 2 and schedules the first bind, so the views are filled
        // before any model is set. With no model, the list gets a null adapter and manager, and
        // the empty text shows.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, so a fresh binding reports pending work.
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
        // Slot 0 is the presenter registered in setModel; returning true tells the base class to
        // schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeModel((AppointmentsPresenter) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(AppointmentsPresenter model, int fieldId) {
        // Only field id 0, the whole-object notification, counts. A change to a single property
        // returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public void setModel(AppointmentsPresenter model) {
        // Moves the slot-0 listener from the old presenter to the new one, so only the current
        // presenter can mark this binding dirty. A null presenter just unregisters.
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
    public boolean setVariable(int variableId, Object variable) {
        // Any other id is refused with false.
        if (variableId == 62) {
            setModel((AppointmentsPresenter) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing under the lock means a change that lands during this pass sets fresh
        // bits and gets its own pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        AppointmentsPresenter model = this.model;
        String modelEmptyMessage = null;
        int emptyTextVisibility = View.VISIBLE;
        LinearLayoutManager modelLayoutManager;
        CurrentAppointmentsAdapter modelAdapter;
        int refreshLayoutVisibility;
        // Mask 3 covers both bits; with neither set, nothing below touches a view.
        if ((dirtyFlags & 3) != 0) {
            ArrayList<AppointmentDetailItem> modelAppointments;
            if (model != null) {
                modelEmptyMessage = model.getEmptyMessage();
                modelLayoutManager = model.getLayoutManager();
                modelAppointments = model.getAppointments();
                modelAdapter = model.getAdapter();
            } else {
                modelLayoutManager = null;
                modelAdapter = null;
                modelAppointments = null;
            }
            // A null list counts as empty, the same as size 0.
            boolean appointmentsEmpty = (modelAppointments != null ? modelAppointments.size() : 0) == 0;
            if ((dirtyFlags & 3) != 0) {
                if (appointmentsEmpty) {
                    dirtyFlags |= 8;
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 4;
                    dirtyFlags |= 16;
                }
            }
            // For example, 3 appointments give the refresh layout VISIBLE and the empty text GONE.
            // Zero or null appointments give the refresh layout GONE and leave the empty text
            // VISIBLE.
            refreshLayoutVisibility = appointmentsEmpty ? View.GONE : View.VISIBLE;
            if (!appointmentsEmpty) {
                emptyTextVisibility = View.GONE;
            }
        } else {
            modelLayoutManager = null;
            modelAdapter = null;
            refreshLayoutVisibility = 0;
        }
        // A null model still reaches this block and writes a null adapter, a null manager and a
        // null message.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.emptyText, modelEmptyMessage);
            this.emptyText.setVisibility(emptyTextVisibility);
            this.appointmentsList.setAdapter(modelAdapter);
            this.appointmentsList.setLayoutManager(modelLayoutManager);
            this.refreshLayout.setVisibility(refreshLayoutVisibility);
        }
    }

    public AppointmentsPresenter getModel() {
        return this.model;
    }
}
