/*
 * Binds the live input bar layout: a LinearLayout root holding three ImageViews (btnGift,
 * btnSingleRose, rosePacketBtn), an AutoCompleteTextView txtInput and a Button btnSend, each kept
 * as a final field. The inflate and bind overloads all lead to the constructor. It finds every
 * child in one pass over the tree, clears the root tag, registers itself and requests a rebind. No
 * variables are declared, so the rebind only resets the dirty flag.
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
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dravotra.horoscope.R;

public class DaltaviaItemLiveInputLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The first three keys use the imported R and the last two use me.daltavia.R; a child
        // fills its slot only when its ID equals one of these integer keys, and slot 0 stays
        // reserved for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnGift, 1);
        sViewsWithIds.put(R.id.btnSingleRose, 2);
        sViewsWithIds.put(R.id.rosePacketBtn, 3);
        sViewsWithIds.put(me.daltavia.R.id.txtInput, 4);
        sViewsWithIds.put(me.daltavia.R.id.btnSend, 5);
    }

    @NonNull
    public final ImageView btnGift;
    @NonNull
    public final Button btnSend;
    @NonNull
    public final ImageView btnSingleRose;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Begins at -1 and becomes 1 when the constructor invalidates; it is read and written only
     * under this object's lock.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final ImageView rosePacketBtn;
    @NonNull
    public final AutoCompleteTextView txtInput;

    public DaltaviaItemLiveInputLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots hold the root plus five IDs; for example, txtInput lands in bindings[4] and
        // btnSend in bindings[5], matching the casts below.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnGift = (ImageView) bindings[1];
        this.btnSend = (Button) bindings[5];
        this.btnSingleRose = (ImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // With the plain tag cleared, a later bind on this root fails the tag check and throws.
        this.mboundView0.setTag(null);
        this.rosePacketBtn = (ImageView) bindings[3];
        this.txtInput = (AutoCompleteTextView) bindings[4];
        // Attaches this binding to the root view for later lookup.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Defers executeBindings to a later pass.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero, including the initial -1, means a rebind is still outstanding.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @NonNull
    public static DaltaviaItemLiveInputLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaItemLiveInputLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout ID is taken from me.daltavia.R; DataBindingUtil handles inflation and
        // construction, and the cast assumes it returns this class.
        DaltaviaItemLiveInputLayoutBinding binding = (DaltaviaItemLiveInputLayoutBinding) DataBindingUtil.inflate(inflater, me.daltavia.R.layout.daltavia_item_live_input_layout, root, attachToRoot, bindingComponent);
        return binding;
    }

    @NonNull
    public static DaltaviaItemLiveInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaItemLiveInputLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, then passed through bind's tag check.
        return bind(inflater.inflate(me.daltavia.R.layout.daltavia_item_live_input_layout, null, false), bindingComponent);
    }

    @NonNull
    public static DaltaviaItemLiveInputLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaItemLiveInputLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with no tag fails this comparison without a NullPointerException, and the message
        // shows "null".
        if ("layout/daltavia_item_live_input_layout_0".equals(view.getTag())) {
            return new DaltaviaItemLiveInputLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so this never asks for a rebind.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is reported as accepted, while the value is ignored.
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // The reset ends the pending state; with nothing bound there are no views to refresh.
            this.mDirtyFlags = 0;
        }
    }
}
