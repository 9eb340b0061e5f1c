/*
 * Binds the views of daltavia_view_msg_sidebar: an avatar, two nickname texts, a rose icon with
 * its count, and their content container under a private root layout. The inflate overloads and
 * bind all reach the constructor, which pulls six id'd views plus the root into a 7-slot array and
 * then schedules the first rebind. A long dirty flag, locked on the instance, is the only state
 * shared between invalidateAll, hasPendingBindings and executeBindings.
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
 * Holds references to the views of daltavia_view_msg_sidebar. No variables or observed fields are
 * bound, so a rebind changes no view.
 */
public class DaltaviaViewMsgSidebarBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  // view id -> index in the bindings array
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.content, 1);
    // Ids come from two R classes, the imported one and a fully qualified one from another
    // package. Each id must match a view in this layout, otherwise its slot stays null.
    sViewsWithIds.put(com.dravotra.horoscope.R.id.imgAvatar, 2);
    sViewsWithIds.put(com.dravotra.horoscope.R.id.txtNick, 3);
    sViewsWithIds.put(com.dravotra.horoscope.R.id.txtToNick, 4);
    sViewsWithIds.put(com.dravotra.horoscope.R.id.iconRose, 5);
    sViewsWithIds.put(com.dravotra.horoscope.R.id.txtRoseCount, 6);
  }
  // views
  @NonNull
  public final RelativeLayout content;
  @NonNull
  public final ImageView iconRose;
  @NonNull
  public final ImageView imgAvatar;
  @NonNull
  private final RelativeLayout rootLayout;
  @NonNull
  public final TextView txtNick;
  @NonNull
  public final TextView txtRoseCount;
  @NonNull
  public final TextView txtToNick;

  /**
   * All bits stay set until the constructor's invalidateAll replaces the value with 0x1.
   */
  private long mDirtyFlags = -1;
  public DaltaviaViewMsgSidebarBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
    super(bindingComponent, root, 0);
    // 7 slots means the root at 0 plus the six entries above at 1 to 6. For example,
    // txtRoseCount's id maps to 6, so it is read from bindings[6].
    final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.content = (RelativeLayout) bindings[1];
    this.iconRose = (ImageView) bindings[5];
    this.imgAvatar = (ImageView) bindings[2];
    // Private, so callers reach the root through getRoot() rather than this field.
    this.rootLayout = (RelativeLayout) bindings[0];
    // Dropping the layout tag after mapping leaves the root free for setRootTag, which records
    // this binding on it.
    this.rootLayout.setTag(null);
    this.txtNick = (TextView) bindings[3];
    this.txtRoseCount = (TextView) bindings[6];
    this.txtToNick = (TextView) bindings[4];
    setRootTag(root);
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
    // Nothing is stored: any variableId and value are accepted, and true is returned.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are tracked, so field changes never mark the binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The read and the reset share the lock used by invalidateAll, so a flag set by a concurrent
    // invalidateAll is never cleared without being seen.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // batch finished
  }
  @NonNull
  public static DaltaviaViewMsgSidebarBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static DaltaviaViewMsgSidebarBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final DataBindingComponent bindingComponent) {
    // DataBindingUtil picks the binding class from the layout id, so this cast relies on that
    // mapping returning this class.
    return (DaltaviaViewMsgSidebarBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, me.daltavia.R.layout.daltavia_view_msg_sidebar, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static DaltaviaViewMsgSidebarBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static DaltaviaViewMsgSidebarBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(me.daltavia.R.layout.daltavia_view_msg_sidebar, null, false), bindingComponent);
  }
  @NonNull
  public static DaltaviaViewMsgSidebarBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static DaltaviaViewMsgSidebarBinding bind(@NonNull final View view,
      @Nullable final DataBindingComponent bindingComponent) {
    // A null tag, or a tag from another layout, throws here before the constructor casts any slot.
    if (!"layout/daltavia_view_msg_sidebar_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new DaltaviaViewMsgSidebarBinding(bindingComponent, view);
  }
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
