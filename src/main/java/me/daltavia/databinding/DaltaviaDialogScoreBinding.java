/*
 * Gives typed access to a score dialog made of four option rows, each a RelativeLayout holding a
 * CheckBox, plus a confirm text. There are no variables or observed fields. The constructor maps
 * the tree once into ten slots, and the dirty flags only record whether the first, empty pass has
 * run.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.daltavia.R;

/**
 * Binding for daltavia_dialog_score: four option rows A to D, each a RelativeLayout with a CheckBox,
 * plus a confirm text. It has no variables and no observed fields.
 */
public class DaltaviaDialogScoreBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Created here and filled in the static block below. Static initializers run in textual order,
     * so the table is already empty and ready when the block puts entries into it.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final CheckBox cbA;
    @NonNull
    public final CheckBox cbB;
    @NonNull
    public final CheckBox cbC;
    @NonNull
    public final CheckBox cbD;
    @NonNull
    public final RelativeLayout layoutA;
    @NonNull
    public final RelativeLayout layoutB;
    @NonNull
    public final RelativeLayout layoutC;
    @NonNull
    public final RelativeLayout layoutD;
    @NonNull
    private final LinearLayout boundRoot;
    @NonNull
    public final TextView txtConfirm;
    private long mDirtyFlags = -1L;

    public DaltaviaDialogScoreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills 10 slots. Slot 0 is the root, each row's layout is followed by its checkbox (1 and
        // 2 for A, up to 7 and 8 for D), and slot 9 is the confirm text.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.cbA = (CheckBox) bindings[2];
        this.cbB = (CheckBox) bindings[4];
        this.cbC = (CheckBox) bindings[6];
        this.cbD = (CheckBox) bindings[8];
        this.layoutA = (RelativeLayout) bindings[1];
        this.layoutB = (RelativeLayout) bindings[3];
        this.layoutC = (RelativeLayout) bindings[5];
        this.layoutD = (RelativeLayout) bindings[7];
        this.boundRoot = (LinearLayout) bindings[0];
        // Clears the root's plain tag after mapping, and setRootTag then links the root back to
        // this binding.
        this.boundRoot.setTag(null);
        this.txtConfirm = (TextView) bindings[9];
        setRootTag(root);
        // Schedules a first pass, so hasPendingBindings reports true until it runs.
        invalidateAll();
    }

    static {
        sIncludes = null;
        // Each row id is listed just before its checkbox id, giving row A slot 1 and its box slot
        // 2, through row D in slots 7 and 8.
        sViewsWithIds.put(R.id.layout_a, 1);
        sViewsWithIds.put(R.id.cb_a, 2);
        sViewsWithIds.put(R.id.layout_b, 3);
        sViewsWithIds.put(R.id.cb_b, 4);
        sViewsWithIds.put(R.id.layout_c, 5);
        sViewsWithIds.put(R.id.cb_c, 6);
        sViewsWithIds.put(R.id.layout_d, 7);
        sViewsWithIds.put(R.id.cb_d, 8);
        sViewsWithIds.put(R.id.txt_confirm, 9);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no observed fields, 0x1 is the only flag and stands for a full rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so any id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the flags under the lock that invalidateAll also uses, so
            // hasPendingBindings turns false after a pass. There is nothing to apply.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DaltaviaDialogScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaDialogScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DaltaviaDialogScoreBinding>inflate(inflater, R.layout.daltavia_dialog_score, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DaltaviaDialogScoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaDialogScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and goes straight to bind, which checks the root's layout tag.
        return bind(inflater.inflate(R.layout.daltavia_dialog_score, null, false), bindingComponent);
    }

    @NonNull
    public static DaltaviaDialogScoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaDialogScoreBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view without this layout's tag throws, including a root already bound here, whose
        // plain tag the constructor cleared.
        if (!"layout/daltavia_dialog_score_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaDialogScoreBinding(bindingComponent, view);
    }
}
