/*
 * Wraps an inflated daltavia_dialog_set_qa view tree in an object whose public final fields point
 * straight at its tagged views. Each static inflate and bind method ends in the constructor,
 * either directly or through DataBindingUtil, and bind first checks the root's layout tag. The
 * constructor walks the tree once with mapBindings, which fills an array by the slot numbers in
 * sViewsWithIds, and then casts each slot to its field. A dirty-flag word, guarded by the object's
 * lock, is the only mutable state: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it.
 */
package me.daltavia.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravotra.horoscope.R;

/**
 * Gives direct access to the views of the daltavia_dialog_set_qa layout. The layout declares no
 * variables, so nothing is ever bound to these views.
 */
public class DaltaviaDialogSetQaBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings builds. Slot 0 is kept for the
     * root, so the ten ids fill slots 1 to 10.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.baseLayout, 1);
        sViewsWithIds.put(me.daltavia.R.id.imgClose, 2);
        sViewsWithIds.put(me.daltavia.R.id.avatarsLayout, 3);
        sViewsWithIds.put(me.daltavia.R.id.imgLeftAvatar, 4);
        sViewsWithIds.put(me.daltavia.R.id.imgRightAvatar, 5);
        sViewsWithIds.put(me.daltavia.R.id.imgMiddleAvatar, 6);
        sViewsWithIds.put(me.daltavia.R.id.imgSmallIcon, 7);
        sViewsWithIds.put(me.daltavia.R.id.txtTitle, 8);
        sViewsWithIds.put(me.daltavia.R.id.txtDesc, 9);
        sViewsWithIds.put(me.daltavia.R.id.btnSave, 10);
    }
    /**
     * Starts as -1L, with every bit set, so hasPendingBindings reports true from construction
     * until executeBindings first clears it.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.RelativeLayout avatarsLayout;
    @NonNull
    public final android.widget.RelativeLayout baseLayout;
    @NonNull
    public final android.widget.Button btnSave;
    @NonNull
    public final android.widget.TextView imgClose;
    @NonNull
    public final android.widget.ImageView imgLeftAvatar;
    @NonNull
    public final android.widget.ImageView imgMiddleAvatar;
    @NonNull
    public final android.widget.ImageView imgRightAvatar;
    @NonNull
    public final android.widget.ImageView imgSmallIcon;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.TextView txtDesc;
    @NonNull
    public final android.widget.TextView txtTitle;

    public DaltaviaDialogSetQaBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument is the number of observable fields this binding watches. Zero matches
        // the empty switch in onFieldChange.
        super(bindingComponent, root, 0);
        // 11 is the array length: the ten ids mapped above plus slot 0 for the root. Views without
        // a listed id are not placed in the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.avatarsLayout = (android.widget.RelativeLayout) bindings[3];
        this.baseLayout = (android.widget.RelativeLayout) bindings[1];
        this.btnSave = (android.widget.Button) bindings[10];
        this.imgClose = (android.widget.TextView) bindings[2];
        this.imgLeftAvatar = (android.widget.ImageView) bindings[4];
        this.imgMiddleAvatar = (android.widget.ImageView) bindings[6];
        this.imgRightAvatar = (android.widget.ImageView) bindings[5];
        this.imgSmallIcon = (android.widget.ImageView) bindings[7];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag that bind checked, and setRootTag below then records this binding
        // on the root view.
        this.rootLayout.setTag(null);
        this.txtDesc = (android.widget.TextView) bindings[9];
        this.txtTitle = (android.widget.TextView) bindings[8];
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so one executeBindings pass follows even
        // though no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is written under this object's lock so the write cannot interleave with the
        // read-and-clear in executeBindings. requestRebind is called after the lock is released.
        synchronized(this) {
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

    /**
     * Stores nothing and returns true for any id and value, because the layout declares no
     * variables.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and resets the flags in one locked step. After this, hasPendingBindings returns
        // false until invalidateAll runs again. No view is updated.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @NonNull
    public static DaltaviaDialogSetQaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaDialogSetQaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding for its root. Here root and
        // attachToRoot keep their usual LayoutInflater meaning.
        return android.databinding.DataBindingUtil.<DaltaviaDialogSetQaBinding>inflate(inflater, me.daltavia.R.layout.daltavia_dialog_set_qa, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DaltaviaDialogSetQaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaDialogSetQaBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the new root through bind, so
        // its layout tag is checked before construction.
        return bind(inflater.inflate(me.daltavia.R.layout.daltavia_dialog_set_qa, null, false), bindingComponent);
    }
    @NonNull
    public static DaltaviaDialogSetQaBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaDialogSetQaBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries the tag layout/daltavia_dialog_set_qa_0.
        // Any other view fails with a RuntimeException that shows the tag it found. A view with no
        // tag, for example, gives "view tag isn't correct on view:null".
        if (!"layout/daltavia_dialog_set_qa_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaDialogSetQaBinding(bindingComponent, view);
    }
}
