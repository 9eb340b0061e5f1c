/*
 * Wraps an inflated daltavia_fragment_live_video hierarchy so callers get its refresh container,
 * recycler list and loading view as typed fields instead of looking them up by id. Every static
 * inflate and bind factory ends in the constructor. The constructor has mapBindings collect the
 * root plus three id'd views into a four-slot array, then copies them out by index. A single
 * dirty-flag word, guarded by the instance lock, is set on construction and on invalidation and
 * cleared by executeBindings. The layout declares no variables or observables, so that cycle
 * writes nothing to any view.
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

/**
 * Binds daltavia_fragment_live_video, giving typed access to its refresh view, list and loading
 * indicator. It has no variables, so no data is pushed into them.
 */
public class DaltaviaFragmentLiveVideoBinding extends ViewDataBinding {
    /**
     * Null because there are no included layouts, so mapBindings walks only this layout's own
     * views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are the slot each view takes in the array mapBindings returns;
     * slot 0 belongs to the tagged root, so mapped ids start at 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final com.andview.refreshview.XRefreshView xrefreshView;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final com.daltavia.view.Loading progressBar;

    static {
        sViewsWithIds.put(me.daltavia.R.id.xrefreshView, 1);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.recyclerView, 2);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.progressBar, 3);
    }

    public DaltaviaFragmentLiveVideoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the number of observable local fields; with none, onFieldChange has nothing to
        // track.
        super(bindingComponent, root, 0);
        // Size 4 is the root in slot 0 plus the three ids mapped to slots 1 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag that marked the root for binding; setRootTag then stores this
        // binding on the root, so a later lookup through DataBindingUtil returns it.
        this.mboundView0.setTag(null);
        this.progressBar = (com.daltavia.view.Loading) bindings[3];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[2];
        this.xrefreshView = (com.andview.refreshview.XRefreshView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Field initializers run after super returns and before the rest of the constructor body. So
     * -1 (every bit set) holds only briefly, and the constructor's invalidateAll replaces it with
     * 0x1.
     */
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        // Taken with the same lock as executeBindings, so a flag set on another thread is not lost
        // between that method's read and clear.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, so this stays true from construction until
            // executeBindings first runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so every id, known or unknown, is reported as accepted and the
        // value is not stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the word under the lock is the whole effect; it ends the pending
        // state that hasPendingBindings reports.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @NonNull
    public static DaltaviaFragmentLiveVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaFragmentLiveVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DaltaviaFragmentLiveVideoBinding)DataBindingUtil.<DaltaviaFragmentLiveVideoBinding>inflate(inflater, me.daltavia.R.layout.daltavia_fragment_live_video, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DaltaviaFragmentLiveVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaFragmentLiveVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container layout params are applied, then checks the
        // root's tag through bind.
        return bind(inflater.inflate(me.daltavia.R.layout.daltavia_fragment_live_video, null, false), bindingComponent);
    }
    @NonNull
    public static DaltaviaFragmentLiveVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaFragmentLiveVideoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The literal is the receiver, so a view with no tag gets this RuntimeException with
        // "null" in the message rather than a NullPointerException.
        if (!"layout/daltavia_fragment_live_video_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaFragmentLiveVideoBinding(bindingComponent, view);
    }
}
