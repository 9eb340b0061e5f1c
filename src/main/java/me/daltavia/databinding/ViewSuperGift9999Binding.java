/*
 * Binds a layout with a relative layout root, a PeriscopeLayout, a RectStarsView and six image
 * views named w0 to w5, each exposed as a final field. The static inflate overloads end either in
 * DataBindingUtil building the binding or in bind, which requires the root's layout tag before it
 * calls the constructor. The constructor maps eight ids plus the root into a nine-slot array,
 * reads each field from its slot, clears the root tag and registers the binding, then marks it
 * dirty. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under this
 * object's lock.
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

import com.daltavia.view.RectStarsView;
import com.daltavia.view.periscope.PeriscopeLayout;

import me.daltavia.R;

public class ViewSuperGift9999Binding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        final SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The w views get their slots in the order w3, w2, w1, w5, w4, w0, so w3 is slot 1 and w0
        // is slot 6. favor is slot 7 and starView is slot 8.
        sparseIntArray.put(R.id.w3, 1);
        sViewsWithIds.put(R.id.w2, 2);
        sViewsWithIds.put(R.id.w1, 3);
        sViewsWithIds.put(R.id.w5, 4);
        sViewsWithIds.put(R.id.w4, 5);
        sViewsWithIds.put(R.id.w0, 6);
        sViewsWithIds.put(R.id.favor, 7);
        sViewsWithIds.put(R.id.starView, 8);
    }

    @NonNull
    public final PeriscopeLayout favor;

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final RectStarsView starView;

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

    /**
     * Every bit is set before the constructor's invalidateAll, so the binding reads as pending
     * from the start.
     */
    private long mDirtyFlags = -1L;

    public ViewSuperGift9999Binding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // Nine slots cover the root at 0 and the eight ids at 1 to 8. Any id missing from the
        // inflated layout leaves its field null.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.favor = (PeriscopeLayout) bindings[7];
        this.root = (RelativeLayout) bindings[0];
        // Clearing the marker now means a second bind on this view meets a null tag and throws.
        this.root.setTag(null);
        this.starView = (RectStarsView) bindings[8];
        // Field order here does not follow slot order. For example, w0 reads slot 6 and w5 reads
        // slot 4, matching the values put in sViewsWithIds.
        this.w0 = (ImageView) bindings[6];
        this.w1 = (ImageView) bindings[3];
        this.w2 = (ImageView) bindings[2];
        this.w3 = (ImageView) bindings[1];
        this.w4 = (ImageView) bindings[5];
        this.w5 = (ImageView) bindings[4];
        // Registers this binding on the root so it can be looked up from the view. This does not
        // use the plain tag cleared above.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this class ever sets. Any nonzero value counts as pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // For example, it is true with 0x1 after construction or after invalidateAll, and
                // false once executeBindings has stored 0.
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
        // With no observed fields, no change notification can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing happen together inside the lock, so a concurrent invalidateAll
            // lands either before the reset or after it.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ViewSuperGift9999Binding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewSuperGift9999Binding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // Binding construction is left to DataBindingUtil, which uses the given component, or the
        // default one when this is reached from the three-argument overload.
        return DataBindingUtil.<ViewSuperGift9999Binding>inflate(inflater, R.layout.view_super_gift9999, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewSuperGift9999Binding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewSuperGift9999Binding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // The detached inflate skips parent layout params and reaches the constructor only through
        // bind's tag check.
        return bind(inflater.inflate(R.layout.view_super_gift9999, null, false), bindingComponent);
    }

    @NonNull
    public static ViewSuperGift9999Binding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewSuperGift9999Binding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // A view that is not the root of this layout, or one already bound, fails the tag
        // comparison and throws.
        if (!"layout/view_super_gift9999_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewSuperGift9999Binding(bindingComponent, view);
    }

}
