/*
 * Gives the team-detail screen's layout typed access to its thirteen views and its root. Callers
 * go through inflate or bind, which make sure the root carries this layout's tag before the
 * constructor copies each slot of the mapBindings array into a field. Slot numbers in the static
 * block and in the constructor must agree. There are no variables or observed fields, so
 * setVariable stores nothing and executeBindings only resets mDirtyFlags from 1 to 0.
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltavia.view.Loading;
import com.daltavia.view.SwitchItemView;

import me.daltavia.R;

public class ActivityTeamDescribeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final Button btnCommit;
    @NonNull
    public final GridView griView;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final ImageView imgEdit;
    @NonNull
    public final ImageView imgTeamBg;
    @NonNull
    public final Loading loading;
    @NonNull
    public final RelativeLayout miVaviLeftLayout;
    @NonNull
    public final RelativeLayout moreLayout;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final SwitchItemView switchItemView;
    @NonNull
    public final TextView textTeamDesc;
    @NonNull
    public final TextView textTeamFemaleNum;
    @NonNull
    public final TextView textTeamId;
    @NonNull
    public final TextView textTeamName;
    /**
     * Non-zero means bindings are pending. The -1 covers the time before the constructor's
     * invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    static {
        // Maps view id to slot in the mapBindings array. Slot 0 is kept for the root, so these run
        // 1 to 13. The ids come from both me.daltavia.R and com.dravotra.horoscope.R, and each must match
        // its view in this layout.
        sViewsWithIds.put(R.id.img_team_bg, 1);
        sViewsWithIds.put(R.id.mi_vavi_left_layout, 2);
        sViewsWithIds.put(R.id.img_back, 3);
        sViewsWithIds.put(R.id.img_edit, 4);
        sViewsWithIds.put(R.id.text_team_id, 5);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.text_team_name, 6);
        sViewsWithIds.put(R.id.text_team_desc, 7);
        sViewsWithIds.put(R.id.text_team_female_num, 8);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.griView, 9);
        sViewsWithIds.put(R.id.moreLayout, 10);
        sViewsWithIds.put(R.id.switchItemView, 11);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.btn_commit, 12);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.loading, 13);
    }

    public ActivityTeamDescribeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Passing 0 declares no observed fields, matching onFieldChange, which rejects every
        // change.
        super(bindingComponent, root, 0);
        // There are 14 slots: the root at 0 and the thirteen mapped views at 1 to 13.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.btnCommit = (Button) bindings[12];
        this.griView = (GridView) bindings[9];
        this.imgBack = (ImageView) bindings[3];
        this.imgEdit = (ImageView) bindings[4];
        this.imgTeamBg = (ImageView) bindings[1];
        this.loading = (Loading) bindings[13];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Removes the layout tag from the root once mapping is done. Because bind tests that tag,
        // it would reject this root on a second call.
        this.rootLayout.setTag(null);
        this.miVaviLeftLayout = (RelativeLayout) bindings[2];
        this.moreLayout = (RelativeLayout) bindings[10];
        this.switchItemView = (SwitchItemView) bindings[11];
        this.textTeamDesc = (TextView) bindings[7];
        this.textTeamFemaleNum = (TextView) bindings[8];
        this.textTeamId = (TextView) bindings[5];
        this.textTeamName = (TextView) bindings[6];
        setRootTag(root);
        // Marks the fresh binding dirty and requests a rebind, so hasPendingBindings reports true
        // until executeBindings has run once.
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
            // Any non-zero flag counts, so both the starting -1 and the 1 set by invalidateAll
            // read as pending.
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
            // The read and reset happen under the same lock that invalidateAll and
            // hasPendingBindings use, so none of them sees a half-done update of the long. With no
            // bound expressions, nothing else happens here.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityTeamDescribeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTeamDescribeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passes the given component, which may be null, to DataBindingUtil when it builds the
        // binding for this layout. The cast holds only while that layout resolves to this class.
        return (ActivityTeamDescribeBinding) DataBindingUtil.inflate(inflater, R.layout.activity_team_describe, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityTeamDescribeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTeamDescribeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and delegates to bind, which does the tag check.
        return bind(inflater.inflate(R.layout.activity_team_describe, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityTeamDescribeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTeamDescribeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view tagged with anything but this exact layout string throws. For example, a root
        // from another layout, whose tag names that layout, is rejected with its tag in the
        // message.
        if ("layout/activity_team_describe_0".equals(view.getTag())) {
            return new ActivityTeamDescribeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
