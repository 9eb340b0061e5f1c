/*
 * Binds the view_sweethearts_super_effect layout, exposing its RelativeLayout root and seventeen
 * child views, found by id, as public final fields. A static table assigns each id a slot,
 * mapBindings fills an eighteen-slot array from the inflated view tree, and the constructor casts
 * each slot into its field. Every inflate overload ends in the constructor, directly through
 * DataBindingUtil or through bind(), which checks the root's layout tag first. No variables are
 * bound. The dirty flags, always accessed under synchronization on the binding, only track whether
 * a rebind is pending.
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

import me.daltavia.R;

public class ViewSweetheartsSuperEffectBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Null because the layout includes no other layouts; only the root and the ids listed
        // below are mapped.
        sIncludes = null;

        // Each id maps to a fixed slot; for example R.id.topStar maps to 9, so the constructor
        // assigns topStar from bindings[9]. Two slots, 16 and 17, both hold FlowerEffectView
        // fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.heartImg, 1);
        sViewsWithIds.put(R.id.rosesHeartImg, 2);
        sViewsWithIds.put(R.id.cardLayout, 3);
        sViewsWithIds.put(R.id.cardBg, 4);
        sViewsWithIds.put(R.id.rightAvatar, 5);
        sViewsWithIds.put(R.id.leftAvatar, 6);
        sViewsWithIds.put(R.id.nameText, 7);
        sViewsWithIds.put(R.id.textImg, 8);
        sViewsWithIds.put(R.id.topStar, 9);
        sViewsWithIds.put(R.id.leftStar1, 10);
        sViewsWithIds.put(R.id.leftStar2, 11);
        sViewsWithIds.put(R.id.leftStar3, 12);
        sViewsWithIds.put(R.id.rightStar1, 13);
        sViewsWithIds.put(R.id.rightStar2, 14);
        sViewsWithIds.put(R.id.bottomStar, 15);
        sViewsWithIds.put(R.id.pinkFlowerEffectView, 16);
        // This id comes from com.dravotra.horoscope.R rather than me.daltavia.R. The layout must use that
        // same id value.
        sViewsWithIds.put(com.dravotra.horoscope.R.id.flowerEffectView, 17);
    }

    /**
     * -1 marks every bit dirty until invalidateAll in the constructor sets the flags to 0x1.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    public final android.widget.ImageView bottomStar;
    @NonNull
    public final android.widget.ImageView cardBg;
    @NonNull
    public final android.widget.RelativeLayout cardLayout;
    @NonNull
    public final android.widget.RelativeLayout effectLayout;
    @NonNull
    public final com.daltavia.view.FlowerEffectView flowerEffectView;
    @NonNull
    public final android.widget.ImageView heartImg;
    @NonNull
    public final com.daltavia.view.CustomAvatarWithRole leftAvatar;
    @NonNull
    public final android.widget.ImageView leftStar1;
    @NonNull
    public final android.widget.ImageView leftStar2;
    @NonNull
    public final android.widget.ImageView leftStar3;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final com.daltavia.view.FlowerEffectView pinkFlowerEffectView;
    @NonNull
    public final com.daltavia.view.CustomAvatarWithRole rightAvatar;
    @NonNull
    public final android.widget.ImageView rightStar1;
    @NonNull
    public final android.widget.ImageView rightStar2;
    @NonNull
    public final android.widget.ImageView rosesHeartImg;
    @NonNull
    public final android.widget.ImageView textImg;
    @NonNull
    public final android.widget.ImageView topStar;

    public ViewSweetheartsSuperEffectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // Eighteen slots: 0 is the root and 1 through 17 match the table entries; an id missing
        // from the layout leaves its slot null.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        // Casts depend on the layout's view classes; cardBg is an ImageView in this layout, and a
        // mismatch throws ClassCastException.
        this.bottomStar = (android.widget.ImageView) bindings[15];
        this.cardBg = (android.widget.ImageView) bindings[4];
        this.cardLayout = (android.widget.RelativeLayout) bindings[3];
        // Slot 0 is the root; clearing its layout tag leaves setRootTag to record this binding on
        // it.
        this.effectLayout = (android.widget.RelativeLayout) bindings[0];
        this.effectLayout.setTag(null);
        // Reads slot 17, the view whose id the table registers under com.dravotra.horoscope.R;
        // pinkFlowerEffectView comes from slot 16.
        this.flowerEffectView = (com.daltavia.view.FlowerEffectView) bindings[17];
        this.heartImg = (android.widget.ImageView) bindings[1];
        this.leftAvatar = (com.daltavia.view.CustomAvatarWithRole) bindings[6];
        this.leftStar1 = (android.widget.ImageView) bindings[10];
        this.leftStar2 = (android.widget.ImageView) bindings[11];
        this.leftStar3 = (android.widget.ImageView) bindings[12];
        this.nameText = (android.widget.TextView) bindings[7];
        this.pinkFlowerEffectView = (com.daltavia.view.FlowerEffectView) bindings[16];
        this.rightAvatar = (com.daltavia.view.CustomAvatarWithRole) bindings[5];
        this.rightStar1 = (android.widget.ImageView) bindings[13];
        this.rightStar2 = (android.widget.ImageView) bindings[14];
        this.rosesHeartImg = (android.widget.ImageView) bindings[2];
        this.textImg = (android.widget.ImageView) bindings[8];
        this.topStar = (android.widget.ImageView) bindings[9];
        // Runs only after every field is assigned, then invalidateAll requests the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any earlier flags with 0x1, the one bit in use, so hasPendingBindings turns
            // true.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or any invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for every id and keeps no reference to the value.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags in one synchronized block keeps a flag set by
            // invalidateAll between the two steps from being lost; no view is updated afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ViewSweetheartsSuperEffectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewSweetheartsSuperEffectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent the root takes that parent's layout parameters, and attachToRoot true also
        // adds it to the parent.
        return (ViewSweetheartsSuperEffectBinding)DataBindingUtil.<ViewSweetheartsSuperEffectBinding>inflate(inflater, me.daltavia.R.layout.view_sweethearts_super_effect, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewSweetheartsSuperEffectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewSweetheartsSuperEffectBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated detached with a null parent, then passed to bind() so the tag check applies to
        // this path too.
        return bind(inflater.inflate(me.daltavia.R.layout.view_sweethearts_super_effect, null, false), bindingComponent);
    }
    @NonNull
    public static ViewSweetheartsSuperEffectBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewSweetheartsSuperEffectBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, including none at all, ends in a RuntimeException showing the tag that
        // was found.
        if (!"layout/view_sweethearts_super_effect_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewSweetheartsSuperEffectBinding(bindingComponent, view);
    }
}
