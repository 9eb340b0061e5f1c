/*
 * Binds the view_sweethearts_effect layout by locating eleven id-bearing child views plus the
 * RelativeLayout root and exposing each as a public final field. The static id table maps each
 * view id to a slot number; mapBindings fills a twelve-slot array by walking the inflated tree,
 * and the constructor casts each slot to the view's class. Inflate and bind overloads all converge
 * on the constructor, and bind() rejects roots not tagged for this layout. The binding takes no
 * variables, and its dirty flags, used under synchronization on the binding, only record whether a
 * rebind is pending.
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

public class ViewSweetheartsEffectBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts, so only views found through sViewsWithIds and the root are mapped.
        sIncludes = null;

        // Each entry maps a view id to its slot in the array from mapBindings; for example
        // R.id.nameText maps to 7, so the constructor reads nameText from bindings[7].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.heartImg, 1);
        sViewsWithIds.put(R.id.rosesHeartImg, 2);
        sViewsWithIds.put(R.id.cardLayout, 3);
        sViewsWithIds.put(R.id.cardBg, 4);
        sViewsWithIds.put(R.id.rightAvatar, 5);
        sViewsWithIds.put(R.id.leftAvatar, 6);
        sViewsWithIds.put(R.id.nameText, 7);
        sViewsWithIds.put(R.id.textImg, 8);
        sViewsWithIds.put(R.id.leftAngelImg, 9);
        sViewsWithIds.put(R.id.rightAngelImg, 10);
        // This id is taken from com.dravotra.horoscope.R, not me.daltavia.R. The layout must carry that
        // same id value, or the view will not be found.
        sViewsWithIds.put(com.dravotra.horoscope.R.id.flowerEffectView, 11);
    }

    /**
     * All bits set until the constructor's invalidateAll reduces the flags to 0x1.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    public final android.widget.LinearLayout cardBg;
    @NonNull
    public final android.widget.RelativeLayout cardLayout;
    @NonNull
    public final android.widget.RelativeLayout effectLayout;
    @NonNull
    public final com.daltavia.view.FlowerEffectView flowerEffectView;
    @NonNull
    public final android.widget.ImageView heartImg;
    @NonNull
    public final android.widget.ImageView leftAngelImg;
    @NonNull
    public final com.daltavia.view.CustomAvatarWithRole leftAvatar;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.ImageView rightAngelImg;
    @NonNull
    public final com.daltavia.view.CustomAvatarWithRole rightAvatar;
    @NonNull
    public final android.widget.ImageView rosesHeartImg;
    @NonNull
    public final android.widget.ImageView textImg;

    public ViewSweetheartsEffectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // Twelve slots: index 0 for the root and 1 to 11 for the ids in the table; a slot stays
        // null if its id is not found in the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        // Each cast must match the view's class in the layout, or a ClassCastException is thrown
        // here.
        this.cardBg = (android.widget.LinearLayout) bindings[4];
        this.cardLayout = (android.widget.RelativeLayout) bindings[3];
        // Slot 0 is the root, exposed as effectLayout; its layout tag is cleared before setRootTag
        // records this binding on it.
        this.effectLayout = (android.widget.RelativeLayout) bindings[0];
        this.effectLayout.setTag(null);
        // Slot 11 is filled only if the layout's view carries the id registered for slot 11 in the
        // table.
        this.flowerEffectView = (com.daltavia.view.FlowerEffectView) bindings[11];
        this.heartImg = (android.widget.ImageView) bindings[1];
        this.leftAngelImg = (android.widget.ImageView) bindings[9];
        this.leftAvatar = (com.daltavia.view.CustomAvatarWithRole) bindings[6];
        this.nameText = (android.widget.TextView) bindings[7];
        this.rightAngelImg = (android.widget.ImageView) bindings[10];
        this.rightAvatar = (com.daltavia.view.CustomAvatarWithRole) bindings[5];
        this.rosesHeartImg = (android.widget.ImageView) bindings[2];
        this.textImg = (android.widget.ImageView) bindings[8];
        // Registers the binding on the root after all fields are set, then invalidateAll marks it
        // dirty and requests a rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single flag 0x1 is set; executeBindings resets the flags to 0 when the rebind
            // runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag means a rebind is still outstanding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variable ids are matched; every call returns true and the value is dropped.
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
            // Copies and resets the flags under the lock shared with invalidateAll and
            // hasPendingBindings; no view is changed afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ViewSweetheartsEffectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewSweetheartsEffectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent and attachToRoot true, the root is added to that parent as well as taking
        // its layout parameters.
        return (ViewSweetheartsEffectBinding)DataBindingUtil.<ViewSweetheartsEffectBinding>inflate(inflater, me.daltavia.R.layout.view_sweethearts_effect, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewSweetheartsEffectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewSweetheartsEffectBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached and without a parent, so bind() still checks the root tag.
        return bind(inflater.inflate(me.daltavia.R.layout.view_sweethearts_effect, null, false), bindingComponent);
    }
    @NonNull
    public static ViewSweetheartsEffectBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewSweetheartsEffectBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // A root tagged for another layout, or with no tag, is rejected with a RuntimeException
        // naming the tag found.
        if (!"layout/view_sweethearts_effect_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewSweetheartsEffectBinding(bindingComponent, view);
    }
}
