/*
 * Exposes four id-bearing views of the daltavia_item_live_header layout, including a GridView and
 * two TextViews, as typed final fields. The root LinearLayout is kept private. Each factory path
 * ends in the constructor, which maps the view tree once through mapBindings. The dirty-flag
 * methods only track whether a rebind is pending, and executeBindings writes no data to the views.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.daltavia.R;

/**
 * Holds the views of the daltavia_item_live_header layout. The root itself is private, and callers
 * reach it through getRoot().
 */
public class DaltaviaItemLiveHeaderBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 4 are assigned to the mapped ids, while slot 0 belongs to the root. For
        // example, R.id.audienceList maps to 4, and the constructor casts bindings[4] to GridView.
        // Renumbering an entry requires changing its cast to match.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.audienceNumberLayout, 1);
        sViewsWithIds.put(R.id.txtAudienceNum, 2);
        sViewsWithIds.put(R.id.txtAudienceNum_all, 3);
        sViewsWithIds.put(R.id.audienceList, 4);
    }
    /**
     * Set to -1 until invalidateAll changes it to 0x1, and to 0 after executeBindings. It is
     * guarded by the instance lock.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final GridView audienceList;
    @NonNull
    public final LinearLayout audienceNumberLayout;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView txtAudienceNum;
    @NonNull
    public final TextView txtAudienceNumAll;

    public DaltaviaItemLiveHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array size of 5 is the root slot plus four mapped ids. A mapped id absent from the
        // inflated tree leaves its slot, and its field, null.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.audienceList = (GridView) bindings[4];
        this.audienceNumberLayout = (LinearLayout) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the layout marker tag from the root after mapping. setRootTag then ties this
        // binding to the root view for later lookup.
        this.rootLayout.setTag(null);
        this.txtAudienceNum = (TextView) bindings[2];
        this.txtAudienceNumAll = (TextView) bindings[3];
        setRootTag(root);
        // Sets the single dirty bit and requests a rebind, so the binding starts with a pending
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending work. Zero only occurs after executeBindings has
            // cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variableId is answered with true and the value is ignored, because the binding
        // declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never schedule a rebind from this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the flags share one lock with invalidateAll, so an invalidation
            // that arrives afterwards is not wiped out. The copied flags are not used again.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static DaltaviaItemLiveHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaItemLiveHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaching it to root when attachToRoot is true, and
        // returns the binding built for it.
        return (DaltaviaItemLiveHeaderBinding)DataBindingUtil.<DaltaviaItemLiveHeaderBinding>inflate(inflater, me.daltavia.R.layout.daltavia_item_live_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DaltaviaItemLiveHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaItemLiveHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with no parent skips layout params for the root. bind then checks the root's
        // marker tag.
        return bind(inflater.inflate(me.daltavia.R.layout.daltavia_item_live_header, null, false), bindingComponent);
    }
    @NonNull
    public static DaltaviaItemLiveHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaItemLiveHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A mismatched or null tag throws a RuntimeException quoting the tag that was found, which
        // stops a view from another layout being bound here.
        if (!"layout/daltavia_item_live_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaItemLiveHeaderBinding(bindingComponent, view);
    }
}
