/*
 * Holds typed references to the views of the team-invite screen: a title area, a radio group with
 * two options, a search box, a list and a loading view. inflate creates the view tree, and bind
 * checks the root's layout tag before the constructor pulls each view out of the mapBindings array
 * by slot. The binding carries no variables, so its rebind cycle is just mDirtyFlags going to 1 in
 * invalidateAll and back to 0 in executeBindings.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.daltavia.view.Loading;

import me.daltavia.R;

public class ActivityTeamInviteBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots here run from 1 to 10. The ids come from two R classes, and each has to belong to a
     * view in this layout for its slot to be filled.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final TextView divider;
    @NonNull
    public final EditText editSearch;
    @NonNull
    public final RelativeLayout layoutTitle;
    @NonNull
    public final ImageView leftImg;
    @NonNull
    public final TextView leftText;
    @NonNull
    public final Loading loading;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final RadioButton rbFemale;
    @NonNull
    public final RadioButton rbMale;
    @NonNull
    public final XRecyclerView recyclerView;
    @NonNull
    public final RadioGroup rg;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.layout_title, 1);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.leftImg, 2);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.leftText, 3);
        sViewsWithIds.put(R.id.rg, 4);
        sViewsWithIds.put(R.id.rb_female, 5);
        sViewsWithIds.put(R.id.rb_male, 6);
        sViewsWithIds.put(R.id.divider, 7);
        sViewsWithIds.put(R.id.edit_search, 8);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.recyclerView, 9);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.loading, 10);
    }

    public ActivityTeamInviteBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are 11 slots, for the root and ten mapped views. A slot left unfilled would leave
        // a null in a field marked NonNull.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.divider = (TextView) bindings[7];
        this.editSearch = (EditText) bindings[8];
        this.layoutTitle = (RelativeLayout) bindings[1];
        this.leftImg = (ImageView) bindings[2];
        this.leftText = (TextView) bindings[3];
        this.loading = (Loading) bindings[10];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Dropping the tag after mapping means this root cannot pass bind's tag check again.
        this.rootLayout.setTag(null);
        this.rbFemale = (RadioButton) bindings[5];
        this.rbMale = (RadioButton) bindings[6];
        this.recyclerView = (XRecyclerView) bindings[9];
        this.rg = (RadioGroup) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // For example, after construction the flag is 1, so this returns true. Once
            // executeBindings sets it to 0, it returns false until the next invalidateAll.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is answered with true and the value is dropped, since the layout
        // declares none.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never reports a change, in line with the 0 observed fields passed to the base
        // constructor.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityTeamInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTeamInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Hands the layout and the optional parent to DataBindingUtil. With attachToRoot true, the
        // inflated tree is added to root.
        return (ActivityTeamInviteBinding) DataBindingUtil.inflate(inflater, R.layout.activity_team_invite, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityTeamInviteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTeamInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given here, so layout params from a parent are not applied. The result
        // still goes through bind's tag check.
        return bind(inflater.inflate(R.layout.activity_team_invite, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityTeamInviteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTeamInviteBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any tag other than this exact string, null included, makes bind throw instead of
        // returning.
        if ("layout/activity_team_invite_0".equals(view.getTag())) {
            return new ActivityTeamInviteBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
