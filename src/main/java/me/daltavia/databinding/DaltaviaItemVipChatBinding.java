/*
 * Wraps an inflated chat row so callers reach its container, avatar and message text through typed
 * fields. The static inflate overloads either inflate through DataBindingUtil or inflate detached
 * and pass the view to bind, which checks the root tag and then builds the binding. The
 * constructor fills a four-slot array from the view tree, with the root at slot 0 and each id at
 * the slot given in the static block. It then marks itself dirty and requests a rebind. The dirty
 * flag is shared by invalidateAll, hasPendingBindings and executeBindings, and each touches it
 * only while holding the instance lock.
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
import android.widget.TextView;

import me.daltavia.R;

/**
 * Holds direct references to the views of daltavia_item_vip_chat. The layout has no variables, so the
 * only binding state is the dirty flag.
 */
public class DaltaviaItemVipChatBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Any nonzero value means a bind is pending; the constructor's invalidateAll replaces the
     * initial value with 1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final TextView chatContent;
    @NonNull
    public final LinearLayout chatLayout;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView vipAvatar;

    public DaltaviaItemVipChatBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 4 covers the root plus slots 1 to 3 from sViewsWithIds; each cast below must
        // match the view type found at that slot, or it throws ClassCastException.
        Object[] objects = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        chatContent = (TextView) objects[3];
        chatLayout = (LinearLayout) objects[1];
        rootView = (LinearLayout) objects[0];
        // Removes the layout tag once it has been read, before setRootTag attaches this binding to
        // the root.
        rootView.setTag(null);
        vipAvatar = (ImageView) objects[2];
        setRootTag(root);
        // Comes after every field assignment so a rebind never runs against a half-built object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Locked so this write cannot interleave with the read-and-clear in executeBindings.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // For example, this is true after the constructor sets the flag to 1 and false after
            // the next bind pass zeroes it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never reports a change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores both arguments and reports success for any id.
        return true;
    }

    @SuppressWarnings({"unchecked", "UnusedDeclaration", "deprecation"})
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The local copy is taken under the lock and the flag is reset to 0; no views are
            // updated afterward.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DaltaviaItemVipChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaItemVipChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The row joins the parent only when attachToRoot is true; otherwise the parent only
        // supplies layout params.
        return DataBindingUtil.<DaltaviaItemVipChatBinding>inflate(inflater, R.layout.daltavia_item_vip_chat, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DaltaviaItemVipChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaItemVipChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no layout params come from a container, then runs the same
        // tag check as any caller of bind.
        return bind(inflater.inflate(R.layout.daltavia_item_vip_chat, null, false), bindingComponent);
    }

    @NonNull
    public static DaltaviaItemVipChatBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaItemVipChatBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects views not inflated from daltavia_item_vip_chat, including views whose tag is null.
        if (!"layout/daltavia_item_vip_chat_0".equals(view.getTag())) {
            // The message carries the actual tag, which helps identify the wrong view.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaItemVipChatBinding(bindingComponent, view);
    }

    static {
        // No included layouts, so nothing is mapped through sIncludes.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Keys are view ids and values are slots in the mapBindings array; the constructor casts
        // slot 1 to LinearLayout, 2 to ImageView and 3 to TextView.
        sViewsWithIds.put(R.id.chat_layout, 1);
        sViewsWithIds.put(R.id.vip_avatar, 2);
        sViewsWithIds.put(R.id.chat_content, 3);
    }
}
