/*
 * Wraps a layout made of a RelativeLayout root holding one image and one text view as three typed
 * fields set once in the constructor. inflate and bind both end in the constructor, and bind
 * requires the layout's root tag. The inherited rebind cycle only sets and clears one dirty flag.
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

import me.daltavia.R;

/**
 * Holds the views of the daltavia_item_guradian_gift2 layout. The root itself is exposed as
 * layoutGift.
 */
public class DaltaviaItemGuradianGift2Binding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.image_gift, 1);
        sViewsWithIds.put(R.id.text_count, 2);
    }
    // views
    @NonNull
    public final ImageView imageGift;
    @NonNull
    public final RelativeLayout layoutGift;
    @NonNull
    public final TextView textCount;

    public DaltaviaItemGuradianGift2Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // A missing image_gift or text_count id leaves its slot null, and a view of another class
        // fails the casts below with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imageGift = (ImageView) bindings[1];
        this.layoutGift = (RelativeLayout) bindings[0];
        // layoutGift is the root itself. Clearing its tag makes a second bind() on it throw.
        this.layoutGift.setTag(null);
        this.textCount = (TextView) bindings[2];
        setRootTag(root);
        // Replaces the all-ones initial flag with bit 1 and schedules executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and keeps no value, since the layout has no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields were registered, so every call returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        // no bound expressions; only clear the dirty state
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static DaltaviaItemGuradianGift2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates through DataBindingUtil with root as parent, adding the view to root only when
     * attachToRoot is true.
     */
    @NonNull
    public static DaltaviaItemGuradianGift2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DaltaviaItemGuradianGift2Binding>inflate(inflater, R.layout.daltavia_item_guradian_gift2, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DaltaviaItemGuradianGift2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached, with no parent, then runs the tag check in bind().
     */
    @NonNull
    public static DaltaviaItemGuradianGift2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.daltavia_item_guradian_gift2, null, false), bindingComponent);
    }
    @NonNull
    public static DaltaviaItemGuradianGift2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaItemGuradianGift2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only views inflated from daltavia_item_guradian_gift2 still carry this tag. Anything else
        // throws RuntimeException.
        if (!"layout/daltavia_item_guradian_gift2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Reached only when the tag matched. The constructor then clears that tag.
        return new DaltaviaItemGuradianGift2Binding(bindingComponent, view);
    }
}
