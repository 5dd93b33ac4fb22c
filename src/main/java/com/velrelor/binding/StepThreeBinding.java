/*
 * Binds a SignUpStepThreeViewModel, held as presenter, to the step-three layout: one click
 * listener for the fab, the picture and both buttons, a layout manager and adapter for the
 * document list, and two error texts. dirtyFlags uses 0x1 for a new presenter or a field-0 notice,
 * 0x2, 0x4 and 0x8 for property ids 5, 61 and 3, and 0x10 for invalidateAll. executeBindings
 * snapshots and clears these bits, then rereads and reapplies a group only when its mask overlaps
 * them: 0x13 for the profile error, 0x15 for the document error, 0x19 for the adapter and 0x11 for
 * listeners and layout manager.
 */
package com.velrelor.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrelor.activity.signUp.stepThree.SignUpStepThreeViewModel;
import com.velrelor.adapter.DocumentUploadAdapter;
import com.velrelor.util.views.CircleImageView;
import com.velrelor.R;

public class StepThreeBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Index 9 (R.id.header) is stored in headerView, and index 12 (R.id.view) is cast to the
        // LinearLayout footerLayout; these four id-mapped views keep their tags.
        sViewsWithIds.put(R.id.header, 9);
        sViewsWithIds.put(R.id.titleDoc, 10);
        sViewsWithIds.put(R.id.pro_pic, 11);
        sViewsWithIds.put(R.id.view, 12);
    }
    // views
    public final FloatingActionButton fab;
    public final ImageView picProfile;
    public final CircleImageView proPic;
    private final RelativeLayout rootLayout;
    private final LinearLayout headerLayout;
    private final TextView profileErrorText;
    private final TextView documentErrorText;
    private final RecyclerView documentList;
    public final Button nextButton;
    public final Button skipButton;
    public final TextView titleDocText;
    public final View headerView;
    public final LinearLayout footerLayout;
    // variables
    private SignUpStepThreeViewModel presenter;

    public StepThreeBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, slot 0, which setPresenter fills.
        super(bindingComponent, root, 1);
        // Thirteen slots: indices 0 to 8 from tagged views, 9 to 12 from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.fab = (FloatingActionButton) bindings[6];
        this.fab.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerLayout = (LinearLayout) bindings[1];
        this.headerLayout.setTag(null);
        this.profileErrorText = (TextView) bindings[3];
        this.profileErrorText.setTag(null);
        this.documentErrorText = (TextView) bindings[4];
        this.documentErrorText.setTag(null);
        this.documentList = (RecyclerView) bindings[5];
        this.documentList.setTag(null);
        this.nextButton = (Button) bindings[8];
        this.nextButton.setTag(null);
        this.picProfile = (ImageView) bindings[2];
        this.picProfile.setTag(null);
        // proPic comes from R.id.pro_pic and gets no binding; picProfile, at tagged index 2, is
        // the view that receives the click listener.
        this.proPic = (CircleImageView) bindings[11];
        this.skipButton = (Button) bindings[7];
        this.skipButton.setTag(null);
        this.titleDocText = (TextView) bindings[10];
        this.headerView = (View) bindings[9];
        this.footerLayout = (LinearLayout) bindings[12];
        setRootTag(root);
        // Sets 0x10, replacing the initial -1, and requests the first pass.
        invalidateAll();
    }
    // dirty flag
    private long dirtyFlags = -1L;
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any change until executeBindings resets the field to 0.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setPresenter(SignUpStepThreeViewModel presenter) {
        // Registering before storing routes the new presenter's property notices to onFieldChange;
        // null drops the previous presenter's observer.
        updateRegistration(0, presenter);
        this.presenter = presenter;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Same variable id that setVariable maps to setPresenter.
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    public SignUpStepThreeViewModel getPresenter() {
        return presenter;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Other ids return false; a wrong type makes the cast throw.
        if (variableId == 62) {
            setPresenter((SignUpStepThreeViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 lies in every mask, so the next pass rewrites all five groups.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onPresenterChanged((SignUpStepThreeViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onPresenterChanged(SignUpStepThreeViewModel presenter, int fieldId) {
        switch (fieldId) {
            // Field 0 sets the new-presenter bit, so every group is reread.
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
            // 0x2 lies only in mask 0x13, so field 5 refreshes just the profile error text and
            // visibility.
            case 5: {
                synchronized (this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
            // 0x4 lies only in mask 0x15, so field 61 refreshes just the document error.
            case 61: {
                synchronized (this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
            // 0x8 lies only in mask 0x19, so field 3 swaps the adapter without touching the layout
            // manager or listeners.
            case 3: {
                synchronized (this) {
                        dirtyFlags |= 0x8L;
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
            // Copying and clearing under the lock means a change made during the pass sets new
            // bits for the next pass.
            this.dirtyFlags = 0;
        }
        SignUpStepThreeViewModel presenter = this.presenter;
        View.OnClickListener presenterOnClick;
        GridLayoutManager presenterLayoutManager;
        String presenterProfileErrorMessage;
        String presenterDocumentErrorMessage;
        DocumentUploadAdapter presenterAdapter;
        int profileErrorVisibility;
        int documentErrorVisibility;

        // With none of bits 0 to 4 set, every value keeps its default and no view is written.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x15L) != 0) {
                // read presenter.documentErrorMessage
                presenterDocumentErrorMessage = presenter != null ? presenter.getDocumentError() : null;
                // read presenter.documentErrorMessage.empty
                boolean documentErrorEmpty = presenterDocumentErrorMessage != null && presenterDocumentErrorMessage.equals("");
                dirtyFlags |= documentErrorEmpty ? 0x40L : 0x20L;
                documentErrorVisibility = documentErrorEmpty ? View.GONE : View.VISIBLE;
            } else {
                presenterDocumentErrorMessage = null;
                documentErrorVisibility = 0;
            }
            if ((dirtyFlags & 0x19L) != 0 && presenter != null) {
                // read presenter.adapter
                presenterAdapter = presenter.getAdapter();
            } else {
                presenterAdapter = null;
            }
            // The layout manager and click listener are fetched only for a new presenter or
            // invalidateAll; property notices never fetch them again.
            if ((dirtyFlags & 0x11L) != 0 && presenter != null) {
                // read presenter.layoutManager
                presenterLayoutManager = presenter.getLayoutManager();
                // read presenter.onClick
                presenterOnClick = presenter.getClickListener();
            } else {
                presenterLayoutManager = null;
                presenterOnClick = null;
            }
            if ((dirtyFlags & 0x13L) != 0) {
                // read presenter.profileErrorMessage
                presenterProfileErrorMessage = presenter != null ? presenter.getProfileError() : null;
                // read presenter.profileErrorMessage.empty
                boolean profileErrorEmpty = presenterProfileErrorMessage != null && presenterProfileErrorMessage.equals("");
                dirtyFlags |= profileErrorEmpty ? 0x100L : 0x80L;
                profileErrorVisibility = profileErrorEmpty ? View.GONE : View.VISIBLE;
            } else {
                presenterProfileErrorMessage = null;
                profileErrorVisibility = 0;
            }
        } else {
            presenterOnClick = null;
            presenterLayoutManager = null;
            presenterProfileErrorMessage = null;
            presenterDocumentErrorMessage = null;
            presenterAdapter = null;
            profileErrorVisibility = 0;
            documentErrorVisibility = 0;
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // A null presenter passes null here, clearing the listeners and the list's layout
            // manager.
            this.fab.setOnClickListener(presenterOnClick);
            this.documentList.setLayoutManager(presenterLayoutManager);
            this.nextButton.setOnClickListener(presenterOnClick);
            this.picProfile.setOnClickListener(presenterOnClick);
            this.skipButton.setOnClickListener(presenterOnClick);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            TextViewBindingAdapter.setText(this.profileErrorText, presenterProfileErrorMessage);
            this.profileErrorText.setVisibility(profileErrorVisibility);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.documentErrorText, presenterDocumentErrorMessage);
            this.documentErrorText.setVisibility(documentErrorVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The adapter is set under its own mask, so on a field-3 pass only this call runs.
            this.documentList.setAdapter(presenterAdapter);
        }
    }
}
