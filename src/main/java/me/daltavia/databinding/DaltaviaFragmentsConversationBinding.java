/*
 * Gives typed handles to the tab strip, pager, add-moment controls and side buttons of the
 * conversation screen's layout. Callers obtain an instance through inflate or bind. Both paths end
 * in the tag check in bind and then in the constructor, which fills the six named fields and the
 * private root from one mapBindings pass. invalidateAll, hasPendingBindings and executeBindings
 * share mDirtyFlags under the instance lock. Since no variable exists, these methods only track
 * whether a pass is pending.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dravotra.horoscope.R;

/**
 * Typed view references for daltavia_fragments_conversation. No variables or observed fields are
 * involved: the super call registers 0 of them.
 */
public class DaltaviaFragmentsConversationBinding extends ViewDataBinding {

    /**
     * No include tags are bound, so no nested bindings are mapped.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
    null;

    private static final SparseIntArray sViewsWithIds;
    static {
        // Keys are resource ids and values are array slots 1 to 6; slot 0 is kept for the root.
        // Keys are drawn from both the imported R class and the fully qualified one, and every
        // entry must line up with the cast at the same index in the constructor, for example
        // viewPage at 6 read as ViewPager.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabLayout, 1);
        sViewsWithIds.put(me.daltavia.R.id.layout_creat_moment, 2);
        sViewsWithIds.put(me.daltavia.R.id.img_add_moment, 3);
        sViewsWithIds.put(me.daltavia.R.id.friendsBtn, 4);
        sViewsWithIds.put(R.id.rightImg, 5);
        sViewsWithIds.put(R.id.viewPage, 6);
    }

    /**
     * All bits set at creation, so hasPendingBindings is true before the first pass even ahead of
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    public final RelativeLayout friendsBtn;

    @NonNull
    public final ImageView imgAddMoment;

    @NonNull
    public final RelativeLayout layoutCreatMoment;

    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    public final ImageView rightImg;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPage;

    public DaltaviaFragmentsConversationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument is the count of observed local fields; it is zero, which is why
        // onFieldChange never has anything to handle.
        super(bindingComponent, root, 0);
        // Seven slots cover the root and the six ids in the map.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.friendsBtn = (RelativeLayout) bindings[4];
        this.imgAddMoment = (ImageView) bindings[3];
        this.layoutCreatMoment = (RelativeLayout) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag from the root once fields are assigned; a second static bind on
        // the same view would then throw.
        this.mboundView0.setTag(null);
        this.rightImg = (ImageView) bindings[5];
        this.tabLayout = (TabLayout) bindings[1];
        this.viewPage = (ViewPager) bindings[6];
        // Links the root view back to this binding object.
        setRootTag(root);
        // Marks the binding dirty and requests a pass, so every new instance starts with one
        // pending pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Defers the actual pass to the base class scheduler.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or any invalidateAll until executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Any id is accepted and the value is dropped; nothing in this layout reads a
            // variable.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the flags and zeroing them in one locked step keeps hasPendingBindings
            // consistent with invalidateAll running on another thread.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DaltaviaFragmentsConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaFragmentsConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // A null root inflates standalone; with a root and attachToRoot true the view is attached
        // there.
        return DataBindingUtil.<DaltaviaFragmentsConversationBinding>inflate(inflater, me.daltavia.R.layout.daltavia_fragments_conversation, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DaltaviaFragmentsConversationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaFragmentsConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Standalone inflation with no parent, followed by the same tag check every binding path
        // goes through.
        return bind(inflater.inflate(me.daltavia.R.layout.daltavia_fragments_conversation, null, false), bindingComponent);
    }
    @NonNull
    public static DaltaviaFragmentsConversationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaFragmentsConversationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this layout's marker, including a null tag; the
        // message carries the tag actually found.
        if (!"layout/daltavia_fragments_conversation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaFragmentsConversationBinding(bindingComponent, view);
    }
}
