/*
 * Maps the activity_cupid_video_invite layout into eleven typed view fields plus a private root.
 * The inflate overloads either inflate through DataBindingUtil with a parent or inflate with no
 * parent and call bind. bind checks that the root is still tagged for this layout, then the
 * constructor fills a twelve-slot array and assigns each field from its slot. Dirty flags exist
 * only to satisfy ViewDataBinding: invalidateAll sets them, and executeBindings clears them
 * without updating any view.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravotra.horoscope.R;
import com.daltavia.view.Loading;
import com.daltavia.view.WaveView;

public class ActivityCupidVideoInviteBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final ImageView avatar;
    @NonNull
    public final TextView baseInfo;
    @NonNull
    public final LinearLayout baseInfoLayout;
    @NonNull
    public final RelativeLayout closeBtn;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final View divide;
    @NonNull
    public final Button joinLiveBtn;
    @NonNull
    public final Loading loading;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView recommendedReason;
    @NonNull
    public final WaveView waveView;
    /**
     * -1 sets every bit, so a pass is pending even before invalidateAll resets the value to 1.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.closeBtn, 1);
        sViewsWithIds.put(R.id.contentLayout, 2);
        sViewsWithIds.put(R.id.baseInfoLayout, 3);
        sViewsWithIds.put(me.daltavia.R.id.waveView, 4);
        sViewsWithIds.put(R.id.avatar, 5);
        sViewsWithIds.put(R.id.baseInfo, 6);
        sViewsWithIds.put(me.daltavia.R.id.recommendedReason, 7);
        sViewsWithIds.put(R.id.contentText, 8);
        sViewsWithIds.put(R.id.divide, 9);
        sViewsWithIds.put(me.daltavia.R.id.joinLiveBtn, 10);
        sViewsWithIds.put(R.id.loading, 11);
    }

    public ActivityCupidVideoInviteBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        // Twelve slots: root at 0 and the eleven ids at 1 to 11.
        final Object[] views = mapBindings(component, view, 12, sIncludes, sViewsWithIds);
        this.avatar = (ImageView) views[5];
        this.baseInfo = (TextView) views[6];
        this.baseInfoLayout = (LinearLayout) views[3];
        this.closeBtn = (RelativeLayout) views[1];
        this.contentLayout = (RelativeLayout) views[2];
        this.contentText = (TextView) views[8];
        // Cast to plain View, so the layout may use any view type for divide without breaking this
        // cast.
        this.divide = (android.view.View) views[9];
        this.joinLiveBtn = (Button) views[10];
        this.loading = (Loading) views[11];
        this.rootLayout = (RelativeLayout) views[0];
        // The root's tag is cleared, so calling bind again on this view throws rather than making
        // a second binding.
        this.rootLayout.setTag(null);
        this.recommendedReason = (TextView) views[7];
        this.waveView = (WaveView) views[4];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only bit this class uses; any nonzero value makes hasPendingBindings true.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction or invalidateAll until executeBindings zeroes the
            // flags.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, since super got 0, so nothing calls this and it always returns
        // false.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlag = 0;
        synchronized (this) {
            // Copying then zeroing under one lock keeps any flag set afterwards for a later pass.
            dirtyFlag = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityCupidVideoInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so the result matches the four-argument form with
        // DataBindingUtil's global component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCupidVideoInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ActivityCupidVideoInviteBinding) DataBindingUtil.<ActivityCupidVideoInviteBinding>inflate(inflater, me.daltavia.R.layout.activity_cupid_video_invite, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCupidVideoInviteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCupidVideoInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // With no parent, the root's layout_ attributes are not applied; bind is called directly
        // on the detached view.
        return bind(inflater.inflate(me.daltavia.R.layout.activity_cupid_video_invite, null, false), component);
    }

    @NonNull
    public static ActivityCupidVideoInviteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCupidVideoInviteBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Only the exact string "layout/activity_cupid_video_invite_0" is accepted; anything else,
        // including null, throws with the found tag in the message.
        if (!"layout/activity_cupid_video_invite_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCupidVideoInviteBinding(component, view);
    }
}
