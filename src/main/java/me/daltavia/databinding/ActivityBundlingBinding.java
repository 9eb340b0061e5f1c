/*
 * Binds the activity_bundling layout to typed fields: a form of three text inputs, an image, a
 * save row and a loading view, placed under an included navigation bar. The static block assigns
 * each view a slot among the 13 that mapBindings fills, and the constructor casts each slot into
 * its field. The navigation include is the only observed child, and its changes set a dirty bit
 * through onFieldChange. Pending checks, invalidation, execution and the lifecycle owner are
 * forwarded to it, since this layout binds no expressions.
 */
package me.daltavia.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltavia.view.Loading;

import me.daltavia.R;

public class ActivityBundlingBinding extends ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    public final EditText alipayId;
    @NonNull
    public final LinearLayout alipayLayout;
    @NonNull
    public final ImageView idCardImg;
    @NonNull
    public final RelativeLayout idCardImgLayout;
    @NonNull
    public final EditText idCardName;
    @NonNull
    public final LinearLayout idCardNameLayout;
    @NonNull
    public final EditText idCardTextId;
    @NonNull
    public final LinearLayout idCardTextLayout;
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    public final DaltaviaItemNaviBinding navi;
    @NonNull
    public final Loading progressBar;
    @NonNull
    public final LinearLayout saveLayout;
    @NonNull
    public final TextView saveState;
    private long mDirtyFlags;

    public ActivityBundlingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the count of observed fields; local id 0 is the navigation include.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // Slots follow the static tables: 0 is the root, 1 the navigation include, and 2 to 12 the
        // ids put into sViewsWithIds; for example R.id.save_state is put at 11, so slot 11 is cast
        // to TextView.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.alipayId = (EditText) bindings[3];
        this.alipayLayout = (LinearLayout) bindings[2];
        this.idCardImg = (ImageView) bindings[9];
        this.idCardImgLayout = (RelativeLayout) bindings[8];
        this.idCardName = (EditText) bindings[7];
        this.idCardNameLayout = (LinearLayout) bindings[6];
        this.idCardTextId = (EditText) bindings[5];
        this.idCardTextLayout = (LinearLayout) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag on the root after mapping; setRootTag then links this binding to
        // the root view.
        this.mboundView0.setTag(null);
        this.navi = (DaltaviaItemNaviBinding) bindings[1];
        this.setContainedBinding(this.navi);
        this.progressBar = (Loading) bindings[12];
        this.saveLayout = (LinearLayout) bindings[10];
        this.saveState = (TextView) bindings[11];
        this.setRootTag(root);
        // Replaces the initial -1 with 2 and requests the first rebind, which also reaches the
        // navigation child.
        this.invalidateAll();
    }

    public static ActivityBundlingBinding bind(@NonNull View view) {
        return ActivityBundlingBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBundlingBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Any view not inflated from this layout fails the tag check and throws instead of being
        // cast.
        if (!"layout/activity_bundling_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new ActivityBundlingBinding(component, view);
    }

    @NonNull
    public static ActivityBundlingBinding inflate(@NonNull LayoutInflater inflater) {
        return ActivityBundlingBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBundlingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return ActivityBundlingBinding.bind(inflater.inflate(R.layout.activity_bundling, null, false), component);
    }

    @NonNull
    public static ActivityBundlingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ActivityBundlingBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBundlingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_bundling, root, attachToRoot, component);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0: {
                // Local field 0 is the contained navi binding; no other id is observed, so any
                // other returns false.
                return this.onChangeNavi((DaltaviaItemNaviBinding) object, fieldId);
            }
        }

        return false;
    }

    private boolean onChangeNavi(DaltaviaItemNaviBinding binding, int fieldId) {
        switch(fieldId) {
            // Field id 0 covers every property of the child; for example flags 0 become 1 here and
            // hasPendingBindings turns true.
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                    return true;
                }
            }
        }

        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared under the lock shared with onChangeNavi and
            // invalidateAll, so a flag set after the reset waits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(this.navi);
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if(this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Its own flags are clear here, so only the navigation child can still have pending work.
        return this.navi.hasPendingBindings();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.navi.invalidateAll();
        this.requestRebind();
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.navi.setLifecycleOwner(lifecycleOwner);
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id and value is accepted and ignored.
        return true;
    }

    static {
        // Sized to the 13 slots; the root, slot 0, includes daltavia_item_navi into slot 1.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[]{"daltavia_item_navi"}, new int[]{1}, new int[]{R.layout.daltavia_item_navi});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.alipay_layout, 2);
        sViewsWithIds.put(R.id.alipay_id, 3);
        sViewsWithIds.put(R.id.id_card_text_layout, 4);
        sViewsWithIds.put(R.id.id_card_text_id, 5);
        sViewsWithIds.put(R.id.id_card_name_layout, 6);
        sViewsWithIds.put(R.id.id_card_name, 7);
        sViewsWithIds.put(R.id.id_card_img_layout, 8);
        sViewsWithIds.put(R.id.id_card_img, 9);
        sViewsWithIds.put(R.id.save_layout, 10);
        sViewsWithIds.put(R.id.save_state, 11);
        // Slot 12 is the last index, one below the 13 passed to mapBindings; a new view would need
        // slot 13 and both counts raised to 14.
        sViewsWithIds.put(com.dravotra.horoscope.R.id.progressBar, 12);
    }
}
