/*
 * A data-binding class for a page with a banner, a WebView and a text view. The constructor maps
 * the four views and schedules a first pass. onFieldChange sends slot 0 to onChangeViewModel,
 * which sets bit 1 for field id 0 only.
 */
package com.velrelor.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.velrelor.R;

/**
 * Binding with no variables: executeBindings only clears the dirty flags and never touches a view.
 */
public class HtmlPageBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // banner, webView and tvHtmlContent are found by id at slots 1–3. Slot 0 is the root
        // container, the only tagged view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner, 1);
        sViewsWithIds.put(R.id.webView, 2);
        sViewsWithIds.put(R.id.tvHtmlContent, 3);
    }
    // views
    public final android.widget.ImageView banner;
    public final android.widget.TextView htmlContent;
    private final android.widget.RelativeLayout container;
    public final android.webkit.WebView webView;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and cleared under the lock, so a change during the pass leaves a nonzero value
            // and shows as pending.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The only registration slot is 0, and any other slot returns false.
                return onChangeViewModel((com.velrelor.activity.aboutUs.AboutUsModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(com.velrelor.activity.aboutUs.AboutUsModel ViewModel, int fieldId) {
        // Field id 0 is the only change that marks the model dirty; other ids report no change.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }


    // dirty bits: 0x1 viewModel, 0x2 full rebind
    private long mDirtyFlags = -1;


    /**
     * Java runs the mDirtyFlags = -1 initializer before this body, despite its later place in the
     * class, so the first pass sees invalidateAll's 0x2.
     */
    public HtmlPageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // These three public views are found by id, so unlike the container their tags are left as
        // they are.
        this.banner = (android.widget.ImageView) bindings[1];
        this.container = (android.widget.RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.htmlContent = (android.widget.TextView) bindings[3];
        this.webView = (android.webkit.WebView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so this class never gives the layout a model.
        return false;
    }

    /**
     * Sets the full-rebind bit and schedules a pass. With nothing bound, that pass only resets the
     * flags.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, the starting -1 or 0x2 included, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
