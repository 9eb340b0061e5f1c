/*
 * Binds view_super_gift999, exposing its relative root as root along with an ImageView named car,
 * a StarEffectView named star and a plain View named bottomView. The inflate and bind factories
 * reach the constructor. The constructor has mapBindings place the root in slot 0 and the three
 * id'd views in slots 1 to 3, then casts each slot into its field. With no variables or
 * observables, the dirty flag only records that a rebind was requested, and executeBindings just
 * clears it under the instance lock.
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

public class ViewSuperGift999Binding extends ViewDataBinding {
    /**
     * No included layouts, so only views declared directly in this layout are mapped.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table used by mapBindings; slot 0 is kept for the root, so car, star and
     * bottomView take 1, 2 and 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final android.widget.RelativeLayout root;
    @NonNull
    public final android.widget.ImageView car;
    @NonNull
    public final com.daltavia.view.StarEffectView star;
    @NonNull
    public final View bottomView;

    static {
        sViewsWithIds.put(me.daltavia.R.id.car, 1);
        sViewsWithIds.put(me.daltavia.R.id.star, 2);
        sViewsWithIds.put(me.daltavia.R.id.bottomView, 3);
    }

    public ViewSuperGift999Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observable fields are registered, matching an onFieldChange that always returns false.
        super(bindingComponent, root, 0);
        // Four slots: the root plus three ids. A mapped slot of 4 or more would fall outside the
        // array.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.bottomView = (View) bindings[3];
        this.car = (android.widget.ImageView) bindings[1];
        this.root = (android.widget.RelativeLayout) bindings[0];
        // Removes the binding tag from the root now that it is mapped; the later setRootTag stores
        // this binding there.
        this.root.setTag(null);
        this.star = (com.daltavia.view.StarEffectView) bindings[2];
        // Inside the constructor, root is the View parameter, not the field. Both point to the
        // same view, because bindings[0] is the root passed in.
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Assigned after super returns and before the constructor body, so the constructor's
     * invalidateAll replaces -1 with 0x1.
     */
    private long mDirtyFlags = -1L;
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
            // Any non-zero value, either the initial -1 or the 0x1 from invalidateAll, reports a
            // pending rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is accepted and ignored because the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Zeroing under the lock ends the pending state; there are no expressions, so no view
            // is updated.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @NonNull
    public static ViewSuperGift999Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewSuperGift999Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Both inflation and binding go through DataBindingUtil, which picks this class from the
        // layout id; the cast relies on that.
        return (ViewSuperGift999Binding)DataBindingUtil.<ViewSuperGift999Binding>inflate(inflater, me.daltavia.R.layout.view_super_gift999, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewSuperGift999Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewSuperGift999Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then passed to bind for the tag check.
        return bind(inflater.inflate(me.daltavia.R.layout.view_super_gift999, null, false), bindingComponent);
    }
    @NonNull
    public static ViewSuperGift999Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewSuperGift999Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root tagged for this layout passes; a null tag fails the equals and throws
        // rather than causing a NullPointerException.
        if (!"layout/view_super_gift999_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewSuperGift999Binding(bindingComponent, view);
    }
}
