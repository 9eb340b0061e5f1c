/*
 * Binds the daltavia_live_dialog_manage_view layout, a dialog whose views are named for a profile
 * avatar, name, sex, age, height, province, income, chat, live, at and gift actions. The static
 * inflate and bind overloads funnel into the constructor. The constructor has mapBindings collect
 * 28 views (root plus 27) into an array by slot and stores each in a typed field. The rest of the
 * class is the base class's rebind bookkeeping: one dirty flag set by invalidateAll, read by
 * hasPendingBindings and cleared by executeBindings, which leaves every view as the layout
 * inflated it.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltavia.view.Loading;

import me.daltavia.R;

/**
 * Binding for daltavia_live_dialog_manage_view. It exposes 27 views with ids plus the root, and
 * declares no variables, so no values are ever written to these views.
 */
public class DaltaviaLiveDialogManageViewBinding extends ViewDataBinding {
    /**
     * Null because no included layouts need their own bindings, so mapBindings treats every view
     * as part of this one tree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids come from both me.daltavia.R and com.dravotra.horoscope.R. Slots run 1 to 27, and slot 0 is
        // the root.
        sViewsWithIds.put(R.id.daltavia_dialog_manage_layout, 1);
        // Each value is the index its view will have in the array from mapBindings. The
        // constructor must read the same index for the same field, or a view is stored under the
        // wrong field or fails its cast.
        sViewsWithIds.put(com.dravotra.horoscope.R.id.authLayout, 2);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.authIcon, 3);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.daltavia_dialog_manage_guard, 4);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.moreManage, 5);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.daltavia_dialog_manage_button, 6);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.daltavia_dialog_manage_close, 7);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.daltavia_dialog_manage_avatar, 8);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.daltavia_dialog_manage_name, 9);
        // This id, like most here, is resolved through com.dravotra.horoscope.R. Only the outer
        // layout (slot 1) and the detail layout (slot 11) come from me.daltavia.R. The lookup is
        // by int, so either class works if the value matches the id in the layout.
        sViewsWithIds.put(com.dravotra.horoscope.R.id.daltavia_dialog_manage_vip, 10);
        sViewsWithIds.put(R.id.daltavia_dialog_manage_detail_layout, 11);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.daltavia_dialog_manage_sex_layout, 12);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.daltavia_dialog_manage_sex, 13);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.daltavia_dialog_manage_age, 14);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.daltavia_dialog_manage_height, 15);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.daltavia_dialog_manage_province, 16);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.daltavia_dialog_manage_income, 17);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.daltavia_dialog_manage_xuanyan_title, 18);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.daltavia_dialog_manage_xuanyan, 19);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.btnLayout, 20);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.daltavia_dialog_manage_chat, 21);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.daltavia_dialog_manage_live, 22);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.daltavia_dialog_manage_divider, 23);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.daltavia_dialog_manage_bottom_layout, 24);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.daltavia_dialog_manage_at, 25);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.daltavia_dialog_manage_gift, 26);
        // The last slot is 27, so the array passed around in the constructor needs 28 entries.
        sViewsWithIds.put(com.dravotra.horoscope.R.id.progressBar, 27);
    }
    // views
    @NonNull
    public final ImageView authIcon;
    @NonNull
    public final RelativeLayout authLayout;
    @NonNull
    public final LinearLayout btnLayout;
    @NonNull
    public final TextView moreManage;
    @NonNull
    public final Loading progressBar;
    @NonNull
    public final TextView daltaviaDialogManageAge;
    @NonNull
    public final Button daltaviaDialogManageAt;
    @NonNull
    public final ImageView daltaviaDialogManageAvatar;
    @NonNull
    public final LinearLayout daltaviaDialogManageBottomLayout;
    @NonNull
    public final TextView daltaviaDialogManageButton;
    @NonNull
    public final TextView daltaviaDialogManageChat;
    @NonNull
    public final RelativeLayout daltaviaDialogManageClose;
    @NonNull
    public final LinearLayout daltaviaDialogManageDetailLayout;
    @NonNull
    public final View daltaviaDialogManageDivider;
    @NonNull
    public final Button daltaviaDialogManageGift;
    @NonNull
    public final TextView daltaviaDialogManageGuard;
    @NonNull
    public final TextView daltaviaDialogManageHeight;
    @NonNull
    public final TextView daltaviaDialogManageIncome;
    @NonNull
    public final RelativeLayout daltaviaDialogManageLayout;
    @NonNull
    public final TextView daltaviaDialogManageLive;
    @NonNull
    public final TextView daltaviaDialogManageName;
    @NonNull
    public final TextView daltaviaDialogManageProvince;
    @NonNull
    public final ImageView daltaviaDialogManageSex;
    @NonNull
    public final LinearLayout daltaviaDialogManageSexLayout;
    @NonNull
    public final ImageView daltaviaDialogManageVip;
    @NonNull
    public final TextView daltaviaDialogManageXuanyan;
    @NonNull
    public final TextView daltaviaDialogManageXuanyanTitle;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Every bit is set before construction completes. The invalidateAll at the end of the
     * constructor replaces this with 1, and both count as pending.
     */
    private long mDirtyFlags = -1L;

    public DaltaviaLiveDialogManageViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Passing 0 registers no observable fields, so the base class never has a field change to
        // deliver to onFieldChange.
        super(bindingComponent, root, 0);
        // 28 is the root's slot 0 plus the 27 slots above. Too small a size would leave the higher
        // slots out of range.
        final Object[] bindings = mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds);
        // Example: the authIcon id maps to 3 in sViewsWithIds, so mapBindings puts that view at
        // index 3 and it is cast to ImageView here. The assignments follow field order rather than
        // slot order, and that is harmless because each reads only its own index.
        this.authIcon = (ImageView) bindings[3];
        this.authLayout = (RelativeLayout) bindings[2];
        this.btnLayout = (LinearLayout) bindings[20];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the layout tag means a second bind on this root fails the tag check.
        this.mboundView0.setTag(null);
        this.moreManage = (TextView) bindings[5];
        this.progressBar = (Loading) bindings[27];
        this.daltaviaDialogManageAge = (TextView) bindings[14];
        this.daltaviaDialogManageAt = (Button) bindings[25];
        this.daltaviaDialogManageAvatar = (ImageView) bindings[8];
        this.daltaviaDialogManageBottomLayout = (LinearLayout) bindings[24];
        this.daltaviaDialogManageButton = (TextView) bindings[6];
        this.daltaviaDialogManageChat = (TextView) bindings[21];
        this.daltaviaDialogManageClose = (RelativeLayout) bindings[7];
        this.daltaviaDialogManageDetailLayout = (LinearLayout) bindings[11];
        // Typed as plain View, so the layout may use any View subclass at this id without breaking
        // the cast.
        this.daltaviaDialogManageDivider = (View) bindings[23];
        this.daltaviaDialogManageGift = (Button) bindings[26];
        this.daltaviaDialogManageGuard = (TextView) bindings[4];
        this.daltaviaDialogManageHeight = (TextView) bindings[15];
        this.daltaviaDialogManageIncome = (TextView) bindings[17];
        this.daltaviaDialogManageLayout = (RelativeLayout) bindings[1];
        this.daltaviaDialogManageLive = (TextView) bindings[22];
        this.daltaviaDialogManageName = (TextView) bindings[9];
        this.daltaviaDialogManageProvince = (TextView) bindings[16];
        this.daltaviaDialogManageSex = (ImageView) bindings[13];
        this.daltaviaDialogManageSexLayout = (LinearLayout) bindings[12];
        this.daltaviaDialogManageVip = (ImageView) bindings[10];
        this.daltaviaDialogManageXuanyan = (TextView) bindings[19];
        this.daltaviaDialogManageXuanyanTitle = (TextView) bindings[18];
        setRootTag(root);
        // Comes last, after setRootTag, so the rebind it schedules runs against a fully assigned
        // object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The lock pairs this write with the read-and-clear in executeBindings, so a pending
            // pass is never lost between them.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true after construction or invalidateAll and false once executeBindings has
            // run. Any nonzero value, including the initial all-ones, counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable exists to match, yet every id is accepted and reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Zeroing here is the only place the flag is cleared; without it hasPendingBindings
            // would stay true forever.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DaltaviaLiveDialogManageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaLiveDialogManageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil builds the binding for this layout id and attaches the tree to root only
        // when attachToRoot is true.
        return DataBindingUtil.<DaltaviaLiveDialogManageViewBinding>inflate(inflater, me.daltavia.R.layout.daltavia_live_dialog_manage_view, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DaltaviaLiveDialogManageViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaLiveDialogManageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The tree is inflated without a parent, so its root has no LayoutParams until a caller
        // places it. It then goes through bind's tag check.
        return bind(inflater.inflate(me.daltavia.R.layout.daltavia_live_dialog_manage_view, null, false), bindingComponent);
    }

    @NonNull
    public static DaltaviaLiveDialogManageViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaLiveDialogManageViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag fails because equals(null) is false, as does any other layout's tag. The
        // exception message repeats the tag that was found.
        if (!"layout/daltavia_live_dialog_manage_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaLiveDialogManageViewBinding(bindingComponent, view);
    }
}
