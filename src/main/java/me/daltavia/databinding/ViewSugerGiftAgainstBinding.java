/*
 * Gives typed access to layout view_suger_gift_against: the public RelativeLayout field root and
 * the ImageView field againstGift, with id against_gift. Every inflate overload reaches a
 * constructor, either through DataBindingUtil.inflate or through bind, which accepts only a view
 * carrying this layout's root tag. Nothing is bound as a variable, so mDirtyFlags alone tracks
 * whether a rebind is pending, and it is set, read and cleared only inside synchronized blocks.
 */
package me.daltavia.databinding;

import android.view.View;

import me.daltavia.R;

public class ViewSugerGiftAgainstBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps R.id.against_gift to slot 1 of the mapBindings array, and slot 0 holds the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.against_gift, 1);
    }

    // views
    @android.support.annotation.NonNull
    public final android.widget.ImageView againstGift;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout root;

    public ViewSugerGiftAgainstBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 2 covers the root plus one mapped id, and the slots are cast to ImageView and
        // RelativeLayout to match the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.againstGift = (android.widget.ImageView) bindings[1];
        // this.root is the field, while the parameter of the same name is the View passed in. Both
        // refer to slot 0's root, but only the field has the RelativeLayout type.
        this.root = (android.widget.RelativeLayout) bindings[0];
        // Drops the layout tag from the root, so bind would reject this view if it were passed in
        // again.
        this.root.setTag(null);
        // Here root is the constructor parameter, since the field is reached only through
        // this.root, and the binding is recorded on that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single set bit marks a full rebind, because the layout has no variables to track
            // one by one.
            mDirtyFlags = 0x1L;
        }
        // requestRebind runs outside the lock, so only the flag write is synchronized.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Uses the same monitor as executeBindings, so a clear that has finished is always
            // seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // Since no variables exist, the value is discarded and true is returned whatever the id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every change reports false.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes the flags and zeroes them in one locked step, which is the method's only
            // effect. After it, hasPendingBindings is false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /** Inflates the layout and creates its binding. */
    @android.support.annotation.NonNull
    public static ViewSugerGiftAgainstBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static ViewSugerGiftAgainstBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under root, adding it there if attachToRoot is true,
        // and returns the binding.
        return (ViewSugerGiftAgainstBinding) android.databinding.DataBindingUtil.<ViewSugerGiftAgainstBinding>inflate(inflater, me.daltavia.R.layout.view_suger_gift_against, root, attachToRoot, bindingComponent);
    }

    /** Inflates the layout and creates its binding. */
    @android.support.annotation.NonNull
    public static ViewSugerGiftAgainstBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static ViewSugerGiftAgainstBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Without a parent the inflated root gets no parent layout params. The view then passes
        // through bind's tag check.
        return bind(inflater.inflate(me.daltavia.R.layout.view_suger_gift_against, null, false), bindingComponent);
    }

    /** Binds to an already inflated view. */
    @android.support.annotation.NonNull
    public static ViewSugerGiftAgainstBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static ViewSugerGiftAgainstBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Fails for a null tag, another layout's tag, or a view whose tag was already cleared by
        // an earlier binding.
        if (!"layout/view_suger_gift_against_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewSugerGiftAgainstBinding(bindingComponent, view);
    }
}
