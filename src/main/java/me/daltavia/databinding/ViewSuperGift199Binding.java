/*
 * Gives typed access to layout view_super_gift199. Its RelativeLayout root holds two
 * RelativeLayouts, layoutCup and layoutHeart, and two ImageViews, cup and cup2. The inflate
 * overloads reach the constructor either through DataBindingUtil.inflate or through bind, and bind
 * first requires the root's layout tag. No variables are bound, so mDirtyFlags is the only state,
 * and invalidateAll, hasPendingBindings and executeBindings share it under the instance lock.
 */
package me.daltavia.databinding;

import android.view.View;

import me.daltavia.R;

public class ViewSuperGift199Binding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each id its slot: layout_cup 1, cup 2, cup2 3 and layout_heart 4. The root takes slot
     * 0.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_cup, 1);
        sViewsWithIds.put(R.id.cup, 2);
        sViewsWithIds.put(R.id.cup2, 3);
        sViewsWithIds.put(R.id.layout_heart, 4);
    }

    // views
    @android.support.annotation.NonNull
    public final android.widget.ImageView cup;
    @android.support.annotation.NonNull
    public final android.widget.ImageView cup2;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout layoutCup;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout layoutHeart;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout root;

    public ViewSuperGift199Binding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 5 counts the root and four ids. The fields below are filled by slot and not in
        // declaration order, so each index must match this map, not the field list.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // cup reads slot 2 and cup2 reads slot 3, as R.id.cup and R.id.cup2 map in the static
        // block.
        this.cup = (android.widget.ImageView) bindings[2];
        this.cup2 = (android.widget.ImageView) bindings[3];
        // The two RelativeLayout groups sit at slots 1 and 4, with the two cups between them.
        this.layoutCup = (android.widget.RelativeLayout) bindings[1];
        this.layoutHeart = (android.widget.RelativeLayout) bindings[4];
        // The field this.root is typed as RelativeLayout, and the constructor parameter of the
        // same name stays a plain View.
        this.root = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag, so a later bind on the same view throws.
        this.root.setTag(null);
        // Here root is the parameter View, and the binding is attached to it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The layout has no variables, so one bit stands for everything and any nonzero value
            // means a rebind is pending.
            mDirtyFlags = 0x1L;
        }
        // Requested outside the synchronized block, which guards only the flag write.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the lock that executeBindings takes to clear the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // There is nothing to bind, so every id is accepted without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so every id gives false.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clears the flags atomically. No expressions are bound, so nothing is applied to the
            // views.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /** Inflates the layout and creates its binding. */
    @android.support.annotation.NonNull
    public static ViewSuperGift199Binding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static ViewSuperGift199Binding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates view_super_gift199 into root, attaching it when asked, and
        // returns the result cast to this class.
        return (ViewSuperGift199Binding) android.databinding.DataBindingUtil.<ViewSuperGift199Binding>inflate(inflater, me.daltavia.R.layout.view_super_gift199, root, attachToRoot, bindingComponent);
    }

    /** Inflates the layout and creates its binding. */
    @android.support.annotation.NonNull
    public static ViewSuperGift199Binding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static ViewSuperGift199Binding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach, then hands the view to bind for the tag
        // check.
        return bind(inflater.inflate(me.daltavia.R.layout.view_super_gift199, null, false), bindingComponent);
    }

    /** Binds to an already inflated view. */
    @android.support.annotation.NonNull
    public static ViewSuperGift199Binding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static ViewSuperGift199Binding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null tag, a tag from another layout, or a tag already cleared by an earlier binding
        // ends in a RuntimeException.
        if (!"layout/view_super_gift199_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewSuperGift199Binding(bindingComponent, view);
    }
}
