/*
 * Turns activity_live_love, a root RelativeLayout holding a navigation-bar include and an
 * XRecyclerView, into typed fields and passes the binding lifecycle through to the nested binding
 * titleBar. mapBindings puts the root in slot 0, the include in slot 1 and the list in slot 2. The
 * constructor casts these slots, registers titleBar and schedules the first rebind. mDirtyFlags,
 * guarded by the instance lock, uses bit 0x1 for a titleBar change and 0x2 for a full
 * invalidation. executeBindings clears it and runs titleBar, which is the only binding work done
 * here.
 */
package me.daltavia.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import me.daltavia.R;

public class ActivityLiveLoveBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final RelativeLayout mboundView0;

    @NonNull
    public final XRecyclerView recyclerView;

    @Nullable
    public final MiItemNavibarBinding titleBar;

    /**
     * Starts as all ones until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new IncludedLayouts(3);
        // The mi_item_navibar include, which sits directly under the root in slot 0, becomes the
        // binding in slot 1.
        sIncludes.setIncludes(0, new String[] { "mi_item_navibar" }, new int[] { 1 }, new int[] { R.layout.mi_item_navibar });
        sViewsWithIds = new SparseIntArray();
        // This id is taken from com.dravotra.horoscope.R, so the layout's list view must carry that
        // value for slot 2 to be filled.
        sViewsWithIds.put(com.dravotra.horoscope.R.id.recyclerView, 2);
    }

    public ActivityLiveLoveBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed local field, titleBar, which onFieldChange receives as
        // localFieldId 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Slot 0 is the root, so clearing its layout tag makes any second bind call on the same
        // view throw.
        this.mboundView0.setTag(null);
        this.recyclerView = (XRecyclerView) bindings[2];
        this.titleBar = (MiItemNavibarBinding) bindings[1];
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than ORed in, so a pending 0x1 change bit is folded
                // into the full invalidation.
                mDirtyFlags = 0x2L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((MiItemNavibarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(MiItemNavibarBinding TitleBar, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and asks for a rebind by returning true. Other field ids
        // from titleBar set nothing.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are reset under the lock so a titleBar change during the pass is kept as a
            // new bit. The snapshot goes unused because no expression is bound here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @NonNull
    public static ActivityLiveLoveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLiveLoveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityLiveLoveBinding>inflate(inflater, R.layout.activity_live_love, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLiveLoveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLiveLoveBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_live_love, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityLiveLoveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLiveLoveBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without this layout's tag, such as one from another layout or an already bound
        // root, causes a RuntimeException that shows the tag it found.
        if (!"layout/activity_live_love_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLiveLoveBinding(bindingComponent, view);
    }
}
