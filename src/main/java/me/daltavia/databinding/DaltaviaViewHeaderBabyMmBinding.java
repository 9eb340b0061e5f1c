/*
 * Wraps a view tree inflated from daltavia_view_header_baby_mm and exposes its five id-carrying
 * children as typed final fields. Every static inflate and bind overload ends in the constructor.
 * The constructor has mapBindings walk the tree once and put each view in the slot that
 * sViewsWithIds gives its id, then casts the slots into fields. Nothing is bound to the views, so
 * the only shared state is mDirtyFlags: the constructor sets it and requests a rebind, and
 * executeBindings clears it.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.daltavia.R;

/**
 * Binding for the daltavia_view_header_baby_mm layout. It declares no variables, so the dirty-flag
 * methods only record whether a rebind was requested.
 */
public class DaltaviaViewHeaderBabyMmBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for
        // the root, so numbering starts at 1 and the highest slot, 5, is one below the count of 6
        // passed in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.conversations_layout_cupid, 1);
        sViewsWithIds.put(R.id.conversations_cupid, 2);
        sViewsWithIds.put(R.id.conversations_recycler, 3);
        sViewsWithIds.put(R.id.conversations_gridview, 4);
        sViewsWithIds.put(R.id.conversations_txt_msg, 5);
    }
    // views
    @NonNull
    public final TextView conversationsCupid;
    @NonNull
    public final GridView conversationsGridview;
    @NonNull
    public final LinearLayout conversationsLayoutCupid;
    @NonNull
    public final RecyclerView conversationsRecycler;
    @NonNull
    public final TextView conversationsTxtMsg;
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Starts with every bit set. invalidateAll in the constructor resets it to 1, and either
     * nonzero value makes hasPendingBindings answer true until executeBindings zeroes it.
     */
    private long mDirtyFlags = -1L;

    public DaltaviaViewHeaderBabyMmBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // A length of 6 covers the root at index 0 plus slots 1 to 5. Each cast below must match
        // the view type the layout uses at that id, or construction fails with a
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.conversationsCupid = (TextView) bindings[2];
        this.conversationsGridview = (GridView) bindings[4];
        this.conversationsLayoutCupid = (LinearLayout) bindings[1];
        this.conversationsRecycler = (RecyclerView) bindings[3];
        this.conversationsTxtMsg = (TextView) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag the root carried, so a later bind call on this same root fails the
        // tag check there. setRootTag then records this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written under the binding's own lock, because rebind requests and
        // executeBindings may run on different threads. requestRebind is called after the lock is
        // released.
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
        // The layout declares no variables, so any id is accepted and true is returned without
        // storing anything.
        boolean variableSet = true;

            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change notification never marks this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the pending flags and zeroes them in one locked step. With no bound expressions,
        // nothing else happens afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static me.daltavia.databinding.DaltaviaViewHeaderBabyMmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static me.daltavia.databinding.DaltaviaViewHeaderBabyMmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (me.daltavia.databinding.DaltaviaViewHeaderBabyMmBinding)DataBindingUtil.inflate(inflater, me.daltavia.R.layout.daltavia_view_header_baby_mm, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static me.daltavia.databinding.DaltaviaViewHeaderBabyMmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static me.daltavia.databinding.DaltaviaViewHeaderBabyMmBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout parameters are not resolved against a
        // container, then sends the view through the tag check in bind.
        return bind(inflater.inflate(me.daltavia.R.layout.daltavia_view_header_baby_mm, null, false), bindingComponent);
    }
    @NonNull
    public static me.daltavia.databinding.DaltaviaViewHeaderBabyMmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static me.daltavia.databinding.DaltaviaViewHeaderBabyMmBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this exact tag. A view from another layout fails
        // here, and so does a root already bound once, whose tag is now null; the exception
        // message shows the tag that was found.
        if (!"layout/daltavia_view_header_baby_mm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new me.daltavia.databinding.DaltaviaViewHeaderBabyMmBinding(bindingComponent, view);
    }
}
