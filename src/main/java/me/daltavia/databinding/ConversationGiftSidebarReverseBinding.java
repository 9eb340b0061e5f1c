/*
 * Gives typed access to the id-bearing views of conversation_gift_sidebar_reverse; the layout
 * binds no variables, so no view is ever updated. Every static inflate or bind path ends in the
 * constructor, which flattens the tree into six slots through sViewsWithIds and casts each into
 * its field. The dirty flag only tracks whether a rebind is pending. The content id and the layout
 * resource come from me.daltavia.R, while the other ids come from the imported R.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravotra.horoscope.R;

public class ConversationGiftSidebarReverseBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RelativeLayout content;
    @NonNull
    public final ImageView iconRose;
    @NonNull
    public final ImageView imgAvatar;
    /**
     * Every bit set until the constructor's invalidateAll stores 1.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final TextView txtRoseCount;
    @NonNull
    public final TextView txtToNick;
    @NonNull
    private final RelativeLayout boundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtRoseCount, 1);
        sViewsWithIds.put(me.daltavia.R.id.content, 2);
        sViewsWithIds.put(R.id.txtToNick, 3);
        sViewsWithIds.put(R.id.imgAvatar, 4);
        sViewsWithIds.put(R.id.iconRose, 5);
    }

    public ConversationGiftSidebarReverseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable local fields, which is why onFieldChange never reports a change.
        super(bindingComponent, root, 0);
        // Six slots: root at 0 plus five mapped views; a missing id leaves its field null.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.content = (RelativeLayout) bindings[2];
        this.iconRose = (ImageView) bindings[5];
        this.imgAvatar = (ImageView) bindings[4];
        this.boundView0 = (RelativeLayout) bindings[0];
        // After the layout tag is cleared, binding this root again fails the tag check.
        this.boundView0.setTag(null);
        this.txtRoseCount = (TextView) bindings[1];
        this.txtToNick = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 1 marks everything dirty; hasPendingBindings stays true until executeBindings resets
            // it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            // Reading and clearing under the same lock keeps a concurrent invalidateAll from being
            // lost.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as handled while storing nothing.
        return true;
    }

    @NonNull
    public static ConversationGiftSidebarReverseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ConversationGiftSidebarReverseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ConversationGiftSidebarReverseBinding) DataBindingUtil.inflate(inflater, me.daltavia.R.layout.conversation_gift_sidebar_reverse, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ConversationGiftSidebarReverseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ConversationGiftSidebarReverseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, leaving the tag check to bind.
        return bind(inflater.inflate(me.daltavia.R.layout.conversation_gift_sidebar_reverse, null, false), bindingComponent);
    }

    @NonNull
    public static ConversationGiftSidebarReverseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ConversationGiftSidebarReverseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout has this tag; any other view, including one with a null
        // tag, throws below.
        if ("layout/conversation_gift_sidebar_reverse_0".equals(view.getTag())) {
            return new ConversationGiftSidebarReverseBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
