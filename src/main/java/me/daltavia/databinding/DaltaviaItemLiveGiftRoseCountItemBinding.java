/*
 * Binds the daltavia_item_live_gift_rose_count_item layout, whose only mapped view is its root
 * TextView, exposed as textCount. The factories inflate or wrap that view and pass it to the
 * constructor. The flag methods run the usual cycle of invalidating, scheduling a rebind and
 * clearing, but no text is ever set here.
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
import android.widget.TextView;

import me.daltavia.R;

/**
 * Binding for daltavia_item_live_gift_rose_count_item, whose only view is a TextView at the root.
 */
public class DaltaviaItemLiveGiftRoseCountItemBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The layout has no id-bearing views to map. With a null map, mapBindings fills only the
        // root slot.
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final TextView textCount;

    public DaltaviaItemLiveGiftRoseCountItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array size of 1 holds just the root, so bindings[0] is the TextView itself.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.textCount = (TextView) bindings[0];
        // Clears the layout marker from the TextView. Because it is also the root, setRootTag on
        // the next line attaches the binding to this same view.
        this.textCount.setTag(null);
        setRootTag(root);
        // Queues a first rebind, which hasPendingBindings reports until executeBindings clears the
        // flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Reports success for any variableId without storing anything, because the layout has
            // no variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The lock makes reading and clearing the flags a single step, so a concurrent
            // invalidateAll either lands before it and is cleared, or lands after it and leaves
            // the binding pending.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static DaltaviaItemLiveGiftRoseCountItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaItemLiveGiftRoseCountItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DaltaviaItemLiveGiftRoseCountItemBinding)DataBindingUtil.<DaltaviaItemLiveGiftRoseCountItemBinding>inflate(inflater, R.layout.daltavia_item_live_gift_rose_count_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DaltaviaItemLiveGiftRoseCountItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaItemLiveGiftRoseCountItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The root is inflated without a parent, so it gets no parent layout params, and it still
        // passes through the tag check in bind.
        return bind(inflater.inflate(R.layout.daltavia_item_live_gift_rose_count_item, null, false), bindingComponent);
    }
    @NonNull
    public static DaltaviaItemLiveGiftRoseCountItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaItemLiveGiftRoseCountItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root tagged with anything but this string, or with no tag, is rejected with a
        // RuntimeException that includes the tag it found.
        if (!"layout/daltavia_item_live_gift_rose_count_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaItemLiveGiftRoseCountItemBinding(bindingComponent, view);
    }
}
