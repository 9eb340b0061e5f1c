/*
 * Gives typed access to a text row: two divider Views, and a RelativeLayout holding left and right
 * texts, an arrow image and the text beside the arrow, all under a LinearLayout root that is kept
 * private. Both inflate and bind reach the constructor once bind has matched the root's layout
 * tag; mapBindings walks the tree once to fill an eight-slot array, and each field is cast from
 * its slot. Nothing is bound, so invalidateAll, hasPendingBindings and executeBindings only set,
 * test and clear one bit of mDirtyFlags while locked on this.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.daltavia.R;

/**
 * Binds daltavia_item_view_text: a root LinearLayout with dividers above and below an item row of
 * texts and an arrow. It has no variables or includes.
 */
public class DaltaviaItemViewTextBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots are numbered 1 to 7 in the order the ids are listed, and 0 is the root. The
        // constructor's casts use these numbers, so the two lists must change together.
        sViewsWithIds.put(R.id.upDivide, 1);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.itemLayout, 2);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.leftText, 3);
        sViewsWithIds.put(R.id.rightArrow, 4);
        sViewsWithIds.put(R.id.arrowLeftText, 5);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.rightText, 6);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.bottomDivide, 7);
    }

    @NonNull
    public final TextView arrowLeftText;
    /**
     * Both dividers are typed only as View, so any view class placed at those ids is accepted.
     */
    @NonNull
    public final View bottomDivide;
    @NonNull
    public final RelativeLayout itemLayout;
    @NonNull
    public final TextView leftText;
    /**
     * The root field is private; callers reach the root view through getRoot.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ImageView rightArrow;
    @NonNull
    public final TextView rightText;
    @NonNull
    public final View upDivide;
    /**
     * Only bit 0x1 is used; -1 is replaced by 0x1 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public DaltaviaItemViewTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed-field slots are reserved, which matches onFieldChange returning false.
        super(bindingComponent, root, 0);
        // The 8 covers the root plus the seven registered ids; each index cast below falls between
        // 0 and 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.arrowLeftText = (TextView) bindings[5];
        this.bottomDivide = (View) bindings[7];
        this.itemLayout = (RelativeLayout) bindings[2];
        this.leftText = (TextView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the layout marker from the root before setRootTag stores this binding on the
        // view.
        this.rootLayout.setTag(null);
        this.rightArrow = (ImageView) bindings[4];
        this.rightText = (TextView) bindings[6];
        this.upDivide = (View) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the one pending bit; requestRebind then schedules executeBindings, which resets
            // it to 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True only while the bit set by invalidateAll has not yet been cleared by a pass.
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
        // Because no fields were reserved in the constructor, every change is reported as not
        // handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The read and clear happen together under the lock; no view values are written after
            // it, since the row has no variables.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DaltaviaItemViewTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaItemViewTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil attaches the inflated row to root only when attachToRoot is true, and
        // builds this binding type for it.
        return (DaltaviaItemViewTextBinding) DataBindingUtil.<DaltaviaItemViewTextBinding>inflate(inflater, R.layout.daltavia_item_view_text, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DaltaviaItemViewTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaItemViewTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and then reuses bind, so the tag check runs on this path
        // too.
        return bind(inflater.inflate(R.layout.daltavia_item_view_text, null, false), bindingComponent);
    }

    @NonNull
    public static DaltaviaItemViewTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaItemViewTextBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Views inflated from another layout carry a different marker, or none, and fail here with
        // RuntimeException before any cast.
        if (!"layout/daltavia_item_view_text_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaItemViewTextBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
