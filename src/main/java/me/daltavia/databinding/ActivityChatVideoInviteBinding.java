/*
 * Binds the activity_chat_video_invite layout to typed fields: an avatar with a background view, a
 * description, accept, refuse and cancel buttons, a timer text and a loading view. Unlike layouts
 * with an include, it observes nothing. The static table maps 9 ids to slots 1 to 9, the
 * constructor casts them, and the dirty flags only record whether a rebind is pending.
 * executeBindings just clears those flags, as no expression or child binding exists.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

public class ActivityChatVideoInviteBinding extends ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    public final Loading loading;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final ImageView otherAvatar;
    @NonNull
    public final WaveView otherAvatarBg;
    @NonNull
    public final TextView timerText;
    @NonNull
    public final Button videoInviteAccept;
    @NonNull
    public final Button videoInviteCancel;
    @NonNull
    public final TextView videoInviteDesc;
    @NonNull
    public final LinearLayout videoInviteLayout;
    @NonNull
    public final Button videoInviteRefuse;
    private long mDirtyFlags;

    public ActivityChatVideoInviteBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observed fields, so no local field ids are registered for onFieldChange.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Fills 10 slots: 0 is the root and 1 to 9 the ids in sViewsWithIds; for example
        // R.id.timerText is put at 8, so slot 8 is cast to TextView.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.loading = (Loading) bindings[9];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag on the root once mapped; setRootTag then links this binding to it.
        this.mboundView0.setTag(null);
        this.otherAvatar = (ImageView) bindings[3];
        this.otherAvatarBg = (WaveView) bindings[2];
        this.timerText = (TextView) bindings[8];
        this.videoInviteAccept = (Button) bindings[6];
        this.videoInviteCancel = (Button) bindings[7];
        this.videoInviteDesc = (TextView) bindings[4];
        this.videoInviteLayout = (LinearLayout) bindings[1];
        this.videoInviteRefuse = (Button) bindings[5];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public static ActivityChatVideoInviteBinding bind(@NonNull View view) {
        return ActivityChatVideoInviteBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChatVideoInviteBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The tag marks a root inflated from this layout; any other view throws rather than being
        // cast.
        if (!"layout/activity_chat_video_invite_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new ActivityChatVideoInviteBinding(component, view);
    }

    @NonNull
    public static ActivityChatVideoInviteBinding inflate(@NonNull LayoutInflater inflater) {
        return ActivityChatVideoInviteBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChatVideoInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent and no attachment, then applies the tag check in bind.
        return ActivityChatVideoInviteBinding.bind(inflater.inflate(me.daltavia.R.layout.activity_chat_video_invite, null, false), component);
    }

    @NonNull
    public static ActivityChatVideoInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ActivityChatVideoInviteBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChatVideoInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.inflate(inflater, me.daltavia.R.layout.activity_chat_video_invite, root, attachToRoot, component);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every change report is ignored.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Only clears the flags; there are no views to update and no child to cascade to.
            this.mDirtyFlags = 0L;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if(this.mDirtyFlags != 0L) {
                return true;
            }
            // Without children, the flags alone decide the answer: 1 after invalidateAll, 0 after
            // executeBindings.
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the single bit this binding uses, then schedules a rebind that runs
            // executeBindings.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no variables declared, any id and value are accepted and ignored.
        return true;
    }

    static {
        // Null because the layout includes no other layouts; only the id table below drives
        // mapBindings.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.videoInviteLayout, 1);
        sViewsWithIds.put(me.daltavia.R.id.otherAvatarBg, 2);
        sViewsWithIds.put(me.daltavia.R.id.otherAvatar, 3);
        sViewsWithIds.put(me.daltavia.R.id.videoInviteDesc, 4);
        sViewsWithIds.put(me.daltavia.R.id.videoInviteRefuse, 5);
        sViewsWithIds.put(me.daltavia.R.id.videoInviteAccept, 6);
        sViewsWithIds.put(me.daltavia.R.id.videoInviteCancel, 7);
        sViewsWithIds.put(me.daltavia.R.id.timerText, 8);
        sViewsWithIds.put(R.id.loading, 9);
    }
}
