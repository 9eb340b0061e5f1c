/*
 * Binds the invite-code screen's layout, which embeds two included layouts that have bindings of
 * their own, to typed fields for its views and for those two child bindings. The static sIncludes
 * table tells mapBindings to build the children into slots 1 and 2. The constructor then registers
 * them with setContainedBinding. Invalidation, pending checks, the lifecycle owner and execution
 * are each forwarded to both children, and onFieldChange turns a change report from a child into a
 * dirty bit here. The factories reach the constructor through DataBindingUtil or through bind,
 * which checks the root's tag.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityMyInviteCodeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // The value 12 is the total slot count and matches mapBindings below. setIncludes(0, ...)
        // places the includes under the slot-0 root, and the three arrays line up by position: the
        // first listed layout goes to slot 1, the second to slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"mi_item_navibar","layout_share_menu_page"},
            new int[] {1,2},
            new int[] {me.daltavia.R.layout.mi_item_navibar,me.daltavia.R.layout.layout_share_menu_page});
    }
    /**
     * Plain views take slots 3 to 11, after the include slots, so the highest index is 11 and the
     * array size is 12.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(me.daltavia.R.id.webViewShare, 3);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.layout_bg, 4);
        sViewsWithIds.put(me.daltavia.R.id.center, 5);
        sViewsWithIds.put(me.daltavia.R.id.btnShare, 6);
        sViewsWithIds.put(me.daltavia.R.id.codeLayout, 7);
        sViewsWithIds.put(me.daltavia.R.id.code, 8);
        sViewsWithIds.put(me.daltavia.R.id.btnCopy, 9);
        sViewsWithIds.put(me.daltavia.R.id.instructionLayout, 10);
        sViewsWithIds.put(me.daltavia.R.id.textInstruction, 11);
    }
    /**
     * Holds -1 until the constructor's invalidateAll. Bit 0x1 marks a change from navi, 0x2 a
     * change from shareMenu, and 0x4 a full invalidation.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.TextView btnCopy;
    @NonNull
    public final android.widget.ImageView btnShare;
    @NonNull
    public final android.widget.LinearLayout center;
    @NonNull
    public final android.widget.TextView code;
    @NonNull
    public final android.widget.RelativeLayout codeLayout;
    @NonNull
    public final android.widget.LinearLayout instructionLayout;
    @NonNull
    public final android.widget.LinearLayout layoutBg;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The methods below call this field directly, so they rely on mapBindings having filled slot 1
     * with a binding; shareMenu relies on slot 2 the same way.
     */
    @Nullable
    public final me.daltavia.databinding.MiItemNavibarBinding navi;
    @Nullable
    public final me.daltavia.databinding.LayoutShareMenuPageBinding shareMenu;
    @NonNull
    public final android.widget.TextView textInstruction;
    @NonNull
    public final android.webkit.WebView webViewShare;

    public ActivityMyInviteCodeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 reserves local field ids 0 and 1, the ones onFieldChange dispatches on.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.btnCopy = (android.widget.TextView) bindings[9];
        this.btnShare = (android.widget.ImageView) bindings[6];
        this.center = (android.widget.LinearLayout) bindings[5];
        this.code = (android.widget.TextView) bindings[8];
        this.codeLayout = (android.widget.RelativeLayout) bindings[7];
        this.instructionLayout = (android.widget.LinearLayout) bindings[10];
        this.layoutBg = (android.widget.LinearLayout) bindings[4];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.navi = (me.daltavia.databinding.MiItemNavibarBinding) bindings[1];
        // Links navi to this binding as its container, so the child is rebound as part of this
        // one.
        setContainedBinding(this.navi);
        this.shareMenu = (me.daltavia.databinding.LayoutShareMenuPageBinding) bindings[2];
        setContainedBinding(this.shareMenu);
        this.textInstruction = (android.widget.TextView) bindings[11];
        this.webViewShare = (android.webkit.WebView) bindings[3];
        setRootTag(root);
        // Must run after both children are assigned, because invalidateAll calls into them; placed
        // earlier, it would find null fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit, separate from the child bits 0x1 and 0x2, and it
                // replaces any bits already set.
                mDirtyFlags = 0x4L;
        }
        // Each child is invalidated as well, so a full rebind also refreshes the included layouts.
        navi.invalidateAll();
        shareMenu.invalidateAll();
        // Queues this binding's executeBindings, which in turn executes both children.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work makes the whole binding pending even when this word is 0, for
        // example after only navi has been invalidated.
        if (navi.hasPendingBindings()) {
            return true;
        }
        if (shareMenu.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner to both children so they observe with the same lifecycle as this
        // binding.
        navi.setLifecycleOwner(lifecycleOwner);
        shareMenu.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is navi and 1 is shareMenu; any other id falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeNavi((me.daltavia.databinding.MiItemNavibarBinding) object, fieldId);
            case 1 :
                return onChangeShareMenu((me.daltavia.databinding.LayoutShareMenuPageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNavi(me.daltavia.databinding.MiItemNavibarBinding Navi, int fieldId) {
        // Only field id 0 marks navi dirty, with bit 0x1, and returns true. Any other id returns
        // false and changes nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShareMenu(me.daltavia.databinding.LayoutShareMenuPageBinding ShareMenu, int fieldId) {
        // Same rule as onChangeNavi, but it sets bit 0x2 for shareMenu.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each child's pending bindings, navi first, so the children update
        // every time this binding executes, whatever bits were set.
        executeBindingsOn(navi);
        executeBindingsOn(shareMenu);
    }
	 @NonNull
    public static ActivityMyInviteCodeBinding inflate(@NonNull android.view.LayoutInflater layoutInflater, @Nullable android.view.ViewGroup root,  boolean attachToRoot) {
        return inflate(layoutInflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyInviteCodeBinding inflate(@NonNull android.view.LayoutInflater layoutInflater, @Nullable android.view.ViewGroup root,  boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the invite-code layout, adding it to root when attachToRoot is true, and
        // returns it as this type.
        return DataBindingUtil.<ActivityMyInviteCodeBinding>inflate(layoutInflater, me.daltavia.R.layout.activity_my_invite_code, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMyInviteCodeBinding inflate(@NonNull android.view.LayoutInflater layoutInflater) {
        return inflate(layoutInflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyInviteCodeBinding inflate(@NonNull android.view.LayoutInflater layoutInflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then bind checks the tag and constructs the binding together
        // with its children.
        return bind(layoutInflater.inflate(me.daltavia.R.layout.activity_my_invite_code, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMyInviteCodeBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyInviteCodeBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the invite-code root's marker tag passes. Any other tag, null included, throws, and
        // the message carries the tag that was found.
        if (!"layout/activity_my_invite_code_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMyInviteCodeBinding(bindingComponent, view);
    }

}
