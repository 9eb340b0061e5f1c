/*
 * Gives typed access to a rooms section: a title row with its text, a more control with its icon,
 * and a MyGridView, all under the LinearLayout root held in the field layout. Both inflate and
 * bind lead to the constructor once bind has checked the root's layout tag; mapBindings then fills
 * a six-slot array from the id table in one walk, and each field is cast from its slot. With no
 * bound values, the flag methods only track one pending bit in mDirtyFlags, read and written while
 * holding the lock on this.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltavia.view.MyGridView;

import me.daltavia.R;

/**
 * Binds daltavia_item_video_rooms: a root LinearLayout (layout), a title row with a more button, and
 * a MyGridView. It has no variables or includes.
 */
public class DaltaviaItemVideoRoomsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 go in the order title row, title text, more layout, more icon, grid, and 0
        // is left for the root; the constructor casts by these same numbers.
        sViewsWithIds.put(R.id.layout_title, 1);
        sViewsWithIds.put(R.id.txt_title, 2);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.layout_more, 3);
        sViewsWithIds.put(R.id.img_more, 4);
        sViewsWithIds.put(R.id.gridView, 5);
    }

    @NonNull
    public final MyGridView gridView;
    @NonNull
    public final ImageView imgMore;
    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final LinearLayout layoutMore;
    @NonNull
    public final RelativeLayout layoutTitle;
    @NonNull
    public final TextView txtTitle;
    /**
     * Bit 0x1 is the only flag; the starting value -1 is replaced by 0x1 as soon as the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public DaltaviaItemVideoRoomsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed fields are reserved, so onFieldChange has nothing to handle and returns
        // false.
        super(bindingComponent, root, 0);
        // The six slots are the root plus the five ids registered above.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // The view with id gridView must be a MyGridView in the layout, or this cast throws
        // ClassCastException.
        this.gridView = (MyGridView) bindings[5];
        this.imgMore = (ImageView) bindings[4];
        this.layout = (LinearLayout) bindings[0];
        // The root keeps its marker tag only until here; it is then cleared, and setRootTag ties
        // this binding to the view.
        this.layout.setTag(null);
        this.layoutMore = (LinearLayout) bindings[3];
        this.layoutTitle = (RelativeLayout) bindings[1];
        this.txtTitle = (TextView) bindings[2];
        setRootTag(root);
        // Marks the binding dirty so that the first scheduled pass clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True only from an invalidateAll until the next executeBindings resets the bit.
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
        synchronized (this) {
            // The read and the reset happen in one locked block, so an invalidateAll on another
            // thread either runs before it or sets the bit again afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DaltaviaItemVideoRoomsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaItemVideoRoomsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil attaches the inflated section to root only when attachToRoot is true and
        // creates this binding type.
        return (DaltaviaItemVideoRoomsBinding) DataBindingUtil.<DaltaviaItemVideoRoomsBinding>inflate(inflater, R.layout.daltavia_item_video_rooms, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DaltaviaItemVideoRoomsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaItemVideoRoomsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind for the tag check.
        return bind(inflater.inflate(R.layout.daltavia_item_video_rooms, null, false), bindingComponent);
    }

    @NonNull
    public static DaltaviaItemVideoRoomsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaItemVideoRoomsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view that does not carry this layout's marker tag, including one with no tag, fails
        // here with RuntimeException.
        if (!"layout/daltavia_item_video_rooms_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaItemVideoRoomsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
