/*
 * Wraps one inflated item layout so callers can reach its views as typed fields. The static
 * inflate and bind factories both end in the constructor, which walks the view tree once through
 * mapBindings and fills eleven id-bearing views plus the root. No expressions are bound, so the
 * binding cycle only moves one dirty flag. The constructor's invalidateAll sets it and schedules a
 * rebind, executeBindings clears it, and hasPendingBindings reports it. bind accepts only a root
 * still carrying the layout tag, and the constructor then clears that tag.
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
 * Holds the views of the daltavia_item_gift_giving layout. The layout binds no variables, so the only
 * state kept is one dirty bit.
 */
public class DaltaviaItemGiftGivingBinding extends ViewDataBinding {
    /**
     * Null because no included layouts are mapped, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.standard, 1);
        sViewsWithIds.put(R.id.layout_giving_avatar, 2);
        sViewsWithIds.put(R.id.image_guardian_angel2, 3);
        sViewsWithIds.put(R.id.image_guardian_angel, 4);
        sViewsWithIds.put(R.id.daltavia_item_giving_avatar, 5);
        sViewsWithIds.put(R.id.daltavia_item_giving_matchmaker_icon, 6);
        sViewsWithIds.put(R.id.daltavia_item_giving_nickname, 7);
        sViewsWithIds.put(R.id.daltavia_item_giving_sex, 8);
        sViewsWithIds.put(R.id.gift_view, 9);
        sViewsWithIds.put(R.id.daltavia_item_giving_date, 10);
        sViewsWithIds.put(R.id.text_rose_count, 11);
    }
    // views
    @NonNull
    public final GuardianGiftView giftView;
    @NonNull
    public final ImageView imageGuardianAngel;
    @NonNull
    public final ImageView imageGuardianAngel2;
    @NonNull
    public final RelativeLayout layoutGivingAvatar;
    @NonNull
    public final RelativeLayout layoutItem;
    @NonNull
    public final View standard;
    @NonNull
    public final TextView textRoseCount;
    @NonNull
    public final ImageView daltaviaItemGivingAvatar;
    @NonNull
    public final TextView daltaviaItemGivingDate;
    @NonNull
    public final ImageView daltaviaItemGivingMatchmakerIcon;
    @NonNull
    public final TextView daltaviaItemGivingNickname;
    @NonNull
    public final ImageView daltaviaItemGivingSex;

    public DaltaviaItemGiftGivingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Returns 12 slots: the root at index 0 and each view found under an id in sViewsWithIds
        // at its mapped index, so gift_view lands in bindings[9]. An id absent from the layout
        // leaves its slot null, and a view of another class makes its cast below throw
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.giftView = (GuardianGiftView) bindings[9];
        this.imageGuardianAngel = (ImageView) bindings[4];
        this.imageGuardianAngel2 = (ImageView) bindings[3];
        this.layoutGivingAvatar = (RelativeLayout) bindings[2];
        this.layoutItem = (RelativeLayout) bindings[0];
        // Clears the root's layout tag, so a later static bind() on this same view fails the tag
        // check and throws.
        this.layoutItem.setTag(null);
        this.standard = (View) bindings[1];
        this.textRoseCount = (TextView) bindings[11];
        this.daltaviaItemGivingAvatar = (ImageView) bindings[5];
        this.daltaviaItemGivingDate = (TextView) bindings[10];
        this.daltaviaItemGivingMatchmakerIcon = (ImageView) bindings[6];
        this.daltaviaItemGivingNickname = (TextView) bindings[7];
        this.daltaviaItemGivingSex = (ImageView) bindings[8];
        setRootTag(root);
        // The field initializer has already set every dirty bit by now, because it runs after
        // super() returns; this call replaces them with the single bit 1 and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind asks the base class to schedule executeBindings, which is what later
        // clears the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use. It returns true from construction until
        // executeBindings has run.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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

    /**
     * Routes through DataBindingUtil so the layout is inflated against root as parent and added to
     * it only when attachToRoot is true.
     */
    @NonNull
    public static DaltaviaItemGiftGivingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaItemGiftGivingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DaltaviaItemGiftGivingBinding>inflate(inflater, R.layout.daltavia_item_gift_giving, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DaltaviaItemGiftGivingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and attachToRoot false, so the view is never attached, then passes
     * it through bind() and its tag check.
     */
    @NonNull
    public static DaltaviaItemGiftGivingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.daltavia_item_gift_giving, null, false), bindingComponent);
    }
    @NonNull
    public static DaltaviaItemGiftGivingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Rejects a root from another layout, a root with no tag, and a root this class has already
     * bound, since the constructor cleared its tag. The exception message includes the tag
     * actually found.
     */
    @NonNull
    public static DaltaviaItemGiftGivingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/daltavia_item_gift_giving_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaItemGiftGivingBinding(bindingComponent, view);
    }
}
