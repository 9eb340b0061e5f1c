/*
 * Wraps an inflated daltavia_show_add_data view tree and exposes fifteen of its views, plus the
 * private root, as typed final fields. Callers get an instance from inflate, which inflates the
 * layout, or from bind, which takes a view already inflated and still tagged with the layout
 * marker; both paths end in the constructor. The constructor calls mapBindings once to gather
 * views into a 16-slot array, placing each id-carrying view at the index sViewsWithIds gives it,
 * and then casts each slot into its field. The lifecycle methods share mDirtyFlags under the
 * instance lock, and since nothing is bound, a binding pass only clears that flag.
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
 * Holds direct references to the views of layout daltavia_show_add_data. The layout declares no
 * variables, so this class never writes data into these views.
 */
public class DaltaviaShowAddDataBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array; the static block fills slots 1 through 15
     * and leaves slot 0 for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final LinearLayout addDataItem;
    @NonNull
    public final ImageView addDataItemAvatar;
    @NonNull
    public final TextView addDataItemNickname;
    @NonNull
    public final TextView addDataItemText;
    @NonNull
    public final ImageView addDataItemVip;
    @NonNull
    public final ImageView conversationItemMatchmakerIcon;
    @NonNull
    public final ImageView conversationItemSexIcon;
    @NonNull
    public final TextView conversationItemUnread;
    @NonNull
    public final RelativeLayout layoutDivider;
    @NonNull
    public final RelativeLayout layoutItem;
    @NonNull
    public final LinearLayout layoutNickname;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView textDesc3;
    @NonNull
    public final TextView textDivider;
    @NonNull
    public final TextView textDivider2;
    @NonNull
    public final TextView textInvite;
    /**
     * Nonzero means a binding pass is pending; every read and write happens inside synchronized
     * (this).
     */
    private long mDirtyFlags;

    public DaltaviaShowAddDataBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the number of observed local fields, which is why onFieldChange never has
        // anything to react to.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // 16 is the array length: slot 0 for the root plus the 15 id-mapped views. A view whose id
        // is not a key gets no slot, and a slot with no matching view stays null, so its cast
        // below yields a null field.
        Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.addDataItem = (LinearLayout) bindings[5];
        this.addDataItemAvatar = (ImageView) bindings[6];
        this.addDataItemNickname = (TextView) bindings[10];
        this.addDataItemText = (TextView) bindings[13];
        this.addDataItemVip = (ImageView) bindings[11];
        this.conversationItemMatchmakerIcon = (ImageView) bindings[8];
        this.conversationItemSexIcon = (ImageView) bindings[12];
        this.conversationItemUnread = (TextView) bindings[7];
        this.layoutDivider = (RelativeLayout) bindings[2];
        this.layoutItem = (RelativeLayout) bindings[1];
        this.layoutNickname = (LinearLayout) bindings[9];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's plain tag, which held the layout marker that bind checks, so the same
        // root no longer passes that check afterwards.
        this.mboundView0.setTag(null);
        this.textDesc3 = (TextView) bindings[15];
        this.textDivider = (TextView) bindings[3];
        this.textDivider2 = (TextView) bindings[4];
        this.textInvite = (TextView) bindings[14];
        // Stores this binding on the root view so library lookups starting from the view can find
        // it.
        setRootTag(root);
        // Overwrites the -1 set above with 1 and asks the base class to schedule a pass that ends
        // in executeBindings.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending; 1 is the only bit this layout uses.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until executeBindings runs, because the constructor
            // calls invalidateAll.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is answered with true and nothing is stored.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields, no field change can call for a rebind.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Reading and zeroing the flag under the lock is the whole pass: no view is written,
            // and hasPendingBindings turns false.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DaltaviaShowAddDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the app-wide default component, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaShowAddDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil looks up the binding class for this layout id and handles attaching to
        // root; the cast relies on that class being this one.
        return (DaltaviaShowAddDataBinding) DataBindingUtil.inflate(inflater, R.layout.daltavia_show_add_data, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DaltaviaShowAddDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaShowAddDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root comes back unattached, and then goes through the
        // tag check in bind.
        return bind(inflater.inflate(R.layout.daltavia_show_add_data, null, false), bindingComponent);
    }

    @NonNull
    public static DaltaviaShowAddDataBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaShowAddDataBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A freshly inflated root carries "layout/daltavia_show_add_data_0" and passes; a root
        // already passed through the constructor has a null tag and throws.
        if ("layout/daltavia_show_add_data_0".equals(view.getTag())) {
            return new DaltaviaShowAddDataBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Each index must match a cast in the constructor; for example, layout_item at 1 is read
        // back as bindings[1] into layoutItem.
        sViewsWithIds.put(R.id.layout_item, 1);
        sViewsWithIds.put(R.id.layout_divider, 2);
        sViewsWithIds.put(R.id.text_divider, 3);
        sViewsWithIds.put(R.id.text_divider2, 4);
        sViewsWithIds.put(R.id.add_data_item, 5);
        sViewsWithIds.put(R.id.add_data_item_avatar, 6);
        sViewsWithIds.put(R.id.conversation_item_unread, 7);
        sViewsWithIds.put(R.id.conversation_item_matchmaker_icon, 8);
        sViewsWithIds.put(R.id.layout_nickname, 9);
        sViewsWithIds.put(R.id.add_data_item_nickname, 10);
        sViewsWithIds.put(R.id.add_data_item_vip, 11);
        sViewsWithIds.put(R.id.conversation_item_sex_icon, 12);
        sViewsWithIds.put(R.id.add_data_item_text, 13);
        sViewsWithIds.put(R.id.text_invite, 14);
        sViewsWithIds.put(R.id.text_desc3, 15);
    }
}
