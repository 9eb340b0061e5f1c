/*
 * Gives typed access to the call-status layout's root and the six views that carry ids, with no
 * variables or expressions to bind. A factory either inflates the layout or takes an existing
 * view, checks its layout tag, and runs the constructor. The constructor maps the view tree once
 * into an array and reads each view from a fixed slot. The dirty flags are the only mutable state:
 * invalidateAll sets them and executeBindings clears them, both under this object's lock.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.daltavia.R;

/**
 * Holds direct references to the views of daltavia_activity_operate_call_status. No variable is
 * stored, so a binding pass only clears the dirty flags.
 */
public class DaltaviaActivityOperateCallStatusBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout boundRoot;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView daltaviaBtnCancel;
    @NonNull
    public final TextView daltaviaLiveOnCall;
    @NonNull
    public final TextView daltaviaLiveOutCall;
    @NonNull
    public final TextView daltaviaLivePairing;
    @NonNull
    public final View daltaviaLivePairingDivider;
    private long mDirtyFlags = -1L;

    public DaltaviaActivityOperateCallStatusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the tree once and fills 7 slots. Slot 0 is the root and slots 1 to 6
        // come from the id table in the static block, so each cast below must match the slot
        // number given there.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.boundRoot = (RelativeLayout) bindings[0];
        // Clears the root's plain tag after mapping. setRootTag below then links the root view
        // back to this binding.
        this.boundRoot.setTag(null);
        this.rootLayout = (LinearLayout) bindings[1];
        this.daltaviaBtnCancel = (TextView) bindings[6];
        this.daltaviaLiveOnCall = (TextView) bindings[2];
        this.daltaviaLiveOutCall = (TextView) bindings[5];
        this.daltaviaLivePairing = (TextView) bindings[3];
        this.daltaviaLivePairingDivider = (View) bindings[4];
        setRootTag(root);
        // Marks the binding dirty and schedules a first pass, so hasPendingBindings reports true
        // until that pass runs.
        invalidateAll();
    }

    static {
        sIncludes = null;
        // Maps each view id to its slot in the constructor's array. A view id that is absent from
        // the inflated layout leaves its slot null.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rootLayout, 1);
        sViewsWithIds.put(R.id.daltavia_live_on_call, 2);
        sViewsWithIds.put(R.id.daltavia_live_pairing, 3);
        sViewsWithIds.put(R.id.daltavia_live_pairing_divider, 4);
        sViewsWithIds.put(R.id.daltavia_live_out_call, 5);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.daltavia_btn_cancel, 6);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // There are no observed fields, so the only flag is 0x1, which stands for a full
            // rebind.
            mDirtyFlags = 0x1L;
        }
        // Asks the library to run executeBindings on a later frame rather than at once.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so any id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the flags under the same lock that invalidateAll uses, so
            // hasPendingBindings turns false after a pass. There is no expression to apply.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DaltaviaActivityOperateCallStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaActivityOperateCallStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DaltaviaActivityOperateCallStatusBinding>inflate(inflater, R.layout.daltavia_activity_operate_call_status, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DaltaviaActivityOperateCallStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaActivityOperateCallStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the result directly, instead of going through
        // DataBindingUtil like the overload above.
        return bind(inflater.inflate(R.layout.daltavia_activity_operate_call_status, null, false), bindingComponent);
    }

    @NonNull
    public static DaltaviaActivityOperateCallStatusBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaActivityOperateCallStatusBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root that carries this layout's tag. Any other view throws, including a
        // root already bound here, since the constructor cleared its plain tag.
        if (!"layout/daltavia_activity_operate_call_status_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaActivityOperateCallStatusBinding(bindingComponent, view);
    }
}
