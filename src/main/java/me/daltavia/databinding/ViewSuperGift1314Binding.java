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

import com.daltavia.view.periscope.PeriscopeLayout;

import me.daltavia.R;

/**
 * Binding for view_super_gift1314, the full-screen effect of the 1314 gift and the gifts priced
 * from 1000.
 */
public class ViewSuperGift1314Binding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final PeriscopeLayout favor;

    @NonNull
    public final ImageView w0;

    @NonNull
    public final ImageView w1;

    @NonNull
    public final ImageView w2;

    @NonNull
    public final ImageView w3;

    @NonNull
    public final ImageView w4;

    @NonNull
    public final ImageView w5;

    @NonNull
    private final RelativeLayout mboundView0;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.favor, 1);
        sViewsWithIds.put(R.id.w1, 2);
        sViewsWithIds.put(R.id.w2, 3);
        sViewsWithIds.put(R.id.w3, 4);
        sViewsWithIds.put(R.id.w4, 5);
        sViewsWithIds.put(R.id.w5, 6);
        sViewsWithIds.put(R.id.w0, 7);
    }

    public ViewSuperGift1314Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.favor = (PeriscopeLayout) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.w0 = (ImageView) bindings[7];
        this.w1 = (ImageView) bindings[2];
        this.w2 = (ImageView) bindings[3];
        this.w3 = (ImageView) bindings[4];
        this.w4 = (ImageView) bindings[5];
        this.w5 = (ImageView) bindings[6];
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
    public static ViewSuperGift1314Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewSuperGift1314Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ViewSuperGift1314Binding>inflate(inflater, R.layout.view_super_gift1314, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewSuperGift1314Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewSuperGift1314Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_super_gift1314, null, false), bindingComponent);
    }

    @NonNull
    public static ViewSuperGift1314Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewSuperGift1314Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/view_super_gift1314_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewSuperGift1314Binding(bindingComponent, view);
    }
}
