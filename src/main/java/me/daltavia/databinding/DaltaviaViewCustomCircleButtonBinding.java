/*
 * Binds a circular button layout, which is a root container holding one image, and exposes both
 * views as typed fields. Creating one takes a single path: an inflate overload, then a tag check
 * in bind or in DataBindingUtil.inflate, then the constructor. The constructor maps two slots from
 * the view tree, the root and the id listed in the static block, and requests an initial rebind.
 * The locked dirty flag is the only state, and a bind pass does nothing except clear it.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import me.daltavia.R;

/**
 * Binding for daltavia_view_custom_circle_button. The root RelativeLayout is exposed directly as
 * buttonBg.
 */
public class DaltaviaViewCustomCircleButtonBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero means a bind is pending; the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final RelativeLayout buttonBg;
    @NonNull
    public final ImageView buttonImg;

    public DaltaviaViewCustomCircleButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: slot 0 is the root and slot 1 is the one id in sViewsWithIds.
        Object[] objects = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        buttonBg = (RelativeLayout) objects[0];
        // The root's layout tag is cleared through the public field because that field is the
        // root; setRootTag then stores this binding on the same view.
        buttonBg.setTag(null);
        buttonImg = (ImageView) objects[1];
        setRootTag(root);
        // Runs after both fields are assigned so the requested rebind sees a complete object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Held under the lock so it cannot race with executeBindings clearing the flag.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction (flag 1) until a bind pass resets the flag to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports success for every id.
        return true;
    }

    @SuppressWarnings({"unchecked", "UnusedDeclaration", "deprecation"})
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Swaps the flag for 0 under the lock; nothing else happens, since no view depends on
            // a variable.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DaltaviaViewCustomCircleButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaViewCustomCircleButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil adds the inflated root to the parent only when attachToRoot is true.
        return DataBindingUtil.<DaltaviaViewCustomCircleButtonBinding>inflate(inflater, R.layout.daltavia_view_custom_circle_button, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DaltaviaViewCustomCircleButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaViewCustomCircleButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the root's layout params are not resolved, and the view is left
        // unattached before bind checks it.
        return bind(inflater.inflate(R.layout.daltavia_view_custom_circle_button, null, false), bindingComponent);
    }

    @NonNull
    public static DaltaviaViewCustomCircleButtonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaViewCustomCircleButtonBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying exactly "layout/daltavia_view_custom_circle_button_0" passes. A null
        // tag throws.
        if (!"layout/daltavia_view_custom_circle_button_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Only reached after the tag matches.
        return new DaltaviaViewCustomCircleButtonBinding(bindingComponent, view);
    }

    static {
        // The layout pulls in no other layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The button image goes to slot 1; the root needs no entry because mapBindings always puts
        // it at slot 0.
        sViewsWithIds.put(R.id.buttonImg, 1);
    }
}
