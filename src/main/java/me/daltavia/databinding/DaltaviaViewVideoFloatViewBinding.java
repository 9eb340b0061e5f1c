/*
 * Gives direct references to the four views of a floating video layout and binds nothing, since
 * there are no variables, includes or observed fields. The constructor gets the root LinearLayout
 * at index 0 and three id-only views at indexes 1 to 3 through mapBindings, then marks itself
 * dirty. executeBindings only clears that flag, so a scheduled pass updates no view.
 */
package me.daltavia.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binding for daltavia_view_video_float_view. It has no variables, no includes and no observed
 * fields, only references to four views.
 */
public class DaltaviaViewVideoFloatViewBinding extends ViewDataBinding {
    @android.support.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @android.support.annotation.NonNull
    public final android.widget.ImageView avatarImage;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout baseLayout;
    @android.support.annotation.NonNull
    public final android.widget.TextView blindDateCountText;
    @android.support.annotation.NonNull
    public final com.daltavia.view.MarqueeView nicknameText;

    static {
        sIncludes = null;
        // Each id maps to its slot in the four-entry bindings array: avatarImage to 1,
        // nicknameText to 2 and blindDateCountText to 3. The root takes 0 without an entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dravotra.horoscope.R.id.avatarImage, 1);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.nicknameText, 2);
        sViewsWithIds.put(me.daltavia.R.id.blindDateCountText, 3);
    }
    /**
     * The single bit 0x1 stands for a full invalidation. The starting value -1 keeps the binding
     * pending until the constructor's invalidateAll sets it.
     */
    private long mDirtyFlags = -1;
    public DaltaviaViewVideoFloatViewBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // There are zero observed local fields, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0);
        // Four slots: the root plus the three ids registered in the static block. The null include
        // table means no nested bindings are built.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.avatarImage = (android.widget.ImageView) bindings[1];
        this.baseLayout = (android.widget.LinearLayout) bindings[0];
        this.baseLayout.setTag(null);
        this.blindDateCountText = (android.widget.TextView) bindings[3];
        this.nicknameText = (com.daltavia.view.MarqueeView) bindings[2];
        setRootTag(root);
        // Schedules one pass, which here only resets mDirtyFlags to zero.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With only one flag there is nothing to merge, so the field is simply set to 0x1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true only between invalidateAll and the next executeBindings, because no
            // observed field can set a bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so every local id falls through to false and no rebind is
        // requested.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags under the lock ends the pending state, and no view
            // depends on them, so the pass does nothing more.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @android.support.annotation.NonNull
    public static DaltaviaViewVideoFloatViewBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static DaltaviaViewVideoFloatViewBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // attachToRoot is passed straight through to DataBindingUtil together with the layout and
        // the given component.
        return android.databinding.DataBindingUtil.<DaltaviaViewVideoFloatViewBinding>inflate(inflater, me.daltavia.R.layout.daltavia_view_video_float_view, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static DaltaviaViewVideoFloatViewBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static DaltaviaViewVideoFloatViewBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached from any parent before bind checks the root tag.
        return bind(inflater.inflate(me.daltavia.R.layout.daltavia_view_video_float_view, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static DaltaviaViewVideoFloatViewBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static DaltaviaViewVideoFloatViewBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root whose tag is not layout/daltavia_view_video_float_view_0, including a null tag,
        // throws RuntimeException with the tag it found in the message.
        if (!"layout/daltavia_view_video_float_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaViewVideoFloatViewBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
