/*
 * Gives typed access to the root and twelve id-bearing views of the
 * daltavia_item_live_dynamic_msg_item layout. Every factory either inflates the layout or takes an
 * inflated view, and each path ends in the constructor, which walks the view tree once and stores
 * each view in a final field. The dirty-flag methods follow the ViewDataBinding cycle of
 * invalidating, scheduling a rebind and clearing the flags, but no data ever reaches a view.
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

import com.daltavia.view.CustomAvatarWithRole;
import com.daltavia.view.CustomTextWithGuard;

import me.daltavia.R;

/**
 * Holds direct references to the views of the daltavia_item_live_dynamic_msg_item layout. It declares
 * no variables, so no view is filled from data here.
 */
public class DaltaviaItemLiveDynamicMsgItemBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is reserved
        // for the root, so the ids take slots 1 to 12, and the constructor reads them back by
        // these same numbers. Changing a slot here means changing the matching cast in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_text, 1);
        sViewsWithIds.put(R.id.imageLeftWing, 2);
        sViewsWithIds.put(R.id.imageRightWing, 3);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.customAvatarWithRole, 4);
        sViewsWithIds.put(R.id.customTextWithGuard, 5);
        sViewsWithIds.put(R.id.txtMsg, 6);
        sViewsWithIds.put(R.id.layout_gift, 7);
        sViewsWithIds.put(R.id.gift_prefix, 8);
        sViewsWithIds.put(R.id.gift_icon, 9);
        sViewsWithIds.put(R.id.gift_suffix, 10);
        sViewsWithIds.put(R.id.layout_tip, 11);
        sViewsWithIds.put(R.id.txtMsgTip, 12);
    }
    /**
     * Starts with every bit set (-1). The constructor's invalidateAll narrows it to the single bit
     * 0x1, and executeBindings resets it to 0. It is only read or written while holding the
     * instance lock.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final CustomAvatarWithRole customAvatarWithRole;
    @NonNull
    public final CustomTextWithGuard customTextWithGuard;
    @NonNull
    public final ImageView giftIcon;
    @NonNull
    public final TextView giftPrefix;
    @NonNull
    public final TextView giftSuffix;
    @NonNull
    public final ImageView imageLeftWing;
    @NonNull
    public final ImageView imageRightWing;
    @NonNull
    public final LinearLayout layoutGift;
    @NonNull
    public final LinearLayout layoutText;
    @NonNull
    public final LinearLayout layoutTip;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView txtMsg;
    @NonNull
    public final TextView txtMsgTip;

    public DaltaviaItemLiveDynamicMsgItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array size of 13 is the root in slot 0 plus the twelve mapped ids. If a mapped id is
        // not found in the inflated tree, its slot stays null and so does the matching field.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.customAvatarWithRole = (CustomAvatarWithRole) bindings[4];
        this.customTextWithGuard = (CustomTextWithGuard) bindings[5];
        this.giftIcon = (ImageView) bindings[9];
        this.giftPrefix = (TextView) bindings[8];
        this.giftSuffix = (TextView) bindings[10];
        this.imageLeftWing = (ImageView) bindings[2];
        this.imageRightWing = (ImageView) bindings[3];
        this.layoutGift = (LinearLayout) bindings[7];
        this.layoutText = (LinearLayout) bindings[1];
        this.layoutTip = (LinearLayout) bindings[11];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout marker string that bind checks for on the root. setRootTag then links
        // this binding to the root view, so DataBindingUtil can find the binding from that view
        // later.
        this.rootLayout.setTag(null);
        this.txtMsg = (TextView) bindings[6];
        this.txtMsgTip = (TextView) bindings[12];
        setRootTag(root);
        // Schedules a first rebind. hasPendingBindings stays true until executeBindings has run
        // once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one bit is used because the binding has no variables or observed fields to
            // track separately.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId and stores nothing, since the binding declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this returns false and no rebind is triggered
        // from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The read and the clear happen in one locked step. An invalidateAll that runs
            // afterwards sets the flag again, so its rebind request is not lost. After the clear,
            // hasPendingBindings returns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static DaltaviaItemLiveDynamicMsgItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaItemLiveDynamicMsgItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DaltaviaItemLiveDynamicMsgItemBinding)DataBindingUtil.<DaltaviaItemLiveDynamicMsgItemBinding>inflate(inflater, me.daltavia.R.layout.daltavia_item_live_dynamic_msg_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DaltaviaItemLiveDynamicMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaItemLiveDynamicMsgItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so LayoutInflater does not build layout params for the root
        // from its layout_ attributes. The result then goes through bind and its tag check.
        return bind(inflater.inflate(me.daltavia.R.layout.daltavia_item_live_dynamic_msg_item, null, false), bindingComponent);
    }
    @NonNull
    public static DaltaviaItemLiveDynamicMsgItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaItemLiveDynamicMsgItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or different tag fails the equals call and throws a RuntimeException whose
        // message includes the tag. This means a view from another layout cannot be wrapped by
        // this binding.
        if (!"layout/daltavia_item_live_dynamic_msg_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaItemLiveDynamicMsgItemBinding(bindingComponent, view);
    }
}
