/*
 * Binds the mic-apply item layout: a LinearLayout root kept as baseLayout, with two TextViews,
 * txtApplyState and txtApplyNum. Each public factory ends in the constructor. The constructor maps
 * the views once by ID, clears the root's tag, registers itself on the root and requests a rebind.
 * Nothing is bound to data, so the rebind only zeroes mDirtyFlags.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import me.daltavia.R;

public class DaltaviaItemLiveMicApplyBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root takes slot 0, so txtApplyState gets slot 1 and txtApplyNum slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtApplyState, 1);
        sViewsWithIds.put(R.id.txtApplyNum, 2);
    }

    @NonNull
    public final LinearLayout baseLayout;
    /**
     * Set to -1 here and to 1 by the constructor's invalidateAll; every access holds this object's
     * lock.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final TextView txtApplyNum;
    @NonNull
    public final TextView txtApplyState;

    public DaltaviaItemLiveMicApplyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 3 is the root plus two IDs; txtApplyNum is read from bindings[2] below to match its
        // key, not the order of the fields.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.baseLayout = (LinearLayout) bindings[0];
        // With the tag cleared, bind on this same view would now throw.
        this.baseLayout.setTag(null);
        this.txtApplyNum = (TextView) bindings[2];
        this.txtApplyState = (TextView) bindings[1];
        // Registers the binding on the root so it can be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // executeBindings runs later; until then hasPendingBindings returns true.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value reports pending work.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @NonNull
    public static DaltaviaItemLiveMicApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaItemLiveMicApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates and builds the binding; the cast assumes it returns this class
        // for this layout.
        DaltaviaItemLiveMicApplyBinding binding = (DaltaviaItemLiveMicApplyBinding) DataBindingUtil.inflate(inflater, R.layout.daltavia_item_live_mic_apply, root, attachToRoot, bindingComponent);
        return binding;
    }

    @NonNull
    public static DaltaviaItemLiveMicApplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaItemLiveMicApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated detached and must pass bind's tag check.
        return bind(inflater.inflate(R.layout.daltavia_item_live_mic_apply, null, false), bindingComponent);
    }

    @NonNull
    public static DaltaviaItemLiveMicApplyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaItemLiveMicApplyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Null tags compare unequal rather than throwing, and the message then reads "null".
        if ("layout/daltavia_item_live_mic_apply_0".equals(view.getTag())) {
            return new DaltaviaItemLiveMicApplyBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are tracked, so nothing triggers a rebind here.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and keeps no value.
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Zeroing the flag is the only effect; no view depends on bound data.
            this.mDirtyFlags = 0;
        }
    }
}
