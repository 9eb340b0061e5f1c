/*
 * Binds the three views of daltavia_view_laughter: the root and two children, reached by ids from
 * two different R classes. Every inflate and bind overload ends in the constructor. There,
 * mapBindings fills a 3-slot array using the slot numbers in sViewsWithIds, and each slot is cast
 * into a public field. Nothing is bound to the views; a dirty flag tracks only whether a rebind is
 * pending.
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

import me.sugar.R;

/**
 * Binding for daltavia_view_laughter. Unlike the other bindings here, the root is exposed as the
 * public field laughterLayout.
 */
public class DaltaviaViewLaughterBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The ids come from two R classes, me.sugar.R and me.daltavia.R. Each must match the id the
        // view carries in this layout.
        sViewsWithIds = new SparseIntArray();
        // R here is the imported class, so text resolves from that class and not from
        // me.daltavia.R. Slot 1 becomes the text field.
        sViewsWithIds.put(R.id.text, 1);
        sViewsWithIds.put(me.daltavia.R.id.image_gift, 2);
    }
    // views
    @NonNull
    public final ImageView imageGift;
    @NonNull
    public final RelativeLayout laughterLayout;
    @NonNull
    public final TextView text;

    /**
     * Nonzero from the start, so hasPendingBindings is true until the first executeBindings pass
     * zeroes it.
     */
    private long mDirtyFlags = -1L;

    public DaltaviaViewLaughterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: index 0 is the root and 1 and 2 are the mapped children. Adding a child id
        // to the table means raising this count too.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imageGift = (ImageView) bindings[2];
        this.laughterLayout = (RelativeLayout) bindings[0];
        // The root is still reachable through laughterLayout after its tag is cleared. Clearing
        // the tag means bind would now reject this view.
        this.laughterLayout.setTag(null);
        this.text = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the binding's lock so it cannot interleave with executeBindings
                // clearing it.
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
        // No variables exist for this layout, so the id and value are ignored and true is
        // returned.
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
        synchronized(this) {
            // Copies and zeroes the flag together under the lock. No view updates follow.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static me.daltavia.databinding.DaltaviaViewLaughterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static me.daltavia.databinding.DaltaviaViewLaughterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (me.daltavia.databinding.DaltaviaViewLaughterBinding)DataBindingUtil.inflate(inflater, me.daltavia.R.layout.daltavia_view_laughter, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static me.daltavia.databinding.DaltaviaViewLaughterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static me.daltavia.databinding.DaltaviaViewLaughterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout resource comes from me.daltavia.R even though the imported R is the other
        // class.
        return bind(inflater.inflate(me.daltavia.R.layout.daltavia_view_laughter, null, false), bindingComponent);
    }
    @NonNull
    public static me.daltavia.databinding.DaltaviaViewLaughterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static me.daltavia.databinding.DaltaviaViewLaughterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only the root of this layout while it still carries its layout tag. Anything
        // else, including a null tag, throws with the tag shown.
        if (!"layout/daltavia_view_laughter_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new me.daltavia.databinding.DaltaviaViewLaughterBinding(bindingComponent, view);
    }
}
