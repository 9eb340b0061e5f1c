/*
 * Wraps an inflated add-image item layout: a LinearLayout root holding three ImageViews, each kept
 * as a final field that is found once when the binding is built. The static inflate and bind
 * factories all end in the constructor, which maps the view tree through sViewsWithIds, tags the
 * root with this binding and marks it dirty. No variables or expressions are bound, so the dirty
 * flag only moves between 1 after invalidateAll and 0 after executeBindings.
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
import android.widget.LinearLayout;

import me.daltavia.R;

public class DaltaviaItemCreatMomentAddImgBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view ID to its slot in the array that mapBindings returns; slot 0 is held for
        // the root, so the three children take slots 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_photo, 1);
        sViewsWithIds.put(R.id.play, 2);
        sViewsWithIds.put(R.id.img_delete, 3);
    }

    @NonNull
    public final ImageView imgDelete;
    @NonNull
    public final ImageView imgPhoto;
    @NonNull
    public final ImageView play;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set; the constructor's invalidateAll lowers it to 1 before any rebind
     * runs. Every read and write takes this object's lock.
     */
    private long mDirtyFlags = -1;

    public DaltaviaItemCreatMomentAddImgBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 4 is one slot for the root plus the three IDs above: a view with img_photo
        // lands in bindings[1], play in bindings[2] and img_delete in bindings[3].
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.imgDelete = (ImageView) bindings[3];
        this.imgPhoto = (ImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checks, so calling bind on this same root later would
        // throw.
        this.mboundView0.setTag(null);
        this.play = (ImageView) bindings[2];
        // Stores this binding on the root so the library can find it from the view later.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Schedules executeBindings rather than running it here; hasPendingBindings stays true
        // until it runs.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @NonNull
    public static DaltaviaItemCreatMomentAddImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component when the caller gives none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaItemCreatMomentAddImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflation and construction are left to DataBindingUtil; the cast assumes it returns this
        // class for this layout ID.
        DaltaviaItemCreatMomentAddImgBinding binding = (DaltaviaItemCreatMomentAddImgBinding) DataBindingUtil.inflate(inflater, R.layout.daltavia_item_creat_moment_add_img, root, attachToRoot, bindingComponent);
        return binding;
    }

    @NonNull
    public static DaltaviaItemCreatMomentAddImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaItemCreatMomentAddImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout params are not applied against a parent,
        // then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.daltavia_item_creat_moment_add_img, null, false), bindingComponent);
    }

    @NonNull
    public static DaltaviaItemCreatMomentAddImgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaItemCreatMomentAddImgBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // equals is called on the constant, so a view with no tag fails the check instead of
        // throwing a NullPointerException, and the message then reads "null".
        if ("layout/daltavia_item_creat_moment_add_img_0".equals(view.getTag())) {
            return new DaltaviaItemCreatMomentAddImgBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are held, so no change ever asks for a rebind.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Holds no variables; any id is answered with true and the value is dropped.
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag ends the pending state; with no bound expressions there are no
            // views to update.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
