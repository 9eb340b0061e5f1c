/*
 * Binds the live video playback screen's layout to five typed view fields plus a private root,
 * following the same path as the other binding classes here. Ids map to slots, the constructor
 * casts the six-slot array from mapBindings onto fields, and every static inflate and bind method
 * ends in that constructor. No variables or observed fields exist, so invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear one dirty bit.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityLiveVideoPlayBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 5 belong to the id-bearing views. Slot 0 is the root, so mapBindings below is
     * sized 6.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(me.daltavia.R.id.bottom, 1);
        sViewsWithIds.put(me.daltavia.R.id.liveLayout, 2);
        sViewsWithIds.put(me.daltavia.R.id.presenterView, 3);
        sViewsWithIds.put(me.daltavia.R.id.maleView, 4);
        sViewsWithIds.put(me.daltavia.R.id.femaleView, 5);
    }
    /**
     * The value -1 marks every bit dirty until the constructor's invalidateAll sets it to 0x1. It
     * is only touched under synchronized(this).
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.view.View bottom;
    @NonNull
    public final com.daltavia.view.VideoAudienceView femaleView;
    @NonNull
    public final android.widget.LinearLayout liveLayout;
    @NonNull
    public final com.daltavia.view.VideoAudienceView maleView;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final com.daltavia.view.VideoPresenterView presenterView;

    public ActivityLiveVideoPlayBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // A null sIncludes means no embedded bindings are built; 6 covers slots 0 to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.bottom = (android.view.View) bindings[1];
        this.femaleView = (com.daltavia.view.VideoAudienceView) bindings[5];
        this.liveLayout = (android.widget.LinearLayout) bindings[2];
        this.maleView = (com.daltavia.view.VideoAudienceView) bindings[4];
        // Clearing the root's tag after mapping means a second bind on this same view fails the
        // marker check.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.presenterView = (com.daltavia.view.VideoPresenterView) bindings[3];
        setRootTag(root);
        // Leaves the binding pending so that the first rebind pass clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is the only flag bit this binding uses, and it replaces whatever was set
                // before.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings runs, then false until the next
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id without storing a value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since the base constructor was told there are 0 local fields to observe.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under one lock keeps hasPendingBindings consistent.
            // Nothing is written to views because the layout binds no expressions.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
	 @NonNull
    public static ActivityLiveVideoPlayBinding inflate(@NonNull android.view.LayoutInflater layoutInflater, @Nullable android.view.ViewGroup root,  boolean attachToRoot) {
        return inflate(layoutInflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLiveVideoPlayBinding inflate(@NonNull android.view.LayoutInflater layoutInflater, @Nullable android.view.ViewGroup root,  boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // When attachToRoot is true the inflated tree is added to root; either way the result is
        // returned as this binding type.
        return DataBindingUtil.<ActivityLiveVideoPlayBinding>inflate(layoutInflater, me.daltavia.R.layout.activity_live_video_play, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLiveVideoPlayBinding inflate(@NonNull android.view.LayoutInflater layoutInflater) {
        return inflate(layoutInflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLiveVideoPlayBinding inflate(@NonNull android.view.LayoutInflater layoutInflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then calls bind, which enforces the root tag.
        return bind(layoutInflater.inflate(me.daltavia.R.layout.activity_live_video_play, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLiveVideoPlayBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLiveVideoPlayBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag differs, including a null tag left behind once this class has
        // bound that root.
        if (!"layout/activity_live_video_play_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLiveVideoPlayBinding(bindingComponent, view);
    }

}
