/*
 * Wraps an inflated video chat layout: it checks the root's tag, finds the views by binding index
 * and keeps one included binding, msgLayout, in step with this one. The constructor maps five
 * views through mapBindings, using the include table and id table built in the static block, and
 * then marks everything dirty so a bind is scheduled. Dirty state lives in mDirtyFlags and is read
 * and cleared under the object's lock. Invalidation, pending checks, the lifecycle owner and
 * binding execution are all forwarded to msgLayout, so the nested layout refreshes with its
 * parent.
 */
package me.daltavia.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binding for the daltavia_view_video_chat layout. The root is a LinearLayout, and its
 * publicScreenLayout holds the included daltavia_item_live_dynamic layout, exposed as msgLayout.
 */
public class DaltaviaViewVideoChatBinding extends ViewDataBinding {
    @android.support.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;
    @android.support.annotation.NonNull
    public final com.daltavia.view.LiveVideoApplyView teamApplyLive;
    @android.support.annotation.NonNull
    public final android.widget.TextView teamLivePriceText;
    @android.support.annotation.Nullable
    public final me.daltavia.databinding.DaltaviaItemLiveDynamicBinding msgLayout;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout publicScreenLayout;

    static {
        // Five slots: the root at 0, publicScreenLayout at 1, the included binding at 2 and the
        // two id-only views at 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The view at index 1 contains the daltavia_item_live_dynamic include, whose binding goes
        // into index 2, so mapBindings builds a nested binding there instead of a plain view.
        sIncludes.setIncludes(1, 
            new String[] {"daltavia_item_live_dynamic"},
            new int[] {2},
            new int[] {me.daltavia.R.layout.daltavia_item_live_dynamic});
        // Views with an id but no binding expression are found by id and placed at the given slot,
        // which is how teamApplyLive and teamLivePriceText reach slots 3 and 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(me.daltavia.R.id.teamApplyLive, 3);
        sViewsWithIds.put(me.daltavia.R.id.teamLivePriceText, 4);
    }
    /**
     * Bit 0x1 marks a change reported by msgLayout and bit 0x2 marks a full invalidation. Starting
     * at -1 sets every bit, so the binding counts as pending before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1;
    public DaltaviaViewVideoChatBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // One observed local field, the included msgLayout, which onFieldChange receives as local
        // id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.msgLayout = (me.daltavia.databinding.DaltaviaItemLiveDynamicBinding) bindings[2];
        // Registering msgLayout as a contained binding is what routes its changes to onFieldChange
        // with local id 0.
        setContainedBinding(this.msgLayout);
        this.publicScreenLayout = (android.widget.RelativeLayout) bindings[1];
        this.publicScreenLayout.setTag(null);
        this.teamApplyLive = (com.daltavia.view.LiveVideoApplyView) bindings[3];
        this.teamLivePriceText = (android.widget.TextView) bindings[4];
        setRootTag(root);
        // Marks the whole layout dirty and schedules the first pass, so the included layout is
        // executed at least once even though no variable is bound.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a pending 0x1 is replaced by the
                // full-invalidation bit 0x2.
                mDirtyFlags = 0x2L;
        }
        // Invalidation cascades to msgLayout, so a full refresh here also refreshes the included
        // layout.
        msgLayout.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is pending if either bit is set, for example 0x1 after a msgLayout change or
            // 0x2 after invalidateAll. Otherwise the answer depends on msgLayout.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (msgLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void setLifecycleOwner(@android.support.annotation.Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        msgLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0, msgLayout, is observed, and any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeMsgLayout((me.daltavia.databinding.DaltaviaItemLiveDynamicBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMsgLayout(me.daltavia.databinding.DaltaviaItemLiveDynamicBinding MsgLayout, int fieldId) {
        // field id 0 stands for a change of all fields
        if (fieldId == 0) {
            synchronized(this) {
                    // The OR keeps a pending 0x2, so invalidateAll followed by a msgLayout change
                    // leaves 0x3 until executeBindings clears it.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset happen together under the lock, so a change arriving
            // during the pass sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The included binding is executed on every pass, whichever bits were set.
        executeBindingsOn(msgLayout);
    }
    @android.support.annotation.NonNull
    public static DaltaviaViewVideoChatBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static DaltaviaViewVideoChatBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DaltaviaViewVideoChatBinding>inflate(inflater, me.daltavia.R.layout.daltavia_view_video_chat, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static DaltaviaViewVideoChatBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static DaltaviaViewVideoChatBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then hands the view to bind for the tag
        // check.
        return bind(inflater.inflate(me.daltavia.R.layout.daltavia_view_video_chat, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static DaltaviaViewVideoChatBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static DaltaviaViewVideoChatBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/daltavia_view_video_chat_0. A view from another
        // layout, or one with a null tag, throws RuntimeException here, before the constructor's
        // casts can run.
        if (!"layout/daltavia_view_video_chat_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaViewVideoChatBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): msgLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
