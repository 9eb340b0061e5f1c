/*
 * Binds the video timer layout by walking its views once into a 10-slot array and exposing them as
 * final fields. It has no includes and no observed fields, and it assigns no values to its views.
 * mDirtyFlags, guarded by the instance lock, is set by invalidateAll and cleared by
 * executeBindings, and hasPendingBindings reports whether it is non-zero. Instances come from the
 * inflate overloads or from bind on an already inflated view carrying this layout's tag.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.daltavia.R;

public class DaltaviaViewVideoTimerBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Maps ids to slots 1 to 9; slot 0 is the root, and the size of 10 passed to mapBindings is
    // one more than the highest slot. E.g. R.id.timeText maps to 5 and is read back from
    // bindings[5] as timeText.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.applyLiveLayout, 1);
    sViewsWithIds.put(R.id.applyLiveBtn, 2);
    sViewsWithIds.put(R.id.applySpendDesc, 3);
    sViewsWithIds.put(R.id.hangUpLayout, 4);
    sViewsWithIds.put(R.id.timeText, 5);
    sViewsWithIds.put(R.id.privatePayDesc, 6);
    sViewsWithIds.put(R.id.myRoseCounts, 7);
    sViewsWithIds.put(R.id.hangUpBtn, 8);
    sViewsWithIds.put(R.id.hangUpText, 9);
  }
  // views
  @NonNull
  public final com.daltavia.view.VideoLiveApplyButtonView applyLiveBtn;
  @NonNull
  public final android.widget.RelativeLayout applyLiveLayout;
  @NonNull
  public final android.widget.TextView applySpendDesc;
  @NonNull
  public final android.widget.ImageView hangUpBtn;
  @NonNull
  public final android.widget.LinearLayout hangUpLayout;
  @NonNull
  public final android.widget.TextView hangUpText;
  @NonNull
  public final android.widget.TextView myRoseCounts;
  @NonNull
  public final android.widget.TextView privatePayDesc;
  @NonNull
  public final android.widget.TextView timeText;

  /**
   * Only bit 0 (0x1) is used, set by invalidateAll. Starting at -1 keeps the binding pending until
   * the constructor's invalidateAll sets it to 0x1.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final android.widget.RelativeLayout rootLayout;
  public DaltaviaViewVideoTimerBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // Zero observed-field slots, matching the empty switch in onFieldChange.
      super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
    this.applyLiveBtn = (com.daltavia.view.VideoLiveApplyButtonView) bindings[2];
    this.applyLiveLayout = (android.widget.RelativeLayout) bindings[1];
    this.applySpendDesc = (android.widget.TextView) bindings[3];
    this.hangUpBtn = (android.widget.ImageView) bindings[8];
    this.hangUpLayout = (android.widget.LinearLayout) bindings[4];
    this.hangUpText = (android.widget.TextView) bindings[9];
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    // The root is the only view whose tag is reset, the one slot not listed in sViewsWithIds.
    this.rootLayout.setTag(null);
    this.myRoseCounts = (android.widget.TextView) bindings[7];
    this.privatePayDesc = (android.widget.TextView) bindings[6];
    this.timeText = (android.widget.TextView) bindings[5];
    setRootTag(root);
    // Marks the binding dirty and schedules the first pass once every field is assigned.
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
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
    // batch finished
  }

  @NonNull
  public static DaltaviaViewVideoTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static DaltaviaViewVideoTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return (DaltaviaViewVideoTimerBinding)DataBindingUtil.<DaltaviaViewVideoTimerBinding>inflate(inflater, me.daltavia.R.layout.daltavia_view_video_timer, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static DaltaviaViewVideoTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static DaltaviaViewVideoTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(me.daltavia.R.layout.daltavia_view_video_timer, null, false), bindingComponent);
  }
  @NonNull
  public static DaltaviaViewVideoTimerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static DaltaviaViewVideoTimerBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    if (!"layout/daltavia_view_video_timer_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new DaltaviaViewVideoTimerBinding(bindingComponent, view);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }
}
