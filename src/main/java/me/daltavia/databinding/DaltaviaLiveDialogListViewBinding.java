/*
 * Gives typed access to the views of an inflated daltavia_live_dialog_list_view. The pieces
 * include a RecyclerView inside a SuperSwipeRefreshLayout, an empty-state text and two Loading
 * views. Every static inflate or bind path reaches the constructor, which fills eleven slots
 * through mapBindings and casts them into fields. The binding itself never configures a view:
 * adapters, listeners and visibility are left to callers that use the fields. The flag methods
 * only track whether a rebind pass is pending.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltavia.view.Loading;
import com.daltavia.view.SuperSwipeRefreshLayout;

import me.daltavia.R;

/**
 * Binding for daltavia_live_dialog_list_view. It holds no variables and only gives typed access to
 * the ten views that have ids.
 */
public class DaltaviaLiveDialogListViewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The int values are array indexes, not view ids. The root always takes index 0, so the listed
     * views run from 1 to 10.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.daltavia_dialog_list_layout, 1);
        sViewsWithIds.put(R.id.daltavia_dialog_list_title, 2);
        sViewsWithIds.put(R.id.daltavia_dialog_list_close, 3);
        sViewsWithIds.put(R.id.daltavia_dialog_list_refresh_layout, 4);
        sViewsWithIds.put(R.id.daltavia_dialog_list_recycler, 5);
        // This Loading is separate from the progressBar at slot 10; each maps to its own id and
        // field.
        sViewsWithIds.put(R.id.daltavia_dailog_list_loading, 6);
        sViewsWithIds.put(R.id.daltavia_dialog_list_empty, 7);
        // The view at this id is exposed as a plain View, so the layout may use any View subclass
        // for it.
        sViewsWithIds.put(R.id.daltavia_dialog_list_button_divider, 8);
        sViewsWithIds.put(R.id.daltavia_dialog_list_button, 9);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.progressBar, 10);
    }
    // views
    @NonNull
    public final Loading progressBar;
    @NonNull
    public final Loading daltaviaDailogListLoading;
    @NonNull
    public final TextView daltaviaDialogListButton;
    @NonNull
    public final View daltaviaDialogListButtonDivider;
    @NonNull
    public final RelativeLayout daltaviaDialogListClose;
    @NonNull
    public final TextView daltaviaDialogListEmpty;
    @NonNull
    public final LinearLayout daltaviaDialogListLayout;
    @NonNull
    public final RecyclerView daltaviaDialogListRecycler;
    @NonNull
    public final SuperSwipeRefreshLayout daltaviaDialogListRefreshLayout;
    @NonNull
    public final TextView daltaviaDialogListTitle;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Every bit is set at first. The constructor's invalidateAll narrows this to 1, and both
     * values read as pending.
     */
    private long mDirtyFlags = -1L;

    public DaltaviaLiveDialogListViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class there are no observable fields, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0);
        // A view listed in sViewsWithIds but missing from the inflated tree leaves its slot null,
        // and its field is then null despite @NonNull.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removing the layout tag means a later bind call on this same root throws instead of
        // building a second binding.
        this.mboundView0.setTag(null);
        this.progressBar = (Loading) bindings[10];
        this.daltaviaDailogListLoading = (Loading) bindings[6];
        this.daltaviaDialogListButton = (TextView) bindings[9];
        this.daltaviaDialogListButtonDivider = (View) bindings[8];
        this.daltaviaDialogListClose = (RelativeLayout) bindings[3];
        this.daltaviaDialogListEmpty = (TextView) bindings[7];
        this.daltaviaDialogListLayout = (LinearLayout) bindings[1];
        this.daltaviaDialogListRecycler = (RecyclerView) bindings[5];
        // If the layout's view at this id is not a SuperSwipeRefreshLayout, the cast throws and
        // construction fails.
        this.daltaviaDialogListRefreshLayout = (SuperSwipeRefreshLayout) bindings[4];
        this.daltaviaDialogListTitle = (TextView) bindings[2];
        setRootTag(root);
        // Called after setRootTag and after every field is assigned, so the scheduled pass sees a
        // fully built object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks one pending pass; requestRebind then schedules executeBindings to clear it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id without keeping the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock means a concurrent invalidateAll is either
            // consumed by this pass or left pending for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DaltaviaLiveDialogListViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaLiveDialogListViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Routes through DataBindingUtil, which resolves the binding for this layout and honours
        // root and attachToRoot.
        return DataBindingUtil.<DaltaviaLiveDialogListViewBinding>inflate(inflater, me.daltavia.R.layout.daltavia_live_dialog_list_view, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DaltaviaLiveDialogListViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaLiveDialogListViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then passes the result through bind's tag check.
        return bind(inflater.inflate(me.daltavia.R.layout.daltavia_live_dialog_list_view, null, false), bindingComponent);
    }

    @NonNull
    public static DaltaviaLiveDialogListViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaLiveDialogListViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from another layout, or one whose tag was already cleared by an earlier
        // binding, fails here with a RuntimeException.
        if (!"layout/daltavia_live_dialog_list_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaLiveDialogListViewBinding(bindingComponent, view);
    }
}
