/*
 * Gives typed access to the views of a queue row: two avatar containers with their images, an
 * order-number text, and the RelativeLayout root held in layoutQueue. Callers reach it through
 * inflate or bind; bind checks the root's layout tag and then calls the constructor, where
 * mapBindings walks the tree once and fills a six-slot array that every field is cast from. No
 * values are bound, so invalidateAll, hasPendingBindings and executeBindings only set, test and
 * clear one bit of mDirtyFlags while locked on this.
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
import android.widget.TextView;

import me.daltavia.R;

/**
 * Binds daltavia_item_video_live_queuing_list, which has no variables and no includes. It only
 * exposes six views, with the root as layoutQueue.
 */
public class DaltaviaItemVideoLiveQueuingListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a fixed slot in the bindings array, and slot 0 is kept for the root. The
        // constructor's casts use the same numbers, so adding a view needs a new slot here and a
        // matching cast there.
        sViewsWithIds.put(R.id.maleAvatarLayout, 1);
        sViewsWithIds.put(R.id.maleAvatar, 2);
        sViewsWithIds.put(R.id.femaleAvatarLayout, 3);
        sViewsWithIds.put(R.id.femaleAvatar, 4);
        sViewsWithIds.put(R.id.orderNumber, 5);
    }

    @NonNull
    public final ImageView femaleAvatar;
    @NonNull
    public final RelativeLayout femaleAvatarLayout;
    @NonNull
    public final RelativeLayout layoutQueue;
    @NonNull
    public final ImageView maleAvatar;
    @NonNull
    public final RelativeLayout maleAvatarLayout;
    @NonNull
    public final TextView orderNumber;
    /**
     * Only bit 0x1 is used, meaning a rebind is pending; -1 lasts only until the constructor's
     * invalidateAll sets 0x1.
     */
    private long mDirtyFlags = -1;

    public DaltaviaItemVideoLiveQueuingListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed-field slots are reserved, which fits onFieldChange returning false for every
        // call.
        super(bindingComponent, root, 0);
        // The 6 is the slot count: the root plus the five ids above. The indices 0 to 5 read below
        // all fall inside it.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.femaleAvatar = (ImageView) bindings[4];
        this.femaleAvatarLayout = (RelativeLayout) bindings[3];
        this.layoutQueue = (RelativeLayout) bindings[0];
        // Removes the layout marker tag from the root before setRootTag records this binding on
        // the view.
        this.layoutQueue.setTag(null);
        this.maleAvatar = (ImageView) bindings[2];
        this.maleAvatarLayout = (RelativeLayout) bindings[1];
        this.orderNumber = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single pending bit; requestRebind then schedules executeBindings, which
            // clears it again.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true only between an invalidateAll and the next executeBindings, because
            // nothing else sets the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clears the pending bit under the lock. With no bound values nothing else runs, and
        // hasPendingBindings returns false afterwards.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DaltaviaItemVideoLiveQueuingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaItemVideoLiveQueuingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil attaches the inflated row to root only when attachToRoot is true and
        // builds this binding type for it.
        return (DaltaviaItemVideoLiveQueuingListBinding) DataBindingUtil.<DaltaviaItemVideoLiveQueuingListBinding>inflate(inflater, R.layout.daltavia_item_video_live_queuing_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DaltaviaItemVideoLiveQueuingListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaItemVideoLiveQueuingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then reuses bind, so this path gets the same tag check as
        // any other.
        return bind(inflater.inflate(R.layout.daltavia_item_video_live_queuing_list, null, false), bindingComponent);
    }

    @NonNull
    public static DaltaviaItemVideoLiveQueuingListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaItemVideoLiveQueuingListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's marker, including a null tag, is rejected with
        // RuntimeException.
        if (!"layout/daltavia_item_video_live_queuing_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaItemVideoLiveQueuingListBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
