/*
 * Holds typed references to the product-roses screen's views and to two nested bindings, one for
 * the navigation bar and one for the customer-service include. The constructor maps the tree into
 * ten slots, registers each nested binding as a child, and only then invalidates, because
 * invalidation reaches into both children. Each child is watched through a local field id (0 for
 * the navigation bar, 1 for customer service). A change in a child sets that child's own bit in
 * mDirtyFlags, while bit 0x4 means a full rebind. Pending checks, the lifecycle owner and each
 * binding pass are passed on to both children, navigation bar first.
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
 * Binding for daltavia_activity_product_roses. Besides plain views it owns two included bindings,
 * navibar and customer service. Invalidation, pending checks, lifecycle owner and execution are
 * forwarded to both.
 */
public class DaltaviaActivityProductRosesBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView banner;
    @NonNull
    public final LinearLayout header;
    @NonNull
    public final LinearLayout layoutTop;
    @NonNull
    private final RelativeLayout boundRoot;
    @NonNull
    public final Loading roseLoading;
    @Nullable
    public final MiItemCustomerServiceBinding daltaviaCustomerService;
    @NonNull
    public final LinearLayout daltaviaRosesListLayout;
    @Nullable
    public final MiItemNavibarBinding daltaviaRosesNavi;
    @NonNull
    public final TextView daltaviaRosesPrivilege;
    @NonNull
    public final LinearLayout daltaviaRosesPrivilegeLayout;
    private long mDirtyFlags = -1L;

    public DaltaviaActivityProductRosesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of local field ids this binding watches, one per included binding,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // Fills 10 slots. Slot 0 is the root, slots 1 and 2 receive the included bindings, and
        // slots 3 to 9 hold the views listed in the id table.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.banner = (ImageView) bindings[5];
        this.header = (LinearLayout) bindings[3];
        this.layoutTop = (LinearLayout) bindings[4];
        this.boundRoot = (RelativeLayout) bindings[0];
        this.boundRoot.setTag(null);
        this.roseLoading = (Loading) bindings[9];
        this.daltaviaCustomerService = (MiItemCustomerServiceBinding) bindings[2];
        // Registers the included binding as a child of this one, so its rebind requests and
        // changes are routed through this binding.
        setContainedBinding(this.daltaviaCustomerService);
        this.daltaviaRosesListLayout = (LinearLayout) bindings[6];
        this.daltaviaRosesNavi = (MiItemNavibarBinding) bindings[1];
        setContainedBinding(this.daltaviaRosesNavi);
        this.daltaviaRosesPrivilege = (TextView) bindings[7];
        this.daltaviaRosesPrivilegeLayout = (LinearLayout) bindings[8];
        setRootTag(root);
        // Must run after both included bindings are assigned, because invalidateAll calls into
        // each of them.
        invalidateAll();
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The root (slot 0) directly includes the navigation bar layout, stored in slot 1, and the
        // customer-service layout, stored in slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"mi_item_navibar", "mi_item_customer_service"},
            new int[] {1, 2},
            new int[] { R.layout.mi_item_navibar, R.layout.mi_item_customer_service});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.layoutTop, 4);
        sViewsWithIds.put(R.id.banner, 5);
        sViewsWithIds.put(R.id.daltavia_roses_list_layout, 6);
        sViewsWithIds.put(R.id.daltavia_roses_privilege, 7);
        sViewsWithIds.put(R.id.daltavia_roses_privilege_layout, 8);
        sViewsWithIds.put(R.id.rose_loading, 9);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 sits above the per-include bits 0x1 and 0x2 and stands for a rebind of
            // everything.
            mDirtyFlags = 0x4L;
        }
        // Both children are invalidated too, so a full refresh reaches the included layouts.
        daltaviaRosesNavi.invalidateAll();
        daltaviaCustomerService.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked only after this binding's own flags are zero. Pending work in either child alone
        // is enough to return true.
        if (daltaviaRosesNavi.hasPendingBindings()) {
            return true;
        }

        if (daltaviaCustomerService.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives both children the same owner, so any lifecycle-aware data they observe follows
        // this screen's lifecycle.
        daltaviaRosesNavi.setLifecycleOwner(lifecycleOwner);
        daltaviaCustomerService.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given when the child was registered: 0 for the navigation bar
        // and 1 for customer service. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeDaltaviaRosesNavi((MiItemNavibarBinding) object, fieldId);
            case 1 :
                return onChangeDaltaviaCustomerService((MiItemCustomerServiceBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDaltaviaRosesNavi(MiItemNavibarBinding DaltaviaRosesNavi, int fieldId) {
        // field id 0 means any field of the included binding changed
        if (fieldId == 0) {
            synchronized (this) {
                    // For example, a navigation bar change turns flags 0 into 0x1, and a later
                    // customer-service change makes them 0x3. Returning true tells the library to
                    // schedule a rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDaltaviaCustomerService(MiItemCustomerServiceBinding DaltaviaCustomerService, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the flags under the lock, then runs each child's pending bindings
            // at once, navigation bar first, so both children are current when this pass returns.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(daltaviaRosesNavi);
        executeBindingsOn(daltaviaCustomerService);
    }

    @NonNull
    public static DaltaviaActivityProductRosesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaActivityProductRosesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DaltaviaActivityProductRosesBinding>inflate(inflater, R.layout.daltavia_activity_product_roses, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DaltaviaActivityProductRosesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaActivityProductRosesBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes straight to bind, so the tag check below applies.
        return bind(inflater.inflate(R.layout.daltavia_activity_product_roses, null, false), bindingComponent);
    }

    @NonNull
    public static DaltaviaActivityProductRosesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaActivityProductRosesBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; any other view throws before the
        // constructor runs.
        if (!"layout/daltavia_activity_product_roses_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaActivityProductRosesBinding(bindingComponent, view);
    }
}
