/*
 * Holds typed references to the fifteen id'd views of an inflated daltavia_item_team row, plus its
 * root. Callers reach it through an inflate overload or through bind. Each path ends in the
 * constructor, which resolves every view in a single mapBindings pass and then schedules a rebind.
 * The layout has no variables, so a rebind only resets the dirty flag and changes no view.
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
 * Binding for daltavia_item_team with fifteen id'd views plus the root. The root is exposed publicly
 * as layoutItem.
 */
public class DaltaviaItemTeamBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers follow the order of these puts: text_divider is slot 1 and text_team_count
        // is slot 15, so mapBindings needs 16 slots. text_team_name takes its id from a different
        // R class than the others, and slot 7 is filled only if that id is the one the layout
        // gives the view.
        sViewsWithIds.put(R.id.text_divider, 1);
        sViewsWithIds.put(R.id.layout_team, 2);
        sViewsWithIds.put(R.id.layout_team_avatar, 3);
        sViewsWithIds.put(R.id.img_team_avatar, 4);
        sViewsWithIds.put(R.id.text_item_unread, 5);
        sViewsWithIds.put(R.id.layout_team_name, 6);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.text_team_name, 7);
        sViewsWithIds.put(R.id.text_team_role, 8);
        sViewsWithIds.put(R.id.layout_mute, 9);
        sViewsWithIds.put(R.id.image_mute, 10);
        sViewsWithIds.put(R.id.text_belive, 11);
        sViewsWithIds.put(R.id.text_team_desc, 12);
        sViewsWithIds.put(R.id.text_team_owner_info, 13);
        sViewsWithIds.put(R.id.text_team_location, 14);
        sViewsWithIds.put(R.id.text_team_count, 15);
    }

    @NonNull
    public final ImageView imageMute;
    @NonNull
    public final ImageView imgTeamAvatar;
    /**
     * Holds slot 0, the root, which is the same object getRoot() returns. Unlike the private roots
     * of the other layouts, it is public.
     */
    @NonNull
    public final LinearLayout layoutItem;
    @NonNull
    public final LinearLayout layoutMute;
    @NonNull
    public final RelativeLayout layoutTeam;
    @NonNull
    public final RelativeLayout layoutTeamAvatar;
    @NonNull
    public final LinearLayout layoutTeamName;
    @NonNull
    public final TextView textBelive;
    @NonNull
    public final TextView textDivider;
    @NonNull
    public final TextView textItemUnread;
    @NonNull
    public final TextView textTeamCount;
    @NonNull
    public final TextView textTeamDesc;
    @NonNull
    public final TextView textTeamLocation;
    @NonNull
    public final TextView textTeamName;
    @NonNull
    public final TextView textTeamOwnerInfo;
    @NonNull
    public final TextView textTeamRole;

    public DaltaviaItemTeamBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 16 is the root plus fifteen ids. As an example, R.id.image_mute was put at 10,
        // so bindings[10] is cast to ImageView for imageMute.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.imageMute = (ImageView) bindings[10];
        this.imgTeamAvatar = (ImageView) bindings[4];
        this.layoutItem = (LinearLayout) bindings[0];
        // Removes the layout tag checked by bind, so this view cannot be passed to bind again.
        // setRootTag below links the binding to it.
        this.layoutItem.setTag(null);
        this.layoutMute = (LinearLayout) bindings[9];
        this.layoutTeam = (RelativeLayout) bindings[2];
        this.layoutTeamAvatar = (RelativeLayout) bindings[3];
        this.layoutTeamName = (LinearLayout) bindings[6];
        this.textBelive = (TextView) bindings[11];
        this.textDivider = (TextView) bindings[1];
        this.textItemUnread = (TextView) bindings[5];
        this.textTeamCount = (TextView) bindings[15];
        this.textTeamDesc = (TextView) bindings[12];
        this.textTeamLocation = (TextView) bindings[14];
        this.textTeamName = (TextView) bindings[7];
        this.textTeamOwnerInfo = (TextView) bindings[13];
        this.textTeamRole = (TextView) bindings[8];
        setRootTag(root);
        // Sets the dirty flag and requests the first rebind, so hasPendingBindings reports true
        // until executeBindings has run.
        invalidateAll();
    }

    /**
     * Starts at -1 and becomes 1 inside the constructor. It is 0 after each executeBindings and is
     * read and written only under this object's lock.
     */
    private long mDirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Called after the lock is released. The rebind it asks for takes the same lock in
        // executeBindings to reset the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero flag means either the constructor or a later invalidateAll has not yet
            // been followed by executeBindings.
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
        switch (localFieldId) {
            // With no observable fields registered, no change can ask for a rebind.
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
    public static DaltaviaItemTeamBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaItemTeamBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Delegates inflation, the optional attach to root, and the tag check to DataBindingUtil.
        // The cast holds because that helper builds this class for this layout.
        return (DaltaviaItemTeamBinding) DataBindingUtil
                .<DaltaviaItemTeamBinding>inflate(inflater, R.layout.daltavia_item_team, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DaltaviaItemTeamBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaItemTeamBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable DataBindingComponent bindingComponent) {
        // Passing a null parent means the root's layout params are not generated for any
        // container. The result then goes through bind's tag check.
        return bind(inflater.inflate(R.layout.daltavia_item_team, null, false), bindingComponent);
    }

    @NonNull
    public static DaltaviaItemTeamBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaItemTeamBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one already bound (its tag was cleared in the
        // constructor), throws here instead of being mapped wrongly.
        if (!"layout/daltavia_item_team_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaItemTeamBinding(bindingComponent, view);
    }
}
