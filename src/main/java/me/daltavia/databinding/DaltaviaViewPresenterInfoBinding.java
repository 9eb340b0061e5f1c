/*
 * Wraps daltavia_view_presenter_info as a binding whose public root field is a RelativeLayout
 * holding an avatar ImageView and a nickname TextView. Every inflate and bind overload ends in the
 * constructor, which maps three slots, attaches the binding to the root and marks it dirty.
 * executeBindings later only resets that flag.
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

import me.daltavia.R;

/**
 * Holds view references for daltavia_view_presenter_info, with matchmakerInfoLayout as the root view.
 */
public class DaltaviaViewPresenterInfoBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  // view id -> index in the bindings array
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 and 2 go to circleAvatar and matchmakerNickname. Slot 0 stays for the root, which
    // gives the count of 3 passed to mapBindings.
    sViewsWithIds.put(R.id.circleAvatar, 1);
    sViewsWithIds.put(R.id.matchmakerNickname, 2);
  }
  // views
  @NonNull
  public final ImageView circleAvatar;
  @NonNull
  public final RelativeLayout matchmakerInfoLayout;
  @NonNull
  public final TextView matchmakerNickname;

  private long mDirtyFlags = -1;
  public DaltaviaViewPresenterInfoBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
    super(bindingComponent, root, 0);
    // Returns the views by slot: bindings[0] is the root, [1] is the avatar ImageView and [2] is
    // the nickname TextView. A missing id leaves null in its slot.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.circleAvatar = (ImageView) bindings[1];
    // The root is a public field here, so callers can use it directly as well as through
    // getRoot().
    this.matchmakerInfoLayout = (RelativeLayout) bindings[0];
    // Clears the layout tag that mapBindings consumed, before setRootTag stores this binding on
    // the root.
    this.matchmakerInfoLayout.setTag(null);
    this.matchmakerNickname = (TextView) bindings[2];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only flag this binding defines; any nonzero value counts as pending.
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
    // Returns true for every variableId and ignores the value; nothing is kept.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields exist, so this always declines a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Locking around the read and the reset keeps a concurrent invalidateAll from being wiped out
    // unseen.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // batch finished
  }
  @NonNull
  public static DaltaviaViewPresenterInfoBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static DaltaviaViewPresenterInfoBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final DataBindingComponent bindingComponent) {
    // Lets DataBindingUtil inflate the layout and build the binding; the cast depends on its
    // mapper returning this class for this layout id.
    return (DaltaviaViewPresenterInfoBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, me.daltavia.R.layout.daltavia_view_presenter_info, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static DaltaviaViewPresenterInfoBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static DaltaviaViewPresenterInfoBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(me.daltavia.R.layout.daltavia_view_presenter_info, null, false), bindingComponent);
  }
  @NonNull
  public static DaltaviaViewPresenterInfoBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static DaltaviaViewPresenterInfoBinding bind(@NonNull final View view,
      @Nullable final DataBindingComponent bindingComponent) {
    // Throws for a null tag or for one from any other layout, so only roots of this layout reach
    // the constructor.
    if (!"layout/daltavia_view_presenter_info_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new DaltaviaViewPresenterInfoBinding(bindingComponent, view);
  }
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
