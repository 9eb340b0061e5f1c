/*
 * Wraps a view tree inflated from daltavia_item_join_location_video, whose root is a
 * RelativeLayout held privately and whose four text views are public. The static inflate and bind
 * overloads create or check the view and pass it to the constructor. The constructor fills the
 * fields from the slot array that mapBindings returns. A single dirty bit is set by invalidateAll
 * and cleared by executeBindings; with no variables or observed fields, clearing it is the only
 * work a rebind does.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravotra.horoscope.R;

/**
 * Holds the views of daltavia_item_join_location_video. There are no variables, so binding only
 * captures view references.
 */
public class DaltaviaItemJoinLocationVideoBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers for mapBindings; slot 0 is the root. text_name takes its id from
     * com.dravotra.horoscope.R and the rest from me.daltavia.R. Each id must equal the one the view
     * carries in the inflated layout, or that field is left unfilled.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.text_name, 1);
        sViewsWithIds.put(me.daltavia.R.id.text_member_count, 2);
        sViewsWithIds.put(me.daltavia.R.id.text_cancel, 3);
        sViewsWithIds.put(me.daltavia.R.id.text_join, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.TextView textCancel;
    @NonNull
    public final android.widget.TextView textJoin;
    @NonNull
    public final android.widget.TextView textMemberCount;
    @NonNull
    public final android.widget.TextView textName;

    /**
     * Expects the root of this layout; bind() checks the tag before calling it.
     */
    public DaltaviaItemJoinLocationVideoBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Asks for 5 slots: the root at 0 plus the four ids. For example, text_join maps to 4 and
        // is read back as bindings[4] below.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Slot 0 is the root, kept private because no public field exposes it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Drops the layout marker tag that bind() required on the root.
        this.mboundView0.setTag(null);
        this.textCancel = (android.widget.TextView) bindings[3];
        this.textJoin = (android.widget.TextView) bindings[4];
        this.textMemberCount = (android.widget.TextView) bindings[2];
        this.textName = (android.widget.TextView) bindings[1];
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Sets the one dirty bit and schedules executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is flag 0, the only flag in the mapping below.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or invalidateAll until executeBindings resets the flags
            // to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is reported as set and nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags under the lock keeps a call to invalidateAll from racing the reset.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @NonNull
    public static DaltaviaItemJoinLocationVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaItemJoinLocationVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout id comes from me.daltavia.R even though this file imports
        // com.dravotra.horoscope.R as R.
        return (DaltaviaItemJoinLocationVideoBinding)android.databinding.DataBindingUtil.<DaltaviaItemJoinLocationVideoBinding>inflate(inflater, me.daltavia.R.layout.daltavia_item_join_location_video, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DaltaviaItemJoinLocationVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaItemJoinLocationVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, and routes through bind() so the tag check runs.
        return bind(inflater.inflate(me.daltavia.R.layout.daltavia_item_join_location_video, null, false), bindingComponent);
    }
    @NonNull
    public static DaltaviaItemJoinLocationVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaItemJoinLocationVideoBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null or different tag fails this check, so bind() accepts only the root of this exact
        // layout and otherwise throws with the tag it found.
        if (!"layout/daltavia_item_join_location_video_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaItemJoinLocationVideoBinding(bindingComponent, view);
    }
}
