/*
 * Binds activity_edit_cupid_info, whose naviLayout holds an included daltavia_item_navi with its
 * own DaltaviaItemNaviBinding. The constructor maps twelve slots, puts the child binding in navi,
 * and registers it with setContainedBinding as observed local field 0. Each lifecycle call reaches
 * the child as well. invalidateAll, hasPendingBindings and setLifecycleOwner forward to navi, and
 * executeBindings runs navi's bindings in the same pass. A whole-object change reported by navi
 * sets a dirty bit here, so a rebind of the parent covers the child.
 */
package me.daltavia.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltavia.view.CircleImageView;
import com.daltavia.view.Loading;

import me.daltavia.R;

/**
 * Holds the views of activity_edit_cupid_info, including an included daltavia_item_navi layout. That
 * layout has its own binding, and this class keeps it in sync.
 */
public class ActivityEditCupidInfoBinding extends ViewDataBinding {
    /**
     * Twelve slots, the same count passed to mapBindings; the static block puts the only include
     * in slot 1.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(12);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final Button btnCommit;
    @NonNull
    public final EditText editWechat;
    @NonNull
    public final CircleImageView imgUploadVideoPhotos;
    @NonNull
    public final Loading loading;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * The LinearLayout wrapping the include, read from slot 1; unlike plain id views, it is found
     * by tag.
     */
    @NonNull
    private final LinearLayout naviLayout;
    /**
     * Comes from slot 2, where mapBindings places the included layout's binding.
     */
    @Nullable
    public final DaltaviaItemNaviBinding navi;
    @NonNull
    public final SurfaceView surfaceviewUploadVideoVideo;
    @NonNull
    public final TextView tvChecking;
    @NonNull
    public final TextView tvUploadVideoPhotos;
    @NonNull
    public final TextView txtAgreement;
    @NonNull
    public final TextView txtContent;
    /**
     * Bit 0x1 is set by onChangeNavi and bit 0x2 by invalidateAll; starting at -1 sets both and
     * every other bit.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slot 1 (naviLayout) contains the included daltavia_item_navi, whose binding goes into slot
        // 2. That is why the plain ids below start at 3.
        sIncludes.setIncludes(1, new String[]{"daltavia_item_navi"}, new int[]{2}, new int[]{R.layout.daltavia_item_navi});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edit_wechat, 3);
        sViewsWithIds.put(R.id.img_UploadVideo_photos, 4);
        sViewsWithIds.put(R.id.tv_checking, 5);
        sViewsWithIds.put(R.id.surfaceview_UploadVideo_video, 6);
        sViewsWithIds.put(R.id.tv_UploadVideo_photos, 7);
        sViewsWithIds.put(R.id.txt_content, 8);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.btn_commit, 9);
        sViewsWithIds.put(R.id.txt_agreement, 10);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.loading, 11);
    }

    public ActivityEditCupidInfoBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // 1 is the number of observed local fields; index 0 is the navi binding registered below.
        super(component, view, 1);
        final Object[] views = mapBindings(component, view, 12, sIncludes, sViewsWithIds);
        this.btnCommit = (Button) views[9];
        this.editWechat = (EditText) views[3];
        this.imgUploadVideoPhotos = (CircleImageView) views[4];
        this.loading = (Loading) views[11];
        this.rootLayout = (RelativeLayout) views[0];
        this.rootLayout.setTag(null);
        this.naviLayout = (LinearLayout) views[1];
        // Clears the wrapper's tag after mapping, as is done for the root.
        this.naviLayout.setTag(null);
        this.navi = (DaltaviaItemNaviBinding) views[2];
        // Makes navi's change notifications arrive at onFieldChange as local field 0, and makes
        // navi route its rebind requests through this binding.
        setContainedBinding(this.navi);
        this.surfaceviewUploadVideoVideo = (SurfaceView) views[6];
        this.tvChecking = (TextView) views[5];
        this.tvUploadVideoPhotos = (TextView) views[7];
        this.txtAgreement = (TextView) views[10];
        this.txtContent = (TextView) views[8];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 sets only the 0x2 bit, distinct from the 0x1 bit that onChangeNavi sets; either
            // makes hasPendingBindings true.
            this.mDirtyFlags = 2;
        }
        // The child is marked dirty before the rebind is requested, so the coming pass also
        // refreshes navi through executeBindingsOn.
        navi.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending work while navi has unexecuted bindings.
        if (navi.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding lets the included views observe the same lifecycle as this binding.
        navi.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, the navi binding. Any other id returns false and schedules
        // nothing.
        switch (localFieldId) {
            case 0:
                return onChangeNavi((DaltaviaItemNaviBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeNavi(DaltaviaItemNaviBinding binding, int fieldId) {
        switch (fieldId) {
            // fieldId 0 marks the whole child changed: bit 0x1 is set and true is returned so that
            // a rebind is requested.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing the value.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlag = 0;
        synchronized (this) {
            dirtyFlag = this.mDirtyFlags;
            // Only this binding's flags are cleared; navi keeps its own flags until
            // executeBindingsOn runs it.
            this.mDirtyFlags = 0;
        }
        // navi's bindings run as part of this pass whether or not dirtyFlag is zero.
        executeBindingsOn(navi);
    }

    @NonNull
    public static ActivityEditCupidInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEditCupidInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // DataBindingUtil inflates with the given parent, so the root's layout parameters are
        // resolved against it.
        return (ActivityEditCupidInfoBinding) DataBindingUtil.<ActivityEditCupidInfoBinding>inflate(inflater, R.layout.activity_edit_cupid_info, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityEditCupidInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEditCupidInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflating with no parent skips layout parameter resolution and hands the detached root
        // straight to bind.
        return bind(inflater.inflate(R.layout.activity_edit_cupid_info, null, false), component);
    }

    @NonNull
    public static ActivityEditCupidInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEditCupidInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The tag must equal "layout/activity_edit_cupid_info_0" exactly; a null tag, as left on a
        // root this class has already bound, throws.
        if (!"layout/activity_edit_cupid_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEditCupidInfoBinding(component, view);
    }
}
