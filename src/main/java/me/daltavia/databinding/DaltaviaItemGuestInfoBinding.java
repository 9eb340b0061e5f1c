/*
 * Exposes the views of a layout holding two BlockListView lists, a remark editor, a commit button
 * and a Loading view as typed fields. The fields are filled once in the constructor from a single
 * mapBindings pass. Four of the six looked-up ids come from this module's R and two from another R
 * class, all in one slot table. The inherited binding cycle carries no data: a dirty flag set at
 * construction is cleared by executeBindings.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elvavik.view.BlockListView;
import com.daltavia.view.Loading;

import me.daltavia.R;

/**
 * Holds the views of the daltavia_item_guest_info layout. No variables are declared, so setVariable()
 * stores nothing and returns true.
 */
public class DaltaviaItemGuestInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.base_info_list, 1);
        sViewsWithIds.put(R.id.layout_remark, 2);
        sViewsWithIds.put(R.id.edit_remark, 3);
        sViewsWithIds.put(R.id.friends_list, 4);
        // These two ids come from com.dravotra.horoscope.R. The lookup finds a view only if the layout
        // uses these same id values.
        sViewsWithIds.put(com.dravotra.horoscope.R.id.btn_commit, 5);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.loading, 6);
    }
    // views
    @NonNull
    public final BlockListView baseInfoList;
    @NonNull
    public final Button btnCommit;
    @NonNull
    public final EditText editRemark;
    @NonNull
    public final BlockListView friendsList;
    @NonNull
    public final LinearLayout layoutRemark;
    @NonNull
    public final Loading loading;
    @NonNull
    private final RelativeLayout rootLayout;

    public DaltaviaItemGuestInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings matches views by the integer id value, whichever R class supplied it. So the
        // btn_commit view reaches bindings[5] only when the inflated layout carries that same
        // value.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.baseInfoList = (BlockListView) bindings[1];
        this.btnCommit = (Button) bindings[5];
        this.editRemark = (EditText) bindings[3];
        this.friendsList = (BlockListView) bindings[4];
        this.layoutRemark = (LinearLayout) bindings[2];
        this.loading = (Loading) bindings[6];
        this.rootLayout = (RelativeLayout) bindings[0];
        // After this the root no longer carries the layout tag, so calling bind() on it again
        // throws.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks bit 1 dirty and asks for a rebind. hasPendingBindings then returns true until
        // executeBindings clears the flag.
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
        // Accepts any id without storing anything, so a caller cannot tell a known variable from
        // an unknown one by this result.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The third super argument registered no observable fields, so no change ever triggers a
        // rebind.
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
    public static DaltaviaItemGuestInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Delegates to DataBindingUtil, which uses root as the inflation parent and attaches only when
     * attachToRoot is true.
     */
    @NonNull
    public static DaltaviaItemGuestInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DaltaviaItemGuestInfoBinding>inflate(inflater, R.layout.daltavia_item_guest_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DaltaviaItemGuestInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and no attach, then relies on bind() to check the tag and build
     * the binding.
     */
    @NonNull
    public static DaltaviaItemGuestInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.daltavia_item_guest_info, null, false), bindingComponent);
    }
    @NonNull
    public static DaltaviaItemGuestInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws RuntimeException, including the tag found, when the tag is null, names another
     * layout, or was already cleared by an earlier binding.
     */
    @NonNull
    public static DaltaviaItemGuestInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/daltavia_item_guest_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaItemGuestInfoBinding(bindingComponent, view);
    }
}
