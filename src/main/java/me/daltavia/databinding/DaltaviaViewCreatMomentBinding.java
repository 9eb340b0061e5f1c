/*
 * Wraps daltavia_view_creat_moment, exposing its camera, photos and more rows as LinearLayout
 * fields over a root LinearLayout. Inflating or binding ends in the constructor, which asks
 * mapBindings for 4 slots, places each row by the index sViewsWithIds assigns it, and casts them
 * into fields. No data is bound, so the shared mDirtyFlags only records whether the initial pass
 * has run.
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
import android.widget.LinearLayout;

import me.daltavia.R;

/**
 * Holds the three row layouts of daltavia_view_creat_moment. No variables are declared, so nothing is
 * bound into them.
 */
public class DaltaviaViewCreatMomentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds the three id-to-slot entries set in the static block; slot 0 stays reserved for the
     * root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final LinearLayout layoutCamera;
    @NonNull
    public final LinearLayout layoutMore;
    @NonNull
    public final LinearLayout layoutPhotos;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Pending-pass marker, guarded by the instance lock in every method that uses it.
     */
    private long mDirtyFlags;

    public DaltaviaViewCreatMomentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // 4 slots are the root plus three rows; layoutMore reads slot 3, which stays null if no
        // view carries that key's id.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.layoutCamera = (LinearLayout) bindings[1];
        this.layoutMore = (LinearLayout) bindings[3];
        this.layoutPhotos = (LinearLayout) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's tag means bind would reject this view on a second call.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the -1 above with 1 and schedules the first pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only dirty bit this layout needs.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings has run at least once since the last invalidateAll.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing anything, since no variables are declared.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so false is the only answer.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Zeroing the flag is the whole pass; no view is changed.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DaltaviaViewCreatMomentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and hands off to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaViewCreatMomentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil resolves the binding class for the layout id and may attach the root to
        // the given parent.
        return (DaltaviaViewCreatMomentBinding) DataBindingUtil.inflate(inflater, R.layout.daltavia_view_creat_moment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DaltaviaViewCreatMomentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaViewCreatMomentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and hands the unattached root to bind for the tag check.
        return bind(inflater.inflate(R.layout.daltavia_view_creat_moment, null, false), bindingComponent);
    }

    @NonNull
    public static DaltaviaViewCreatMomentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaViewCreatMomentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must read "layout/daltavia_view_creat_moment_0". Anything else, including null,
        // throws.
        if ("layout/daltavia_view_creat_moment_0".equals(view.getTag())) {
            return new DaltaviaViewCreatMomentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Slot numbers must match the constructor: layout_camera at 1 is read as bindings[1],
        // layout_photos at 2 as bindings[2].
        sViewsWithIds.put(R.id.layout_camera, 1);
        sViewsWithIds.put(R.id.layout_photos, 2);
        // This id is read from com.dravotra.horoscope.R while the other two come from me.daltavia.R. The
        // slot stays empty if that id does not match the view in the layout.
        sViewsWithIds.put(com.dravotra.horoscope.R.id.layout_more, 3);
    }
}
