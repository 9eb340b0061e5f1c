/*
 * Exposes the views of the view_video_invite_dialog layout as typed fields, filled by id from a
 * 10-slot array built by mapBindings. Nothing is included and nothing is bound, so mDirtyFlags
 * only records that a rebind is scheduled, and executeBindings just clears it. inflate and bind
 * are the entry points, and bind checks the root's layout tag before the constructor runs.
 */
package me.daltavia.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import me.daltavia.R;

public class ViewVideoInviteDialogBinding extends ViewDataBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 9, with the root at 0, which is why mapBindings gets 10.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.text_all_select, 2);
        sViewsWithIds.put(R.id.recyclerViewLayout, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.tv_view_invite_no_data, 5);
        sViewsWithIds.put(R.id.view_invite_dialog_cancel, 6);
        sViewsWithIds.put(R.id.view_invite_dialog_confirm, 7);
        sViewsWithIds.put(R.id.loading, 8);
        sViewsWithIds.put(R.id.mask, 9);
    }
    // views
    @NonNull
    public final com.daltavia.view.VideoInviteDialogHeader header;
    @NonNull
    public final com.daltavia.view.Loading loading;
    @NonNull
    public final android.view.View mask;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final com.jcodecraeer.xrecyclerview.XRecyclerView recyclerView;
    @NonNull
    public final android.widget.RelativeLayout recyclerViewLayout;
    @NonNull
    public final android.widget.TextView textAllSelect;
    @NonNull
    public final android.widget.TextView tvViewInviteNoData;
    @NonNull
    public final android.widget.TextView viewInviteDialogCancel;
    @NonNull
    public final android.widget.TextView viewInviteDialogConfirm;

    public ViewVideoInviteDialogBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No local observers are reserved, so onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // A single walk of the tree from root fills the slots. A view whose type differs from its
        // field's cast makes construction fail.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.header = (com.daltavia.view.VideoInviteDialogHeader) bindings[1];
        this.loading = (com.daltavia.view.Loading) bindings[8];
        this.mask = (android.view.View) bindings[9];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the root's layout tag string after mapping, so the tag check in bind then no
        // longer matches this view.
        this.mboundView0.setTag(null);
        this.recyclerView = (com.jcodecraeer.xrecyclerview.XRecyclerView) bindings[4];
        this.recyclerViewLayout = (android.widget.RelativeLayout) bindings[3];
        this.textAllSelect = (android.widget.TextView) bindings[2];
        this.tvViewInviteNoData = (android.widget.TextView) bindings[5];
        this.viewInviteDialogCancel = (android.widget.TextView) bindings[6];
        this.viewInviteDialogConfirm = (android.widget.TextView) bindings[7];
        // The binding is stored on the root for later lookup. invalidateAll then sets the flag and
        // requests the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0x1 exists. Setting it overwrites the all-ones initial value and keeps
                // hasPendingBindings true until the next executeBindings.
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
        // Any variable id is reported as accepted and dropped, since no view takes a bound value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The locked read-and-clear makes hasPendingBindings false again. There are no views to
        // update.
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
    public static ViewVideoInviteDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component. DataBindingUtil maps the layout id back to this class.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewVideoInviteDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ViewVideoInviteDialogBinding)android.databinding.DataBindingUtil.<ViewVideoInviteDialogBinding>inflate(inflater, me.daltavia.R.layout.view_video_invite_dialog, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewVideoInviteDialogBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewVideoInviteDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent, so container layout parameters aren't applied,
        // and the result goes through the tag check in bind.
        return bind(inflater.inflate(me.daltavia.R.layout.view_video_invite_dialog, null, false), bindingComponent);
    }
    @NonNull
    public static ViewVideoInviteDialogBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewVideoInviteDialogBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root inflated from view_video_invite_dialog carries this tag string. Other views
        // throw here before any field is cast.
        if (!"layout/view_video_invite_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewVideoInviteDialogBinding(bindingComponent, view);
    }
}
