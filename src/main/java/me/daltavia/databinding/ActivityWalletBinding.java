/*
 * Builds the wallet screen binding: the constructor flattens the view tree into a twenty-slot
 * array using sViewsWithIds and sIncludes, casts each slot into a field, and wires the included
 * layout's binding in as a child. Two dirty bits are kept, 2 for a full invalidation and 1 for a
 * change reported by the child, and the child is invalidated, queried, executed and given the
 * lifecycle owner alongside this binding. The static inflate and bind helpers differ only in
 * whether the default DataBindingComponent is used and whether DataBindingUtil or bind checks the
 * root.
 */
package me.daltavia.databinding;

import android.arch.lifecycle.LifecycleOwner;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.daltavia.view.Loading;
import com.daltavia.view.TextItemView;

import me.daltavia.R;

/**
 * Holds the views of activity_wallet that have ids, plus the binding of an included
 * daltavia_item_navi layout. That nested binding is invalidated, checked and executed together with
 * this one.
 */
public class ActivityWalletBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = new IncludedLayouts(20);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView avaliable;
    @NonNull
    public final Button changeRose;
    @NonNull
    public final TextItemView femaleGuestBlindDuration;
    @NonNull
    public final TextView incomeTaxDeposits;
    @NonNull
    public final TextItemView layoutApply;
    @NonNull
    public final TextItemView layoutBillDetail;
    @NonNull
    public final TextItemView layoutLiveTime;
    @NonNull
    public final LinearLayout layoutTodayMoney;
    @NonNull
    public final LinearLayout layoutUnusableMoney;
    @NonNull
    public final TextItemView layoutVideoTime;
    @NonNull
    public final TextItemView layoutWithdrawal;
    /**
     * All bits set until the constructor's invalidateAll replaces them with 2.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final TextView money;
    /**
     * Filled from slot 2 with the binding mapBindings creates for the included layout, rather than
     * with a plain view.
     */
    @Nullable
    public final DaltaviaItemNaviBinding navi;
    @NonNull
    public final TextView processingMoney;
    @NonNull
    public final Loading progressBar;
    @NonNull
    public final TextView todayIncomes;
    @NonNull
    public final RelativeLayout txtMoneyLayout;
    @NonNull
    public final TextItemView videoLiveRewardDetail;
    @NonNull
    private final LinearLayout boundView1;

    static {
        // Says the view in slot 1 contains one include whose binding goes to slot 2, inflated from
        // daltavia_item_navi; without it slot 2 would not hold a DaltaviaItemNaviBinding.
        sIncludes.setIncludes(1, new String[]{"daltavia_item_navi"}, new int[]{2}, new int[]{R.layout.daltavia_item_navi});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_money_layout, 3);
        sViewsWithIds.put(R.id.money, 4);
        sViewsWithIds.put(R.id.avaliable, 5);
        sViewsWithIds.put(R.id.changeRose, 6);
        sViewsWithIds.put(R.id.layout_today_money, 7);
        sViewsWithIds.put(R.id.today_incomes, 8);
        sViewsWithIds.put(R.id.layout_unusable_money, 9);
        sViewsWithIds.put(R.id.processing_money, 10);
        sViewsWithIds.put(R.id.income_tax_deposits, 11);
        sViewsWithIds.put(R.id.layout_withdrawal, 12);
        sViewsWithIds.put(R.id.layout_bill_detail, 13);
        sViewsWithIds.put(R.id.layout_apply, 14);
        sViewsWithIds.put(R.id.layout_live_time, 15);
        sViewsWithIds.put(R.id.layout_video_time, 16);
        sViewsWithIds.put(R.id.femaleGuestBlindDuration, 17);
        sViewsWithIds.put(R.id.videoLiveRewardDetail, 18);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.progressBar, 19);
    }

    @NonNull
    private final ScrollView boundView0;

    public ActivityWalletBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable local field, id 0, which onFieldChange maps to navi.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.avaliable = (TextView) bindings[5];
        this.changeRose = (Button) bindings[6];
        this.femaleGuestBlindDuration = (TextItemView) bindings[17];
        this.incomeTaxDeposits = (TextView) bindings[11];
        this.layoutApply = (TextItemView) bindings[14];
        this.layoutBillDetail = (TextItemView) bindings[13];
        this.layoutLiveTime = (TextItemView) bindings[15];
        this.layoutTodayMoney = (LinearLayout) bindings[7];
        this.layoutUnusableMoney = (LinearLayout) bindings[9];
        this.layoutVideoTime = (TextItemView) bindings[16];
        this.layoutWithdrawal = (TextItemView) bindings[12];
        this.boundView0 = (ScrollView) bindings[0];
        // Clearing the tags on slots 0 and 1 stops a second bind call on the same root, because
        // the tag check then fails.
        this.boundView0.setTag(null);
        this.boundView1 = (LinearLayout) bindings[1];
        this.boundView1.setTag(null);
        this.money = (TextView) bindings[4];
        this.navi = (DaltaviaItemNaviBinding) bindings[2];
        // Makes this binding navi's container, so rebind requests from navi are routed through
        // this binding.
        setContainedBinding(this.navi);
        this.processingMoney = (TextView) bindings[10];
        this.progressBar = (Loading) bindings[19];
        this.todayIncomes = (TextView) bindings[8];
        this.txtMoneyLayout = (RelativeLayout) bindings[3];
        this.videoLiveRewardDetail = (TextItemView) bindings[18];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 2 is the full-invalidation bit; the child bit is 1 (see onChangeNavi), so after both
            // events the flags read 3.
            this.mDirtyFlags = 2;
        }
        // The child must be invalidated too, otherwise executeBindingsOn below would find nothing
        // pending in navi.
        this.navi.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock, so a dirty navi alone makes this binding report pending work
        // even when its own flags are 0.
        if (this.navi.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down keeps the included binding observing with the same lifecycle
        // owner as this one.
        this.navi.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; any other id returns false and marks nothing dirty.
        switch (localFieldId) {
            case 0:
                return onChangeNavi((DaltaviaItemNaviBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeNavi(DaltaviaItemNaviBinding Navi, int fieldId) {
        // Field id 0 stands for a change to the whole object; a change to a single property of
        // navi is ignored here.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Sets bit 1 and, by returning true, tells the library a rebind is needed.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Runs navi's pending bindings after this binding's flags are cleared, so one
        // executePendingBindings call on this binding also refreshes the include.
        executeBindingsOn(this.navi);
    }

    @NonNull
    public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class for the layout, so the cast holds whenever the
        // layout is activity_wallet.
        return (ActivityWalletBinding) DataBindingUtil.inflate(inflater, R.layout.activity_wallet, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated detached with no parent, then passed to bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_wallet, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityWalletBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWalletBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view other than the root of this layout, including one with a null tag, falls
        // through to the exception.
        if ("layout/activity_wallet_0".equals(view.getTag())) {
            return new ActivityWalletBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
