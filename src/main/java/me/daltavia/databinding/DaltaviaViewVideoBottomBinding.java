/*
 * Binds the daltavia_view_video_bottom layout to typed view fields; it has no variables or
 * expressions. Its constructor maps a 7-slot array (the root plus six ids) and casts each slot.
 * The inflate and bind overloads reach it either through DataBindingUtil.inflate or after a tag
 * check. mDirtyFlags only records whether executeBindings has run since the last invalidateAll.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.daltavia.R;

/**
 * Holds typed references to the views of daltavia_view_video_bottom. It has no variables and no
 * expressions.
 */
public class DaltaviaViewVideoBottomBinding extends ViewDataBinding {
    /**
     * Null means there are no included layouts for mapBindings to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 6; slot 0 is the root, held in mboundView0.
        sViewsWithIds.put(R.id.includeLayout, 1);
        sViewsWithIds.put(R.id.scoreLayout, 2);
        sViewsWithIds.put(R.id.maleScoreLayout, 3);
        sViewsWithIds.put(R.id.maleInfoBtn, 4);
        sViewsWithIds.put(R.id.femaleScoreLayout, 5);
        sViewsWithIds.put(R.id.femaleInfoBtn, 6);
    }

    @NonNull
    public final TextView femaleInfoBtn;
    @NonNull
    public final LinearLayout femaleScoreLayout;
    @NonNull
    public final LinearLayout includeLayout;
    @NonNull
    public final TextView maleInfoBtn;
    @NonNull
    public final LinearLayout maleScoreLayout;
    /**
     * The root in slot 0, kept private and used here only to clear its tag.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final LinearLayout scoreLayout;
    /**
     * -1 sets every bit, so the binding reads as pending until executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    public DaltaviaViewVideoBottomBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 7 covers slot 0 and the six ids; a smaller count leaves no room for the higher slots.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.femaleInfoBtn = (TextView) bindings[6];
        this.femaleScoreLayout = (LinearLayout) bindings[5];
        this.includeLayout = (LinearLayout) bindings[1];
        this.maleInfoBtn = (TextView) bindings[4];
        this.maleScoreLayout = (LinearLayout) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag, so calling bind on this root again would throw.
        this.mboundView0.setTag(null);
        this.scoreLayout = (LinearLayout) bindings[2];
        // Registers the binding on the root for DataBindingUtil.getBinding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings after the lock is released.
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
        // Accepts any variableId, stores nothing and returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags to zero is all this does; hasPendingBindings then returns false.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DaltaviaViewVideoBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaViewVideoBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true the inflated layout is added to root; the cast expects
        // DataBindingUtil to return this binding type.
        return (DaltaviaViewVideoBottomBinding) DataBindingUtil.inflate(inflater, R.layout.daltavia_view_video_bottom, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DaltaviaViewVideoBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaViewVideoBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, then goes through bind's tag check.
        return bind(inflater.inflate(R.layout.daltavia_view_video_bottom, null, false), bindingComponent);
    }

    @NonNull
    public static DaltaviaViewVideoBottomBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaViewVideoBottomBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the root's tag equals this layout's tag; a null tag, or a root already
        // bound here, fails too.
        if (!"layout/daltavia_view_video_bottom_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaViewVideoBottomBinding(bindingComponent, view);
    }
}
