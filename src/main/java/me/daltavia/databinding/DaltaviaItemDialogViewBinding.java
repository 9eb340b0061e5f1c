/*
 * Provides typed references to the number, avatar, badges, age, height, province, rose count,
 * check area and tick of a single dialog row. Creation goes through the static inflate overloads
 * or bind. Every path reaches bind's tag check and then the constructor's one-time mapping of the
 * view tree into 13 slots. The public root field and the twelve child fields are fixed for the
 * binding's lifetime. The dirty-flag methods share mDirtyFlags under the instance lock and only
 * track whether a pass is pending, because no variable is bound.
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

import me.daltavia.R;

/**
 * Typed references to the views of daltavia_item_dialog_view. Unlike the other layouts, the root here
 * is a public field, daltaviaDialogItemLayout.
 */
public class DaltaviaItemDialogViewBinding extends ViewDataBinding {

    /**
     * No included layouts, so there are no child bindings to build during mapping.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
    null;

    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 12 are handed out to the row's ids and slot 0 is the root. Each value must
        // equal the index the constructor casts: daltavia_dialog_item_check gets 11 and is read as
        // a RelativeLayout, while daltavia_dialog_item_tick gets 12 and is read as an ImageView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.daltavia_dialog_item_number, 1);
        sViewsWithIds.put(R.id.daltavia_dialog_item_avatar, 2);
        sViewsWithIds.put(R.id.daltavia_dialog_matchmaker_icon, 3);
        sViewsWithIds.put(R.id.daltavia_dialog_item_nickname, 4);
        sViewsWithIds.put(R.id.daltavia_dialog_item_vip, 5);
        sViewsWithIds.put(R.id.daltavia_dialog_item_age, 6);
        sViewsWithIds.put(R.id.daltavia_dialog_item_height, 7);
        sViewsWithIds.put(R.id.daltavia_dialog_item_province, 8);
        sViewsWithIds.put(R.id.daltavia_dialog_item_rose, 9);
        sViewsWithIds.put(R.id.daltavia_dialog_item_roses_amount, 10);
        sViewsWithIds.put(R.id.daltavia_dialog_item_check, 11);
        sViewsWithIds.put(R.id.daltavia_dialog_item_tick, 12);
    }

    /**
     * Every bit set until the first pass, so the fresh binding reports pending work.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    public final TextView daltaviaDialogItemAge;

    @NonNull
    public final ImageView daltaviaDialogItemAvatar;

    @NonNull
    public final RelativeLayout daltaviaDialogItemCheck;

    @NonNull
    public final TextView daltaviaDialogItemHeight;

    @NonNull
    public final TextView daltaviaDialogItemNickname;

    @NonNull
    public final TextView daltaviaDialogItemNumber;

    @NonNull
    public final TextView daltaviaDialogItemProvince;

    @NonNull
    public final ImageView daltaviaDialogItemRose;

    @NonNull
    public final TextView daltaviaDialogItemRosesAmount;

    @NonNull
    public final RelativeLayout daltaviaDialogItemLayout;

    @NonNull
    public final ImageView daltaviaDialogItemTick;

    @NonNull
    public final ImageView daltaviaDialogItemVip;

    @NonNull
    public final ImageView daltaviaDialogMatchmakerIcon;

    public DaltaviaItemDialogViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Registers zero observed local fields.
        super(bindingComponent, root, 0);
        // Thirteen slots: the twelve ids in the map plus the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.daltaviaDialogItemAge = (TextView) bindings[6];
        this.daltaviaDialogItemAvatar = (ImageView) bindings[2];
        this.daltaviaDialogItemCheck = (RelativeLayout) bindings[11];
        this.daltaviaDialogItemHeight = (TextView) bindings[7];
        this.daltaviaDialogItemNickname = (TextView) bindings[4];
        this.daltaviaDialogItemNumber = (TextView) bindings[1];
        this.daltaviaDialogItemProvince = (TextView) bindings[8];
        this.daltaviaDialogItemRose = (ImageView) bindings[9];
        this.daltaviaDialogItemRosesAmount = (TextView) bindings[10];
        this.daltaviaDialogItemTick = (ImageView) bindings[12];
        this.daltaviaDialogItemVip = (ImageView) bindings[5];
        this.daltaviaDialogMatchmakerIcon = (ImageView) bindings[3];
        // The root is cast from slot 0 like any other entry, then its marker tag is cleared. After
        // that, a repeat static bind on the same view throws.
        this.daltaviaDialogItemLayout = (RelativeLayout) bindings[0];
        this.daltaviaDialogItemLayout.setTag(null);
        // Records this binding on the root view for later lookup from the view.
        setRootTag(root);
        // Ends construction with the flags at 0x1 and a pass requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Only requests the pass; executeBindings runs later through the base class.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags read here are the ones set by construction or invalidateAll and cleared by
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Accepts any variable id without storing anything, because the dialog row declares no
            // variables.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so the answer is always false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under the lock keeps hasPendingBindings from seeing a
            // half-finished update.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DaltaviaItemDialogViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaItemDialogViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Given a parent and attachToRoot false, the row receives the parent's layout params but
        // stays detached.
        return DataBindingUtil.<DaltaviaItemDialogViewBinding>inflate(inflater, me.daltavia.R.layout.daltavia_item_dialog_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DaltaviaItemDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaItemDialogViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflation with no parent, then the tag check and constructor in bind.
        return bind(inflater.inflate(me.daltavia.R.layout.daltavia_item_dialog_view, null, false), bindingComponent);
    }
    @NonNull
    public static DaltaviaItemDialogViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaItemDialogViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker passes. Any other tag, or none, throws a
        // RuntimeException that reports the tag found.
        if (!"layout/daltavia_item_dialog_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaItemDialogViewBinding(bindingComponent, view);
    }
}
