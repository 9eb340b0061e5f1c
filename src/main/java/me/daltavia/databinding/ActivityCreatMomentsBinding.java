/*
 * Wraps an inflated activity_creat_moments view tree and gives typed references to its six
 * id-bearing children and its root. Every static inflate and bind path ends in the constructor.
 * The constructor has mapBindings walk the tree once and fill a seven-slot array, whose indices
 * follow sViewsWithIds with the root at slot 0. The dirty-flag methods follow the ViewDataBinding
 * contract, but with no variables or observed fields, executeBindings only clears the flags and
 * touches no view.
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
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.dravotra.horoscope.R;
import com.daltavia.view.Loading;
import com.daltavia.view.TitleBar;

public class ActivityCreatMomentsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final EditText editContent;
    @NonNull
    public final GridView gridView;
    @NonNull
    public final RelativeLayout layoutEdit;
    @NonNull
    public final Loading loading;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final TitleBar titleBar;
    /**
     * Starts with every bit set, so hasPendingBindings is already true before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(me.daltavia.R.id.progress, 2);
        sViewsWithIds.put(me.daltavia.R.id.layout_edit, 3);
        sViewsWithIds.put(me.daltavia.R.id.edit_content, 4);
        sViewsWithIds.put(me.daltavia.R.id.gridView, 5);
        sViewsWithIds.put(R.id.loading, 6);
    }

    public ActivityCreatMomentsBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        // The count 7 is one more than the highest slot in sViewsWithIds, because slot 0 is the
        // root view passed in.
        final Object[] views = mapBindings(component, view, 7, sIncludes, sViewsWithIds);
        this.editContent = (EditText) views[4];
        this.gridView = (GridView) views[5];
        this.layoutEdit = (RelativeLayout) views[3];
        this.loading = (Loading) views[6];
        this.rootLayout = (RelativeLayout) views[0];
        // Clearing the root's plain tag means a later bind call on this same view finds null
        // instead of the layout tag and throws.
        this.rootLayout.setTag(null);
        this.progress = (ProgressBar) views[2];
        this.titleBar = (TitleBar) views[1];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlag = 0;
        synchronized (this) {
            // Reading and zeroing under one lock keeps any flag set after this point for the next
            // pass.
            dirtyFlag = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityCreatMomentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCreatMomentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ActivityCreatMomentsBinding) DataBindingUtil.<ActivityCreatMomentsBinding>inflate(inflater, me.daltavia.R.layout.activity_creat_moments, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCreatMomentsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCreatMomentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // The null parent leaves the root's layout_ attributes unresolved, unlike the overload
        // that passes root to DataBindingUtil.
        return bind(inflater.inflate(me.daltavia.R.layout.activity_creat_moments, null, false), component);
    }

    @NonNull
    public static ActivityCreatMomentsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCreatMomentsBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Only a root that still carries this exact tag passes; a view from another layout, or one
        // already bound, throws.
        if (!"layout/activity_creat_moments_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCreatMomentsBinding(component, view);
    }
}
