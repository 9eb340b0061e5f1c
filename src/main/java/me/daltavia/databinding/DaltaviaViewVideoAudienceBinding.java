/*
 * Gives typed access to the views of the daltavia_view_video_audience layout, which has no binding
 * variables or expressions. The constructor has mapBindings walk the view tree once into a 27-slot
 * array, with slot 0 the root and slots 1 to 26 taken from sViewsWithIds, then casts each slot
 * into a public final field. The inflate overloads either go through DataBindingUtil.inflate or
 * inflate the layout themselves and hand the root to bind, which checks the root's layout tag
 * before constructing. The only mutable state is mDirtyFlags: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it, each under the instance lock.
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

import com.dravotra.horoscope.R;
import com.daltavia.view.ContributionPersonView;
import com.daltavia.view.SingleGiftButton;
import com.daltavia.view.TextLoadingView;
import com.daltavia.view.VideoLiveCountDownView;
import com.daltavia.view.VideoPlayerView;

/**
 * Holds typed references to the views of daltavia_view_video_audience. The layout declares no
 * variables, so the only real work is the one-time view lookup in the constructor.
 */
public class DaltaviaViewVideoAudienceBinding extends ViewDataBinding {
    /**
     * Null tells mapBindings there are no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array; the static block fills it once and it is
     * only read afterwards.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id maps to its slot in the array that mapBindings returns. Slot 0 is the root, so
        // ids start at 1. Ids come from both com.dravotra.horoscope.R and me.daltavia.R, and each must be
        // an id the layout actually uses. A slot with no matching view stays null even though its
        // field is marked NonNull.
        sViewsWithIds.put(R.id.bgImg, 1);
        sViewsWithIds.put(me.daltavia.R.id.videoPlayerView, 2);
        sViewsWithIds.put(R.id.videoLayout, 3);
        sViewsWithIds.put(me.daltavia.R.id.middleLayout, 4);
        sViewsWithIds.put(me.daltavia.R.id.middleIcon, 5);
        sViewsWithIds.put(me.daltavia.R.id.middleText, 6);
        sViewsWithIds.put(me.daltavia.R.id.audienceInfoLayout, 7);
        sViewsWithIds.put(R.id.avatarImg, 8);
        sViewsWithIds.put(me.daltavia.R.id.waitInviteText, 9);
        sViewsWithIds.put(me.daltavia.R.id.contributionPersonView, 10);
        sViewsWithIds.put(me.daltavia.R.id.textState, 11);
        sViewsWithIds.put(me.daltavia.R.id.inviteJoinTeamBtn, 12);
        sViewsWithIds.put(me.daltavia.R.id.addWechat, 13);
        sViewsWithIds.put(me.daltavia.R.id.smashEggsBtn, 14);
        sViewsWithIds.put(me.daltavia.R.id.singleRoseBtn, 15);
        sViewsWithIds.put(me.daltavia.R.id.sendGiftBtn, 16);
        sViewsWithIds.put(R.id.bottomLayout, 17);
        sViewsWithIds.put(me.daltavia.R.id.bottomInfoLayout, 18);
        sViewsWithIds.put(me.daltavia.R.id.circleAvatar, 19);
        sViewsWithIds.put(me.daltavia.R.id.bottomNickname, 20);
        sViewsWithIds.put(me.daltavia.R.id.bottomBaseInfo, 21);
        sViewsWithIds.put(me.daltavia.R.id.micLayout, 22);
        sViewsWithIds.put(R.id.micImg, 23);
        sViewsWithIds.put(me.daltavia.R.id.videoLiveCountDownView, 24);
        sViewsWithIds.put(me.daltavia.R.id.imgLoadingBg, 25);
        sViewsWithIds.put(me.daltavia.R.id.textLoadingView, 26);
    }

    /**
     * Each public field is set once in the constructor from the slot its id maps to; for example,
     * addWechat's id maps to 13, so addWechat reads bindings[13].
     */
    @NonNull
    public final RelativeLayout addWechat;
    @NonNull
    public final RelativeLayout audienceInfoLayout;
    /**
     * audienceView is the root in slot 0, so it is found without an entry in sViewsWithIds.
     */
    @NonNull
    public final RelativeLayout audienceView;
    @NonNull
    public final ImageView avatarImg;
    @NonNull
    public final ImageView bgImg;
    @NonNull
    public final TextView bottomBaseInfo;
    @NonNull
    public final LinearLayout bottomInfoLayout;
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final TextView bottomNickname;
    @NonNull
    public final ImageView circleAvatar;
    @NonNull
    public final ContributionPersonView contributionPersonView;
    @NonNull
    public final ImageView imgLoadingBg;
    @NonNull
    public final TextView inviteJoinTeamBtn;
    @NonNull
    public final ImageView micImg;
    @NonNull
    public final LinearLayout micLayout;
    @NonNull
    public final ImageView middleIcon;
    @NonNull
    public final LinearLayout middleLayout;
    @NonNull
    public final TextView middleText;
    @NonNull
    public final ImageView sendGiftBtn;
    @NonNull
    public final SingleGiftButton singleRoseBtn;
    @NonNull
    public final SingleGiftButton smashEggsBtn;
    @NonNull
    public final TextLoadingView textLoadingView;
    @NonNull
    public final TextView textState;
    @NonNull
    public final LinearLayout videoLayout;
    @NonNull
    public final VideoLiveCountDownView videoLiveCountDownView;
    @NonNull
    public final VideoPlayerView videoPlayerView;
    @NonNull
    public final TextView waitInviteText;
    /**
     * Starts at -1, with all bits set, so the binding counts as pending even before invalidateAll
     * narrows it to 0x1.
     */
    private long mDirtyFlags = -1;

    public DaltaviaViewVideoAudienceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 is the count of locally observed fields, which matches onFieldChange never reporting a
        // change.
        super(bindingComponent, root, 0);
        // 27 is the root plus the 26 mapped ids; it must exceed the largest slot number, 26, or
        // the array has no room for that view.
        final Object[] bindings = mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds);
        this.addWechat = (RelativeLayout) bindings[13];
        this.audienceInfoLayout = (RelativeLayout) bindings[7];
        this.audienceView = (RelativeLayout) bindings[0];
        // Clearing the root's layout tag means a later bind call on this same view fails the tag
        // check and throws.
        this.audienceView.setTag(null);
        this.avatarImg = (ImageView) bindings[8];
        this.bgImg = (ImageView) bindings[1];
        this.bottomBaseInfo = (TextView) bindings[21];
        this.bottomInfoLayout = (LinearLayout) bindings[18];
        this.bottomLayout = (RelativeLayout) bindings[17];
        this.bottomNickname = (TextView) bindings[20];
        this.circleAvatar = (ImageView) bindings[19];
        this.contributionPersonView = (ContributionPersonView) bindings[10];
        this.imgLoadingBg = (ImageView) bindings[25];
        this.inviteJoinTeamBtn = (TextView) bindings[12];
        this.micImg = (ImageView) bindings[23];
        this.micLayout = (LinearLayout) bindings[22];
        this.middleIcon = (ImageView) bindings[5];
        this.middleLayout = (LinearLayout) bindings[4];
        this.middleText = (TextView) bindings[6];
        this.sendGiftBtn = (ImageView) bindings[16];
        this.singleRoseBtn = (SingleGiftButton) bindings[15];
        this.smashEggsBtn = (SingleGiftButton) bindings[14];
        this.textLoadingView = (TextLoadingView) bindings[26];
        this.textState = (TextView) bindings[11];
        this.videoLayout = (LinearLayout) bindings[3];
        this.videoLiveCountDownView = (VideoLiveCountDownView) bindings[24];
        this.videoPlayerView = (VideoPlayerView) bindings[2];
        this.waitInviteText = (TextView) bindings[9];
        // Stores this binding on the root so DataBindingUtil.getBinding can return it from the
        // view.
        setRootTag(root);
        // Marks the binding dirty and schedules executeBindings, so a new binding reports pending
        // until that runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are written here, read in hasPendingBindings and swapped out in
        // executeBindings, each time while holding this object's lock.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Called after the lock is released; it only schedules the rebind.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings has not run since the last invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DaltaviaViewVideoAudienceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaViewVideoAudienceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DaltaviaViewVideoAudienceBinding) DataBindingUtil.inflate(inflater, me.daltavia.R.layout.daltavia_view_video_audience, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DaltaviaViewVideoAudienceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaViewVideoAudienceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a null parent and false leaves the view detached; bind then checks its
        // tag before wrapping it.
        return bind(inflater.inflate(me.daltavia.R.layout.daltavia_view_video_audience, null, false), bindingComponent);
    }

    @NonNull
    public static DaltaviaViewVideoAudienceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaViewVideoAudienceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must still carry exactly this layout's tag; a view from another layout, a null
        // tag, or a root already bound here (its tag cleared in the constructor) all throw.
        if (!"layout/daltavia_view_video_audience_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaViewVideoAudienceBinding(bindingComponent, view);
    }
}
