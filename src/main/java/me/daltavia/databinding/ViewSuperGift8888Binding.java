/*
 * Binds a layout whose root holds three relative layouts, two image views and a GiftStarView, all
 * exposed as final fields except the root, which stays private. Creation runs through the static
 * inflate and bind overloads: bind checks the root's layout tag and then calls the constructor,
 * which maps six ids plus the root into a seven-slot array. The constructor clears the root's tag,
 * registers the binding, and calls invalidateAll, which sets mDirtyFlags under the lock and
 * requests a rebind. executeBindings later clears those flags, which is what turns
 * hasPendingBindings back to false.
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
import android.widget.RelativeLayout;

import com.daltavia.view.GiftStarView;

import me.daltavia.R;

public class ViewSuperGift8888Binding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers follow insertion order, not field order. pinkCloudLayout is 1, lightBeam1
        // 2, lightBeam2 3, starView 4, castleLayout 5 and whiteCloudLayout 6.
        final SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.pinkCloudLayout, 1);
        sViewsWithIds.put(R.id.lightBeam1, 2);
        sViewsWithIds.put(R.id.lightBeam2, 3);
        sViewsWithIds.put(R.id.starView, 4);
        sViewsWithIds.put(R.id.castleLayout, 5);
        sViewsWithIds.put(R.id.whiteCloudLayout, 6);
    }

    @NonNull
    public final RelativeLayout castleLayout;

    @NonNull
    public final ImageView lightBeam1;

    @NonNull
    public final ImageView lightBeam2;

    /**
     * Holds the root view privately, so callers reach the root through getRoot rather than through
     * a field.
     */
    @NonNull
    private final RelativeLayout mboundView0;

    @NonNull
    public final RelativeLayout pinkCloudLayout;

    @NonNull
    public final GiftStarView starView;

    @NonNull
    public final RelativeLayout whiteCloudLayout;

    /**
     * All bits are set at first, and the constructor's invalidateAll then narrows the value to
     * 0x1.
     */
    private long mDirtyFlags = -1L;

    public ViewSuperGift8888Binding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // Seven slots: 0 for the root, found by its layout tag, and 1 to 6 for the ids above. Each
        // cast below must match the view type in the layout, or it throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.castleLayout = (RelativeLayout) bindings[5];
        this.lightBeam1 = (ImageView) bindings[2];
        this.lightBeam2 = (ImageView) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the marker right after reading slot 0 means a repeat bind on this view throws
        // instead of building a second binding.
        this.mboundView0.setTag(null);
        this.pinkCloudLayout = (RelativeLayout) bindings[1];
        this.starView = (GiftStarView) bindings[4];
        this.whiteCloudLayout = (RelativeLayout) bindings[6];
        // The root passed in is the same view as slot 0. This attaches the binding to it so
        // DataBindingUtil can retrieve it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Only schedules the pass, so the flags stay set until executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The lock pairs with the writes in invalidateAll and executeBindings, so a reader
            // never sees a flag that is only half updated.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and ignores the value, since the layout declares nothing to
        // store it in.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // After this reset, hasPendingBindings returns false. The views are not touched here.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ViewSuperGift8888Binding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewSuperGift8888Binding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding itself. When attachToRoot is
        // true, the inflated view is added to the given parent.
        return DataBindingUtil.<ViewSuperGift8888Binding>inflate(inflater, R.layout.view_super_gift8888, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewSuperGift8888Binding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewSuperGift8888Binding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates detached and then applies the same tag check that external callers of bind
        // face.
        return bind(inflater.inflate(R.layout.view_super_gift8888, null, false), bindingComponent);
    }

    @NonNull
    public static ViewSuperGift8888Binding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewSuperGift8888Binding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // A view that is not the root of this layout, or whose tag was already cleared, makes this
        // throw with the tag it found.
        if (!"layout/view_super_gift8888_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewSuperGift8888Binding(bindingComponent, view);
    }

}
