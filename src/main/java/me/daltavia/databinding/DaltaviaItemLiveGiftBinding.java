/*
 * Wraps the daltavia_item_live_gift layout, holding its root and seventeen id-bearing views as
 * typed final fields, including a RecyclerView, a GridView and a Button. The static inflate and
 * bind methods all funnel into the constructor, which looks up the views once through mapBindings.
 * The same dirty-flag cycle as the other bindings runs here: invalidateAll marks the binding dirty
 * and asks for a rebind, and executeBindings clears the flag without touching any view. Callers
 * fill and wire the views themselves through the public fields.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.daltavia.R;

/**
 * Holds direct references to the views of the daltavia_item_live_gift layout. There are no variables,
 * and executeBindings writes nothing to the views.
 */
public class DaltaviaItemLiveGiftBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each id a slot from 1 to 17 in the mapBindings result. Slot 0 always holds the
        // root. The constructor's casts depend on these numbers: for example, R.id.btnSendGift
        // maps to 17, and the constructor reads bindings[17] as the Button. Moving an entry
        // without updating its cast would throw ClassCastException or bind the wrong view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.daltavia_item_gift_top, 1);
        sViewsWithIds.put(R.id.targetLayout, 2);
        sViewsWithIds.put(R.id.targetMain, 3);
        sViewsWithIds.put(R.id.targetAvatar, 4);
        sViewsWithIds.put(R.id.targetNick, 5);
        sViewsWithIds.put(R.id.daltavia_item_gift_bottom, 6);
        sViewsWithIds.put(R.id.daltavia_item_gift_buy, 7);
        sViewsWithIds.put(R.id.daltavia_item_gift_title, 8);
        sViewsWithIds.put(R.id.daltavia_item_gift_icon, 9);
        sViewsWithIds.put(R.id.daltavia_item_gift_amount, 10);
        sViewsWithIds.put(R.id.sendGiftDesc, 11);
        sViewsWithIds.put(R.id.daltavia_item_gift_arraw, 12);
        sViewsWithIds.put(R.id.daltavia_item_gift_recycler, 13);
        sViewsWithIds.put(R.id.daltavia_item_gift_empty, 14);
        sViewsWithIds.put(R.id.labelCount, 15);
        sViewsWithIds.put(R.id.countsGrid, 16);
        sViewsWithIds.put(R.id.btnSendGift, 17);
    }
    /**
     * Begins as -1 with every bit set. invalidateAll replaces it with 0x1 and executeBindings with
     * 0. Either way, hasPendingBindings reads only whether it is non-zero.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final Button btnSendGift;
    @NonNull
    public final GridView countsGrid;
    @NonNull
    public final TextView labelCount;
    @NonNull
    public final TextView sendGiftDesc;
    @NonNull
    public final ImageView targetAvatar;
    @NonNull
    public final RelativeLayout targetLayout;
    @NonNull
    public final LinearLayout targetMain;
    @NonNull
    public final TextView targetNick;
    @NonNull
    public final RelativeLayout daltaviaItemGift;
    @NonNull
    public final TextView daltaviaItemGiftAmount;
    @NonNull
    public final ImageView daltaviaItemGiftArraw;
    @NonNull
    public final LinearLayout daltaviaItemGiftBottom;
    @NonNull
    public final RelativeLayout daltaviaItemGiftBuy;
    @NonNull
    public final TextView daltaviaItemGiftEmpty;
    @NonNull
    public final ImageView daltaviaItemGiftIcon;
    @NonNull
    public final RecyclerView daltaviaItemGiftRecycler;
    @NonNull
    public final TextView daltaviaItemGiftTitle;
    @NonNull
    public final LinearLayout daltaviaItemGiftTop;

    public DaltaviaItemLiveGiftBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array size of 18 is one root slot plus the seventeen mapped ids. A mapped id missing
        // from the inflated tree leaves a null slot, and that null is then stored in its field.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.btnSendGift = (Button) bindings[17];
        this.countsGrid = (GridView) bindings[16];
        this.labelCount = (TextView) bindings[15];
        this.sendGiftDesc = (TextView) bindings[11];
        this.targetAvatar = (ImageView) bindings[4];
        this.targetLayout = (RelativeLayout) bindings[2];
        this.targetMain = (LinearLayout) bindings[3];
        this.targetNick = (TextView) bindings[5];
        // The root view is exposed publicly as daltaviaItemGift, so callers can reach it without
        // getRoot().
        this.daltaviaItemGift = (RelativeLayout) bindings[0];
        // Removes the layout marker tag from the root once mapping is done. setRootTag below then
        // associates this binding instance with the root.
        this.daltaviaItemGift.setTag(null);
        this.daltaviaItemGiftAmount = (TextView) bindings[10];
        this.daltaviaItemGiftArraw = (ImageView) bindings[12];
        this.daltaviaItemGiftBottom = (LinearLayout) bindings[6];
        this.daltaviaItemGiftBuy = (RelativeLayout) bindings[7];
        this.daltaviaItemGiftEmpty = (TextView) bindings[14];
        this.daltaviaItemGiftIcon = (ImageView) bindings[9];
        this.daltaviaItemGiftRecycler = (RecyclerView) bindings[13];
        this.daltaviaItemGiftTitle = (TextView) bindings[8];
        this.daltaviaItemGiftTop = (LinearLayout) bindings[1];
        setRootTag(root);
        // Leaves the binding with a pending rebind. requestRebind schedules executeBindings rather
        // than running it here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because no variable or observed field needs its own flag.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work whenever any flag bit is set, including the initial -1 if this
            // method is reached before invalidateAll has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variableId yields true, and the argument is discarded, because nothing in the
        // binding is driven by variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under one lock keeps this step atomic with
            // invalidateAll. The copied value is not read afterwards, since no view receives data.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static DaltaviaItemLiveGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil. The four-argument overload then lets
        // DataBindingUtil inflate the layout into the given parent and create the binding.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaItemLiveGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DaltaviaItemLiveGiftBinding)DataBindingUtil.<DaltaviaItemLiveGiftBinding>inflate(inflater, me.daltavia.R.layout.daltavia_item_live_gift, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DaltaviaItemLiveGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaItemLiveGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a null parent and attachToRoot false returns the root itself, without
        // layout params from any parent. bind then checks its tag.
        return bind(inflater.inflate(me.daltavia.R.layout.daltavia_item_live_gift, null, false), bindingComponent);
    }
    @NonNull
    public static DaltaviaItemLiveGiftBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaItemLiveGiftBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout must carry exactly this marker. Anything else, including a null
        // tag, throws a RuntimeException naming the tag that was found.
        if (!"layout/daltavia_item_live_gift_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaItemLiveGiftBinding(bindingComponent, view);
    }
}
