/*
 * Wraps an inflated daltavia_live_dialog_light_view tree so its views can be reached as typed
 * fields. All four static factories end in the constructor. The constructor has mapBindings walk
 * the tree, drop each view that has an id into a numbered slot, and copy the slots into fields.
 * The dirty-flag methods keep the base class's rebind cycle consistent: invalidateAll marks a pass
 * as pending, executeBindings clears it, and hasPendingBindings reports whether it is still
 * outstanding.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltavia.view.Loading;

import me.daltavia.R;

/**
 * Binding for the daltavia_live_dialog_light_view layout. It declares no variables, so all it does is
 * find the ten views that have ids and expose them as fields.
 */
public class DaltaviaLiveDialogLightViewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its index in the array that mapBindings returns. Index 0 is reserved
     * for the root, so the ten ids use 1 through 10.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.daltavia_dialog_dine_layout, 1);
        sViewsWithIds.put(R.id.daltavia_dialog_dine_close, 2);
        sViewsWithIds.put(R.id.daltavia_dialog_dine_content, 3);
        sViewsWithIds.put(R.id.daltavia_dialog_dine_prompt, 4);
        sViewsWithIds.put(R.id.daltavia_dialog_dine_middle, 5);
        sViewsWithIds.put(R.id.daltavia_dialog_dine_button, 6);
        sViewsWithIds.put(R.id.daltavia_dialog_dine_rose_icon, 7);
        sViewsWithIds.put(R.id.daltavia_dialog_dine_rest_roses, 8);
        sViewsWithIds.put(R.id.daltavia_dialog_dine_bug, 9);
        // The key is a plain int id, so naming it through com.dravotra.horoscope.R instead of
        // me.daltavia.R does not change the lookup. The view lands in slot 10 only if its id in
        // the layout has this same value.
        sViewsWithIds.put(com.dravotra.horoscope.R.id.progressBar, 10);
    }
    // views
    @NonNull
    public final Loading progressBar;
    @NonNull
    public final Button daltaviaDialogDineBug;
    @NonNull
    public final Button daltaviaDialogDineButton;
    @NonNull
    public final RelativeLayout daltaviaDialogDineClose;
    @NonNull
    public final TextView daltaviaDialogDineContent;
    @NonNull
    public final RelativeLayout daltaviaDialogDineLayout;
    @NonNull
    public final LinearLayout daltaviaDialogDineMiddle;
    @NonNull
    public final TextView daltaviaDialogDinePrompt;
    @NonNull
    public final TextView daltaviaDialogDineRestRoses;
    @NonNull
    public final ImageView daltaviaDialogDineRoseIcon;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces it with 1, and
     * hasPendingBindings treats both values as pending.
     */
    private long mDirtyFlags = -1L;

    public DaltaviaLiveDialogLightViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The trailing 0 is the count of observable fields the base class tracks. With none
        // registered, onFieldChange has nothing to react to.
        super(bindingComponent, root, 0);
        // Size 11 is the root slot plus the ten slots listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag on the root. If this same root is later passed to bind, the tag
        // check there fails and it throws.
        this.mboundView0.setTag(null);
        // Each cast must match the view type in the layout, or construction throws
        // ClassCastException.
        this.progressBar = (Loading) bindings[10];
        this.daltaviaDialogDineBug = (Button) bindings[9];
        this.daltaviaDialogDineButton = (Button) bindings[6];
        this.daltaviaDialogDineClose = (RelativeLayout) bindings[2];
        this.daltaviaDialogDineContent = (TextView) bindings[3];
        this.daltaviaDialogDineLayout = (RelativeLayout) bindings[1];
        this.daltaviaDialogDineMiddle = (LinearLayout) bindings[5];
        this.daltaviaDialogDinePrompt = (TextView) bindings[4];
        this.daltaviaDialogDineRestRoses = (TextView) bindings[8];
        this.daltaviaDialogDineRoseIcon = (ImageView) bindings[7];
        setRootTag(root);
        // Runs last, so requestRebind is issued only after every field has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 1 keeps hasPendingBindings true until executeBindings next clears it;
            // requestRebind schedules that pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Right after construction the flags are 1, so this returns true. Once executeBindings
            // has run they are 0 and it returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored, and any id and value are reported as set.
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
        synchronized (this) {
            // Reading and zeroing happen under the same lock as invalidateAll. An invalidate that
            // lands before this block is consumed by it; one that lands after stays pending. No
            // view is touched.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DaltaviaLiveDialogLightViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaLiveDialogLightViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil finds the binding class for this layout id and adds the tree to root
        // when attachToRoot is true.
        return DataBindingUtil.<DaltaviaLiveDialogLightViewBinding>inflate(inflater, me.daltavia.R.layout.daltavia_live_dialog_light_view, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DaltaviaLiveDialogLightViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaLiveDialogLightViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent, the root's layout_ attributes get no LayoutParams until a caller
        // adds the view to a container.
        return bind(inflater.inflate(me.daltavia.R.layout.daltavia_live_dialog_light_view, null, false), bindingComponent);
    }

    @NonNull
    public static DaltaviaLiveDialogLightViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaLiveDialogLightViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view from another layout, a root already bound once (its tag was cleared), and
        // a null tag, since equals(null) is false. The message shows the tag that was found.
        if (!"layout/daltavia_live_dialog_light_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaLiveDialogLightViewBinding(bindingComponent, view);
    }
}
