/*
 * Gives typed access to the views of the view_video_call_dialog layout, placed by id into a
 * 13-slot array and cast into public fields. No layout is included and no variable or observable
 * is bound, so the binding cycle only sets one dirty flag and clears it. Instances come from
 * inflate or bind, and bind rejects a view that lacks the expected layout tag.
 */
package me.daltavia.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import me.daltavia.R;

public class ViewVideoCallDialogBinding extends ViewDataBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 1 to 12. Slot 0 is the root, so mapBindings is told 13.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.close, 1);
        sViewsWithIds.put(R.id.avatar, 2);
        sViewsWithIds.put(R.id.cupid_icon, 3);
        sViewsWithIds.put(R.id.txtNick, 4);
        sViewsWithIds.put(R.id.layoutTags, 5);
        sViewsWithIds.put(R.id.tag1, 6);
        sViewsWithIds.put(R.id.layout_duration, 7);
        sViewsWithIds.put(R.id.txtTime, 8);
        sViewsWithIds.put(R.id.txtRoseCount, 9);
        sViewsWithIds.put(R.id.evaluate, 10);
        sViewsWithIds.put(R.id.btnCritically, 11);
        sViewsWithIds.put(R.id.btnPraise, 12);
    }
    // views
    @NonNull
    public final android.widget.ImageView avatar;
    @NonNull
    public final android.widget.Button btnCritically;
    @NonNull
    public final android.widget.Button btnPraise;
    @NonNull
    public final android.widget.RelativeLayout close;
    @NonNull
    public final android.widget.ImageView cupidIcon;
    @NonNull
    public final android.widget.LinearLayout evaluate;
    @NonNull
    public final android.widget.LinearLayout layoutDuration;
    @NonNull
    public final android.widget.LinearLayout layoutTags;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final com.daltavia.view.TagTextView tag1;
    @NonNull
    public final android.widget.TextView txtNick;
    @NonNull
    public final android.widget.TextView txtRoseCount;
    @NonNull
    public final android.widget.TextView txtTime;

    public ViewVideoCallDialogBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local field observers, which matches onFieldChange having nothing to react to.
        super(bindingComponent, root, 0);
        // Each slot below must hold the view type the layout declares at that id, or the cast
        // fails with a ClassCastException during construction.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.avatar = (android.widget.ImageView) bindings[2];
        this.btnCritically = (android.widget.Button) bindings[11];
        this.btnPraise = (android.widget.Button) bindings[12];
        this.close = (android.widget.RelativeLayout) bindings[1];
        this.cupidIcon = (android.widget.ImageView) bindings[3];
        this.evaluate = (android.widget.LinearLayout) bindings[10];
        this.layoutDuration = (android.widget.LinearLayout) bindings[7];
        this.layoutTags = (android.widget.LinearLayout) bindings[5];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag string read during mapping, so the tag check in bind no longer
        // matches this root afterwards.
        this.mboundView0.setTag(null);
        this.tag1 = (com.daltavia.view.TagTextView) bindings[6];
        this.txtNick = (android.widget.TextView) bindings[4];
        this.txtRoseCount = (android.widget.TextView) bindings[9];
        this.txtTime = (android.widget.TextView) bindings[8];
        // Attaches this binding to the root view for later lookup. invalidateAll then marks it
        // dirty and schedules a first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag. It replaces the all-ones start value, and any nonzero
                // value keeps hasPendingBindings true until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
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
        // Returns true for every id without storing the value, since no view here is bound to a
        // variable.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so a change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags is the whole pass. The views get no bound values, so this
        // only ends the pending state.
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
    public static ViewVideoCallDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. DataBindingUtil maps the layout id back to this
        // class.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewVideoCallDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ViewVideoCallDialogBinding)android.databinding.DataBindingUtil.<ViewVideoCallDialogBinding>inflate(inflater, me.daltavia.R.layout.view_video_call_dialog, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewVideoCallDialogBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewVideoCallDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout parameters are not resolved against a
        // container, then passes the view through the tag check in bind.
        return bind(inflater.inflate(me.daltavia.R.layout.view_video_call_dialog, null, false), bindingComponent);
    }
    @NonNull
    public static ViewVideoCallDialogBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewVideoCallDialogBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag is carried by the layout's root. Any other view, including one with no tag,
        // fails here before any field is cast.
        if (!"layout/view_video_call_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewVideoCallDialogBinding(bindingComponent, view);
    }
}
