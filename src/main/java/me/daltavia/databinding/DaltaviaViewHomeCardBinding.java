/*
 * Holds typed references to the 28 id-carrying views of daltavia_view_home_card, ready for callers
 * to fill in and wire up themselves. The static inflate overloads either delegate to
 * DataBindingUtil or inflate the layout and call bind, and bind checks the root's tag before
 * running the constructor. In the constructor, mapBindings fills a 29-slot array in one pass over
 * the tree, using the slot numbers in sViewsWithIds. Each field is then cast from its slot. A
 * single dirty flag records whether a rebind is pending; no view values are set by this class.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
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
import com.daltavia.view.periscope.PeriscopeLayout;

import me.daltavia.R;

/**
 * Binding for the daltavia_view_home_card layout, with 28 child views in fixed slots. No variables
 * are declared, so the dirty flags only record whether a rebind was requested.
 */
public class DaltaviaViewHomeCardBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must stay unique and run from 1 to 28, because the constructor reads each
        // field from a fixed index. For example, R.id.favor maps to 5, so bindings[5] holds the
        // view that becomes favor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardOuterScroll, 1);
        sViewsWithIds.put(R.id.cardOuterLinear, 2);
        sViewsWithIds.put(R.id.cardView, 3);
        // This id and a few others come from com.dravotra.horoscope.R rather than me.daltavia.R. Only the
        // integer value matters for the lookup.
        sViewsWithIds.put(com.dravotra.horoscope.R.id.img_avatar, 4);
        sViewsWithIds.put(R.id.favor, 5);
        sViewsWithIds.put(R.id.icon_vip, 6);
        sViewsWithIds.put(R.id.layout_nickname, 7);
        sViewsWithIds.put(R.id.icon_identify, 8);
        sViewsWithIds.put(R.id.txt_nickname, 9);
        sViewsWithIds.put(R.id.txt_vip, 10);
        sViewsWithIds.put(R.id.icon_online, 11);
        sViewsWithIds.put(R.id.txt_super_like, 12);
        sViewsWithIds.put(R.id.layout_basic, 13);
        sViewsWithIds.put(R.id.txt_age, 14);
        sViewsWithIds.put(R.id.txt_height, 15);
        sViewsWithIds.put(R.id.txt_location, 16);
        sViewsWithIds.put(R.id.txt_salary, 17);
        sViewsWithIds.put(R.id.txt_marriage, 18);
        sViewsWithIds.put(R.id.layout_bottom_line, 19);
        sViewsWithIds.put(R.id.msg_title, 20);
        sViewsWithIds.put(R.id.msgs_list, 21);
        sViewsWithIds.put(R.id.empty_data_layout, 22);
        sViewsWithIds.put(R.id.txt_no_data, 23);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.btn_refresh, 24);
        sViewsWithIds.put(R.id.fixed_buttons, 25);
        sViewsWithIds.put(R.id.mi_btn_unlike, 26);
        sViewsWithIds.put(R.id.mi_btn_like, 27);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.progressBar, 28);
    }
    // views
    @NonNull
    public final TextView btnRefresh;
    @NonNull
    public final LinearLayout cardOuterLinear;
    @NonNull
    public final NestedScrollView cardOuterScroll;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final LinearLayout emptyDataLayout;
    @NonNull
    public final PeriscopeLayout favor;
    @NonNull
    public final RelativeLayout fixedButtons;
    @NonNull
    public final ImageView iconIdentify;
    @NonNull
    public final ImageView iconOnline;
    @NonNull
    public final ImageView iconVip;
    @NonNull
    public final ImageView imgAvatar;
    @NonNull
    public final LinearLayout layoutBasic;
    @NonNull
    public final RelativeLayout layoutBottomLine;
    @NonNull
    public final LinearLayout layoutNickname;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final Button miBtnLike;
    @NonNull
    public final Button miBtnUnlike;
    @NonNull
    public final TextView msgTitle;
    @NonNull
    public final RecyclerView msgsList;
    @NonNull
    public final Loading progressBar;
    @NonNull
    public final TextView txtAge;
    @NonNull
    public final TextView txtHeight;
    @NonNull
    public final TextView txtLocation;
    @NonNull
    public final TextView txtMarriage;
    @NonNull
    public final TextView txtNickname;
    @NonNull
    public final TextView txtNoData;
    @NonNull
    public final TextView txtSalary;
    @NonNull
    public final TextView txtSuperLike;
    @NonNull
    public final ImageView txtVip;

    /**
     * All bits set until the constructor's invalidateAll replaces them with 1. Any nonzero value
     * means a rebind is still pending.
     */
    private long mDirtyFlags = -1L;

    public DaltaviaViewHomeCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 29 is the root at index 0 plus the 28 mapped children. Raising a slot number above 28 in
        // sViewsWithIds without raising this count would leave that view out of the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds);
        // Each cast must match the widget type the layout uses at that id. For example, slot 10
        // (txt_vip) is read as an ImageView even though its name suggests text, and a different
        // widget there would throw ClassCastException here.
        this.btnRefresh = (TextView) bindings[24];
        this.cardOuterLinear = (LinearLayout) bindings[2];
        this.cardOuterScroll = (NestedScrollView) bindings[1];
        this.cardView = (CardView) bindings[3];
        this.emptyDataLayout = (LinearLayout) bindings[22];
        this.favor = (PeriscopeLayout) bindings[5];
        this.fixedButtons = (RelativeLayout) bindings[25];
        this.iconIdentify = (ImageView) bindings[8];
        this.iconOnline = (ImageView) bindings[11];
        this.iconVip = (ImageView) bindings[6];
        this.imgAvatar = (ImageView) bindings[4];
        this.layoutBasic = (LinearLayout) bindings[13];
        this.layoutBottomLine = (RelativeLayout) bindings[19];
        this.layoutNickname = (LinearLayout) bindings[7];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Drops the layout tag from the root, which makes bind refuse this view from now on;
        // setRootTag below stores this binding on the root instead.
        this.rootLayout.setTag(null);
        // Note the order of slots here: like is slot 27 and unlike is slot 26, matching the ids in
        // the static table and not the order of the fields.
        this.miBtnLike = (Button) bindings[27];
        this.miBtnUnlike = (Button) bindings[26];
        this.msgTitle = (TextView) bindings[20];
        this.msgsList = (RecyclerView) bindings[21];
        this.progressBar = (Loading) bindings[28];
        this.txtAge = (TextView) bindings[14];
        this.txtHeight = (TextView) bindings[15];
        this.txtLocation = (TextView) bindings[16];
        this.txtMarriage = (TextView) bindings[18];
        this.txtNickname = (TextView) bindings[9];
        this.txtNoData = (TextView) bindings[23];
        this.txtSalary = (TextView) bindings[17];
        this.txtSuperLike = (TextView) bindings[12];
        this.txtVip = (ImageView) bindings[10];
        setRootTag(root);
        // Sets the flag and schedules a rebind. Because executeBindings has nothing to apply, the
        // only visible effect is that hasPendingBindings answers true until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set under the lock so a concurrent executeBindings cannot clear the flag halfway
                // through an update.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending, including the initial value of all bits set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables in this layout, so every id is reported as set and the argument
        // is ignored.
        boolean variableSet = true;

            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are tracked, so no change ever schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flag atomically with respect to invalidateAll. No view updates
        // follow, since nothing is bound.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static me.daltavia.databinding.DaltaviaViewHomeCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component that DataBindingUtil holds.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static me.daltavia.databinding.DaltaviaViewHomeCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching it only when attachToRoot is
        // true, and returns this binding type for this layout, hence the cast.
        return (me.daltavia.databinding.DaltaviaViewHomeCardBinding)DataBindingUtil.inflate(inflater, me.daltavia.R.layout.daltavia_view_home_card, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static me.daltavia.databinding.DaltaviaViewHomeCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static me.daltavia.databinding.DaltaviaViewHomeCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passing a null parent means the root's layout attributes are not resolved against any
        // container. The result still has to pass bind's tag check.
        return bind(inflater.inflate(me.daltavia.R.layout.daltavia_view_home_card, null, false), bindingComponent);
    }
    @NonNull
    public static me.daltavia.databinding.DaltaviaViewHomeCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static me.daltavia.databinding.DaltaviaViewHomeCardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The string must match the tag this layout's root carries. A null tag, such as on a root
        // already bound, also fails, and the message then ends in null.
        if (!"layout/daltavia_view_home_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new me.daltavia.databinding.DaltaviaViewHomeCardBinding(bindingComponent, view);
    }
}
