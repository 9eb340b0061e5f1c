/*
 * Wraps an inflated daltavia_item_live_view hierarchy and exposes its id-carrying views as typed
 * final fields, with no data to bind. Each inflate overload ends in the constructor. The
 * constructor runs mapBindings over the root, using sViewsWithIds to drop each view into a
 * numbered slot, and then casts the slots into fields. The dirty-flag methods share one flag:
 * invalidateAll sets it and asks for a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is still set.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.daltavia.R;

/**
 * Binds the daltavia_item_live_view layout. It only collects the views that carry ids and declares no
 * variables, so a rebind has nothing to recompute.
 */
public class DaltaviaItemLiveViewBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns. Slot 0 is taken by the root,
     * so ids start at 1, and the highest index, 16, fixes the array size of 17 used in the
     * constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.daltavia_love_live_item_layout, 1);
        sViewsWithIds.put(R.id.layout_live, 2);
        sViewsWithIds.put(R.id.state_icon, 3);
        sViewsWithIds.put(R.id.daltavia_love_live_item_state, 4);
        sViewsWithIds.put(R.id.daltavia_love_live_item_number, 5);
        sViewsWithIds.put(R.id.layout_video, 6);
        sViewsWithIds.put(R.id.text_count, 7);
        sViewsWithIds.put(R.id.daltavia_love_live_item_theme_layout, 8);
        sViewsWithIds.put(R.id.daltavia_love_live_item_theme, 9);
        sViewsWithIds.put(R.id.daltavia_love_live_item_desc, 10);
        sViewsWithIds.put(R.id.iconLiving, 11);
        sViewsWithIds.put(R.id.daltavia_love_live_item_avatar, 12);
        sViewsWithIds.put(R.id.daltavia_love_live_item_guest, 13);
        // This id comes from com.dravotra.horoscope.R rather than me.daltavia.R, but it still needs its
        // own slot index.
        sViewsWithIds.put(com.dravotra.horoscope.R.id.avatarListView, 14);
        sViewsWithIds.put(R.id.daltavia_video_live_item_host, 15);
        sViewsWithIds.put(R.id.daltavia_love_live_item_host, 16);
    }
    // views
    @NonNull
    public final com.daltavia.view.AvatarListView avatarListView;
    @NonNull
    public final com.daltavia.view.WaveView iconLiving;
    @NonNull
    public final LinearLayout layoutLive;
    @NonNull
    public final LinearLayout layoutVideo;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final View stateIcon;
    @NonNull
    public final TextView textCount;
    @NonNull
    public final ImageView daltaviaLoveLiveItemAvatar;
    @NonNull
    public final TextView daltaviaLoveLiveItemDesc;
    @NonNull
    public final TextView daltaviaLoveLiveItemGuest;
    @NonNull
    public final TextView daltaviaLoveLiveItemHost;
    @NonNull
    public final RelativeLayout daltaviaLoveLiveItemLayout;
    @NonNull
    public final TextView daltaviaLoveLiveItemNumber;
    @NonNull
    public final TextView daltaviaLoveLiveItemState;
    @NonNull
    public final TextView daltaviaLoveLiveItemTheme;
    @NonNull
    public final LinearLayout daltaviaLoveLiveItemThemeLayout;
    @NonNull
    public final TextView daltaviaVideoLiveItemHost;

    public DaltaviaItemLiveViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 says this binding observes no local fields, which is why onFieldChange has no
        // cases.
        super(bindingComponent, root, 0);
        // Each cast below must match the view class the layout declares for that id, or a
        // ClassCastException ends construction.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.avatarListView = (com.daltavia.view.AvatarListView) bindings[14];
        this.iconLiving = (com.daltavia.view.WaveView) bindings[11];
        this.layoutLive = (LinearLayout) bindings[2];
        this.layoutVideo = (LinearLayout) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Slot 0 is the root whose tag bind() checked. Clearing that tag means a second static
        // bind() call on the same view throws.
        this.mboundView0.setTag(null);
        this.stateIcon = (View) bindings[3];
        this.textCount = (TextView) bindings[7];
        this.daltaviaLoveLiveItemAvatar = (ImageView) bindings[12];
        this.daltaviaLoveLiveItemDesc = (TextView) bindings[10];
        this.daltaviaLoveLiveItemGuest = (TextView) bindings[13];
        this.daltaviaLoveLiveItemHost = (TextView) bindings[16];
        this.daltaviaLoveLiveItemLayout = (RelativeLayout) bindings[1];
        this.daltaviaLoveLiveItemNumber = (TextView) bindings[5];
        this.daltaviaLoveLiveItemState = (TextView) bindings[4];
        this.daltaviaLoveLiveItemTheme = (TextView) bindings[9];
        this.daltaviaLoveLiveItemThemeLayout = (LinearLayout) bindings[8];
        this.daltaviaVideoLiveItemHost = (TextView) bindings[15];
        // Stores this binding on the root view so it can be found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * This initializer runs after super() returns and before the constructor body, so its all-ones
     * value is replaced by 0x1 when the constructor calls invalidateAll().
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        // Uses the same monitor as hasPendingBindings and executeBindings, so a flag write cannot
        // interleave with their read-and-clear.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules a later call to executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables declared, any id and value are accepted and dropped, yet true is still
        // returned.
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
        synchronized(this) {
            // The flags are read and cleared under the lock. Clearing is the only effect here, and
            // it is what makes hasPendingBindings return false afterward.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DaltaviaItemLiveViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaItemLiveViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under root, attaching it only when attachToRoot is
        // true, and returns the binding for the tagged root.
        return (DaltaviaItemLiveViewBinding)DataBindingUtil.<DaltaviaItemLiveViewBinding>inflate(inflater, me.daltavia.R.layout.daltavia_item_live_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DaltaviaItemLiveViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaItemLiveViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the view comes back unattached and without layout params
        // from a parent, then goes through bind() for the tag check.
        return bind(inflater.inflate(me.daltavia.R.layout.daltavia_item_live_view, null, false), bindingComponent);
    }
    @NonNull
    public static DaltaviaItemLiveViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaItemLiveViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // equals is called on the constant, so a null tag fails the check and throws the
        // RuntimeException rather than a NullPointerException.
        if (!"layout/daltavia_item_live_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaItemLiveViewBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
