/*
 * Provides the binding for the view_super_gift_star layout, whose only mapped view is its
 * RelativeLayout root and which holds no variables. Both the inflate overloads and bind() reach
 * the constructor; bind() accepts only a root tagged for this layout. The constructor clears that
 * tag, attaches the binding to the root and calls invalidateAll. Dirty flags, guarded by
 * synchronizing on the binding, go from -1 to 0x1 there and to 0 in executeBindings.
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

public class ViewSuperGiftStarBinding extends ViewDataBinding {

    /**
     * Null tables leave mapBindings nothing to find beyond the root, so only index 0 is filled.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        sViewsWithIds = null;

    }

    /**
     * -1 sets every bit, so hasPendingBindings is already true before invalidateAll runs in the
     * constructor.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ViewSuperGiftStarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // The count of 1 sizes the array for the root alone, read back as bindings[0].
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the layout tag checked in bind() before setRootTag attaches this binding to the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags, leaving 0x1 as the single dirty bit before a
            // rebind is requested.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports work pending whenever any flag bit is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for every variableId and ignores the value.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The copy and the reset happen in one synchronized block, so a flag set between them
            // cannot be dropped; nothing is then applied to views.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ViewSuperGiftStarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewSuperGiftStarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the parent and, when attachToRoot is true, adds the root
        // to it.
        return (ViewSuperGiftStarBinding)DataBindingUtil.<ViewSuperGiftStarBinding>inflate(inflater, me.daltavia.R.layout.view_super_gift_star, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewSuperGiftStarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewSuperGiftStarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is used here, so the root gets no parent layout parameters; bind() then
        // verifies its tag.
        return bind(inflater.inflate(me.daltavia.R.layout.view_super_gift_star, null, false), bindingComponent);
    }
    @NonNull
    public static ViewSuperGiftStarBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewSuperGiftStarBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one with no tag, throws here, and a null tag prints as
        // null in the message.
        if (!"layout/view_super_gift_star_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewSuperGiftStarBinding(bindingComponent, view);
    }
}
