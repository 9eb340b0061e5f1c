/*
 * Binds the inflated daltavia_fragment_live_love tree. It exposes the pull-to-refresh container,
 * its RecyclerView, the empty-data panel with its text and retry button, and a loading view. The
 * static factories add the default DataBindingComponent when needed and end in the constructor,
 * which takes the views from a single mapBindings pass over the tree. The only state is one
 * dirty-flag word, shared by invalidateAll, hasPendingBindings and executeBindings under the
 * object's lock.
 */
package me.daltavia.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.daltavia.R;

/**
 * Holds the refresh view, list, empty state and loading views of daltavia_fragment_live_love. No
 * variables are bound.
 */
public class DaltaviaFragmentLiveLoveBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Six ids fill slots 1 to 6 of the array that mapBindings returns, and slot 0 is the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.xrefreshView, 1);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.empty_data_layout, 3);
        sViewsWithIds.put(R.id.txt_no_data, 4);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.btn_refresh, 5);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.progressBar, 6);
    }
    /**
     * Nonzero from the start (-1L), so hasPendingBindings is true before the first rebind.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.TextView btnRefresh;
    @NonNull
    public final android.widget.LinearLayout emptyDataLayout;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final com.daltavia.view.Loading progressBar;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView txtNoData;
    /**
     * Typed as the third-party XRefreshView, so the view at R.id.xrefreshView must be that class
     * for the constructor's cast to pass.
     */
    @NonNull
    public final com.andview.refreshview.XRefreshView xrefreshView;

    public DaltaviaFragmentLiveLoveBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 7 is the array length: the six mapped ids plus the root slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnRefresh = (android.widget.TextView) bindings[5];
        this.emptyDataLayout = (android.widget.LinearLayout) bindings[3];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Removes the layout tag so the root can carry this binding instead, through setRootTag.
        this.rootLayout.setTag(null);
        this.progressBar = (com.daltavia.view.Loading) bindings[6];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[2];
        this.txtNoData = (android.widget.TextView) bindings[4];
        this.xrefreshView = (com.andview.refreshview.XRefreshView) bindings[1];
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, the same sequence a caller can trigger later.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id, since the layout has no variables to assign.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // A locked read-and-clear, so a concurrent invalidateAll either lands before it and is
        // cleared, or lands after it and stays pending.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @NonNull
    public static DaltaviaFragmentLiveLoveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaFragmentLiveLoveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding for its root, honouring root
        // and attachToRoot.
        return android.databinding.DataBindingUtil.<DaltaviaFragmentLiveLoveBinding>inflate(inflater, me.daltavia.R.layout.daltavia_fragment_live_love, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DaltaviaFragmentLiveLoveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaFragmentLiveLoveBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout is inflated unattached, and the result goes through bind and its tag check.
        return bind(inflater.inflate(me.daltavia.R.layout.daltavia_fragment_live_love, null, false), bindingComponent);
    }
    @NonNull
    public static DaltaviaFragmentLiveLoveBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaFragmentLiveLoveBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Requires the tag layout/daltavia_fragment_live_love_0. A mismatched or null tag throws
        // before any binding is built.
        if (!"layout/daltavia_fragment_live_love_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaFragmentLiveLoveBinding(bindingComponent, view);
    }
}
