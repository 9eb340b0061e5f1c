/*
 * Binds the load-more footer layout, a root container holding one Loading view, and exposes that
 * view as a field. The inflate overloads either go through DataBindingUtil or inflate the view
 * detached and pass it to bind, which checks the root tag before calling the constructor. The
 * constructor maps a two-slot array from the view tree, assigns the fields, clears the root tag
 * and requests a rebind. A locked dirty flag is the only state, and a bind pass just clears it.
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

import com.dravotra.horoscope.R;
import com.daltavia.view.Loading;

/**
 * Binding for daltavia_view_load_more. It wraps a single Loading view under a LinearLayout root.
 */
public class DaltaviaViewLoadMoreBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero while a bind is pending; the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final Loading loading;
    @NonNull
    private final LinearLayout rootView;

    public DaltaviaViewLoadMoreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root at 0 and the loading view at 1, the single id registered in the
        // static block.
        Object[] objects = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        loading = (Loading) objects[1];
        rootView = (LinearLayout) objects[0];
        // Clears the layout tag once it has been read; setRootTag below then stores this binding
        // on the root.
        rootView.setTag(null);
        setRootTag(root);
        // Placed after the assignments so a rebind never sees unset fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Locked against executeBindings so this write and that clear never interleave.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True after construction and false once a bind pass has cleared the flag to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With nothing observed, no field change can trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is accepted and nothing is stored.
        return true;
    }

    @SuppressWarnings({"unchecked", "UnusedDeclaration", "deprecation"})
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reset under the lock; the copied value goes unread and no view changes.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DaltaviaViewLoadMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaViewLoadMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout is named through me.daltavia.R, while the ids in the static block resolve
        // through the imported com.dravotra.horoscope.R.
        return DataBindingUtil.<DaltaviaViewLoadMoreBinding>inflate(inflater, me.daltavia.R.layout.daltavia_view_load_more, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DaltaviaViewLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaViewLoadMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent the root's layout params are not resolved; the detached view then
        // goes through bind's tag check.
        return bind(inflater.inflate(me.daltavia.R.layout.daltavia_view_load_more, null, false), bindingComponent);
    }

    @NonNull
    public static DaltaviaViewLoadMoreBinding bind(@NonNull View view) {
        // Uses the default component, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaViewLoadMoreBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged "layout/daltavia_view_load_more_0" passes. A null tag throws.
        if (!"layout/daltavia_view_load_more_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaViewLoadMoreBinding(bindingComponent, view);
    }

    static {
        // No layouts are included.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // This id resolves through the imported R class, and its value must match the loading
        // view's id in the inflated layout for slot 1 to be filled.
        sViewsWithIds.put(R.id.loading, 1);
    }
}
