/*
 * Turns the inflated daltavia_fragment_conversations tree into one object with a typed final field
 * for each tagged view. These cover a search box, a sex filter, a cupid area, a grid, a list, an
 * empty state and a progress view. The static inflate and bind overloads supply the default
 * DataBindingComponent when none is given, and all of them lead to the constructor. The
 * constructor takes every view from a single mapBindings walk and casts it by slot number. Beyond
 * the views, the binding keeps only a dirty-flag word, which invalidateAll, executeBindings and
 * hasPendingBindings share under the object's lock.
 */
package me.daltavia.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.daltavia.R;

/**
 * Keeps references to the 18 tagged views of daltavia_fragment_conversations and its root. No
 * variables are declared.
 */
public class DaltaviaFragmentConversationsBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives slot numbers 1 through 18 to the 18 tagged views, and the constructor reads them back
     * by these numbers. Slot 0 is the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_search, 1);
        sViewsWithIds.put(R.id.txt_search, 2);
        sViewsWithIds.put(R.id.layout_clear, 3);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.layout_sex, 4);
        sViewsWithIds.put(R.id.layout_female, 5);
        sViewsWithIds.put(R.id.img_female, 6);
        sViewsWithIds.put(R.id.text_female, 7);
        sViewsWithIds.put(R.id.layout_male, 8);
        sViewsWithIds.put(R.id.img_male, 9);
        sViewsWithIds.put(R.id.text_male, 10);
        sViewsWithIds.put(R.id.conversation_layout, 11);
        sViewsWithIds.put(R.id.conversations_layout_cupid, 12);
        sViewsWithIds.put(R.id.conversations_cupid, 13);
        sViewsWithIds.put(R.id.conversations_gridview, 14);
        sViewsWithIds.put(R.id.conversations_txt_msg, 15);
        sViewsWithIds.put(R.id.conversation_recyclerView, 16);
        sViewsWithIds.put(R.id.conversations_null_data, 17);
        sViewsWithIds.put(R.id.progress, 18);
    }
    /**
     * -1L sets all 64 bits, so the binding counts as having pending work from the moment it
     * exists.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.LinearLayout conversationLayout;
    /**
     * Typed as the third-party XRecyclerView, so the cast in the constructor throws
     * ClassCastException if the layout places a different list class at this id.
     */
    @NonNull
    public final com.jcodecraeer.xrecyclerview.XRecyclerView conversationRecyclerView;
    @NonNull
    public final android.widget.TextView conversationsCupid;
    @NonNull
    public final android.widget.GridView conversationsGridview;
    @NonNull
    public final android.widget.LinearLayout conversationsLayoutCupid;
    @NonNull
    public final android.widget.RelativeLayout conversationsNullData;
    @NonNull
    public final android.widget.TextView conversationsTxtMsg;
    @NonNull
    public final android.widget.ImageView imgFemale;
    @NonNull
    public final android.widget.ImageView imgMale;
    @NonNull
    public final android.widget.LinearLayout layoutClear;
    @NonNull
    public final android.widget.LinearLayout layoutFemale;
    @NonNull
    public final android.widget.LinearLayout layoutMale;
    @NonNull
    public final android.widget.LinearLayout layoutSearch;
    @NonNull
    public final android.widget.RelativeLayout layoutSex;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Typed as com.daltavia.view.Loading, so the view at R.id.progress must be that class or a
     * subclass.
     */
    @NonNull
    public final com.daltavia.view.Loading progress;
    @NonNull
    public final android.widget.TextView textFemale;
    @NonNull
    public final android.widget.TextView textMale;
    @NonNull
    public final android.widget.EditText txtSearch;

    public DaltaviaFragmentConversationsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 0 observable fields, so no field listeners are set up for this binding.
        super(bindingComponent, root, 0);
        // 19 slots hold the 18 mapped ids plus the root at slot 0. For example, R.id.progress maps
        // to 18, the highest slot, which fits because the array length is 19.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.conversationLayout = (android.widget.LinearLayout) bindings[11];
        this.conversationRecyclerView = (com.jcodecraeer.xrecyclerview.XRecyclerView) bindings[16];
        this.conversationsCupid = (android.widget.TextView) bindings[13];
        this.conversationsGridview = (android.widget.GridView) bindings[14];
        this.conversationsLayoutCupid = (android.widget.LinearLayout) bindings[12];
        this.conversationsNullData = (android.widget.RelativeLayout) bindings[17];
        this.conversationsTxtMsg = (android.widget.TextView) bindings[15];
        this.imgFemale = (android.widget.ImageView) bindings[6];
        this.imgMale = (android.widget.ImageView) bindings[9];
        this.layoutClear = (android.widget.LinearLayout) bindings[3];
        this.layoutFemale = (android.widget.LinearLayout) bindings[5];
        this.layoutMale = (android.widget.LinearLayout) bindings[8];
        this.layoutSearch = (android.widget.LinearLayout) bindings[1];
        this.layoutSex = (android.widget.RelativeLayout) bindings[4];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Drops the layout tag from the root once mapBindings has used it to place the root in
        // slot 0. setRootTag then links the root back to this binding.
        this.rootLayout.setTag(null);
        this.progress = (com.daltavia.view.Loading) bindings[18];
        this.textFemale = (android.widget.TextView) bindings[7];
        this.textMale = (android.widget.TextView) bindings[10];
        this.txtSearch = (android.widget.EditText) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending, and 0x1L is the only bit this layout uses.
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

    /**
     * This layout has no variable ids, so nothing is stored and the method returns true whatever
     * it is given.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags together. No view is touched because nothing is bound.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero watched fields there is no case to handle, so false is returned and no rebind
        // follows.
        switch (localFieldId) {
        }
        return false;
    }

    @NonNull
    public static DaltaviaFragmentConversationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaFragmentConversationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DaltaviaFragmentConversationsBinding>inflate(inflater, me.daltavia.R.layout.daltavia_fragment_conversations, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DaltaviaFragmentConversationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaFragmentConversationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false returns the root unattached, and bind then
        // validates its tag.
        return bind(inflater.inflate(me.daltavia.R.layout.daltavia_fragment_conversations, null, false), bindingComponent);
    }
    @NonNull
    public static DaltaviaFragmentConversationsBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaFragmentConversationsBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Expects the tag layout/daltavia_fragment_conversations_0 on the given view. A child view
        // of this layout, or the root of another layout, fails with a RuntimeException.
        if (!"layout/daltavia_fragment_conversations_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaFragmentConversationsBinding(bindingComponent, view);
    }
}
