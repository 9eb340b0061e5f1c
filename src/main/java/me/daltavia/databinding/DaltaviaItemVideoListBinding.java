/*
 * Wraps one inflated video-list row so callers get typed handles to its left and right nested
 * bindings and to the LinearLayout root. Callers start with inflate or bind; bind checks the
 * root's layout tag and then calls the constructor, where mapBindings walks the view tree once and
 * fills a three-slot array that each field is cast from. Invalidation, pending checks, the
 * lifecycle owner and the rebind pass are all passed on to both children, so the row counts as
 * settled only when it and both children are clean. mDirtyFlags is shared state, read and written
 * only while synchronized on this.
 */
package me.daltavia.databinding;

import android.arch.lifecycle.LifecycleOwner;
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

import me.daltavia.R;

/**
 * Binds the daltavia_item_video_list layout: a root LinearLayout holding two included
 * daltavia_item_live_video layouts, exposed as layoutVideoLeft and layoutVideoRight.
 */
public class DaltaviaItemVideoListBinding extends ViewDataBinding {
    /**
     * Declares three view slots: 0 for the root and 1 and 2 for the two includes; mapBindings
     * reads this to build the nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    /**
     * Apart from the includes, no view is looked up by id, so mapBindings gets a null id table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    public final DaltaviaItemLiveVideoBinding layoutVideoLeft;
    @Nullable
    public final DaltaviaItemLiveVideoBinding layoutVideoRight;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Bit 0x1 marks the left child as changed, 0x2 the right and 0x4 a full invalidation; the
     * starting value -1 has every bit set until the constructor's invalidateAll replaces it with
     * 0x4.
     */
    private long mDirtyFlags = -1;

    static {
        // Slots 1 and 2 both hold daltavia_item_live_video, so only the slot number tells them
        // apart; the constructor reads bindings[1] as left and bindings[2] as right, and the two
        // places must change together.
        sIncludes.setIncludes(0, new String[]{"daltavia_item_live_video", "daltavia_item_live_video"}, new int[]{1, 2}, new int[]{R.layout.daltavia_item_live_video, R.layout.daltavia_item_live_video});
    }

    public DaltaviaItemVideoListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 reserves two observed-field slots, which onFieldChange numbers 0 for the left
        // child and 1 for the right.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.layoutVideoLeft = (DaltaviaItemLiveVideoBinding) bindings[1];
        // Registering each child as contained makes this binding its parent, before the next child
        // is read.
        setContainedBinding(this.layoutVideoLeft);
        this.layoutVideoRight = (DaltaviaItemLiveVideoBinding) bindings[2];
        setContainedBinding(this.layoutVideoRight);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout marker tag that mapBindings used on the root, before setRootTag
        // records this binding on the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the row and both children dirty, so the first pass binds all three.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the full-invalidate bit rather than OR-ing it in, then invalidates both
            // children before one rebind request covers the row.
            mDirtyFlags = 0x4L;
        }
        layoutVideoLeft.invalidateAll();
        layoutVideoRight.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own flags first, under the lock, and then each child in turn;
        // pending work in any of the three returns true.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutVideoLeft.hasPendingBindings()) {
            return true;
        }
        if (layoutVideoRight.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both children get the same owner as the row, so all three follow one lifecycle.
        this.layoutVideoLeft.setLifecycleOwner(lifecycleOwner);
        this.layoutVideoRight.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 and 1 match the two slots reserved in the constructor; any other id
        // returns false and leaves the flags unchanged.
        switch (localFieldId) {
            case 0:
                return onChangeLayoutVideoLeft((DaltaviaItemLiveVideoBinding) object, fieldId);
            case 1:
                return onChangeLayoutVideoRight((DaltaviaItemLiveVideoBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLayoutVideoLeft(DaltaviaItemLiveVideoBinding LayoutVideoLeft, int fieldId) {
        // Only fieldId 0 sets bit 0x1. For example, a left change after a clean pass leaves the
        // flags at 0x1, and hasPendingBindings then returns true.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLayoutVideoRight(DaltaviaItemLiveVideoBinding LayoutVideoRight, int fieldId) {
        // Same rule as the left child, using bit 0x2; if both children change, the flags become
        // 0x3.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and cleared in one locked step, so a change that arrives during
            // the pass sets new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Rebinds both children in this same pass, left first and then right.
        executeBindingsOn(layoutVideoLeft);
        executeBindingsOn(layoutVideoRight);
    }

    @NonNull
    public static DaltaviaItemVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component on, so both three-argument and four-argument callers end up
        // in DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaItemVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to root only when attachToRoot is true,
        // and builds this binding type for it.
        return (DaltaviaItemVideoListBinding) DataBindingUtil.<DaltaviaItemVideoListBinding>inflate(inflater, R.layout.daltavia_item_video_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DaltaviaItemVideoListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaItemVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params are applied, and then goes through
        // bind for the tag check.
        return bind(inflater.inflate(R.layout.daltavia_item_video_list, null, false), bindingComponent);
    }

    @NonNull
    public static DaltaviaItemVideoListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaItemVideoListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's marker tag; any other view, including one with a null
        // tag, raises RuntimeException before any cast is tried.
        if (!"layout/daltavia_item_video_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaItemVideoListBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): layoutVideoLeft
        flag 1 (0x2L): layoutVideoRight
        flag 2 (0x4L): null
    flag mapping end*/
}
