/*
 * Runs a live matchmaking room screen, in audio mode or "video" mode, on top of LiveBaseActivity.
 * onCreate fetches the mic-apply list and the gift catalogue, builds the background, header,
 * stage, message list, mic-apply button and footer, and then starts the live session. Taps on
 * seats, messages and the audience strip all go through showDetailDialog. Its dialogs report their
 * buttons back to OnClickDialogButtonCallBack, which turns them into chat-room custom messages or
 * MiApi calls. Room events from the base class arrive through the overridden show*Effect methods:
 * they replace the room with setRoom, call leaveAudioCallRoom with 0 or 1 for the local member,
 * and schedule stage redraws on the shared handler.
 */
package com.daltavia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.elvavik.common.CommonDefine;
import com.elvavik.common.CommonUtils;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.network.response.GiftResponse;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.elvavik.view.CustomDialog;
import com.umeng.analytics.MobclickAgent;
import com.daltavia.activity.module.ReportModule;
import com.daltavia.interfaces.ActionType;
import com.daltavia.interfaces.ApiRequestCallBack;
import com.daltavia.interfaces.ButtonCallBack;
import com.daltavia.interfaces.NoDoubleClickListener;
import com.daltavia.interfaces.OnClickViewListener;
import com.daltavia.model.ApiResult;
import com.daltavia.model.ExtendInfo;
import com.daltavia.model.FriendRequest;
import com.daltavia.model.LiveContribution;
import com.daltavia.model.RosePacketDetail;
import com.daltavia.model.V2Member;
import com.daltavia.model.live.Gift;
import com.daltavia.model.live.MicRequests;
import com.daltavia.model.live.Room;
import com.daltavia.model.live.RoomRole;
import com.daltavia.model.live.custom.CustomMsg;
import com.daltavia.model.live.custom.CustomMsgType;
import com.daltavia.utils.AppUtils;
import com.daltavia.utils.LiveManager;
import com.daltavia.utils.NimLiveUtils;
import com.daltavia.view.CreateRosePacketView;
import com.daltavia.view.GagDialog;
import com.daltavia.view.LiveApplyListDialog;
import com.daltavia.view.LiveAudienceListDialog;
import com.daltavia.view.LiveAvatarView;
import com.daltavia.view.LiveDetailDialog;
import com.daltavia.view.LiveManageDialog;
import com.daltavia.view.LiveSOSView;
import com.daltavia.view.MusicDialog;
import com.daltavia.view.RoomMsgInputView;
import com.daltavia.view.SendGiftsView;
import com.daltavia.view.VideoItemView;
import com.daltavia.view.adapter.DialogRecyclerAdapter;
import com.daltavia.view.adapter.LiveDynamicMsgAdapter;
import com.daltavia.view.adapter.LiveHeaderAudienceAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.daltavia.R;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveActivity extends LiveBaseActivity {

    /**
     * Draft text shared by the @-mention action, startEditMsg and the edit-screen result. A
     * successful text send empties it, and so do the stored "input_edit_text" writes in finish and
     * onDestroy.
     */
    private String editContent = "";//输入缓存
    /**
     * Set by the dialog gift action or the first footer gift tap. After that it is the default
     * target for both the footer gift button and the single-rose button, ahead of the main guest
     * and the presenter.
     */
    private V2Member currentSendGiftMember;//最近赠送礼物对象
    /**
     * Null until getGiftsInfo succeeds. Until then the single-rose button sends with a null gift
     * and keeps its default icon.
     */
    private GiftResponse mGiftResponse;
    /**
     * Written in three places: the list size from apiGetApplyList, the position from the
     * apply-list dialog callback, and the parsed CustomMsg content in refreshMicApply.
     */
    public int applyMicAmount;//申请连麦人数
    /**
     * Cleared and refilled as a whole on each successful apply-list response, so it always mirrors
     * the last server answer.
     */
    private List<MicRequests> applyList = new ArrayList<>();
    /**
     * Created lazily on the first music tap and then reused. The dialogs below are rebuilt on
     * every show, and an instance that is still showing blocks a second copy.
     */
    private MusicDialog musicDialog;
    private LiveApplyListDialog liveApplyListDialog;
    private LiveDetailDialog liveDetailDialog;
    private LiveManageDialog liveManageDialog;
    private LiveAudienceListDialog liveAudienceListDialog;

    /**
     * Passed to moreGuestVideoView in video mode, both for stage layout and for contribution
     * updates, so video seats behave like the avatar seats in audio mode.
     */
    private VideoItemView.VideoItemViewListener videoItemViewListener = new VideoItemView.VideoItemViewListener() {
        @Override
        public void onClickItem(@NotNull String id) {
            showDetailDialog(id);
        }

        @Override
        public void onClickMic(@NotNull ActionType actionType, @NotNull String memberId) {
            // The open action broadcasts micSwitch 1 and the close action broadcasts 0; any other
            // ActionType is ignored.
            if (actionType == ActionType.OPEN_MICROPHONE) {
                broadCastMicSwitchMsg(memberId, 1);
            } else if (actionType == ActionType.CLOSE_MICROPHONE) {
                broadCastMicSwitchMsg(memberId, 0);
            }
        }

        @Override
        public void onEmptyGuest(int element) {
            // videoItems is keyed by the seat number as a string, so an empty seat 3 removes key
            // "3".
            if (videoItems.containsKey("" + element)) {
                videoItems.remove("" + element);
            }
        }

        @Override
        public void onClickEmptyItem() {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context must be set before the init calls below, because they build dialogs, adapters
        // and preference reads from it.
        context = this;

        // A null action type also makes the response refresh this user's own "apply_mic" flag.
        apiGetApplyList(null);

        getGiftsInfo();

        initBg();

        initHeader();

        initStage();

        initDynamic();

        initMicApply();

        initFooter();

        startLive();

        self.laughterView.setSource(isMePresenter, agoraManager.getRtcEngine(), PrefUtils.getString(context, "/laughter.mp3"));

        StatUtil.viewPage(context, "page_live_love_room");

        // The kick-out callback replaces the room only when it receives a non-null room.
        self.sosView.setListener(new LiveSOSView.RoomBlockUserListener<Room>() {
            @Override
            public void onKickout(Room room) {
                if(room != null) {
                    setRoom(room);
                }
            }
        });

        // refreshStage also calls this at its end, so every stage refresh reapplies the layout for
        // the current mode.
        setStageViewByMode();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.i(TAG, "onActivityResult :: requestCode = " + requestCode + ", resultCode = " + resultCode + "  data " + (data == null));

        // REQUEST_CODE_ROSE_PACKET with RESULT_OK reopens the rose packet creation view unless it
        // is already visible. With no current red packet its id is passed as 0.
        if (requestCode == CommonDefine.RequestCode.REQUEST_CODE_ROSE_PACKET && resultCode == Activity.RESULT_OK) {

            // Returns while the creation view is already open, so a second result cannot stack
            // another showView on top of it.
            if(self.createRosePacketView.getVisibility() == View.VISIBLE) {
                return;
            }

            // Mode "video" picks the MORE_VIDEO scene and any other mode picks AUDIO_ROOM, the
            // same choice made by the footer rose-packet button.
            self.createRosePacketView.showView(context, room.room_id, "video".equals(room.mode) ? CreateRosePacketView.SceneType.MORE_VIDEO : CreateRosePacketView.SceneType.AUDIO_ROOM,
                    room.red_packet != null ? room.red_packet.getId() : 0, sendRosePacketListener);
        }

        //编辑文字消息发送页结束
        if (requestCode == CommonDefine.RequestCode.REQUEST_CODE_EDIT_MSG && resultCode == CommonDefine.ResultCode.RESULT_CODE_EDIT_MSG) {
            // The input bar was hidden by startEditMsg, so it comes back on every edit result,
            // even when no data was returned.
            self.roomMsgInputView.setVisibility(View.VISIBLE);
            if (data == null) {
                return;
            }

            Logger.e(TAG, "onActivityResult: " + data.getStringExtra("content"));
            // The returned text becomes the draft even if it is not sent, so the next edit screen
            // opens with it.
            final String msg = editContent = data.getStringExtra("newMsg");

            boolean hasSend = data.getBooleanExtra("send", false);
            if (!hasSend) {
                return;
            }

            // The extend info is fetched first because the message's remote extension is built
            // from it. The send itself happens only inside this callback.
            LiveManager.getInstance().getExtendInfo(context, room.room_id, new LiveManager.GetExtendCallBack<ExtendInfo>() {
                @Override
                public void onEnd(ExtendInfo result) {
                    final ChatRoomMessage textMessage = ChatRoomMessageBuilder.createChatRoomTextMessage(room.chat_room_id, msg);
                    textMessage.setFromAccount(me.id);
                    textMessage.setRemoteExtension(LiveManager.getInstance().getMsgExtension(context, result));
                    // SendTextMessageCallBack adds the message to the local list only after the
                    // send succeeds.
                    NIMClient.getService(ChatRoomService.class).sendMessage(textMessage, true).setCallback(new SendTextMessageCallBack(textMessage));
                }
            });
        }
    }

    @Override
    protected void initBg() {
        // With no room there is no background URL, so the layout keeps whatever background it
        // already has.
        if (room == null) {
            return;
        }

        int width = PrefUtils.getScreenWidth(this);
        int height = PrefUtils.getScreenHeight(this);
        // The URL is resized to the screen's width and height, blurred, and falls back to
        // audio_mode_bg.
        ImageDownloader.getInstance().loadWithBlur(this, self.bg, CommonUtils.resizeUrl(room.bg, width, height), R.drawable.audio_mode_bg);
    }

    @Override
    protected void initHeader() {
        // The adapter reports an empty member id for its "more" entry, which opens the full
        // audience list. Any real id opens that member's detail.
        audienceHorAdapter = new LiveHeaderAudienceAdapter(this, contributionList, new LiveHeaderAudienceAdapter.OnItemClickListener() {
            @Override
            public void onClick(String memberId) {
                if (TextUtils.isEmpty(memberId)) {
                    showCurrentAudience(audienceList);
                } else {
                    showDetailDialog(memberId);
                }
            }
        });
        self.header.txtAudienceNum.setVisibility(View.INVISIBLE);
        self.header.audienceList.setAdapter(audienceHorAdapter);
        // refreshHeader schedules this same runnable through the same call, together with
        // onlineMembersRunnable.
        handler.postFrequencyly(onlineNumberRunnable, 1000L);
    }

    private void showCurrentAudience(List<ChatRoomMember> memberList) {
        // Only one audience dialog at a time. While one is open, repeated taps do nothing.
        if(liveAudienceListDialog != null && liveAudienceListDialog.isShowing()) {
            return;
        }

        liveAudienceListDialog = new LiveAudienceListDialog(context, LiveAudienceListDialog.DialogType.LIST_MORE, room);
        liveAudienceListDialog.show();
        // The audience list is shown under the title "当前观众" (current audience) with the APPLY_LIST
        // action.
        liveAudienceListDialog.setList("当前观众", memberList, DialogRecyclerAdapter.OperateAction.APPLY_LIST);

        StatUtil.count(context, "click_more", "page_live_love_room");
    }

    @Override
    protected void initStage() {
        // Each seat uses a 1000 ms NoDoubleClickListener. Only the presenter and main-guest seats
        // also call fetchRoomInfo(false) after opening the detail.
        self.stage.presenter.layout.getRoot().setOnClickListener(new NoDoubleClickListener(1 * 1000) {
            @Override
            public void onNoDoubleClick(View view) {
                showDetailDialog(room.presenter.id);
                fetchRoomInfo(false);
            }
        });
        self.stage.mainGuest.layout.getRoot().setOnClickListener(new NoDoubleClickListener(1 * 1000) {
            @Override
            public void onNoDoubleClick(View view) {
                // Seat keys: "1" is the main guest, and "2", "3" and "4" are guest1, guest2 and
                // guest3. The same mapping appears in refreshStageRunnable and hideChatBubble.
                V2Member mainGuest = room.getCurrentBlindGuest("1");
                showDetailDialog(mainGuest == null ? "" : mainGuest.id);
                fetchRoomInfo(false);
            }
        });
        self.stage.guest1.layout.getRoot().setOnClickListener(new NoDoubleClickListener(1 * 1000) {
            @Override
            public void onNoDoubleClick(View view) {
                // A missing room or an empty seat passes a null id, which showDetailDialog
                // ignores.
                V2Member guest1 = room != null ? room.getCurrentBlindGuest("2") : null;
                showDetailDialog(guest1 != null ? guest1.id : null);
            }
        });
        self.stage.guest2.layout.getRoot().setOnClickListener(new NoDoubleClickListener(1 * 1000) {
            @Override
            public void onNoDoubleClick(View view) {
                V2Member guest2 = room != null ? room.getCurrentBlindGuest("3") : null;
                showDetailDialog(guest2 != null ? guest2.id : null);
            }
        });
        self.stage.guest3.layout.getRoot().setOnClickListener(new NoDoubleClickListener(1 * 1000) {
            @Override
            public void onNoDoubleClick(View view) {
                V2Member guest3 = room != null ? room.getCurrentBlindGuest("4") : null;
                showDetailDialog(guest3 != null ? guest3.id : null);
            }
        });

        // 点击麦克风按钮开关麦
        self.stage.presenter.setOnClickButtonListener(new OnClickMicListener());
        // Each seat gets its own OnClickMicListener; they share no state.
        self.stage.mainGuest.setOnClickButtonListener(new OnClickMicListener());
        self.stage.guest1.setOnClickButtonListener(new OnClickMicListener());
        self.stage.guest2.setOnClickButtonListener(new OnClickMicListener());
        self.stage.guest3.setOnClickButtonListener(new OnClickMicListener());
    }

    public void showDetailDialog(String memberId) {
        // Null or empty ids are dropped here, so callers can pass empty-seat lookups directly.
        if(TextUtils.isEmpty(memberId)) {
            return;
        }
        // The presenter and room admins always get the manage dialog; everyone else gets the
        // read-only detail dialog.
        if (isMePresenter || CurrentMember.mine(context).is_room_admin) {
            showManageDialog(memberId);
        } else {
            if (liveDetailDialog != null && liveDetailDialog.isShowing()) {
                return;
            }

            liveDetailDialog = new LiveDetailDialog(context, room, new OnClickDialogButtonCallBack());
            liveDetailDialog.show();
            // The last two strings are the page name and the stat key forwarded to the detail
            // dialog.
            liveDetailDialog.setData(memberId, this, "page_live_love_room", "click_member_detail%page_live_love_room");
        }
    }

    private void showManageDialog(String memberId) {
        if (liveManageDialog != null && liveManageDialog.isShowing()) {
            return;
        }

        liveManageDialog = new LiveManageDialog(context, room, new OnClickDialogButtonCallBack());
        liveManageDialog.show();
        liveManageDialog.setData(memberId);
    }

    /**
     * The third parameter is the message type, SET_ADMIN or CANCEL_ADMIN. The message text is "将",
     * then the nickname, then that type's description.
     */
    private void broadSetAdminMsg(String toAccount, String toUserName, CustomMsgType advisorId) {
        CustomMsg customMsg = new CustomMsg(advisorId);
        customMsg.account = me.id;
        customMsg.toAccount = toAccount;

        String resource = customMsg.msgType.description;
        customMsg.content = "将" + toUserName + resource;

        // The message is sent with no extend info. It is added to the local message list only when
        // the send returns a message.
        ChatRoomMessage adminMsg = sendChatRoomCustomMsg(null, customMsg, false, null);
        if (adminMsg != null) {
            msgList.add(adminMsg);
            dynamicMsgAdapter.notifyDataSetChanged();
            scrollToBottom();
        }
    }

    /**
     * Shared by the detail and manage dialogs, and a new instance is made for each dialog. It maps
     * each button to a broadcast, a screen change or an API call.
     */
    private class OnClickDialogButtonCallBack implements ButtonCallBack {
        private V2Member member;
        private String memberId;

        public OnClickDialogButtonCallBack() {
        }

        @Override
        public void onButton(ActionType actionType, Object data, Object data2, int position) {
            // member and memberId are replaced only when data2 is a V2Member. Otherwise the
            // actions below use the values from an earlier call on this instance, which start out
            // as null.
            if (data2 != null && data2 instanceof V2Member) {
                member = (V2Member) data2;
                memberId = member.id;
            }

            // The message starts as NEW_STAGE_ON and is given its real type per action. Only the
            // BANNED branch actually passes it on, through broadCastNoSpeaking.
            CustomMsg customMsg = new CustomMsg(CustomMsgType.NEW_STAGE_ON);
            customMsg.account = memberId;

            switch (actionType) {
                case END:
                    customMsg.msgType = CustomMsgType.NEW_STAGE_OFF;
                    broadCastStageOffMsg(memberId);
                    break;
                case BANNED:
                    customMsg.msgType = CustomMsgType.NO_SPEAKING;
                    // Position 1 calls broadCastGag with type 0 straight away. Any other position
                    // opens GagDialog so the gag type can be chosen first.
                    if(position == 1) {
                        broadCastGag(memberId, 0);
                    }else {
                        broadCastNoSpeaking(customMsg);
                    }
                    break;
                case REPORT:
                    new ReportModule(context).showReportDialog(memberId, null, 2, null);
                    break;
                case CHAT:
                    CommonUtils.gotoConversation(context, memberId, "page_live_love_room");
                    StatUtil.count(context, "click_send_message", "page_live_love_room");
                    break;
                case GIVE_GIFT:
                    // Video rooms use the AUDIO_SEVEN gift scene and all other modes use AUDIO,
                    // the same rule as in initFooter and getGiftsInfo.
                    SendGiftsView.GiftSceneType sceneType = room != null && "video".equals(room.mode)
                            ? SendGiftsView.GiftSceneType.AUDIO_SEVEN : SendGiftsView.GiftSceneType.AUDIO;
                    self.giftSendAndEffectView.sendGift(member, sceneType, true, new MySendGiftListener());
                    // Remembered so that later footer gift and single-rose taps default to this
                    // member.
                    currentSendGiftMember = member;
                    StatUtil.count(context, "click_live_dialog_send_gifts", "page_choose_gifts_view");
                    break;
                case AT:
                    if (data2 != null && data2 instanceof V2Member) {
                        V2Member member = (V2Member) data2;
                        if (!TextUtils.isEmpty(member.nickname)) {
                            // Example: draft "hi" plus nickname "Ann" gives "hi @ Ann ". The edit
                            // screen is opened only when the nickname is non-empty.
                            editContent = editContent + " @ " + member.nickname + " ";
                            startEditMsg();
                        }
                    }
                    break;
                case ROOM_SYNC:
                    broadCastRoomSync();
                    break;
                case ADMIN_SETTING://增减管理员
                    if (data != null && data instanceof RoomRole && data2 != null && data2 instanceof V2Member) {
                        RoomRole role = (RoomRole) data;
                        V2Member member = (V2Member) data2;
                        // A role whose status is anything other than NORMAL broadcasts
                        // CANCEL_ADMIN; a NORMAL role broadcasts SET_ADMIN.
                        broadSetAdminMsg(member.id, member.nickname, role.status != RoomRole.Status.NORMAL ? CustomMsgType.CANCEL_ADMIN : CustomMsgType.SET_ADMIN);
                    }
                    break;
                case GUARD:
                    CommonUtils.gotoGiftList(context, memberId);
                    StatUtil.count(context, "click_guard", "page_live_love_room");
                    break;
                case REQUEST_FRIEND:
                    apiRequestFriend(memberId);
                    StatUtil.count(context, "click_request_friend", "page_live_love_room");
                    break;
                case GUARDIAN_ANGEL:
                    apiGuardianAngel(memberId);
                    StatUtil.count(context, "click_guardian_angel", "page_live_love_room");
                    break;
            }
        }
    }

    /**
     * Mic buttons on the five avatar seats. The mapping is the same as onClickMic in the video
     * listener: open is 1, close is 0, and anything else is ignored.
     */
    private class OnClickMicListener implements ButtonCallBack<Void, String> {
        @Override
        public void onButton(ActionType actionType, Void data, String memberId, int position) {
            switch (actionType) {
                case OPEN_MICROPHONE:
                    broadCastMicSwitchMsg(memberId, 1);
                    break;
                case CLOSE_MICROPHONE:
                    broadCastMicSwitchMsg(memberId, 0);
                    break;
            }
        }
    }

    @Override
    protected void initDynamic() {
        // Taps on names in the message list open the same detail or manage dialog as the seats do.
        dynamicMsgAdapter = new LiveDynamicMsgAdapter(this, handler, msgList, 200, new OnClickViewListener<String>() {
            @Override
            public void onClick(View view, String memberId) {
                showDetailDialog(memberId);
            }
        });
        self.dynamic.msgList.setAdapter(dynamicMsgAdapter);
    }

    /**
     * Only builds the message; it does not send it. Both callers in this class hand it straight to
     * showRosesEffect for the local gift animation.
     */
    public CustomMsg broadCastSendGift(Gift sendGift, String toId) {
        CustomMsg customMsg = new CustomMsg(CustomMsgType.SEND_GIFT_ROSE);
        customMsg.gift = sendGift;
        customMsg.account = me.id;
        customMsg.toAccount = toId;
        customMsg.isAdmin = CurrentMember.mine(context).is_room_admin;
        return customMsg;
    }

    private void apiGetApplyList(final ActionType actionType) {
        Logger.i(TAG, "apiGetApplyList :: type = " + actionType);
        // With no room there is no room id, so no request is made and the mic-apply label keeps
        // its last value.
        if (room == null) {
            return;
        }
        MiApi.getInstance().getApplyList(room.room_id).enqueue(new Callback<List<MicRequests>>() {
            @Override
            public void onResponse(Call<List<MicRequests>> call, Response<List<MicRequests>> response) {
                // Failed or unsuccessful responses are ignored, so the previous list and count
                // stay in place.
                if (response.isSuccessful()) {

                    applyList.clear();
                    applyList.addAll(response.body());
                    applyMicAmount = applyList.size();
                    // 仅在无类型或申请连麦时刷新本人的申请状态
                    if (actionType == null || actionType == ActionType.APPLY_MIC) {
                        // The flag is reset to false and set back to true only when this user's id
                        // appears as an applicant, so it follows the server list.
                        PrefUtils.putBoolean(context, "apply_mic", false);
                        if (applyList != null && applyList.size() > 0) {
                            for (int i = 0; i < applyList.size(); i++) {
                                if (me.id.equals(applyList.get(i).member.member_id)) {
                                    PrefUtils.putBoolean(context, "apply_mic", true);
                                    break;
                                }
                            }
                        }
                    }

                    // The count goes in as the message content so that refreshMicApply can parse
                    // it. For example, 3 applicants becomes "3", which shows as "3人".
                    refreshMicApply(new CustomMsg(applyList.size() + ""));
                }
            }

            @Override
            public void onFailure(Call<List<MicRequests>> call, Throwable t) {
            }
        });
    }

    private void initMicApply() {
        self.miApply.getRoot().setOnClickListener(new NoDoubleClickListener(1 * 1000) {
            @Override
            public void onNoDoubleClick(View view) {
                showListDialog(LiveApplyListDialog.DialogType.LIST_APPLY);
            }
        });
    }

    /**
     * Only one apply-list dialog at a time.
     */
    public void showListDialog(LiveApplyListDialog.DialogType type) {
        if (liveApplyListDialog != null && liveApplyListDialog.isShowing()) {
            return;
        }

        DialogRecyclerAdapter.OperateAction action = DialogRecyclerAdapter.OperateAction.APPLY_LIST;

        // For the presenter, the requested type is replaced by the radio list with SELECT_GUESTS,
        // whatever the caller asked for.
        if (isMePresenter) {
            type = LiveApplyListDialog.DialogType.LIST_RADIO;
            action = DialogRecyclerAdapter.OperateAction.SELECT_GUESTS;
        }

        liveApplyListDialog = new LiveApplyListDialog(context, type, new ButtonCallBack<Room, Object>() {
            @Override
            public void onButton(ActionType actionType, Room room, Object data, int position) {
                // The callback's position is taken as the new applicant count. The room is then
                // replaced and the list fetched again with the action that was taken.
                applyMicAmount = position;
                refreshMicApply(new CustomMsg(applyMicAmount + ""));
                setRoom(room);
                apiGetApplyList(actionType);
            }
        }, room);
        liveApplyListDialog.show();
        liveApplyListDialog.setApplyMembers(this, "等待连线", action);
    }

    @Override
    protected void initFooter() {
        if (room != null) {
            // Video rooms use AUDIO_SEVEN and the others use AUDIO. Without a room, the gift view
            // is not set up at all.
            SendGiftsView.GiftSceneType sceneType = "video".equals(room.mode)
                    ? SendGiftsView.GiftSceneType.AUDIO_SEVEN : SendGiftsView.GiftSceneType.AUDIO;
            self.giftSendAndEffectView.setViewTypeWithInitData(SendGiftsView.ViewType.LIVE_ROOM, sceneType, room.room_id);
        }

        self.textMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (musicDialog == null) {
                    musicDialog = new MusicDialog(context, agoraManager, new MusicDialog.PlayMusicListener() {
                        @Override
                        public void clickPlayMusic(boolean play) {
                            // These two labels matter elsewhere: refreshStage compares against
                            // "播放中" to decide whether music must be stopped.
                            self.textMusic.setText(play ? "播放中" : "伴奏");
                        }
                    });
                }
                musicDialog.show();
            }
        });
        self.roomMsgInputView.getCloseView().setVisibility(View.VISIBLE);
        self.roomMsgInputView.getRedPackView().setVisibility(View.VISIBLE);
        self.roomMsgInputView.setClickListener(new RoomMsgInputView.ClickListener() {
            @Override
            public void onClickGift() {
                // Gift target: the remembered member first, then the main guest (seat "1"), then
                // the presenter. The target actually chosen is remembered only if nothing was
                // remembered before.
                V2Member chatMem = room.getCurrentBlindGuest("1");
                if (chatMem == null && room.presenter != null) {
                    chatMem = room.presenter;
                }
                SendGiftsView.GiftSceneType sceneType = "video".equals(room.mode)
                        ? SendGiftsView.GiftSceneType.AUDIO_SEVEN : SendGiftsView.GiftSceneType.AUDIO;
                self.giftSendAndEffectView.sendGift(currentSendGiftMember != null ? currentSendGiftMember : chatMem, sceneType, true, new MySendGiftListener());
                if (currentSendGiftMember == null) {
                    currentSendGiftMember = chatMem;
                }
                StatUtil.count(context, "click_live_bottom_send_gifts", "page_choose_gifts_view");
            }

            @Override
            public void onClickClose() {
                onBackPressed();
            }

            @Override
            public void onClickSingleRose() {
                // Rose target: the remembered member, then the main guest, then the presenter. If
                // none exists the tap does nothing.
                V2Member chatMem = room.getCurrentBlindGuest("1");
                if (currentSendGiftMember != null) {
                    chatMem = currentSendGiftMember;
                } else if (chatMem == null) {
                    chatMem = room.presenter;
                }
                if (chatMem == null) {
                    return;
                }

                String targetId = chatMem.id;
                // Before getGiftsInfo succeeds this is null, and the request is still made with a
                // null gift.
                Gift rose = mGiftResponse != null ? mGiftResponse.rose : null;
                LiveManager.getInstance().sendSingleRose(LiveActivity.this, room.room_id, targetId, rose, new SendSingleRoseCallBack(targetId, rose));
            }

            @Override
            public void onClickRosePack() {
                // The same rose-packet creation call as in onActivityResult. The current packet id
                // is 0 when the room has none.
                if (room != null) {
                    self.createRosePacketView.showView(context, room.room_id, "video".equals(room.mode) ? CreateRosePacketView.SceneType.MORE_VIDEO : CreateRosePacketView.SceneType.AUDIO_ROOM,
                            room.red_packet != null ? room.red_packet.getId() : 0, sendRosePacketListener);
                }
            }

            @Override
            public void onClickEdit() {
                // Editing is blocked while the gift panel is visible, so the edit screen cannot
                // open on top of it.
                if(self.giftSendAndEffectView.binding.sendGiftsView.getVisibility() == View.VISIBLE) {
                    return;
                }
                startEditMsg();
            }
        });
    }

    /**
     * Drives the loading overlay around a single-rose request. On success it plays the gift effect
     * locally with a message built by broadCastSendGift; errors are ignored.
     */
    private class SendSingleRoseCallBack implements ApiRequestCallBack<ApiResult> {
        private String targetId;
        private Gift gift;

        public SendSingleRoseCallBack(String targetId, Gift gift) {
            this.targetId = targetId;
            this.gift = gift;
        }

        @Override
        public void onStart() {
            self.layoutLoading.setVisibility(View.VISIBLE);
            // The loading text is hidden while the rose request is pending and made visible again
            // in onEnd.
            self.txtLoading.setVisibility(View.GONE);
            self.progressBar.show();
        }

        @Override
        public void onEnd() {
            self.layoutLoading.setVisibility(View.GONE);
            self.txtLoading.setVisibility(View.VISIBLE);
            self.progressBar.hide();
        }

        @Override
        public void onSuccess(ApiResult result) {
            StatUtil.count(context, "click_send_single_rose", "page_live_love_room");

            CustomMsg customMsg = broadCastSendGift(gift, targetId);
            showRosesEffect(customMsg);
        }

        @Override
        public void onError(String error) {
        }
    }

    /**
     * An empty draft falls back to the stored "input_edit_text". The input bar stays hidden until
     * REQUEST_CODE_EDIT_MSG returns in onActivityResult.
     */
    private void startEditMsg() {
        Intent intent = new Intent(context, EditTextActivity.class);
        if (TextUtils.isEmpty(editContent)) {
            editContent = PrefUtils.getString(context, "input_edit_text", "");
        }
        // The edit screen receives the draft as "oldMsg" and returns its text as "newMsg", which
        // onActivityResult reads.
        intent.putExtra("oldMsg", editContent);
        startActivityForResult(intent, CommonDefine.RequestCode.REQUEST_CODE_EDIT_MSG);
        self.roomMsgInputView.setVisibility(View.GONE);
    }

    /**
     * A gift sent from the panel is animated through the same local path as a single rose.
     */
    private class MySendGiftListener implements SendGiftsView.SendGiftListener {
        @Override
        public void onSuccess(String targetId, Gift sendGift) {
            CustomMsg customMsg = broadCastSendGift(sendGift, targetId);
            showRosesEffect(customMsg);
        }

        @Override
        public void onViewOpened() {
        }
    }

    private void getGiftsInfo() {
        // The scene's name is sent as the gift type, so video rooms and audio rooms get their own
        // gift lists.
        SendGiftsView.GiftSceneType sceneType = room != null && "video".equals(room.mode)
                ? SendGiftsView.GiftSceneType.AUDIO_SEVEN : SendGiftsView.GiftSceneType.AUDIO;

        String type = sceneType.name;

        Logger.i(TAG, "getGiftsInfo :: member id = " + me.id + ", sceneType = " + type);
        MiApi.getInstance().getGifts(me.id, type).enqueue(new Callback<GiftResponse>() {
            @Override
            public void onResponse(Call<GiftResponse> call, Response<GiftResponse> response) {
                if (response.isSuccessful()) {
                    mGiftResponse = response.body();
                    // The rose icon can only be loaded once the response has arrived, so this call
                    // must come after the assignment.
                    initSingleRoseBtn();
                }
            }

            @Override
            public void onFailure(Call<GiftResponse> call, Throwable t) {
            }
        });
    }

    private void initSingleRoseBtn() {
        // The icon is replaced only when the response has a rose; otherwise the view keeps its
        // default.
        if (mGiftResponse != null && mGiftResponse.rose != null) {
            ImageDownloader.getInstance().load(
                    context,
                    self.roomMsgInputView.getSingleRoseView(),
                    mGiftResponse.rose.icon_url,
                    R.drawable.icon_rose);
        }
    }

    @Override
    protected void refreshHeader() {
        handler.postFrequencyly(onlineNumberRunnable, 1000L);
        handler.postFrequencyly(onlineMembersRunnable, 1000L);
    }

    @Override
    protected void updateContribution(int seat, LiveContribution contribution) {
        // Contribution updates are drawn only by the video view; this override does nothing to the
        // avatar seats.
        self.moreGuestVideoView.updateContribution(seat, room, contribution, agoraManager, videoItemViewListener);
    }

    /**
     * Video rooms hand the whole stage to moreGuestVideoView. Otherwise the five avatar views are
     * paired with the presenter and seats "1" to "4", and each view is tagged with its member's id
     * or null. showSpeakingsEffect later matches speaking ids against these tags.
     */
    private Runnable refreshStageRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.i(TAG, "refreshStageRunnable :: room mode = " + (room == null ? "null" : room.mode));
            if (room != null && "video".equals(room.mode)) {
                self.moreGuestVideoView.setView(room, videoItems, agoraManager, videoItemViewListener);
            } else {
                Map<LiveAvatarView, V2Member> map = new HashMap<>();
                map.put(self.stage.presenter, room.presenter);
                map.put(self.stage.mainGuest, room.getCurrentBlindGuest("1"));
                map.put(self.stage.guest1, room.getCurrentBlindGuest("2"));
                map.put(self.stage.guest2, room.getCurrentBlindGuest("3"));
                map.put(self.stage.guest3, room.getCurrentBlindGuest("4"));

                // Iteration order over the HashMap is arbitrary, which is fine because each view
                // is refreshed on its own.
                for (LiveAvatarView guest : map.keySet()) {
                    V2Member v2Member = map.get(guest);
                    guest.setTag(v2Member != null ? v2Member.id : null);
                    guest.refreshView(room, v2Member);
                }
            }
        }
    };
    /**
     * Posted 15000 ms after the "connecting" label appears. If toggleShowMicConnect has not
     * removed it by then, it hides the label and shows a mic-connection timeout toast.
     */
    private Runnable micConnectRunnable = new Runnable() {
        @Override
        public void run() {
            self.stage.txtMicConnect.setVisibility(View.GONE);
            Toast.makeText(LiveActivity.this, "连麦超时", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void refreshStage() {
        // 刷新用户是否在房间内
        handler.postFrequencyly(refreshStageRunnable, 1000L);
        // This runnable re-fetches online states and then schedules refreshStageRunnable again
        // when it finishes.
        handler.postFrequencyly(refreshStageStatesRunnable, 1000L);
        if (agoraManager != null && room != null && !room.memberCanSpeak(me.id) && "播放中".equals(self.textMusic.getText().toString())) {
            // 不能说话时暂停音乐
            self.textMusic.setText("伴奏");
            agoraManager.stopMusic();
        }
        //没有连麦权限时隐藏音乐
        self.textMusic.setVisibility(room != null && room.memberCanSpeak(me.id)
                && ("ktv".equals(room.mode) || "video".equals(room.mode)) ? View.VISIBLE : View.GONE);
        if (agoraManager != null && room != null) {
            // 设置合图信息
            agoraManager.setVideoCompositingLayout(room.getSortedStageUids());
        }

        setStageViewByMode();
    }

    /**
     * Rebuilds room.stage_offline_members from the chat room. A stage id counts as online only if
     * a returned member has that account and isOnline. Example: stage ids A and B with A returned
     * online gives [B]. A null or empty result leaves the list cleared.
     */
    private Runnable refreshStageStatesRunnable = new Runnable() {
        @Override
        public void run() {
            List<String> ids = getRoom().getStageAllMemberIds();
            NIMClient.getService(ChatRoomService.class).fetchRoomMembersByIds(
                    getRoom().chat_room_id,
                    ids
            ).setCallback(new RequestCallback<List<ChatRoomMember>>() {
                @Override
                public void onSuccess(List<ChatRoomMember> param) {
                    room.stage_offline_members.clear();
                    if (param != null && param.size() > 0) {
                        for (String offlineMemId : room.getStageAllMemberIds()) {
                            boolean found = false;
                            for (ChatRoomMember member : param) {
                                if (member.getAccount().equals(offlineMemId) && member.isOnline()) {
                                    found = true;

                                    // 判断房主是否在
                                    if (room != null && room.presenter != null && member.getAccount().equals(room.presenter.id)) {
                                        // Seeing the presenter online cancels the live-end
                                        // countdown that showExitEffect starts. Users who are not
                                        // on stage also get the apply button back.
                                        handler.removeCallbacks(liveEndRunnable);
                                        if (!room.getStageAllMemberIds().contains(me.id)) {
                                            self.miApply.getRoot().setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }

                            if (!found) {
                                room.stage_offline_members.add(offlineMemId);
                            }
                        }
                    }

                    // The stage is redrawn only after a successful fetch, so the offline markers
                    // are drawn from the list just rebuilt.
                    handler.postFrequencyly(refreshStageRunnable, 1000L);
                }

                @Override
                public void onFailed(int code) {
                    Logger.showToast(context, "refreshStageOnlineState, onFailed:" + code);
                    // Code 408 also replaces the screen with the offline error layout; other codes
                    // only produce a toast.
                    if (code == 408) {
                        showErrorLayoutMsg("您可能已离线\n" + NimLiveUtils.getErrorMessage(code), code);
                    }
                }

                @Override
                public void onException(Throwable exception) {
                    Logger.showToast(context, "refreshStageOnlineState, exception:" + exception);
                }
            });
        }
    };

    @Override
    protected void toggleShowMicConnect(String account, boolean show) {
        // Any pending timeout is removed and the label hidden first, so repeated calls restart the
        // 15 s timer rather than stacking timers.
        handler.removeCallbacks(micConnectRunnable);
        self.stage.txtMicConnect.setVisibility(View.GONE);
        if (show) {
            self.stage.txtMicConnect.setText("开始连麦");
            // The label is set both from the return value, when it is non-null, and from the
            // callback, so the name appears whichever of the two delivers it.
            NimUserInfo userInfo = NimLiveUtils.fetchUserInfo(account, true, new RequestCallback<List<NimUserInfo>>() {
                @Override
                public void onSuccess(List<NimUserInfo> param) {
                    if (param != null && param.size() > 0) {
                        self.stage.txtMicConnect.setText("与" + param.get(0).getName() + "连麦中");
                    }
                }

                @Override
                public void onFailed(int code) {

                }

                @Override
                public void onException(Throwable exception) {

                }
            });
            if (userInfo != null) {
                self.stage.txtMicConnect.setText("与" + userInfo.getName() + "连麦中");
            }
            self.stage.txtMicConnect.setVisibility(View.VISIBLE);
            handler.postDelayed(micConnectRunnable, 15000L);
        }
    }

    @Override
    protected void notifyAudienceListChanged() {
        audienceHorAdapter.notifyDataSetChanged();
        // The grid gets one column per audience item, and its width is the column dimen times the
        // count. For example, 4 items gives 4 columns at 4 times that width.
        self.header.audienceList.setNumColumns(audienceHorAdapter.getCount());
        self.header.audienceList.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.live_header_audience_column_width) * audienceHorAdapter.getCount();
    }

    @Override
    public void onBackPressed() {
        //关闭赠送礼物界面
        if (self.giftSendAndEffectView.binding.sendGiftsView.getVisibility() == View.VISIBLE) {
            self.giftSendAndEffectView.binding.sendGiftsView.hide();
            return;
        }

        // Because of &&, the lucky-packet hideView runs only if the creation view's hideView
        // returned true. The exit dialog is reached only when both return true and the packet view
        // is not visible.
        if(!(self.createRosePacketView.hideView() && self.luckAtRosePacketView.hideView() && self.rosePacketView.getVisibility() != View.VISIBLE)) {
            return;
        }

        showCloseDialog();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    protected void broadCastRoomSync() {
        // The whole current room is sent. On success the sender also applies the sync locally
        // through showRoomSyncEffect, with a toast saying all audience members were synced.
        CustomMsg customMsg = new CustomMsg(CustomMsgType.ROOM_SYNC);
        customMsg.room = room;
        LiveManager.getInstance().sendChatRoomCustomMsg(null, context, room, customMsg, true, new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                Toast.makeText(context, "已同步给所有观众", Toast.LENGTH_SHORT).show();
                showRoomSyncEffect(room);
            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }

    @Override
    public void broadCastEnterExitMsg(CustomMsgType msgType, String account, String toAccount) {
        // The extend info is fetched before sending, so the enter or exit tip carries the same
        // extension as text messages.
        LiveManager.getInstance().getExtendInfo(context, room.room_id, new LiveManager.GetExtendCallBack<ExtendInfo>() {
            @Override
            public void onEnd(ExtendInfo result) {
                sendEnterExitMsg(msgType, account, toAccount, result);
            }
        });
    }

    private void sendEnterExitMsg(final CustomMsgType msgType, String account, String toAccount, final ExtendInfo result) {
        final CustomMsg tipMsg = new CustomMsg(msgType);
        tipMsg.account = account;
        tipMsg.toAccount = toAccount;
        tipMsg.isAdmin = CurrentMember.mine(context).is_room_admin;

        NimLiveUtils.fetchUserInfo(account, true, new RequestCallback<List<NimUserInfo>>() {
            @Override
            public void onSuccess(List<NimUserInfo> param) {
                // Without user info there is no name for the tip, so nothing is sent or shown.
                if (param == null || param.size() < 1) {
                    return;
                }

                String resource = tipMsg.msgType.description;
                // The tip reads as the user's name followed by the message type's description.
                tipMsg.content = param.get(0).getName() + resource;

                ChatRoomMessage sendMsg = sendChatRoomCustomMsg(result, tipMsg, false, null);
                msgList.add(sendMsg);
                dynamicMsgAdapter.notifyDataSetChanged();
                scrollToBottom();
                // Only enter tips trigger the enter effect; exit effects are driven elsewhere.
                if (tipMsg.msgType == CustomMsgType.ENTER_CHAT_ROOM) {
                    showEnterEffect(tipMsg);
                }
            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }

    @Override
    protected void showRoomSyncEffect(Room room) {
        // A null room is ignored. Otherwise the room is replaced and the header, stage and
        // background are redrawn before any audio handling.
        if (room != null) {
            setRoom(room);
            refreshHeader();
            refreshStage();
            initBg();

            // Audio is adjusted only for viewers who are not the presenter and only when
            // agoraManager exists.
            if (agoraManager == null) {
                return;
            }

            if (isMePresenter) {
                return;
            }

            // Living members call leaveAudioCallRoom(0) and are muted if they may not speak;
            // everyone else calls leaveAudioCallRoom(1).
            if (room.getLivingMemberById(me.id) != null) {
                leaveAudioCallRoom(0);
                if (!room.memberCanSpeak(me.id)) {
                    agoraManager.muteLocalAudioStream(true);
                }
            } else {
                leaveAudioCallRoom(1);
            }
        }
    }

    @Override
    protected void broadCastStageOffMsg(String memberId) {
        // The room in the success callback replaces the current one. Cancel and error do nothing.
        LiveManager.getInstance().broadCastStageOff(this, room, memberId, new LiveManager.CallBack<Room>() {
            @Override
            public void onSuccess(Room room) {
                setRoom(room);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public boolean onError() {
                return false;
            }
        });
    }

    @Override
    protected void broadCastMicSwitchMsg(final String account, final int micSwitch) {
        // micSwitch 0 gives NEW_MIC_OFF and any other value gives NEW_MIC_ON. The target goes in
        // both account and toAccount.
        final CustomMsg customMsg = new CustomMsg(micSwitch == 0 ? CustomMsgType.NEW_MIC_OFF : CustomMsgType.NEW_MIC_ON);
        customMsg.account = account;
        customMsg.toAccount = account;

        // Only opening a mic shows the "connecting" label. Both error and cancel hide it again.
        if (micSwitch == 1) {
            toggleShowMicConnect(customMsg.account, true);
        }

        LiveManager.getInstance().broadCastMicSwitch(this, room, customMsg, micSwitch, new LiveManager.CallBack<Room>() {
            @Override
            public void onSuccess(Room room) {
                setRoom(room);
            }

            @Override
            public boolean onError() {
                toggleShowMicConnect(customMsg.account, false);
                return false;
            }

            @Override
            public void onCancel() {
                toggleShowMicConnect(customMsg.account, false);
            }
        });
    }

    @Override
    protected void broadCastNoSpeaking(final CustomMsg customMsg) {
        // The gag type chosen in the dialog is applied to the account stored in the message.
        GagDialog dialog = new GagDialog(context, new GagDialog.ClickGagCallBack() {
            @Override
            public void clickGag(int gagType) {
                broadCastGag(customMsg.account, gagType);
            }
        });
        dialog.show();
    }

    private void broadCastGag(String memberId, int gagType) {
        MiApi.getInstance().gagFromLiveRoom(room.room_id, memberId, gagType).enqueue(new Callback<RoomRole>() {
            @Override
            public void onResponse(Call<RoomRole> call, Response<RoomRole> response) {
                // Responses that arrive after the context is gone are dropped before any toast is
                // made.
                if (!AppUtils.contextExist(context)) {
                    return;
                }

                if (response.isSuccessful()) {
                    String value = "成功";
                    if (response.body() != null) {
                        // is_gag picks the "gagged" or "ungagged" text; a null body falls back to
                        // the plain "成功".
                        value = response.body().is_gag ? "禁言成功" : "取消禁言成功";
                    }
                    Toast.makeText(context, value, Toast.LENGTH_SHORT).show();
                } else {
                    MiApi.makeErrorText(context, response);
                }
            }

            @Override
            public void onFailure(Call<RoomRole> call, Throwable t) {
                if (!AppUtils.contextExist(context)) {
                    return;
                }

                MiApi.makeExceptionText(context, "请求失败:", t);
            }
        });
    }

    @Override
    protected void showEnterEffect(CustomMsg tipMsg) {
        refreshHeader();
        if (tipMsg.account != null && room.getStageAllMemberIds().contains(tipMsg.account)) {
            // When the presenter sees another stage member enter or re-enter, that member's mic is
            // switched off by a broadcast.
            if (isMePresenter && !tipMsg.account.equals(me.id)) {
                // 增加房主闭麦
                broadCastMicSwitchMsg(tipMsg.account, 0);
            }
            refreshStage();
        }

        if (!isMePresenter) {
            // 普通用户, 判断房主是否在
            if (tipMsg.account != null && tipMsg.account.equals(room.presenter.id)) {
                handler.removeCallbacks(liveEndRunnable);
            }
        }
    }

    @Override
    protected void showExitEffect(CustomMsg tipMsg) {
        // When a viewer sees the presenter leave, the live-end runnable is restarted with a 20000
        // ms delay. It is cancelled again if the presenter re-enters or is seen online on stage.
        if (tipMsg.account != null && tipMsg.account.equals(room.presenter.id) && !isMePresenter) {
            // 普通用户, 判断房主是否在
            handler.removeCallbacks(liveEndRunnable);
            handler.postDelayed(liveEndRunnable, 20000L);
            refreshStage();
        }
        refreshHeader();

        // Exits by stage members also redraw the stage, so a presenter exit can lead to two
        // refreshStage calls.
        if (tipMsg.account != null && room.getStageAllMemberIds().contains(tipMsg.account)) {
            refreshStage();
        }
    }

    @Override
    protected void showStageOnEffect(CustomMsg msg) {
        setRoom(msg.room);
        if (!isMePresenter) {
            // Only living members rejoin with 0. When the message is about them, they are muted if
            // they may not speak. Everyone else rejoins with 1.
            if (room != null && room.getLivingMemberById(me.id) != null) {
                Logger.i(TAG, "showStageOnEffect :: I am a living member!");
                if (me.id.equals(msg.account) && room.memberCanSpeak(me.id)) {
                    Logger.i(TAG, "showStageOnEffect :: I can speak!");
                    leaveAudioCallRoom(0);
                } else if (me.id.equals(msg.account) && !room.memberCanSpeak(me.id)) {
                    Logger.i(TAG, "showStageOnEffect :: I can not speak!");
                    leaveAudioCallRoom(0);
                    agoraManager.muteLocalAudioStream(true);
                }
                // Being on stage hides the apply button and clears the local apply flag.
                self.miApply.getRoot().setVisibility(View.GONE);
                PrefUtils.putBoolean(context, "apply_mic", false);
            } else {
                Logger.i(TAG, "showStageOnEffect :: I am not a living member!");
                leaveAudioCallRoom(1);
            }
        }

        // The message's content is parsed as the new applicant count.
        refreshMicApply(msg);
        refreshStage();
    }

    @Override
    protected void showStageOffEffect(ChatRoomMessage msg, CustomMsg customMsg) {
        if (!isMePresenter) {
            // A viewer taken off stage calls leaveAudioCallRoom(1), gets the apply button back and
            // has the apply flag cleared.
            if (me.id.equals(customMsg.account)) {
                leaveAudioCallRoom(1);

                self.miApply.getRoot().setVisibility(View.VISIBLE);
                PrefUtils.putBoolean(context, "apply_mic", false);
            }
            // Uses the current room, not the one in the message, because the bubble is found from
            // the seat the member held before setRoom replaces the room.
            hideChatBubble(room, customMsg);
        }

        setRoom(customMsg.room);

        initChatBubble(msg);
    }

    private void hideChatBubble(Room room, CustomMsg customMsg) {
        // Nothing to hide in video mode, with no living members, or when the message has no
        // account.
        if (room == null || room.living_members == null || room.living_members.size() == 0
                || "video".equals(room.mode) || customMsg == null || TextUtils.isEmpty(customMsg.account)) {
            return;
        }

        // Seats "2", "3" and "4" map to bubbles 1, 2 and 3. An account in any other seat leaves
        // every bubble alone.
        V2Member guest1 = room.getCurrentBlindGuest("2");
        if (guest1 != null && customMsg.account.equals(guest1.id)) {
            showHideAnimation(null, self.stage.layoutBubble1, self.stage.textBubble1, 0);
        } else {
            V2Member guest2 = room.getCurrentBlindGuest("3");
            if (guest2 != null && customMsg.account.equals(guest2.id)) {
                showHideAnimation(null, self.stage.layoutBubble2, self.stage.textBubble2, 0);
            } else {
                V2Member guest3 = room.getCurrentBlindGuest("4");
                if (guest3 != null && customMsg.account.equals(guest3.id)) {
                    showHideAnimation(null, self.stage.layoutBubble3, self.stage.textBubble3, 0);
                }
            }
        }
    }

    @Override
    protected void showMicSwitchEffect(CustomMsg msg) {
        Logger.i(TAG, "showMicSwitchEffect :: account = " + msg.account);
        setRoom(msg.room);

        // The presenter's own audio is not changed here. A matching viewer rejoins with 0 and is
        // muted when the room says they may not speak.
        if (!isMePresenter && me.id.equals(msg.account)) {
            Logger.i(TAG, "showMicSwitchEffect :: the account is me, can peak = " + room.memberCanSpeak(me.id));
            if (room.memberCanSpeak(me.id)) {
                // 开麦
                leaveAudioCallRoom(0);
            } else {
                leaveAudioCallRoom(0);
                agoraManager.muteLocalAudioStream(true);
            }
        }
        refreshStage();
    }

    @Override
    protected void showNoSpeakingEffect(CustomMsg msg) {
        // Only the gagged member sees the 15-minute gag toast.
        if (msg.account != null && msg.account.equals(me.id)) {
            Toast.makeText(context, "您已被管理员禁言15分钟", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void setPermissionResult(boolean granted) {

    }

    @Override
    protected void showSpeakingsEffect(CustomMsg msg) {
        // In video mode this returns, so speaking icons are updated only for the avatar seats.
        if ((room != null && "video".equals(room.mode))) {
            return;
        }
        List<LiveAvatarView> guests = new ArrayList<>();

        guests.add(self.stage.presenter);
        guests.add(self.stage.mainGuest);
        guests.add(self.stage.guest1);
        guests.add(self.stage.guest2);
        guests.add(self.stage.guest3);

        for (LiveAvatarView guest : guests) {
            // An untagged view is an empty seat, so its speaking icon is hidden. A tagged view is
            // compared against every speaking id.
            if (guest.getTag() == null) {
                guest.layout.iconSpeaking.setVisibility(View.INVISIBLE);
                continue;
            }
            for (String speaking : msg.speakings) {
                if (speaking.equals(guest.getTag().toString())) {
                    guest.showSpeakingEffect();
                }
            }
        }
    }

    private void apiRequestFriend(String memberId) {
        MiApi.getInstance().inviteBecomeFriend(
                memberId,
                FriendRequest.Source.ROOM.getType()
        ).enqueue(new Callback<FriendRequest>() {
            @Override
            public void onResponse(Call<FriendRequest> call, Response<FriendRequest> response) {
                if (response.isSuccessful()) {
                    if (response.body() == null) {
                        return;
                    }

                    // On success the app jumps to the conversation returned by the server; a null
                    // body does nothing.
                    CommonUtils.gotoConversation(context, response.body().getConversation_id(), "page_live_love_room");
                    StatUtil.count(context, "click_request_friend_success", "page_live_love_room");
                } else {
                    // The error text is chosen by the response's code, with the no-roses invite
                    // message as one of the options.
                    MiApi.makeTextWithCheckCode(context, "click_request_friend%page_live_love_room", getString(R.string.video_call_send_invite_no_roses), response);
                }
            }

            @Override
            public void onFailure(Call<FriendRequest> call, Throwable t) {
                MiApi.makeExceptionText(context, "请求失败", t);
            }
        });
    }

    private void apiGuardianAngel(String memberId) {
        // A successful request gives no feedback; only errors and failures make a toast.
        MiApi.getInstance().guardianAngel(room.room_id, memberId).enqueue(new Callback<ApiResult>() {
            @Override
            public void onResponse(Call<ApiResult> call, Response<ApiResult> response) {
                if (!response.isSuccessful()) {
                    MiApi.makeErrorText(context, response);
                }
            }

            @Override
            public void onFailure(Call<ApiResult> call, Throwable t) {
                MiApi.makeExceptionText(context, "请求失败", t);
            }
        });
    }

    @Override
    protected void showKickOutEffect(CustomMsg msg) {
        // A kicked viewer finishes the screen. The room is still replaced afterwards for everyone.
        if (!isMePresenter && me.id.equals(msg.account)) {
            finish();
        }
        setRoom(msg.room);
    }

    @Override
    public void showRosesEffect(CustomMsg msg) {
        self.giftSendAndEffectView.showGiftEffect(msg, true);
    }

    private void showCloseDialog() {
        // A viewer whose presenter is already offline leaves straight away, without the confirm
        // dialog.
        if (!isMePresenter && room != null && room.presenter != null && room.isMemberOffLine(room.presenter.id)) {
            finish();
            return;
        }

        CustomDialog dialog = new CustomDialog(context, null, CustomDialog.DialogType.CONFIRM_NO_TITLE, new CustomDialog.CustomDialogCallback() {

            @Override
            public void onNegativeBtnClick(CustomDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onPositiveBtnClick(CustomDialog dialog) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.btnPositive.setText("确认");
        dialog.btnNegative.setText("取消");
        dialog.show();
        // The content text is set after show().
        dialog.textContent.setText("确认要退出相亲吗？");
    }

    @Override
    public void refreshMicApply(CustomMsg msg) {
        if (msg != null) {
            // A non-numeric content keeps the previous count. For example, "abc" throws, is
            // caught, and leaves applyMicAmount as it was.
            try {
                applyMicAmount = Integer.parseInt(msg.content);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Zero or fewer shows "上台发言" (go on stage to speak); a positive count such as 2 shows
        // "2人".
        if (applyMicAmount <= 0) {
            self.miApply.txtApplyNum.setText("上台发言");
        } else {
            self.miApply.txtApplyNum.setText(applyMicAmount + "人");
        }

        boolean isApply = PrefUtils.getBoolean(context, "apply_mic", false);
        // The presenter always sees "连麦列表"; viewers see "已申请" or "申请连麦" depending on the stored
        // apply flag.
        self.miApply.txtApplyState.setText(isMePresenter ? "连麦列表" : (isApply ? "已申请" : "申请连麦"));
    }

    private ChatRoomMessage sendChatRoomCustomMsg(ExtendInfo result, CustomMsg customMsg, boolean isSilent, RequestCallback<Void> callback) {
        return LiveManager.getInstance().sendChatRoomCustomMsg(result, this, room, customMsg, isSilent, callback);
    }

    /**
     * The local list, chat bubble and VIP chat are updated only after the server accepts the
     * message, so failed sends never show up locally.
     */
    private class SendTextMessageCallBack implements RequestCallback<Void> {

        private ChatRoomMessage textMessage;

        public SendTextMessageCallBack(ChatRoomMessage textMessage) {
            this.textMessage = textMessage;
        }

        @Override
        public void onSuccess(Void param) {
            msgList.add(textMessage);
            dynamicMsgAdapter.notifyDataSetChanged();
            scrollToBottom();

            StatUtil.count(context, "click_send_message", "page_live_love_room");

            //刷新聊天气泡
            initChatBubble(textMessage);
            initVipChat(textMessage);
            // The stored draft and the in-memory draft are cleared together, so the next edit
            // screen opens empty.
            PrefUtils.putString(context, "input_edit_text", "");
            editContent = "";
        }

        @Override
        public void onFailed(int code) {
            Toast.makeText(context, NimLiveUtils.getErrorMessage(code), Toast.LENGTH_SHORT).show();
            // Code 408 also shows the offline error layout, the same rule as the stage-state
            // fetch.
            if (code == 408) {
                showErrorLayoutMsg("您可能已离线\n" + NimLiveUtils.getErrorMessage(code), code);
            }
        }

        @Override
        public void onException(Throwable exception) {
            Toast.makeText(context, "发送失败:" + exception, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void afterLiveEnd() {
        showErrorLayoutMsg("相亲结束，点击退出");

        // The live flag is cleared before stopLive. From then on, tapping the error or loading
        // layout closes the screen.
        isLiveInited = false;
        stopLive();
        self.layoutLoading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);
        Logger.i(TAG, "onResume :: layoutLoading visibility = " + (self == null ? "null" : self.layoutLoading.getVisibility()));

        // The input bar comes back on resume only when no loading or error layout is covering the
        // screen.
        if (self != null && self.layoutLoading.getVisibility() != View.VISIBLE) {
            self.roomMsgInputView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(LiveActivity.this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        self.giftSendAndEffectView.stopGiftEffect();
    }

    @Override
    public void finish() {
        // Every exit path runs stopLive, including the one after afterLiveEnd, which has already
        // called it once.
        stopLive();
        PrefUtils.putString(context, "input_edit_text", "");
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // The room-admin flag is cleared and saved on destroy, so it does not carry over into
        // another room.
        if (me != null) {
            me.is_room_admin = false;
            CurrentMember.saveMemberToPref(context, me);
        }
        PrefUtils.putString(context, "input_edit_text", "");
        super.onDestroy();
    }

    private CreateRosePacketView.SendRosePacketListener sendRosePacketListener = new CreateRosePacketView.SendRosePacketListener() {
        @Override
        public void onSuccess(RosePacketDetail rosePacketDetail) {
            // A created packet is stored on the room and shown on the detail button. The packet
            // view opens only when canShowRosePacketView allows it for this member.
            if (rosePacketDetail != null) {
                room.red_packet = rosePacketDetail;
                self.rosePacketDetailButton.initView(context, rosePacketDetail);
                if (rosePacketDetail.canShowRosePacketView(me.member_id)) {
                    self.rosePacketView.showView(context, rosePacketDetail);
                }
            }
        }

    };

}
