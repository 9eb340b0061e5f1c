/*
 * Binds daltavia_view_praise_video_invite under a private root: a close image, an avatar layout
 * with image_female and image_male, seven numbered images, a commit button and a Loading progress
 * view. The constructor is reached from every inflate and bind overload. It fills a 14-slot array
 * from the tree, casts each slot to its field and then schedules a first rebind. invalidateAll,
 * hasPendingBindings and executeBindings share only a lock-guarded dirty flag.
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

import com.daltavia.view.Loading;

import me.daltavia.R;

/**
 * Holds view references for daltavia_view_praise_video_invite. Nothing is bound by expression, and
 * the binding stores no variable.
 */
public class DaltaviaViewPraiseVideoInviteBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  // view id -> index in the bindings array
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image_close, 1);
    sViewsWithIds.put(R.id.layout_avatar, 2);
    sViewsWithIds.put(R.id.image_female, 3);
    sViewsWithIds.put(R.id.image_male, 4);
    // Slots follow the order of the ids, not of the names. image_0 through image_6 take slots 5 to
    // 11, after image_close and layout_avatar at 1 and 2 and image_female and image_male at 3 and
    // 4.
    sViewsWithIds.put(R.id.image_0, 5);
    sViewsWithIds.put(R.id.image_1, 6);
    sViewsWithIds.put(R.id.image_2, 7);
    sViewsWithIds.put(R.id.image_3, 8);
    sViewsWithIds.put(R.id.image_4, 9);
    sViewsWithIds.put(R.id.image_5, 10);
    sViewsWithIds.put(R.id.image_6, 11);
    // The last two ids come from the fully qualified R class, not the imported one; btn_commit
    // maps to 12 and progressBar to 13.
    sViewsWithIds.put(com.dravotra.horoscope.R.id.btn_commit, 12);
    sViewsWithIds.put(com.dravotra.horoscope.R.id.progressBar, 13);
  }
  // views
  @NonNull
  public final Button btnCommit;
  @NonNull
  public final ImageView image0;
  @NonNull
  public final ImageView image1;
  @NonNull
  public final ImageView image2;
  @NonNull
  public final ImageView image3;
  @NonNull
  public final ImageView image4;
  @NonNull
  public final ImageView image5;
  @NonNull
  public final ImageView image6;
  @NonNull
  public final ImageView imageClose;
  @NonNull
  public final ImageView imageFemale;
  @NonNull
  public final ImageView imageMale;
  @NonNull
  public final RelativeLayout layoutAvatar;
  @NonNull
  private final RelativeLayout rootLayout;
  @NonNull
  public final Loading progressBar;

  /**
   * Every bit is set at first, so a freshly built binding reports pending work even before
   * invalidateAll sets 0x1.
   */
  private long mDirtyFlags = -1;
  public DaltaviaViewPraiseVideoInviteBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
    super(bindingComponent, root, 0);
    // 14 slots means the root at 0 plus the thirteen listed ids at 1 to 13. If an id is absent
    // from the tree, its slot stays null, and that null flows into the matching field.
    final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
    this.btnCommit = (Button) bindings[12];
    this.image0 = (ImageView) bindings[5];
    this.image1 = (ImageView) bindings[6];
    this.image2 = (ImageView) bindings[7];
    this.image3 = (ImageView) bindings[8];
    this.image4 = (ImageView) bindings[9];
    this.image5 = (ImageView) bindings[10];
    this.image6 = (ImageView) bindings[11];
    this.imageClose = (ImageView) bindings[1];
    this.imageFemale = (ImageView) bindings[3];
    this.imageMale = (ImageView) bindings[4];
    this.layoutAvatar = (RelativeLayout) bindings[2];
    this.rootLayout = (RelativeLayout) bindings[0];
    // mapBindings has already read the root's layout tag, so it is removed here; setRootTag below
    // puts this binding on the root.
    this.rootLayout.setTag(null);
    // The view at slot 13 must be a com.daltavia.view.Loading, otherwise this cast throws
    // ClassCastException while the binding is built.
    this.progressBar = (Loading) bindings[13];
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
    // Stores nothing; true comes back for any variableId, including ids this layout never uses.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Never asks for a rebind, since no observable was registered through the base class.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The snapshot and the reset happen under one lock, so an invalidateAll that races this pass
    // stays pending rather than being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // batch finished
  }
  @NonNull
  public static DaltaviaViewPraiseVideoInviteBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static DaltaviaViewPraiseVideoInviteBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final DataBindingComponent bindingComponent) {
    return (DaltaviaViewPraiseVideoInviteBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, me.daltavia.R.layout.daltavia_view_praise_video_invite, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static DaltaviaViewPraiseVideoInviteBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static DaltaviaViewPraiseVideoInviteBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final DataBindingComponent bindingComponent) {
    // A null parent means the returned root has no LayoutParams yet; add it to a container before
    // relying on its size attributes.
    return bind(inflater.inflate(me.daltavia.R.layout.daltavia_view_praise_video_invite, null, false), bindingComponent);
  }
  @NonNull
  public static DaltaviaViewPraiseVideoInviteBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static DaltaviaViewPraiseVideoInviteBinding bind(@NonNull final View view,
      @Nullable final DataBindingComponent bindingComponent) {
    // Rejects any view whose tag is not this layout's _0 tag, including views with no tag at all.
    if (!"layout/daltavia_view_praise_video_invite_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new DaltaviaViewPraiseVideoInviteBinding(bindingComponent, view);
  }
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
