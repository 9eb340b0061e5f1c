/*
 * Wraps a root view of the view_super_gift layout in a binding that exposes no child views and
 * takes no variables. Every inflate overload ends in the constructor, either through
 * DataBindingUtil or through bind(), which first checks the root's layout tag. The constructor
 * maps one slot, the root, and registers the binding on it. It then marks the binding dirty, which
 * requests a rebind. Dirty flags are read and written only while synchronized on the binding;
 * hasPendingBindings reads them and executeBindings clears them.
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

public class ViewSuperGiftBinding extends ViewDataBinding {

    /**
     * Both tables stay null: no included layouts and no id lookups are given to mapBindings, so it
     * fills only the root slot.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        sViewsWithIds = null;

    }

    /**
     * Starts at -1 so every bit counts as dirty until the constructor's invalidateAll narrows the
     * flags to 0x1.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ViewSuperGiftBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // A slot count of 1 means the array holds only index 0, the root view itself.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag that bind() checked; setRootTag then records this binding on the
        // same root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 is used here; requestRebind schedules executeBindings, which sets the
            // flags back to 0.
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

    /**
     * Accepts any id and value and returns true; nothing is stored.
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
            // The flags are copied and reset under the lock invalidateAll uses, so a concurrent
            // invalidate is not lost; no view is updated.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ViewSuperGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewSuperGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent the root receives layout parameters from it, and attachToRoot true also
        // adds the root to that parent.
        return (ViewSuperGiftBinding)DataBindingUtil.<ViewSuperGiftBinding>inflate(inflater, me.daltavia.R.layout.view_super_gift, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewSuperGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewSuperGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then sends the root through bind() so the
        // tag check still runs.
        return bind(inflater.inflate(me.daltavia.R.layout.view_super_gift, null, false), bindingComponent);
    }
    @NonNull
    public static ViewSuperGiftBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewSuperGiftBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Fails for a root whose tag is missing or belongs to another layout; a null tag ends the
        // message with null.
        if (!"layout/view_super_gift_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewSuperGiftBinding(bindingComponent, view);
    }
}
