/*
 * Gives typed access to the views of layout view_castle_gift8888: the RelativeLayout root and the
 * ImageView with id castle, exposed as the castle field. Each inflate overload either passes the
 * layout to DataBindingUtil.inflate or inflates it and hands the view to bind, which checks the
 * root's tag before running the constructor. The layout binds no variables, so mDirtyFlags is the
 * only state: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it,
 * each under the instance lock.
 */
package me.daltavia.databinding;

import android.view.View;

import me.daltavia.R;

public class ViewCastleGift8888Binding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings returns. R.id.castle takes slot 1 and
     * the root fills slot 0, so a new id here also needs a larger array size in the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.castle, 1);
    }

    // views
    @android.support.annotation.NonNull
    public final android.widget.ImageView castle;
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ViewCastleGift8888Binding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 2 counts the root plus the one mapped id, and each slot is cast to the type the
        // layout declares there.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.castle = (android.widget.ImageView) bindings[1];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag from the slot-0 root, so bind, which demands that tag, would
        // reject this view afterwards; setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending, so hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because no variables are bound, and any nonzero value counts as
            // pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // There is nothing to store, so the id and object are ignored and true comes back for
        // every id.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and resets the flags in one locked step. With nothing to apply, clearing them
            // is the whole effect, and hasPendingBindings then returns false until the next
            // invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /** Inflates the layout and creates its binding. */
    @android.support.annotation.NonNull
    public static ViewCastleGift8888Binding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static ViewCastleGift8888Binding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ViewCastleGift8888Binding) android.databinding.DataBindingUtil.<ViewCastleGift8888Binding>inflate(inflater, me.daltavia.R.layout.view_castle_gift8888, root, attachToRoot, bindingComponent);
    }

    /** Inflates the layout and creates its binding. */
    @android.support.annotation.NonNull
    public static ViewCastleGift8888Binding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static ViewCastleGift8888Binding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the root gets no layout params from a
        // parent, and then goes through bind's tag check.
        return bind(inflater.inflate(me.daltavia.R.layout.view_castle_gift8888, null, false), bindingComponent);
    }

    /** Binds to an already inflated view. */
    @android.support.annotation.NonNull
    public static ViewCastleGift8888Binding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static ViewCastleGift8888Binding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null tag or the tag of another layout fails this test and ends in a RuntimeException
        // that shows the tag it found.
        if (!"layout/view_castle_gift8888_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewCastleGift8888Binding(bindingComponent, view);
    }
}
