/*
 * Binds the audience item layout: a RelativeLayout root exposed as the public field itemLayout,
 * holding an ImageView imgAvatar and a TextView consumeRecord. Its ID keys and layout IDs come
 * from two resource classes, the imported R and me.daltavia.R. Construction maps the views once.
 * invalidateAll then queues a rebind, which only clears the dirty flag because nothing is bound.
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

public class DaltaviaItemLiveHeaderAudienceItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Keys mix the imported R and me.daltavia.R; mapBindings matches on the integer ID value,
        // so a view lands in its slot only when its ID equals the key.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgAvatar, 1);
        sViewsWithIds.put(me.daltavia.R.id.consumeRecord, 2);
    }

    @NonNull
    public final TextView consumeRecord;
    @NonNull
    public final ImageView imgAvatar;
    @NonNull
    public final RelativeLayout itemLayout;
    /**
     * Holds -1 until the constructor's invalidateAll sets 1; it is accessed only under this
     * object's lock.
     */
    private long mDirtyFlags = -1;

    public DaltaviaItemLiveHeaderAudienceItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root at 0, imgAvatar at 1 and consumeRecord at 2.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.consumeRecord = (TextView) bindings[2];
        this.imgAvatar = (ImageView) bindings[1];
        this.itemLayout = (RelativeLayout) bindings[0];
        // Clears the root's plain tag, so bind rejects this same view afterwards.
        this.itemLayout.setTag(null);
        // Registers the binding on the root so the library can look it up later.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Queues executeBindings instead of running it inline.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero covers both 1 and the initial -1.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @NonNull
    public static DaltaviaItemLiveHeaderAudienceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaItemLiveHeaderAudienceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout ID comes from me.daltavia.R, not the imported R; DataBindingUtil inflates and
        // constructs, and the cast assumes this class comes back.
        DaltaviaItemLiveHeaderAudienceItemBinding binding = (DaltaviaItemLiveHeaderAudienceItemBinding) DataBindingUtil.inflate(inflater, me.daltavia.R.layout.daltavia_item_live_header_audience_item, root, attachToRoot, bindingComponent);
        return binding;
    }

    @NonNull
    public static DaltaviaItemLiveHeaderAudienceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaItemLiveHeaderAudienceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is passed, so the view comes back unattached and is then checked by bind.
        return bind(inflater.inflate(me.daltavia.R.layout.daltavia_item_live_header_audience_item, null, false), bindingComponent);
    }

    @NonNull
    public static DaltaviaItemLiveHeaderAudienceItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaItemLiveHeaderAudienceItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Calling equals on the constant tolerates a null tag; the thrown message then ends in
        // "null".
        if ("layout/daltavia_item_live_header_audience_item_0".equals(view.getTag())) {
            return new DaltaviaItemLiveHeaderAudienceItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, changes never request a rebind.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id reports success, although nothing is stored.
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clearing the flag is the whole effect; there are no expressions to evaluate.
            this.mDirtyFlags = 0;
        }
    }
}
