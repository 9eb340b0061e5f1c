/*
 * Wraps the team-creation screen's layout so callers reach its views through typed fields instead
 * of repeated lookups. The static inflate and bind methods either create the view tree or accept
 * an existing one. They check the layout tag on its root and hand it to the constructor, which
 * fills each field from the slot array built by mapBindings. The layout binds no variables, so the
 * dirty-flag methods only track whether a rebind is pending, and executeBindings clears the flag
 * without touching any view.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dravotra.horoscope.R;
import com.elvavik.view.BlockListView;
import com.daltavia.view.Loading;
import com.daltavia.view.TitleBar;

public class ActivityTeamCreateBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final Button btnCommit;
    @NonNull
    public final EditText editTeamDesc;
    @NonNull
    public final EditText editTeamName;
    @NonNull
    public final ImageView imgAddTeamAvatar;
    @NonNull
    public final ImageView imgPrivate;
    @NonNull
    public final ImageView imgPublic;
    @NonNull
    public final ImageView imgTeamAvatar;
    @NonNull
    public final BlockListView listLocation;
    @NonNull
    public final Loading loading;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TitleBar titleBar;
    /**
     * Starts at -1 so the binding already counts as pending before the constructor runs
     * invalidateAll. Any non-zero value means a rebind is due.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(me.daltavia.R.id.img_team_avatar, 2);
        sViewsWithIds.put(me.daltavia.R.id.img_add_team_avatar, 3);
        sViewsWithIds.put(me.daltavia.R.id.edit_team_name, 4);
        sViewsWithIds.put(me.daltavia.R.id.edit_team_desc, 5);
        sViewsWithIds.put(me.daltavia.R.id.list_location, 6);
        sViewsWithIds.put(me.daltavia.R.id.img_public, 7);
        sViewsWithIds.put(me.daltavia.R.id.img_private, 8);
        sViewsWithIds.put(R.id.btn_commit, 9);
        sViewsWithIds.put(R.id.loading, 10);
    }

    public ActivityTeamCreateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class this binding observes no fields, which is why onFieldChange
        // can always return false.
        super(bindingComponent, root, 0);
        // Size 11 covers slot 0 for the root plus slots 1 to 10 from sViewsWithIds. A smaller size
        // would put the highest slots out of range.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.btnCommit = (Button) bindings[9];
        this.editTeamDesc = (EditText) bindings[5];
        this.editTeamName = (EditText) bindings[4];
        this.imgAddTeamAvatar = (ImageView) bindings[3];
        this.imgPrivate = (ImageView) bindings[8];
        this.imgPublic = (ImageView) bindings[7];
        this.imgTeamAvatar = (ImageView) bindings[2];
        this.listLocation = (BlockListView) bindings[6];
        this.loading = (Loading) bindings[10];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout tag that bind checked, so passing this same root to bind again fails
        // the tag test.
        this.rootLayout.setTag(null);
        this.titleBar = (TitleBar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting 1 and then requesting a rebind marks the views for one pass of executeBindings.
        // For example, right after construction hasPendingBindings returns true until that pass
        // sets the flags back to 0.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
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
        // This layout has no variables, so the id and value are ignored and true is reported for
        // any of them.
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
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityTeamCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTeamCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil resolving this layout to this binding class.
        return (ActivityTeamCreateBinding) DataBindingUtil.inflate(inflater, me.daltavia.R.layout.activity_team_create, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityTeamCreateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTeamCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so a root lacking
        // the expected tag throws here.
        return bind(inflater.inflate(me.daltavia.R.layout.activity_team_create, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityTeamCreateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTeamCreateBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with exactly this layout string is accepted. Any other tag, null
        // included, ends in a RuntimeException whose message shows the tag found.
        if ("layout/activity_team_create_0".equals(view.getTag())) {
            return new ActivityTeamCreateBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
