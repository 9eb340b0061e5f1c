/*
 * Gives typed access to the views of the daltavia_activity_conversation layout and to the binding
 * of the layout it includes. The static tables tell mapBindings which slot of a 30-entry array
 * each view lands in. The constructor casts those slots into the public fields, links the included
 * binding and tags the root. mDirtyFlags, guarded by synchronizing on the instance, records that a
 * rebind is due. executeBindings clears those flags and runs the included binding's pending work,
 * since no view of this layout takes a bound value. Callers get instances through inflate or bind,
 * which check the layout tag before constructing.
 */
package me.daltavia.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import me.daltavia.R;

/**
 * Holds the views of daltavia_activity_conversation plus the binding of the included
 * daltavia_view_top_team_video layout. Invalidation, pending checks, lifecycle owner and execution
 * are all forwarded to that child binding.
 */
public class DaltaviaActivityConversationBinding extends ViewDataBinding {
    
    /**
     * Describes the single include: under the root view at slot 0, the
     * daltavia_view_top_team_video layout fills slot 1. The 30 given here matches the slot count
     * passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array, so mapBindings can place views found by
     * id rather than by a binding tag. Slots 2 to 29 come from here, 1 from the include and 0 from
     * the root, which gives the 30 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(30);
        sIncludes.setIncludes(0, 
            new String[] {"daltavia_view_top_team_video"},
            new int[] {1},
            new int[] {me.daltavia.R.layout.daltavia_view_top_team_video});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.conversation_navi, 2);
        sViewsWithIds.put(R.id.conversation_top_area, 3);
        sViewsWithIds.put(R.id.conversation_top_avatar, 4);
        sViewsWithIds.put(R.id.conversation_top_info, 5);
        sViewsWithIds.put(R.id.conversation_top_desc, 6);
        sViewsWithIds.put(R.id.SwipeRefreshLayout, 7);
        sViewsWithIds.put(R.id.msgs_list, 8);
        sViewsWithIds.put(R.id.videoInviteTopFloatView, 9);
        sViewsWithIds.put(R.id.img_start_video, 10);
        sViewsWithIds.put(R.id.msgs_bottom, 11);
        sViewsWithIds.put(R.id.conversation_input_area, 12);
        sViewsWithIds.put(R.id.conversation_asking_area, 13);
        sViewsWithIds.put(R.id.conversation_btn_asking, 14);
        sViewsWithIds.put(R.id.conversation_btn_record_audio, 15);
        sViewsWithIds.put(R.id.conversation_service_area, 16);
        sViewsWithIds.put(R.id.conversation_btn_free_chat, 17);
        sViewsWithIds.put(R.id.conversation_join_area, 18);
        sViewsWithIds.put(R.id.conversation_btn_refuse, 19);
        sViewsWithIds.put(R.id.conversation_btn_join, 20);
        sViewsWithIds.put(R.id.conversation_navi_report, 21);
        sViewsWithIds.put(R.id.daltavia_navi_report, 22);
        sViewsWithIds.put(R.id.daltavia_navi_defriend, 23);
        sViewsWithIds.put(R.id.conversation_item_loading, 24);
        sViewsWithIds.put(R.id.send_gifts_view, 25);
        sViewsWithIds.put(R.id.gifts_effect, 26);
        sViewsWithIds.put(R.id.normal_effect_layout, 27);
        sViewsWithIds.put(R.id.super_gift, 28);
        sViewsWithIds.put(R.id.favor, 29);
    }
    // views
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout SwipeRefreshLayout;
    @NonNull
    public final android.widget.LinearLayout conversationAskingArea;
    @NonNull
    public final android.widget.Button conversationBtnAsking;
    @NonNull
    public final android.widget.TextView conversationBtnFreeChat;
    @NonNull
    public final android.widget.TextView conversationBtnJoin;
    @NonNull
    public final com.daltavia.view.AudioRecordButton conversationBtnRecordAudio;
    @NonNull
    public final android.widget.TextView conversationBtnRefuse;
    @NonNull
    public final com.daltavia.view.MsgInputView conversationInputArea;
    @NonNull
    public final com.daltavia.view.Loading conversationItemLoading;
    @NonNull
    public final android.widget.LinearLayout conversationJoinArea;
    @NonNull
    public final com.daltavia.view.NaviBar conversationNavi;
    @NonNull
    public final android.widget.LinearLayout conversationNaviReport;
    @NonNull
    public final android.widget.LinearLayout conversationServiceArea;
    @NonNull
    public final android.widget.RelativeLayout conversationTopArea;
    @NonNull
    public final android.widget.ImageView conversationTopAvatar;
    @NonNull
    public final android.widget.TextView conversationTopDesc;
    @NonNull
    public final android.widget.TextView conversationTopInfo;
    @NonNull
    public final com.daltavia.view.periscope.PeriscopeLayout favor;
    @NonNull
    public final android.widget.RelativeLayout giftsEffect;
    @NonNull
    public final android.widget.ImageView imgStartVideo;
    /**
     * Binding of the included layout from slot 1. invalidateAll, hasPendingBindings and
     * setLifecycleOwner call it without a null check, so they depend on it being set.
     */
    @Nullable
    public final me.daltavia.databinding.DaltaviaViewTopTeamVideoBinding layoutTopLiveStatus;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout msgsBottom;
    @NonNull
    public final android.support.v7.widget.RecyclerView msgsList;
    @NonNull
    public final android.widget.LinearLayout normalEffectLayout;
    @NonNull
    public final com.daltavia.view.SendGiftsView sendGiftsView;
    @NonNull
    public final com.daltavia.view.SuperGiftView superGift;
    @NonNull
    public final com.daltavia.view.VideoInviteTopFloatView videoInviteTopFloatView;
    @NonNull
    public final android.widget.TextView daltaviaNaviDefriend;
    @NonNull
    public final android.widget.TextView daltaviaNaviReport;

    public DaltaviaActivityConversationBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one local field observer, id 0, which onFieldChange maps to the included
        // binding.
        super(bindingComponent, root, 1);
        // Walks the view tree from root once and returns the views by slot. Each cast below must
        // match the view type the layout has at that slot, or construction fails with a
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds);
        this.SwipeRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[7];
        this.conversationAskingArea = (android.widget.LinearLayout) bindings[13];
        this.conversationBtnAsking = (android.widget.Button) bindings[14];
        this.conversationBtnFreeChat = (android.widget.TextView) bindings[17];
        this.conversationBtnJoin = (android.widget.TextView) bindings[20];
        this.conversationBtnRecordAudio = (com.daltavia.view.AudioRecordButton) bindings[15];
        this.conversationBtnRefuse = (android.widget.TextView) bindings[19];
        this.conversationInputArea = (com.daltavia.view.MsgInputView) bindings[12];
        this.conversationItemLoading = (com.daltavia.view.Loading) bindings[24];
        this.conversationJoinArea = (android.widget.LinearLayout) bindings[18];
        this.conversationNavi = (com.daltavia.view.NaviBar) bindings[2];
        this.conversationNaviReport = (android.widget.LinearLayout) bindings[21];
        this.conversationServiceArea = (android.widget.LinearLayout) bindings[16];
        this.conversationTopArea = (android.widget.RelativeLayout) bindings[3];
        this.conversationTopAvatar = (android.widget.ImageView) bindings[4];
        this.conversationTopDesc = (android.widget.TextView) bindings[6];
        this.conversationTopInfo = (android.widget.TextView) bindings[5];
        this.favor = (com.daltavia.view.periscope.PeriscopeLayout) bindings[29];
        this.giftsEffect = (android.widget.RelativeLayout) bindings[26];
        this.imgStartVideo = (android.widget.ImageView) bindings[10];
        this.layoutTopLiveStatus = (me.daltavia.databinding.DaltaviaViewTopTeamVideoBinding) bindings[1];
        // Marks the child as contained in this binding, so the child's rebind requests are handled
        // through this one.
        setContainedBinding(this.layoutTopLiveStatus);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag string that mapBindings read from the root. After this, the tag
        // check in bind no longer matches this view.
        this.mboundView0.setTag(null);
        this.msgsBottom = (android.widget.LinearLayout) bindings[11];
        this.msgsList = (android.support.v7.widget.RecyclerView) bindings[8];
        this.normalEffectLayout = (android.widget.LinearLayout) bindings[27];
        this.sendGiftsView = (com.daltavia.view.SendGiftsView) bindings[25];
        this.superGift = (com.daltavia.view.SuperGiftView) bindings[28];
        this.videoInviteTopFloatView = (com.daltavia.view.VideoInviteTopFloatView) bindings[9];
        this.daltaviaNaviDefriend = (android.widget.TextView) bindings[23];
        this.daltaviaNaviReport = (android.widget.TextView) bindings[22];
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 1 (0x2), the bit after the one mapped flag, replacing the all-ones
                // start value. Any nonzero value makes hasPendingBindings report true until
                // executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated before the rebind is requested, so the next pass, which calls
        // executeBindingsOn on it, also covers its views.
        layoutTopLiveStatus.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the lock and the child is asked afterwards, outside it. Pending
        // work in the included layout therefore also counts as pending here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutTopLiveStatus.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as accepted without storing the value, since no view here is
        // bound to a variable.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded so that the included binding observes the same owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        layoutTopLiveStatus.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is handled. Any other id returns false,
        // meaning no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutTopLiveStatus((me.daltavia.databinding.DaltaviaViewTopTeamVideoBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Sets flag 0 (0x1) when the child reports field id 0, and returns true to tell the caller a
     * rebind is needed. Other field ids leave the flags alone and return false.
     */
    private boolean onChangeLayoutTopLiveStatus(me.daltavia.databinding.DaltaviaViewTopTeamVideoBinding LayoutTopLiveStatus, int fieldId) {
        switch (fieldId) {
            // any change of the included binding
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed in one locked step. A change that arrives while the bindings
        // run then sets a fresh flag and asks for another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Whatever flags were set, the only work is running the child's pending bindings, because
        // this layout's own views take no bound values.
        executeBindingsOn(layoutTopLiveStatus);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutTopLiveStatus
        flag mapping end*/

    @NonNull
    public static DaltaviaActivityConversationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component. DataBindingUtil resolves the layout id to this class and
        // constructs it.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaActivityConversationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (DaltaviaActivityConversationBinding)android.databinding.DataBindingUtil.<DaltaviaActivityConversationBinding>inflate(inflater, me.daltavia.R.layout.daltavia_activity_conversation, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DaltaviaActivityConversationBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaActivityConversationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and calls bind directly, so the root's layout parameters are not
        // resolved against any container.
        return bind(inflater.inflate(me.daltavia.R.layout.daltavia_activity_conversation, null, false), bindingComponent);
    }
    @NonNull
    public static DaltaviaActivityConversationBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaActivityConversationBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the root of daltavia_activity_conversation carries this tag. Binding any other view
        // throws rather than casting the wrong views into these fields.
        if (!"layout/daltavia_activity_conversation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaActivityConversationBinding(bindingComponent, view);
    }
}
