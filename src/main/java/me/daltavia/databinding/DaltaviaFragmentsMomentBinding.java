/*
 * Gives typed fields for the daltavia_fragments_moment screen: a navigation bar with an image and
 * a divider, a refresh container around a recycler list, a no-data text, a loading view, a comment
 * input, and the root itself as baseLayout. Every factory method funnels into the constructor. The
 * constructor has mapBindings gather nine views, the root plus eight ids, into an array and casts
 * each slot into its field. mDirtyFlags is the only mutable state. Construction and invalidateAll
 * set it and executeBindings clears it, each under the instance lock, and no view content is
 * written because the layout has no expressions.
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

/**
 * Binds daltavia_fragments_moment. The root is exposed as baseLayout, and the eight id'd views get
 * fields. With no variables, binding does nothing beyond tracking a pending flag.
 */
public class DaltaviaFragmentsMomentBinding extends ViewDataBinding {
    /**
     * Null since nothing is included; only this layout's own views are scanned.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, which is found by
     * its tag rather than through this map.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final android.widget.RelativeLayout baseLayout;
    @NonNull
    public final com.daltavia.view.CommentInputView commentInputView;
    @NonNull
    public final com.daltavia.view.Loading loading;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.RelativeLayout layoutNavi;
    @NonNull
    public final android.widget.ImageView imgCreatTeam;
    @NonNull
    public final android.widget.TextView divider;
    @NonNull
    public final com.andview.refreshview.XRefreshView xrefreshView;
    @NonNull
    public final android.widget.TextView textNoData;

    static {
        // Slots follow these puts, 1 to 8. A field reads bindings[n] for its id's n; for example,
        // text_no_data is put at 6, so textNoData reads bindings[6].
        sViewsWithIds.put(me.daltavia.R.id.layout_navi, 1);
        sViewsWithIds.put(me.daltavia.R.id.img_creat_team, 2);
        sViewsWithIds.put(me.daltavia.R.id.divider, 3);
        sViewsWithIds.put(me.daltavia.R.id.xrefreshView, 4);
        // Lookup is by numeric id, so it does not matter which R class supplies the constant, as
        // long as its value matches the id in the inflated layout.
        sViewsWithIds.put(com.dravotra.horoscope.R.id.recyclerView, 5);
        sViewsWithIds.put(me.daltavia.R.id.text_no_data, 6);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.loading, 7);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.commentInputView, 8);
    }

    public DaltaviaFragmentsMomentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable local fields are registered, which is why onFieldChange can return false
        // unconditionally.
        super(bindingComponent, root, 0);
        // 9 is the root plus eight mapped views, so every slot used here must be below 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.baseLayout = (android.widget.RelativeLayout) bindings[0];
        // The root is exposed publicly as baseLayout. Its binding tag is cleared, and setRootTag
        // below attaches this binding to it instead.
        this.baseLayout.setTag(null);
        this.commentInputView = (com.daltavia.view.CommentInputView) bindings[8];
        this.divider = (android.widget.TextView) bindings[3];
        this.imgCreatTeam = (android.widget.ImageView) bindings[2];
        this.layoutNavi = (android.widget.RelativeLayout) bindings[1];
        this.loading = (com.daltavia.view.Loading) bindings[7];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[5];
        this.textNoData = (android.widget.TextView) bindings[6];
        this.xrefreshView = (com.andview.refreshview.XRefreshView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }
    /**
     * The initializer runs after super returns but before the constructor body, so invalidateAll
     * in the constructor overwrites -1 with 0x1 before any caller sees the binding.
     */
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding sets; hasPendingBindings tests for non-zero, so
                // this marks a rebind as due.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending from construction or invalidateAll until executeBindings zeroes the word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so the id and value are ignored and true is returned for
        // every call.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The read and the clear happen under one lock, so an invalidation on another thread
        // either lands before the clear or stays pending afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a change notification never marks this binding dirty.
        return false;
    }
    @NonNull
    public static DaltaviaFragmentsMomentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaFragmentsMomentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates and binds in one step; the cast relies on it returning the
        // binding class tied to this layout id.
        return (DaltaviaFragmentsMomentBinding)DataBindingUtil.<DaltaviaFragmentsMomentBinding>inflate(inflater, me.daltavia.R.layout.daltavia_fragments_moment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DaltaviaFragmentsMomentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaFragmentsMomentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with a null parent and no attach, then validates and binds through
        // bind.
        return bind(inflater.inflate(me.daltavia.R.layout.daltavia_fragments_moment, null, false), bindingComponent);
    }
    @NonNull
    public static DaltaviaFragmentsMomentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaFragmentsMomentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's _0 tag is accepted; any other tag, or no tag, throws
        // before a binding is built.
        if (!"layout/daltavia_fragments_moment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaFragmentsMomentBinding(bindingComponent, view);
    }
}
