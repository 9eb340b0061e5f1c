/*
 * Binds the video presenter layout. The view tree is walked once into a 30-slot array, and each
 * view is exposed as a final field. The included presenter-info layout is wrapped as a nested
 * binding. Dirty state lives in mDirtyFlags, guarded by synchronizing on the instance:
 * invalidateAll and changes reported by the nested binding set bits, and executeBindings clears
 * them before running the nested binding. No values are set on this layout's own views, so the
 * class mostly hands out view references and keeps the nested binding's lifecycle, invalidation
 * and pending state in step with its own.
 */
package me.daltavia.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.daltavia.R;

public class DaltaviaViewVideoPresenterBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(30);
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Declares that the view at index 1 holds an include of daltavia_view_presenter_info whose
    // binding goes into slot 2, which is why the constructor casts slot 2 to
    // DaltaviaViewPresenterInfoBinding rather than to a view type.
    sIncludes.setIncludes(1, 
        new String[] {"daltavia_view_presenter_info"},
        new int[] {2},
        new int[] {R.layout.daltavia_view_presenter_info});
    // Maps view ids to slots 3 to 29, e.g. the view with id R.id.backImage lands in bindings[4]
    // and is read back as backImage. Ids come from three different R classes, so each slot number
    // here must stay unique and agree with the cast used for it in the constructor.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.liveVideoTitle, 3);
    sViewsWithIds.put(R.id.backImage, 4);
    sViewsWithIds.put(me.sugar.R.id.title, 5);
    sViewsWithIds.put(R.id.layout_active, 6);
    sViewsWithIds.put(R.id.topGridView, 7);
    sViewsWithIds.put(R.id.text_more, 8);
    sViewsWithIds.put(R.id.videoLiveQueuingListView, 9);
    sViewsWithIds.put(R.id.sosView, 10);
    sViewsWithIds.put(R.id.laughterView, 11);
    sViewsWithIds.put(R.id.promtSendGiftButton, 12);
    sViewsWithIds.put(R.id.moreButton, 13);
    sViewsWithIds.put(R.id.matchmakerLayout, 14);
    sViewsWithIds.put(R.id.videoPlayerView, 15);
    sViewsWithIds.put(com.dravotra.horoscope.R.id.videoLayout, 16);
    sViewsWithIds.put(com.dravotra.horoscope.R.id.avatarImg, 17);
    sViewsWithIds.put(com.dravotra.horoscope.R.id.micImg, 18);
    sViewsWithIds.put(R.id.matchmakerNickname, 19);
    sViewsWithIds.put(R.id.contributionPersonView, 20);
    sViewsWithIds.put(R.id.textState, 21);
    sViewsWithIds.put(R.id.imgLoadingBg, 22);
    sViewsWithIds.put(R.id.textLoadingView, 23);
    sViewsWithIds.put(R.id.singleRoseBtn, 24);
    sViewsWithIds.put(R.id.sendGiftBtn, 25);
    sViewsWithIds.put(R.id.joinTeamButton, 26);
    sViewsWithIds.put(R.id.liveMemberLeftText, 27);
    sViewsWithIds.put(R.id.liveMemberText, 28);
    sViewsWithIds.put(com.dravotra.horoscope.R.id.bottomDivide, 29);
  }
  // views
  @NonNull
  public final android.widget.ImageView avatarImg;
  @NonNull
  public final android.widget.ImageView backImage;
  @NonNull
  public final android.view.View bottomDivide;
  @NonNull
  public final com.daltavia.view.ContributionPersonView contributionPersonView;
  @NonNull
  public final android.widget.ImageView imgLoadingBg;
  @NonNull
  public final com.daltavia.view.JoinTeamButton joinTeamButton;
  @NonNull
  public final com.daltavia.view.LaughterView laughterView;
  @NonNull
  public final android.widget.LinearLayout layoutActive;
  @NonNull
  public final android.widget.TextView liveMemberLeftText;
  @NonNull
  public final android.widget.TextView liveMemberText;
  @NonNull
  public final android.widget.RelativeLayout liveVideoTitle;
  @Nullable
  public final me.daltavia.databinding.DaltaviaViewPresenterInfoBinding matchmakerInfo;
  @NonNull
  public final android.support.v7.widget.CardView matchmakerLayout;
  @NonNull
  public final android.widget.TextView matchmakerNickname;
  @NonNull
  public final android.widget.ImageView micImg;
  @NonNull
  public final android.widget.RelativeLayout micLayout;
  @NonNull
  public final android.widget.TextView moreButton;
  @NonNull
  public final com.daltavia.view.PromptSendGiftButton promtSendGiftButton;
  @NonNull
  public final android.widget.ImageView sendGiftBtn;
  @NonNull
  public final com.daltavia.view.SingleGiftButton singleRoseBtn;
  @NonNull
  public final com.daltavia.view.LiveSOSView sosView;
  @NonNull
  public final com.daltavia.view.TextLoadingView textLoadingView;
  @NonNull
  public final android.widget.TextView textMore;
  @NonNull
  public final android.widget.TextView textState;
  @NonNull
  public final android.widget.TextView title;
  @NonNull
  public final android.widget.GridView topGridView;
  @NonNull
  public final android.widget.LinearLayout videoLayout;
  @NonNull
  public final com.daltavia.view.VideoLiveQueuingListView videoLiveQueuingListView;
  @NonNull
  public final com.daltavia.view.VideoPlayerView videoPlayerView;

  /**
   * Bit 0 (0x1) marks a change in the nested matchmakerInfo binding and bit 1 (0x2) a full
   * invalidation. Starting at -1 sets every bit, so the object counts as pending until the
   * constructor's invalidateAll replaces the value with 0x2.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final android.widget.LinearLayout rootLayout;
  public DaltaviaViewVideoPresenterBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // The 1 reserves a single observed-field slot, localFieldId 0, which onFieldChange routes to
      // matchmakerInfo.
      super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds);
    this.avatarImg = (android.widget.ImageView) bindings[17];
    this.backImage = (android.widget.ImageView) bindings[4];
    this.bottomDivide = (android.view.View) bindings[29];
    this.contributionPersonView = (com.daltavia.view.ContributionPersonView) bindings[20];
    this.imgLoadingBg = (android.widget.ImageView) bindings[22];
    this.joinTeamButton = (com.daltavia.view.JoinTeamButton) bindings[26];
    this.laughterView = (com.daltavia.view.LaughterView) bindings[11];
    this.layoutActive = (android.widget.LinearLayout) bindings[6];
    this.liveMemberLeftText = (android.widget.TextView) bindings[27];
    this.liveMemberText = (android.widget.TextView) bindings[28];
    this.liveVideoTitle = (android.widget.RelativeLayout) bindings[3];
    this.matchmakerInfo = (me.daltavia.databinding.DaltaviaViewPresenterInfoBinding) bindings[2];
    // Registers the nested binding with this one as its container.
    setContainedBinding(this.matchmakerInfo);
    this.matchmakerLayout = (android.support.v7.widget.CardView) bindings[14];
    this.matchmakerNickname = (android.widget.TextView) bindings[19];
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Only the root and micLayout have their tags reset, the two slots that sViewsWithIds does not
    // cover.
    this.rootLayout.setTag(null);
    this.micImg = (android.widget.ImageView) bindings[18];
    this.micLayout = (android.widget.RelativeLayout) bindings[1];
    this.micLayout.setTag(null);
    this.moreButton = (android.widget.TextView) bindings[13];
    this.promtSendGiftButton = (com.daltavia.view.PromptSendGiftButton) bindings[12];
    this.sendGiftBtn = (android.widget.ImageView) bindings[25];
    this.singleRoseBtn = (com.daltavia.view.SingleGiftButton) bindings[24];
    this.sosView = (com.daltavia.view.LiveSOSView) bindings[10];
    this.textLoadingView = (com.daltavia.view.TextLoadingView) bindings[23];
    this.textMore = (android.widget.TextView) bindings[8];
    this.textState = (android.widget.TextView) bindings[21];
    this.title = (android.widget.TextView) bindings[5];
    this.topGridView = (android.widget.GridView) bindings[7];
    this.videoLayout = (android.widget.LinearLayout) bindings[16];
    this.videoLiveQueuingListView = (com.daltavia.view.VideoLiveQueuingListView) bindings[9];
    this.videoPlayerView = (com.daltavia.view.VideoPlayerView) bindings[15];
    // Stores this binding on the root view so later lookups on that view return it.
    setRootTag(root);
    // Must run after every field, matchmakerInfo included, is assigned, because invalidateAll
    // calls into matchmakerInfo.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    matchmakerInfo.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (matchmakerInfo.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    matchmakerInfo.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeMatchmakerInfo((me.daltavia.databinding.DaltaviaViewPresenterInfoBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Sets 0x1 and returns true only for fieldId 0; e.g. flags at 0x2 after invalidateAll become
   * 0x3. Any other field id of the nested binding is ignored and returns false.
   */
  private boolean onChangeMatchmakerInfo(me.daltavia.databinding.DaltaviaViewPresenterInfoBinding MatchmakerInfo, int fieldId) {
    // field id 0 means the whole included binding changed
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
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
    // batch finished
    executeBindingsOn(matchmakerInfo);
  }

  @NonNull
  public static DaltaviaViewVideoPresenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static DaltaviaViewVideoPresenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return (DaltaviaViewVideoPresenterBinding)DataBindingUtil.<DaltaviaViewVideoPresenterBinding>inflate(inflater, me.daltavia.R.layout.daltavia_view_video_presenter, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static DaltaviaViewVideoPresenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static DaltaviaViewVideoPresenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(me.daltavia.R.layout.daltavia_view_video_presenter, null, false), bindingComponent);
  }
  @NonNull
  public static DaltaviaViewVideoPresenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static DaltaviaViewVideoPresenterBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    if (!"layout/daltavia_view_video_presenter_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new DaltaviaViewVideoPresenterBinding(bindingComponent, view);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }
  /* flag mapping
      flag 0 (0x1L): MatchmakerInfo
      flag 1 (0x2L): null
    flag mapping end*/
}
