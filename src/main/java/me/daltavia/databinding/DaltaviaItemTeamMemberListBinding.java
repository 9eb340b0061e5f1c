/*
 * Maps an inflated daltavia_item_team_member_list tree to thirteen typed view fields: a header
 * section and a member row. Three of the fields have custom view types, so the casts in the
 * constructor succeed only when the layout declares those same classes at those ids. Inflation or
 * bind leads to the constructor, which marks the binding dirty. executeBindings then resets that
 * flag without touching any view, because the layout declares no variables.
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

import com.daltavia.view.CustomAvatarWithRole;
import com.daltavia.view.CustomRelativeLayout;
import com.daltavia.view.CustomTextWithGuard;

import me.daltavia.R;

/**
 * Binding for daltavia_item_team_member_list. Three fields use custom view classes, so the layout
 * must declare exactly those types.
 */
public class DaltaviaItemTeamMemberListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Thirteen ids take slots 1 to 13, and slot 0 is the root, so mapBindings is sized 14. The
        // ids are drawn from two R classes; each slot is filled only if its id matches the id the
        // layout assigns.
        sViewsWithIds.put(R.id.headLayout, 1);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.topDivide, 2);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.titleText, 3);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.bottomDivide, 4);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.itemLayout, 5);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.avatar, 6);
        sViewsWithIds.put(R.id.seat, 7);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.nickname, 8);
        sViewsWithIds.put(R.id.sexBg, 9);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.sexIcon, 10);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.baseInfoText, 11);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.manageButton, 12);
        sViewsWithIds.put(R.id.text_active_time, 13);
    }

    @NonNull
    public final CustomAvatarWithRole avatar;
    @NonNull
    public final TextView baseInfoText;
    @NonNull
    public final TextView bottomDivide;
    @NonNull
    public final LinearLayout headLayout;
    @NonNull
    public final RelativeLayout itemLayout;
    @NonNull
    public final CustomRelativeLayout manageButton;
    @NonNull
    public final CustomTextWithGuard nickname;
    /**
     * Typed as plain View, so any widget declared at this id is accepted; topDivide works the same
     * way.
     */
    @NonNull
    public final View seat;
    @NonNull
    public final RelativeLayout sexBg;
    @NonNull
    public final ImageView sexIcon;
    @NonNull
    public final TextView textActiveTime;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View topDivide;
    @NonNull
    private final LinearLayout mboundView0;

    public DaltaviaItemTeamMemberListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // For example, manageButton was put at slot 12, so bindings[12] must be a
        // CustomRelativeLayout. Any other class there throws ClassCastException while the binding
        // is being built.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.avatar = (CustomAvatarWithRole) bindings[6];
        this.baseInfoText = (TextView) bindings[11];
        this.bottomDivide = (TextView) bindings[4];
        this.headLayout = (LinearLayout) bindings[1];
        this.itemLayout = (RelativeLayout) bindings[5];
        this.manageButton = (CustomRelativeLayout) bindings[12];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's layout tag makes a repeat bind on this view fail the tag check.
        // setRootTag then associates this binding with the root.
        this.mboundView0.setTag(null);
        this.nickname = (CustomTextWithGuard) bindings[8];
        this.seat = (View) bindings[7];
        this.sexBg = (RelativeLayout) bindings[9];
        this.sexIcon = (ImageView) bindings[10];
        this.textActiveTime = (TextView) bindings[13];
        this.titleText = (TextView) bindings[3];
        this.topDivide = (View) bindings[2];
        setRootTag(root);
        // Forces a first rebind, so hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

    /**
     * Reset from -1 to 1 by the constructor's invalidateAll and to 0 by executeBindings. Every
     * access is made under this object's lock.
     */
    private long mDirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Schedules executeBindings; this is the only step that brings the flag back to 0.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from the end of construction until the first executeBindings, and again
            // after each invalidateAll.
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
        // The constructor registers no local fields (it passes 0 to super), so this returns false
        // for any id.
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
    public static DaltaviaItemTeamMemberListBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaItemTeamMemberListBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil performs the inflation and the optional attach, then builds this binding
        // from the root's layout tag.
        return (DaltaviaItemTeamMemberListBinding) DataBindingUtil
                .<DaltaviaItemTeamMemberListBinding>inflate(inflater, R.layout.daltavia_item_team_member_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DaltaviaItemTeamMemberListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaItemTeamMemberListBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach, so the caller must add the returned root to
        // a container itself.
        return bind(inflater.inflate(R.layout.daltavia_item_team_member_list, null, false), bindingComponent);
    }

    @NonNull
    public static DaltaviaItemTeamMemberListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaItemTeamMemberListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws RuntimeException, naming the tag found, when the view did not come from this
        // layout or was already bound.
        if (!"layout/daltavia_item_team_member_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaItemTeamMemberListBinding(bindingComponent, view);
    }
}
