/*
 * Binds daltavia_view_prompt_send_gift under a private root RelativeLayout: a close layout with
 * its image, a title, three description texts and a commit button. Every inflate overload reaches
 * the constructor, either directly or through the tag check in bind. The constructor maps eight
 * slots, attaches the binding to the root and schedules a first rebind. A lock-guarded dirty flag
 * is the only state the lifecycle methods share.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravotra.horoscope.R;

/**
 * Unqualified R in this file is the imported R, not me.daltavia.R. Ids from both classes feed the
 * slots below.
 */
public class DaltaviaViewPromptSendGiftBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  // view id -> index in the bindings array
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_close, 1);
    // Qualified ids are interleaved with imported ones, and the slot number, not the R class,
    // decides the field. For example, image_close goes to slot 2 and from there to imageClose.
    sViewsWithIds.put(me.daltavia.R.id.image_close, 2);
    sViewsWithIds.put(R.id.text_title, 3);
    sViewsWithIds.put(me.daltavia.R.id.text_desc, 4);
    sViewsWithIds.put(me.daltavia.R.id.text_chat_desc, 5);
    sViewsWithIds.put(me.daltavia.R.id.text_desc2, 6);
    sViewsWithIds.put(R.id.btn_commit, 7);
  }
  // views
  @NonNull
  public final Button btnCommit;
  @NonNull
  public final ImageView imageClose;
  @NonNull
  public final RelativeLayout layoutClose;
  @NonNull
  private final RelativeLayout rootLayout;
  @NonNull
  public final TextView textChatDesc;
  @NonNull
  public final TextView textDesc;
  @NonNull
  public final TextView textDesc2;
  @NonNull
  public final TextView textTitle;

  /**
   * All bits stay set until invalidateAll in the constructor replaces them with 0x1.
   */
  private long mDirtyFlags = -1;
  public DaltaviaViewPromptSendGiftBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
    super(bindingComponent, root, 0);
    // 8 slots means the root at 0 and the seven listed ids at 1 to 7. So text_desc2 at 6 becomes
    // textDesc2, and btn_commit at 7 becomes btnCommit.
    final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
    this.btnCommit = (Button) bindings[7];
    this.imageClose = (ImageView) bindings[2];
    this.layoutClose = (RelativeLayout) bindings[1];
    // The root stays private; callers reach it through getRoot().
    this.rootLayout = (RelativeLayout) bindings[0];
    // Removes the layout tag that mapBindings read, so setRootTag can store this binding on the
    // root.
    this.rootLayout.setTag(null);
    this.textChatDesc = (TextView) bindings[5];
    this.textDesc = (TextView) bindings[4];
    this.textDesc2 = (TextView) bindings[6];
    this.textTitle = (TextView) bindings[3];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Defers executeBindings instead of running it; the flag stays nonzero until that pass runs.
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
    // Accepts every variableId and value, keeps neither and reports true.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observable registered, nothing can request a rebind through here.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The read and the reset share the lock with invalidateAll, so a concurrent set is either
    // consumed by this pass or left pending.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // batch finished
  }
  @NonNull
  public static DaltaviaViewPromptSendGiftBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static DaltaviaViewPromptSendGiftBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final DataBindingComponent bindingComponent) {
    // Hands inflation and binding to DataBindingUtil; the cast relies on its mapper building this
    // class for this layout id.
    return (DaltaviaViewPromptSendGiftBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, me.daltavia.R.layout.daltavia_view_prompt_send_gift, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static DaltaviaViewPromptSendGiftBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static DaltaviaViewPromptSendGiftBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final DataBindingComponent bindingComponent) {
    // A null parent leaves the root without LayoutParams; bind then checks the tag before
    // construction.
    return bind(inflater.inflate(me.daltavia.R.layout.daltavia_view_prompt_send_gift, null, false), bindingComponent);
  }
  @NonNull
  public static DaltaviaViewPromptSendGiftBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static DaltaviaViewPromptSendGiftBinding bind(@NonNull final View view,
      @Nullable final DataBindingComponent bindingComponent) {
    // The view's tag must equal "layout/daltavia_view_prompt_send_gift_0". Any other tag, or a null
    // one, throws RuntimeException before construction.
    if (!"layout/daltavia_view_prompt_send_gift_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new DaltaviaViewPromptSendGiftBinding(bindingComponent, view);
  }
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
