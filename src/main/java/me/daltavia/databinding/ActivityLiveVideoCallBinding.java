/*
 * Binds the live video call screen's layout to typed view fields. A static table maps each view id
 * to a slot index. The constructor asks the base class to walk the inflated tree into a 20-slot
 * array and casts each slot onto its field. The static inflate and bind factories are the entry
 * points, and each ends in that constructor. The layout has no bound variables or observed fields,
 * so the dirty-flag cycle of invalidateAll, hasPendingBindings and executeBindings only sets and
 * clears one flag word and writes nothing to the views. Every path into the constructor goes
 * through DataBindingUtil.inflate or through bind's tag check.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityLiveVideoCallBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each id-bearing view's resource id to its slot in the array that mapBindings fills.
     * Slot 0 is kept for the root, so the numbering starts at 1 and the highest slot is 19.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(me.daltavia.R.id.layout_private_video, 1);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.image_bg, 2);
        sViewsWithIds.put(me.daltavia.R.id.layout_matchmaker, 3);
        sViewsWithIds.put(me.daltavia.R.id.layout_matchmaker_avatar, 4);
        sViewsWithIds.put(me.daltavia.R.id.matchmakerAvatar, 5);
        sViewsWithIds.put(me.daltavia.R.id.image_matchmaker_auth, 6);
        sViewsWithIds.put(me.daltavia.R.id.matchmaker_nickname, 7);
        sViewsWithIds.put(me.daltavia.R.id.matchmaker_baseinfo, 8);
        sViewsWithIds.put(me.daltavia.R.id.layout_member, 9);
        sViewsWithIds.put(me.daltavia.R.id.memberAvatar, 10);
        sViewsWithIds.put(me.daltavia.R.id.member_nickname, 11);
        sViewsWithIds.put(me.daltavia.R.id.member_baseinfo, 12);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.layout, 13);
        sViewsWithIds.put(me.daltavia.R.id.presenterView, 14);
        sViewsWithIds.put(me.daltavia.R.id.layout_audience, 15);
        sViewsWithIds.put(me.daltavia.R.id.maleView, 16);
        sViewsWithIds.put(me.daltavia.R.id.femaleView, 17);
        sViewsWithIds.put(me.daltavia.R.id.videoCallLayout, 18);
        sViewsWithIds.put(me.daltavia.R.id.imagePrivate, 19);
    }
    /**
     * Starts with all bits set (-1), so the binding counts as pending before the constructor's
     * invalidateAll narrows it to the single bit 0x1. Every read and write below happens under
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final com.daltavia.view.VideoAudienceView femaleView;
    @NonNull
    public final android.widget.ImageView imageBg;
    @NonNull
    public final android.widget.ImageView imageMatchmakerAuth;
    @NonNull
    public final android.widget.ImageView imagePrivate;
    @NonNull
    public final android.widget.LinearLayout layout;
    @NonNull
    public final android.widget.LinearLayout layoutAudience;
    @NonNull
    public final android.widget.RelativeLayout layoutMatchmaker;
    @NonNull
    public final android.widget.RelativeLayout layoutMatchmakerAvatar;
    @NonNull
    public final android.widget.RelativeLayout layoutMember;
    @NonNull
    public final android.widget.RelativeLayout layoutPrivateVideo;
    @NonNull
    public final com.daltavia.view.VideoAudienceView maleView;
    @NonNull
    public final android.widget.ImageView matchmakerAvatar;
    @NonNull
    public final android.widget.TextView matchmakerBaseinfo;
    @NonNull
    public final android.widget.TextView matchmakerNickname;
    @NonNull
    public final com.daltavia.view.VideoCallInView videoCallLayout;

    public ActivityLiveVideoCallBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class that this binding observes no local fields, which matches
        // onFieldChange ignoring every change.
        super(bindingComponent, root, 0);
        // The count of 20 must cover every slot index from 0 to 19 in sViewsWithIds. sIncludes is
        // null because this layout embeds no other binding layouts.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.femaleView = (com.daltavia.view.VideoAudienceView) bindings[17];
        this.imageBg = (android.widget.ImageView) bindings[2];
        this.imageMatchmakerAuth = (android.widget.ImageView) bindings[6];
        this.imagePrivate = (android.widget.ImageView) bindings[19];
        this.layout = (android.widget.LinearLayout) bindings[13];
        this.layoutAudience = (android.widget.LinearLayout) bindings[15];
        this.layoutMatchmaker = (android.widget.RelativeLayout) bindings[3];
        this.layoutMatchmakerAvatar = (android.widget.RelativeLayout) bindings[4];
        this.layoutMember = (android.widget.RelativeLayout) bindings[9];
        this.layoutPrivateVideo = (android.widget.RelativeLayout) bindings[1];
        this.maleView = (com.daltavia.view.VideoAudienceView) bindings[16];
        this.matchmakerAvatar = (android.widget.ImageView) bindings[5];
        this.matchmakerBaseinfo = (android.widget.TextView) bindings[8];
        this.matchmakerNickname = (android.widget.TextView) bindings[7];
        // Slot 0 is the root RelativeLayout. Clearing its plain tag drops the marker string that
        // bind checks, so calling bind again on this same root throws.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.memberAvatar = (android.widget.ImageView) bindings[10];
        this.memberBaseinfo = (android.widget.TextView) bindings[12];
        this.memberNickname = (android.widget.TextView) bindings[11];
        this.presenterView = (com.daltavia.view.VideoPresenterView) bindings[14];
        this.videoCallLayout = (com.daltavia.view.VideoCallInView) bindings[18];
        // Stores this binding on the root view so the library can hand it back later for that
        // view.
        setRootTag(root);
        // Leaves the binding dirty and schedules a rebind, so a new binding reports
        // hasPendingBindings as true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so it replaces any earlier bits with the one
                // bit this binding uses. hasPendingBindings only tests for non-zero.
                mDirtyFlags = 0x1L;
        }
        // Queues executeBindings through the base class instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own word is checked because it holds no child bindings. The lock
            // keeps this read consistent with executeBindings clearing the word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids exist for this layout, so nothing is stored and the call reports true
        // for any id.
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
        // Copies and clears the flags in one locked step. A bit that invalidateAll sets
        // concurrently is either taken now or left for the next pass. With no bound expressions,
        // no view is updated.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.ImageView memberAvatar;
    @NonNull
    public final android.widget.TextView memberBaseinfo;
    @NonNull
    public final android.widget.TextView memberNickname;
    @NonNull
    public final com.daltavia.view.VideoPresenterView presenterView;
	 @NonNull
    public static ActivityLiveVideoCallBinding inflate(@NonNull android.view.LayoutInflater layoutInflater, @Nullable android.view.ViewGroup root,  boolean attachToRoot) {
        // Fills in the library's default component; the four-argument overload does the inflation.
        return inflate(layoutInflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLiveVideoCallBinding inflate(@NonNull android.view.LayoutInflater layoutInflater, @Nullable android.view.ViewGroup root,  boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, adding it to root when attachToRoot is true, and
        // returns the binding for its top view.
        return DataBindingUtil.<ActivityLiveVideoCallBinding>inflate(layoutInflater, me.daltavia.R.layout.activity_live_video_call, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLiveVideoCallBinding inflate(@NonNull android.view.LayoutInflater layoutInflater) {
        return inflate(layoutInflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLiveVideoCallBinding inflate(@NonNull android.view.LayoutInflater layoutInflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with a null parent, so the root's layout_ attributes are not resolved against
        // any container. It then goes through bind for the tag check.
        return bind(layoutInflater.inflate(me.daltavia.R.layout.activity_live_video_call, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLiveVideoCallBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLiveVideoCallBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root whose tag equals this marker string is accepted. A view from another layout,
        // or a root already bound here (its tag cleared to null), throws, and the message shows
        // the tag that was found.
        if (!"layout/activity_live_video_call_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLiveVideoCallBinding(bindingComponent, view);
    }

}
