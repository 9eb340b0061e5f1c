/*
 * Turns activity_live_video, a root RelativeLayout with one FrameLayout found by id, into fields.
 * With no includes, variables or observed fields, the binding only tracks whether a rebind is
 * pending and clears that state when executed.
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
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import me.daltavia.R;

public class ActivityLiveVideoBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final FrameLayout fragmentLayout;

    @NonNull
    private final RelativeLayout mboundView0;

    private long mDirtyFlags = -1L;

    static {
        // With no includes, mapBindings receives null and fills only the root and the id-mapped
        // slot.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // fragmentLayout goes into slot 1, and slot 0 is the root, for two slots in total.
        sViewsWithIds.put(R.id.fragmentLayout, 1);
    }

    public ActivityLiveVideoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no local fields are observed, so onFieldChange has nothing to react to and
        // always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.fragmentLayout = (FrameLayout) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the root's layout tag means a second bind call on the same view fails its
        // check.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit in use and means a full invalidation. The word already
                // starts at -1, so a rebind is pending even before this call.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This returns true from construction until the first executeBindings resets the word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Nothing is bound after the reset, so the pass only clears pending state and
            // hasPendingBindings then turns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is reported as set, and nothing is stored.
        return true;
    }

    @NonNull
    public static ActivityLiveVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLiveVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityLiveVideoBinding>inflate(inflater, R.layout.activity_live_video, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLiveVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLiveVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated detached from any parent, then checked and wrapped by bind.
        return bind(inflater.inflate(R.layout.activity_live_video, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityLiveVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLiveVideoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's marker raises a RuntimeException that names the
        // tag found.
        if (!"layout/activity_live_video_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLiveVideoBinding(bindingComponent, view);
    }
}
