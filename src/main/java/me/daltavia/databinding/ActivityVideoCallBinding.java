/*
 * Ties the video call screen's layout to typed fields for its call view, text loading view,
 * loading overlay, label and progress view, without variables or observed values. A caller reaches
 * the constructor through inflate or bind; it maps the views into slots once and then marks the
 * binding dirty. Only the 0x1 flag is tracked, and executeBindings clears it without touching any
 * view.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.daltavia.R;

public class ActivityVideoCallBinding extends ViewDataBinding {
    /**
     * Null since the layout includes no nested binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns slots 1 through 5 to the views with ids; the root keeps slot 0.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.videoChatView, 1);
        sViewsWithIds.put(R.id.textLoadingView, 2);
        sViewsWithIds.put(R.id.loadLayout, 3);
        sViewsWithIds.put(R.id.loadText, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
    }
    @NonNull
    public final android.widget.RelativeLayout loadLayout;
    @NonNull
    public final android.widget.TextView loadText;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final com.daltavia.view.Loading progressBar;
    @NonNull
    public final com.daltavia.view.TextLoadingView textLoadingView;
    @NonNull
    public final com.daltavia.view.VideoCallView videoChatView;
    /**
     * All bits set means a rebind is pending until the first pass runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityVideoCallBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root plus the five id slots.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.loadLayout = (android.widget.RelativeLayout) bindings[3];
        this.loadText = (android.widget.TextView) bindings[4];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the root's layout tag after it has been matched.
        this.mboundView0.setTag(null);
        this.progressBar = (com.daltavia.view.Loading) bindings[5];
        this.textLoadingView = (com.daltavia.view.TextLoadingView) bindings[2];
        this.videoChatView = (com.daltavia.view.VideoCallView) bindings[1];
        // Stores this binding on the root view so it can be looked up from there.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces whatever bits were set with the single full-rebind flag.
                mDirtyFlags = 0x1L;
        }
        // Asks for executeBindings to run later instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag stays nonzero from invalidateAll until executeBindings resets it to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every local field id falls through to false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variable id without storing the value; the layout has no
        // variables.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and zeroes the flags in one locked step; no expressions depend on them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated into the given parent, which may be null, and attached only when
        // attachToRoot is true.
        return (ActivityVideoCallBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, me.daltavia.R.layout.activity_video_call, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is passed, so the inflated root gets no LayoutParams from its layout_
        // attributes before bind checks its tag.
        return bind(inflater.inflate(me.daltavia.R.layout.activity_video_call, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityVideoCallBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVideoCallBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker, including a null tag, with a
        // RuntimeException that prints the tag it found.
        if (!"layout/activity_video_call_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVideoCallBinding(bindingComponent, view);
    }
}
