/*
 * Gives list-item code typed, non-null handles to every named view in one conversation row:
 * avatar, name, badges, age, height, location, time, source and star areas. The static inflate
 * overloads inflate the row layout, with or without a parent, and hand the root to bind. bind
 * checks the layout marker tag before calling the constructor. The constructor does a single
 * mapBindings pass and casts each array slot into its field. The dirty-flag trio keeps the base
 * class protocol running without ever writing to a view. Nothing here holds row data, so a
 * recycled row keeps whatever callers last set on these views.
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

import me.daltavia.R;

/**
 * Typed references to the 21 named views of daltavia_item_conversation plus its root. The binding
 * holds no variables, so all view content is set by callers through these fields.
 */
public class DaltaviaItemConversationBinding extends ViewDataBinding {

    /**
     * Null since the row layout has no included binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
    null;

    private static final SparseIntArray sViewsWithIds;
    static {
        // Assigns slots 1 to 21 to the row's view ids in order; slot 0 belongs to the root.
        // Changing an entry means changing the matching constructor cast. For example
        // conversation_item_age maps to 10 and is read as bindings[10] cast to TextView, while
        // conversation_item_age_layout maps to 9 and is read as a LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.conversation_item, 1);
        sViewsWithIds.put(R.id.conversation_item_avatar, 2);
        sViewsWithIds.put(R.id.conversation_item_unread, 3);
        sViewsWithIds.put(R.id.conversation_item_matchmaker_icon, 4);
        sViewsWithIds.put(R.id.conversation_item_nickname, 5);
        sViewsWithIds.put(R.id.conversation_item_sex_icon, 6);
        sViewsWithIds.put(R.id.conversation_item_vip, 7);
        sViewsWithIds.put(R.id.conversation_item_online, 8);
        sViewsWithIds.put(R.id.conversation_item_age_layout, 9);
        sViewsWithIds.put(R.id.conversation_item_age, 10);
        sViewsWithIds.put(R.id.conversation_item_height, 11);
        sViewsWithIds.put(R.id.conversation_item_location, 12);
        sViewsWithIds.put(R.id.conversation_item_marry, 13);
        sViewsWithIds.put(R.id.conversation_item_matchmaker_text, 14);
        sViewsWithIds.put(R.id.layout_rose, 15);
        sViewsWithIds.put(R.id.txt_rose, 16);
        sViewsWithIds.put(R.id.layout_conversation_item_time, 17);
        sViewsWithIds.put(R.id.conversation_item_time, 18);
        sViewsWithIds.put(R.id.conversation_item_source, 19);
        sViewsWithIds.put(R.id.conversation_item_star_layout, 20);
        sViewsWithIds.put(R.id.conversation_item_star_icon, 21);
    }

    /**
     * Begins at -1, every bit set, so the new row counts as having a pending pass.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    public final LinearLayout conversationItem;

    @NonNull
    public final TextView conversationItemAge;

    @NonNull
    public final LinearLayout conversationItemAgeLayout;

    @NonNull
    public final ImageView conversationItemAvatar;

    @NonNull
    public final TextView conversationItemHeight;

    @NonNull
    public final TextView conversationItemLocation;

    @NonNull
    public final TextView conversationItemMarry;

    @NonNull
    public final ImageView conversationItemMatchmakerIcon;

    @NonNull
    public final LinearLayout conversationItemMatchmakerText;

    @NonNull
    public final TextView conversationItemNickname;

    @NonNull
    public final ImageView conversationItemOnline;

    @NonNull
    public final ImageView conversationItemSexIcon;

    @NonNull
    public final TextView conversationItemSource;

    @NonNull
    public final ImageView conversationItemStarIcon;

    @NonNull
    public final LinearLayout conversationItemStarLayout;

    @NonNull
    public final TextView conversationItemTime;

    @NonNull
    public final TextView conversationItemUnread;

    @NonNull
    public final ImageView conversationItemVip;

    @NonNull
    public final LinearLayout layoutConversationItemTime;

    @NonNull
    public final LinearLayout layoutRose;

    @NonNull
    private final RelativeLayout mboundView0;

    @NonNull
    public final TextView txtRose;

    public DaltaviaItemConversationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields, so onFieldChange is never asked about a change.
        super(bindingComponent, root, 0);
        // The count 22 equals the 21 mapped ids plus the root at slot 0; a slot index must stay
        // below 22 or the lookup falls outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        // Assignments follow field order rather than slot order, so each index has to be checked
        // against sViewsWithIds instead of against its position here.
        this.conversationItem = (LinearLayout) bindings[1];
        this.conversationItemAge = (TextView) bindings[10];
        this.conversationItemAgeLayout = (LinearLayout) bindings[9];
        this.conversationItemAvatar = (ImageView) bindings[2];
        this.conversationItemHeight = (TextView) bindings[11];
        this.conversationItemLocation = (TextView) bindings[12];
        this.conversationItemMarry = (TextView) bindings[13];
        this.conversationItemMatchmakerIcon = (ImageView) bindings[4];
        this.conversationItemMatchmakerText = (LinearLayout) bindings[14];
        this.conversationItemNickname = (TextView) bindings[5];
        this.conversationItemOnline = (ImageView) bindings[8];
        this.conversationItemSexIcon = (ImageView) bindings[6];
        this.conversationItemSource = (TextView) bindings[19];
        this.conversationItemStarIcon = (ImageView) bindings[21];
        this.conversationItemStarLayout = (LinearLayout) bindings[20];
        this.conversationItemTime = (TextView) bindings[18];
        this.conversationItemUnread = (TextView) bindings[3];
        this.conversationItemVip = (ImageView) bindings[7];
        this.layoutConversationItemTime = (LinearLayout) bindings[17];
        this.layoutRose = (LinearLayout) bindings[15];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's layout marker after mapping, so calling the static bind again on the
        // same row view fails the tag check.
        this.mboundView0.setTag(null);
        this.txtRose = (TextView) bindings[16];
        // Attaches this binding to the root so it can be looked up from the row view later.
        setRootTag(root);
        // Leaves the new binding dirty with a pass scheduled, matching the initial -1 flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The pass runs later through the base class rather than inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value, either the initial -1 or 0x1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // There are no row variables to set; every id returns true and the value is ignored.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so there is never a field change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen under one lock. A concurrent invalidateAll therefore
            // either lands before the snapshot and is absorbed, or lands after and schedules a
            // fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DaltaviaItemConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaItemConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Pass the list's parent with attachToRoot false to get correct row layout params without
        // adding the row to the parent.
        return DataBindingUtil.<DaltaviaItemConversationBinding>inflate(inflater, me.daltavia.R.layout.daltavia_item_conversation, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DaltaviaItemConversationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaItemConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the root's layout_ attributes are not turned into layout params
        // here.
        return bind(inflater.inflate(me.daltavia.R.layout.daltavia_item_conversation, null, false), bindingComponent);
    }
    @NonNull
    public static DaltaviaItemConversationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaItemConversationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry exactly this marker string. A row inflated from another layout fails
        // here, and so does a view already bound once and cleared, which throws with the tag it
        // actually has.
        if (!"layout/daltavia_item_conversation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaItemConversationBinding(bindingComponent, view);
    }
}
