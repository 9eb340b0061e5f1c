/*
 * Groups the gift-sending effect views of one inflated layout behind typed fields so callers can
 * drive each effect directly. An inflate overload builds the view tree, bind or
 * DataBindingUtil.inflate checks its tag, and the constructor maps it into a seven-slot array.
 * Slot 0 is the root, and slots 1 to 6 hold the effect views at the positions given in the static
 * block. The constructor casts each slot into its field, clears the root tag, records itself on
 * the root and requests a rebind. Binding state is one dirty flag that is set, read and cleared
 * only under the instance lock.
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
import android.widget.RelativeLayout;

import com.daltavia.view.GuardianAngelEffectView;
import com.daltavia.view.SendGiftsView;
import com.daltavia.view.ShowRoseEffectView;
import com.daltavia.view.SuperGiftView;
import com.daltavia.view.SweetheartsEffectView;
import com.daltavia.view.SweetheartsSuperEffectView;

import me.daltavia.R;

/**
 * Binding for daltavia_view_gift_send_effect. It exposes six effect views under a RelativeLayout root
 * and declares no variables.
 */
public class DaltaviaViewGiftSendEffectBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Begins with every bit set; the constructor's call to invalidateAll replaces it with 1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final GuardianAngelEffectView guardianAngelEffectView;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final SendGiftsView sendGiftsView;
    @NonNull
    public final ShowRoseEffectView showRoseEffectView;
    @NonNull
    public final SuperGiftView superGiftView;
    @NonNull
    public final SweetheartsEffectView sweetheartsEffectView;
    @NonNull
    public final SweetheartsSuperEffectView sweetheartsSuperEffectView;

    public DaltaviaViewGiftSendEffectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root plus the six ids registered in the static block, so the count must
        // grow with any new entry there.
        Object[] objects = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Fields are assigned in name order, not slot order; guardianAngelEffectView reads slot 6
        // even though it is assigned first.
        guardianAngelEffectView = (GuardianAngelEffectView) objects[6];
        rootView = (RelativeLayout) objects[0];
        // Clears the layout tag once mapping has consumed it; setRootTag then links this binding
        // to the root view.
        rootView.setTag(null);
        sendGiftsView = (SendGiftsView) objects[1];
        showRoseEffectView = (ShowRoseEffectView) objects[2];
        // Each cast expects the layout to hold that exact custom view at the mapped id, otherwise
        // it throws ClassCastException during construction.
        superGiftView = (SuperGiftView) objects[3];
        sweetheartsEffectView = (SweetheartsEffectView) objects[4];
        sweetheartsSuperEffectView = (SweetheartsSuperEffectView) objects[5];
        setRootTag(root);
        // Comes last so every effect field is set before a rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The lock pairs with the one in executeBindings so setting and clearing the flag
            // never interleave.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true after construction, because invalidateAll stores 1, and false after a
            // bind pass stores 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are tracked, so changes never mark the binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any variable id while storing nothing.
        return true;
    }

    @SuppressWarnings({"unchecked", "UnusedDeclaration", "deprecation"})
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flag is read and zeroed atomically with respect to the other locked methods; no
            // effect view is updated by the bind pass.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DaltaviaViewGiftSendEffectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaViewGiftSendEffectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The inflated root is added to the parent only when attachToRoot is true; otherwise the
        // parent just supplies layout params.
        return DataBindingUtil.<DaltaviaViewGiftSendEffectBinding>inflate(inflater, R.layout.daltavia_view_gift_send_effect, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DaltaviaViewGiftSendEffectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaViewGiftSendEffectBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, so layout params from a container are not applied,
        // then goes through bind's tag check.
        return bind(inflater.inflate(R.layout.daltavia_view_gift_send_effect, null, false), bindingComponent);
    }

    @NonNull
    public static DaltaviaViewGiftSendEffectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaViewGiftSendEffectBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Fails for a null tag or for any layout other than daltavia_view_gift_send_effect.
        if (!"layout/daltavia_view_gift_send_effect_0".equals(view.getTag())) {
            // Prints the unexpected tag, which may be null, in the message.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaViewGiftSendEffectBinding(bindingComponent, view);
    }

    static {
        // Nothing is included from other layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the order listed here, 1 through 6, and must match the casts in the
        // constructor.
        sViewsWithIds.put(R.id.sendGiftsView, 1);
        sViewsWithIds.put(R.id.showRoseEffectView, 2);
        sViewsWithIds.put(R.id.superGiftView, 3);
        sViewsWithIds.put(R.id.sweetheartsEffectView, 4);
        sViewsWithIds.put(R.id.sweetheartsSuperEffectView, 5);
        sViewsWithIds.put(R.id.guardianAngelEffectView, 6);
    }
}
