/*
 * Binds a message-row layout that includes daltavia_item_team_request, and exposes both its own
 * id-carrying views and the nested binding as fields. mapBindings fills 26 slots, with slot 2
 * receiving the included binding, which setContainedBinding then ties to this one. Lifecycle calls
 * go to both: invalidateAll sets flag 0x2 here and invalidates the nested binding,
 * hasPendingBindings is true if either is dirty, setLifecycleOwner passes the owner down, and
 * executeBindings clears its own flags before running the nested binding's pending work. A
 * full-change report from the nested binding sets flag 0x1.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.daltavia.R;

/**
 * Binds the daltavia_item_msg_left layout, which nests a daltavia_item_team_request binding. Dirty
 * checks, invalidation, lifecycle owner and execution are all passed on to that nested binding.
 */
public class DaltaviaItemMsgLeftBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 26 matches the slot count given to mapBindings. The view at slot 1, the content
        // area, includes daltavia_item_team_request, whose binding is stored in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(1, 
            new String[] {"daltavia_item_team_request"},
            new int[] {2},
            new int[] { me.daltavia.R.layout.daltavia_item_team_request});
        // Ids map to slots 3 to 25. Slots 0 to 2 are left to the root, the include host and the
        // included binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.msg_item_time, 3);
        sViewsWithIds.put(R.id.msg_area, 4);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.customAvatarWithRole, 5);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.nicknameLayout, 6);
        sViewsWithIds.put(R.id.customTextWithGuard, 7);
        sViewsWithIds.put(R.id.sexBg, 8);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.sexIcon, 9);
        sViewsWithIds.put(R.id.role, 10);
        sViewsWithIds.put(R.id.msg_item_video_layout, 11);
        sViewsWithIds.put(R.id.tv_msg_item_video, 12);
        sViewsWithIds.put(R.id.msg_item_text, 13);
        sViewsWithIds.put(R.id.msg_item_image, 14);
        sViewsWithIds.put(R.id.msg_item_audio, 15);
        sViewsWithIds.put(R.id.msg_item_video, 16);
        sViewsWithIds.put(R.id.msg_item_distance, 17);
        sViewsWithIds.put(R.id.consume_record, 18);
        sViewsWithIds.put(R.id.gift_content, 19);
        sViewsWithIds.put(R.id.gift_icon, 20);
        sViewsWithIds.put(R.id.gift_count, 21);
        sViewsWithIds.put(R.id.msg_item_audio_duration, 22);
        sViewsWithIds.put(R.id.msg_item_answer_area, 23);
        sViewsWithIds.put(R.id.msg_item_hint_area, 24);
        sViewsWithIds.put(R.id.msg_item_hint, 25);
    }
    // views
    @NonNull
    public final LinearLayout consumeRecord;
    @NonNull
    public final com.daltavia.view.CustomAvatarWithRole customAvatarWithRole;
    @NonNull
    public final com.daltavia.view.CustomTextWithGuard customTextWithGuard;
    @NonNull
    public final TextView giftContent;
    @NonNull
    public final TextView giftCount;
    @NonNull
    public final ImageView giftIcon;
    @Nullable
    public final DaltaviaItemTeamRequestBinding layoutTeamInvite;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout msgArea;
    @NonNull
    public final LinearLayout msgItemAnswerArea;
    @NonNull
    public final com.daltavia.view.AudioView msgItemAudio;
    @NonNull
    public final TextView msgItemAudioDuration;
    @NonNull
    public final LinearLayout msgItemContentArea;
    @NonNull
    public final com.daltavia.view.LocationView msgItemDistance;
    @NonNull
    public final TextView msgItemHint;
    @NonNull
    public final LinearLayout msgItemHintArea;
    @NonNull
    public final ImageView msgItemImage;
    @NonNull
    public final TextView msgItemText;
    @NonNull
    public final TextView msgItemTime;
    @NonNull
    public final ImageView msgItemVideo;
    @NonNull
    public final LinearLayout msgItemVideoLayout;
    @NonNull
    public final LinearLayout nicknameLayout;
    @NonNull
    public final TextView role;
    @NonNull
    public final RelativeLayout sexBg;
    @NonNull
    public final ImageView sexIcon;
    @NonNull
    public final TextView tvMsgItemVideo;

    public DaltaviaItemMsgLeftBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed local fields. The included binding is local field 0,
        // which onFieldChange and flag 0x1 refer to.
        super(bindingComponent, root, 1);
        // Slot 1 is found by its layout tag, not by an entry in sViewsWithIds. Slot 2 holds a
        // DaltaviaItemTeamRequestBinding object in place of a view.
        final Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.consumeRecord = (LinearLayout) bindings[18];
        this.customAvatarWithRole = (com.daltavia.view.CustomAvatarWithRole) bindings[5];
        this.customTextWithGuard = (com.daltavia.view.CustomTextWithGuard) bindings[7];
        this.giftContent = (TextView) bindings[19];
        this.giftCount = (TextView) bindings[21];
        this.giftIcon = (ImageView) bindings[20];
        this.layoutTeamInvite = (DaltaviaItemTeamRequestBinding) bindings[2];
        // Makes this binding the nested binding's container, so rebind requests raised by the
        // nested binding are routed through this one, which then runs it via executeBindingsOn.
        setContainedBinding(this.layoutTeamInvite);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.msgArea = (LinearLayout) bindings[4];
        this.msgItemAnswerArea = (LinearLayout) bindings[23];
        this.msgItemAudio = (com.daltavia.view.AudioView) bindings[15];
        this.msgItemAudioDuration = (TextView) bindings[22];
        this.msgItemContentArea = (LinearLayout) bindings[1];
        // Slot 1 has no entry in sViewsWithIds and was located through its tag. That tag is
        // cleared now that the view is held in msgItemContentArea.
        this.msgItemContentArea.setTag(null);
        this.msgItemDistance = (com.daltavia.view.LocationView) bindings[17];
        this.msgItemHint = (TextView) bindings[25];
        this.msgItemHintArea = (LinearLayout) bindings[24];
        this.msgItemImage = (ImageView) bindings[14];
        this.msgItemText = (TextView) bindings[13];
        this.msgItemTime = (TextView) bindings[3];
        this.msgItemVideo = (ImageView) bindings[16];
        this.msgItemVideoLayout = (LinearLayout) bindings[11];
        this.nicknameLayout = (LinearLayout) bindings[6];
        this.role = (TextView) bindings[10];
        this.sexBg = (RelativeLayout) bindings[8];
        this.sexIcon = (ImageView) bindings[9];
        this.tvMsgItemVideo = (TextView) bindings[12];
        // Attaches this binding to the root view before the first invalidation.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaced by 0x2 once the constructor reaches invalidateAll, since field initializers run
     * before the constructor body.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1. Flag 0 is kept for change reports coming from the nested
                // binding.
                mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated after this binding's lock is released, so the two
        // monitors are not held together here.
        layoutTeamInvite.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first, so a dirty parent answers without asking the nested
        // binding. A clean parent still reports true while the included layout has pending work.
        if (layoutTeamInvite.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // super sets the owner only on this binding, so the nested binding receives it separately
        // here.
        layoutTeamInvite.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared. Every id is accepted and ignored, and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is layoutTeamInvite. Any other local field id reports no change.
            case 0 :
                return onChangeLayoutTeamInvite((DaltaviaItemTeamRequestBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutTeamInvite(DaltaviaItemTeamRequestBinding LayoutTeamInvite, int fieldId) {
        switch (fieldId) {
            // 0 means every field of the included binding changed
            case 0: {
                synchronized(this) {
                        // Flag 0 keeps hasPendingBindings true until the next executeBindings.
                        // Returning true reports that the change needs a rebind.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        // Field ids other than 0 leave the flags unchanged and report no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Both flags are cleared together, whichever of them was set. For example, 0x3 becomes
            // 0 in one step.
            mDirtyFlags = 0;
        }
        // Runs the nested binding's pending bindings, if it has any, as part of this pass, so a
        // rebind of this row also refreshes the included layout.
        executeBindingsOn(layoutTeamInvite);
    }

    @NonNull
    public static DaltaviaItemMsgLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaItemMsgLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under root, attaching it only when attachToRoot is
        // true, and builds this binding, together with the included one, from the tagged root.
        return (DaltaviaItemMsgLeftBinding)DataBindingUtil.<DaltaviaItemMsgLeftBinding>inflate(inflater, me.daltavia.R.layout.daltavia_item_msg_left, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DaltaviaItemMsgLeftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaItemMsgLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root comes back detached, and then passes through
        // bind() for the tag check before construction.
        return bind(inflater.inflate(me.daltavia.R.layout.daltavia_item_msg_left, null, false), bindingComponent);
    }
    @NonNull
    public static DaltaviaItemMsgLeftBinding bind(@NonNull View view) {
        // Falls back to the default DataBindingComponent held by DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaItemMsgLeftBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from daltavia_item_msg_left carries this tag. Other views throw before
        // any cast into the binding's fields.
        if (!"layout/daltavia_item_msg_left_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaItemMsgLeftBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): layoutTeamInvite
        flag 1 (0x2L): null
    flag mapping end*/
}
