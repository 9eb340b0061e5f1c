/*
 * Binds an inflated layout whose relative layout root holds a FlowerEffectView and an ImageView,
 * and exposes them as final fields with nothing bound to them. The inflate overloads fill in the
 * default component when none is given, then either let DataBindingUtil inflate and bind the
 * layout or inflate it and route the view through bind. bind accepts the view only when its tag is
 * the layout marker and then calls the constructor. The constructor pulls the views out of a slot
 * array, clears the root's marker, registers the binding on the root and marks it dirty, and the
 * dirty flag decides what hasPendingBindings reports.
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

import com.dravotra.horoscope.R;
import com.daltavia.view.FlowerEffectView;

public class ViewSuperGift5000Binding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids come from com.dravotra.horoscope.R, while the layout comes from me.daltavia.R. Each key
        // must equal the id the inflated view actually carries. Otherwise mapBindings leaves that
        // slot null and the field is null despite its annotation.
        final SparseIntArray sparseIntArray = new SparseIntArray();
        // Slot numbers start at 1 because mapBindings reserves slot 0 for the tagged root.
        // flowerEffectView is read from slot 1 and imageView from slot 2.
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.flowerEffectView, 1);
        sViewsWithIds.put(R.id.imageView, 2);
    }

    @NonNull
    public final FlowerEffectView flowerEffectView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RelativeLayout root;

    /**
     * -1 sets every bit, so the binding is pending from construction. invalidateAll then replaces
     * this with the single bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public ViewSuperGift5000Binding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // The array size 3 has to cover slot 0 plus the highest value in sViewsWithIds. A larger
        // value there would fall outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.flowerEffectView = (FlowerEffectView) bindings[1];
        this.imageView = (ImageView) bindings[2];
        this.root = (RelativeLayout) bindings[0];
        // Once the marker is gone, a second bind on this view sees a null tag and throws.
        this.root.setTag(null);
        // Stores this binding on the root view, separate from the plain tag cleared above, so
        // DataBindingUtil can look it up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Takes the lock before writing, because executeBindings may read and clear the flags
            // on another thread.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True whenever any bit is set. For example, it is true with 0x1 after construction
            // and false once executeBindings has reset the flags to 0.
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
        // No observable fields are registered, since the super call passed 0 local fields, so
        // there is never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are reset inside the lock, so an invalidateAll that races with this call
            // is not lost before its requestRebind.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ViewSuperGift5000Binding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewSuperGift5000Binding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // The layout is named with its full package, because the imported R is the one that
        // supplies the view ids.
        return DataBindingUtil.<ViewSuperGift5000Binding>inflate(inflater, me.daltavia.R.layout.view_super_gift_5000, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewSuperGift5000Binding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewSuperGift5000Binding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the view is returned detached and without
        // parent layout params.
        return bind(inflater.inflate(me.daltavia.R.layout.view_super_gift_5000, null, false), bindingComponent);
    }

    @NonNull
    public static ViewSuperGift5000Binding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewSuperGift5000Binding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // The expected tag is the layout name with the suffix _0, which marks the layout root.
        if (!"layout/view_super_gift_5000_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewSuperGift5000Binding(bindingComponent, view);
    }

}
