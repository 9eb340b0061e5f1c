/*
 * Wraps a view tree inflated from daltavia_item_live_durations_detail: a date text, two
 * LinearLayout groups and four LiveDurationDetailView views under a LinearLayout root. mapBindings
 * fills an eight-slot array from the id table, and the constructor casts each slot into its field.
 * Nothing is bound; the dirty bit set by invalidateAll only keeps hasPendingBindings true until
 * executeBindings clears it. The static factories either inflate through DataBindingUtil or
 * inflate detached and pass the view to bind(), which checks the root's layout tag.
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
 * Holds the views of daltavia_item_live_durations_detail. The day and night groups are exposed as
 * fields only; the layout declares no variables to bind.
 */
public class DaltaviaItemLiveDurationsDetailBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids to slots for mapBindings. Slot 0 is the root, so date is 1 and nightLiveRemain is
     * 7.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.date, 1);
        sViewsWithIds.put(R.id.dayDurationLayout, 2);
        sViewsWithIds.put(R.id.dayDurationRangeView, 3);
        sViewsWithIds.put(R.id.dayLiveRemain, 4);
        sViewsWithIds.put(R.id.nightDurationLayout, 5);
        sViewsWithIds.put(R.id.nightDurationRangeView, 6);
        sViewsWithIds.put(R.id.nightLiveRemain, 7);
    }
    // views
    @NonNull
    public final android.widget.TextView date;
    @NonNull
    public final android.widget.LinearLayout dayDurationLayout;
    @NonNull
    public final com.daltavia.view.LiveDurationDetailView dayDurationRangeView;
    @NonNull
    public final com.daltavia.view.LiveDurationDetailView dayLiveRemain;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout nightDurationLayout;
    @NonNull
    public final com.daltavia.view.LiveDurationDetailView nightDurationRangeView;
    @NonNull
    public final com.daltavia.view.LiveDurationDetailView nightLiveRemain;

    /**
     * Must be given the root of this layout; bind() checks that before calling.
     */
    public DaltaviaItemLiveDurationsDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Asks for 8 slots: the root plus the seven ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.date = (android.widget.TextView) bindings[1];
        this.dayDurationLayout = (android.widget.LinearLayout) bindings[2];
        // dayDurationRangeView and dayLiveRemain share the LiveDurationDetailView type, so only
        // their slots, 3 and 4, tell them apart.
        this.dayDurationRangeView = (com.daltavia.view.LiveDurationDetailView) bindings[3];
        this.dayLiveRemain = (com.daltavia.view.LiveDurationDetailView) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout tag string from the root now that the root has been mapped.
        this.mboundView0.setTag(null);
        this.nightDurationLayout = (android.widget.LinearLayout) bindings[5];
        this.nightDurationRangeView = (com.daltavia.view.LiveDurationDetailView) bindings[6];
        this.nightLiveRemain = (com.daltavia.view.LiveDurationDetailView) bindings[7];
        setRootTag(root);
        // Starts with one pending rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero flags mean a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so any id returns true and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, since no observable was registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, which keeps this reset ordered with
            // invalidateAll.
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
    public static DaltaviaItemLiveDurationsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaItemLiveDurationsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates into the given parent through DataBindingUtil; attachToRoot decides whether the
        // view is added to that parent.
        return (DaltaviaItemLiveDurationsDetailBinding)android.databinding.DataBindingUtil.<DaltaviaItemLiveDurationsDetailBinding>inflate(inflater, me.daltavia.R.layout.daltavia_item_live_durations_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DaltaviaItemLiveDurationsDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaItemLiveDurationsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached, then calls bind(), which enforces the root tag.
        return bind(inflater.inflate(me.daltavia.R.layout.daltavia_item_live_durations_detail, null, false), bindingComponent);
    }
    @NonNull
    public static DaltaviaItemLiveDurationsDetailBinding bind(@NonNull View view) {
        // Same as bind(view, component) with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaItemLiveDurationsDetailBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws for a null tag or for a tag from any other layout.
        if (!"layout/daltavia_item_live_durations_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaItemLiveDurationsDetailBinding(bindingComponent, view);
    }
}
