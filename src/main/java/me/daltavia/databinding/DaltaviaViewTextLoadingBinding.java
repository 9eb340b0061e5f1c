/*
 * Binds the text-loading layout, whose root container is exposed as bg and holds one text view.
 * Construction follows a fixed order: inflate, a tag check in bind or DataBindingUtil.inflate,
 * then the constructor, which maps a two-slot array from the view tree into the two fields. The
 * constructor then clears the root's layout tag, stores this binding on the root and requests a
 * rebind. A single dirty flag, guarded by the instance lock, is the only state, and a bind pass
 * just clears it.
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
import android.widget.TextView;

import me.daltavia.R;

/**
 * Binding for daltavia_view_text_loading. The root RelativeLayout is exposed as bg, and the layout
 * has no variables.
 */
public class DaltaviaViewTextLoadingBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Zero means nothing is pending; the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final RelativeLayout bg;
    @NonNull
    public final TextView loadingText;

    public DaltaviaViewTextLoadingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root, which becomes bg, and slot 1 is loadingText, the one id in the
        // static block.
        Object[] objects = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        bg = (RelativeLayout) objects[0];
        // The root's layout tag is cleared through bg because bg is the root; setRootTag then
        // stores this binding on it.
        bg.setTag(null);
        loadingText = (TextView) objects[1];
        setRootTag(root);
        // Runs after both fields are assigned so a rebind sees the finished object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The lock prevents this write from interleaving with the clear in executeBindings.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // For example, this is true after construction with the flag at 1 and false after a
            // bind pass sets it to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables exist, so this never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and value without storing either.
        return true;
    }

    @SuppressWarnings({"unchecked", "UnusedDeclaration", "deprecation"})
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clears the pending state under the lock; no view is updated.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DaltaviaViewTextLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaViewTextLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The parent gains the inflated root only when attachToRoot is true.
        return DataBindingUtil.<DaltaviaViewTextLoadingBinding>inflate(inflater, R.layout.daltavia_view_text_loading, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DaltaviaViewTextLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaViewTextLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so no container layout params apply, and the detached view is then
        // checked by bind.
        return bind(inflater.inflate(R.layout.daltavia_view_text_loading, null, false), bindingComponent);
    }

    @NonNull
    public static DaltaviaViewTextLoadingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaViewTextLoadingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not exactly "layout/daltavia_view_text_loading_0", including
        // views with a null tag.
        if (!"layout/daltavia_view_text_loading_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaViewTextLoadingBinding(bindingComponent, view);
    }

    static {
        // The layout has no include tags.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Registers the text view at slot 1; the root needs no entry because it always lands at
        // slot 0.
        sViewsWithIds.put(R.id.loadingText, 1);
    }
}
