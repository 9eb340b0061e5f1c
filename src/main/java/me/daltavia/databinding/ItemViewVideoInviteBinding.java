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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.daltavia.R;

/**
 * Binding for item_view_video_invite, one member in the video invite dialog.
 */
public class ItemViewVideoInviteBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final TextView baseInfoText;

    @NonNull
    public final CheckBox cbItemViewInviteSelect;

    @NonNull
    public final ImageView imageEnoughRose;

    @NonNull
    public final ImageView imageHaveBuyRose;

    @NonNull
    public final ImageView imgOnline;

    @NonNull
    public final ImageView ivItemViewInviteAvater;

    @NonNull
    public final ImageView ivItemViewInviteLike;

    @NonNull
    public final ImageView ivItemViewInvitePraise;

    @NonNull
    public final LinearLayout layoutAuth;

    @NonNull
    public final LinearLayout layoutVideoinviteDialog;

    @NonNull
    public final ImageView newMemberImg;

    @NonNull
    public final TextView tvItemViewInviteCallCount;

    @NonNull
    public final TextView tvItemViewInviteNickname;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_item_view_invite_avater, 1);
        sViewsWithIds.put(R.id.img_online, 2);
        sViewsWithIds.put(R.id.new_member_img, 3);
        sViewsWithIds.put(R.id.tv_item_view_invite_nickname, 4);
        sViewsWithIds.put(R.id.layout_auth, 5);
        sViewsWithIds.put(R.id.iv_item_view_invite_like, 6);
        sViewsWithIds.put(R.id.iv_item_view_invite_praise, 7);
        sViewsWithIds.put(R.id.baseInfoText, 8);
        sViewsWithIds.put(R.id.tv_item_view_invite_call_count, 9);
        sViewsWithIds.put(R.id.image_enough_rose, 10);
        sViewsWithIds.put(R.id.image_have_buy_rose, 11);
        sViewsWithIds.put(R.id.cb_item_view_invite_select, 12);
    }

    public ItemViewVideoInviteBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.baseInfoText = (TextView) bindings[8];
        this.cbItemViewInviteSelect = (CheckBox) bindings[12];
        this.imageEnoughRose = (ImageView) bindings[10];
        this.imageHaveBuyRose = (ImageView) bindings[11];
        this.imgOnline = (ImageView) bindings[2];
        this.ivItemViewInviteAvater = (ImageView) bindings[1];
        this.ivItemViewInviteLike = (ImageView) bindings[6];
        this.ivItemViewInvitePraise = (ImageView) bindings[7];
        this.layoutAuth = (LinearLayout) bindings[5];
        this.layoutVideoinviteDialog = (LinearLayout) bindings[0];
        this.layoutVideoinviteDialog.setTag(null);
        this.newMemberImg = (ImageView) bindings[3];
        this.tvItemViewInviteCallCount = (TextView) bindings[9];
        this.tvItemViewInviteNickname = (TextView) bindings[4];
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
    public static ItemViewVideoInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemViewVideoInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemViewVideoInviteBinding>inflate(inflater, R.layout.item_view_video_invite, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemViewVideoInviteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemViewVideoInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_view_video_invite, null, false), bindingComponent);
    }

    @NonNull
    public static ItemViewVideoInviteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemViewVideoInviteBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_view_video_invite_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemViewVideoInviteBinding(bindingComponent, view);
    }
}
