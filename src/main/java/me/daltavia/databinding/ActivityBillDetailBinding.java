/*
 * Binds the activity_bill_detail layout to typed fields: a navigation bar, a radio group with two
 * buttons, a swipe-refresh list, a loading view and a no-data text. Static tables fix which of the
 * 9 mapped slots each view occupies, and the constructor casts them. The included navigation bar
 * is attached as a child binding, and its changes arrive through onFieldChange and set a bit in
 * the synchronized dirty flags. executeBindings, hasPendingBindings, invalidateAll and
 * setLifecycleOwner all pass through to that child, since the layout binds no variables itself.
 */
package me.daltavia.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;
import com.daltavia.view.Loading;

import me.daltavia.R;

public class ActivityBillDetailBinding extends ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    public final Loading load;
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    public final DaltaviaItemNaviBinding navi;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final RadioButton rbDetail;
    @NonNull
    public final RadioButton rbHistory;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final SuperSwipeRefreshLayout swip;
    @NonNull
    public final TextView txtNoData;
    private long mDirtyFlags;

    public ActivityBillDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed-field slot is reserved; local field id 0 is the included navigation
        // binding.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // Returns 9 slots: 0 is the root, 1 the navigation include, and 2 to 8 the ids registered
        // in the static block; for example R.id.swip is put at 5, so slot 5 is cast to
        // SuperSwipeRefreshLayout.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.load = (Loading) bindings[7];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.navi = (DaltaviaItemNaviBinding) bindings[1];
        // Without this registration the child's changes would never reach onFieldChange.
        this.setContainedBinding(this.navi);
        this.radioGroup = (RadioGroup) bindings[2];
        this.rbDetail = (RadioButton) bindings[3];
        this.rbHistory = (RadioButton) bindings[4];
        this.recycler = (RecyclerView) bindings[6];
        this.swip = (SuperSwipeRefreshLayout) bindings[5];
        this.txtNoData = (TextView) bindings[8];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public static ActivityBillDetailBinding bind(@NonNull View view) {
        return ActivityBillDetailBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBillDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The tag is set only on roots inflated from this layout; a mismatched or untagged view
        // throws.
        if (!"layout/activity_bill_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new ActivityBillDetailBinding(component, view);
    }

    @NonNull
    public static ActivityBillDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return ActivityBillDetailBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBillDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent and no attachment, so the tag check in bind still applies.
        return ActivityBillDetailBinding.bind(inflater.inflate(R.layout.activity_bill_detail, null, false), component);
    }

    @NonNull
    public static ActivityBillDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ActivityBillDetailBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBillDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_bill_detail, root, attachToRoot, component);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0: {
                // Only local field 0 exists; any other id returns false and marks nothing dirty.
                return this.onChangeNavi((DaltaviaItemNaviBinding) object, fieldId);
            }
        }

        return false;
    }

    private boolean onChangeNavi(DaltaviaItemNaviBinding binding, int fieldId) {
        switch(fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                    return true;
                }
            }
        }

        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset happen under one lock, so a change flagged by onChangeNavi after
            // the reset stays pending for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(this.navi);
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if(this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // With its own flags clear, pending work can come only from the navigation child.
        return this.navi.hasPendingBindings();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        // Invalidating the child as well makes its views refresh in the rebind requested next.
        this.navi.invalidateAll();
        this.requestRebind();
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included navigation bar observes the same lifecycle owner.
        this.navi.setLifecycleOwner(lifecycleOwner);
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"daltavia_item_navi"}, new int[]{1}, new int[]{R.layout.daltavia_item_navi});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.radioGroup, 2);
        sViewsWithIds.put(R.id.rb_detail, 3);
        sViewsWithIds.put(R.id.rb_history, 4);
        sViewsWithIds.put(R.id.swip, 5);
        // Each slot index here must match the constructor's cast; adding a view means a new slot,
        // a higher count in mapBindings and IncludedLayouts, and a new field.
        sViewsWithIds.put(com.dravotra.horoscope.R.id.recycler, 6);
        sViewsWithIds.put(R.id.load, 7);
        sViewsWithIds.put(R.id.txt_no_data, 8);
    }
}
