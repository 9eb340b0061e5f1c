/*
 * Wraps a view tree inflated from daltavia_item_live_avatar_layout: a speaking wave, avatar and
 * VIP images, centre and nickname texts, and two sets of mic and state views, one of them for the
 * host. The constructor takes the array filled by mapBindings and casts each slot to its field, so
 * the types here must match the views in the layout. No variables are declared: invalidateAll sets
 * one dirty bit and executeBindings only clears it. The static factories either check the root's
 * layout tag in bind() or let DataBindingUtil inflate the layout.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.daltavia.R;

/**
 * Holds the views of daltavia_item_live_avatar_layout. The layout declares no variables, so nothing
 * is bound into these views; callers set them directly through the public fields.
 */
public class DaltaviaItemLiveAvatarLayoutBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers for mapBindings; slot 0 is the root. vipIcon, imgAvatar and txtNick take their
     * ids from com.dravotra.horoscope.R and the others from me.daltavia.R. Each must equal the id on the
     * matching view in the inflated layout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each slot number is the index the constructor reads back; for example, iconSpeaking at 1
        // becomes bindings[1] and is cast to WaveView.
        sViewsWithIds.put(R.id.iconSpeaking, 1);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.vipIcon, 2);
        sViewsWithIds.put(R.id.imgAvatarLayout, 3);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.imgAvatar, 4);
        sViewsWithIds.put(R.id.txtCenter, 5);
        sViewsWithIds.put(R.id.layoutMic, 6);
        sViewsWithIds.put(R.id.imgMic, 7);
        sViewsWithIds.put(R.id.textState, 8);
        sViewsWithIds.put(R.id.hostLogo, 9);
        sViewsWithIds.put(R.id.live_vip, 10);
        sViewsWithIds.put(R.id.hostMicLayout, 11);
        sViewsWithIds.put(R.id.imgHostMic, 12);
        sViewsWithIds.put(R.id.textHostState, 13);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.txtNick, 14);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout hostLogo;
    @NonNull
    public final android.widget.RelativeLayout hostMicLayout;
    @NonNull
    public final com.daltavia.view.WaveView iconSpeaking;
    @NonNull
    public final android.widget.ImageView imgAvatar;
    @NonNull
    public final android.widget.RelativeLayout imgAvatarLayout;
    @NonNull
    public final android.widget.ImageView imgHostMic;
    @NonNull
    public final android.widget.ImageView imgMic;
    @NonNull
    public final android.widget.RelativeLayout layoutMic;
    @NonNull
    public final android.widget.ImageView liveVip;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.TextView textHostState;
    @NonNull
    public final android.widget.TextView textState;
    @NonNull
    public final android.widget.TextView txtCenter;
    @NonNull
    public final android.widget.TextView txtNick;
    @NonNull
    public final android.widget.ImageView vipIcon;

    /**
     * Casts every slot to its declared view type; if the layout holds a view of another class at
     * that id, the cast throws ClassCastException.
     */
    public DaltaviaItemLiveAvatarLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Asks for 15 slots: the root at 0 and the fourteen ids in slots 1 to 14.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        // Fields are filled in name order, not slot order, so each index must match the table
        // above; hostLogo, for example, reads slot 9.
        this.hostLogo = (android.widget.RelativeLayout) bindings[9];
        this.hostMicLayout = (android.widget.RelativeLayout) bindings[11];
        // WaveView is a custom view; only its type is relied on here.
        this.iconSpeaking = (com.daltavia.view.WaveView) bindings[1];
        this.imgAvatar = (android.widget.ImageView) bindings[4];
        this.imgAvatarLayout = (android.widget.RelativeLayout) bindings[3];
        this.imgHostMic = (android.widget.ImageView) bindings[12];
        this.imgMic = (android.widget.ImageView) bindings[7];
        this.layoutMic = (android.widget.RelativeLayout) bindings[6];
        this.liveVip = (android.widget.ImageView) bindings[10];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag that bind() checked on the root.
        this.mboundView0.setTag(null);
        this.textHostState = (android.widget.TextView) bindings[13];
        this.textState = (android.widget.TextView) bindings[8];
        this.txtCenter = (android.widget.TextView) bindings[5];
        this.txtNick = (android.widget.TextView) bindings[14];
        this.vipIcon = (android.widget.ImageView) bindings[2];
        // Links the root view to this binding so the binding can be found from the view.
        setRootTag(root);
        // Leaves one rebind pending even though nothing is bound.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // There is one flag, so 0x1 covers it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings has run once after the last invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and discards the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no field change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the lock pairs with the locked write in invalidateAll.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @NonNull
    public static DaltaviaItemLiveAvatarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaItemLiveAvatarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflation into the given parent goes through DataBindingUtil, so this method does not
        // call the tag check in bind().
        return (DaltaviaItemLiveAvatarLayoutBinding)android.databinding.DataBindingUtil.<DaltaviaItemLiveAvatarLayoutBinding>inflate(inflater, me.daltavia.R.layout.daltavia_item_live_avatar_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DaltaviaItemLiveAvatarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaItemLiveAvatarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With no parent, the root's layout_ attributes are not turned into layout params; bind()
        // then checks the tag.
        return bind(inflater.inflate(me.daltavia.R.layout.daltavia_item_live_avatar_layout, null, false), bindingComponent);
    }
    @NonNull
    public static DaltaviaItemLiveAvatarLayoutBinding bind(@NonNull View view) {
        // Same as bind(view, component) with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaItemLiveAvatarLayoutBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any tag other than this exact string, null included, throws a RuntimeException that
        // names the tag found.
        if (!"layout/daltavia_item_live_avatar_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaItemLiveAvatarLayoutBinding(bindingComponent, view);
    }
}
