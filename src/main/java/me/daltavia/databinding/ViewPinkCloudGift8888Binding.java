/*
 * Gives typed access to layout view_pink_cloud_gift8888: a private RelativeLayout root and four
 * RelativeLayouts with ids pinkCloud1 to pinkCloud4, one public field each. The static inflate and
 * bind overloads lead to the constructor, and bind first requires the root's layout tag. No
 * variables or observable fields are bound, so the only state is mDirtyFlags: invalidateAll sets
 * it, hasPendingBindings tests it and executeBindings clears it under the instance lock.
 */
package me.daltavia.databinding;

import android.view.View;

import me.daltavia.R;

public class ViewPinkCloudGift8888Binding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each cloud id its slot in the mapBindings array, 1 to 4 in id order, with slot 0 kept
     * for the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pinkCloud1, 1);
        sViewsWithIds.put(R.id.pinkCloud2, 2);
        sViewsWithIds.put(R.id.pinkCloud3, 3);
        sViewsWithIds.put(R.id.pinkCloud4, 4);
    }

    // views
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout mboundView0;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout pinkCloud1;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout pinkCloud2;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout pinkCloud3;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout pinkCloud4;

    public ViewPinkCloudGift8888Binding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 5 is the root plus four mapped ids. Adding a fifth cloud would need both a map
        // entry and a size of 6, or its slot would fall outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the layout tag from the root once the root has been found, so a later bind on
        // this view fails its tag check.
        this.mboundView0.setTag(null);
        // Each cloud field takes the slot given to its id in sViewsWithIds, which is why the
        // indices run 1 to 4.
        this.pinkCloud1 = (android.widget.RelativeLayout) bindings[1];
        this.pinkCloud2 = (android.widget.RelativeLayout) bindings[2];
        this.pinkCloud3 = (android.widget.RelativeLayout) bindings[3];
        this.pinkCloud4 = (android.widget.RelativeLayout) bindings[4];
        setRootTag(root);
        // Leaves a rebind pending right after construction, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The rebind request is made after the lock is released, so the lock is held only while
        // the flag is written.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Tested under the same lock that executeBindings uses to zero the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // The layout declares no variables, so every id is reported as set and nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so every id reaches default and reports no change.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Swaps the flags to 0 atomically. No view takes a bound value, so this reset is all
            // the method does.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /** Inflates the layout and creates its binding. */
    @android.support.annotation.NonNull
    public static ViewPinkCloudGift8888Binding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passes on the default component, which may be null, to the four-argument overload.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static ViewPinkCloudGift8888Binding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching it when attachToRoot is true,
        // and the result is cast to this type.
        return (ViewPinkCloudGift8888Binding) android.databinding.DataBindingUtil.<ViewPinkCloudGift8888Binding>inflate(inflater, me.daltavia.R.layout.view_pink_cloud_gift8888, root, attachToRoot, bindingComponent);
    }

    /** Inflates the layout and creates its binding. */
    @android.support.annotation.NonNull
    public static ViewPinkCloudGift8888Binding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static ViewPinkCloudGift8888Binding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view is inflated without a parent and is not attached, then checked and wrapped by
        // bind.
        return bind(inflater.inflate(me.daltavia.R.layout.view_pink_cloud_gift8888, null, false), bindingComponent);
    }

    /** Binds to an already inflated view. */
    @android.support.annotation.NonNull
    public static ViewPinkCloudGift8888Binding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static ViewPinkCloudGift8888Binding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag must equal this exact string. A view from another layout, or one already bound
        // and therefore untagged, makes this throw.
        if (!"layout/view_pink_cloud_gift8888_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewPinkCloudGift8888Binding(bindingComponent, view);
    }
}
