/*
 * Binds the inflated daltavia_fragment_home_female tree: a navigation bar, a segmented group
 * holding two radio buttons, and a follower-count text. Every inflate and bind overload reaches
 * the constructor. The constructor reads the views out of one mapBindings pass and casts them by
 * slot. A lock-guarded dirty-flag word is the only state that the lifecycle methods share.
 */
package me.daltavia.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.daltavia.R;

/**
 * Gives typed access to the five tagged views of daltavia_fragment_home_female. Here the root is a
 * LinearLayout.
 */
public class DaltaviaFragmentHomeFemaleBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Five ids take slots 1 to 5, and index 0 belongs to the LinearLayout root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.navibar, 1);
        sViewsWithIds.put(R.id.topSegment, 2);
        sViewsWithIds.put(R.id.segFav, 3);
        sViewsWithIds.put(R.id.segFollow, 4);
        sViewsWithIds.put(R.id.txtFollowerCount, 5);
    }
    /**
     * All bits are set at the start, so a pending rebind is reported before anything has run.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.RelativeLayout navibar;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.RadioButton segFav;
    @NonNull
    public final android.widget.RadioButton segFollow;
    /**
     * Typed as the segmented library's SegmentedGroup, so the constructor's cast needs the layout
     * to use that class, or a subclass, for topSegment.
     */
    @NonNull
    public final info.hoang8f.android.segmented.SegmentedGroup topSegment;
    @NonNull
    public final android.widget.TextView txtFollowerCount;

    public DaltaviaFragmentHomeFemaleBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array length of 6 covers the five ids plus the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag here, before setRootTag, leaves the root tagged with this binding
        // instead of the layout name.
        this.rootLayout.setTag(null);
        this.navibar = (android.widget.RelativeLayout) bindings[1];
        this.segFav = (android.widget.RadioButton) bindings[3];
        this.segFollow = (android.widget.RadioButton) bindings[4];
        this.topSegment = (info.hoang8f.android.segmented.SegmentedGroup) bindings[2];
        this.txtFollowerCount = (android.widget.TextView) bindings[5];
        setRootTag(root);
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
        // A true result only means a rebind has been requested and has not yet run. There is no
        // data to bind.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ignores both arguments and returns true.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Resetting mDirtyFlags to 0 is what makes hasPendingBindings turn false. The local
            // copy is not used to update any view.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @NonNull
    public static DaltaviaFragmentHomeFemaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaFragmentHomeFemaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DaltaviaFragmentHomeFemaleBinding>inflate(inflater, me.daltavia.R.layout.daltavia_fragment_home_female, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DaltaviaFragmentHomeFemaleBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls back to the default binding component, then inflates without a parent.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaFragmentHomeFemaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(me.daltavia.R.layout.daltavia_fragment_home_female, null, false), bindingComponent);
    }
    @NonNull
    public static DaltaviaFragmentHomeFemaleBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaFragmentHomeFemaleBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the root inflated from daltavia_fragment_home_female carries
        // layout/daltavia_fragment_home_female_0, so any other view throws.
        if (!"layout/daltavia_fragment_home_female_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaFragmentHomeFemaleBinding(bindingComponent, view);
    }
}
