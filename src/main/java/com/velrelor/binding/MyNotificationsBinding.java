/*
 * Binds a notifications screen to a MyNotificationsViewModel: a recycler list inside a
 * swipe-refresh layout, plus a title text carrying the model's empty-list message.
 * setNotificationsModel and model field id 0 set dirty bit 0x1, and invalidateAll sets bit 0x2.
 * executeBindings snapshots and clears the bits under the binding's lock, then rewrites all bound
 * properties when either bit is set. The refresh layout and the title take turns: one is VISIBLE
 * while the other is GONE.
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

import com.velrelor.activity.myNotifications.MyNotificationsViewModel;
import com.velrelor.adapter.NotificationsAdapter;
import com.velrelor.model.NotificationResponseDataItem;

import java.util.ArrayList;

public class MyNotificationsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final RecyclerView notificationList;
    public final SwipeRefreshLayout refreshLayout;
    private MyNotificationsViewModel notificationsModel;
    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;
    private final TextView titleText;

    public MyNotificationsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Four slots and no id map: slot 0 is the root, 1 the refresh layout, 2 the list and 3 the
        // title, and the casts below depend on that order.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.notificationList = (RecyclerView) bindings[2];
        this.notificationList.setTag(null);
        this.refreshLayout = (SwipeRefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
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

    private boolean onNotificationsModelChanged(MyNotificationsViewModel MyNotificationsViewModel, int fieldId) {
        // Field id 0 is the only event that marks the model dirty; returning false for the rest
        // tells the caller no rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public void setNotificationsModel(MyNotificationsViewModel notificationsModel) {
        // Switches the slot-0 change registration to the new model before storing it, so its later
        // events reach onFieldChange.
        updateRegistration(0, notificationsModel);
        this.notificationsModel = notificationsModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 62 is the only one handled, the same id setNotificationsModel announces
        // through notifyPropertyChanged.
        if (variableId == 62) {
            setNotificationsModel((MyNotificationsViewModel) variable);
            return true;
        }
        return false;
    }

    public MyNotificationsViewModel getNotificationsModel() {
        return this.notificationsModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onNotificationsModelChanged((MyNotificationsViewModel) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        LinearLayoutManager layoutManager = null;
        NotificationsAdapter adapter = null;
        int titleVisibility = 0;
        int refreshLayoutVisibility = 0;
        synchronized (this) {
            // Reading and clearing under one lock keeps any change made during this pass for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String title = null;
        ArrayList<NotificationResponseDataItem> notificationDatum = null;
        MyNotificationsViewModel notificationsModel = this.notificationsModel;
        if ((dirtyFlags & 3) != 0) {
            if (notificationsModel != null) {
                // The empty-list text is fetched and written even when the list has items; the
                // title is simply hidden in that case.
                title = notificationsModel.getEmptyListText();
                layoutManager = notificationsModel.getLayoutManager();
                adapter = notificationsModel.getAdapter();
                notificationDatum = notificationsModel.getNotifications();
            }
            // A null model, a null list and an empty list all count as zero items; 5 notifications
            // give isEmpty false, so the refresh layout is VISIBLE and the title GONE.
            boolean isEmpty = (notificationDatum != null ? notificationDatum.size() : 0) == 0;
            if ((dirtyFlags & 3) != 0) {
                if (isEmpty) {
                    dirtyFlags |= 8;
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 4;
                    dirtyFlags |= 16;
                }
            }
            // An empty list shows the title text and hides the refresh layout
            titleVisibility = isEmpty ? View.VISIBLE : View.GONE;
            refreshLayoutVisibility = isEmpty ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
            this.titleText.setVisibility(titleVisibility);
            // Adapter and layout manager both come from the model, so a null model sets both to
            // null on the list.
            this.notificationList.setAdapter(adapter);
            this.notificationList.setLayoutManager(layoutManager);
            this.refreshLayout.setVisibility(refreshLayoutVisibility);
        }
    }
}
