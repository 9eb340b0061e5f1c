/*
 * Gives typed access to the six id-bearing views of one item layout, plus its root, after a single
 * walk of the view tree in the constructor. The static inflate overloads either inflate through
 * DataBindingUtil or inflate detached and hand the view to bind. bind checks the root tag before
 * constructing. Because nothing is bound, the rebind cycle only sets one dirty flag and then
 * clears it.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.daltavia.R;

/**
 * Holds the views of the daltavia_item_gift_view layout. Nothing is bound, so executeBindings() only
 * resets the dirty bit.
 */
public class DaltaviaItemGiftViewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.daltavia_item_gift_bg, 1);
        sViewsWithIds.put(R.id.daltavia_item_gift_layout, 2);
        sViewsWithIds.put(R.id.daltavia_item_gift_img, 3);
        sViewsWithIds.put(R.id.daltavia_item_gift_desc, 4);
        sViewsWithIds.put(R.id.daltavia_item_gift_number, 5);
        sViewsWithIds.put(R.id.left_icon, 6);
    }
    // views
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final ImageView daltaviaItemGiftBg;
    @NonNull
    public final TextView daltaviaItemGiftDesc;
    @NonNull
    public final ImageView daltaviaItemGiftImg;
    @NonNull
    public final LinearLayout daltaviaItemGiftLayout;
    @NonNull
    public final TextView daltaviaItemGiftNumber;

    public DaltaviaItemGiftViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each id found under root lands at its slot, so left_icon goes to bindings[6]. An id
        // absent from the layout leaves a null that the matching @NonNull field still receives.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.leftIcon = (ImageView) bindings[6];
        this.rootLayout = (RelativeLayout) bindings[0];
        // With the layout tag removed, this root can no longer pass bind(), so one binding is
        // built per inflated view.
        this.rootLayout.setTag(null);
        this.daltaviaItemGiftBg = (ImageView) bindings[1];
        this.daltaviaItemGiftDesc = (TextView) bindings[4];
        this.daltaviaItemGiftImg = (ImageView) bindings[3];
        this.daltaviaItemGiftLayout = (LinearLayout) bindings[2];
        this.daltaviaItemGiftNumber = (TextView) bindings[5];
        setRootTag(root);
        // Leaves mDirtyFlags at 1, so hasPendingBindings reports true until the scheduled
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variable id, including ids that belong to other layouts, and
        // keeps no value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields were registered in the constructor, so this never asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // no bound expressions; only clear the dirty state
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static DaltaviaItemGiftViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Hands root and attachToRoot to DataBindingUtil, which inflates the layout and builds this
     * binding. With attachToRoot false, root is still used as the parent for inflation, but the
     * view is not added to it.
     */
    @NonNull
    public static DaltaviaItemGiftViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DaltaviaItemGiftViewBinding>inflate(inflater, R.layout.daltavia_item_gift_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DaltaviaItemGiftViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached, with no parent, and goes through bind() for the tag check.
     */
    @NonNull
    public static DaltaviaItemGiftViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.daltavia_item_gift_view, null, false), bindingComponent);
    }
    @NonNull
    public static DaltaviaItemGiftViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * A view whose tag is null or names another layout throws RuntimeException. The tag is cleared
     * once the view is bound, so the same view cannot be bound twice here.
     */
    @NonNull
    public static DaltaviaItemGiftViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/daltavia_item_gift_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaItemGiftViewBinding(bindingComponent, view);
    }
}
