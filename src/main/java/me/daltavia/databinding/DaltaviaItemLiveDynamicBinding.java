/*
 * Binds the live dynamic item layout, a RelativeLayout root with one ListView kept as msgList.
 * Callers reach the constructor through inflate or bind. The constructor maps the tree once,
 * clears the root's layout tag, registers itself on the root and requests a rebind. With no
 * variables, a rebind only clears mDirtyFlags.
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
import android.widget.ListView;
import android.widget.RelativeLayout;

import me.daltavia.R;

public class DaltaviaItemLiveDynamicBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 of the mapped array is the root, so the single listed ID takes slot 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.msgList, 1);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * The initial -1 has all bits set and is replaced by 1 in the constructor; every method that
     * touches it holds this object's lock.
     */
    private long mDirtyFlags = -1;

    @NonNull
    public final ListView msgList;

    public DaltaviaItemLiveDynamicBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 2 covers the root plus msgList; a ListView with ID msgList becomes bindings[1].
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // After this the root no longer carries the tag that bind looks for, so passing this view
        // to bind again throws.
        this.mboundView0.setTag(null);
        this.msgList = (ListView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // The rebind runs later, not within this call.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction or invalidateAll until executeBindings resets the flag.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @NonNull
    public static DaltaviaItemLiveDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaItemLiveDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil returning this class for this layout ID.
        DaltaviaItemLiveDynamicBinding binding = (DaltaviaItemLiveDynamicBinding) DataBindingUtil.inflate(inflater, R.layout.daltavia_item_live_dynamic, root, attachToRoot, bindingComponent);
        return binding;
    }

    @NonNull
    public static DaltaviaItemLiveDynamicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaItemLiveDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated detached, with no parent, and is checked by bind before it is
        // wrapped.
        return bind(inflater.inflate(R.layout.daltavia_item_live_dynamic, null, false), bindingComponent);
    }

    @NonNull
    public static DaltaviaItemLiveDynamicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaItemLiveDynamicBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A missing tag compares unequal here rather than throwing, and the exception text shows
        // "null".
        if ("layout/daltavia_item_live_dynamic_0".equals(view.getTag())) {
            return new DaltaviaItemLiveDynamicBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever triggers a rebind.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and keeps nothing.
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Resetting to zero is the whole effect; there are no expressions whose views need
            // updating.
            this.mDirtyFlags = 0;
        }
    }
}
