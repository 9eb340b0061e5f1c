/*
 * Wraps an inflated daltavia_view_live_video_apply tree and exposes its root LinearLayout and the
 * applyState TextView. Every inflate and bind overload ends in the constructor. The constructor
 * maps the views into slots, attaches the binding to the root view and marks the binding dirty.
 * The dirty flag is the only mutable state: invalidateAll sets it and schedules a rebind, and
 * executeBindings clears it, both under the instance lock.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import me.daltavia.R;

/**
 * Holds direct references to the views of daltavia_view_live_video_apply. The layout binds no
 * variables, so a rebind only clears the dirty flag.
 */
public class DaltaviaViewLiveVideoApplyBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  // view id -> index in the bindings array
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is kept for the root, so this one id'd child plus the root gives the 2 slots passed
    // to mapBindings.
    sViewsWithIds.put(R.id.applyState, 1);
  }
  // views
  @NonNull
  public final TextView applyState;
  @NonNull
  public final LinearLayout teamApplyLive;

  /**
   * Starts with every bit set, so hasPendingBindings is true even before the constructor's
   * invalidateAll narrows the value to 0x1.
   */
  private long mDirtyFlags = -1;
  public DaltaviaViewLiveVideoApplyBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
    super(bindingComponent, root, 0);
    // Fills a 2-slot array from the tree under root: slot 0 holds the root, and slot 1 holds the
    // view whose id sViewsWithIds maps to 1.
    final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.applyState = (TextView) bindings[1];
    this.teamApplyLive = (LinearLayout) bindings[0];
    // Clears the layout tag from the root after mapping has read it; setRootTag then stores this
    // binding on the root instead.
    this.teamApplyLive.setTag(null);
    setRootTag(root);
    // Runs last, so the rebind it schedules finds every final field already assigned.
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
    // Accepts any id and value without storing either, and reports true for each.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Because the read and the reset happen under one lock, an invalidateAll racing this pass is
    // either consumed by it or left pending for the next.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // batch finished
  }
  @NonNull
  public static DaltaviaViewLiveVideoApplyBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static DaltaviaViewLiveVideoApplyBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final DataBindingComponent bindingComponent) {
    return (DaltaviaViewLiveVideoApplyBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, me.daltavia.R.layout.daltavia_view_live_video_apply, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static DaltaviaViewLiveVideoApplyBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static DaltaviaViewLiveVideoApplyBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final DataBindingComponent bindingComponent) {
    // Inflates with a null parent, so the root gets no LayoutParams from a parent until it is
    // added to one; bind then checks the tag.
    return bind(inflater.inflate(me.daltavia.R.layout.daltavia_view_live_video_apply, null, false), bindingComponent);
  }
  @NonNull
  public static DaltaviaViewLiveVideoApplyBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static DaltaviaViewLiveVideoApplyBinding bind(@NonNull final View view,
      @Nullable final DataBindingComponent bindingComponent) {
    if (!"layout/daltavia_view_live_video_apply_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new DaltaviaViewLiveVideoApplyBinding(bindingComponent, view);
  }
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
