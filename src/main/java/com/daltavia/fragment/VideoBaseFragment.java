package com.daltavia.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.elvavik.common.CommonDefine;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.response.GiftResponse;
import com.elvavik.utils.Logger;
import com.elvavik.utils.StatUtil;
import com.elvavik.view.CustomDialog;
import com.daltavia.interfaces.ActionType;
import com.daltavia.interfaces.ApiRequestCallBack;
import com.daltavia.interfaces.ButtonCallBack;
import com.daltavia.interfaces.LiveVideoActivtyInterface;
import com.daltavia.interfaces.LiveVideoClickListener;
import com.daltavia.interfaces.OnVideoViewClickListener;
import com.daltavia.interfaces.TimerCallBack;
import com.daltavia.interfaces.VideoBaseFragmentInterface;
import com.daltavia.model.LiveContribution;
import com.daltavia.model.LiveVideoModelImpl;
import com.daltavia.model.Member;
import com.daltavia.model.V2Member;
import com.daltavia.model.live.Gift;
import com.daltavia.model.live.LiveMember;
import com.daltavia.model.live.VideoInvite;
import com.daltavia.model.live.VideoRoom;
import com.daltavia.model.live.custom.CustomMsg;
import com.daltavia.model.live.custom.CustomMsgType;
import com.daltavia.presenter.TeamLiveVideoManager;
import com.daltavia.utils.AgoraManager;
import com.daltavia.utils.AppUtils;
import com.daltavia.utils.EmptyLiveMonitor;
import com.daltavia.utils.NimLiveUtils;
import com.daltavia.utils.YDHandler;
import com.daltavia.view.ContributionListDialog;
import com.daltavia.view.ILiveVideoUI;
import com.daltavia.view.LiveSOSView;
import com.daltavia.view.SendGiftsView;
import com.daltavia.view.VideoAudienceView;
import com.daltavia.view.VideoBaseView;
import com.daltavia.view.VideoCallScoreDialog;
import com.daltavia.view.VideoMemberManageDialog;

import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.FragmentLiveVideoBinding;

/**
 * The video blind-date room: the presenter's video above, the male and the female guest below,
 * with gifts, mics, the apply and hang-up bar and the member sheet. LiveVideoManager (through
 * TeamLiveVideoManager) runs the room; this fragment is its view. The room comes with the
 * activity's intent (video_room; or a theme in video_name, video_type for a private room and
 * team_id, when the server is to pick or open one).
 */
public class VideoBaseFragment extends Fragment implements VideoBaseFragmentInterface, ILiveVideoUI, LiveVideoClickListener {
    protected final String TAG = VideoBaseFragment.class.getSimpleName();
    protected Context context;
    protected FragmentLiveVideoBinding self;
    protected CurrentMember currentMember;
    protected TeamLiveVideoManager liveVideoManager;
    protected EmptyLiveMonitor emptyLiveMonitor;
    protected YDHandler handler = new YDHandler(Looper.getMainLooper());
    protected VideoMemberManageDialog videoMemberManageDialog;
    private View view;
    /**
     * Room whose gift panel is set up, so a refresh of the same room does not load it again.
     */
    private String giftRoomId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            context = getActivity();
            self = DataBindingUtil.inflate(inflater, R.layout.fragment_live_video, container, false);
            view = self.getRoot();
            currentMember = CurrentMember.mine(context);
            liveVideoManager = new TeamLiveVideoManager(this, context);
            emptyLiveMonitor = new EmptyLiveMonitor(context);
            initView();
            initData(getActivity().getIntent());
        }
        return view;
    }

    private void initView() {
        self.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        self.loadCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        // A touch closes the more menu, or else tells the empty room monitor someone is there.
        self.getRoot().setOnTouchListener(new RootTouchListener(this));
        self.presenterView.binding.sosView.setListener(new SosKickoutListener(this));

        self.presenterView.binding.micImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoRoom videoRoom = liveVideoManager.getModel().getVideoRoom();
                onClickMic(videoRoom != null ? videoRoom.member : null);
            }
        });
        self.maleView.binding.micImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickMic(getGuest(false));
            }
        });
        self.femaleView.binding.micImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickMic(getGuest(true));
            }
        });
        self.maleView.binding.addWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendWechat(getGuest(false));
            }
        });
        self.femaleView.binding.addWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendWechat(getGuest(true));
            }
        });
        self.bottomView.binding.maleInfoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditGuestInfo(getGuest(false));
            }
        });
        self.bottomView.binding.femaleInfoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditGuestInfo(getGuest(true));
            }
        });
        self.timerView.binding.hangUpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                liveVideoManager.hangUpVideo(currentMember.id);
                StatUtil.count(context, "click_hang_up_video", "page_live_video_room");
            }
        });
    }

    private void initData(Intent intent) {
        LiveVideoModelImpl model = liveVideoManager.getModel();
        model.setVideoRoom((VideoRoom) intent.getSerializableExtra(CommonDefine.INTENT_KEY_VIDEO_ROOM));
        model.setTeamName(intent.getStringExtra(CommonDefine.INTENT_KEY_VIDEO_NAME));
        model.setTeamId(intent.getStringExtra(CommonDefine.INTENT_KEY_TEAM_ID));
        model.setRoomType(intent.getBooleanExtra(CommonDefine.INTENT_KEY_VIDEO_TYPE, false));
        StatUtil.viewPage(context, "page_live_video_room");
        if (AppUtils.hasVideoPermission(context, new PermissionDialogListener(this))) {
            startVideoRoom();
        }
        // An invitation the room was opened with is offered at once.
        liveVideoManager.onNewIntent(intent);
    }

    private void startVideoRoom() {
        LiveVideoModelImpl model = liveVideoManager.getModel();
        liveVideoManager.fetchRoomInfo(model.getVideoRoom(), true, model.getTeamName(), model.getTeamId());
    }

    private LiveMember getGuest(boolean female) {
        VideoRoom videoRoom = liveVideoManager.getModel().getVideoRoom();
        VideoInvite invite = videoRoom == null ? null : female ? videoRoom.invite_female : videoRoom.invite_male;
        return invite != null ? invite.member : null;
    }

    /**
     * The presenter opens or closes anyone's mic; a guest only its own.
     */
    private void onClickMic(LiveMember member) {
        if (member == null) {
            return;
        }
        if (liveVideoManager.getModel().isMePresenter(currentMember.id) || currentMember.id.equals(member.member_id)) {
            liveVideoManager.openOrOffMic(member);
        }
    }

    private void sendWechat(LiveMember member) {
        if (member != null) {
            liveVideoManager.sendWechat(member.member_id);
        }
    }

    private void showEditGuestInfo(LiveMember member) {
        if (member != null) {
            liveVideoManager.showEditGuestInfoDialog(member.member_id, liveVideoManager.getModel().getVideoRoom());
        }
    }

    /**
     * The stage view that shows the member: presenter, male or female guest.
     */
    private VideoBaseView getStageView(VideoRoom videoRoom, String memberId) {
        if (videoRoom == null || memberId == null) {
            return null;
        }
        if (videoRoom.member != null && memberId.equals(videoRoom.member.member_id)) {
            return self.presenterView;
        }
        if (videoRoom.invite_male != null && videoRoom.invite_male.member != null && memberId.equals(videoRoom.invite_male.member.member_id)) {
            return self.maleView;
        }
        if (videoRoom.invite_female != null && videoRoom.invite_female.member != null && memberId.equals(videoRoom.invite_female.member.member_id)) {
            return self.femaleView;
        }
        return null;
    }

    private Gift getRoseGift() {
        GiftResponse giftResponse = liveVideoManager.getModel().getGiftResponse();
        return giftResponse != null ? giftResponse.rose : null;
    }

    private void showGiftEffect(LiveMember toMember, Gift gift) {
        CustomMsg customMsg = new CustomMsg(CustomMsgType.SEND_GIFT_ROSE);
        customMsg.account = currentMember.id;
        customMsg.toAccount = toMember.member_id;
        customMsg.gift = gift;
        self.giftSendAndEffectView.showGiftEffect(customMsg, true);
    }

    //<editor-fold desc="chat room and IM messages">

    private Observer<List<ChatRoomMessage>> chatRoomMsgObserver = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            VideoRoom videoRoom = liveVideoManager.getModel().getVideoRoom();
            if (messages == null || videoRoom == null || videoRoom.chat_room_id == null) {
                return;
            }
            for (ChatRoomMessage message : messages) {
                if (videoRoom.chat_room_id.equals(message.getSessionId())) {
                    doChatRoomMessage(message);
                }
            }
        }
    };

    private Observer<List<IMMessage>> imMsgObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            if (messages == null) {
                return;
            }
            for (IMMessage message : messages) {
                doIMMessage(message);
            }
        }
    };

    /**
     * A message of this room's chat room: gifts others sent play their effect; a change of the
     * room or its notice makes it fetched again.
     */
    protected void doChatRoomMessage(ChatRoomMessage message) {
        if (message.getMsgType() != MsgTypeEnum.custom) {
            return;
        }
        CustomMsg msg = NimLiveUtils.msgToCustom(message);
        if (msg == null || msg.msgType == null) {
            return;
        }
        Logger.i(TAG, "doChatRoomMessage :: msgType = " + msg.msgType);
        switch (msg.msgType) {
            case VIDEO_ROOM_GIFT:
            case VIDEO_ROOM_AGAINST_GIFT:
                // Gifts of my own were shown when they were sent.
                if (msg.giftConsumeRecord != null && msg.giftConsumeRecord.member != null
                        && !currentMember.id.equals(msg.giftConsumeRecord.member.member_id)) {
                    self.giftSendAndEffectView.showGiftEffect(msg, true);
                }
                break;
            case VIDEO_ROOM:
            case VIDEO_ROOM_MEMBER:
            case TEAM_VIDEO_ROOM:
            case VIDEO_ROOM_NOTICE:
                refreshRoomInfo();
                break;
            default:
                break;
        }
    }

    /**
     * A message to me alone: one that syncs the room I am in makes it fetched again; off the
     * stage, a male guest is asked to score the presenter.
     */
    protected void doIMMessage(IMMessage message) {
        if (message.getMsgType() != MsgTypeEnum.custom) {
            return;
        }
        CustomMsg msg = NimLiveUtils.msgToCustom(message);
        if (msg != null && msg.msgType == CustomMsgType.VIDEO_INVITE_SCORE && msg.videoScore != null) {
            new VideoCallScoreDialog(context, msg.videoScore).show();
            return;
        }
        VideoRoom videoRoom = liveVideoManager.getModel().getVideoRoom();
        if (msg != null && videoRoom != null && msg.getVideoRoom() != null && videoRoom.room_id.equals(msg.getVideoRoom().room_id)) {
            refreshRoomInfo();
        }
    }

    private void refreshRoomInfo() {
        LiveVideoModelImpl model = liveVideoManager.getModel();
        liveVideoManager.fetchRoomInfo(model.getVideoRoom(), false, model.getTeamName(), model.getTeamId());
    }

    //</editor-fold>

    //<editor-fold desc="ILiveVideoUI">

    @Override
    public void showErrorMsgLayout(String msg) {
        self.loadLayout.setVisibility(View.VISIBLE);
        self.loadText.setText(msg);
        self.loadLayout.setOnClickListener(null);
    }

    /**
     * Code 1000 (the IM login expired) offers a tap that logs in again and restarts the room.
     */
    @Override
    public void showErrorMsgLayout(String msg, int code) {
        showErrorMsgLayout(msg);
        if (code == 1000) {
            self.loadLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    self.loadLayout.setOnClickListener(null);
                    final View.OnClickListener retry = this;
                    setLoadingVisibility(View.VISIBLE);
                    NimLiveUtils.doLiveLogin(context, new RequestCallback<LoginInfo>() {
                        @Override
                        public void onSuccess(LoginInfo loginInfo) {
                            setLoadingVisibility(View.GONE);
                            startVideoRoom();
                        }

                        @Override
                        public void onFailed(int i) {
                            setLoadingVisibility(View.GONE);
                            self.loadLayout.setOnClickListener(retry);
                        }

                        @Override
                        public void onException(Throwable throwable) {
                            setLoadingVisibility(View.GONE);
                            self.loadLayout.setOnClickListener(retry);
                        }
                    });
                }
            });
        }
    }

    @Override
    public void hideErrorMsgLayout() {
        self.loadLayout.setVisibility(View.GONE);
    }

    @Override
    public void setLoadingVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            self.loadingView.show();
        } else {
            self.loadingView.hide();
        }
    }

    @Override
    public void setNetworkStatusVisibility(int visibility) {
        self.txtNetwork.setVisibility(visibility);
    }

    @Override
    public void setNetworkQuality(int txQuality, int rxQuality) {
        self.txtNetwork.onNetQuality(txQuality, rxQuality);
    }

    @Override
    public void setTextLoadingVisibility(VideoRoom videoRoom, String memberId, int visibility) {
        VideoBaseView stageView = getStageView(videoRoom, memberId);
        if (stageView != null) {
            stageView.toggleLoading(visibility);
        }
    }

    /**
     * Video of the three seats: the members' streams from the engine, or the mixed CDN stream in
     * the presenter's seat for a viewer that pulls it.
     */
    @Override
    public void refreshStageVideoView(VideoRoom videoRoom, AgoraManager agoraManager, boolean isMePresenter) {
        if (videoRoom == null || agoraManager == null) {
            return;
        }
        boolean cdnMode = videoRoom.useCDNPull(currentMember.id);
        if (cdnMode && !self.presenterView.cdnMode) {
            self.presenterView.playVideo(videoRoom.pull_url);
        } else if (!cdnMode && self.presenterView.cdnMode) {
            self.presenterView.stopVideo();
        }
        self.presenterView.refreshVideo(cdnMode, videoRoom.member, agoraManager);
        refreshGuestVideo(self.maleView, videoRoom.invite_male, cdnMode, agoraManager);
        refreshGuestVideo(self.femaleView, videoRoom.invite_female, cdnMode, agoraManager);
        agoraManager.setVideoCompositingLayout(videoRoom.getSortedStageUids());
    }

    private void refreshGuestVideo(VideoAudienceView guestView, VideoInvite invite, boolean cdnMode, AgoraManager agoraManager) {
        if (invite == null || invite.member == null) {
            guestView.clearVideoViews();
        } else {
            guestView.refreshVideo(cdnMode, invite.member, agoraManager);
        }
    }

    @Override
    public void refreshData(VideoRoom videoRoom, AgoraManager agoraManager, boolean isMePresenter) {
        if (videoRoom == null) {
            return;
        }
        self.presenterView.refreshView(videoRoom, isMePresenter, this);
        self.presenterView.refreshMic(videoRoom, videoRoom.member != null ? videoRoom.member.member_id : null);
        refreshGuest(self.maleView, videoRoom, videoRoom.invite_male, VideoAudienceView.OperationType.MALE);
        refreshGuest(self.femaleView, videoRoom, videoRoom.invite_female, VideoAudienceView.OperationType.FEMALE);
        self.bottomView.refreshView(videoRoom, isMePresenter);
        refreshBottomView(videoRoom, isMePresenter);
        if (!videoRoom.room_id.equals(giftRoomId)) {
            giftRoomId = videoRoom.room_id;
            self.giftSendAndEffectView.setViewTypeWithInitData(SendGiftsView.ViewType.VIDEO_ROOM, SendGiftsView.GiftSceneType.VIDEO, videoRoom.room_id);
        }
        emptyLiveMonitor.setEmptyLive(videoRoom.invite_male == null && videoRoom.invite_female == null, isMePresenter);
    }

    private void refreshGuest(VideoAudienceView guestView, VideoRoom videoRoom, VideoInvite invite, VideoAudienceView.OperationType type) {
        if (invite == null || invite.member == null) {
            guestView.showEmptyInviteView(videoRoom, videoRoom.beLive(), type);
            return;
        }
        guestView.showDataView(videoRoom, invite, false, this);
        refreshSingleRoseBtn(guestView, videoRoom, invite.member, getRoseGift());
    }

    private void refreshSingleRoseBtn(VideoAudienceView guestView, VideoRoom videoRoom, LiveMember guest, Gift roseGift) {
        if (guest != null) {
            guestView.binding.singleRoseBtn.refreshButton(videoRoom.room_id, guest.member_id, roseGift, new SendEggAndRoseCallBack(guest));
        }
    }

    /**
     * The bar under the stage: apply for the stage, or the talk time and hang-up once on it.
     * refreshView true (the presenter) shows neither.
     */
    protected void refreshBottomView(VideoRoom videoRoom, boolean refreshView) {
        self.timerView.refreshView(videoRoom, refreshView);
        if (!refreshView && videoRoom != null) {
            self.timerView.binding.applyLiveBtn.setUp(videoRoom, false, new LiveVideoLiveApplyCallBack());
        }
    }

    @Override
    public void resetStageItem() {
        self.presenterView.clearVideoViews();
        self.maleView.clearVideoViews();
        self.femaleView.clearVideoViews();
    }

    @Override
    public void resetStageItem(String memberId) {
        VideoBaseView stageView = getStageView(liveVideoManager.getModel().getVideoRoom(), memberId);
        if (stageView != null) {
            stageView.clearVideoViews();
        }
    }

    /**
     * refreshType 2 is the presenter, 0 the male and 1 the female guest.
     */
    @Override
    public void refreshMic(VideoRoom videoRoom, String memberId, int refreshType) {
        if (refreshType == 2) {
            self.presenterView.refreshMic(videoRoom, memberId);
        } else if (refreshType == 0) {
            self.maleView.refreshMic(videoRoom, memberId);
        } else {
            self.femaleView.refreshMic(videoRoom, memberId);
        }
    }

    /**
     * Each seat shows who gave its member the most.
     */
    @Override
    public void refreshContribution(List<LiveContribution> list) {
        VideoRoom videoRoom = liveVideoManager.getModel().getVideoRoom();
        if (list == null || videoRoom == null) {
            return;
        }
        for (LiveContribution contribution : list) {
            VideoBaseView stageView = getStageView(videoRoom, contribution.getMember_id());
            if (stageView == self.presenterView) {
                self.presenterView.binding.contributionPersonView.setView(contribution, videoRoom.room_id, videoRoom.member, ContributionListDialog.RoomType.VIDEO);
            } else if (stageView == self.maleView) {
                self.maleView.binding.contributionPersonView.setView(contribution, videoRoom.room_id, videoRoom.invite_male.member, ContributionListDialog.RoomType.VIDEO);
            } else if (stageView == self.femaleView) {
                self.femaleView.binding.contributionPersonView.setView(contribution, videoRoom.room_id, videoRoom.invite_female.member, ContributionListDialog.RoomType.VIDEO);
            }
        }
    }

    @Override
    public void setLiveTimer(boolean liveTimer) {
        if (liveTimer) {
            self.timerView.startTimer();
        } else {
            self.timerView.stopTimer();
        }
    }

    /**
     * A male guest on an experience card sees its time run down; at 0 he leaves the stage unless
     * he buys more time with roses.
     */
    @Override
    public void initAddTimeUsingRoses(VideoRoom videoRoom, int roses) {
        VideoInvite inviteMale = videoRoom != null ? videoRoom.getPayInviteMale() : null;
        if (inviteMale == null || inviteMale.card == null) {
            return;
        }
        self.maleView.binding.videoLiveCountDownView.setAddTimeUsingRoses(videoRoom.room_id, roses);
        self.maleView.binding.videoLiveCountDownView.startTimer(inviteMale.card.remaining_time, new TimerCallBack() {
            @Override
            public void progress(int time) {
                liveVideoManager.useCardEndAndHangUp(time);
            }
        });
    }

    @Override
    public void initSingleRoseBtn(Gift roseGift) {
        VideoRoom videoRoom = liveVideoManager.getModel().getVideoRoom();
        if (videoRoom == null || roseGift == null) {
            return;
        }
        refreshSingleRoseBtn(self.maleView, videoRoom, getGuest(false), roseGift);
        refreshSingleRoseBtn(self.femaleView, videoRoom, getGuest(true), roseGift);
    }

    @Override
    public void checkLiveSOSView(int uid, VideoRoom videoRoom) {
        self.presenterView.binding.sosView.checking(uid, videoRoom);
    }

    @Override
    public void registerImObserver(boolean register) {
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(chatRoomMsgObserver, register);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(imMsgObserver, register);
    }

    @Override
    public void stopLiveAndResetView() {
        registerImObserver(false);
        setNetworkStatusVisibility(View.GONE);
        resetStageItem();
        self.timerView.stopTimer();
        self.giftSendAndEffectView.stopGiftEffect();
    }

    @Override
    public void finishActivity() {
        if (getActivity() instanceof LiveVideoActivtyInterface) {
            ((LiveVideoActivtyInterface) getActivity()).finishActivity();
        }
    }

    //</editor-fold>

    //<editor-fold desc="LiveVideoClickListener">

    /**
     * The member sheet of the given member.
     */
    @Override
    public void onClickShowDetailDialog(String id) {
        VideoRoom videoRoom = liveVideoManager.getModel().getVideoRoom();
        if (!AppUtils.contextExist(context) || videoRoom == null) {
            return;
        }
        videoMemberManageDialog = new VideoMemberManageDialog(context, videoRoom, liveVideoManager.getModel().getManager(), new ButtonCallBack<Object, Object>() {
            @Override
            public void onButton(ActionType actionType, Object data, Object data2, int position) {
                notifyDataClickDialogButton(actionType, data, data2, position);
            }
        });
        videoMemberManageDialog.show();
        videoMemberManageDialog.setModel(VideoMemberManageDialog.Model.VIDEO);
        videoMemberManageDialog.setData(id, "page_live_video_room", "page_live_video_room");
    }

    @Override
    public void onClickOpenGiftView(final LiveMember guest) {
        if (guest == null) {
            return;
        }
        Member member = new Member();
        member.member_id = guest.member_id;
        member.nickname = guest.nickname;
        member.avatar_url = guest.avatar_url;
        self.giftSendAndEffectView.sendGift(member, SendGiftsView.GiftSceneType.VIDEO, true, new SendGiftsView.SendGiftListener() {
            @Override
            public void onSuccess(String member_id, Gift gift) {
                showGiftEffect(guest, gift);
            }

            @Override
            public void onViewOpened() {
            }
        });
    }

    @Override
    public void onClickMoreButton() {
        self.videoMoreButtonView.refreshView(context, liveVideoManager.getModel().getVideoRoom(), this);
        self.videoMoreButtonView.setVisibilityWithAnim();
    }

    /**
     * A single rose goes to the female guest, or to the presenter when none is on stage.
     */
    @Override
    public void onClickSendSingleRose() {
        VideoRoom videoRoom = liveVideoManager.getModel().getVideoRoom();
        LiveMember target = getGuest(true) != null ? getGuest(true) : videoRoom != null ? videoRoom.member : null;
        if (target != null && getRoseGift() != null) {
            liveVideoManager.sendSingleGift(getRoseGift(), target.member_id, new SendEggAndRoseCallBack(target));
        }
    }

    @Override
    public void notifyLoadingSetVisibility(int visibility) {
        setLoadingVisibility(visibility);
    }

    /**
     * A button of the member sheet: a chat (a friend request first), a gift, or taking the member
     * off the stage.
     */
    @Override
    public void notifyDataClickDialogButton(ActionType actionType, Object object, Object flag, int position) {
        if (!(flag instanceof V2Member)) {
            return;
        }
        V2Member member = (V2Member) flag;
        switch (actionType) {
            case CHAT:
            case REQUEST_FRIEND:
                liveVideoManager.apiRequestFriend(member.id);
                break;
            case GIVE_GIFT:
            case GIVE_GIFT_CHAT:
                LiveMember liveMember = new LiveMember();
                liveMember.member_id = member.id;
                liveMember.nickname = member.nickname;
                liveMember.avatar_url = member.avatar_url;
                onClickOpenGiftView(liveMember);
                break;
            case END:
                liveVideoManager.hangUpVideo(member.id);
                break;
            default:
                break;
        }
    }

    @Override
    public void putVideoNoticeSuccess(VideoRoom videoRoom) {
        if (videoRoom != null) {
            liveVideoManager.getModel().setVideoRoomWithSame(videoRoom);
            refreshData(liveVideoManager.getModel().getVideoRoom(), liveVideoManager.getAgoraManager(), liveVideoManager.getModel().isMePresenter(currentMember.id));
        }
    }

    //</editor-fold>

    //<editor-fold desc="VideoBaseFragmentInterface">

    @Override
    public void setPermissionResult(boolean isAllSuccess) {
        if (isAllSuccess) {
            startVideoRoom();
        } else {
            finishActivity();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        liveVideoManager.onNewIntent(intent);
    }

    @Override
    public void activityFinished() {
        // The activity can finish before this fragment made its view.
        if (liveVideoManager == null) {
            return;
        }
        if (liveVideoManager.customDialog != null && liveVideoManager.customDialog.isShowing()) {
            liveVideoManager.customDialog.dismiss();
        }
        emptyLiveMonitor.stop();
        liveVideoManager.stopPayTimer();
        liveVideoManager.stopLive();
    }

    /**
     * Back closes the gift panel or the more menu first; else it asks whether to leave.
     */
    @Override
    public void onBackPressed() {
        if (self.giftSendAndEffectView.getSendGiftsView().getVisibility() == View.VISIBLE) {
            self.giftSendAndEffectView.getSendGiftsView().hide();
        } else if (self.videoMoreButtonView.getVisibility() == View.VISIBLE) {
            self.videoMoreButtonView.setVisibilityWithAnim();
        } else {
            liveVideoManager.showExitDialog();
        }
    }

    @Override
    public void stopLive() {
        liveVideoManager.stopLive();
    }

    @Override
    public VideoRoom getVideoRoom() {
        return liveVideoManager.getModel().getVideoRoom();
    }

    @Override
    public CustomDialog getExitDialog() {
        return liveVideoManager.getExitDialog();
    }

    //</editor-fold>

    /**
     * A single rose (or egg) sent from a seat: its effect plays once the server took it.
     */
    protected class SendEggAndRoseCallBack implements ApiRequestCallBack<Gift> {
        private final LiveMember toMember;

        public SendEggAndRoseCallBack(LiveMember toMember) {
            this.toMember = toMember;
        }

        @Override
        public void onStart() {
            setLoadingVisibility(View.VISIBLE);
        }

        @Override
        public void onEnd() {
            setLoadingVisibility(View.GONE);
        }

        @Override
        public void onSuccess(Gift gift) {
            showGiftEffect(toMember, gift);
        }

        @Override
        public void onError(String error) {
        }
    }

    /**
     * An application for the stage: the room that comes back is shown.
     */
    protected class LiveVideoLiveApplyCallBack implements ApiRequestCallBack<VideoRoom> {
        @Override
        public void onStart() {
            setLoadingVisibility(View.VISIBLE);
        }

        @Override
        public void onEnd() {
            setLoadingVisibility(View.GONE);
        }

        @Override
        public void onSuccess(VideoRoom videoRoom) {
            if (videoRoom == null) {
                return;
            }
            LiveVideoModelImpl model = liveVideoManager.getModel();
            model.setVideoRoomWithSame(videoRoom);
            boolean isMePresenter = model.isMePresenter(currentMember.id);
            refreshStageVideoView(model.getVideoRoom(), liveVideoManager.getAgoraManager(), isMePresenter);
            refreshData(model.getVideoRoom(), liveVideoManager.getAgoraManager(), isMePresenter);
        }

        @Override
        public void onError(String error) {
        }
    }

    private static class PermissionDialogListener implements OnVideoViewClickListener {
        final VideoBaseFragment fragment;

        PermissionDialogListener(VideoBaseFragment videoBaseFragment) {
            this.fragment = videoBaseFragment;
        }

        public void onClick(View view) {
            this.fragment.finishActivity();
        }
    }

    private static class RootTouchListener implements View.OnTouchListener {
        final VideoBaseFragment fragment;

        RootTouchListener(VideoBaseFragment videoBaseFragment) {
            this.fragment = videoBaseFragment;
        }

        public boolean onTouch(View v, MotionEvent event) {
            Logger.e(this.fragment.TAG, "onTouch:" + event);
            switch (this.fragment.self.videoMoreButtonView.getVisibility()) {
                case View.VISIBLE:
                    this.fragment.self.videoMoreButtonView.setVisibilityWithAnim();
                    break;
                default:
                    this.fragment.emptyLiveMonitor.restart();
                    break;
            }
            return false;
        }
    }

    private static class SosKickoutListener implements LiveSOSView.RoomBlockUserListener<VideoRoom> {
        final VideoBaseFragment fragment;

        SosKickoutListener(VideoBaseFragment videoBaseFragment) {
            this.fragment = videoBaseFragment;
        }

        public void onKickout(VideoRoom room) {
            if (room != null) {
                this.fragment.liveVideoManager.getModel().setVideoRoomWithSame(room);
                this.fragment.refreshStageVideoView(this.fragment.liveVideoManager.getModel().getVideoRoom(), this.fragment.liveVideoManager.getAgoraManager(), this.fragment.liveVideoManager.getModel().isMePresenter(this.fragment.currentMember.id));
            }
        }
    }
}
