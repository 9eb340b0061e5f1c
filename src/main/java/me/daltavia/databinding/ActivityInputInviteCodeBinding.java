/*
 * Turns an inflated activity_input_invite_code view tree into typed fields and passes the binding
 * lifecycle through to one nested navigation-bar binding, navi. The static tables tell mapBindings
 * which include and which id-bearing view go into which slot. The constructor casts those slots
 * into fields, registers navi and schedules a first rebind. Pending work is kept in mDirtyFlags
 * under the instance lock: invalidateAll and navi's change callback set bits, hasPendingBindings
 * reads them, and executeBindings clears them and then runs navi. No variables are declared, so
 * navi does all of the rebinding work.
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
import android.widget.RelativeLayout;

import me.daltavia.R;

/**
 * Binds activity_input_invite_code. Slot 0 is the root RelativeLayout, slot 1 the daltavia_item_navi
 * include, and slot 2 the view with id content.
 */
public class ActivityInputInviteCodeBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final RelativeLayout content;

    @Nullable
    public final DaltaviaItemNaviBinding navi;

    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with 0x2.
     * Bit 0x1 marks a change reported by navi and bit 0x2 marks a full invalidation.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new IncludedLayouts(3);
        // Inside slot 0, the root, the daltavia_item_navi include is built as its own binding and
        // placed in slot 1. Its layout resource is recorded so mapBindings can create the right
        // binding type.
        sIncludes.setIncludes(0, new String[] { "daltavia_item_navi" }, new int[] { 1 }, new int[] { R.layout.daltavia_item_navi });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 2);
    }

    public ActivityInputInviteCodeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves a single observed local field, navi. onFieldChange sees it as
        // localFieldId 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.content = (RelativeLayout) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Slot 0 is the root itself, so clearing its layout tag here means a later bind call on
        // the same view fails the tag check and throws.
        this.mboundView0.setTag(null);
        this.navi = (DaltaviaItemNaviBinding) bindings[1];
        setContainedBinding(this.navi);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than ORed in, because a full invalidation makes the
                // 0x1 change bit redundant.
                mDirtyFlags = 0x2L;
        }
        navi.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (navi.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        navi.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNavi((DaltaviaItemNaviBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNavi(DaltaviaItemNaviBinding Navi, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true, which tells the base class the change
        // needs a rebind. Any other field id from navi is reported as unhandled and sets nothing.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset under the lock, so a change that arrives during the pass
        // sets a fresh bit instead of being erased. The copy is never read because no view here is
        // bound to an expression.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(navi);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @NonNull
    public static ActivityInputInviteCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityInputInviteCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityInputInviteCodeBinding>inflate(inflater, R.layout.activity_input_invite_code, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityInputInviteCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityInputInviteCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_input_invite_code, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityInputInviteCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityInputInviteCodeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must still carry this layout's tag. A view from another layout, or a root this
        // class has already bound, raises a RuntimeException that includes the tag it found.
        if (!"layout/activity_input_invite_code_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityInputInviteCodeBinding(bindingComponent, view);
    }
}
