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
 * Binding for daltavia_item_self_choose_dialog, one member to choose in the sweetheart and
 * video invite lists.
 */
public class DaltaviaItemSelfChooseDialogBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final TextView baseInfoText;

    @NonNull
    public final CheckBox cbItemViewInviteSelect;

    @NonNull
    public final ImageView ivItemViewInviteAvater;

    @NonNull
    public final LinearLayout layoutVideoinviteDialog;

    @NonNull
    public final TextView tvItemViewInviteNickname;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_item_view_invite_avater, 1);
        sViewsWithIds.put(R.id.tv_item_view_invite_nickname, 2);
        sViewsWithIds.put(R.id.baseInfoText, 3);
        sViewsWithIds.put(R.id.cb_item_view_invite_select, 4);
    }

    public DaltaviaItemSelfChooseDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.baseInfoText = (TextView) bindings[3];
        this.cbItemViewInviteSelect = (CheckBox) bindings[4];
        this.ivItemViewInviteAvater = (ImageView) bindings[1];
        this.layoutVideoinviteDialog = (LinearLayout) bindings[0];
        this.layoutVideoinviteDialog.setTag(null);
        this.tvItemViewInviteNickname = (TextView) bindings[2];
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
    public static DaltaviaItemSelfChooseDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaItemSelfChooseDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DaltaviaItemSelfChooseDialogBinding>inflate(inflater, R.layout.daltavia_item_self_choose_dialog, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DaltaviaItemSelfChooseDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaItemSelfChooseDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.daltavia_item_self_choose_dialog, null, false), bindingComponent);
    }

    @NonNull
    public static DaltaviaItemSelfChooseDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaItemSelfChooseDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/daltavia_item_self_choose_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaItemSelfChooseDialogBinding(bindingComponent, view);
    }
}
