/*
 * Builds the withdrawal screen binding, following the same path as the other bindings here: every
 * static inflate or bind reaches the constructor, which flattens fourteen slots through
 * sViewsWithIds and sIncludes and casts each into a field. Slot 2 holds the child binding of the
 * included layout, linked with setContainedBinding. Dirty bit 2 means full invalidation and bit 1
 * means the child reported a whole-object change, and invalidateAll, hasPendingBindings,
 * executeBindings and setLifecycleOwner each also act on that child.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltavia.view.Loading;

import me.daltavia.R;

/**
 * Holds the views of activity_withdraw that have ids, plus the nested binding of an included
 * daltavia_item_navi layout. That binding is refreshed along with this one.
 */
public class ActivityWithdrawBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = new IncludedLayouts(14);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView alipayAuth;
    @NonNull
    public final TextView cashAmount;
    @NonNull
    public final TextView cashAmountArrival;
    @NonNull
    public final TextView cashManagementFee;
    @NonNull
    public final TextView cashTax;
    @NonNull
    public final ImageView imgNext;
    @NonNull
    public final RelativeLayout layout;
    @NonNull
    public final RelativeLayout layoutAlipay;
    @NonNull
    public final LinearLayout layoutConfirm;
    /**
     * -1 sets every bit until the constructor's invalidateAll stores 2.
     */
    private long mDirtyFlags = -1;
    @Nullable
    public final DaltaviaItemNaviBinding navi;
    @NonNull
    public final Loading progressBar;
    @NonNull
    public final TextView txtAgreement;
    @NonNull
    private final LinearLayout boundView1;

    static {
        // Declares that the view in slot 1 contains one include, bound into slot 2 from the
        // daltavia_item_navi layout.
        sIncludes.setIncludes(1, new String[]{"daltavia_item_navi"}, new int[]{2}, new int[]{R.layout.daltavia_item_navi});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_alipay, 3);
        sViewsWithIds.put(R.id.img_next, 4);
        sViewsWithIds.put(R.id.alipay_auth, 5);
        sViewsWithIds.put(R.id.layout_, 6);
        sViewsWithIds.put(R.id.cash_amount, 7);
        sViewsWithIds.put(R.id.cash_amount_arrival, 8);
        sViewsWithIds.put(R.id.cash_management_fee, 9);
        sViewsWithIds.put(R.id.cash_tax, 10);
        sViewsWithIds.put(R.id.layout_confirm, 11);
        sViewsWithIds.put(R.id.txt_agreement, 12);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.progressBar, 13);
    }

    @NonNull
    private final RelativeLayout boundView0;

    public ActivityWithdrawBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable local field, id 0, which onFieldChange treats as navi.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.alipayAuth = (TextView) bindings[5];
        this.cashAmount = (TextView) bindings[7];
        this.cashAmountArrival = (TextView) bindings[8];
        this.cashManagementFee = (TextView) bindings[9];
        this.cashTax = (TextView) bindings[10];
        this.imgNext = (ImageView) bindings[4];
        this.layout = (RelativeLayout) bindings[6];
        this.layoutAlipay = (RelativeLayout) bindings[3];
        this.layoutConfirm = (LinearLayout) bindings[11];
        this.boundView0 = (RelativeLayout) bindings[0];
        // With the tags on slots 0 and 1 cleared, calling bind again on this root throws instead
        // of building a second binding.
        this.boundView0.setTag(null);
        this.boundView1 = (LinearLayout) bindings[1];
        this.boundView1.setTag(null);
        this.navi = (DaltaviaItemNaviBinding) bindings[2];
        // Makes this binding the container of navi, so navi's rebind requests go through this
        // binding.
        setContainedBinding(this.navi);
        this.progressBar = (Loading) bindings[13];
        this.txtAgreement = (TextView) bindings[12];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 2 is the full-invalidation bit, separate from bit 1 that onChangeNavi sets; both
            // together give 3.
            this.mDirtyFlags = 2;
        }
        // Also invalidates the child so its views are redrawn by executeBindingsOn.
        this.navi.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The child is queried after the lock is released, so pending work in navi alone makes
        // this return true.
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
        // Hands the same owner to the included binding so both observe with one lifecycle.
        this.navi.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any local field id other than 0 returns false without marking anything dirty.
        switch (localFieldId) {
            case 0:
                return onChangeNavi((DaltaviaItemNaviBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeNavi(DaltaviaItemNaviBinding Navi, int fieldId) {
        // Only field id 0, a change to the whole object, counts; other field ids are ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 is set and returning true tells the library to request a rebind.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Refreshes navi after this binding's flags are zeroed, so executing this binding also
        // executes the include.
        executeBindingsOn(this.navi);
    }

    @NonNull
    public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil choosing this class for activity_withdraw.
        return (ActivityWithdrawBinding) DataBindingUtil.inflate(inflater, R.layout.activity_withdraw, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, then bind verifies the root tag.
        return bind(inflater.inflate(R.layout.activity_withdraw, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityWithdrawBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWithdrawBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not rooted in this layout, including one with a null tag, reaches the exception.
        if ("layout/activity_withdraw_0".equals(view.getTag())) {
            return new ActivityWithdrawBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
