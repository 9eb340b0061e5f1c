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
import android.widget.TextView;

import com.daltavia.view.AgoraNetView;
import com.daltavia.view.GiftSendAndEffectView;
import com.daltavia.view.LiveVideoTimerView;
import com.daltavia.view.Loading;
import com.daltavia.view.RoomMsgInputView;
import com.daltavia.view.VideoAudienceView;
import com.daltavia.view.VideoBottomView;
import com.daltavia.view.VideoMoreButtonView;
import com.daltavia.view.VideoPresenterView;

import me.daltavia.R;

/**
 * Binding for fragment_live_video, the video room of VideoBaseFragment.
 */
public class FragmentLiveVideoBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.txtNetwork, 1);
        sViewsWithIds.put(R.id.closeButton, 2);
        sViewsWithIds.put(R.id.presenterView, 3);
        sViewsWithIds.put(R.id.maleView, 4);
        sViewsWithIds.put(R.id.femaleView, 5);
        sViewsWithIds.put(R.id.timerView, 6);
        sViewsWithIds.put(R.id.bottomView, 7);
        sViewsWithIds.put(R.id.msgInput, 8);
        sViewsWithIds.put(R.id.videoMoreButtonView, 9);
        sViewsWithIds.put(R.id.giftSendAndEffectView, 10);
        sViewsWithIds.put(R.id.loadLayout, 11);
        sViewsWithIds.put(R.id.loadText, 12);
        sViewsWithIds.put(R.id.loadCloseButton, 13);
        sViewsWithIds.put(R.id.loadingView, 14);
    }

    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final AgoraNetView txtNetwork;
    @NonNull
    public final TextView closeButton;
    @NonNull
    public final VideoPresenterView presenterView;
    @NonNull
    public final VideoAudienceView maleView;
    @NonNull
    public final VideoAudienceView femaleView;
    @NonNull
    public final LiveVideoTimerView timerView;
    @NonNull
    public final VideoBottomView bottomView;
    @NonNull
    public final RoomMsgInputView msgInput;
    @NonNull
    public final VideoMoreButtonView videoMoreButtonView;
    @NonNull
    public final GiftSendAndEffectView giftSendAndEffectView;
    @NonNull
    public final RelativeLayout loadLayout;
    @NonNull
    public final TextView loadText;
    @NonNull
    public final TextView loadCloseButton;
    @NonNull
    public final Loading loadingView;

    private long mDirtyFlags = -1L;

    public FragmentLiveVideoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtNetwork = (AgoraNetView) bindings[1];
        this.closeButton = (TextView) bindings[2];
        this.presenterView = (VideoPresenterView) bindings[3];
        this.maleView = (VideoAudienceView) bindings[4];
        this.femaleView = (VideoAudienceView) bindings[5];
        this.timerView = (LiveVideoTimerView) bindings[6];
        this.bottomView = (VideoBottomView) bindings[7];
        this.msgInput = (RoomMsgInputView) bindings[8];
        this.videoMoreButtonView = (VideoMoreButtonView) bindings[9];
        this.giftSendAndEffectView = (GiftSendAndEffectView) bindings[10];
        this.loadLayout = (RelativeLayout) bindings[11];
        this.loadText = (TextView) bindings[12];
        this.loadCloseButton = (TextView) bindings[13];
        this.loadingView = (Loading) bindings[14];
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
    public static FragmentLiveVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLiveVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentLiveVideoBinding>inflate(inflater, R.layout.fragment_live_video, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentLiveVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLiveVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_live_video, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentLiveVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLiveVideoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_live_video_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLiveVideoBinding(bindingComponent, view);
    }
}
