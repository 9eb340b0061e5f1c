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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltavia.view.WaveView;

import me.daltavia.R;

/**
 * Binding for daltavia_item_live_video, one video room in the grids of rooms.
 */
public class DaltaviaItemLiveVideoBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final WaveView iconLiving;

    @NonNull
    public final ImageView imgFemaleAvatar;

    @NonNull
    public final ImageView imgFemaleDefaultAvatar;

    @NonNull
    public final ImageView imgMatchmakerAvatar;

    @NonNull
    public final RelativeLayout layout;

    @NonNull
    public final TextView txtFemaleInfo;

    @NonNull
    public final TextView txtLiveState;

    @NonNull
    public final TextView txtMatchmakerNickname;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    private final FrameLayout mboundView0;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout, 1);
        sViewsWithIds.put(R.id.txtTitle, 2);
        sViewsWithIds.put(R.id.txt_live_state, 3);
        sViewsWithIds.put(R.id.img_matchmaker_avatar, 4);
        sViewsWithIds.put(R.id.txt_matchmaker_nickname, 5);
        sViewsWithIds.put(R.id.icon_living, 6);
        sViewsWithIds.put(R.id.img_female_avatar, 7);
        sViewsWithIds.put(R.id.img_female_default_avatar, 8);
        sViewsWithIds.put(R.id.txt_female_info, 9);
    }

    public DaltaviaItemLiveVideoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.iconLiving = (WaveView) bindings[6];
        this.imgFemaleAvatar = (ImageView) bindings[7];
        this.imgFemaleDefaultAvatar = (ImageView) bindings[8];
        this.imgMatchmakerAvatar = (ImageView) bindings[4];
        this.layout = (RelativeLayout) bindings[1];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtFemaleInfo = (TextView) bindings[9];
        this.txtLiveState = (TextView) bindings[3];
        this.txtMatchmakerNickname = (TextView) bindings[5];
        this.txtTitle = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DaltaviaItemLiveVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaItemLiveVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DaltaviaItemLiveVideoBinding>inflate(inflater, R.layout.daltavia_item_live_video, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DaltaviaItemLiveVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaItemLiveVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.daltavia_item_live_video, null, false), bindingComponent);
    }

    @NonNull
    public static DaltaviaItemLiveVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaItemLiveVideoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/daltavia_item_live_video_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaItemLiveVideoBinding(bindingComponent, view);
    }
}
