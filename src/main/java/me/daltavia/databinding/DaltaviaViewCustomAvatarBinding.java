/*
 * Wraps daltavia_view_custom_avatar, exposing the avatar image, its container layout and two
 * overlay views, an admin label and a guard image, as typed fields. Both inflate routes and bind
 * converge on the constructor, which fills a 5-slot array through mapBindings and sViewsWithIds
 * and casts each slot into a field. Layout ids come from me.daltavia.R while the unqualified R
 * resolves to com.dravotra.horoscope.R. With no variables, mDirtyFlags only records whether the
 * first pass has run.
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

import com.dravotra.horoscope.R;

/**
 * Holds the avatar image, its container and two overlay views of daltavia_view_custom_avatar. No
 * variables are declared.
 */
public class DaltaviaViewCustomAvatarBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps four view ids to slots 1 through 4; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final TextView adminIcon;
    @NonNull
    public final RelativeLayout customAvatarLayout;
    @NonNull
    public final ImageView guardIcon;
    @NonNull
    public final ImageView imgAvatar;
    @NonNull
    private final RelativeLayout mboundView0;
    private long mDirtyFlags;

    public DaltaviaViewCustomAvatarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // 5 slots hold the root and four views; if a key does not match an id in the layout, that
        // slot stays null and the matching field is null.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.adminIcon = (TextView) bindings[3];
        this.customAvatarLayout = (RelativeLayout) bindings[1];
        this.guardIcon = (ImageView) bindings[4];
        this.imgAvatar = (ImageView) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's layout tag is cleared here, so passing this view to bind again throws.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Records this binding on the root view for later lookup from the view.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Marks one pending pass, replacing the constructor's -1.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending until executeBindings has zeroed the flag.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id gets true and nothing is kept, since there are no variables.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never triggers a rebind.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // The pass only resets the flag; views keep whatever the layout inflated.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DaltaviaViewCustomAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component, which may be null, and defers to the four-argument
        // inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaViewCustomAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout comes from me.daltavia.R, while the default import here is com.dravotra.horoscope.R.
        return (DaltaviaViewCustomAvatarBinding) DataBindingUtil.inflate(inflater, me.daltavia.R.layout.daltavia_view_custom_avatar, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DaltaviaViewCustomAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        // Default-component form of the detached inflate below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaViewCustomAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then bind requires the root tag
        // "layout/daltavia_view_custom_avatar_0" before constructing.
        return bind(inflater.inflate(me.daltavia.R.layout.daltavia_view_custom_avatar, null, false), bindingComponent);
    }

    @NonNull
    public static DaltaviaViewCustomAvatarBinding bind(@NonNull View view) {
        // Uses the default component and runs the same tag check as the two-argument bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaViewCustomAvatarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or any other string fails this test and throws the RuntimeException below,
        // which shows the tag it found.
        if ("layout/daltavia_view_custom_avatar_0".equals(view.getTag())) {
            return new DaltaviaViewCustomAvatarBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // The first two ids come from the imported com.dravotra.horoscope.R and the last two from
        // me.daltavia.R. Each must match the id the layout assigns.
        sViewsWithIds.put(R.id.customAvatarLayout, 1);
        sViewsWithIds.put(R.id.imgAvatar, 2);
        sViewsWithIds.put(me.daltavia.R.id.adminIcon, 3);
        sViewsWithIds.put(me.daltavia.R.id.guardIcon, 4);
    }
}
