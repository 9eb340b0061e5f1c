/*
 * Turns an inflated team-member row into an object with typed fields for its avatar, nickname,
 * role and member container. Every inflate overload ends either in DataBindingUtil.inflate or in
 * bind, which checks the layout tag before calling the constructor. The constructor maps the view
 * tree into a five-slot array using the id-to-slot table built in the static block, casts each
 * slot into its field, and marks the binding dirty. The dirty flag is the only mutable state:
 * invalidateAll sets it and schedules a rebind, executeBindings clears it, and hasPendingBindings
 * reads it, each under the instance lock.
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
import android.widget.TextView;

import me.daltavia.R;

/**
 * Holds direct references to the views of daltavia_item_team_members. The layout has no variables, so
 * binding here only tracks a dirty flag.
 */
public class DaltaviaItemTeamMembersBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set and is overwritten with 1 by invalidateAll in the constructor;
     * zero means no bind is pending.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final ImageView imgAvatar;
    @NonNull
    public final RelativeLayout layoutMember;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView textNickname;
    @NonNull
    public final TextView textRole;

    public DaltaviaItemTeamMembersBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root and slots 1 to 4 come from sViewsWithIds, so the count 5 is the
        // highest slot plus one; adding a slot in the static block needs a larger count here.
        Object[] objects = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        imgAvatar = (ImageView) objects[2];
        layoutMember = (RelativeLayout) objects[1];
        rootView = (RelativeLayout) objects[0];
        // Clears the layout tag left on the root once mapping has read it; setRootTag below then
        // attaches this binding to the root view.
        rootView.setTag(null);
        textNickname = (TextView) objects[4];
        textRole = (TextView) objects[3];
        setRootTag(root);
        // Runs last so every final field is assigned before a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with the read-and-clear in executeBindings
        // on another thread.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True right after construction because the flag is 1, and false once executeBindings
            // has set it to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing in this layout is observed, so a change notification never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and value without storing either.
        return true;
    }

    @SuppressWarnings({"unchecked", "UnusedDeclaration", "deprecation"})
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and zeroes the flag in one locked step; no view is touched afterward, so a
            // bind pass only ends the pending state.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DaltaviaItemTeamMembersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component set through DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaItemTeamMembersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The parent is used for layout params, and the row is added to it only when attachToRoot
        // is true.
        return DataBindingUtil.<DaltaviaItemTeamMembersBinding>inflate(inflater, R.layout.daltavia_item_team_members, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DaltaviaItemTeamMembersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaItemTeamMembersBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent the root's layout params are not resolved against any container, and
        // the detached view goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.daltavia_item_team_members, null, false), bindingComponent);
    }

    @NonNull
    public static DaltaviaItemTeamMembersBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaItemTeamMembersBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Calling equals on the literal lets a null tag fail the check instead of throwing a
        // NullPointerException; a tag from any other layout fails too.
        if (!"layout/daltavia_item_team_members_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaItemTeamMembersBinding(bindingComponent, view);
    }

    static {
        // Null because the layout includes no other layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must agree with the constructor's casts, e.g. layout_member at 1 becomes
        // objects[1] as a RelativeLayout. img_avatar and text_nickname resolve through
        // com.dravotra.horoscope.R and the others through me.daltavia.R.
        sViewsWithIds.put(R.id.layout_member, 1);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.img_avatar, 2);
        sViewsWithIds.put(R.id.text_role, 3);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.text_nickname, 4);
    }
}
