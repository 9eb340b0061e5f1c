package com.daltavia.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.otto.Subscribe;
import com.elvavik.BaseActivity;
import com.elvavik.common.CommonDefine;
import com.elvavik.utils.FileUtils;
import com.elvavik.utils.StatUtil;
import com.daltavia.interfaces.ApiRequestCallBack;
import com.daltavia.interfaces.IConversationUI;
import com.daltavia.model.Answer;
import com.daltavia.model.Msg;
import com.daltavia.model.NewConversation;
import com.daltavia.model.TeamRequest;
import com.daltavia.model.V2Member;
import com.daltavia.model.live.Gift;
import com.daltavia.presenter.ConversationManager;
import com.daltavia.utils.AppBus;
import com.daltavia.view.AudioRecordButton;
import com.daltavia.view.ConversationAnswerButton;
import com.daltavia.view.ConversationGiftEffectView;
import com.daltavia.view.FriendRequestFloatView;
import com.daltavia.view.GiftSendAndEffectView;
import com.daltavia.view.Loading;
import com.daltavia.view.MessageInputView;
import com.daltavia.view.NaviBar;
import com.daltavia.view.SendGiftsView;
import com.daltavia.view.VideoLivingFloatView;
import com.daltavia.view.adapter.MsgsAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;

/**
 * One-to-one chat over a NewConversation: the extra "conversation", or "conversation_id" to load
 * it. ConversationManager makes the requests and redraws this screen through IConversationUI.
 * Messages are kept newest first. Going back hands the newest message to the opener (RESULT_OK,
 * extras message and conversationId).
 */
public class ConversationActivity2 extends BaseActivity implements IConversationUI,
        MessageInputView.OnClickViewListener, ConversationAnswerButton.OnClickViewListener,
        MsgsAdapter.OnClickViewListener, AudioRecordButton.AudioButtonListener {


    public ConversationManager conversationManager;
    private Context context;
    private final ArrayList<Msg> msgs = new ArrayList<>();
    private MsgsAdapter adapter;
    private NaviBar naviBar;
    private Loading loading;
    private RecyclerView msgsList;
    private SwipeRefreshLayout refreshLayout;
    private TextView emptyDataView;
    private MessageInputView messageInputView;
    private ConversationAnswerButton answerButton;
    private FriendRequestFloatView friendRequestFloatView;
    private VideoLivingFloatView videoLivingFloatView;
    private ConversationGiftEffectView giftEffectView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daltavia_activity_conversation2);
        context = this;
        NewConversation conversation = (NewConversation) getIntent().getSerializableExtra("conversation");
        int conversationId = getIntent().getIntExtra("conversation_id", conversation != null ? conversation.getId() : 0);
        if (conversationId == 0) {
            finish();
            return;
        }
        initViews();
        conversationManager = new ConversationManager(this, this);
        AppBus.getInstance().register(this);
        if (conversation != null) {
            conversationManager.notifyConversation(conversation);
        }
        conversationManager.fetchConversation(conversationId, true, true);
        conversationManager.fetchMyInfo();
        StatUtil.viewPage(this, "conversation_detail");
    }

    private void initViews() {
        naviBar = (NaviBar) findViewById(R.id.naviBar);
        naviBar.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        loading = (Loading) findViewById(R.id.loading);
        emptyDataView = (TextView) findViewById(R.id.emptyDataView);
        friendRequestFloatView = (FriendRequestFloatView) findViewById(R.id.friendRequestFloatView);
        videoLivingFloatView = (VideoLivingFloatView) findViewById(R.id.videoLivingFloatView);
        giftEffectView = (ConversationGiftEffectView) findViewById(R.id.giftEffectView);
        answerButton = (ConversationAnswerButton) findViewById(R.id.answerButton);
        answerButton.getAudioRecordButton().setListener(this);
        messageInputView = (MessageInputView) findViewById(R.id.messageInputView);
        messageInputView.setOnClickViewListener(this, this);
        messageInputView.getAudioRecordButton().setListener(this);

        msgsList = (RecyclerView) findViewById(R.id.msgsList);
        // Index 0, the newest message, is drawn at the bottom.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        msgsList.setLayoutManager(layoutManager);
        adapter = new MsgsAdapter(this, null, msgs, this);
        msgsList.setAdapter(adapter);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling asks for the messages older than the oldest one shown.
                if (msgs.size() > 0) {
                    conversationManager.loadHistoryMsgs(msgs.get(msgs.size() - 1).msg_id);
                }
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (conversationManager != null) {
            AppBus.getInstance().unregister(this);
        }
        if (adapter != null) {
            adapter.releaseMediaPlayer();
        }
    }

    @Override
    public void onBackPressed() {
        if (conversationManager != null && conversationManager.getConversation() != null && msgs.size() > 0) {
            Intent data = new Intent();
            data.putExtra("message", msgs.get(0));
            data.putExtra("conversationId", conversationManager.getConversation().getId());
            setResult(Activity.RESULT_OK, data);
        }
        super.onBackPressed();
    }

    public V2Member getMyInfo() {
        return conversationManager.getMyInfo();
    }

    /**
     * A message of this conversation, sent here or arriving on the bus; one already shown is
     * dropped.
     */
    @Subscribe
    public void onNewMsg(Msg msg) {
        NewConversation conversation = conversationManager.getConversation();
        if (conversation == null || msg.conversation_id != conversation.getId()) {
            return;
        }
        for (Msg shown : msgs) {
            if (shown.msg_id == msg.msg_id) {
                return;
            }
        }
        msgs.add(0, msg);
        adapter.notifyDataSetChanged();
        msgsList.scrollToPosition(0);
        giftEffectView.checkGiftMsgs(msgs, conversation);
        answerButton.notifyButtonSetChanged(this, conversation, msgs, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CommonDefine.RequestCode.REQUEST_CODE_UPLOAD_IMAGE && resultCode == RESULT_OK) {
            Uri uri = data != null ? (Uri) data.getParcelableExtra("uri") : null;
            if (uri == null) {
                Toast.makeText(this, "获取图片失败，请重新选择或选择其他图片", Toast.LENGTH_SHORT).show();
                return;
            }
            File file = uri.toString().contains("file://") ? new File(uri.toString().replace("file://", ""))
                    : new File(FileUtils.getPath(this, uri));
            conversationManager.sendMsg(Msg.Type.Image, file, null);
        }
    }

    private String targetId() {
        NewConversation conversation = conversationManager.getConversation();
        return conversation != null && conversation.getTarget_conversation() != null && conversation.getTarget_conversation().getMember() != null
                ? conversation.getTarget_conversation().getMember().id : null;
    }

    // IConversationUI

    @Override
    public void notifyLoading(int visibility) {
        loading.setVisibility(visibility);
    }

    @Override
    public void notifyEmptyDataView(NewConversation conversation) {
        emptyDataView.setVisibility(conversation == null ? View.VISIBLE : View.GONE);
    }

    @Override
    public void notifyTitleBar(final NewConversation conversation) {
        naviBar.title.setText(conversation.getTarget_conversation().getMember() != null
                ? conversation.getTarget_conversation().getMember().nickname : "");
        if (conversation.getMember_relation() != null && conversation.getMember_relation().is_friend()) {
            naviBar.rightText.setText(R.string.conversation_cancel_friend);
            naviBar.rightText.setVisibility(View.VISIBLE);
            naviBar.rightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    conversationManager.showCancelFriendsDialog(conversation.getMember_relation().getFriend_id());
                }
            });
        } else {
            naviBar.rightText.setVisibility(View.GONE);
        }
    }

    @Override
    public void notifyRecyclerView(NewConversation conversation) {
        adapter.notifyDataSetChanged();
        giftEffectView.checkGiftMsgs(msgs, conversation);
    }

    @Override
    public void notifyTopFloatView(NewConversation conversation) {
        friendRequestFloatView.showView(this, conversation, new ApiRequestCallBack<FriendRequestFloatView.Type>() {
            @Override
            public void onStart() {
                notifyLoading(View.VISIBLE);
            }

            @Override
            public void onEnd() {
                notifyLoading(View.GONE);
            }

            @Override
            public void onSuccess(FriendRequestFloatView.Type result) {
                conversationManager.fetchConversation(null, true, false);
            }

            @Override
            public void onError(String error) {
            }
        });
        videoLivingFloatView.showView(conversation);
    }

    @Override
    public void notifyInviteVideoCallBtn(NewConversation conversation) {
        messageInputView.getVideoInviteLayout().setVisibility(conversation.canShowInviteVideoCallBtn(this) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void notifyMsgInputLayout(NewConversation conversation) {
        messageInputView.setConversationId(conversation.getId());
        // Without a friendship or an own request the first send switches to free chat.
        messageInputView.setSendMsgNeedChat(!conversation.canShowMsgInputView());
        answerButton.notifyButtonSetChanged(this, conversation, msgs, this);
    }

    @Override
    public void notifyAdapterConversation(NewConversation conversation) {
        adapter.setConversation(conversation);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadHistoryMsgsNotify(boolean isNewest, List<Msg> history) {
        if (isNewest) {
            msgs.clear();
        }
        msgs.addAll(history);
        adapter.notifyDataSetChanged();
        if (isNewest) {
            msgsList.scrollToPosition(0);
        }
        NewConversation conversation = conversationManager.getConversation();
        giftEffectView.checkGiftMsgs(msgs, conversation);
        answerButton.notifyButtonSetChanged(this, conversation, msgs, this);
    }

    @Override
    public void notifyExperienceCardsCount(int count) {
        messageInputView.setExperienceCardsCount(count);
    }

    // MessageInputView.OnClickViewListener

    @Override
    public void onClickSendMessage(String content) {
        conversationManager.sendMsg(Msg.Type.Text, null, content);
    }

    @Override
    public void onChooseImage() {
        Intent intent = new Intent(this, SendPhotoActivity.class);
        intent.putExtra("title", "选择图片");
        intent.setAction("action.send.image.msg");
        startActivityForResult(intent, CommonDefine.RequestCode.REQUEST_CODE_UPLOAD_IMAGE);
    }

    @Override
    public void onChooseGift() {
        NewConversation conversation = conversationManager.getConversation();
        if (conversation == null || conversation.getTarget_conversation() == null) {
            return;
        }
        GiftSendAndEffectView giftSendAndEffectView = (GiftSendAndEffectView) giftEffectView.findViewById(R.id.giftSendAndEffectView);
        giftSendAndEffectView.getSendGiftsView().setViewType(SendGiftsView.ViewType.CONVERSATION, String.valueOf(conversation.getId()));
        giftSendAndEffectView.sendGift(conversation.getTarget_conversation().getMember(), SendGiftsView.GiftSceneType.CONVERSATION, true, new SendGiftsView.SendGiftListener() {
            @Override
            public void onSuccess(String member_id, Gift gift) {
                // The gift comes back as a message of the conversation.
                conversationManager.loadHistoryMsgs(0);
            }

            @Override
            public void onViewOpened() {
            }
        });
        StatUtil.count(context, "click_choose_gift", "conversation_detail");
    }

    @Override
    public void onChooseInviteVideo() {
        conversationManager.sendVideoCallInvite(targetId());
    }

    @Override
    public void notifyLoadingVisibility(int visibility) {
        notifyLoading(visibility);
    }

    @Override
    public void notifyConversation(NewConversation conversation) {
        conversationManager.notifyConversation(conversation);
    }

    // ConversationAnswerButton.OnClickViewListener

    @Override
    public void onClickAnswer(String metaType) {
        if (Msg.Type.Image.type.equals(metaType)) {
            onChooseImage();
        } else {
            messageInputView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClickLocation(String desc) {
        conversationManager.sendMsg(Msg.Type.Distance, null, desc);
    }

    @Override
    public void onSendMsgNeedChat() {
        messageInputView.setSendMsgNeedChat(true);
    }

    // MsgsAdapter.OnClickViewListener

    @Override
    public void onClickAnswer(Answer answer) {
        NewConversation conversation = conversationManager.getConversation();
        if (conversation != null) {
            conversationManager.conversationAnswer(conversation.getId(), answer.answer_id);
        }
    }

    @Override
    public void onClickInviteJoinTeam(TeamRequest team, boolean agree) {
        conversationManager.acceptOrRefuseJoinTeam(team.team_id, team.id, agree ? "agree" : "refuse");
    }

    // AudioRecordButton.AudioButtonListener

    @Override
    public void onCancle(AudioRecordButton.Type type) {
    }

    @Override
    public void onSend(Uri filePath) {
        if (filePath == null) {
            return;
        }
        File audioFile = filePath.toString().contains("file://") ? new File(filePath.toString().replace("file://", ""))
                : new File(filePath.getPath());
        conversationManager.sendMsg(Msg.Type.Audio, audioFile, null);
    }
}
