/*
 * Gives typed access to the nine views of a video player layout without binding any data: a
 * RelativeLayout root holding the video view, thumbnail layout, loading views and corner text. The
 * static block maps eight view ids to slots 1 to 8, and the constructor casts each slot to its
 * field, with the root taking slot 0. The dirty flag only records that a pass was requested.
 * executeBindings clears it without touching any view, and only invalidateAll can set it again,
 * because no field or variable is observed.
 */
package me.daltavia.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binding for daltavia_view_video_player. The root is a RelativeLayout holding the video view,
 * thumbnail, loading views and corner text. It binds no variables and observes nothing.
 */
public class DaltaviaViewVideoPlayerBinding extends ViewDataBinding {
    @android.support.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @android.support.annotation.NonNull
    public final android.widget.ImageView bg;
    @android.support.annotation.NonNull
    public final android.widget.TextView cornerText;
    @android.support.annotation.NonNull
    public final android.widget.ImageView iconPlay;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout loadLayout;
    @android.support.annotation.NonNull
    public final android.widget.TextView loadText;
    @android.support.annotation.NonNull
    public final com.daltavia.view.Loading loading;
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout rootLayout;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout thumbnailLayout;
    @android.support.annotation.NonNull
    public final com.daltavia.view.TextureVideoView videoView;

    static {
        sIncludes = null;
        // The ids fill slots in the nine-entry bindings array, and this order fixes which slot
        // each constructor cast reads, for example loading at 6 and loadText at 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dravotra.horoscope.R.id.videoView, 1);
        sViewsWithIds.put(me.daltavia.R.id.thumbnailLayout, 2);
        sViewsWithIds.put(me.daltavia.R.id.bg, 3);
        sViewsWithIds.put(me.daltavia.R.id.iconPlay, 4);
        sViewsWithIds.put(me.daltavia.R.id.loadLayout, 5);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.loading, 6);
        sViewsWithIds.put(me.daltavia.R.id.loadText, 7);
        sViewsWithIds.put(me.daltavia.R.id.cornerText, 8);
    }
    /**
     * 0x1 is the only flag and means a full invalidation. The starting value -1 makes the binding
     * pending from construction until invalidateAll replaces it.
     */
    private long mDirtyFlags = -1;
    public DaltaviaViewVideoPlayerBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // There are no observed local fields, so onFieldChange never matches a case.
        super(bindingComponent, root, 0);
        // Nine slots: the root at 0 plus the eight ids from the static block. If the widget at a
        // slot is not the field's type, the cast below throws ClassCastException while the binding
        // is built.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.bg = (android.widget.ImageView) bindings[3];
        this.cornerText = (android.widget.TextView) bindings[8];
        this.iconPlay = (android.widget.ImageView) bindings[4];
        this.loadLayout = (android.widget.LinearLayout) bindings[5];
        this.loadText = (android.widget.TextView) bindings[7];
        this.loading = (com.daltavia.view.Loading) bindings[6];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Only the root's marker tag is cleared; the other eight views are reached by id.
        this.rootLayout.setTag(null);
        this.thumbnailLayout = (android.widget.RelativeLayout) bindings[2];
        this.videoView = (com.daltavia.view.TextureVideoView) bindings[1];
        setRootTag(root);
        // Queues the first pass even though nothing is bound, so hasPendingBindings stays true
        // until that pass runs.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough because 0x1 is the only bit in use.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every local id gives false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags under the lock is the whole pass, and it leaves
            // hasPendingBindings false until the next invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @android.support.annotation.NonNull
    public static DaltaviaViewVideoPlayerBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static DaltaviaViewVideoPlayerBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the given component; the three-argument overload
        // supplies the default one.
        return android.databinding.DataBindingUtil.<DaltaviaViewVideoPlayerBinding>inflate(inflater, me.daltavia.R.layout.daltavia_view_video_player, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static DaltaviaViewVideoPlayerBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static DaltaviaViewVideoPlayerBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with a null parent and attachToRoot false, then relies on bind to confirm the
        // root tag before the binding is built.
        return bind(inflater.inflate(me.daltavia.R.layout.daltavia_view_video_player, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static DaltaviaViewVideoPlayerBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static DaltaviaViewVideoPlayerBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Guards against wrapping a view from another layout. The tag must equal
        // layout/daltavia_view_video_player_0, and a mismatch or a null tag throws
        // RuntimeException naming the tag found.
        if (!"layout/daltavia_view_video_player_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaViewVideoPlayerBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
