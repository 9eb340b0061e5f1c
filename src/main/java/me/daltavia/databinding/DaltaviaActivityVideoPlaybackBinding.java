/*
 * Holds typed references to the video playback screen's views and to three nested bindings for the
 * header, stage and dynamic areas, all placed inside a content container. The constructor maps the
 * tree into eleven slots, registers each nested binding as a child, and invalidates only after all
 * three are assigned, because invalidation reaches into each of them. Each child is watched
 * through a local field id (dynamic 0, header 1, stage 2), and a change sets the matching bit 0x1,
 * 0x2 or 0x4. Bit 0x8 means a full rebind. Invalidation, pending checks, the lifecycle owner and
 * each binding pass are passed on to the children in the order header, stage, dynamic.
 */
package me.daltavia.databinding;

import android.arch.lifecycle.LifecycleOwner;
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

import com.daltavia.view.Loading;
import com.daltavia.view.VideoPlayBackView;

import me.daltavia.R;

/**
 * Binding for daltavia_activity_video_playback. It holds the header, stage and dynamic included
 * bindings and forwards invalidation, pending checks, lifecycle owner and execution to each of
 * them.
 */
public class DaltaviaActivityVideoPlaybackBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView bg;
    @Nullable
    public final DaltaviaItemLiveDynamicBinding dynamic;
    @Nullable
    public final DaltaviaItemLiveHeaderBinding header;
    @NonNull
    private final RelativeLayout boundRoot;
    @Nullable
    public final DaltaviaItemLiveStageBinding stage;
    @NonNull
    public final TextView videoBtnRefresh;
    @NonNull
    public final RelativeLayout videoContent;
    @NonNull
    public final LinearLayout videoEmptyDataLayout;
    @NonNull
    public final Loading videoLoading;
    @NonNull
    public final TextView videoTxtNoData;
    @NonNull
    public final VideoPlayBackView videoView;
    private long mDirtyFlags = -1L;

    public DaltaviaActivityVideoPlaybackBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of local field ids, one for each included binding handled in
        // onFieldChange.
        super(bindingComponent, root, 3);
        // Fills 11 slots. Slot 0 is the root, slot 1 the content container, slots 2 to 4 the
        // included header, stage and dynamic bindings, and slots 5 to 10 the views in the id
        // table.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.bg = (ImageView) bindings[7];
        this.dynamic = (DaltaviaItemLiveDynamicBinding) bindings[4];
        // Registers the included binding as a child, so its rebind requests and changes go through
        // this binding.
        setContainedBinding(this.dynamic);
        this.header = (DaltaviaItemLiveHeaderBinding) bindings[2];
        setContainedBinding(this.header);
        this.boundRoot = (RelativeLayout) bindings[0];
        this.boundRoot.setTag(null);
        this.stage = (DaltaviaItemLiveStageBinding) bindings[3];
        setContainedBinding(this.stage);
        this.videoBtnRefresh = (TextView) bindings[10];
        this.videoContent = (RelativeLayout) bindings[1];
        // The content container has no entry in the id table. It is located through its tag, which
        // is then cleared like the root's.
        this.videoContent.setTag(null);
        this.videoEmptyDataLayout = (LinearLayout) bindings[8];
        this.videoLoading = (Loading) bindings[5];
        this.videoTxtNoData = (TextView) bindings[9];
        this.videoView = (VideoPlayBackView) bindings[6];
        setRootTag(root);
        // Runs last because invalidateAll calls into all three included bindings, which must
        // already be assigned.
        invalidateAll();
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The three layouts are included inside slot 1, the content container, rather than the
        // root, and fill slots 2, 3 and 4 in the order header, stage, dynamic.
        sIncludes.setIncludes(1, 
            new String[] {"daltavia_item_live_header", "daltavia_item_live_stage", "daltavia_item_live_dynamic"},
            new int[] {2, 3, 4},
            new int[] { R.layout.daltavia_item_live_header,  R.layout.daltavia_item_live_stage,  R.layout.daltavia_item_live_dynamic});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_loading, 5);
        sViewsWithIds.put(R.id.video_view, 6);
        sViewsWithIds.put(R.id.bg, 7);
        sViewsWithIds.put(R.id.video_empty_data_layout, 8);
        sViewsWithIds.put(R.id.video_txt_no_data, 9);
        sViewsWithIds.put(R.id.video_btn_refresh, 10);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 sits above the per-include bits 0x1 (dynamic), 0x2 (header) and 0x4 (stage) and
            // stands for a rebind of everything.
            mDirtyFlags = 0x8L;
        }
        // Invalidates the children in the order header, stage, dynamic, so a full refresh reaches
        // every included layout before the rebind request.
        header.invalidateAll();
        stage.invalidateAll();
        dynamic.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked only after this binding's own flags are zero. The children are tried in the
        // order header, stage, dynamic, and the first one with pending work ends the check.
        if (header.hasPendingBindings()) {
            return true;
        }

        if (stage.hasPendingBindings()) {
            return true;
        }

        if (dynamic.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to all three children, so any lifecycle-aware data they observe
        // follows this screen.
        header.setLifecycleOwner(lifecycleOwner);
        stage.setLifecycleOwner(lifecycleOwner);
        dynamic.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids run dynamic 0, header 1, stage 2, which differs from the header, stage,
        // dynamic order used elsewhere. Each handler sets bit 1 shifted left by its id, and
        // unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeDynamic((DaltaviaItemLiveDynamicBinding) object, fieldId);
            case 1 :
                return onChangeHeader((DaltaviaItemLiveHeaderBinding) object, fieldId);
            case 2 :
                return onChangeStage((DaltaviaItemLiveStageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDynamic(DaltaviaItemLiveDynamicBinding Dynamic, int fieldId) {
        // field id 0 means any field of the included binding changed
        if (fieldId == 0) {
            synchronized (this) {
                    // For example, a dynamic change turns flags 0 into 0x1, and a later stage
                    // change makes them 0x5. Returning true tells the library to schedule a
                    // rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeader(DaltaviaItemLiveHeaderBinding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStage(DaltaviaItemLiveStageBinding Stage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the flags under the lock. The children's pending bindings then run
            // at once, header first, so all three are current when this pass returns.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(header);
        executeBindingsOn(stage);
        executeBindingsOn(dynamic);
    }

    @NonNull
    public static DaltaviaActivityVideoPlaybackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaActivityVideoPlaybackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DaltaviaActivityVideoPlaybackBinding>inflate(inflater, R.layout.daltavia_activity_video_playback, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DaltaviaActivityVideoPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaActivityVideoPlaybackBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds directly, so the tag check below applies.
        return bind(inflater.inflate(R.layout.daltavia_activity_video_playback, null, false), bindingComponent);
    }

    @NonNull
    public static DaltaviaActivityVideoPlaybackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaActivityVideoPlaybackBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; any other view throws before
        // construction.
        if (!"layout/daltavia_activity_video_playback_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaActivityVideoPlaybackBinding(bindingComponent, view);
    }
}
