/*
 * Wraps a view tree inflated from daltavia_item_guradian_gift and exposes its root and two
 * children with ids as public fields. Every static factory reaches the constructor, either through
 * bind(), which first checks the root's layout tag, or through DataBindingUtil.inflate. The
 * constructor fills the fields from the slot array that mapBindings returns. A single dirty bit is
 * set by invalidateAll and cleared by executeBindings, and that is all a rebind does here.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.daltavia.R;

/**
 * Holds the views of daltavia_item_guradian_gift. The layout declares no variables, so this class
 * only captures view references and never writes to the views.
 */
public class DaltaviaItemGuradianGiftBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array from mapBindings. Slot 0 is the root, so image_gift
     * lands in bindings[1] and text_count in bindings[2].
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.image_gift, 1);
        sViewsWithIds.put(R.id.text_count, 2);
    }
    // views
    @NonNull
    public final android.widget.ImageView imageGift;
    @NonNull
    public final android.widget.RelativeLayout layoutGift;
    @NonNull
    public final android.widget.TextView textCount;

    public DaltaviaItemGuradianGiftBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 3 is the slot count: the root plus the two ids in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imageGift = (android.widget.ImageView) bindings[1];
        // The root has no entry in sViewsWithIds and takes slot 0.
        this.layoutGift = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag string that bind() matched on the root.
        this.layoutGift.setTag(null);
        this.textCount = (android.widget.TextView) bindings[2];
        setRootTag(root);
        // Marks the one dirty bit and asks for a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0 exists, so 0x1 is every bit this layout uses.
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
     * Accepts any id and stores nothing, as the layout has no variables.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags under the lock, so a concurrent invalidateAll is not lost
        // between the read and the reset.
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
    public static DaltaviaItemGuradianGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil when the caller gives none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaItemGuradianGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate into the given parent; with attachToRoot false, the parent
        // only supplies layout params.
        return (DaltaviaItemGuradianGiftBinding)android.databinding.DataBindingUtil.<DaltaviaItemGuradianGiftBinding>inflate(inflater, me.daltavia.R.layout.daltavia_item_guradian_gift, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DaltaviaItemGuradianGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaItemGuradianGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind(), so the tag check still applies.
        return bind(inflater.inflate(me.daltavia.R.layout.daltavia_item_guradian_gift, null, false), bindingComponent);
    }
    @NonNull
    public static DaltaviaItemGuradianGiftBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaItemGuradianGiftBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Calling equals on the literal means a view with no tag also fails the check, as does a
        // view from any other layout.
        if (!"layout/daltavia_item_guradian_gift_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaItemGuradianGiftBinding(bindingComponent, view);
    }
}
