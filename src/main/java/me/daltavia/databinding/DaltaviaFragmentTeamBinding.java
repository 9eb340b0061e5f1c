/*
 * Wraps the team-fragment layout in a binding object whose public final fields give typed access
 * to its seven id-bearing views. The static inflate and bind methods either inflate the layout or
 * take an existing root, check the root's layout tag, and pass the root to the constructor. The
 * constructor walks the view tree once into an array and assigns each field from a fixed slot. The
 * dirty-flag methods keep the base class's rebind cycle running, but with nothing bound no pass
 * writes into the views.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.daltavia.view.Loading;

import me.daltavia.R;

/**
 * Holds typed references to the views of daltavia_fragment_team. No variable is bound, so the binding
 * only supplies view lookups.
 */
public class DaltaviaFragmentTeamBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no nested binding layouts, so mapBindings creates no child
     * bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
    null;

    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root,
        // so the ids take slots 1 to 7. Each slot must match the cast in the constructor:
        // xrefreshView is put at 5 and read back as bindings[5] cast to XRefreshView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_divider, 1);
        sViewsWithIds.put(R.id.layout_search, 2);
        sViewsWithIds.put(R.id.txt_search, 3);
        sViewsWithIds.put(R.id.text_divider2, 4);
        sViewsWithIds.put(R.id.xrefreshView, 5);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.recyclerView, 6);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.loading, 7);
    }

    /**
     * Starts with every bit set, so a new binding reports pending work until its first
     * executeBindings; invalidateAll narrows it to the single bit 0x1.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    public final LinearLayout layoutSearch;

    @NonNull
    public final Loading loading;

    @NonNull
    private final RelativeLayout mboundView0;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textDivider;

    @NonNull
    public final TextView textDivider2;

    @NonNull
    public final TextView txtSearch;

    @NonNull
    public final XRefreshView xrefreshView;

    public DaltaviaFragmentTeamBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 8 is the root plus the seven mapped ids; a slot of 8 or higher in sViewsWithIds
        // would fall outside this array.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.layoutSearch = (LinearLayout) bindings[2];
        this.loading = (Loading) bindings[7];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's plain tag after mapping, so calling the static bind again on this root
        // no longer matches the layout tag and throws.
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView) bindings[6];
        this.textDivider = (TextView) bindings[1];
        this.textDivider2 = (TextView) bindings[4];
        this.txtSearch = (TextView) bindings[3];
        this.xrefreshView = (XRefreshView) bindings[5];
        // Stores this binding on the root view so the library can find it again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings through the base class instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero after construction or invalidateAll; only executeBindings sets it back to
            // zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Reports success for any variable id and ignores the value, because no variable is
            // declared.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the same lock as invalidateAll. An invalidation
            // that arrives after this block sets the flag again and requests another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DaltaviaFragmentTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaFragmentTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // If attachToRoot is true, the inflated view is added to root. A non-null root also
        // supplies the layout parameters.
        return DataBindingUtil.<DaltaviaFragmentTeamBinding>inflate(inflater, me.daltavia.R.layout.daltavia_fragment_team, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DaltaviaFragmentTeamBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaFragmentTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout_ attributes produce no layout params until
        // the view is added somewhere. bind then checks the tag and builds the binding.
        return bind(inflater.inflate(me.daltavia.R.layout.daltavia_fragment_team, null, false), bindingComponent);
    }
    @NonNull
    public static DaltaviaFragmentTeamBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaFragmentTeamBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout fails this comparison, and so does a view with no tag.
        // Calling equals on the literal makes a null tag give false rather than a
        // NullPointerException.
        if (!"layout/daltavia_fragment_team_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaFragmentTeamBinding(bindingComponent, view);
    }
}
