/*
 * Binds a schedule-management screen to a ManageScheduleViewModel: the list's adapter and layout
 * manager, a click listener on the schedule layout, and whether the list or an empty-state image
 * is shown. setScheduleModel and model field id 0 set dirty bit 0x1, and invalidateAll sets bit
 * 0x2. executeBindings reads and clears those bits under the binding's lock, then writes every
 * bound view when either bit is set.
 */
package com.velrelor.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velrelor.activity.manageSchedule.ManageScheduleViewModel;
import com.velrelor.adapter.ManageScheduleAdapter;
import com.velrelor.model.ScheduleData;

import java.util.ArrayList;

public class ManageScheduleBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final LinearLayout scheduleLayout;
    public final RecyclerView scheduleList;
    private ManageScheduleViewModel scheduleModel;
    private long dirtyFlags = -1;
    private final RelativeLayout rootLayout;
    private final ImageView emptyImage;

    public ManageScheduleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // With no id map, only the four slotted views are found; slot 0 is the root and slots 1 to
        // 3 are the views executeBindings writes, each cast to the type the layout puts there.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.scheduleLayout = (LinearLayout) bindings[3];
        this.scheduleLayout.setTag(null);
        this.scheduleList = (RecyclerView) bindings[1];
        this.scheduleList.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyImage = (ImageView) bindings[2];
        this.emptyImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    private boolean onScheduleModelChanged(ManageScheduleViewModel ManageScheduleViewModel, int fieldId) {
        // Only field id 0 sets the model bit and returns true to request a rebind; other ids are
        // reported as not handled.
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
        // Only variable id 62 is routed to setScheduleModel; a value that is not a
        // ManageScheduleViewModel makes the cast throw.
        if (variableId == 62) {
            setScheduleModel((ManageScheduleViewModel) variable);
            return true;
        }
        return false;
    }

    public ManageScheduleViewModel getScheduleModel() {
        return this.scheduleModel;
    }

    public void setScheduleModel(ManageScheduleViewModel scheduleModel) {
        // Registers for change events on the new model at slot 0, replacing the registration on
        // the previous model, so onFieldChange hears from the current one.
        updateRegistration(0, scheduleModel);
        this.scheduleModel = scheduleModel;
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
                return onScheduleModelChanged((ManageScheduleViewModel) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int emptyImageVisibility = 0;
        int scheduleListVisibility = 0;
        synchronized (this) {
            // Snapshot then reset under the lock, so bits another thread sets after this point
            // survive and trigger another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ArrayList<ScheduleData> scheduleDatum = null;
        LinearLayoutManager layoutManager = null;
        ManageScheduleAdapter adapter = null;
        View.OnClickListener clickListener = null;
        ManageScheduleViewModel scheduleModel = this.scheduleModel;
        if ((dirtyFlags & 3) != 0) {
            if (scheduleModel != null) {
                adapter = scheduleModel.getAdapter();
                scheduleDatum = scheduleModel.getSchedules();
                layoutManager = scheduleModel.getLayoutManager();
                clickListener = scheduleModel.onClick();
            }
            // A null model and a null list both count as size 0, so the empty image shows until a
            // model with at least one schedule is bound; a list of 3 gives isEmpty false, list
            // VISIBLE, image GONE.
            boolean isEmpty = (scheduleDatum != null ? scheduleDatum.size() : 0) == 0;
            if ((dirtyFlags & 3) != 0) {
                if (isEmpty) {
                    dirtyFlags |= 8;
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 4;
                    dirtyFlags |= 16;
                }
            }
            // An empty list hides the list and shows the empty image
            scheduleListVisibility = isEmpty ? View.GONE : View.VISIBLE;
            emptyImageVisibility = isEmpty ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 3) != 0) {
            // With a null model every value here is null, so the listener, adapter and layout
            // manager are cleared rather than kept.
            this.scheduleLayout.setOnClickListener(clickListener);
            this.scheduleList.setAdapter(adapter);
            this.scheduleList.setVisibility(scheduleListVisibility);
            this.scheduleList.setLayoutManager(layoutManager);
            this.emptyImage.setVisibility(emptyImageVisibility);
        }
    }
}
