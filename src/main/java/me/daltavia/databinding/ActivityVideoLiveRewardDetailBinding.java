/*
 * Ties the video live reward detail screen's layout to typed view fields: a refresh layout around
 * a scroll view, an instructions block, a list, an empty-data label and a loading view. The
 * navigation bar binding from mi_item_navibar sits directly under the root as titleBar. titleBar
 * is the one observed local field: a full change it reports sets bit 0x1, and invalidateAll sets
 * bit 0x2 and invalidates titleBar too. Checks for pending work, lifecycle owner changes and
 * executeBindings each reach titleBar after this binding's own state, so the screen and its
 * navigation bar stay in step.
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

public class ActivityVideoLiveRewardDetailBinding extends ViewDataBinding {
    /**
     * Lists the layouts included by tag, which mapBindings expands into child bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots. The include is a direct child of the root (slot 0), and its binding is
        // stored at slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
            new String[] {"mi_item_navibar"},
            new int[] {1},
            new int[] {R.layout.mi_item_navibar});
        // The views with ids take slots 2 through 7, after the root and the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.instructionsLayout, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.emptyDataText, 6);
        sViewsWithIds.put(R.id.loading, 7);
    }
    @NonNull
    public final android.widget.TextView emptyDataText;
    @NonNull
    public final android.widget.LinearLayout instructionsLayout;
    @NonNull
    public final com.daltavia.view.Loading loading;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final com.daltavia.view.SuperSwipeRefreshLayout refreshLayout;
    @NonNull
    public final android.support.v4.widget.NestedScrollView scrollView;
    @Nullable
    public final me.daltavia.databinding.MiItemNavibarBinding titleBar;
    /**
     * All bits set until executeBindings first clears the flags.
     */
    private long mDirtyFlags = -1L;

    public ActivityVideoLiveRewardDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves one local observable field, filled by titleBar below.
        super(bindingComponent, root, 1);
        // The array size must match the eight slots declared above; each cast relies on the view
        // type the layout gives that slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.emptyDataText = (android.widget.TextView) bindings[6];
        this.instructionsLayout = (android.widget.LinearLayout) bindings[4];
        this.loading = (com.daltavia.view.Loading) bindings[7];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Only the root is cleared of its tag here, since the include's parent is the root itself.
        this.mboundView0.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[5];
        this.refreshLayout = (com.daltavia.view.SuperSwipeRefreshLayout) bindings[2];
        this.scrollView = (android.support.v4.widget.NestedScrollView) bindings[3];
        // Slot 1 holds the child binding made from the include, not a plain view.
        this.titleBar = (me.daltavia.databinding.MiItemNavibarBinding) bindings[1];
        // Makes titleBar local field 0, so its notifications arrive in onFieldChange.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means invalidate everything; bit 0x1 is reserved for titleBar changes.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so the next pass rebinds both.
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
        // Pending work in the navigation bar makes this binding report pending as well.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner as this one.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is titleBar; no other local field exists.
                return onChangeTitleBar((me.daltavia.databinding.MiItemNavibarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(me.daltavia.databinding.MiItemNavibarBinding TitleBar, int fieldId) {
        switch (fieldId) {
            // 0 is the id for "all properties changed"
            case 0: {
                synchronized(this) {
                        // Example: after invalidateAll the flags are 0x2, and a titleBar change
                        // makes them 0x3. executeBindings later resets them to 0.
                        mDirtyFlags |= 0x1L;
                }
                // Returning true tells the base class the change was handled, so a rebind may be
                // requested.
                return true;
            }
        }
        // Field ids other than 0 from titleBar leave the flags unchanged.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is reported as set; the value is discarded since the layout declares
        // none.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroed under the lock before the child pass, so notifications raised during it are
            // kept for the next pass.
            mDirtyFlags = 0;
        }
        // Brings the navigation bar's pending bindings up to date within this pass.
        executeBindingsOn(titleBar);
    }
    @NonNull
    public static ActivityVideoLiveRewardDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVideoLiveRewardDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the optional parent and returns this class's
        // binding for it.
        return (ActivityVideoLiveRewardDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, me.daltavia.R.layout.activity_video_live_reward_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityVideoLiveRewardDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVideoLiveRewardDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the root's layout_ attributes yield no LayoutParams, and the
        // result then passes through the tag check in bind.
        return bind(inflater.inflate(me.daltavia.R.layout.activity_video_live_reward_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityVideoLiveRewardDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVideoLiveRewardDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's root marker is bound; any other tag, null
        // included, throws a RuntimeException that shows the tag.
        if (!"layout/activity_video_live_reward_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVideoLiveRewardDetailBinding(bindingComponent, view);
    }
}
