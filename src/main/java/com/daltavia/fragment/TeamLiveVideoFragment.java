/*
 * Runs the chat side of a team live-video room: it shows a scrolling message feed in the bottom
 * chat view, sends text through a separate editor screen, sends roses and gifts, and broadcasts
 * admin changes. Incoming chat-room messages are filtered in doChatRoomMessage into the shared
 * msgList, which dynamicMsgAdapter displays. The chat view, adapter and input listener are built
 * once, the first time refreshBottomView finds the include layout empty. Text sending runs
 * startEditMsg, then EditTextActivity, then onActivityResult, then VideoChatMsgSendModule;
 * videoChatMsgCallBack appends a local copy on success and offers the apply-for-mic dialog on
 * error.
 */
package com.daltavia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.elvavik.common.CommonDefine;
import com.elvavik.network.response.GiftResponse;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.elvavik.view.CustomDialog;
import com.daltavia.activity.EditTextActivity;
import com.daltavia.activity.module.VideoChatMsgSendModule;
import com.daltavia.interfaces.ActionType;
import com.daltavia.interfaces.ApiRequestCallBack;
import com.daltavia.interfaces.OnClickViewListener;
import com.daltavia.interfaces.VideoChatViewClickListener;
import com.daltavia.model.V2Member;
import com.daltavia.model.live.Gift;
import com.daltavia.model.live.LiveMember;
import com.daltavia.model.live.Room;
import com.daltavia.model.live.RoomRole;
import com.daltavia.model.live.VideoChatMsgResponse;
import com.daltavia.model.live.VideoRoom;
import com.daltavia.model.live.custom.CustomMsg;
import com.daltavia.model.live.custom.CustomMsgType;
import com.daltavia.utils.AppUtils;
import com.daltavia.utils.LiveManager;
import com.daltavia.utils.NimLiveUtils;
import com.daltavia.view.LiveVideoChatView;
import com.daltavia.view.RoomMsgInputView;
import com.daltavia.view.VideoMemberManageDialog;
import com.daltavia.view.adapter.LiveDynamicMsgAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.daltavia.R;

public class TeamLiveVideoFragment extends VideoBaseFragment implements VideoChatViewClickListener {
    private LiveDynamicMsgAdapter dynamicMsgAdapter;
    /**
     * The adapter is built over this same list, so each path that appends here then calls
     * notifyDataSetChanged to make the new row appear.
     */
    private List<ChatRoomMessage> msgList = new ArrayList<>();
    /**
     * Created on first use and then reused; its button callback keeps the room passed on that
     * first creation.
     */
    private CustomDialog chatApplyDialog;


    private LiveVideoChatView liveVideoChatView;
    /**
     * Draft text carried between edits. When empty it is reloaded from the "input_edit_text"
     * preference, it gains "@" mentions from the AT action, and it is cleared after a successful
     * send.
     */
    private String editContent = "";
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void doChatRoomMessage(ChatRoomMessage message) {
        super.doChatRoomMessage(message);

        boolean needRefresh = false;
        MsgTypeEnum msgType = message.getMsgType();
        if (msgType == MsgTypeEnum.text) {
            // Own text messages are skipped because videoChatMsgCallBack.onSuccess already
            // appended a locally built copy with the same sender, so the feed would show it twice.
            if(!currentMember.id.equals(message.getFromAccount())){
                msgList.add(message);
                needRefresh = true;
            }
        } else if(message.getMsgType() == MsgTypeEnum.custom){
            // The result of msgToCustom is cast straight to CustomMsg; only the four types below
            // are listed, and other custom types are dropped.
            CustomMsg msg = (CustomMsg) NimLiveUtils.msgToCustom(message);
            if(msg.msgType == CustomMsgType.SET_ADMIN){
                msgList.add(message);
                needRefresh = true;

                // When an admin change names the current user, the model's manager flag is updated
                // so later admin broadcasts report the new state.
                if(currentMember.id.equals(msg.toAccount)){
                    liveVideoManager.getModel().setManager(true);
                }
            }else if(msg.msgType == CustomMsgType.CANCEL_ADMIN){
                msgList.add(message);
                needRefresh = true;

                if(currentMember.id.equals(msg.toAccount)){
                    liveVideoManager.getModel().setManager(false);
                }
            }else if(msg.msgType == CustomMsgType.VIDEO_ROOM_GIFT){
                // Only gifts whose total price is at least 66 reach the feed; for example, a total
                // of 65 is ignored and 66 is listed.
                if(msg.getGiftTotalPrice() >= 66){
                    msgList.add(message);
                    needRefresh = true;
                }
            }else if(msg.msgType == CustomMsgType.ENTER_CHAT_ROOM){
                msgList.add(message);
                needRefresh = true;
            }
        }

        // Before refreshBottomView has built the adapter, messages still collect in msgList and
        // show once the adapter is created over that list.
        if(needRefresh && dynamicMsgAdapter != null){
            dynamicMsgAdapter.notifyDataSetChanged();
            scrollToBottom();
        }
    }

    @Override
    protected void doIMMessage(IMMessage message) {
        super.doIMMessage(message);
    }


    @Override
    protected void refreshBottomView(VideoRoom videoRoom, boolean refreshView) {
        self.presenterView.binding.layoutActive.setVisibility(View.VISIBLE);

        // The chat area is hidden whenever there is no room or the room is not live.
        self.bottomView.binding.includeLayout.setVisibility(videoRoom == null || !videoRoom.beLive() ? View.GONE : View.VISIBLE);

        // An empty include layout marks the first call, so the chat view, rose button, adapter and
        // input listener are set up only once.
        if (self.bottomView.binding.includeLayout.getChildCount() == 0) {
            liveVideoChatView = new LiveVideoChatView(context);
            self.bottomView.binding.includeLayout.addView(liveVideoChatView);

            GiftResponse giftResponse = liveVideoManager.getModel().getGiftResponse();
            // This must follow the chat view's creation because initSingleRoseBtn does nothing
            // while liveVideoChatView is null.
            initSingleRoseBtn(giftResponse != null ? giftResponse.rose : null);

            initAdapter();

            initMsgInput();
        }

        // On later calls this reuses the view that already exists instead of creating another one.
        liveVideoChatView = (LiveVideoChatView) self.bottomView.binding.includeLayout.getChildAt(0);
        liveVideoChatView.refreshView(videoRoom, refreshView, this);
        // The apply-live control is only set up when a room is known and the call is not just a
        // view refresh.
        if(!refreshView && videoRoom != null){
            liveVideoChatView.binding.teamApplyLive.setUp(videoRoom, new LiveVideoLiveApplyCallBack());
        }
    }


    private void initMsgInput(){
        self.msgInput.setClickListener(new RoomMsgInputView.ClickListener() {
            @Override
            public void onClickSingleRose() {
                // Both the rose and gift buttons aim at the chat view's default gift target.
                onClickSendSingleRoseFromChat(liveVideoChatView.getDefaultGiftTarget());
            }

            @Override
            public void onClickRosePack() {

            }

            @Override
            public void onClickGift() {
                onClickOpenGiftViewFromChat(liveVideoChatView.getDefaultGiftTarget());
                StatUtil.count(context, "click_video_bottom_send_gifts", "page_choose_gifts_view");
            }

            @Override
            public void onClickClose() {
            }

            @Override
            public void onClickEdit() {
                startEditMsg();
            }
        });
    }

    private void startEditMsg(){
        Intent intent = new Intent(context, EditTextActivity.class);
        // An empty draft falls back to the saved preference, so text survives the fragment being
        // recreated.
        if(TextUtils.isEmpty(editContent)){
            editContent = PrefUtils.getString(context, "input_edit_text", "");
        }

        intent.putExtra("oldMsg", editContent);
        startActivityForResult(intent, CommonDefine.RequestCode.REQUEST_CODE_EDIT_MSG);
        // The input bar is hidden while the editor is open; onActivityResult or onResume shows it
        // again.
        self.msgInput.setVisibility(View.GONE);
    }

    private void initAdapter() {
        // Clicking an account in the feed logs a stat and opens that member's detail dialog.
        dynamicMsgAdapter = new LiveDynamicMsgAdapter(context, handler, msgList, 200, new OnClickViewListener<String>() {
            @Override
            public void onClick(View view, String accountId) {
                StatUtil.count(context, "click_chat_msg", "page_live_video_room");
                onClickShowDetailDialog(accountId);
            }
        });

        liveVideoChatView.binding.msgLayout.msgList.setAdapter(dynamicMsgAdapter);
    }

    @Override
    public void setLiveTimer(boolean liveTimer) {

    }

    private void showChatApplyVideoDialog(final VideoRoom videoRoom) {
        // Nothing is shown when the context is gone or no room is known.
        if (!AppUtils.contextExist(context) || videoRoom == null) {
            return;
        }

        // Guards against stacking the dialog when it is already showing; the labels and text are
        // set again on each show.
        if (null == chatApplyDialog || !chatApplyDialog.isShowing()) {
            if (chatApplyDialog == null) {
                chatApplyDialog = new CustomDialog(context, null, CustomDialog.DialogType.CONFIRM_NO_TITLE,
                        new CustomDialog.CustomDialogCallback() {

                            @Override
                            public void onPositiveBtnClick(CustomDialog dialog) {
                                if (videoRoom != null) {
                                    // Confirming applies through the chat view's apply control,
                                    // and its result goes to a fresh LiveVideoLiveApplyCallBack.
                                    liveVideoChatView.binding.teamApplyLive.apiRequestApply(new LiveVideoLiveApplyCallBack());

                                    StatUtil.count(context, "click_apply_video", "page_live_video_room");
                                }
                            }

                            @Override
                            public void onNegativeBtnClick(CustomDialog dialog) {

                            }
                        });
            }
            StatUtil.count(context, "show_video_chat_apply_dilaog", "page_live_video_room");
            chatApplyDialog.textContent.setText(context.getString(R.string.chat_apply_video_desc));
            chatApplyDialog.btnPositive.setText("申请连麦");
            chatApplyDialog.btnNegative.setText("取消");
            chatApplyDialog.show();
        }
    }


    @Override
    public void initSingleRoseBtn(Gift roseGift) {
        if(liveVideoChatView != null && roseGift != null){
            // The icon is loaded into the input bar's single-rose view, with the local rose
            // drawable as the placeholder.
            ImageDownloader.getInstance().load(context, self.msgInput.getSingleRoseView(), roseGift.icon_url, R.drawable.icon_rose);
        }
    }

    @Override
    public void onClickOpenGiftViewFromChat(LiveMember toMember) {
        onClickOpenGiftView(toMember);
    }

    @Override
    public void onClickSendSingleRoseFromChat(LiveMember toMember) {
        GiftResponse giftResponse = liveVideoManager.getModel().getGiftResponse();
        // Does nothing while the gift list is not loaded or there is no target member.
        if (giftResponse != null && toMember != null) {
            liveVideoManager.sendSingleGift(giftResponse.rose, toMember.member_id, new VideoBaseFragment.SendEggAndRoseCallBack(toMember));
        }
    }

    @Override
    public void onClickShowDetailDialog(String id) {
        super.onClickShowDetailDialog(id);

        // After the base class prepares the dialog, it is switched to the team model and its At
        // button is enabled and shown in black.
        if (videoMemberManageDialog != null) {
            videoMemberManageDialog.setModel(VideoMemberManageDialog.Model.TEAM_VIDEO);
            videoMemberManageDialog.getAtButton().setTextColor(ContextCompat.getColor(context, R.color.mi_text_black_color));
            videoMemberManageDialog.getAtButton().setClickable(true);
        }
    }

    @Override
    public void notifyDataClickDialogButton(ActionType type, Object role, Object item, int position) {
        super.notifyDataClickDialogButton(type, role, item, position);
        switch (type){
            case ADMIN_SETTING:
                if(role != null && role instanceof RoomRole && item != null && item instanceof V2Member){
                    RoomRole roomRole = (RoomRole) role;
                    V2Member v2Member = (V2Member) item;
                    // A role whose status is NORMAL gets SET_ADMIN; any other status gets
                    // CANCEL_ADMIN, so the same button toggles admin rights.
                    broadSetManagerMsg(v2Member.id, v2Member.nickname, roomRole.status == RoomRole.Status.NORMAL ? CustomMsgType.SET_ADMIN : CustomMsgType.CANCEL_ADMIN);
                }
                break;
            case AT:
                if(item != null && item instanceof V2Member){
                    V2Member v2Member = (V2Member) item;
                    if(!TextUtils.isEmpty(v2Member.nickname)){
                        // Adds a mention and reopens the editor. For example, the draft "hi" with
                        // nickname "Ann" becomes "hi @ Ann ".
                        editContent = editContent + " @ " + v2Member.nickname + " ";
                        startEditMsg();
                    }
                }
                break;
        }
    }


    private void broadSetManagerMsg(String id, String name, CustomMsgType type){
        CustomMsg customMsg = new CustomMsg(type);
        customMsg.account = currentMember.id;
        customMsg.toAccount = id;
        customMsg.isAdmin = liveVideoManager.getModel().getManager();
        // The content is the member's name framed by the fixed prefix and followed by the message
        // type's description.
        customMsg.content = "将"+ name + customMsg.msgType.description;
        VideoRoom videoRoom = liveVideoManager.getModel().getVideoRoom();
        if(videoRoom != null){
            final Room room = new Room();
            room.chat_room_id = videoRoom.chat_room_id;
            // The room object carries only the chat room id. The message returned from sending is
            // appended locally, and only when sending yields a message.
            ChatRoomMessage message = LiveManager.getInstance().sendChatRoomCustomMsg(null, context, room, customMsg, false, null);
            if(message != null){
                msgList.add(message);

                dynamicMsgAdapter.notifyDataSetChanged();
                scrollToBottom();
            }
        }
    }

    private void scrollToBottom() {
        // Scrolls to the last row, index count minus one.
        liveVideoChatView.binding.msgLayout.msgList.smoothScrollToPosition(dynamicMsgAdapter.getCount() - 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.i(TAG, "onResume :: loadLayout visibility = " + (self == null ? "null" : self.loadLayout.getVisibility()));
        // Shows the input bar again unless the loading layout is visible.
        if(self != null && self.loadLayout.getVisibility() != View.VISIBLE){
            self.msgInput.setVisibility(View.VISIBLE);
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the editor's own result is handled; the input bar comes back even when no data is
        // returned.
        if(requestCode == CommonDefine.RequestCode.REQUEST_CODE_EDIT_MSG && resultCode == CommonDefine.ResultCode.RESULT_CODE_EDIT_MSG){
            self.msgInput.setVisibility(View.VISIBLE);

            if(data == null){
                return;
            }
            Logger.e(TAG, "onActivityResult: " + data.getStringExtra("content"));
            // The returned draft is kept even when sending is declined, so the next edit reopens
            // it.
            editContent = data.getStringExtra("newMsg");
            boolean sendMsg = data.getBooleanExtra("send", false);

            if(!sendMsg){
                return;
            }

            VideoRoom room = liveVideoManager.getModel().getVideoRoom();
            if(room != null){
                // No send is attempted when the room is not known.
                VideoChatMsgSendModule.sendMessage(context, room, editContent, videoChatMsgCallBack);
            }
        }
    }

    @Override
    public void onClickSendTextMessageFromChat() {

    }

    /**
     * Drives the loading indicator around the send request and mirrors the sent text into the
     * feed.
     */
    private ApiRequestCallBack videoChatMsgCallBack = new ApiRequestCallBack<VideoChatMsgResponse>(){
        @Override
        public void onStart() {
            setLoadingVisibility(View.VISIBLE);
        }

        @Override
        public void onEnd() {
            setLoadingVisibility(View.GONE);
        }

        @Override
        public void onSuccess(VideoChatMsgResponse videoChatMsgResponse) {
            VideoRoom videoRoom = liveVideoManager.getModel().getVideoRoom();
            if(videoRoom == null){
                return;
            }

            // The message is built locally with the current user as sender, since
            // doChatRoomMessage skips the user's own text messages.
            ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(videoRoom.chat_room_id, "" + videoChatMsgResponse.content);
            message.setFromAccount(currentMember.id);

            // The response's ext is turned into the map attached as the local copy's remote
            // extension.
            Map<String, Object> ext = LiveManager.getInstance().getMsgExtension(context, videoChatMsgResponse.ext);
            Logger.i(TAG, "videoChatMsgCallBack :: team role = " + (videoRoom.team != null ? videoRoom.team.role : null));
            //发送端模拟
            message.setRemoteExtension(ext);

            msgList.add(message);
            dynamicMsgAdapter.notifyDataSetChanged();
            scrollToBottom();
            StatUtil.count(context, "click_send_message", "page_live_video_room");

            // The draft is cleared in both the preference and the field, so the next edit starts
            // empty.
            PrefUtils.putString(context, "input_edit_text", "");
            editContent = "";
        }

        @Override
        public void onError(String error) {
            VideoRoom videoRoom = liveVideoManager.getModel().getVideoRoom();
            // Any send error leads to the apply-for-mic dialog for the current room.
            showChatApplyVideoDialog(videoRoom);
        }
    };
}
