/*
 * Ties the video certification screen's layout to typed view fields and embeds the navigation bar
 * binding from mi_item_navibar as titleBar. The constructor registers titleBar as local field 0,
 * so a change the navigation bar reports lands in onFieldChange and sets bit 0x1, while
 * invalidateAll sets bit 0x2. invalidateAll, hasPendingBindings, executeBindings and
 * setLifecycleOwner all deal with this binding's own state first and then pass the call to
 * titleBar, so parent and child refresh together.
 */
package me.daltavia.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.daltavia.R;

public class ActivityVideoCertificationBinding extends ViewDataBinding {
    /**
     * Records the include tags inside this layout, so mapBindings can create their bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots in all. The include sits inside the view at slot 1 (layoutInfo), and its
        // binding, inflated from mi_item_navibar, is placed at slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1,
            new String[] {"mi_item_navibar"},
            new int[] {2},
            new int[] {R.layout.mi_item_navibar});
        // The plain views with ids get slots 3 through 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.videoView, 3);
        sViewsWithIds.put(R.id.btn_commit, 4);
        sViewsWithIds.put(R.id.start_video, 5);
        sViewsWithIds.put(R.id.loading, 6);
    }
    @NonNull
    public final android.widget.Button btnCommit;
    @NonNull
    public final android.widget.LinearLayout layoutInfo;
    @NonNull
    public final com.daltavia.view.Loading loading;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.Button startVideo;
    @Nullable
    public final me.daltavia.databinding.MiItemNavibarBinding titleBar;
    @NonNull
    public final com.daltavia.view.VideoPlayerView videoView;
    /**
     * Begins with all bits set, so it reads as pending before the first pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityVideoCertificationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves a single local observable field, which titleBar fills.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnCommit = (android.widget.Button) bindings[4];
        this.layoutInfo = (android.widget.LinearLayout) bindings[1];
        // Clears the tag on the include's parent just as on the root.
        this.layoutInfo.setTag(null);
        this.loading = (com.daltavia.view.Loading) bindings[6];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.startVideo = (android.widget.Button) bindings[5];
        // Slot 2 holds the child binding created for the include, not a view.
        this.titleBar = (me.daltavia.databinding.MiItemNavibarBinding) bindings[2];
        // Registers titleBar as local field 0, so its change notifications reach onFieldChange.
        setContainedBinding(this.titleBar);
        this.videoView = (com.daltavia.view.VideoPlayerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-rebind flag; bit 0x1 is kept for changes titleBar reports.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the navigation bar as well, so both are rebound in the same pass.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with this binding's own flags at zero, pending work in the navigation bar counts as
        // pending here.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included binding, so both follow one lifecycle.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is titleBar, as registered in the constructor.
            case 0 :
                return onChangeTitleBar((me.daltavia.databinding.MiItemNavibarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(me.daltavia.databinding.MiItemNavibarBinding TitleBar, int fieldId) {
        switch (fieldId) {
            // 0 is the id for "all properties changed"
            case 0: {
                synchronized(this) {
                        // Example: flags at 0 become 0x1, or 0x2 becomes 0x3, and
                        // hasPendingBindings stays true until executeBindings resets them.
                        mDirtyFlags |= 0x1L;
                }
                // True marks the change as handled, which lets a rebind be requested.
                return true;
            }
        }
        // Any other field id from the navigation bar is ignored.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id and ignores the value; no variables are declared.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are zeroed under the lock before the child runs, so a change titleBar
            // reports during its own pass is kept for the next one.
            mDirtyFlags = 0;
        }
        // Runs the navigation bar's pending bindings inside this pass.
        executeBindingsOn(titleBar);
    }
    @NonNull
    public static ActivityVideoCertificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVideoCertificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates into the optional parent through DataBindingUtil and narrows the result to this
        // class.
        return (ActivityVideoCertificationBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, me.daltavia.R.layout.activity_video_certification, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityVideoCertificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVideoCertificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root's layout_ attributes give no LayoutParams.
        return bind(inflater.inflate(me.daltavia.R.layout.activity_video_certification, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityVideoCertificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVideoCertificationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag differs from this marker, including a null tag, raises a
        // RuntimeException instead of being bound.
        if (!"layout/activity_video_certification_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVideoCertificationBinding(bindingComponent, view);
    }
}
