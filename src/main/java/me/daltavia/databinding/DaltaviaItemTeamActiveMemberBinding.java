/*
 * Gives typed access to the avatar image inside an inflated daltavia_item_team_active_member tree.
 * Both inflate paths and bind lead to the constructor, which maps the tree in one pass, clears the
 * root's layout tag and marks the binding dirty. executeBindings later only resets that dirty
 * mark.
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

/**
 * Binding for daltavia_item_team_active_member. It exposes only the avatar image, and no variables
 * are bound.
 */
public class DaltaviaItemTeamActiveMemberBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only image_avatar is mapped, at slot 1; slot 0 holds the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.image_avatar, 1);
    }

    @NonNull
    public final ImageView imageAvatar;
    @NonNull
    private final RelativeLayout mboundView0;

    public DaltaviaItemTeamActiveMemberBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root and image_avatar. If another id is added to sViewsWithIds, this
        // count must rise to the new highest index plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.imageAvatar = (ImageView) bindings[1];
        // Throws ClassCastException if the root of the inflated layout is not a RelativeLayout.
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the tag means a later bind on this same view fails the tag check in bind.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Starts at -1, but the constructor's call to invalidateAll sets it to 1 before construction
     * finishes.
     */
    private long mDirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Takes the same lock as invalidateAll and executeBindings, so a value cleared on one
        // thread is seen on another.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields (it passes 0 to super), so any field
        // change is reported as not handled.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // The layout has no variables; only the dirty flags are cleared
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DaltaviaItemTeamActiveMemberBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaItemTeamActiveMemberBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to root only when attachToRoot is true,
        // and builds this binding from the layout tag.
        return (DaltaviaItemTeamActiveMemberBinding) DataBindingUtil
                .<DaltaviaItemTeamActiveMemberBinding>inflate(inflater, R.layout.daltavia_item_team_active_member, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DaltaviaItemTeamActiveMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaItemTeamActiveMemberBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable DataBindingComponent bindingComponent) {
        // The tree is inflated detached, with a null parent, before bind checks its tag.
        return bind(inflater.inflate(R.layout.daltavia_item_team_active_member, null, false), bindingComponent);
    }

    @NonNull
    public static DaltaviaItemTeamActiveMemberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaItemTeamActiveMemberBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view not inflated from this layout fails here, because its tag differs or is null.
        if (!"layout/daltavia_item_team_active_member_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaItemTeamActiveMemberBinding(bindingComponent, view);
    }
}
