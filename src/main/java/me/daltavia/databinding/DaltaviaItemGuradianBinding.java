/*
 * Collects typed references to the views of a layout holding two GuardianGiftView children, three
 * images, two text views and two alternative RelativeLayouts. The constructor fills them in one
 * mapBindings pass. Callers get an instance from inflate, which inflates and then binds, or from
 * bind on an already inflated root, which first checks the root tag. With no bound expressions,
 * the only live state is the dirty flag that invalidateAll sets and executeBindings clears.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltavia.view.GuardianGiftView;

import me.daltavia.R;

/**
 * Holds the views of the daltavia_item_guradian layout. No values are bound, so the dirty bit is the
 * only state.
 */
public class DaltaviaItemGuradianBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_guradian, 1);
        sViewsWithIds.put(R.id.image_guardian_angel, 2);
        sViewsWithIds.put(R.id.image_guardian_angel2, 3);
        sViewsWithIds.put(R.id.image_avatar, 4);
        sViewsWithIds.put(R.id.guradianView1, 5);
        sViewsWithIds.put(R.id.guradianView2, 6);
        sViewsWithIds.put(R.id.text_gift_count, 7);
        // This id comes from com.dravotra.horoscope.R, not me.daltavia.R. It must equal the id the layout
        // gives this view, or the slot stays null.
        sViewsWithIds.put(com.dravotra.horoscope.R.id.text_nickname, 8);
        sViewsWithIds.put(R.id.layout_no_guradian, 9);
    }
    // views
    @NonNull
    public final GuardianGiftView guradianView1;
    @NonNull
    public final GuardianGiftView guradianView2;
    @NonNull
    public final ImageView imageAvatar;
    @NonNull
    public final ImageView imageGuardianAngel;
    @NonNull
    public final ImageView imageGuardianAngel2;
    @NonNull
    public final RelativeLayout layoutGuradian;
    @NonNull
    public final RelativeLayout layoutNoGuradian;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView textGiftCount;
    @NonNull
    public final TextView textNickname;

    public DaltaviaItemGuradianBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot order follows the table above, not the field order: guradianView1 is slot 5 and
        // layout_no_guradian is slot 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.guradianView1 = (GuardianGiftView) bindings[5];
        this.guradianView2 = (GuardianGiftView) bindings[6];
        this.imageAvatar = (ImageView) bindings[4];
        this.imageGuardianAngel = (ImageView) bindings[2];
        this.imageGuardianAngel2 = (ImageView) bindings[3];
        this.layoutGuradian = (RelativeLayout) bindings[1];
        this.layoutNoGuradian = (RelativeLayout) bindings[9];
        // bindings[0] is the root view passed in, so this field and getRoot() refer to the same
        // view.
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clearing the root's layout tag stops this view from passing bind() a second time.
        this.rootLayout.setTag(null);
        this.textGiftCount = (TextView) bindings[7];
        // A null slot here leaves the @NonNull textNickname field null, with no error raised
        // during construction.
        this.textNickname = (TextView) bindings[8];
        setRootTag(root);
        // Replaces the all-ones initial flag with bit 1 and schedules executeBindings.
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
        // No variables exist for this layout, so any id returns true and the value is ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so nothing is reported as changed.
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
    public static DaltaviaItemGuradianBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates through DataBindingUtil with root as parent, attaching only when attachToRoot is
     * true.
     */
    @NonNull
    public static DaltaviaItemGuradianBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DaltaviaItemGuradianBinding>inflate(inflater, R.layout.daltavia_item_guradian, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DaltaviaItemGuradianBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent or attaching, then sends the view through bind() for the tag
     * check.
     */
    @NonNull
    public static DaltaviaItemGuradianBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.daltavia_item_guradian, null, false), bindingComponent);
    }
    @NonNull
    public static DaltaviaItemGuradianBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Any tag other than the exact layout string, including null, throws RuntimeException naming
     * the tag that was found.
     */
    @NonNull
    public static DaltaviaItemGuradianBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/daltavia_item_guradian_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaItemGuradianBinding(bindingComponent, view);
    }
}
