/*
 * Binds a layout whose relative layout root holds a second relative layout and five image views
 * named star0 to star4, all exposed as final fields with nothing bound to them. The static inflate
 * and bind overloads supply a default component when none is given. bind accepts a view only when
 * its tag is this layout's root marker and then calls the constructor. The constructor maps six
 * ids plus the root into a seven-slot array, clears the root tag, registers the binding and marks
 * it dirty. The dirty flags in mDirtyFlags are read and written only under this object's lock.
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

public class ViewSuperGift999StarBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        final SparseIntArray sparseIntArray = new SparseIntArray();
        // The array is reached through both the local variable and the field, and both refer to
        // this same instance.
        sViewsWithIds = sparseIntArray;
        // star1 and star2 take their ids from com.dravotra.horoscope.R and the others from me.daltavia.R.
        // Each key must equal the id on the inflated view. Otherwise that slot stays null and the
        // field is null despite its annotation.
        sparseIntArray.put(R.id.layout_star, 1);
        sViewsWithIds.put(R.id.star0, 2);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.star1, 3);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.star2, 4);
        sViewsWithIds.put(R.id.star3, 5);
        sViewsWithIds.put(R.id.star4, 6);
    }

    @NonNull
    public final RelativeLayout layoutStar;

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView star0;

    @NonNull
    public final ImageView star1;

    @NonNull
    public final ImageView star2;

    @NonNull
    public final ImageView star3;

    @NonNull
    public final ImageView star4;

    /**
     * Starts as all ones, and the constructor's invalidateAll then replaces this with 0x1.
     */
    private long mDirtyFlags = -1L;

    public ViewSuperGift999StarBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // Seven slots hold the root at 0, layoutStar at 1 and star0 to star4 at 2 to 6. A larger
        // slot value in sViewsWithIds would fall outside this array.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.layoutStar = (RelativeLayout) bindings[1];
        this.root = (RelativeLayout) bindings[0];
        // Once this marker is cleared, a repeat bind on the same view throws rather than creating
        // a second binding.
        this.root.setTag(null);
        this.star0 = (ImageView) bindings[2];
        // star1 and star2 read slots 3 and 4 like the other stars. A null here means their ids did
        // not match the inflated views.
        this.star1 = (ImageView) bindings[3];
        this.star2 = (ImageView) bindings[4];
        this.star3 = (ImageView) bindings[5];
        this.star4 = (ImageView) bindings[6];
        // Attaches this binding to the root view so DataBindingUtil can find it from the view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // This only requests a pass, and the flags stay set until executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns false only after executeBindings has stored 0 and no invalidateAll has run
        // since.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id and drops the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields were registered through the super call's count of 0, so there is nothing that
        // could change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing is the whole effect of a binding pass here. No view property is set.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ViewSuperGift999StarBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewSuperGift999StarBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // When attachToRoot is true, DataBindingUtil adds the inflated view to the parent before
        // returning the binding.
        return DataBindingUtil.<ViewSuperGift999StarBinding>inflate(inflater, R.layout.view_super_gift999_star, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewSuperGift999StarBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewSuperGift999StarBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflating with no parent returns a detached view, which is then checked and bound
        // through bind.
        return bind(inflater.inflate(R.layout.view_super_gift999_star, null, false), bindingComponent);
    }

    @NonNull
    public static ViewSuperGift999StarBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewSuperGift999StarBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // The expected tag is the layout name with the suffix _0. A wrong view or an already bound
        // one throws with the tag that was found.
        if (!"layout/view_super_gift999_star_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewSuperGift999StarBinding(bindingComponent, view);
    }

}
