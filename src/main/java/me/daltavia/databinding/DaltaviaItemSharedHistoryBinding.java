/*
 * Wraps an inflated daltavia_item_shared_history view tree and hands out typed references to six
 * of its views. A caller either inflates through an inflate overload or passes an existing view to
 * bind, and both routes end in the constructor. The constructor walks the tree once with
 * mapBindings and casts each slot to its field. The dirty flag set by invalidateAll stays nonzero
 * until executeBindings runs and clears it.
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
import android.widget.TextView;

import com.dravotra.horoscope.R;

/**
 * Holds direct references to the views of daltavia_item_shared_history. The layout declares no
 * variables, so a rebind only clears the dirty flags.
 */
public class DaltaviaItemSharedHistoryBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for the
     * root, so the ids use slots 1 to 6.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(me.daltavia.R.id.seatView, 2);
        sViewsWithIds.put(R.id.nickname, 3);
        sViewsWithIds.put(me.daltavia.R.id.date, 4);
        sViewsWithIds.put(me.daltavia.R.id.gotRewardIcon, 5);
        sViewsWithIds.put(me.daltavia.R.id.gotRewardText, 6);
    }

    @NonNull
    public final ImageView avatar;
    @NonNull
    public final TextView date;
    @NonNull
    public final ImageView gotRewardIcon;
    @NonNull
    public final TextView gotRewardText;
    @NonNull
    public final TextView nickname;
    @NonNull
    public final View seatView;
    @NonNull
    private final LinearLayout mboundView0;

    public DaltaviaItemSharedHistoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 7 must be one more than the highest slot index. For example, R.id.date is
        // stored at slot 4, so bindings[4] is the view with that id and is cast to TextView below;
        // a view of another type there throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.avatar = (ImageView) bindings[1];
        this.date = (TextView) bindings[4];
        this.gotRewardIcon = (ImageView) bindings[5];
        this.gotRewardText = (TextView) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked, and setRootTag then attaches this binding to
        // the root. After that, a second bind on the same view finds a tag that no longer matches
        // and throws.
        this.mboundView0.setTag(null);
        this.nickname = (TextView) bindings[3];
        this.seatView = (View) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Any nonzero value means a rebind is pending. Every read and write is made under this
     * object's lock, so callers on different threads see one consistent value.
     */
    private long mDirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Runs outside the lock and schedules executeBindings, which resets the flag set just
        // above.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // The layout has no variables; only the dirty flags are cleared
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DaltaviaItemSharedHistoryBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaItemSharedHistoryBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DaltaviaItemSharedHistoryBinding) DataBindingUtil
                .<DaltaviaItemSharedHistoryBinding>inflate(inflater, me.daltavia.R.layout.daltavia_item_shared_history, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DaltaviaItemSharedHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaItemSharedHistoryBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent, so the root gets no layout params from a container. It then
        // passes through the same tag check as bind.
        return bind(inflater.inflate(me.daltavia.R.layout.daltavia_item_shared_history, null, false), bindingComponent);
    }

    @NonNull
    public static DaltaviaItemSharedHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaItemSharedHistoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag does not match, including a view with a null tag, and puts
        // the tag it found in the message.
        if (!"layout/daltavia_item_shared_history_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaItemSharedHistoryBinding(bindingComponent, view);
    }
}
