/*
 * Gives typed access to layout view_super_gift520: the RelativeLayout field root, the ImageView w0
 * and the PeriscopeLayout favor. Its ids and slots match those in ViewSuperGift200Binding, but it
 * inflates and checks its own layout and tag. The static inflate and bind overloads lead to the
 * constructor, with bind requiring the root tag first. mDirtyFlags is the only state, shared by
 * invalidateAll, hasPendingBindings and executeBindings under the instance lock.
 */
package me.daltavia.databinding;

import android.view.View;

import me.daltavia.R;

public class ViewSuperGift520Binding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps R.id.w0 to slot 1 and R.id.favor to slot 2, and the root takes slot 0.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.w0, 1);
        sViewsWithIds.put(R.id.favor, 2);
    }

    // views
    @android.support.annotation.NonNull
    public final com.daltavia.view.periscope.PeriscopeLayout favor;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout root;
    @android.support.annotation.NonNull
    public final android.widget.ImageView w0;

    public ViewSuperGift520Binding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 3 counts the root plus two ids, and each slot is cast to the type the layout
        // gives it.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.favor = (com.daltavia.view.periscope.PeriscopeLayout) bindings[2];
        // this.root is the field, filled from slot 0, while the parameter of the same name stays
        // typed as View.
        this.root = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag from the root, so a later bind on this view fails.
        this.root.setTag(null);
        this.w0 = (android.widget.ImageView) bindings[1];
        // Here root is the parameter, and the binding is stored on that view.
        setRootTag(root);
        // Leaves a rebind pending, so hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 1 is enough because there are no variables to track separately.
            mDirtyFlags = 0x1L;
        }
        // Requested after the lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that executeBindings uses.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // No variables exist, so every id is reported as set and the object is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change is ever reported.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Atomically takes and clears the flags. Nothing bound is pushed to the views, so
            // clearing is the whole effect.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /** Inflates the layout and creates its binding. */
    @android.support.annotation.NonNull
    public static ViewSuperGift520Binding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static ViewSuperGift520Binding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates view_super_gift520 under root, attaching it when attachToRoot
        // is true.
        return (ViewSuperGift520Binding) android.databinding.DataBindingUtil.<ViewSuperGift520Binding>inflate(inflater, me.daltavia.R.layout.view_super_gift520, root, attachToRoot, bindingComponent);
    }

    /** Inflates the layout and creates its binding. */
    @android.support.annotation.NonNull
    public static ViewSuperGift520Binding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static ViewSuperGift520Binding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then checked by bind.
        return bind(inflater.inflate(me.daltavia.R.layout.view_super_gift520, null, false), bindingComponent);
    }

    /** Binds to an already inflated view. */
    @android.support.annotation.NonNull
    public static ViewSuperGift520Binding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static ViewSuperGift520Binding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws for a null tag, another layout's tag such as view_super_gift200's, or a tag
        // cleared by an earlier binding.
        if (!"layout/view_super_gift520_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewSuperGift520Binding(bindingComponent, view);
    }
}
