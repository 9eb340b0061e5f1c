/*
 * Ties the team search screen's layout to typed view fields, with no data variables and no
 * observed values. The static factories either inflate the layout or take a view that is already
 * inflated and whose tag names this layout. The constructor then finds each listed view once and
 * keeps it in a final field. A single dirty flag is the only mutable state: the constructor and
 * invalidateAll set it, and executeBindings clears it under the binding's own lock without writing
 * anything to the views.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.daltavia.R;

public class ActivityTeamSearchBinding extends ViewDataBinding {
    /**
     * Null because this layout pulls in no other binding layouts through include tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 holds the root,
     * so these slots start at 1.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_edit, 1);
        sViewsWithIds.put(R.id.img_left, 2);
        sViewsWithIds.put(R.id.edit_team, 3);
        sViewsWithIds.put(R.id.layout_search, 4);
        sViewsWithIds.put(R.id.img_search, 5);
        sViewsWithIds.put(R.id.layout_keyword, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.text_divider, 8);
        sViewsWithIds.put(R.id.recyclerView2, 9);
    }
    @NonNull
    public final android.widget.EditText editTeam;
    @NonNull
    public final android.widget.ImageView imgLeft;
    @NonNull
    public final android.widget.ImageView imgSearch;
    @NonNull
    public final android.widget.LinearLayout layoutEdit;
    @NonNull
    public final android.widget.LinearLayout layoutKeyword;
    @NonNull
    public final android.widget.LinearLayout layoutSearch;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView2;
    @NonNull
    public final android.widget.TextView textDivider;
    /**
     * Starts with every bit set, so the binding counts as pending until the first executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1L;

    public ActivityTeamSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size of 10 covers the root at slot 0 plus the nine id slots 1 through 9. Each cast
        // below must match the view type the layout declares for that slot, or a
        // ClassCastException is thrown.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.editTeam = (android.widget.EditText) bindings[3];
        this.imgLeft = (android.widget.ImageView) bindings[2];
        this.imgSearch = (android.widget.ImageView) bindings[5];
        this.layoutEdit = (android.widget.LinearLayout) bindings[1];
        this.layoutKeyword = (android.widget.LinearLayout) bindings[6];
        this.layoutSearch = (android.widget.LinearLayout) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag from the root once it has served to identify the layout.
        this.mboundView0.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[7];
        this.recyclerView2 = (android.support.v7.widget.RecyclerView) bindings[9];
        this.textDivider = (android.widget.TextView) bindings[8];
        // Attaches this binding to the root view, so a later lookup from that view finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding uses, and it marks a full rebind as
                // pending.
                mDirtyFlags = 0x1L;
        }
        // Runs outside the lock and schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, such as the 0x1 left by invalidateAll, means executeBindings has
            // not run since the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no local field id matches and every change comes
        // back as unhandled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports any variable id as accepted and ignores the value, because the layout declares
        // no variables.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and resets the flags under the lock, so an invalidation that arrives during
            // the pass is kept for the next one. There are no expressions to evaluate with the
            // copy.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityTeamSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the application's default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTeamSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the optional parent and returns its binding,
        // which the cast narrows to this class.
        return (ActivityTeamSearchBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, me.daltavia.R.layout.activity_team_search, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityTeamSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTeamSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout_ attributes produce no LayoutParams, and
        // then applies the same tag check as bind.
        return bind(inflater.inflate(me.daltavia.R.layout.activity_team_search, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityTeamSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTeamSearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this exact tag; a view from any other
        // layout fails here, and so does a view whose tag is null.
        if (!"layout/activity_team_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTeamSearchBinding(bindingComponent, view);
    }
}
