/*
 * Binds the red envelope detail screen's layout to seven typed view fields and a private root. The
 * id table assigns slots 1 to 7, and the constructor casts the eight-slot array from mapBindings
 * onto the fields. Every static inflate and bind method reaches that constructor, either through
 * DataBindingUtil or after bind's tag check. No variables or observed fields are defined, so the
 * dirty-flag methods only set, test and clear the single bit 0x1 and never touch the views.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityRedEnvelopesDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are slot indexes. Slot 0 is the root, so the highest index, 7,
     * sets the array size of 8 used in the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(me.daltavia.R.id.topTextImgBg, 1);
        sViewsWithIds.put(me.daltavia.R.id.topTextImg, 2);
        sViewsWithIds.put(me.daltavia.R.id.moneyText, 3);
        sViewsWithIds.put(me.daltavia.R.id.durationReward, 4);
        sViewsWithIds.put(me.daltavia.R.id.time, 5);
        sViewsWithIds.put(me.daltavia.R.id.desc, 6);
        sViewsWithIds.put(me.daltavia.R.id.gotoLiveBtn, 7);
    }
    /**
     * All bits are set until invalidateAll in the constructor replaces them with 0x1. The word is
     * read and written only under synchronized(this).
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.TextView desc;
    @NonNull
    public final android.widget.TextView durationReward;
    @NonNull
    public final android.widget.Button gotoLiveBtn;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.TextView moneyText;
    @NonNull
    public final android.widget.TextView time;
    @NonNull
    public final android.widget.ImageView topTextImg;
    @NonNull
    public final android.widget.ImageView topTextImgBg;

    public ActivityRedEnvelopesDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 0 local fields, so nothing is observed and onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // sIncludes is null because the layout has no included bindings to build; 8 covers slots 0
        // to 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.desc = (android.widget.TextView) bindings[6];
        this.durationReward = (android.widget.TextView) bindings[4];
        this.gotoLiveBtn = (android.widget.Button) bindings[7];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // After this step the root's tag is null, so passing the same root to bind again throws.
        this.mboundView0.setTag(null);
        this.moneyText = (android.widget.TextView) bindings[3];
        this.time = (android.widget.TextView) bindings[5];
        this.topTextImg = (android.widget.ImageView) bindings[2];
        this.topTextImgBg = (android.widget.ImageView) bindings[1];
        // Attaches the binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Leaves one dirty bit set and schedules a rebind; hasPendingBindings stays true until
        // that rebind runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts, so both 0x1 from invalidateAll and the initial -1 report
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so the id and value are ignored and true is returned.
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
        // Reading and zeroing together under the lock means a concurrent invalidateAll is not
        // lost: its bit is either taken now or left set.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
	 @NonNull
    public static ActivityRedEnvelopesDetailBinding inflate(@NonNull android.view.LayoutInflater layoutInflater, @Nullable android.view.ViewGroup root,  boolean attachToRoot) {
        return inflate(layoutInflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRedEnvelopesDetailBinding inflate(@NonNull android.view.LayoutInflater layoutInflater, @Nullable android.view.ViewGroup root,  boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, optionally attaching it to root, and returns this
        // type.
        return DataBindingUtil.<ActivityRedEnvelopesDetailBinding>inflate(layoutInflater, me.daltavia.R.layout.activity_red_envelopes_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRedEnvelopesDetailBinding inflate(@NonNull android.view.LayoutInflater layoutInflater) {
        return inflate(layoutInflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRedEnvelopesDetailBinding inflate(@NonNull android.view.LayoutInflater layoutInflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflating with a null parent ignores the root's layout_ attributes until the view is
        // added to a container.
        return bind(layoutInflater.inflate(me.daltavia.R.layout.activity_red_envelopes_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityRedEnvelopesDetailBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRedEnvelopesDetailBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view inflated from another layout carries a different marker, and a root already bound
        // here has a null tag, so both throw.
        if (!"layout/activity_red_envelopes_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRedEnvelopesDetailBinding(bindingComponent, view);
    }

}
