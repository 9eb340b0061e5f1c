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
import android.widget.TextView;

import me.daltavia.R;

/**
 * Binding for daltavia_view_custom_dialog_content: a title, a text and a two-item menu, shown one
 * way or the other.
 */
public class DaltaviaViewCustomDialogContentBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final TextView daltaviaViewCustomContent;

    @NonNull
    public final TextView daltaviaViewCustomContentDelete;

    @NonNull
    public final LinearLayout daltaviaViewCustomContentLayout;

    @NonNull
    public final TextView daltaviaViewCustomContentTitle;

    @NonNull
    public final TextView daltaviaViewCustomContentWatch;

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.daltavia_view_custom_content_title, 1);
        sViewsWithIds.put(R.id.daltavia_view_custom_content, 2);
        sViewsWithIds.put(R.id.daltavia_view_custom_content_layout, 3);
        sViewsWithIds.put(R.id.daltavia_view_custom_content_watch, 4);
        sViewsWithIds.put(R.id.daltavia_view_custom_content_delete, 5);
    }

    public DaltaviaViewCustomDialogContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.daltaviaViewCustomContent = (TextView) bindings[2];
        this.daltaviaViewCustomContentDelete = (TextView) bindings[5];
        this.daltaviaViewCustomContentLayout = (LinearLayout) bindings[3];
        this.daltaviaViewCustomContentTitle = (TextView) bindings[1];
        this.daltaviaViewCustomContentWatch = (TextView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DaltaviaViewCustomDialogContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaViewCustomDialogContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DaltaviaViewCustomDialogContentBinding>inflate(inflater, R.layout.daltavia_view_custom_dialog_content, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DaltaviaViewCustomDialogContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaViewCustomDialogContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.daltavia_view_custom_dialog_content, null, false), bindingComponent);
    }

    @NonNull
    public static DaltaviaViewCustomDialogContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaViewCustomDialogContentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/daltavia_view_custom_dialog_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaViewCustomDialogContentBinding(bindingComponent, view);
    }
}
