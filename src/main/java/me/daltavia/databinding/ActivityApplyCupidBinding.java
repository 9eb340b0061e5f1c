/*
 * Binds the views of the activity_apply_cupid layout to typed fields so callers can reach them
 * without looking them up by id. The static block tells mapBindings which slot each view lands in,
 * and the constructor casts those slots into fields. The included navigation bar becomes a child
 * binding, and its changes, pending work, invalidation and lifecycle owner are all passed through
 * this object. A long of dirty flags, guarded by synchronizing on the binding, records pending
 * work, and since the layout has no variables or expressions, executing bindings only cascades to
 * the navigation bar.
 */
package me.daltavia.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.daltavia.R;

public class ActivityApplyCupidBinding extends ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnApply;
    @NonNull
    public final TextView instructions;
    @NonNull
    public final RelativeLayout layoutScro;
    @Nullable
    public final DaltaviaItemNaviBinding navi;
    @NonNull
    public final TextView txtDutation;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityApplyCupidBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed-field slot, local id 0, which holds the included navigation
        // binding.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // mapBindings walks the tree into a 6-slot array: slot 0 is the root, slot 1 the included
        // navigation binding, and slots 2 to 5 the ids in sViewsWithIds; each cast below must
        // match its slot.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnApply = (Button) bindings[5];
        this.instructions = (TextView) bindings[3];
        this.layoutScro = (RelativeLayout) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.navi = (DaltaviaItemNaviBinding) bindings[1];
        this.setContainedBinding(this.navi);
        this.txtDutation = (TextView) bindings[4];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public static ActivityApplyCupidBinding bind(@NonNull View view) {
        return ActivityApplyCupidBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityApplyCupidBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Only a root inflated from this layout carries this tag; any other view throws here
        // rather than being cast wrongly.
        if (!"layout/activity_apply_cupid_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new ActivityApplyCupidBinding(component, view);
    }

    @NonNull
    public static ActivityApplyCupidBinding inflate(@NonNull LayoutInflater inflater) {
        return ActivityApplyCupidBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityApplyCupidBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return ActivityApplyCupidBinding.bind(inflater.inflate(R.layout.activity_apply_cupid, null, false), component);
    }

    @NonNull
    public static ActivityApplyCupidBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ActivityApplyCupidBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityApplyCupidBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_apply_cupid, root, attachToRoot, component);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0: {
                return this.onChangeNavi((DaltaviaItemNaviBinding) object, fieldId);
            }
        }

        return false;
    }

    private boolean onChangeNavi(DaltaviaItemNaviBinding binding, int fieldId) {
        switch(fieldId) {
            // Field id 0 means the whole child changed; for example flags 0 become 1, so
            // hasPendingBindings returns true until executeBindings resets them to 0.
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
            // The flags are read and reset under the same lock as onChangeNavi and invalidateAll,
            // so a change flagged after this point is kept for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // With no expressions of its own, executing bindings only runs the navigation child's
        // pending work.
        ViewDataBinding.executeBindingsOn(this.navi);
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if(this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return this.navi.hasPendingBindings();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any earlier flags with 2, then invalidates the navigation child too
            // before scheduling a rebind.
            this.mDirtyFlags = 2L;
        }
        this.navi.invalidateAll();
        this.requestRebind();
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.navi.setLifecycleOwner(lifecycleOwner);
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so any id and value are accepted and ignored.
        return true;
    }

    static {
        // Sized to the 6 slots; setIncludes says the root, slot 0, includes daltavia_item_navi
        // into slot 1.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"daltavia_item_navi"}, new int[]{1}, new int[]{R.layout.daltavia_item_navi});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_scro, 2);
        sViewsWithIds.put(R.id.instructions, 3);
        sViewsWithIds.put(R.id.txt_dutation, 4);
        sViewsWithIds.put(R.id.btn_apply, 5);
    }
}
