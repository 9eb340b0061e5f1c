/*
 * Binds view_white_cloud_gift8888, keeping its relative root private as mboundView0. It exposes
 * two RelativeLayouts, leftWhiteCloud and rightWhiteCloud, and a plain View named seatView. All
 * factories reach the constructor. The constructor has mapBindings collect the root at slot 0 and
 * the three id'd views at slots 1 to 3 into one array, then casts each into its field. A single
 * dirty-flag word under the instance lock is raised at construction and by invalidateAll and
 * cleared by executeBindings. No view content changes because the layout has no variables or
 * observables.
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

public class ViewWhiteCloudGift8888Binding extends ViewDataBinding {
    /**
     * Null because the layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table for mapBindings: seatView at 1, leftWhiteCloud at 2, rightWhiteCloud at 3,
     * with slot 0 reserved for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Private because callers reach the root through the binding's root view rather than through a
     * field here.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.RelativeLayout leftWhiteCloud;
    @NonNull
    public final android.widget.RelativeLayout rightWhiteCloud;
    @NonNull
    public final View seatView;

    static {
        sViewsWithIds.put(me.daltavia.R.id.seatView, 1);
        sViewsWithIds.put(me.daltavia.R.id.leftWhiteCloud, 2);
        sViewsWithIds.put(me.daltavia.R.id.rightWhiteCloud, 3);
    }

    public ViewWhiteCloudGift8888Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable local fields are registered, which is why onFieldChange can return false.
        super(bindingComponent, root, 0);
        // Four slots, for the root plus the three mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.leftWhiteCloud = (android.widget.RelativeLayout) bindings[2];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the binding tag from the mapped root; setRootTag then stores this binding on it.
        this.mboundView0.setTag(null);
        this.rightWhiteCloud = (android.widget.RelativeLayout) bindings[3];
        this.seatView = (View) bindings[1];
        // Attaching the binding to the root lets DataBindingUtil hand back this instance for the
        // view instead of creating another.
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Set after super returns and before the constructor body, so invalidateAll in the constructor
     * overwrites -1 with 0x1.
     */
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the one bit used; hasPendingBindings only tests for non-zero.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending from construction or invalidation until executeBindings zeroes the word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so any id is reported as accepted and the value is
        // discarded.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing happen under one lock, so an invalidation on another thread
            // stays pending rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @NonNull
    public static ViewWhiteCloudGift8888Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewWhiteCloudGift8888Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding class from the layout id; the cast relies on it
        // returning this class.
        return (ViewWhiteCloudGift8888Binding)DataBindingUtil.<ViewWhiteCloudGift8888Binding>inflate(inflater, me.daltavia.R.layout.view_white_cloud_gift8888, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewWhiteCloudGift8888Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewWhiteCloudGift8888Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attach, then checks and binds the detached root
        // through bind.
        return bind(inflater.inflate(me.daltavia.R.layout.view_white_cloud_gift8888, null, false), bindingComponent);
    }
    @NonNull
    public static ViewWhiteCloudGift8888Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewWhiteCloudGift8888Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; a missing tag gives "null" in the
        // exception message.
        if (!"layout/view_white_cloud_gift8888_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewWhiteCloudGift8888Binding(bindingComponent, view);
    }
}
