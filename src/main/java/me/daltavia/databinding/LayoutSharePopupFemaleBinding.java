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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.daltavia.R;

/**
 * Binding for layout_share_popup_female, the red envelope of the share popup.
 */
public class LayoutSharePopupFemaleBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final TextView bottomText;

    @NonNull
    public final ImageView btnFemaleOpen;

    @NonNull
    public final ImageView btnFemaleOpen2;

    @NonNull
    public final RelativeLayout female;

    @NonNull
    public final LinearLayout moneyLayout;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView txtDesc;

    @NonNull
    public final TextView txtMoney;

    @NonNull
    public final TextView txtSharePopupDesc;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.txtDesc, 2);
        sViewsWithIds.put(R.id.moneyLayout, 3);
        sViewsWithIds.put(R.id.txtMoney, 4);
        sViewsWithIds.put(R.id.txtSharePopupDesc, 5);
        sViewsWithIds.put(R.id.btnFemaleOpen, 6);
        sViewsWithIds.put(R.id.btnFemaleOpen2, 7);
        sViewsWithIds.put(R.id.bottomText, 8);
    }

    public LayoutSharePopupFemaleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.bottomText = (TextView) bindings[8];
        this.btnFemaleOpen = (ImageView) bindings[6];
        this.btnFemaleOpen2 = (ImageView) bindings[7];
        this.female = (RelativeLayout) bindings[0];
        this.female.setTag(null);
        this.moneyLayout = (LinearLayout) bindings[3];
        this.title = (TextView) bindings[1];
        this.txtDesc = (TextView) bindings[2];
        this.txtMoney = (TextView) bindings[4];
        this.txtSharePopupDesc = (TextView) bindings[5];
        setRootTag(root);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutSharePopupFemaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutSharePopupFemaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutSharePopupFemaleBinding>inflate(inflater, R.layout.layout_share_popup_female, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutSharePopupFemaleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutSharePopupFemaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_share_popup_female, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutSharePopupFemaleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutSharePopupFemaleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/layout_share_popup_female_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutSharePopupFemaleBinding(bindingComponent, view);
    }
}
