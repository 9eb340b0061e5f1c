/*
 * Exposes the team-member list screen's title bar, pull-to-refresh container, recycler view,
 * empty-data text and loading view as typed fields. A root reaches the constructor through inflate
 * or bind after its layout tag is matched. The constructor then takes each view from its slot in
 * the mapBindings array. With no variables, the only state is mDirtyFlags, set to 1 by
 * invalidateAll and cleared by executeBindings.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.dravotra.horoscope.R;
import com.daltavia.view.Loading;
import com.daltavia.view.TitleBar;

public class ActivityTeamMemberBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Five views map to slots 1 to 5, mixing ids from both R classes. The constructor reads back
     * exactly these slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final TextView emptyData;
    @NonNull
    public final Loading loading;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final XRefreshView xRefreshView;
    /**
     * Because -1 is non-zero, a binding still under construction already counts as pending.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.xRefreshView, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(me.daltavia.R.id.emptyData, 4);
        sViewsWithIds.put(R.id.loading, 5);
    }

    public ActivityTeamMemberBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are six slots: the root at 0 plus the five mapped views.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.emptyData = (TextView) bindings[4];
        this.loading = (Loading) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's tag is cleared once its views are mapped, so bind would throw if handed this
        // root again.
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        this.titleBar = (TitleBar) bindings[1];
        this.xRefreshView = (XRefreshView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // requestRebind asks the base class to schedule executeBindings. Until that runs,
        // hasPendingBindings stays true.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Reset under the lock shared with invalidateAll, so the flag is never seen
            // half-written.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityTeamMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTeamMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, which picks the binding class from the layout. The cast
        // fails if that class is not this one.
        return (ActivityTeamMemberBinding) DataBindingUtil.inflate(inflater, me.daltavia.R.layout.activity_team_member, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityTeamMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTeamMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(me.daltavia.R.layout.activity_team_member, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityTeamMemberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTeamMemberBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with exactly this layout string passes. Otherwise a RuntimeException
        // carries the tag it found.
        if ("layout/activity_team_member_0".equals(view.getTag())) {
            return new ActivityTeamMemberBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
