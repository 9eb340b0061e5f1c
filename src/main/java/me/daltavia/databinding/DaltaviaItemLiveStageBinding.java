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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltavia.view.AgoraNetView;
import com.daltavia.view.LiveAvatarView;

import me.daltavia.R;

/**
 * Binding for daltavia_item_live_stage, the stage of a live room: the presenter, the main guest
 * and three guests, their chat bubbles and the connection notes.
 */
public class DaltaviaItemLiveStageBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final LinearLayout audioStageLayout;

    @NonNull
    public final LiveAvatarView guest1;

    @NonNull
    public final LiveAvatarView guest2;

    @NonNull
    public final LiveAvatarView guest3;

    @NonNull
    public final RelativeLayout layoutBubble1;

    @NonNull
    public final RelativeLayout layoutBubble2;

    @NonNull
    public final RelativeLayout layoutBubble3;

    @NonNull
    public final LiveAvatarView mainGuest;

    @NonNull
    public final LiveAvatarView presenter;

    @NonNull
    public final TextView textBubble1;

    @NonNull
    public final TextView textBubble2;

    @NonNull
    public final TextView textBubble3;

    @NonNull
    public final TextView txtMicConnect;

    @NonNull
    public final AgoraNetView txtNetwork;

    @NonNull
    private final RelativeLayout mboundView0;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.presenter, 1);
        sViewsWithIds.put(R.id.main_guest, 2);
        sViewsWithIds.put(R.id.audio_stage_layout, 3);
        sViewsWithIds.put(R.id.guest1, 4);
        sViewsWithIds.put(R.id.guest2, 5);
        sViewsWithIds.put(R.id.guest3, 6);
        sViewsWithIds.put(R.id.layout_bubble1, 7);
        sViewsWithIds.put(R.id.text_bubble1, 8);
        sViewsWithIds.put(R.id.layout_bubble2, 9);
        sViewsWithIds.put(R.id.text_bubble2, 10);
        sViewsWithIds.put(R.id.layout_bubble3, 11);
        sViewsWithIds.put(R.id.text_bubble3, 12);
        sViewsWithIds.put(R.id.txt_mic_connect, 13);
        sViewsWithIds.put(R.id.txt_network, 14);
    }

    public DaltaviaItemLiveStageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.audioStageLayout = (LinearLayout) bindings[3];
        this.guest1 = (LiveAvatarView) bindings[4];
        this.guest2 = (LiveAvatarView) bindings[5];
        this.guest3 = (LiveAvatarView) bindings[6];
        this.layoutBubble1 = (RelativeLayout) bindings[7];
        this.layoutBubble2 = (RelativeLayout) bindings[9];
        this.layoutBubble3 = (RelativeLayout) bindings[11];
        this.mainGuest = (LiveAvatarView) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.presenter = (LiveAvatarView) bindings[1];
        this.textBubble1 = (TextView) bindings[8];
        this.textBubble2 = (TextView) bindings[10];
        this.textBubble3 = (TextView) bindings[12];
        this.txtMicConnect = (TextView) bindings[13];
        this.txtNetwork = (AgoraNetView) bindings[14];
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
    public static DaltaviaItemLiveStageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaItemLiveStageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DaltaviaItemLiveStageBinding>inflate(inflater, R.layout.daltavia_item_live_stage, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DaltaviaItemLiveStageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaItemLiveStageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.daltavia_item_live_stage, null, false), bindingComponent);
    }

    @NonNull
    public static DaltaviaItemLiveStageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaItemLiveStageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/daltavia_item_live_stage_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaItemLiveStageBinding(bindingComponent, view);
    }
}
