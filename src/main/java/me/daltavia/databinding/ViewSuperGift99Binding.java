/*
 * Binds view_super_gift99, exposing its relative root as root, a PeriscopeLayout named favor, and
 * ImageViews w0, w2 and w3 as typed fields. Each inflate overload and each bind overload leads to
 * the constructor. The constructor has mapBindings fill a five-slot array, with the root at 0, and
 * casts every slot into its field. The only state is a dirty-flag word under the instance lock:
 * set on construction and by invalidateAll, cleared by executeBindings. No data reaches the views
 * because the layout declares no variables.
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

public class ViewSuperGift99Binding extends ViewDataBinding {
    /**
     * No included layouts, so the scan covers only this layout's own views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array returned by mapBindings; the root is not listed
     * because it sits in slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final android.widget.RelativeLayout root;
    @NonNull
    public final com.daltavia.view.periscope.PeriscopeLayout favor;
    @NonNull
    public final android.widget.ImageView w0;
    @NonNull
    public final android.widget.ImageView w2;
    @NonNull
    public final android.widget.ImageView w3;

    static {
        // Slots are assigned in this put order, so w3 takes 1 and favor takes 4; the field names
        // do not follow the slot numbers.
        sViewsWithIds.put(me.daltavia.R.id.w3, 1);
        sViewsWithIds.put(me.daltavia.R.id.w2, 2);
        sViewsWithIds.put(me.daltavia.R.id.w0, 3);
        sViewsWithIds.put(me.daltavia.R.id.favor, 4);
    }

    public ViewSuperGift99Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 local observables are registered, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        // Five slots: the root plus the four mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.favor = (com.daltavia.view.periscope.PeriscopeLayout) bindings[4];
        this.root = (android.widget.RelativeLayout) bindings[0];
        // The root's binding tag is cleared once it is mapped; setRootTag then records this
        // binding on it.
        this.root.setTag(null);
        this.w0 = (android.widget.ImageView) bindings[3];
        this.w2 = (android.widget.ImageView) bindings[2];
        this.w3 = (android.widget.ImageView) bindings[1];
        // root here is the constructor's View parameter, which shadows the field; both are the
        // same view, since slot 0 holds the root passed in.
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Initialized after super returns and before the constructor body runs, so the constructor's
     * invalidateAll turns -1 into 0x1.
     */
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the same lock that executeBindings uses to read and clear, so a
                // concurrent invalidation is not dropped.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidation until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so the id and value are ignored and success is reported.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Consuming the flags under the lock is the method's only effect.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @NonNull
    public static ViewSuperGift99Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewSuperGift99Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil resolves the binding class from the layout id; the cast assumes it
        // returns this class.
        return (ViewSuperGift99Binding)DataBindingUtil.<ViewSuperGift99Binding>inflate(inflater, me.daltavia.R.layout.view_super_gift99, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewSuperGift99Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewSuperGift99Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so no container layout params are applied, then checked and
        // bound through bind.
        return bind(inflater.inflate(me.daltavia.R.layout.view_super_gift99, null, false), bindingComponent);
    }
    @NonNull
    public static ViewSuperGift99Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewSuperGift99Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root not carrying this layout's _0 tag, including a view with no tag, is rejected
        // with a RuntimeException.
        if (!"layout/view_super_gift99_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewSuperGift99Binding(bindingComponent, view);
    }
}
