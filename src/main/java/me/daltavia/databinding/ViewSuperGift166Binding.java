/*
 * Wraps an inflated layout that has a relative layout root holding two image views, and exposes
 * those views as final fields with no bound variables or expressions. Each static inflate overload
 * ends either in DataBindingUtil inflating and binding the layout, or in inflating it directly and
 * handing the view to bind, which checks the root tag before the constructor runs. The constructor
 * maps the child views into an array, copies them into fields, tags the root with this binding and
 * marks it dirty. mDirtyFlags holds the dirty state under this object's lock, and invalidateAll,
 * hasPendingBindings and executeBindings all share it.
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

public class ViewSuperGift166Binding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are slots in the array that mapBindings returns. For example,
     * R.id.image_fire maps to slot 1, which the constructor reads into imageFire, and slot 0 is
     * left for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        final SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.image_fire, 1);
        sViewsWithIds.put(R.id.image_star, 2);
    }

    @NonNull
    public final ImageView imageFire;

    @NonNull
    public final ImageView imageStar;

    @NonNull
    public final RelativeLayout root;

    /**
     * Starts with every bit set, so the binding counts as pending even before invalidateAll
     * narrows the value to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ViewSuperGift166Binding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 for the root, found by its layout tag, and 1 and 2 for the two ids above.
        // An id that is absent from the inflated layout leaves its slot null.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imageFire = (ImageView) bindings[1];
        this.imageStar = (ImageView) bindings[2];
        this.root = (RelativeLayout) bindings[0];
        // Clearing the plain tag removes the layout marker, so calling bind again on this same
        // view fails the tag check and throws.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later instead of running it inside this call.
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
        // Ignores both arguments and returns true for any variable id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Only resets the flags and writes nothing to the views. Afterwards hasPendingBindings
            // reports false until invalidateAll sets 0x1 again.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ViewSuperGift166Binding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewSuperGift166Binding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ViewSuperGift166Binding>inflate(inflater, R.layout.view_super_gift166, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewSuperGift166Binding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewSuperGift166Binding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the layout params on the XML root are not applied, and then
        // goes through bind and its tag check.
        return bind(inflater.inflate(R.layout.view_super_gift166, null, false), bindingComponent);
    }

    @NonNull
    public static ViewSuperGift166Binding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewSuperGift166Binding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Any tag other than the layout marker throws, including the null left behind by an
        // earlier bind on the same view.
        if (!"layout/view_super_gift166_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewSuperGift166Binding(bindingComponent, view);
    }

}
