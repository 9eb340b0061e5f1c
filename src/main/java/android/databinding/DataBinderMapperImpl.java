/*
 * Maps data-binding layout resource IDs and root-view tags to the generated binding class of each
 * layout. getDataBinder takes a layout ID and an inflated root view, and builds the binding only
 * when the view's tag equals the exact string listed for that ID. A null tag or a different tag
 * throws, and an ID that no case lists yields null. getLayoutId works the other way, turning a tag
 * string into its layout ID or 0, and convertBrIdToString turns an integer into a name from a
 * one-entry table. The mapper has no instance state, so calls may come in any order, and a tag
 * resolved by getLayoutId can be passed back as the ID together with the view that carries it.
 */
package android.databinding;

import android.view.View;

import me.daltavia.R;
import me.daltavia.databinding.ActivityApplyCupidBinding;
import me.daltavia.databinding.ActivityBillDetailBinding;
import me.daltavia.databinding.ActivityBundlingBinding;
import me.daltavia.databinding.ActivityChatVideoInviteBinding;
import me.daltavia.databinding.ActivityCreatMomentsBinding;
import me.daltavia.databinding.ActivityCupidBinding;
import me.daltavia.databinding.ActivityCupidVideoInviteBinding;
import me.daltavia.databinding.ActivityEditCupidInfoBinding;
import me.daltavia.databinding.ActivityImageViewerBinding;
import me.daltavia.databinding.ActivityInputInviteCodeBinding;
import me.daltavia.databinding.ActivityLiveBinding;
import me.daltavia.databinding.ActivityLiveLoveBinding;
import me.daltavia.databinding.ActivityLiveVideoBinding;
import me.daltavia.databinding.ActivityLiveVideoCallBinding;
import me.daltavia.databinding.ActivityLiveVideoPlayBinding;
import me.daltavia.databinding.ActivityMyInviteCodeBinding;
import me.daltavia.databinding.ActivityRedEnvelopesDetailBinding;
import me.daltavia.databinding.ActivityRosesBillBinding;
import me.daltavia.databinding.ActivitySharedHistoryBinding;
import me.daltavia.databinding.ActivitySuitorBinding;
import me.daltavia.databinding.ActivityTeamConversationBinding;
import me.daltavia.databinding.ActivityTeamCreateBinding;
import me.daltavia.databinding.ActivityTeamDescribeBinding;
import me.daltavia.databinding.ActivityTeamInviteBinding;
import me.daltavia.databinding.ActivityTeamMemberBinding;
import me.daltavia.databinding.ActivityTeamSearchBinding;
import me.daltavia.databinding.ActivityVideoCallBinding;
import me.daltavia.databinding.ActivityVideoCertificationBinding;
import me.daltavia.databinding.ActivityVideoLiveRewardDetailBinding;
import me.daltavia.databinding.ActivityVideoRingBinding;
import me.daltavia.databinding.ActivityWalletBinding;
import me.daltavia.databinding.ActivityWithdrawBinding;
import me.daltavia.databinding.ConversationGiftSidebarReverseBinding;
import me.daltavia.databinding.ConverstaionGiftSidebarBinding;
import me.daltavia.databinding.FragmentLiveVideoBinding;
import me.daltavia.databinding.ItemMomentBannersBinding;
import me.daltavia.databinding.ItemProductsBannerBinding;
import me.daltavia.databinding.ItemViewVideoInviteBinding;
import me.daltavia.databinding.LayoutInviteCodeFemaleBinding;
import me.daltavia.databinding.LayoutInviteCodeMaleBinding;
import me.daltavia.databinding.LayoutLiveRewardDialogBinding;
import me.daltavia.databinding.LayoutShareGetRewardDialogBinding;
import me.daltavia.databinding.LayoutShareGetRewardFemaleBinding;
import me.daltavia.databinding.LayoutShareGetRewardMaleBinding;
import me.daltavia.databinding.LayoutShareMenuItemBinding;
import me.daltavia.databinding.LayoutShareMenuPageBinding;
import me.daltavia.databinding.LayoutSharePopupDialogBinding;
import me.daltavia.databinding.LayoutSharePopupFemaleBinding;
import me.daltavia.databinding.LayoutSharePopupMaleBinding;
import me.daltavia.databinding.MiItemCustomerServiceBinding;
import me.daltavia.databinding.MiItemNavibarBinding;
import me.daltavia.databinding.MiItemRecordBinding;
import me.daltavia.databinding.VideoCallDialogCountDownBinding;
import me.daltavia.databinding.ViewCastleGift8888Binding;
import me.daltavia.databinding.ViewGuardianAngelSuperEffectBinding;
import me.daltavia.databinding.ViewPinkCloudGift8888Binding;
import me.daltavia.databinding.ViewRoseEffectBinding;
import me.daltavia.databinding.ViewSugerGiftAgainstBinding;
import me.daltavia.databinding.ViewSuperGift1314Binding;
import me.daltavia.databinding.ViewSuperGift166Binding;
import me.daltavia.databinding.ViewSuperGift199Binding;
import me.daltavia.databinding.ViewSuperGift200Binding;
import me.daltavia.databinding.ViewSuperGift5000Binding;
import me.daltavia.databinding.ViewSuperGift520Binding;
import me.daltavia.databinding.ViewSuperGift8888Binding;
import me.daltavia.databinding.ViewSuperGift9999Binding;
import me.daltavia.databinding.ViewSuperGift999Binding;
import me.daltavia.databinding.ViewSuperGift999StarBinding;
import me.daltavia.databinding.ViewSuperGift99Binding;
import me.daltavia.databinding.ViewSuperGiftBinding;
import me.daltavia.databinding.ViewSuperGiftStarBinding;
import me.daltavia.databinding.ViewSweetheartsEffectBinding;
import me.daltavia.databinding.ViewSweetheartsSuperEffectBinding;
import me.daltavia.databinding.ViewVideoCallDialogBinding;
import me.daltavia.databinding.ViewVideoInviteDialogBinding;
import me.daltavia.databinding.ViewWhiteCloudGift8888Binding;
import me.daltavia.databinding.DaltaviaActivityConversationBinding;
import me.daltavia.databinding.DaltaviaActivityCreateLiveBinding;
import me.daltavia.databinding.DaltaviaActivityGiftGivingBinding;
import me.daltavia.databinding.DaltaviaActivityGuideBinding;
import me.daltavia.databinding.DaltaviaActivityMsgCenterBinding;
import me.daltavia.databinding.DaltaviaActivityOperateCallStatusBinding;
import me.daltavia.databinding.DaltaviaActivityProductRosesBinding;
import me.daltavia.databinding.DaltaviaActivityVideoPlaybackBinding;
import me.daltavia.databinding.DaltaviaDialogScoreBinding;
import me.daltavia.databinding.DaltaviaDialogSetQaBinding;
import me.daltavia.databinding.DaltaviaFragmentConversationsBinding;
import me.daltavia.databinding.DaltaviaFragmentHomeFemaleBinding;
import me.daltavia.databinding.DaltaviaFragmentLiveLoveBinding;
import me.daltavia.databinding.DaltaviaFragmentLiveVideoBinding;
import me.daltavia.databinding.DaltaviaFragmentTeamBinding;
import me.daltavia.databinding.DaltaviaFragmentsConversationBinding;
import me.daltavia.databinding.DaltaviaFragmentsMomentBinding;
import me.daltavia.databinding.DaltaviaItemConversationBinding;
import me.daltavia.databinding.DaltaviaItemCreatMomentAddImgBinding;
import me.daltavia.databinding.DaltaviaItemDialogViewBinding;
import me.daltavia.databinding.DaltaviaItemGiftGivingBinding;
import me.daltavia.databinding.DaltaviaItemGiftViewBinding;
import me.daltavia.databinding.DaltaviaItemGuestInfoBinding;
import me.daltavia.databinding.DaltaviaItemGuradianBinding;
import me.daltavia.databinding.DaltaviaItemGuradianGift2Binding;
import me.daltavia.databinding.DaltaviaItemGuradianGiftBinding;
import me.daltavia.databinding.DaltaviaItemJoinLocationVideoBinding;
import me.daltavia.databinding.DaltaviaItemLiveAvatarLayoutBinding;
import me.daltavia.databinding.DaltaviaItemLiveDurationsDetailBinding;
import me.daltavia.databinding.DaltaviaItemLiveDynamicBinding;
import me.daltavia.databinding.DaltaviaItemLiveDynamicMsgItemBinding;
import me.daltavia.databinding.DaltaviaItemLiveGiftBinding;
import me.daltavia.databinding.DaltaviaItemLiveGiftRoseCountItemBinding;
import me.daltavia.databinding.DaltaviaItemLiveHeaderAudienceItemBinding;
import me.daltavia.databinding.DaltaviaItemLiveHeaderBinding;
import me.daltavia.databinding.DaltaviaItemLiveInputLayoutBinding;
import me.daltavia.databinding.DaltaviaItemLiveMicApplyBinding;
import me.daltavia.databinding.DaltaviaItemLiveRoseEffectItemBinding;
import me.daltavia.databinding.DaltaviaItemLiveSpecialEffectBinding;
import me.daltavia.databinding.DaltaviaItemLiveStageBinding;
import me.daltavia.databinding.DaltaviaItemLiveVideoBinding;
import me.daltavia.databinding.DaltaviaItemLiveVideoViewBinding;
import me.daltavia.databinding.DaltaviaItemLiveVideosBinding;
import me.daltavia.databinding.DaltaviaItemLiveViewBinding;
import me.daltavia.databinding.DaltaviaItemMomentBinding;
import me.daltavia.databinding.DaltaviaItemMomentTablelayoutBinding;
import me.daltavia.databinding.DaltaviaItemMsgInputBinding;
import me.daltavia.databinding.DaltaviaItemMsgLeftBinding;
import me.daltavia.databinding.DaltaviaItemMyTeamBinding;
import me.daltavia.databinding.DaltaviaItemNaviBinding;
import me.daltavia.databinding.DaltaviaItemProductRosesBinding;
import me.daltavia.databinding.DaltaviaItemProductVipBinding;
import me.daltavia.databinding.DaltaviaItemSelfChooseDialogBinding;
import me.daltavia.databinding.DaltaviaItemSharedHistoryBinding;
import me.daltavia.databinding.DaltaviaItemTeamActiveMemberBinding;
import me.daltavia.databinding.DaltaviaItemTeamBinding;
import me.daltavia.databinding.DaltaviaItemTeamKeywordBinding;
import me.daltavia.databinding.DaltaviaItemTeamMemberListBinding;
import me.daltavia.databinding.DaltaviaItemTeamMembersBinding;
import me.daltavia.databinding.DaltaviaItemTeamRequestBinding;
import me.daltavia.databinding.DaltaviaItemTopGiftFloatBinding;
import me.daltavia.databinding.DaltaviaItemTopGuardFloatBinding;
import me.daltavia.databinding.DaltaviaItemTopSweetheartFloatBinding;
import me.daltavia.databinding.DaltaviaItemVideoHeaderBinding;
import me.daltavia.databinding.DaltaviaItemVideoListBinding;
import me.daltavia.databinding.DaltaviaItemVideoLiveQueuingListBinding;
import me.daltavia.databinding.DaltaviaItemVideoRoomsBinding;
import me.daltavia.databinding.DaltaviaItemViewTextBinding;
import me.daltavia.databinding.DaltaviaItemVipChatBinding;
import me.daltavia.databinding.DaltaviaLiveDialogLightViewBinding;
import me.daltavia.databinding.DaltaviaLiveDialogListViewBinding;
import me.daltavia.databinding.DaltaviaLiveDialogManageViewBinding;
import me.daltavia.databinding.DaltaviaShowAddDataBinding;
import me.daltavia.databinding.DaltaviaVideoCallInBinding;
import me.daltavia.databinding.DaltaviaViewCreatMomentBinding;
import me.daltavia.databinding.DaltaviaViewCustomAvatarBinding;
import me.daltavia.databinding.DaltaviaViewCustomCircleButtonBinding;
import me.daltavia.databinding.DaltaviaViewCustomDialogContentBinding;
import me.daltavia.databinding.DaltaviaViewCustomTextBinding;
import me.daltavia.databinding.DaltaviaViewExitLiveDialogBinding;
import me.daltavia.databinding.DaltaviaViewFloatFriendRequestBinding;
import me.daltavia.databinding.DaltaviaViewGiftSendEffectBinding;
import me.daltavia.databinding.DaltaviaViewGuardianGiftBinding;
import me.daltavia.databinding.DaltaviaViewHeaderBabyMmBinding;
import me.daltavia.databinding.DaltaviaViewHomeCardBinding;
import me.daltavia.databinding.DaltaviaViewLaughterBinding;
import me.daltavia.databinding.DaltaviaViewLiveDetailBinding;
import me.daltavia.databinding.DaltaviaViewLiveVideoApplyBinding;
import me.daltavia.databinding.DaltaviaViewLoadMoreBinding;
import me.daltavia.databinding.DaltaviaViewMsgSidebarBinding;
import me.daltavia.databinding.DaltaviaViewPraiseVideoInviteBinding;
import me.daltavia.databinding.DaltaviaViewPresenterInfoBinding;
import me.daltavia.databinding.DaltaviaViewPromptSendGiftBinding;
import me.daltavia.databinding.DaltaviaViewSwitchBinding;
import me.daltavia.databinding.DaltaviaViewTeamActiveListBinding;
import me.daltavia.databinding.DaltaviaViewTeamRecommendBinding;
import me.daltavia.databinding.DaltaviaViewTextLoadingBinding;
import me.daltavia.databinding.DaltaviaViewTitleBarBinding;
import me.daltavia.databinding.DaltaviaViewTopTeamVideoBinding;
import me.daltavia.databinding.DaltaviaViewVideoAudienceBinding;
import me.daltavia.databinding.DaltaviaViewVideoBottomBinding;
import me.daltavia.databinding.DaltaviaViewVideoCallBinding;
import me.daltavia.databinding.DaltaviaViewVideoChatBinding;
import me.daltavia.databinding.DaltaviaViewVideoFloatViewBinding;
import me.daltavia.databinding.DaltaviaViewVideoLiveCountDownBinding;
import me.daltavia.databinding.DaltaviaViewVideoLiveQueuingListBinding;
import me.daltavia.databinding.DaltaviaViewVideoPlayerBinding;
import me.daltavia.databinding.DaltaviaViewVideoPresenterBinding;
import me.daltavia.databinding.DaltaviaViewVideoRewardInstructionsBinding;
import me.daltavia.databinding.DaltaviaViewVideoTimerBinding;

/**
 * Subclass of the data-binding library's DataBinderMapper whose lookups are all fixed at compile
 * time. It declares no fields and has no access modifier, so code outside the android.databinding
 * package cannot name it directly and uses it through the DataBinderMapper type. Any two instances
 * answer every call the same way.
 */
class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * There is nothing to initialise, because every result below comes from switch statements over
   * constants. Constructing the mapper has no side effects and takes no arguments.
   */
  public DataBinderMapperImpl() {
  }

  /**
   * Resolves one root view to its binding by trying a chain of switch statements on layoutId.
   * Every case reads the view's tag once and throws RuntimeException if it is null. It returns a
   * new binding when the tag equals the string written for that layout, and otherwise throws
   * IllegalArgumentException naming the layout and the tag received. Each case ends in return or
   * throw, so control leaves the method inside the first case that matches. An ID listed in no
   * switch passes through all of them and reaches the final return null without the tag being
   * read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Case labels must be compile-time constants, so this chain relies on the R.layout fields
    // being static final ints. Splitting the cases across many switch statements does not change
    // any result: a layoutId either matches a case and leaves the method there, or falls out of
    // the switch to the next one. Java rejects two equal labels in one switch. An ID repeated in
    // two different switches would still compile, but only the earlier case could ever run.
    switch (layoutId) {
      // Trace: a root view tagged "layout/activity_creat_moments_0" passed with this ID gets a new
      // ActivityCreatMomentsBinding. The same view passed with activity_cupid's ID reaches the
      // next case instead and throws, because that case compares against its own string.
      case me.daltavia.R.layout.activity_creat_moments :{
        // getTag returns Object, and the view may carry any object or none. The value is read once
        // into a final local, so the null check, the comparison and the error message all see the
        // same value.
        final Object tag = view.getTag();
        // A missing tag is reported as a plain RuntimeException, not IllegalArgumentException, so
        // a caller that catches only IllegalArgumentException will not catch a view that was never
        // tagged. Testing for null first also gives the clearer message. Without this check,
        // equals would still reject null, but the message would read "Received: null".
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // The literal sits on the left of equals, so the call works for any tag object. A tag that
        // is not a String, such as an Integer, makes String.equals return false and leads to the
        // IllegalArgumentException below rather than a ClassCastException.
        if ("layout/activity_creat_moments_0".equals(tag)) {
          return new ActivityCreatMomentsBinding(component, view);
        }
        // Concatenation calls the tag's toString, so the message shows whatever was found. With
        // tag "layout/activity_cupid_0" it reads "The tag for activity_creat_moments is invalid.
        // Received: layout/activity_cupid_0". The layout name in the message is a separate literal
        // from the one in equals, so renaming a layout means editing both.
        throw new IllegalArgumentException("The tag for activity_creat_moments is invalid. Received: " + tag);
      }
      // A view tagged "layout/activity_cupid_0" returns ActivityCupidBinding. A tag of
      // "layout/activity_cupid_video_invite_0" also begins with "layout/activity_cupid" but fails
      // the whole-string comparison here. That view must be passed with the
      // activity_cupid_video_invite ID, which the next switch handles.
      case me.daltavia.R.layout.activity_cupid :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_cupid_0".equals(tag)) {
          return new ActivityCupidBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cupid is invalid. Received: " + tag);
      }
    }
    // Reached only when layoutId matched neither case above. These two IDs are tried next, under
    // the same tag rules.
    switch (layoutId) {
      // Once this case is selected, layoutId plays no further part, because the binding is built
      // from component and view alone. A view tagged "layout/activity_cupid_video_invite_0"
      // therefore yields ActivityCupidVideoInviteBinding.
      case me.daltavia.R.layout.activity_cupid_video_invite :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_cupid_video_invite_0".equals(tag)) {
          return new ActivityCupidVideoInviteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cupid_video_invite is invalid. Received: " + tag);
      }
      // Trace for a wrong but non-null tag: "layout/activity_cupid_0" passed with this ID skips
      // the return and throws IllegalArgumentException. Its message begins "The tag for
      // activity_edit_cupid_info is invalid".
      case me.daltavia.R.layout.activity_edit_cupid_info :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_edit_cupid_info_0".equals(tag)) {
          return new ActivityEditCupidInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_cupid_info is invalid. Received: " + tag);
      }
    }
    // Third switch, for the image viewer layout and the invite-code input layout.
    switch (layoutId) {
      // The view passed in is the one handed to the binding constructor. This method neither
      // inflates nor searches for views, so the caller must supply the view that carries this
      // layout's tag.
      case me.daltavia.R.layout.activity_image_viewer :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_image_viewer_0".equals(tag)) {
          return new ActivityImageViewerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_image_viewer is invalid. Received: " + tag);
      }
      // The comparison is exact and case-sensitive. "layout/Activity_input_invite_code_0", which
      // differs by one capital letter, is rejected just like a wholly different tag.
      case me.daltavia.R.layout.activity_input_invite_code :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_input_invite_code_0".equals(tag)) {
          return new ActivityInputInviteCodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_input_invite_code is invalid. Received: " + tag);
      }
    }
    // This switch groups activity_live, activity_live_love and the three activity_live_video
    // layouts.
    switch (layoutId) {
      // Tag "layout/activity_live_0" returns ActivityLiveBinding. A view tagged
      // "layout/activity_live_love_0" sent with this ID throws, even though both names start with
      // "activity_live", because equals needs every character to match.
      case me.daltavia.R.layout.activity_live :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_live_0".equals(tag)) {
          return new ActivityLiveBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live is invalid. Received: " + tag);
      }
      case me.daltavia.R.layout.activity_live_love :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_live_love_0".equals(tag)) {
          return new ActivityLiveLoveBinding(component, view);
        }
        // For a view that carries the activity_live tag, the message reads "The tag for
        // activity_live_love is invalid. Received: layout/activity_live_0". It names both the
        // layout that was asked for and the layout the view came from.
        throw new IllegalArgumentException("The tag for activity_live_love is invalid. Received: " + tag);
      }
      // activity_live_video, activity_live_video_call and activity_live_video_play share a prefix,
      // as do fragment_live_video and daltavia_fragment_live_video elsewhere. Each case accepts only
      // its own full tag, so a view from one of these layouts cannot be bound as another.
      case me.daltavia.R.layout.activity_live_video :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_live_video_0".equals(tag)) {
          return new ActivityLiveVideoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_video is invalid. Received: " + tag);
      }
      // Trace: this ID with tag "layout/activity_live_video_call_0" returns
      // ActivityLiveVideoCallBinding. The method's declared type is ViewDataBinding, so a caller
      // that needs this class's own members must cast to ActivityLiveVideoCallBinding, not to the
      // ActivityLiveVideoBinding built by the case above.
      case me.daltavia.R.layout.activity_live_video_call :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_live_video_call_0".equals(tag)) {
          return new ActivityLiveVideoCallBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_video_call is invalid. Received: " + tag);
      }
      // No binding object exists until both checks pass, because the constructor runs only on the
      // return path. A rejected view therefore leaves no partly built ActivityLiveVideoPlayBinding
      // behind.
      case me.daltavia.R.layout.activity_live_video_play :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_live_video_play_0".equals(tag)) {
          return new ActivityLiveVideoPlayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_video_play is invalid. Received: " + tag);
      }
    }
    // Nine activity layouts, from activity_roses_bill through activity_team_search, share this
    // switch.
    switch (layoutId) {
      // Example: tag "layout/activity_roses_bill_0" returns ActivityRosesBillBinding. Tag
      // "layout/activity_roses_bill_1" differs only in its last character and throws
      // IllegalArgumentException naming activity_roses_bill.
      case me.daltavia.R.layout.activity_roses_bill :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_roses_bill_0".equals(tag)) {
          return new ActivityRosesBillBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_roses_bill is invalid. Received: " + tag);
      }
      // getLayoutId maps "layout/activity_shared_history_0" back to this same ID, so the two
      // methods hold this string in two places. Changing it in one without the other would break
      // the round trip from tag to ID to binding.
      case me.daltavia.R.layout.activity_shared_history :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_shared_history_0".equals(tag)) {
          return new ActivitySharedHistoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_shared_history is invalid. Received: " + tag);
      }
      // Tag "layout/activity_suitor_0" gives ActivitySuitorBinding. The root view of any other
      // layout carries its own name in its tag and throws here.
      case me.daltavia.R.layout.activity_suitor :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_suitor_0".equals(tag)) {
          return new ActivitySuitorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_suitor is invalid. Received: " + tag);
      }
      // Each call constructs a new ActivityTeamConversationBinding and nothing is cached, so
      // binding the same view twice produces two separate objects.
      case me.daltavia.R.layout.activity_team_conversation :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_team_conversation_0".equals(tag)) {
          return new ActivityTeamConversationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_team_conversation is invalid. Received: " + tag);
      }
      // A view tagged "layout/activity_team_create_0" yields ActivityTeamCreateBinding. A view
      // tagged for activity_team_describe, the next case, is rejected here with a message naming
      // activity_team_create.
      case me.daltavia.R.layout.activity_team_create :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_team_create_0".equals(tag)) {
          return new ActivityTeamCreateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_team_create is invalid. Received: " + tag);
      }
      // Trace: tag "layout/activity_team_describe_0" with this ID returns
      // ActivityTeamDescribeBinding.
      case me.daltavia.R.layout.activity_team_describe :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_team_describe_0".equals(tag)) {
          return new ActivityTeamDescribeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_team_describe is invalid. Received: " + tag);
      }
      // This method never reads the component argument. Whatever the caller passes, including
      // null, reaches the ActivityTeamInviteBinding constructor unchanged.
      case me.daltavia.R.layout.activity_team_invite :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_team_invite_0".equals(tag)) {
          return new ActivityTeamInviteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_team_invite is invalid. Received: " + tag);
      }
      // Tag "layout/activity_team_member_0" maps here, and getLayoutId maps the same string back
      // to activity_team_member, so the ID that lookup returns selects this case.
      case me.daltavia.R.layout.activity_team_member :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_team_member_0".equals(tag)) {
          return new ActivityTeamMemberBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_team_member is invalid. Received: " + tag);
      }
      // Last case of this switch. An ID that none of the nine cases matched leaves here and is
      // tried next against the video activity switch.
      case me.daltavia.R.layout.activity_team_search :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_team_search_0".equals(tag)) {
          return new ActivityTeamSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_team_search is invalid. Received: " + tag);
      }
    }
    // Five activity layouts: video call, certification, live reward detail, ring and wallet.
    switch (layoutId) {
      // Other layouts with video_call in their names, such as view_video_call_dialog, have their
      // own IDs and tags. This case accepts only "layout/activity_video_call_0".
      case me.daltavia.R.layout.activity_video_call :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_video_call_0".equals(tag)) {
          return new ActivityVideoCallBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_call is invalid. Received: " + tag);
      }
      // Trace: tag "layout/activity_video_certification_0" returns
      // ActivityVideoCertificationBinding. A null tag throws RuntimeException with "view must have
      // a tag" before any comparison is made.
      case me.daltavia.R.layout.activity_video_certification :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_video_certification_0".equals(tag)) {
          return new ActivityVideoCertificationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_certification is invalid. Received: " + tag);
      }
      // Example of a mismatch: a view tagged "layout/activity_video_ring_0" sent with this ID
      // throws, and the message names activity_video_live_reward_detail as the layout that was
      // asked for.
      case me.daltavia.R.layout.activity_video_live_reward_detail :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_video_live_reward_detail_0".equals(tag)) {
          return new ActivityVideoLiveRewardDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_live_reward_detail is invalid. Received: " + tag);
      }
      // Tag "layout/activity_video_ring_0" builds ActivityVideoRingBinding. Any other string,
      // including the wallet tag of the next case, throws.
      case me.daltavia.R.layout.activity_video_ring :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_video_ring_0".equals(tag)) {
          return new ActivityVideoRingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_ring is invalid. Received: " + tag);
      }
      // Round trip: getLayoutId("layout/activity_wallet_0") returns activity_wallet's ID, and
      // passing that ID here with the same view returns ActivityWalletBinding.
      case me.daltavia.R.layout.activity_wallet :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_wallet_0".equals(tag)) {
          return new ActivityWalletBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wallet is invalid. Received: " + tag);
      }
    }
    // Two gift sidebar layouts, one of them with a _reverse suffix. Each is matched against its
    // own full tag.
    switch (layoutId) {
      // The suffix is part of the tag: "layout/conversation_gift_sidebar_reverse_0". A view from
      // the other sidebar layout, tagged "layout/converstaion_gift_sidebar_0", is rejected here.
      case me.daltavia.R.layout.conversation_gift_sidebar_reverse :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/conversation_gift_sidebar_reverse_0".equals(tag)) {
          return new ConversationGiftSidebarReverseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for conversation_gift_sidebar_reverse is invalid. Received: " + tag);
      }
      // This case expects "layout/converstaion_gift_sidebar_0", and getLayoutId lists the
      // identical string for the reverse lookup. Both must stay character-for-character equal to
      // the tag the view carries.
      case me.daltavia.R.layout.converstaion_gift_sidebar :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/converstaion_gift_sidebar_0".equals(tag)) {
          return new ConverstaionGiftSidebarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for converstaion_gift_sidebar is invalid. Received: " + tag);
      }
    }
    // Layouts whose names start with item_ or layout_. Several of them come in female and male
    // pairs.
    switch (layoutId) {
      // Tag "layout/item_moment_banners_0" returns ItemMomentBannersBinding.
      case me.daltavia.R.layout.item_moment_banners :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_moment_banners_0".equals(tag)) {
          return new ItemMomentBannersBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_moment_banners is invalid. Received: " + tag);
      }
      // Trace: this ID with a view tagged "layout/item_moment_banners_0" throws
      // IllegalArgumentException naming item_products_banner, because only that layout's own tag
      // is accepted.
      case me.daltavia.R.layout.item_products_banner :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_products_banner_0".equals(tag)) {
          return new ItemProductsBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_products_banner is invalid. Received: " + tag);
      }
      // Tag "layout/item_view_video_invite_0" yields ItemViewVideoInviteBinding. The similar
      // view_video_invite_dialog layout has a separate ID that a later switch matches.
      case me.daltavia.R.layout.item_view_video_invite :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_view_video_invite_0".equals(tag)) {
          return new ItemViewVideoInviteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_view_video_invite is invalid. Received: " + tag);
      }
      // The female and male variants are separate layouts with separate binding classes. A view
      // inflated from the male layout carries "layout/layout_invite_code_male_0" and throws if
      // passed with this female ID.
      case me.daltavia.R.layout.layout_invite_code_female :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/layout_invite_code_female_0".equals(tag)) {
          return new LayoutInviteCodeFemaleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_invite_code_female is invalid. Received: " + tag);
      }
      // Tag "layout/layout_invite_code_male_0" returns LayoutInviteCodeMaleBinding. The female tag
      // sent with this ID throws.
      case me.daltavia.R.layout.layout_invite_code_male :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/layout_invite_code_male_0".equals(tag)) {
          return new LayoutInviteCodeMaleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_invite_code_male is invalid. Received: " + tag);
      }
      // Trace: tag "layout/layout_live_reward_dialog_0" builds LayoutLiveRewardDialogBinding.
      case me.daltavia.R.layout.layout_live_reward_dialog :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/layout_live_reward_dialog_0".equals(tag)) {
          return new LayoutLiveRewardDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_live_reward_dialog is invalid. Received: " + tag);
      }
      // The three share-get-reward layouts (dialog, female, male) have tags that differ only in
      // their last word before "_0". Each case accepts only its own tag.
      case me.daltavia.R.layout.layout_share_get_reward_dialog :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/layout_share_get_reward_dialog_0".equals(tag)) {
          return new LayoutShareGetRewardDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_share_get_reward_dialog is invalid. Received: " + tag);
      }
      // Tag "layout/layout_share_get_reward_female_0" returns LayoutShareGetRewardFemaleBinding.
      case me.daltavia.R.layout.layout_share_get_reward_female :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/layout_share_get_reward_female_0".equals(tag)) {
          return new LayoutShareGetRewardFemaleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_share_get_reward_female is invalid. Received: " + tag);
      }
      // Tag "layout/layout_share_get_reward_male_0" returns LayoutShareGetRewardMaleBinding. The
      // female tag sent here throws, with a message naming layout_share_get_reward_male.
      case me.daltavia.R.layout.layout_share_get_reward_male :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/layout_share_get_reward_male_0".equals(tag)) {
          return new LayoutShareGetRewardMaleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_share_get_reward_male is invalid. Received: " + tag);
      }
      // Tag "layout/layout_share_menu_item_0" builds LayoutShareMenuItemBinding. A menu-page view
      // sent with this ID throws.
      case me.daltavia.R.layout.layout_share_menu_item :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/layout_share_menu_item_0".equals(tag)) {
          return new LayoutShareMenuItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_share_menu_item is invalid. Received: " + tag);
      }
      // Trace: "layout/layout_share_menu_page_0" with this ID returns LayoutShareMenuPageBinding.
      case me.daltavia.R.layout.layout_share_menu_page :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/layout_share_menu_page_0".equals(tag)) {
          return new LayoutShareMenuPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_share_menu_page is invalid. Received: " + tag);
      }
      // The dialog, female and male share popups form another trio. This case expects
      // "layout/layout_share_popup_dialog_0".
      case me.daltavia.R.layout.layout_share_popup_dialog :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/layout_share_popup_dialog_0".equals(tag)) {
          return new LayoutSharePopupDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_share_popup_dialog is invalid. Received: " + tag);
      }
      // Tag "layout/layout_share_popup_female_0" returns LayoutSharePopupFemaleBinding.
      case me.daltavia.R.layout.layout_share_popup_female :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/layout_share_popup_female_0".equals(tag)) {
          return new LayoutSharePopupFemaleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_share_popup_female is invalid. Received: " + tag);
      }
      // Tag "layout/layout_share_popup_male_0" returns LayoutSharePopupMaleBinding. This is the
      // last case in the switch, so an unmatched ID moves on to the gift effect layouts.
      case me.daltavia.R.layout.layout_share_popup_male :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/layout_share_popup_male_0".equals(tag)) {
          return new LayoutSharePopupMaleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_share_popup_male is invalid. Received: " + tag);
      }
    }
    // Two gift effect layouts.
    switch (layoutId) {
      // Digits in a layout name stay in its tag, with "_0" after them, so this case expects
      // "layout/view_castle_gift8888_0".
      case me.daltavia.R.layout.view_castle_gift8888 :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_castle_gift8888_0".equals(tag)) {
          return new ViewCastleGift8888Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_castle_gift8888 is invalid. Received: " + tag);
      }
      // Tag "layout/view_guardian_angel_super_effect_0" returns
      // ViewGuardianAngelSuperEffectBinding.
      case me.daltavia.R.layout.view_guardian_angel_super_effect :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_guardian_angel_super_effect_0".equals(tag)) {
          return new ViewGuardianAngelSuperEffectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_guardian_angel_super_effect is invalid. Received: " + tag);
      }
    }
    // Gift and effect layouts from view_pink_cloud_gift8888 to view_super_gift200.
    switch (layoutId) {
      // The tag has the same digit form as the castle case: "layout/view_pink_cloud_gift8888_0". A
      // castle or white-cloud view carries its own name in its tag and is rejected here.
      case me.daltavia.R.layout.view_pink_cloud_gift8888 :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_pink_cloud_gift8888_0".equals(tag)) {
          return new ViewPinkCloudGift8888Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_pink_cloud_gift8888 is invalid. Received: " + tag);
      }
      // Tag "layout/view_rose_effect_0" builds ViewRoseEffectBinding.
      case me.daltavia.R.layout.view_rose_effect :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_rose_effect_0".equals(tag)) {
          return new ViewRoseEffectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_rose_effect is invalid. Received: " + tag);
      }
      // Trace: "layout/view_suger_gift_against_0" with this ID returns
      // ViewSugerGiftAgainstBinding.
      case me.daltavia.R.layout.view_suger_gift_against :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_suger_gift_against_0".equals(tag)) {
          return new ViewSugerGiftAgainstBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_suger_gift_against is invalid. Received: " + tag);
      }
      // This case expects "layout/view_super_gift_0". The numbered layouts that follow put their
      // digits right after "gift" with no underscore, as in "layout/view_super_gift166_0", so none
      // of their tags equals this one.
      case me.daltavia.R.layout.view_super_gift :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_super_gift_0".equals(tag)) {
          return new ViewSuperGiftBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_super_gift is invalid. Received: " + tag);
      }
      // Tag "layout/view_super_gift1314_0" returns ViewSuperGift1314Binding.
      case me.daltavia.R.layout.view_super_gift1314 :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_super_gift1314_0".equals(tag)) {
          return new ViewSuperGift1314Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_super_gift1314 is invalid. Received: " + tag);
      }
      // Tag "layout/view_super_gift166_0" returns ViewSuperGift166Binding. A view tagged for the
      // 199 layout below throws here.
      case me.daltavia.R.layout.view_super_gift166 :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_super_gift166_0".equals(tag)) {
          return new ViewSuperGift166Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_super_gift166 is invalid. Received: " + tag);
      }
      // Trace: "layout/view_super_gift199_0" with this ID builds ViewSuperGift199Binding.
      case me.daltavia.R.layout.view_super_gift199 :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_super_gift199_0".equals(tag)) {
          return new ViewSuperGift199Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_super_gift199 is invalid. Received: " + tag);
      }
      // Last case of this switch: "layout/view_super_gift200_0" returns ViewSuperGift200Binding.
      // Any ID not matched so far moves on to the next switch.
      case me.daltavia.R.layout.view_super_gift200 :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_super_gift200_0".equals(tag)) {
          return new ViewSuperGift200Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_super_gift200 is invalid. Received: " + tag);
      }
    }
    // More gift and effect layouts, plus the video call and video invite dialogs.
    switch (layoutId) {
      // Tag "layout/view_super_gift8888_0" returns ViewSuperGift8888Binding. The pink-cloud,
      // white-cloud and castle layouts also end in 8888, but each has its own tag and case.
      case me.daltavia.R.layout.view_super_gift8888 :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_super_gift8888_0".equals(tag)) {
          return new ViewSuperGift8888Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_super_gift8888 is invalid. Received: " + tag);
      }
      // Tags "layout/view_super_gift99_0", "layout/view_super_gift999_0" and
      // "layout/view_super_gift9999_0" share a prefix. The whole-string equals keeps each ID bound
      // to its own class.
      case me.daltavia.R.layout.view_super_gift99 :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_super_gift99_0".equals(tag)) {
          return new ViewSuperGift99Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_super_gift99 is invalid. Received: " + tag);
      }
      // Trace: "layout/view_super_gift999_0" with this ID returns ViewSuperGift999Binding, while
      // "layout/view_super_gift999_star_0" with this ID throws.
      case me.daltavia.R.layout.view_super_gift999 :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_super_gift999_0".equals(tag)) {
          return new ViewSuperGift999Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_super_gift999 is invalid. Received: " + tag);
      }
      // Tag "layout/view_super_gift9999_0" builds ViewSuperGift9999Binding.
      case me.daltavia.R.layout.view_super_gift9999 :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_super_gift9999_0".equals(tag)) {
          return new ViewSuperGift9999Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_super_gift9999 is invalid. Received: " + tag);
      }
      // The star variant expects "layout/view_super_gift999_star_0". A view from the plain 999
      // layout sent with this ID throws IllegalArgumentException naming view_super_gift999_star.
      case me.daltavia.R.layout.view_super_gift999_star :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_super_gift999_star_0".equals(tag)) {
          return new ViewSuperGift999StarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_super_gift999_star is invalid. Received: " + tag);
      }
      // Unlike the other numbered gift layouts in this switch, this name has an underscore before
      // its digits, and the tag keeps it: "layout/view_super_gift_5000_0".
      case me.daltavia.R.layout.view_super_gift_5000 :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_super_gift_5000_0".equals(tag)) {
          return new ViewSuperGift5000Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_super_gift_5000 is invalid. Received: " + tag);
      }
      // Tag "layout/view_super_gift_star_0" returns ViewSuperGiftStarBinding. The 999 star layout
      // has a different tag, which is rejected here.
      case me.daltavia.R.layout.view_super_gift_star :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_super_gift_star_0".equals(tag)) {
          return new ViewSuperGiftStarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_super_gift_star is invalid. Received: " + tag);
      }
      // Tag "layout/view_sweethearts_effect_0" builds ViewSweetheartsEffectBinding.
      case me.daltavia.R.layout.view_sweethearts_effect :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_sweethearts_effect_0".equals(tag)) {
          return new ViewSweetheartsEffectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_sweethearts_effect is invalid. Received: " + tag);
      }
      // Trace: "layout/view_sweethearts_super_effect_0" here returns
      // ViewSweetheartsSuperEffectBinding. The plain sweethearts tag sent with this ID throws.
      case me.daltavia.R.layout.view_sweethearts_super_effect :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_sweethearts_super_effect_0".equals(tag)) {
          return new ViewSweetheartsSuperEffectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_sweethearts_super_effect is invalid. Received: " + tag);
      }
      // Tag "layout/view_video_call_dialog_0" returns ViewVideoCallDialogBinding. The
      // activity_video_call tag is rejected here.
      case me.daltavia.R.layout.view_video_call_dialog :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_video_call_dialog_0".equals(tag)) {
          return new ViewVideoCallDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_video_call_dialog is invalid. Received: " + tag);
      }
      // Tag "layout/view_video_invite_dialog_0" returns ViewVideoInviteDialogBinding. The
      // item_view_video_invite tag is rejected here.
      case me.daltavia.R.layout.view_video_invite_dialog :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_video_invite_dialog_0".equals(tag)) {
          return new ViewVideoInviteDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_video_invite_dialog is invalid. Received: " + tag);
      }
      // Tag "layout/view_white_cloud_gift8888_0" returns ViewWhiteCloudGift8888Binding. After this
      // switch, layouts without the app's prefix appear again only in the last switch.
      case me.daltavia.R.layout.view_white_cloud_gift8888 :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_white_cloud_gift8888_0".equals(tag)) {
          return new ViewWhiteCloudGift8888Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_white_cloud_gift8888 is invalid. Received: " + tag);
      }
    }
    // From here up to the last switch, every case is for a layout whose name carries the app's own
    // prefix. Their tags follow the same "layout/" + name + "_0" form, with the prefix included in
    // the name.
    switch (layoutId) {
      // Four prefixed activity layouts are matched in this switch. The tag must include the
      // prefix, so a tag built from the name without it is rejected.
      case me.daltavia.R.layout.daltavia_activity_conversation :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_activity_conversation_0".equals(tag)) {
          return new DaltaviaActivityConversationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_activity_conversation is invalid. Received: " + tag);
      }
      // This case throws the same two exception types as the others: RuntimeException for a
      // missing tag and IllegalArgumentException for a wrong one.
      case me.daltavia.R.layout.daltavia_activity_create_live :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_activity_create_live_0".equals(tag)) {
          return new DaltaviaActivityCreateLiveBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_activity_create_live is invalid. Received: " + tag);
      }
      // An item layout with gift_giving in its name is matched in a later switch under its own ID.
      // The activity form and the item form have different tags and build different binding
      // classes.
      case me.daltavia.R.layout.daltavia_activity_gift_giving :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_activity_gift_giving_0".equals(tag)) {
          return new DaltaviaActivityGiftGivingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_activity_gift_giving is invalid. Received: " + tag);
      }
      // The guide activity's case ends this switch. Unmatched IDs go on to the call-status and
      // product layouts.
      case me.daltavia.R.layout.daltavia_activity_guide :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_activity_guide_0".equals(tag)) {
          return new DaltaviaActivityGuideBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_activity_guide is invalid. Received: " + tag);
      }
    }
    // Two more prefixed activity layouts. The msg_center and video_playback activity layouts are
    // not here but in the final switch, so a search within one block will not find every case of a
    // layout family.
    switch (layoutId) {
      // The tag read here is compared against this layout's full name, including its
      // operate_call_status ending.
      case me.daltavia.R.layout.daltavia_activity_operate_call_status :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_activity_operate_call_status_0".equals(tag)) {
          return new DaltaviaActivityOperateCallStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_activity_operate_call_status is invalid. Received: " + tag);
      }
      // Product roses has this activity layout and also an item layout in a later switch. Their
      // tags differ, and so do their binding classes.
      case me.daltavia.R.layout.daltavia_activity_product_roses :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_activity_product_roses_0".equals(tag)) {
          return new DaltaviaActivityProductRosesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_activity_product_roses is invalid. Received: " + tag);
      }
    }
    // Two dialog layouts, score and set_qa.
    switch (layoutId) {
      // A missing tag throws RuntimeException and a wrong tag throws IllegalArgumentException,
      // which extends RuntimeException. A caller handling both failures here can catch
      // RuntimeException.
      case me.daltavia.R.layout.daltavia_dialog_score :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_dialog_score_0".equals(tag)) {
          return new DaltaviaDialogScoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_dialog_score is invalid. Received: " + tag);
      }
      // For a view tagged as the score dialog, this case throws with a message that names set_qa
      // and shows the score tag as the one received.
      case me.daltavia.R.layout.daltavia_dialog_set_qa :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_dialog_set_qa_0".equals(tag)) {
          return new DaltaviaDialogSetQaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_dialog_set_qa is invalid. Received: " + tag);
      }
    }
    // Fragment layouts: home_female, live_love and live_video. Other fragment layouts are placed
    // in the next switch and in the final one.
    switch (layoutId) {
      // The three fragment IDs in this switch are distinct constants. Java would refuse to compile
      // the switch if two of its labels had the same value.
      case me.daltavia.R.layout.daltavia_fragment_home_female :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_fragment_home_female_0".equals(tag)) {
          return new DaltaviaFragmentHomeFemaleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_fragment_home_female is invalid. Received: " + tag);
      }
      // A live_love fragment view and an activity_live_love view carry different tags, so each
      // must be passed with its own ID. The activity's view sent here throws.
      case me.daltavia.R.layout.daltavia_fragment_live_love :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_fragment_live_love_0".equals(tag)) {
          return new DaltaviaFragmentLiveLoveBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_fragment_live_love is invalid. Received: " + tag);
      }
      case me.daltavia.R.layout.daltavia_fragment_live_video :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_fragment_live_video_0".equals(tag)) {
          return new DaltaviaFragmentLiveVideoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_fragment_live_video is invalid. Received: " + tag);
      }
    }
    // The team fragment and one conversation fragment.
    switch (layoutId) {
      // For this case, a null tag throws RuntimeException and a matching tag returns the team
      // fragment's binding. Anything else throws IllegalArgumentException, and its message
      // includes the received tag's text.
      case me.daltavia.R.layout.daltavia_fragment_team :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_fragment_team_0".equals(tag)) {
          return new DaltaviaFragmentTeamBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_fragment_team is invalid. Received: " + tag);
      }
      // This layout and daltavia_fragment_conversations in the final switch are two separate layouts.
      // Their names differ only in where the "s" falls. Each tag is checked in full, so a view
      // from one passed with the other's layoutId is rejected with IllegalArgumentException.
      case me.daltavia.R.layout.daltavia_fragments_conversation :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_fragments_conversation_0".equals(tag)) {
          return new DaltaviaFragmentsConversationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_fragments_conversation is invalid. Received: " + tag);
      }
    }
    // Item layouts for gift giving, gift view, guest info and the three guradian variants.
    switch (layoutId) {
      // This item case and the gift_giving activity case in an earlier switch expect different
      // tags. Passing the activity's root view with this ID throws.
      case me.daltavia.R.layout.daltavia_item_gift_giving :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_item_gift_giving_0".equals(tag)) {
          return new DaltaviaItemGiftGivingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_item_gift_giving is invalid. Received: " + tag);
      }
      // The gift_view item's tag is compared whole, so a view tagged for the gift_giving item is
      // rejected even though both names share the item prefix and the word "gift".
      case me.daltavia.R.layout.daltavia_item_gift_view :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_item_gift_view_0".equals(tag)) {
          return new DaltaviaItemGiftViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_item_gift_view is invalid. Received: " + tag);
      }
      // On failure, the message names guest_info as the layout asked for and shows the tag text
      // that was found.
      case me.daltavia.R.layout.daltavia_item_guest_info :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_item_guest_info_0".equals(tag)) {
          return new DaltaviaItemGuestInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_item_guest_info is invalid. Received: " + tag);
      }
      // Three guradian layouts follow, each building a different binding class. This one expects
      // the tag ending "guradian_0".
      case me.daltavia.R.layout.daltavia_item_guradian :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_item_guradian_0".equals(tag)) {
          return new DaltaviaItemGuradianBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_item_guradian is invalid. Received: " + tag);
      }
      case me.daltavia.R.layout.daltavia_item_guradian_gift :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_item_guradian_gift_0".equals(tag)) {
          return new DaltaviaItemGuradianGiftBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_item_guradian_gift is invalid. Received: " + tag);
      }
      // The tag is "layout/daltavia_item_guradian_gift2_0". The digit belongs to the layout name and
      // "_0" follows it, so this tag ends in "gift2_0". It is distinct from the "gift_0" ending of
      // the daltavia_item_guradian_gift case above.
      case me.daltavia.R.layout.daltavia_item_guradian_gift2 :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_item_guradian_gift2_0".equals(tag)) {
          return new DaltaviaItemGuradianGift2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_item_guradian_gift2 is invalid. Received: " + tag);
      }
    }
    // Two item layouts: join_location_video and live_avatar_layout.
    switch (layoutId) {
      // The binding built here receives the same view object that carries the tag. The method
      // neither replaces nor clears the tag before the constructor runs.
      case me.daltavia.R.layout.daltavia_item_join_location_video :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_item_join_location_video_0".equals(tag)) {
          return new DaltaviaItemJoinLocationVideoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_item_join_location_video is invalid. Received: " + tag);
      }
      // This name itself ends in "_layout", and the tag places "_0" after that, so the expected
      // string ends in "live_avatar_layout_0".
      case me.daltavia.R.layout.daltavia_item_live_avatar_layout :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_item_live_avatar_layout_0".equals(tag)) {
          return new DaltaviaItemLiveAvatarLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_item_live_avatar_layout is invalid. Received: " + tag);
      }
    }
    // Sixteen item layouts with live in their names, from durations_detail to live_view, the
    // largest group in one switch.
    switch (layoutId) {
      // The durations_detail tag is checked in full. A view from any other live item layout
      // carries its own name and is rejected.
      case me.daltavia.R.layout.daltavia_item_live_durations_detail :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_item_live_durations_detail_0".equals(tag)) {
          return new DaltaviaItemLiveDurationsDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_item_live_durations_detail is invalid. Received: " + tag);
      }
      // The dynamic layout and the dynamic_msg_item layout below share a prefix. A view tagged for
      // the msg item and sent with this ID fails equals and throws.
      case me.daltavia.R.layout.daltavia_item_live_dynamic :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_item_live_dynamic_0".equals(tag)) {
          return new DaltaviaItemLiveDynamicBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_item_live_dynamic is invalid. Received: " + tag);
      }
      // A name ending in "_item" keeps that word in the tag, so the string compared here ends in
      // "msg_item_0".
      case me.daltavia.R.layout.daltavia_item_live_dynamic_msg_item :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_item_live_dynamic_msg_item_0".equals(tag)) {
          return new DaltaviaItemLiveDynamicMsgItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_item_live_dynamic_msg_item is invalid. Received: " + tag);
      }
      // live_gift and live_gift_rose_count_item are separate layouts. Only this case's exact tag
      // returns its binding.
      case me.daltavia.R.layout.daltavia_item_live_gift :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_item_live_gift_0".equals(tag)) {
          return new DaltaviaItemLiveGiftBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_item_live_gift is invalid. Received: " + tag);
      }
      // Trace: a view tagged for the plain live_gift layout, passed with this rose_count_item ID,
      // throws with a message naming live_gift_rose_count_item.
      case me.daltavia.R.layout.daltavia_item_live_gift_rose_count_item :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_item_live_gift_rose_count_item_0".equals(tag)) {
          return new DaltaviaItemLiveGiftRoseCountItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_item_live_gift_rose_count_item is invalid. Received: " + tag);
      }
      // The header layout and the header_audience_item layout below are separate IDs. Each accepts
      // only its own full tag.
      case me.daltavia.R.layout.daltavia_item_live_header :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_item_live_header_0".equals(tag)) {
          return new DaltaviaItemLiveHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_item_live_header is invalid. Received: " + tag);
      }
      // Trace: a header view sent with this audience-item ID throws, and its message shows the
      // header tag as the one received.
      case me.daltavia.R.layout.daltavia_item_live_header_audience_item :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_item_live_header_audience_item_0".equals(tag)) {
          return new DaltaviaItemLiveHeaderAudienceItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_item_live_header_audience_item is invalid. Received: " + tag);
      }
      // input_layout, like avatar_layout above, ends its name in "_layout", and the expected tag
      // ends in "input_layout_0".
      case me.daltavia.R.layout.daltavia_item_live_input_layout :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_item_live_input_layout_0".equals(tag)) {
          return new DaltaviaItemLiveInputLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_item_live_input_layout is invalid. Received: " + tag);
      }
      // The mic_apply item's case builds its binding only after both checks pass.
      case me.daltavia.R.layout.daltavia_item_live_mic_apply :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_item_live_mic_apply_0".equals(tag)) {
          return new DaltaviaItemLiveMicApplyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_item_live_mic_apply is invalid. Received: " + tag);
      }
      // A view from the unprefixed view_rose_effect layout has a different tag and is rejected
      // here, though both names contain rose_effect.
      case me.daltavia.R.layout.daltavia_item_live_rose_effect_item :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_item_live_rose_effect_item_0".equals(tag)) {
          return new DaltaviaItemLiveRoseEffectItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_item_live_rose_effect_item is invalid. Received: " + tag);
      }
      // special_effect is matched only by its own full tag. Effect views from other layouts fail
      // the comparison here.
      case me.daltavia.R.layout.daltavia_item_live_special_effect :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_item_live_special_effect_0".equals(tag)) {
          return new DaltaviaItemLiveSpecialEffectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_item_live_special_effect is invalid. Received: " + tag);
      }
      // The stage item's tag is tested last among the single-word names in this switch. Its
      // failure message names live_stage.
      case me.daltavia.R.layout.daltavia_item_live_stage :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_item_live_stage_0".equals(tag)) {
          return new DaltaviaItemLiveStageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_item_live_stage is invalid. Received: " + tag);
      }
      // daltavia_item_live_video, daltavia_item_live_video_view and daltavia_item_live_videos sit next to
      // each other with near names. Each tag is compared whole, so none of these cases accepts
      // another's view.
      case me.daltavia.R.layout.daltavia_item_live_video :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_item_live_video_0".equals(tag)) {
          return new DaltaviaItemLiveVideoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_item_live_video is invalid. Received: " + tag);
      }
      case me.daltavia.R.layout.daltavia_item_live_video_view :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_item_live_video_view_0".equals(tag)) {
          return new DaltaviaItemLiveVideoViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_item_live_video_view is invalid. Received: " + tag);
      }
      case me.daltavia.R.layout.daltavia_item_live_videos :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_item_live_videos_0".equals(tag)) {
          return new DaltaviaItemLiveVideosBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_item_live_videos is invalid. Received: " + tag);
      }
      // live_view and live_video_view differ by one word, and each case accepts only its own
      // string. This is the last case of the largest switch.
      case me.daltavia.R.layout.daltavia_item_live_view :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_item_live_view_0".equals(tag)) {
          return new DaltaviaItemLiveViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_item_live_view is invalid. Received: " + tag);
      }
    }
    // Message item layouts: input and left.
    switch (layoutId) {
      // The msg_input item's tag must match exactly. A msg_left view sent with this ID throws.
      case me.daltavia.R.layout.daltavia_item_msg_input :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_item_msg_input_0".equals(tag)) {
          return new DaltaviaItemMsgInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_item_msg_input is invalid. Received: " + tag);
      }
      // Trace: the msg_left tag with this ID returns its binding. The msg_input tag with this ID
      // throws, naming msg_left.
      case me.daltavia.R.layout.daltavia_item_msg_left :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_item_msg_left_0".equals(tag)) {
          return new DaltaviaItemMsgLeftBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_item_msg_left is invalid. Received: " + tag);
      }
    }
    // The my_team and navi item layouts.
    switch (layoutId) {
      // The team item in a later switch has a shorter name. Neither case accepts the other's view.
      case me.daltavia.R.layout.daltavia_item_my_team :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_item_my_team_0".equals(tag)) {
          return new DaltaviaItemMyTeamBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_item_my_team is invalid. Received: " + tag);
      }
      // mi_item_navibar in the final switch is a different ID, with a tag ending in navibar_0, and
      // is not accepted here.
      case me.daltavia.R.layout.daltavia_item_navi :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_item_navi_0".equals(tag)) {
          return new DaltaviaItemNaviBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_item_navi is invalid. Received: " + tag);
      }
    }
    // The product roses and product vip item layouts.
    switch (layoutId) {
      case me.daltavia.R.layout.daltavia_item_product_roses :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_item_product_roses_0".equals(tag)) {
          return new DaltaviaItemProductRosesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_item_product_roses is invalid. Received: " + tag);
      }
      // The vip item's tag differs from the roses item's only in its last word before "_0". Each
      // case rejects the other's view.
      case me.daltavia.R.layout.daltavia_item_product_vip :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_item_product_vip_0".equals(tag)) {
          return new DaltaviaItemProductVipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_item_product_vip is invalid. Received: " + tag);
      }
    }
    // The self_choose_dialog and shared_history item layouts.
    switch (layoutId) {
      // self_choose_dialog is an item layout despite its dialog name. Its binding comes only from
      // its own tag.
      case me.daltavia.R.layout.daltavia_item_self_choose_dialog :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_item_self_choose_dialog_0".equals(tag)) {
          return new DaltaviaItemSelfChooseDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_item_self_choose_dialog is invalid. Received: " + tag);
      }
      // activity_shared_history, matched in an earlier switch, has a different tag. Its root view
      // sent with this item ID throws.
      case me.daltavia.R.layout.daltavia_item_shared_history :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_item_shared_history_0".equals(tag)) {
          return new DaltaviaItemSharedHistoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_item_shared_history is invalid. Received: " + tag);
      }
    }
    // Six team item layouts: team, active_member, keyword, member_list, members and request.
    switch (layoutId) {
      // The tag here ends in item_team_0 and must match in full. Tags of the longer team item
      // names below fail equals.
      case me.daltavia.R.layout.daltavia_item_team :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_item_team_0".equals(tag)) {
          return new DaltaviaItemTeamBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_item_team is invalid. Received: " + tag);
      }
      // The active_member tag is checked whole. The members and member_list views are rejected
      // here.
      case me.daltavia.R.layout.daltavia_item_team_active_member :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_item_team_active_member_0".equals(tag)) {
          return new DaltaviaItemTeamActiveMemberBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_item_team_active_member is invalid. Received: " + tag);
      }
      // keyword is matched only by its own tag.
      case me.daltavia.R.layout.daltavia_item_team_keyword :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_item_team_keyword_0".equals(tag)) {
          return new DaltaviaItemTeamKeywordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_item_team_keyword is invalid. Received: " + tag);
      }
      // member_list and the members layout below differ only in their endings. Each accepts only
      // its own string.
      case me.daltavia.R.layout.daltavia_item_team_member_list :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_item_team_member_list_0".equals(tag)) {
          return new DaltaviaItemTeamMemberListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_item_team_member_list is invalid. Received: " + tag);
      }
      // Trace: a member_list view sent with this members ID throws with a message naming
      // team_members.
      case me.daltavia.R.layout.daltavia_item_team_members :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_item_team_members_0".equals(tag)) {
          return new DaltaviaItemTeamMembersBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_item_team_members is invalid. Received: " + tag);
      }
      // The request case ends the team item switch. Unmatched IDs move on to the top float
      // layouts.
      case me.daltavia.R.layout.daltavia_item_team_request :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_item_team_request_0".equals(tag)) {
          return new DaltaviaItemTeamRequestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_item_team_request is invalid. Received: " + tag);
      }
    }
    // Three top float item layouts: gift, guard and sweetheart.
    switch (layoutId) {
      // The gift float tag differs from the guard float tag in one word. Each case compares its
      // full string.
      case me.daltavia.R.layout.daltavia_item_top_gift_float :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_item_top_gift_float_0".equals(tag)) {
          return new DaltaviaItemTopGiftFloatBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_item_top_gift_float is invalid. Received: " + tag);
      }
      // The guard float view is accepted only with this ID.
      case me.daltavia.R.layout.daltavia_item_top_guard_float :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_item_top_guard_float_0".equals(tag)) {
          return new DaltaviaItemTopGuardFloatBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_item_top_guard_float is invalid. Received: " + tag);
      }
      // The sweetheart float tag is checked in full, so the unprefixed sweethearts effect tags are
      // rejected here.
      case me.daltavia.R.layout.daltavia_item_top_sweetheart_float :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_item_top_sweetheart_float_0".equals(tag)) {
          return new DaltaviaItemTopSweetheartFloatBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_item_top_sweetheart_float is invalid. Received: " + tag);
      }
    }
    // Video item layouts, plus the view_text and vip_chat items.
    switch (layoutId) {
      // The video_header item's tag must match exactly. The live item header in an earlier switch
      // has a different tag.
      case me.daltavia.R.layout.daltavia_item_video_header :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_item_video_header_0".equals(tag)) {
          return new DaltaviaItemVideoHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_item_video_header is invalid. Received: " + tag);
      }
      // video_list is accepted only with its own tag.
      case me.daltavia.R.layout.daltavia_item_video_list :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_item_video_list_0".equals(tag)) {
          return new DaltaviaItemVideoListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_item_video_list is invalid. Received: " + tag);
      }
      // A view-form layout with queuing_list in its name is matched in a later switch. The item
      // form and the view form have distinct tags.
      case me.daltavia.R.layout.daltavia_item_video_live_queuing_list :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_item_video_live_queuing_list_0".equals(tag)) {
          return new DaltaviaItemVideoLiveQueuingListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_item_video_live_queuing_list is invalid. Received: " + tag);
      }
      // The video_rooms item's binding is returned only on an exact tag match.
      case me.daltavia.R.layout.daltavia_item_video_rooms :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_item_video_rooms_0".equals(tag)) {
          return new DaltaviaItemVideoRoomsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_item_video_rooms is invalid. Received: " + tag);
      }
      // The item view_text layout and the custom_text view layout in the final switch have
      // different tags.
      case me.daltavia.R.layout.daltavia_item_view_text :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_item_view_text_0".equals(tag)) {
          return new DaltaviaItemViewTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_item_view_text is invalid. Received: " + tag);
      }
      // vip_chat ends this switch.
      case me.daltavia.R.layout.daltavia_item_vip_chat :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_item_vip_chat_0".equals(tag)) {
          return new DaltaviaItemVipChatBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_item_vip_chat is invalid. Received: " + tag);
      }
    }
    // Three live dialog layouts, plus show_add_data and video_call_in.
    switch (layoutId) {
      // The light_view, list_view and manage_view dialog tags differ in their middle word. Each
      // case accepts only its own tag.
      case me.daltavia.R.layout.daltavia_live_dialog_light_view :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_live_dialog_light_view_0".equals(tag)) {
          return new DaltaviaLiveDialogLightViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_live_dialog_light_view is invalid. Received: " + tag);
      }
      case me.daltavia.R.layout.daltavia_live_dialog_list_view :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_live_dialog_list_view_0".equals(tag)) {
          return new DaltaviaLiveDialogListViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_live_dialog_list_view is invalid. Received: " + tag);
      }
      case me.daltavia.R.layout.daltavia_live_dialog_manage_view :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_live_dialog_manage_view_0".equals(tag)) {
          return new DaltaviaLiveDialogManageViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_live_dialog_manage_view is invalid. Received: " + tag);
      }
      // show_add_data follows the same tag rules as the item and view layouts.
      case me.daltavia.R.layout.daltavia_show_add_data :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_show_add_data_0".equals(tag)) {
          return new DaltaviaShowAddDataBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_show_add_data is invalid. Received: " + tag);
      }
      // video_call_in is separate from every other video call layout. Only its own tag returns its
      // binding.
      case me.daltavia.R.layout.daltavia_video_call_in :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_video_call_in_0".equals(tag)) {
          return new DaltaviaVideoCallInBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_video_call_in is invalid. Received: " + tag);
      }
    }
    // Three custom view layouts: avatar, circle button and dialog content.
    switch (layoutId) {
      // The custom_avatar tag must match in full.
      case me.daltavia.R.layout.daltavia_view_custom_avatar :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_view_custom_avatar_0".equals(tag)) {
          return new DaltaviaViewCustomAvatarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_view_custom_avatar is invalid. Received: " + tag);
      }
      // The circle_button view is accepted only with its own ID.
      case me.daltavia.R.layout.daltavia_view_custom_circle_button :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_view_custom_circle_button_0".equals(tag)) {
          return new DaltaviaViewCustomCircleButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_view_custom_circle_button is invalid. Received: " + tag);
      }
      // dialog_content is a view layout. Its tag is compared whole, like every other.
      case me.daltavia.R.layout.daltavia_view_custom_dialog_content :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_view_custom_dialog_content_0".equals(tag)) {
          return new DaltaviaViewCustomDialogContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_view_custom_dialog_content is invalid. Received: " + tag);
      }
    }
    // The exit live dialog, float friend request and gift send effect view layouts.
    switch (layoutId) {
      case me.daltavia.R.layout.daltavia_view_exit_live_dialog :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_view_exit_live_dialog_0".equals(tag)) {
          return new DaltaviaViewExitLiveDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_view_exit_live_dialog is invalid. Received: " + tag);
      }
      // The float_friend_request view's binding comes only from its own tag.
      case me.daltavia.R.layout.daltavia_view_float_friend_request :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_view_float_friend_request_0".equals(tag)) {
          return new DaltaviaViewFloatFriendRequestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_view_float_friend_request is invalid. Received: " + tag);
      }
      // The gift_send_effect tag is checked in full, so the gift effect views from earlier
      // switches are rejected here.
      case me.daltavia.R.layout.daltavia_view_gift_send_effect :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_view_gift_send_effect_0".equals(tag)) {
          return new DaltaviaViewGiftSendEffectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_view_gift_send_effect is invalid. Received: " + tag);
      }
    }
    // The guardian gift, header baby mm and home card view layouts.
    switch (layoutId) {
      // The guardian_gift view layout and the guradian item layouts in an earlier switch have
      // different tags and bindings.
      case me.daltavia.R.layout.daltavia_view_guardian_gift :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_view_guardian_gift_0".equals(tag)) {
          return new DaltaviaViewGuardianGiftBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_view_guardian_gift is invalid. Received: " + tag);
      }
      // The name ends in "_mm", and the tag keeps it before "_0".
      case me.daltavia.R.layout.daltavia_view_header_baby_mm :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_view_header_baby_mm_0".equals(tag)) {
          return new DaltaviaViewHeaderBabyMmBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_view_header_baby_mm is invalid. Received: " + tag);
      }
      // home_card ends this switch.
      case me.daltavia.R.layout.daltavia_view_home_card :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_view_home_card_0".equals(tag)) {
          return new DaltaviaViewHomeCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_view_home_card is invalid. Received: " + tag);
      }
    }
    // The live video apply and load more view layouts.
    switch (layoutId) {
      // live_video_apply is a view layout, distinct from the live mic_apply item. Each has its own
      // tag.
      case me.daltavia.R.layout.daltavia_view_live_video_apply :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_view_live_video_apply_0".equals(tag)) {
          return new DaltaviaViewLiveVideoApplyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_view_live_video_apply is invalid. Received: " + tag);
      }
      // The load_more view is accepted only with its own ID.
      case me.daltavia.R.layout.daltavia_view_load_more :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_view_load_more_0".equals(tag)) {
          return new DaltaviaViewLoadMoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_view_load_more is invalid. Received: " + tag);
      }
    }
    // The praise video invite, presenter info and prompt send gift view layouts.
    switch (layoutId) {
      // The praise_video_invite tag differs from the unprefixed video invite tags, which are
      // rejected here.
      case me.daltavia.R.layout.daltavia_view_praise_video_invite :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_view_praise_video_invite_0".equals(tag)) {
          return new DaltaviaViewPraiseVideoInviteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_view_praise_video_invite is invalid. Received: " + tag);
      }
      // presenter_info is separate from the video_presenter layout in a later switch. Each tag is
      // compared whole.
      case me.daltavia.R.layout.daltavia_view_presenter_info :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_view_presenter_info_0".equals(tag)) {
          return new DaltaviaViewPresenterInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_view_presenter_info is invalid. Received: " + tag);
      }
      // prompt_send_gift ends this switch.
      case me.daltavia.R.layout.daltavia_view_prompt_send_gift :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_view_prompt_send_gift_0".equals(tag)) {
          return new DaltaviaViewPromptSendGiftBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_view_prompt_send_gift is invalid. Received: " + tag);
      }
    }
    // Eleven view layouts, from switch to video_float_view.
    switch (layoutId) {
      // The switch view's tag is matched exactly, like every other.
      case me.daltavia.R.layout.daltavia_view_switch :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_view_switch_0".equals(tag)) {
          return new DaltaviaViewSwitchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_view_switch is invalid. Received: " + tag);
      }
      // The team_active_list view layout and the team active_member item layout have different
      // tags.
      case me.daltavia.R.layout.daltavia_view_team_active_list :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_view_team_active_list_0".equals(tag)) {
          return new DaltaviaViewTeamActiveListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_view_team_active_list is invalid. Received: " + tag);
      }
      // team_recommend is accepted only with its own tag.
      case me.daltavia.R.layout.daltavia_view_team_recommend :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_view_team_recommend_0".equals(tag)) {
          return new DaltaviaViewTeamRecommendBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_view_team_recommend is invalid. Received: " + tag);
      }
      // The text_loading view is accepted only with its own ID.
      case me.daltavia.R.layout.daltavia_view_text_loading :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_view_text_loading_0".equals(tag)) {
          return new DaltaviaViewTextLoadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_view_text_loading is invalid. Received: " + tag);
      }
      // title_bar's binding is returned only on an exact tag match.
      case me.daltavia.R.layout.daltavia_view_title_bar :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_view_title_bar_0".equals(tag)) {
          return new DaltaviaViewTitleBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_view_title_bar is invalid. Received: " + tag);
      }
      // top_team_video is distinct from the top float items in an earlier switch.
      case me.daltavia.R.layout.daltavia_view_top_team_video :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_view_top_team_video_0".equals(tag)) {
          return new DaltaviaViewTopTeamVideoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_view_top_team_video is invalid. Received: " + tag);
      }
      // video_audience is checked in full, so the live header audience item tag is rejected here.
      case me.daltavia.R.layout.daltavia_view_video_audience :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_view_video_audience_0".equals(tag)) {
          return new DaltaviaViewVideoAudienceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_view_video_audience is invalid. Received: " + tag);
      }
      // video_bottom is accepted only with its own tag.
      case me.daltavia.R.layout.daltavia_view_video_bottom :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_view_video_bottom_0".equals(tag)) {
          return new DaltaviaViewVideoBottomBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_view_video_bottom is invalid. Received: " + tag);
      }
      // This view_video_call layout is separate from activity_video_call and from
      // view_video_call_dialog. Its tag accepts neither of their views.
      case me.daltavia.R.layout.daltavia_view_video_call :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_view_video_call_0".equals(tag)) {
          return new DaltaviaViewVideoCallBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_view_video_call is invalid. Received: " + tag);
      }
      // video_chat is matched only by its own tag.
      case me.daltavia.R.layout.daltavia_view_video_chat :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_view_video_chat_0".equals(tag)) {
          return new DaltaviaViewVideoChatBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_view_video_chat is invalid. Received: " + tag);
      }
      // video_float_view ends the switch. Unmatched IDs move on to the count-down and queuing
      // layouts.
      case me.daltavia.R.layout.daltavia_view_video_float_view :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_view_video_float_view_0".equals(tag)) {
          return new DaltaviaViewVideoFloatViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_view_video_float_view is invalid. Received: " + tag);
      }
    }
    // The live count-down and queuing list view layouts.
    switch (layoutId) {
      // The view count_down tag differs from the unprefixed video_call_dialog_count_down tag in
      // the final switch. Each case rejects the other's view.
      case me.daltavia.R.layout.daltavia_view_video_live_count_down :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_view_video_live_count_down_0".equals(tag)) {
          return new DaltaviaViewVideoLiveCountDownBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_view_video_live_count_down is invalid. Received: " + tag);
      }
      // The view form of the queuing list is matched here, and the item form in an earlier switch.
      case me.daltavia.R.layout.daltavia_view_video_live_queuing_list :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_view_video_live_queuing_list_0".equals(tag)) {
          return new DaltaviaViewVideoLiveQueuingListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_view_video_live_queuing_list is invalid. Received: " + tag);
      }
    }
    // The video player, presenter, reward instructions and timer view layouts.
    switch (layoutId) {
      // video_player is accepted only with its own tag.
      case me.daltavia.R.layout.daltavia_view_video_player :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_view_video_player_0".equals(tag)) {
          return new DaltaviaViewVideoPlayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_view_video_player is invalid. Received: " + tag);
      }
      // The presenter_info layout in an earlier switch has a different tag and is rejected here.
      case me.daltavia.R.layout.daltavia_view_video_presenter :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_view_video_presenter_0".equals(tag)) {
          return new DaltaviaViewVideoPresenterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_view_video_presenter is invalid. Received: " + tag);
      }
      // reward_instructions has its own tag, separate from the reward detail activity's tag.
      case me.daltavia.R.layout.daltavia_view_video_reward_instructions :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_view_video_reward_instructions_0".equals(tag)) {
          return new DaltaviaViewVideoRewardInstructionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_view_video_reward_instructions is invalid. Received: " + tag);
      }
      // The video_timer case ends the prefixed blocks.
      case me.daltavia.R.layout.daltavia_view_video_timer :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_view_video_timer_0".equals(tag)) {
          return new DaltaviaViewVideoTimerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_view_video_timer is invalid. Received: " + tag);
      }
    }
    // The final switch mixes unprefixed and prefixed layouts. An ID that matches none of its cases
    // leaves the chain and reaches return null.
    switch (layoutId) {
      // Tag "layout/activity_apply_cupid_0" returns ActivityApplyCupidBinding. The activity_cupid
      // tag from the first switch is rejected here.
      case me.daltavia.R.layout.activity_apply_cupid :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_apply_cupid_0".equals(tag)) {
          return new ActivityApplyCupidBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_apply_cupid is invalid. Received: " + tag);
      }
      // Trace: "layout/activity_bill_detail_0" with this ID builds ActivityBillDetailBinding.
      case me.daltavia.R.layout.activity_bill_detail :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_bill_detail_0".equals(tag)) {
          return new ActivityBillDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bill_detail is invalid. Received: " + tag);
      }
      // Tag "layout/activity_bundling_0" returns ActivityBundlingBinding.
      case me.daltavia.R.layout.activity_bundling :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_bundling_0".equals(tag)) {
          return new ActivityBundlingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bundling is invalid. Received: " + tag);
      }
      // Tag "layout/activity_chat_video_invite_0" returns ActivityChatVideoInviteBinding. The
      // cupid video invite tag is rejected here.
      case me.daltavia.R.layout.activity_chat_video_invite :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_chat_video_invite_0".equals(tag)) {
          return new ActivityChatVideoInviteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat_video_invite is invalid. Received: " + tag);
      }
      // "layout/activity_my_invite_code_0" is separate from "layout/activity_input_invite_code_0"
      // in the third switch.
      case me.daltavia.R.layout.activity_my_invite_code :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_my_invite_code_0".equals(tag)) {
          return new ActivityMyInviteCodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_invite_code is invalid. Received: " + tag);
      }
      // Tag "layout/activity_red_envelopes_detail_0" builds ActivityRedEnvelopesDetailBinding.
      case me.daltavia.R.layout.activity_red_envelopes_detail :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_red_envelopes_detail_0".equals(tag)) {
          return new ActivityRedEnvelopesDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_red_envelopes_detail is invalid. Received: " + tag);
      }
      // Round trip: getLayoutId("layout/activity_withdraw_0") returns activity_withdraw's ID, and
      // passing that ID here with the same view returns ActivityWithdrawBinding.
      case me.daltavia.R.layout.activity_withdraw :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_withdraw_0".equals(tag)) {
          return new ActivityWithdrawBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_withdraw is invalid. Received: " + tag);
      }
      // Tag "layout/fragment_live_video_0" returns FragmentLiveVideoBinding.
      case me.daltavia.R.layout.fragment_live_video :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_live_video_0".equals(tag)) {
          return new FragmentLiveVideoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_video is invalid. Received: " + tag);
      }
      // Tag "layout/mi_item_customer_service_0" returns MiItemCustomerServiceBinding.
      case me.daltavia.R.layout.mi_item_customer_service :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/mi_item_customer_service_0".equals(tag)) {
          return new MiItemCustomerServiceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mi_item_customer_service is invalid. Received: " + tag);
      }
      // Tag "layout/mi_item_navibar_0" returns MiItemNavibarBinding. The navi item tag is rejected
      // here.
      case me.daltavia.R.layout.mi_item_navibar :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/mi_item_navibar_0".equals(tag)) {
          return new MiItemNavibarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mi_item_navibar is invalid. Received: " + tag);
      }
      // Tag "layout/mi_item_record_0" builds MiItemRecordBinding.
      case me.daltavia.R.layout.mi_item_record :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/mi_item_record_0".equals(tag)) {
          return new MiItemRecordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mi_item_record is invalid. Received: " + tag);
      }
      // Tag "layout/video_call_dialog_count_down_0" returns VideoCallDialogCountDownBinding.
      case me.daltavia.R.layout.video_call_dialog_count_down :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/video_call_dialog_count_down_0".equals(tag)) {
          return new VideoCallDialogCountDownBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for video_call_dialog_count_down is invalid. Received: " + tag);
      }
      // This numbered gift layout is matched here instead of with the other numbered gifts in
      // earlier switches. Only its placement differs, and its tag "layout/view_super_gift520_0" is
      // checked the same way.
      case me.daltavia.R.layout.view_super_gift520 :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_super_gift520_0".equals(tag)) {
          return new ViewSuperGift520Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_super_gift520 is invalid. Received: " + tag);
      }
      // The msg_center activity is placed here, apart from the other prefixed activity layouts.
      // Its tag rules are the same.
      case me.daltavia.R.layout.daltavia_activity_msg_center :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_activity_msg_center_0".equals(tag)) {
          return new DaltaviaActivityMsgCenterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_activity_msg_center is invalid. Received: " + tag);
      }
      // The video_playback activity's binding is returned only on an exact tag match.
      case me.daltavia.R.layout.daltavia_activity_video_playback :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_activity_video_playback_0".equals(tag)) {
          return new DaltaviaActivityVideoPlaybackBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_activity_video_playback is invalid. Received: " + tag);
      }
      // The tag here is "layout/daltavia_fragment_conversations_0". It must not be swapped with
      // "layout/daltavia_fragments_conversation_0" from the earlier case when either one is edited.
      case me.daltavia.R.layout.daltavia_fragment_conversations :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_fragment_conversations_0".equals(tag)) {
          return new DaltaviaFragmentConversationsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_fragment_conversations is invalid. Received: " + tag);
      }
      // The name uses "fragments", like the conversation fragment in an earlier switch, and the
      // tag keeps that word.
      case me.daltavia.R.layout.daltavia_fragments_moment :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_fragments_moment_0".equals(tag)) {
          return new DaltaviaFragmentsMomentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_fragments_moment is invalid. Received: " + tag);
      }
      // The conversation item's tag is distinct from both conversation fragment tags and from the
      // conversation activity tag.
      case me.daltavia.R.layout.daltavia_item_conversation :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_item_conversation_0".equals(tag)) {
          return new DaltaviaItemConversationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_item_conversation is invalid. Received: " + tag);
      }
      // The add_img item is accepted only with its own tag.
      case me.daltavia.R.layout.daltavia_item_creat_moment_add_img :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_item_creat_moment_add_img_0".equals(tag)) {
          return new DaltaviaItemCreatMomentAddImgBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_item_creat_moment_add_img is invalid. Received: " + tag);
      }
      // The dialog_view item is separate from the live dialog view layouts.
      case me.daltavia.R.layout.daltavia_item_dialog_view :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_item_dialog_view_0".equals(tag)) {
          return new DaltaviaItemDialogViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_item_dialog_view is invalid. Received: " + tag);
      }
      // This tag is distinct from "layout/item_moment_banners_0" and from the moment_tablelayout
      // tag below, though all three names contain item_moment.
      case me.daltavia.R.layout.daltavia_item_moment :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_item_moment_0".equals(tag)) {
          return new DaltaviaItemMomentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_item_moment is invalid. Received: " + tag);
      }
      // The name ends in "tablelayout", and the tag places "_0" after it.
      case me.daltavia.R.layout.daltavia_item_moment_tablelayout :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_item_moment_tablelayout_0".equals(tag)) {
          return new DaltaviaItemMomentTablelayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_item_moment_tablelayout is invalid. Received: " + tag);
      }
      // This view layout's tag differs from "layout/activity_creat_moments_0", so an activity view
      // sent with this ID throws.
      case me.daltavia.R.layout.daltavia_view_creat_moment :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_view_creat_moment_0".equals(tag)) {
          return new DaltaviaViewCreatMomentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_view_creat_moment is invalid. Received: " + tag);
      }
      // The custom_text view is accepted only with its own tag.
      case me.daltavia.R.layout.daltavia_view_custom_text :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_view_custom_text_0".equals(tag)) {
          return new DaltaviaViewCustomTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_view_custom_text is invalid. Received: " + tag);
      }
      // The laughter view's binding is returned only on an exact tag match.
      case me.daltavia.R.layout.daltavia_view_laughter :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_view_laughter_0".equals(tag)) {
          return new DaltaviaViewLaughterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_view_laughter is invalid. Received: " + tag);
      }
      // live_detail is separate from the live durations_detail item. Each tag is compared whole.
      case me.daltavia.R.layout.daltavia_view_live_detail :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_view_live_detail_0".equals(tag)) {
          return new DaltaviaViewLiveDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_view_live_detail is invalid. Received: " + tag);
      }
      // msg_sidebar is the last case of the chain. An unmatched ID goes on to the return below.
      case me.daltavia.R.layout.daltavia_view_msg_sidebar :{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/daltavia_view_msg_sidebar_0".equals(tag)) {
          return new DaltaviaViewMsgSidebarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for daltavia_view_msg_sidebar is invalid. Received: " + tag);
      }
    }
    // Reached only when layoutId matched no case in any switch. The tag is never read on this
    // path, so an unknown ID returns null even for a properly tagged view, and callers must handle
    // null.
    return null;
  }

  /**
   * Array form of the lookup, taking several root views at once. It returns null for any layoutId
   * and any array, and reads neither.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  /**
   * Reverse lookup that turns a root tag string into its layout ID. A null tag returns 0 before
   * the switch is reached, and a string that matches no case leaves through default and also
   * returns 0. A switch on a String hashes the value and then confirms the match with equals, so
   * only an exact full-string match counts, and the order of cases has no effect.
   */
  @Override
  public int getLayoutId(String tag) {
    // Java's switch on a String throws NullPointerException when the value is null, so this check
    // must stay ahead of the switch.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/activity_live_0" returns activity_live's ID. "layout/activity_live" without
    // the suffix hits default and returns 0.
    switch (tag) {
      // This entry pairs with the tag checked in the daltavia_item_guradian_gift case of
      // getDataBinder. The gift2 layout has its own entry further down, whose key ends in
      // "gift2_0".
      case "layout/daltavia_item_guradian_gift_0":
        return me.daltavia.R.layout.daltavia_item_guradian_gift;
      // Pairs with the first case of getDataBinder. The ID returned here, given back with a view
      // carrying this same tag, builds ActivityCreatMomentsBinding.
      case "layout/activity_creat_moments_0":
        return me.daltavia.R.layout.activity_creat_moments;
      case "layout/daltavia_dialog_score_0":
        return me.daltavia.R.layout.daltavia_dialog_score;
      case "layout/daltavia_item_live_dynamic_0":
        return me.daltavia.R.layout.daltavia_item_live_dynamic;
      // This key and the activity_withdraw case in getDataBinder's last switch hold the same
      // string. Changing either one alone would break the round trip.
      case "layout/activity_withdraw_0":
        return me.daltavia.R.layout.activity_withdraw;
      case "layout/activity_red_envelopes_detail_0":
        return me.daltavia.R.layout.activity_red_envelopes_detail;
      case "layout/daltavia_item_video_rooms_0":
        return me.daltavia.R.layout.daltavia_item_video_rooms;
      case "layout/daltavia_view_prompt_send_gift_0":
        return me.daltavia.R.layout.daltavia_view_prompt_send_gift;
      case "layout/daltavia_item_msg_left_0":
        return me.daltavia.R.layout.daltavia_item_msg_left;
      case "layout/activity_team_member_0":
        return me.daltavia.R.layout.activity_team_member;
      case "layout/layout_share_menu_item_0":
        return me.daltavia.R.layout.layout_share_menu_item;
      case "layout/daltavia_item_creat_moment_add_img_0":
        return me.daltavia.R.layout.daltavia_item_creat_moment_add_img;
      case "layout/activity_video_live_reward_detail_0":
        return me.daltavia.R.layout.activity_video_live_reward_detail;
      case "layout/mi_item_customer_service_0":
        return me.daltavia.R.layout.mi_item_customer_service;
      // The activity_live_video_call key is matched whole, so it never returns the ID of
      // activity_live_video or activity_live_video_play.
      case "layout/activity_live_video_call_0":
        return me.daltavia.R.layout.activity_live_video_call;
      case "layout/daltavia_view_video_live_queuing_list_0":
        return me.daltavia.R.layout.daltavia_view_video_live_queuing_list;
      case "layout/daltavia_item_top_gift_float_0":
        return me.daltavia.R.layout.daltavia_item_top_gift_float;
      // "layout/view_super_gift999_star_0" returns the star layout's ID.
      // "layout/view_super_gift999_0" has its own entry further down.
      case "layout/view_super_gift999_star_0":
        return me.daltavia.R.layout.view_super_gift999_star;
      case "layout/layout_share_menu_page_0":
        return me.daltavia.R.layout.layout_share_menu_page;
      case "layout/daltavia_item_my_team_0":
        return me.daltavia.R.layout.daltavia_item_my_team;
      case "layout/daltavia_item_team_request_0":
        return me.daltavia.R.layout.daltavia_item_team_request;
      case "layout/daltavia_fragment_home_female_0":
        return me.daltavia.R.layout.daltavia_fragment_home_female;
      case "layout/daltavia_view_laughter_0":
        return me.daltavia.R.layout.daltavia_view_laughter;
      case "layout/activity_input_invite_code_0":
        return me.daltavia.R.layout.activity_input_invite_code;
      case "layout/daltavia_item_self_choose_dialog_0":
        return me.daltavia.R.layout.daltavia_item_self_choose_dialog;
      case "layout/daltavia_item_conversation_0":
        return me.daltavia.R.layout.daltavia_item_conversation;
      case "layout/daltavia_show_add_data_0":
        return me.daltavia.R.layout.daltavia_show_add_data;
      case "layout/view_white_cloud_gift8888_0":
        return me.daltavia.R.layout.view_white_cloud_gift8888;
      case "layout/daltavia_item_live_gift_rose_count_item_0":
        return me.daltavia.R.layout.daltavia_item_live_gift_rose_count_item;
      case "layout/daltavia_fragment_live_love_0":
        return me.daltavia.R.layout.daltavia_fragment_live_love;
      case "layout/activity_live_video_play_0":
        return me.daltavia.R.layout.activity_live_video_play;
      case "layout/daltavia_live_dialog_list_view_0":
        return me.daltavia.R.layout.daltavia_live_dialog_list_view;
      case "layout/daltavia_activity_gift_giving_0":
        return me.daltavia.R.layout.daltavia_activity_gift_giving;
      case "layout/view_sweethearts_super_effect_0":
        return me.daltavia.R.layout.view_sweethearts_super_effect;
      case "layout/daltavia_view_float_friend_request_0":
        return me.daltavia.R.layout.daltavia_view_float_friend_request;
      case "layout/daltavia_view_custom_dialog_content_0":
        return me.daltavia.R.layout.daltavia_view_custom_dialog_content;
      case "layout/activity_video_call_0":
        return me.daltavia.R.layout.activity_video_call;
      case "layout/daltavia_item_guradian_gift2_0":
        return me.daltavia.R.layout.daltavia_item_guradian_gift2;
      case "layout/daltavia_fragment_conversations_0":
        return me.daltavia.R.layout.daltavia_fragment_conversations;
      case "layout/activity_live_love_0":
        return me.daltavia.R.layout.activity_live_love;
      case "layout/activity_chat_video_invite_0":
        return me.daltavia.R.layout.activity_chat_video_invite;
      case "layout/activity_bill_detail_0":
        return me.daltavia.R.layout.activity_bill_detail;
      // Each numbered gift key carries its digits straight after "gift". A tag with an added
      // underscore, such as "layout/view_super_gift_166_0", falls to default.
      case "layout/view_super_gift166_0":
        return me.daltavia.R.layout.view_super_gift166;
      case "layout/view_super_gift199_0":
        return me.daltavia.R.layout.view_super_gift199;
      case "layout/view_super_gift200_0":
        return me.daltavia.R.layout.view_super_gift200;
      // This key is listed with the other numbered gift keys, while its binding case sits in
      // getDataBinder's last switch. Where either entry is placed has no effect on the lookup.
      case "layout/view_super_gift520_0":
        return me.daltavia.R.layout.view_super_gift520;
      case "layout/view_super_gift999_0":
        return me.daltavia.R.layout.view_super_gift999;
      case "layout/daltavia_activity_create_live_0":
        return me.daltavia.R.layout.daltavia_activity_create_live;
      // "layout/view_super_gift_0" returns the plain gift layout's ID. None of the numbered keys
      // shares this exact string.
      case "layout/view_super_gift_0":
        return me.daltavia.R.layout.view_super_gift;
      case "layout/daltavia_fragment_team_0":
        return me.daltavia.R.layout.daltavia_fragment_team;
      case "layout/conversation_gift_sidebar_reverse_0":
        return me.daltavia.R.layout.conversation_gift_sidebar_reverse;
      case "layout/activity_team_conversation_0":
        return me.daltavia.R.layout.activity_team_conversation;
      case "layout/daltavia_item_team_members_0":
        return me.daltavia.R.layout.daltavia_item_team_members;
      case "layout/daltavia_view_praise_video_invite_0":
        return me.daltavia.R.layout.daltavia_view_praise_video_invite;
      case "layout/daltavia_item_guradian_0":
        return me.daltavia.R.layout.daltavia_item_guradian;
      case "layout/activity_video_certification_0":
        return me.daltavia.R.layout.activity_video_certification;
      case "layout/mi_item_navibar_0":
        return me.daltavia.R.layout.mi_item_navibar;
      case "layout/daltavia_item_live_videos_0":
        return me.daltavia.R.layout.daltavia_item_live_videos;
      case "layout/daltavia_view_live_detail_0":
        return me.daltavia.R.layout.daltavia_view_live_detail;
      case "layout/daltavia_item_live_header_audience_item_0":
        return me.daltavia.R.layout.daltavia_item_live_header_audience_item;
      case "layout/daltavia_view_video_live_count_down_0":
        return me.daltavia.R.layout.daltavia_view_video_live_count_down;
      case "layout/activity_video_ring_0":
        return me.daltavia.R.layout.activity_video_ring;
      case "layout/daltavia_live_dialog_manage_view_0":
        return me.daltavia.R.layout.daltavia_live_dialog_manage_view;
      case "layout/daltavia_item_live_durations_detail_0":
        return me.daltavia.R.layout.daltavia_item_live_durations_detail;
      case "layout/activity_team_invite_0":
        return me.daltavia.R.layout.activity_team_invite;
      case "layout/layout_invite_code_male_0":
        return me.daltavia.R.layout.layout_invite_code_male;
      case "layout/daltavia_view_gift_send_effect_0":
        return me.daltavia.R.layout.daltavia_view_gift_send_effect;
      case "layout/activity_cupid_video_invite_0":
        return me.daltavia.R.layout.activity_cupid_video_invite;
      case "layout/activity_wallet_0":
        return me.daltavia.R.layout.activity_wallet;
      case "layout/view_super_gift99_0":
        return me.daltavia.R.layout.view_super_gift99;
      case "layout/daltavia_view_video_presenter_0":
        return me.daltavia.R.layout.daltavia_view_video_presenter;
      case "layout/daltavia_item_live_stage_0":
        return me.daltavia.R.layout.daltavia_item_live_stage;
      case "layout/daltavia_view_msg_sidebar_0":
        return me.daltavia.R.layout.daltavia_view_msg_sidebar;
      case "layout/daltavia_item_live_special_effect_0":
        return me.daltavia.R.layout.daltavia_item_live_special_effect;
      // "layout/activity_live_video_0" returns only activity_live_video's ID. Longer strings that
      // begin with the same text have entries of their own.
      case "layout/activity_live_video_0":
        return me.daltavia.R.layout.activity_live_video;
      case "layout/activity_team_search_0":
        return me.daltavia.R.layout.activity_team_search;
      case "layout/daltavia_live_dialog_light_view_0":
        return me.daltavia.R.layout.daltavia_live_dialog_light_view;
      case "layout/item_view_video_invite_0":
        return me.daltavia.R.layout.item_view_video_invite;
      case "layout/daltavia_view_video_player_0":
        return me.daltavia.R.layout.daltavia_view_video_player;
      case "layout/daltavia_item_vip_chat_0":
        return me.daltavia.R.layout.daltavia_item_vip_chat;
      case "layout/daltavia_item_guest_info_0":
        return me.daltavia.R.layout.daltavia_item_guest_info;
      case "layout/daltavia_item_shared_history_0":
        return me.daltavia.R.layout.daltavia_item_shared_history;
      case "layout/daltavia_view_video_timer_0":
        return me.daltavia.R.layout.daltavia_view_video_timer;
      case "layout/activity_my_invite_code_0":
        return me.daltavia.R.layout.activity_my_invite_code;
      case "layout/daltavia_item_team_member_list_0":
        return me.daltavia.R.layout.daltavia_item_team_member_list;
      case "layout/daltavia_item_live_rose_effect_item_0":
        return me.daltavia.R.layout.daltavia_item_live_rose_effect_item;
      case "layout/daltavia_activity_video_playback_0":
        return me.daltavia.R.layout.daltavia_activity_video_playback;
      // The underscore before the digits is part of this key, matching the tag checked in
      // getDataBinder's view_super_gift_5000 case.
      case "layout/view_super_gift_5000_0":
        return me.daltavia.R.layout.view_super_gift_5000;
      case "layout/daltavia_activity_conversation_0":
        return me.daltavia.R.layout.daltavia_activity_conversation;
      case "layout/activity_apply_cupid_0":
        return me.daltavia.R.layout.activity_apply_cupid;
      case "layout/daltavia_item_moment_0":
        return me.daltavia.R.layout.daltavia_item_moment;
      case "layout/daltavia_item_join_location_video_0":
        return me.daltavia.R.layout.daltavia_item_join_location_video;
      case "layout/daltavia_view_video_reward_instructions_0":
        return me.daltavia.R.layout.daltavia_view_video_reward_instructions;
      case "layout/daltavia_view_video_bottom_0":
        return me.daltavia.R.layout.daltavia_view_video_bottom;
      case "layout/view_rose_effect_0":
        return me.daltavia.R.layout.view_rose_effect;
      case "layout/daltavia_activity_guide_0":
        return me.daltavia.R.layout.daltavia_activity_guide;
      case "layout/layout_invite_code_female_0":
        return me.daltavia.R.layout.layout_invite_code_female;
      case "layout/daltavia_item_live_gift_0":
        return me.daltavia.R.layout.daltavia_item_live_gift;
      case "layout/daltavia_item_gift_view_0":
        return me.daltavia.R.layout.daltavia_item_gift_view;
      case "layout/view_castle_gift8888_0":
        return me.daltavia.R.layout.view_castle_gift8888;
      case "layout/activity_roses_bill_0":
        return me.daltavia.R.layout.activity_roses_bill;
      case "layout/daltavia_view_custom_text_0":
        return me.daltavia.R.layout.daltavia_view_custom_text;
      case "layout/activity_shared_history_0":
        return me.daltavia.R.layout.activity_shared_history;
      case "layout/view_super_gift1314_0":
        return me.daltavia.R.layout.view_super_gift1314;
      // "layout/fragment_live_video_0" returns fragment_live_video's ID. The prefixed fragment
      // with a similar name has its own key.
      case "layout/fragment_live_video_0":
        return me.daltavia.R.layout.fragment_live_video;
      case "layout/daltavia_item_dialog_view_0":
        return me.daltavia.R.layout.daltavia_item_dialog_view;
      case "layout/daltavia_item_product_vip_0":
        return me.daltavia.R.layout.daltavia_item_product_vip;
      case "layout/daltavia_view_team_active_list_0":
        return me.daltavia.R.layout.daltavia_view_team_active_list;
      case "layout/daltavia_activity_product_roses_0":
        return me.daltavia.R.layout.daltavia_activity_product_roses;
      case "layout/daltavia_view_home_card_0":
        return me.daltavia.R.layout.daltavia_view_home_card;
      case "layout/daltavia_fragments_moment_0":
        return me.daltavia.R.layout.daltavia_fragments_moment;
      case "layout/daltavia_view_exit_live_dialog_0":
        return me.daltavia.R.layout.daltavia_view_exit_live_dialog;
      case "layout/view_guardian_angel_super_effect_0":
        return me.daltavia.R.layout.view_guardian_angel_super_effect;
      case "layout/daltavia_item_live_dynamic_msg_item_0":
        return me.daltavia.R.layout.daltavia_item_live_dynamic_msg_item;
      case "layout/activity_live_0":
        return me.daltavia.R.layout.activity_live;
      case "layout/view_super_gift8888_0":
        return me.daltavia.R.layout.view_super_gift8888;
      case "layout/daltavia_item_live_input_layout_0":
        return me.daltavia.R.layout.daltavia_item_live_input_layout;
      case "layout/view_super_gift9999_0":
        return me.daltavia.R.layout.view_super_gift9999;
      case "layout/activity_image_viewer_0":
        return me.daltavia.R.layout.activity_image_viewer;
      case "layout/daltavia_view_video_float_view_0":
        return me.daltavia.R.layout.daltavia_view_video_float_view;
      case "layout/daltavia_item_video_live_queuing_list_0":
        return me.daltavia.R.layout.daltavia_item_video_live_queuing_list;
      case "layout/daltavia_item_live_view_0":
        return me.daltavia.R.layout.daltavia_item_live_view;
      case "layout/daltavia_view_load_more_0":
        return me.daltavia.R.layout.daltavia_view_load_more;
      // This key has the same spelling as the tag compared in getDataBinder's
      // converstaion_gift_sidebar case, so the ID found here selects that case.
      case "layout/converstaion_gift_sidebar_0":
        return me.daltavia.R.layout.converstaion_gift_sidebar;
      case "layout/activity_cupid_0":
        return me.daltavia.R.layout.activity_cupid;
      case "layout/activity_team_create_0":
        return me.daltavia.R.layout.activity_team_create;
      case "layout/daltavia_item_msg_input_0":
        return me.daltavia.R.layout.daltavia_item_msg_input;
      case "layout/daltavia_item_top_guard_float_0":
        return me.daltavia.R.layout.daltavia_item_top_guard_float;
      case "layout/layout_live_reward_dialog_0":
        return me.daltavia.R.layout.layout_live_reward_dialog;
      case "layout/view_suger_gift_against_0":
        return me.daltavia.R.layout.view_suger_gift_against;
      case "layout/daltavia_item_navi_0":
        return me.daltavia.R.layout.daltavia_item_navi;
      case "layout/layout_share_popup_dialog_0":
        return me.daltavia.R.layout.layout_share_popup_dialog;
      case "layout/daltavia_video_call_in_0":
        return me.daltavia.R.layout.daltavia_video_call_in;
      case "layout/mi_item_record_0":
        return me.daltavia.R.layout.mi_item_record;
      case "layout/daltavia_view_custom_avatar_0":
        return me.daltavia.R.layout.daltavia_view_custom_avatar;
      case "layout/daltavia_item_team_0":
        return me.daltavia.R.layout.daltavia_item_team;
      case "layout/daltavia_view_presenter_info_0":
        return me.daltavia.R.layout.daltavia_view_presenter_info;
      case "layout/item_moment_banners_0":
        return me.daltavia.R.layout.item_moment_banners;
      case "layout/daltavia_item_top_sweetheart_float_0":
        return me.daltavia.R.layout.daltavia_item_top_sweetheart_float;
      case "layout/daltavia_item_gift_giving_0":
        return me.daltavia.R.layout.daltavia_item_gift_giving;
      case "layout/activity_team_describe_0":
        return me.daltavia.R.layout.activity_team_describe;
      case "layout/daltavia_item_moment_tablelayout_0":
        return me.daltavia.R.layout.daltavia_item_moment_tablelayout;
      case "layout/layout_share_popup_female_0":
        return me.daltavia.R.layout.layout_share_popup_female;
      case "layout/daltavia_fragment_live_video_0":
        return me.daltavia.R.layout.daltavia_fragment_live_video;
      case "layout/video_call_dialog_count_down_0":
        return me.daltavia.R.layout.video_call_dialog_count_down;
      case "layout/activity_bundling_0":
        return me.daltavia.R.layout.activity_bundling;
      case "layout/daltavia_item_team_keyword_0":
        return me.daltavia.R.layout.daltavia_item_team_keyword;
      case "layout/layout_share_popup_male_0":
        return me.daltavia.R.layout.layout_share_popup_male;
      case "layout/daltavia_view_guardian_gift_0":
        return me.daltavia.R.layout.daltavia_view_guardian_gift;
      case "layout/daltavia_activity_msg_center_0":
        return me.daltavia.R.layout.daltavia_activity_msg_center;
      case "layout/daltavia_item_live_video_view_0":
        return me.daltavia.R.layout.daltavia_item_live_video_view;
      case "layout/item_products_banner_0":
        return me.daltavia.R.layout.item_products_banner;
      case "layout/daltavia_item_live_header_0":
        return me.daltavia.R.layout.daltavia_item_live_header;
      case "layout/daltavia_item_team_active_member_0":
        return me.daltavia.R.layout.daltavia_item_team_active_member;
      case "layout/daltavia_item_video_list_0":
        return me.daltavia.R.layout.daltavia_item_video_list;
      case "layout/daltavia_item_live_avatar_layout_0":
        return me.daltavia.R.layout.daltavia_item_live_avatar_layout;
      case "layout/daltavia_view_text_loading_0":
        return me.daltavia.R.layout.daltavia_view_text_loading;
      case "layout/daltavia_view_custom_circle_button_0":
        return me.daltavia.R.layout.daltavia_view_custom_circle_button;
      case "layout/layout_share_get_reward_male_0":
        return me.daltavia.R.layout.layout_share_get_reward_male;
      case "layout/daltavia_view_switch_0":
        return me.daltavia.R.layout.daltavia_view_switch;
      case "layout/layout_share_get_reward_dialog_0":
        return me.daltavia.R.layout.layout_share_get_reward_dialog;
      case "layout/daltavia_item_view_text_0":
        return me.daltavia.R.layout.daltavia_item_view_text;
      case "layout/daltavia_item_product_roses_0":
        return me.daltavia.R.layout.daltavia_item_product_roses;
      case "layout/activity_suitor_0":
        return me.daltavia.R.layout.activity_suitor;
      case "layout/view_super_gift_star_0":
        return me.daltavia.R.layout.view_super_gift_star;
      case "layout/view_sweethearts_effect_0":
        return me.daltavia.R.layout.view_sweethearts_effect;
      case "layout/daltavia_view_team_recommend_0":
        return me.daltavia.R.layout.daltavia_view_team_recommend;
      // This key and the one for daltavia_fragment_conversations map to two different layouts.
      // Editing one must not change the other.
      case "layout/daltavia_fragments_conversation_0":
        return me.daltavia.R.layout.daltavia_fragments_conversation;
      case "layout/activity_edit_cupid_info_0":
        return me.daltavia.R.layout.activity_edit_cupid_info;
      case "layout/daltavia_item_video_header_0":
        return me.daltavia.R.layout.daltavia_item_video_header;
      case "layout/daltavia_item_live_mic_apply_0":
        return me.daltavia.R.layout.daltavia_item_live_mic_apply;
      case "layout/layout_share_get_reward_female_0":
        return me.daltavia.R.layout.layout_share_get_reward_female;
      case "layout/daltavia_view_title_bar_0":
        return me.daltavia.R.layout.daltavia_view_title_bar;
      case "layout/daltavia_item_live_video_0":
        return me.daltavia.R.layout.daltavia_item_live_video;
      case "layout/daltavia_view_header_baby_mm_0":
        return me.daltavia.R.layout.daltavia_view_header_baby_mm;
      case "layout/daltavia_activity_operate_call_status_0":
        return me.daltavia.R.layout.daltavia_activity_operate_call_status;
      case "layout/daltavia_view_live_video_apply_0":
        return me.daltavia.R.layout.daltavia_view_live_video_apply;
      case "layout/view_pink_cloud_gift8888_0":
        return me.daltavia.R.layout.view_pink_cloud_gift8888;
      case "layout/daltavia_view_video_audience_0":
        return me.daltavia.R.layout.daltavia_view_video_audience;
      case "layout/daltavia_dialog_set_qa_0":
        return me.daltavia.R.layout.daltavia_dialog_set_qa;
      case "layout/daltavia_view_top_team_video_0":
        return me.daltavia.R.layout.daltavia_view_top_team_video;
      case "layout/daltavia_view_video_call_0":
        return me.daltavia.R.layout.daltavia_view_video_call;
      case "layout/view_video_invite_dialog_0":
        return me.daltavia.R.layout.view_video_invite_dialog;
      case "layout/view_video_call_dialog_0":
        return me.daltavia.R.layout.view_video_call_dialog;
      case "layout/daltavia_view_video_chat_0":
        return me.daltavia.R.layout.daltavia_view_video_chat;
      case "layout/daltavia_view_creat_moment_0":
        return me.daltavia.R.layout.daltavia_view_creat_moment;
      // Unknown tags end up here, including ones that differ only in a suffix or in letter case,
      // and they fall through to the return below.
      default:
        break;
    }
    // The same 0 is returned for null and for unknown tags. Android does not assign 0 as a
    // resource ID, so callers can test for it before using the value as a layout ID.
    return 0;
  }

  /**
   * Maps an integer ID to its name by indexing sKeys. The bounds check returns null for negative
   * IDs and for any ID at or past the table's length, instead of letting the array access throw
   * ArrayIndexOutOfBoundsException.
   */
  @Override
  public String convertBrIdToString(int id) {
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    // With the one-entry table below, ID 0 gives "_all", while 1 and -1 both give null from the
    // check above.
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Holds the name table in a nested class. The JVM initialises it, and so builds the array, on
   * its first access from convertBrIdToString rather than when the mapper class loads.
   */
  private static class InnerBrLookup {
    /**
     * Each ID is its index in this array, so position 0 holds "_all". The array's length at the
     * moment of each call sets the valid range that convertBrIdToString checks.
     */
    static String[] sKeys = new String[]{
            "_all"};
  }
}
