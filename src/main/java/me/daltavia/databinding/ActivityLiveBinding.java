/*
 * Turns the activity_live layout, a stack of custom live-room views plus four included sections,
 * into typed fields and drives the rebind cycle of those four nested bindings. Two tagged
 * containers, slots 1 and 2, each hold two includes. The remaining slots, 7 to 23, are found by
 * view id. The constructor casts every slot, registers each nested binding as contained and calls
 * invalidateAll. A single mDirtyFlags word, guarded by the instance lock, holds all pending state:
 * change callbacks set one bit per nested binding and invalidateAll sets the highest.
 * hasPendingBindings checks that word before asking the children, and executeBindings clears it
 * and then runs header, stage, dynamic and miApply in that order.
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

import com.daltavia.view.CreateRosePacketView;
import com.daltavia.view.GiftSendAndEffectView;
import com.daltavia.view.GuardianAngelEnterView;
import com.daltavia.view.LaughterView;
import com.daltavia.view.LiveSOSView;
import com.daltavia.view.LiveTopFloatView;
import com.daltavia.view.Loading;
import com.daltavia.view.LuckAtRosePacketView;
import com.daltavia.view.MoreGuestVideoView;
import com.daltavia.view.RoomMsgInputView;
import com.daltavia.view.RosePacketDetailButton;
import com.daltavia.view.RosePacketView;

import me.daltavia.R;

public class ActivityLiveBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final ImageView bg;

    @NonNull
    public final CreateRosePacketView createRosePacketView;

    @Nullable
    public final DaltaviaItemLiveDynamicBinding dynamic;

    @NonNull
    public final GiftSendAndEffectView giftSendAndEffectView;

    @NonNull
    public final GuardianAngelEnterView guardianAngelEnterView;

    @Nullable
    public final DaltaviaItemLiveHeaderBinding header;

    @NonNull
    public final LaughterView laughterView;

    @NonNull
    public final RelativeLayout layoutLive;

    @NonNull
    public final RelativeLayout layoutLoading;

    @NonNull
    public final LiveTopFloatView liveTopFloatView;

    @NonNull
    public final LuckAtRosePacketView luckAtRosePacketView;

    @Nullable
    public final DaltaviaItemLiveMicApplyBinding miApply;

    @NonNull
    public final MoreGuestVideoView moreGuestVideoView;

    @NonNull
    public final Loading progressBar;

    @NonNull
    public final RoomMsgInputView roomMsgInputView;

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final RosePacketDetailButton rosePacketDetailButton;

    @NonNull
    public final RosePacketView rosePacketView;

    @NonNull
    public final LiveSOSView sosView;

    @Nullable
    public final DaltaviaItemLiveStageBinding stage;

    @NonNull
    public final TextView textMusic;

    @NonNull
    public final RelativeLayout topViewLayout;

    @NonNull
    public final TextView txtLoading;

    @NonNull
    public final LinearLayout vipChat;

    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;

    static {
        // There are 24 slots: 0 to 2 are tagged containers, 3 to 6 are nested bindings and 7 to 23
        // are id-mapped views. The constructor passes the same count to mapBindings.
        sIncludes = new IncludedLayouts(24);
        // These are the includes inside the slot 1 container: the dynamic section goes into slot 5
        // and the mic-apply section into slot 6.
        sIncludes.setIncludes(1, new String[] { "daltavia_item_live_dynamic", "daltavia_item_live_mic_apply" }, new int[] { 5, 6 }, new int[] { R.layout.daltavia_item_live_dynamic, R.layout.daltavia_item_live_mic_apply });
        // These are the includes inside the slot 2 container: header goes into slot 3 and stage
        // into slot 4.
        sIncludes.setIncludes(2, new String[] { "daltavia_item_live_header", "daltavia_item_live_stage" }, new int[] { 3, 4 }, new int[] { R.layout.daltavia_item_live_header, R.layout.daltavia_item_live_stage });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg, 7);
        sViewsWithIds.put(R.id.moreGuestVideoView, 8);
        sViewsWithIds.put(R.id.vip_chat, 9);
        sViewsWithIds.put(R.id.roomMsgInputView, 10);
        sViewsWithIds.put(R.id.textMusic, 11);
        sViewsWithIds.put(R.id.laughterView, 12);
        sViewsWithIds.put(R.id.rosePacketDetailButton, 13);
        sViewsWithIds.put(R.id.sosView, 14);
        sViewsWithIds.put(R.id.guardianAngelEnterView, 15);
        // This id and the progressBar id are looked up in com.dravotra.horoscope.R, not me.daltavia.R.
        // The layout's views must carry those values for slots 16 and 23 to be filled.
        sViewsWithIds.put(com.dravotra.horoscope.R.id.giftSendAndEffectView, 16);
        sViewsWithIds.put(R.id.liveTopFloatView, 17);
        sViewsWithIds.put(R.id.luckAtRosePacketView, 18);
        sViewsWithIds.put(R.id.rosePacketView, 19);
        sViewsWithIds.put(R.id.createRosePacketView, 20);
        sViewsWithIds.put(R.id.layout_loading, 21);
        sViewsWithIds.put(R.id.txtLoading, 22);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.progressBar, 23);
    }

    public ActivityLiveBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 reserves observed local fields 0 to 3, which onFieldChange maps to dynamic,
        // header, stage and miApply. That numbering differs from the order in which the children
        // are invalidated and executed.
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.bg = (ImageView) bindings[7];
        this.createRosePacketView = (CreateRosePacketView) bindings[20];
        this.dynamic = (DaltaviaItemLiveDynamicBinding) bindings[5];
        setContainedBinding(this.dynamic);
        this.giftSendAndEffectView = (GiftSendAndEffectView) bindings[16];
        this.guardianAngelEnterView = (GuardianAngelEnterView) bindings[15];
        this.header = (DaltaviaItemLiveHeaderBinding) bindings[3];
        setContainedBinding(this.header);
        this.laughterView = (LaughterView) bindings[12];
        this.layoutLive = (RelativeLayout) bindings[1];
        // layoutLive, root and topViewLayout are the views found by tag rather than by id, and
        // each has its tag cleared once mapped. Clearing root's tag means bind fails if it is
        // called again on the same view.
        this.layoutLive.setTag(null);
        this.layoutLoading = (RelativeLayout) bindings[21];
        this.liveTopFloatView = (LiveTopFloatView) bindings[17];
        this.luckAtRosePacketView = (LuckAtRosePacketView) bindings[18];
        this.miApply = (DaltaviaItemLiveMicApplyBinding) bindings[6];
        setContainedBinding(this.miApply);
        this.moreGuestVideoView = (MoreGuestVideoView) bindings[8];
        this.progressBar = (Loading) bindings[23];
        this.roomMsgInputView = (RoomMsgInputView) bindings[10];
        // The field root and the constructor parameter root refer to the same view, slot 0, and
        // setRootTag below receives the parameter.
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.rosePacketDetailButton = (RosePacketDetailButton) bindings[13];
        this.rosePacketView = (RosePacketView) bindings[19];
        this.sosView = (LiveSOSView) bindings[14];
        this.stage = (DaltaviaItemLiveStageBinding) bindings[4];
        setContainedBinding(this.stage);
        this.textMusic = (TextView) bindings[11];
        this.topViewLayout = (RelativeLayout) bindings[2];
        this.topViewLayout.setTag(null);
        this.txtLoading = (TextView) bindings[22];
        this.vipChat = (LinearLayout) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // Each child is invalidated so its own flags are set before requestRebind. The next
        // executeBindings then refreshes all four.
        header.invalidateAll();
        stage.invalidateAll();
        dynamic.invalidateAll();
        miApply.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The checks stop at the first child with pending work, so a dirty header means stage,
        // dynamic and miApply are not asked.
        if (header.hasPendingBindings()) {
            return true;
        }
        if (stage.hasPendingBindings()) {
            return true;
        }
        if (dynamic.hasPendingBindings()) {
            return true;
        }
        if (miApply.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
        stage.setLifecycleOwner(lifecycleOwner);
        dynamic.setLifecycleOwner(lifecycleOwner);
        miApply.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Changes are routed by local field id. For example, a field-0 change from stage arrives
        // as localFieldId 2 and sets 0x4 in onChangeStage. hasPendingBindings then returns true
        // until the next executeBindings. Ids outside 0 to 3 return false.
        switch (localFieldId) {
            case 0 :
                return onChangeDynamic((DaltaviaItemLiveDynamicBinding) object, fieldId);
            case 1 :
                return onChangeHeader((DaltaviaItemLiveHeaderBinding) object, fieldId);
            case 2 :
                return onChangeStage((DaltaviaItemLiveStageBinding) object, fieldId);
            case 3 :
                return onChangeMiApply((DaltaviaItemLiveMicApplyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDynamic(DaltaviaItemLiveDynamicBinding Dynamic, int fieldId) {
        // Only fieldId 0 sets a bit and returns true. Any other field id reported by dynamic is
        // treated as unhandled and causes no rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeHeader(DaltaviaItemLiveHeaderBinding Header, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeStage(DaltaviaItemLiveStageBinding Stage, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeMiApply(DaltaviaItemLiveMicApplyBinding MiApply, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and reset under the lock, so a child change during the
            // pass sets a new bit instead of being wiped. The snapshot is unused because no view
            // in this layout is bound to an expression.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each child's pending bindings run synchronously, in the order header, stage, dynamic,
        // miApply.
        executeBindingsOn(header);
        executeBindingsOn(stage);
        executeBindingsOn(dynamic);
        executeBindingsOn(miApply);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is reported as accepted and nothing is stored.
        return true;
    }

    @NonNull
    public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and attaches it to the parent when attachToRoot is
        // true.
        return DataBindingUtil.<ActivityLiveBinding>inflate(inflater, R.layout.activity_live, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and left detached, then passed to bind for the tag
        // check.
        return bind(inflater.inflate(R.layout.activity_live, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityLiveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLiveBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must still carry the activity_live layout tag. If it does not, including when
        // the view is a root this class has already bound, a RuntimeException is thrown that names
        // the tag found.
        if (!"layout/activity_live_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLiveBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): dynamic
        flag 1 (0x2L): header
        flag 2 (0x4L): stage
        flag 3 (0x8L): miApply
        flag 4 (0x10L): null
    flag mapping end*/
}
