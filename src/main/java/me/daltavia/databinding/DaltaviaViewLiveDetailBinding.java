/*
 * Gives typed access to the six id-carrying children of daltavia_view_live_detail, whose
 * RelativeLayout root is kept private. Construction always passes through bind's tag check or
 * DataBindingUtil, and then through mapBindings, which fills a 7-slot array in one walk of the
 * tree. Each field is cast from the slot given for its id in sViewsWithIds. No values are written
 * to the views; mDirtyFlags only records that a rebind was requested and is cleared by
 * executeBindings.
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
 * Binding for daltavia_view_live_detail. It declares no variables, so the dirty flags only track
 * whether a rebind was requested.
 */
public class DaltaviaViewLiveDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 belongs to the root, so the children take slots 1 to 6, matching the count of 7
        // given to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.durationRange, 1);
        sViewsWithIds.put(R.id.liveRemain, 2);
        sViewsWithIds.put(R.id.liveRemainIcon, 3);
        sViewsWithIds.put(R.id.liveRemainText, 4);
        sViewsWithIds.put(R.id.rightText1, 5);
        sViewsWithIds.put(R.id.rightText2, 6);
    }
    // views
    @NonNull
    public final TextView durationRange;
    @NonNull
    public final LinearLayout liveRemain;
    @NonNull
    public final ImageView liveRemainIcon;
    @NonNull
    public final TextView liveRemainText;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView rightText1;
    @NonNull
    public final TextView rightText2;

    /**
     * Every bit is set at first. The constructor's invalidateAll overwrites this with 1, and
     * executeBindings brings it to 0.
     */
    private long mDirtyFlags = -1L;

    public DaltaviaViewLiveDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // For example, liveRemainIcon maps to 3, so bindings[3] holds that ImageView. A mismatch
        // between the layout's widget type and a cast below throws ClassCastException during
        // construction.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.durationRange = (TextView) bindings[1];
        this.liveRemain = (LinearLayout) bindings[2];
        this.liveRemainIcon = (ImageView) bindings[3];
        this.liveRemainText = (TextView) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clearing the root's layout tag stops a second bind call from accepting this view.
        // setRootTag then stores this binding on the root.
        this.rootLayout.setTag(null);
        this.rightText1 = (TextView) bindings[5];
        this.rightText2 = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locked together with hasPendingBindings and executeBindings, so readers never see a
        // half-applied change.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, 1 or the initial all-bits value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables declared, any id is accepted and the value is dropped.
        boolean variableSet = true;

            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clears the pending flag in the same locked step that reads it. Nothing else follows,
            // since no expressions are bound.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static me.daltavia.databinding.DaltaviaViewLiveDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static me.daltavia.databinding.DaltaviaViewLiveDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (me.daltavia.databinding.DaltaviaViewLiveDetailBinding)DataBindingUtil.inflate(inflater, me.daltavia.R.layout.daltavia_view_live_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static me.daltavia.databinding.DaltaviaViewLiveDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static me.daltavia.databinding.DaltaviaViewLiveDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root's layout parameters are not applied against a
        // container; bind then checks the tag.
        return bind(inflater.inflate(me.daltavia.R.layout.daltavia_view_live_detail, null, false), bindingComponent);
    }
    @NonNull
    public static me.daltavia.databinding.DaltaviaViewLiveDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static me.daltavia.databinding.DaltaviaViewLiveDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a freshly inflated root of this layout carries this tag. A mismatch or a null tag
        // raises a RuntimeException that includes the tag found.
        if (!"layout/daltavia_view_live_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new me.daltavia.databinding.DaltaviaViewLiveDetailBinding(bindingComponent, view);
    }
}
