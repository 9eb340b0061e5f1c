/*
 * Runs one one-to-one chat screen. It reads a Conversation from the launching intent, loads
 * message pages and the conversation's state from MiApi, and redraws the message list, the top
 * profile card, the bottom controls and the navigation bar when either changes. Data arrives
 * through retrofit callbacks and the AppBus subscribers onNewMsg and onConversationChange, which
 * both write into the msgs list and the conversation field; updateList, updateBottom and updateTop
 * then read those fields to pick which views are visible. Text, image, audio, location and answer
 * sends share the onMsgSend callback and the sending flag, so one message request runs at a time.
 * Gift messages found in the list are queued and replayed as animations by a main-thread handler
 * runnable. init must run before initViews, because the views read conversation and currentMember.
 */
package com.daltavia.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.location.Address;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.otto.Subscribe;
import com.elvavik.BaseActivity;
import com.elvavik.MiApplication;
import com.elvavik.common.CommonDefine;
import com.elvavik.common.CommonUtils;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.utils.FileUtils;
import com.elvavik.utils.GeocodeUtils;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.elvavik.view.CustomDialog;
import com.umeng.analytics.MobclickAgent;
import com.daltavia.activity.module.ConversationRequestModule;
import com.daltavia.activity.module.ReportModule;
import com.daltavia.activity.module.VideoCallRequestModule;
import com.daltavia.interfaces.ApiRequestCallBack;
import com.daltavia.interfaces.MsgListerner;
import com.daltavia.interfaces.NoDoubleClickListener;
import com.daltavia.interfaces.OnVideoViewClickListener;
import com.daltavia.model.Answer;
import com.daltavia.model.Conversation;
import com.daltavia.model.LocationResult;
import com.daltavia.model.Member;
import com.daltavia.model.MemberConversation;
import com.daltavia.model.Msg;
import com.daltavia.model.NewConversation;
import com.daltavia.model.TeamJoin;
import com.daltavia.model.TeamRequest;
import com.daltavia.model.V2Member;
import com.daltavia.model.live.Gift;
import com.daltavia.model.live.VideoBlindDateRequest;
import com.daltavia.utils.AppBus;
import com.daltavia.utils.AppUtils;
import com.daltavia.utils.NimLiveUtils;
import com.daltavia.utils.YDHandler;
import com.daltavia.view.AudioRecordButton;
import com.daltavia.view.Loading;
import com.daltavia.view.MsgInputView;
import com.daltavia.view.NaviBar;
import com.daltavia.view.SendGiftsView;
import com.daltavia.view.adapter.MsgsAdapter;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.ConversationGiftSidebarReverseBinding;
import me.daltavia.databinding.ConverstaionGiftSidebarBinding;
import me.daltavia.databinding.DaltaviaActivityConversationBinding;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConversationActivity extends BaseActivity implements MsgListerner, GeocodeUtils.GeocodeCallBack, AudioRecordButton.AudioButtonListener {

    private static final String TAG = ConversationActivity.class.getSimpleName();

    /**
     * Puts the conversation into the intent under "conversation", the key init reads it back from,
     * then starts the screen from the given context.
     */
    public static void show(Conversation conversation, Context context) {
        Intent intent = new Intent(context, ConversationActivity.class);
        intent.putExtra("conversation", conversation);
        context.startActivity(intent);
    }

    /**
     * Set to true only while onMsgSend hands its own response to onNewMsg, so onNewMsg can tell a
     * message this user just sent from one that arrived on the bus.
     */
    private boolean isMySend = false;
    private Context context;
    private Conversation conversation;
    private CurrentMember currentMember;
    private List<Msg> msgs = new ArrayList<>();
    private RecyclerView list;
    private MsgsAdapter adapter;
    private Loading loading;
    private DaltaviaActivityConversationBinding self;
    private NaviBar naviBar;
    /**
     * Image file chosen last. onMsgSend deletes it once the upload ends, but only when msgType is
     * Image.
     */
    private File file;
    /**
     * Lets updateList skip the focus release on its first run. Later runs drop the input focus.
     */
    private boolean firstInit = true;
    private ReportModule reportModule;
    private LinearLayout yLayoutNaviReport;
    private TextView btnReport;
    private TextView btnBlock;

    private RelativeLayout optionsArea;//选项区
    private InputMethodManager imm;
    private ImageView btnAudioOption;


    /**
     * Shared result handler for sendMsg and for answer taps in onClickView. On success it saves
     * the returned Msg locally and feeds it to onNewMsg as the user's own message. On an HTTP
     * error it shows the server text and refetches the conversation, so the bottom controls follow
     * the server state again. Both success and failure clear sending, so the next send can start.
     */
    Callback<Msg> onMsgSend = new Callback<Msg>() {
        @Override
        public void onResponse(Call<Msg> call, Response<Msg> response) {
            loading.hide();
            // Runs whatever the outcome. deleteFile removes the file only when the in-flight type
            // is Image, so audio recordings are left on disk.
            deleteFile(file, msgType);
            if (response.isSuccessful()) {
                Msg msg = response.body();
                // The flag wraps just this call. Bus-delivered messages that come later are then
                // treated as coming from the other side, and keep the input focus.
                isMySend = true;
                msg.doSave(context);
                onNewMsg(msg);
                isMySend = false;
            } else {
                MiApi.makeText(ConversationActivity.this, response);
                fetchConversation();
            }
            sending = false;
        }

        @Override
        public void onFailure(Call<Msg> call, Throwable t) {
            loading.hide();
            sending = false;
            deleteFile(file, msgType);
            Logger.i(TAG, "onMsgSend :: error");
        }
    };
    /**
     * Current user's profile, filled by apiGetMyInfo. It stays null until the first successful
     * response, and a failed refresh keeps the previous value.
     */
    private V2Member myInfo;

    public V2Member getMyInfo() {
        return myInfo;
    }

    /**
     * Fetches the user's own profile. An unsuccessful response or an empty body leaves myInfo
     * unchanged. Either way, the response path then refreshes the top invite float view and sets
     * the experience-card count on the input area. The count is 0 when myInfo or its video card is
     * missing, for example on a first call that fails.
     */
    private void apiGetMyInfo() {
        MiApi.getInstance().getMyInfo().enqueue(new Callback<V2Member>() {
            @Override
            public void onResponse(Call<V2Member> call, Response<V2Member> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null)
                        myInfo = response.body();
                }
                setVideoInviteTopFloatViewVisibility(myInfo != null && myInfo.getVideoCard() != null);
                self.conversationInputArea.setExperienceCardsCount(myInfo != null && myInfo.getVideoCard() != null ? myInfo.getVideoCard().count : 0);//设置体验卡的数量
            }

            @Override
            public void onFailure(Call<V2Member> call, Throwable t) {
                setVideoInviteTopFloatViewVisibility(false);
            }
        });
    }

    /**
     * Guards against overlapping sends. sendMsg and the answer branch of onClickView set it before
     * they enqueue and return early while it is set; onMsgSend clears it in both outcomes.
     */
    private boolean sending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // self is the data-binding object; every view this screen touches is reached through it.
        self = DataBindingUtil.setContentView(this, R.layout.daltavia_activity_conversation);
        init();
        // init closes the screen when the conversation can't be shown; then nothing more is built.
        if (isFinishing()) return;
        // Marks the conversation read shortly after opening. onPause posts the same call, and
        // onDestroy removes any post still pending.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (conversation != null)
                    conversation.setRead();
            }
        }, 300);
        initViews();
    }

    /**
     * Set by MyApiRequestCallBack after a video invite succeeds. From then on,
     * setVideoInviteTopFloatViewVisibility keeps the top invite float hidden for the life of this
     * screen.
     */
    private boolean invitedSuccess;//是否已经邀请成功

    /**
     * Reads the conversation from the intent and finishes the screen when it is missing, has
     * conversation_id 0 or has no member. Bus registration happens before that check, and
     * onDestroy unregisters in both cases. The later methods assume conversation,
     * conversation.member and currentMember are set here.
     */
    private void init() {
        context = this;
        currentMember = CurrentMember.mine(this);
        AppBus.getInstance().register(this);
        if (getIntent() != null) {
            conversation = (Conversation) getIntent().getSerializableExtra("conversation");
        }
        if (conversation == null || conversation.conversation_id == 0 || conversation.member == null) {
            finish();
            return;
        }
        // The module is tagged with "conversation_detail", the same page key the StatUtil counts
        // in this screen use.
        conversationRequestModule = new ConversationRequestModule(this, "conversation_detail");
        StatUtil.viewPage(context, "conversation_detail");
        // Looked up once here. refreshVideoCallButton hides the video call button while this live
        // activity still exists.
        liveVideoActivity = ((MiApplication) (context.getApplicationContext())).getActivity(LiveVideoActivity2.class);//获取直播界面，存在时隐藏视频通话按钮
        // Clears three notifications by fixed id when the chat opens.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(65282);
        notificationManager.cancel(65283);
        notificationManager.cancel(65297);
    }

    private LiveVideoActivity2 liveVideoActivity;

    /**
     * Refetches the conversation as the screen leaves view and stops running super-gift effects,
     * so they do not keep playing off screen.
     */
    @Override
    protected void onStop() {
        super.onStop();
        fetchConversation();
        self.superGift.stopAllEffect();
    }

    /**
     * removeCallbacksAndMessages(null) drops the delayed setRead posts, the gift queue runnable
     * and the heart animations, so none of them touch views after destroy. The adapter's media
     * player is released as well.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppBus.getInstance().unregister(this);
        handler.removeCallbacksAndMessages(null);
        if (adapter != null) {
            adapter.releaseMediaPlayer();
        }
    }

    /**
     * Gives the shared msgs list to the adapter and redraws, then reruns the gift scan and
     * recomputes the bottom controls and the top card. Every call after the first drops the input
     * focus.
     */
    private void updateList() {
        loading.hide();
        adapter.setMsgs(msgs);
        adapter.notifyDataSetChanged();
        checkGiftMsgs();
        updateBottom();
        updateTop();
        if (firstInit) {
            firstInit = false;
            return;
        } else {
            self.conversationInputArea.inputRequireFocus(false);
            return;
        }
    }

    /**
     * Asks the server for the current conversation state. The answer goes through onConversation
     * into onConversationChange.
     */
    private void fetchConversation() {
        if (conversation == null || currentMember == null) {
            return;
        }
        MiApi.getInstance().getConversation(conversation.conversation_id).enqueue(onConversation);
    }

    /**
     * Shared by fetchConversation and updateConversation: the answered conversation is taken as a
     * changed one.
     */
    Callback<Conversation> onConversation = new Callback<Conversation>() {
        @Override
        public void onResponse(Call<Conversation> call, Response<Conversation> response) {
            // Clears the loading view and turns the free-chat button back on, since
            // updateConversation disabled it while the request ran.
            loading.hide();
            self.conversationBtnFreeChat.setClickable(true);
            if (response.isSuccessful()) {
                onConversationChange(response.body());
            } else {
                MiApi.makeErrorText(context, response);
            }
        }

        @Override
        public void onFailure(Call<Conversation> call, Throwable t) {
            loading.hide();
            self.conversationBtnFreeChat.setClickable(true);
            MiApi.makeExceptionText(context, "请求失败", t);
        }
    };

    /**
     * Loads one page of messages. msgId 0 asks for the newest page, sends no cursor and replaces
     * msgs. Any other msgId is the oldest loaded id, and the older page is appended after it. msgs
     * is kept newest-first, because onNewMsg inserts at index 0. Failures are ignored and leave
     * the list unchanged.
     */
    private void loadHistoryMsgs(final int msgId) {
        if (conversation == null || currentMember.id == null) {
            return;
        }
        // msgId 0 is sent as null, so the server receives no cursor on a first load.
        MiApi.getInstance().msgs(conversation.conversation_id, currentMember.id, msgId == 0 ? null : msgId).
                enqueue(new Callback<Msg[]>() {
                    @Override
                    public void onResponse(Call<Msg[]> call, Response<Msg[]> response) {
                        if (response.isSuccessful()) {
                            if (msgId == 0) {
                                msgs.clear();
                            }
                            msgs.addAll(Arrays.asList(response.body()));

                            updateList();
                            if (msgs.size() > 0) {
                                // Scrolls to the first message of the page just added. Example: 20
                                // messages are loaded, a page of 10 arrives, the size becomes 30
                                // and the list scrolls to index 20. An empty page scrolls to the
                                // last index instead.
                                list.scrollToPosition(response.body().length > 0 ? msgs.size() - response.body().length : msgs.size() - 1);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Msg[]> call, Throwable t) {

                    }
                });
    }

    /**
     * initNavi must come first, because it assigns loading and yLayoutNaviReport, which the list
     * touch listener and later callbacks use.
     */
    private void initViews() {
        initNavi();
        initList();
        initTop();
        initBottom();
    }

    /**
     * Tapping the top card opens the partner. The partner is male_member when the current user's
     * id equals female_member's id, and female_member otherwise.
     */
    private void initTop() {
        self.conversationTopArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Member member = conversation.female_member.member_id.equals(currentMember.id) ? conversation.male_member : conversation.female_member;
                onClickView(member);
            }
        });
        self.videoInviteTopFloatView.setOnVideoViewClickListener(new OnVideoViewClickListener() {
            @Override
            public void onClick(View view) {
                // Invites only when NimLiveUtils does not block video invites to this member. The
                // click is counted for statistics even when it is blocked.
                if (!NimLiveUtils.isProhibitChatVideoInvite(context, true, conversation.member.member_id))
                    conversationRequestModule.inviteVideoLive(conversation.member.member_id, null, null, new MyApiRequestCallBack());//邀请视频直播
                StatUtil.count(context, "click_top_chat_invite_button", "conversation_detail");
            }
        });
    }

    /**
     * Shows the top invite float only when neither side is a matchmaker, the server set
     * show_blind_date_request, no invite has succeeded yet and the live-status bar is hidden.
     * Otherwise the float is hidden.
     */
    private void setVideoInviteTopFloatViewVisibility(boolean myHasVideoVip) {
        if (!currentMember.isMatchmaker && conversation != null && conversation.member != null && !conversation.member.is_matchmaker && conversation.show_blind_date_request && !invitedSuccess && !isShowTopLiveStatus) {
            self.videoInviteTopFloatView.setVisibility(View.VISIBLE);
        } else {
            self.videoInviteTopFloatView.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the top card about the partner while showTop holds, and hides it otherwise. The avatar
     * URL is resized to the image view's layout size. A female viewer sees the avatar blurred
     * until the conversation's see_info is true.
     */
    private void updateTop() {
        Member member = conversation.female_member.member_id.equals(currentMember.id) ? conversation.male_member : conversation.female_member;
        if (showTop()) {
            String imageUrl = CommonUtils.resizeUrl(member.avatar_url, self.conversationTopAvatar.getLayoutParams().width, self.conversationTopAvatar.getLayoutParams().height);
            self.conversationTopArea.setVisibility(View.VISIBLE);
            self.conversationTopInfo.setText(member.age + "岁   " + member.height + "cm   " + member.location);
            self.conversationTopDesc.setText(member.content);
            if (currentMember.isFemale() && !conversation.see_info) {
                ImageDownloader.getInstance().loadWithBlur(context, self.conversationTopAvatar,imageUrl);
            } else {
                ImageDownloader.getInstance().load(context, self.conversationTopAvatar, imageUrl,R.drawable.mi_img_avatar_default);
            }
        } else {
            self.conversationTopArea.setVisibility(View.GONE);
        }
    }

    /**
     * True only for a conversation where isDuiduiBump() is true and no message yet carries another
     * member's id. Messages with a null member_id are skipped. Once the partner sends anything,
     * the card goes away on the next update.
     */
    private boolean showTop() {
        if (conversation.isDuiduiBump()) {
            for (Msg msg : msgs) {
                if (msg.member_id != null && !msg.member_id.equals(currentMember.id)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }


    /**
     * Wires the input area, the join and refuse buttons, the record button and the gift panel.
     * Join and refuse both go through updateConversation, whose answer redraws the bottom area.
     */
    private void initBottom() {
        self.conversationInputArea.setListerner(this);
        self.conversationInputArea.setAudioButtonListener(this);//录音文件发布
        self.conversationBtnJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatUtil.count(context, "click_join_conversation", "conversation_detail");
                updateConversation(Conversation.Action.JOIN);
            }
        });
        self.conversationBtnRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatUtil.count(context, "click_remove_conversation", "conversation_detail");
                updateConversation(Conversation.Action.BLACK);
            }
        });

        self.conversationBtnRecordAudio.setListener(this);

        // The conversation id is passed as a string, empty when there is no conversation.
        self.sendGiftsView.setViewType(SendGiftsView.ViewType.CONVERSATION, conversation == null ? "" : "" + conversation.conversation_id);
        SendGiftsView.GiftSceneType giftSceneType = SendGiftsView.GiftSceneType.AUDIO;
        self.sendGiftsView.initData(null, giftSceneType, false, false);
        if (conversation != null) {
            words = conversation.getCustomMsgKeys();
            customMsgMap = conversation.custom_msg;
        }
        self.conversationInputArea.setGiftIconViewClickListener(new MsgInputView.GiftIconViewClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores gift and invite taps until the partner and its id are known.
                if (conversation == null || conversation.member == null || conversation.member.member_id == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.btn_gift:
                        // The gift goes to the other side: female_member when the current user is
                        // male_member, and male_member otherwise.
                        if (conversation.male_member != null && conversation.male_member.member_id != null
                                && conversation.male_member.member_id.equals(currentMember.id)) {
                            self.sendGiftsView.open(conversation.female_member, SendGiftsView.GiftSceneType.AUDIO, true);
                        } else {
                            self.sendGiftsView.open(conversation.male_member, SendGiftsView.GiftSceneType.AUDIO, true);
                        }
                        break;
                    case R.id.videoInviteBtn:  // 视频直播邀请
                        // The bottom invite passes the whole member to inviteIntoVideoLive, while
                        // the top float calls inviteVideoLive with the member id only.
                        conversationRequestModule.inviteIntoVideoLive(conversation.member, null, null, new MyApiRequestCallBack());
                        StatUtil.count(context, "click_bottom_chat_invite_button", "conversation_detail");
                        break;
                }
            }
        });
        self.sendGiftsView.setSendGiftListener(new SendGiftsView.SendGiftListener() {
            @Override
            public void onViewOpened() {
            }

            // After a gift is sent, the newest page is reloaded so the gift message shows up and
            // checkGiftMsgs queues its animation. The profile is refetched as well.
            @Override
            public void onSuccess(String content, Gift gift) {
                if (conversation != null) {
                    loadHistoryMsgs(0);
                    apiGetMyInfo();
                }
            }
        });
    }

    private List<String> words;
    private HashMap<String, String> customMsgMap;


    /**
     * Hides every bottom area first, then takes one path. A closed conversation hides the input;
     * otherwise the female or male rules choose the controls.
     */
    private void updateBottom() {
        Logger.i(TAG, "updateBottom");
        clearBottom();
        if (!conversation.open) {
            self.conversationInputArea.setVisibility(View.GONE);
        } else if (currentMember.isFemale()) {
            initFemaleBottom();
        } else {
            initMaleBottom();
        }
    }

    @Subscribe
    public void onConversationChange(Conversation conversation) {
        Logger.i(TAG, "onConversationChange :: conversation = " + conversation);
        if (conversation == null) {
            return;
        }
        if (conversation.conversation_id != this.conversation.conversation_id) {
            return;
        }
        setConversation(conversation);
        initNavi();
        adapter.notifyDataSetChanged();
        updateList();
        updateBottom();
    }

    private void clearBottom() {
        self.conversationJoinArea.setVisibility(View.GONE);
        self.conversationServiceArea.setVisibility(View.GONE);
        self.conversationAskingArea.setVisibility(View.GONE);
        self.conversationBtnRecordAudio.setVisibility(View.GONE);
    }

    @Subscribe
    public void onNewMsg(Msg msg) {
        if (msg.conversation_id != conversation.conversation_id) {
            return;
        }

        loading.hide();
        // Skips a message that is already in the list, so one that arrives both as the send
        // response and on the bus is shown once.
        for (int i = msgs.size() - 1; i >= 0; i--) {
            if (msg.msg_id == msgs.get(i).msg_id) {
                return;
            }
        }
        // Index 0 is the newest message. The reversed layout draws it at the bottom, and scrolling
        // to 0 below keeps it in view.
        msgs.add(0, msg);
        if (!TextUtils.isEmpty(msg.meta_type) && !msg.meta_type.equals("Hint") && !isMySend) {
        }

        adapter.notifyDataSetChanged();
        checkGiftMsgs();
        list.scrollToPosition(0);

        updateBottom();
        updateTop();

        if (isMySend) {  // 发送信息给对方后，释放掉输入框焦点，使其关闭键盘
            self.conversationInputArea.inputRequireFocus(false);
        }
    }

    /**
     * Removes the temporary file only for image sends. Null or already-missing files are skipped.
     */
    private void deleteFile(File file, Msg.Type type) {
        if (file != null && file.exists() && Msg.Type.Image == type) {
            file.delete();
        }
    }

    /**
     * Type of the message in flight. onMsgSend reads it to decide whether to delete file.
     */
    private Msg.Type msgType = null;

    /**
     * Builds a single multipart field "meta[content]". A non-null file is uploaded under its own
     * name; otherwise non-empty text becomes the field value. For example, text "hi" sends
     * meta[content]=hi with type.type as the message type. With neither a file nor text it shows a
     * toast and sends nothing. An earlier send still in flight makes it return at once.
     */
    private void sendMsg(Msg.Type type, File file, String content) {
        this.msgType = null;
        if (sending) {
            return;
        }
        msgType = type;
        Logger.i(TAG, "sendMsg :: type = " + type + " file = " + file + ", content = " + content);
        StatUtil.count(context, "click_send_msg_" + type.type, "conversation_detail");
        MultipartBody.Part msgPart = null;
        if (file != null) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            msgPart = MultipartBody.Part.createFormData("meta[content]", file.getName(), requestBody);
        } else if (!TextUtils.isEmpty(content)) {
            msgPart = MultipartBody.Part.createFormData("meta[content]", content);
        }
        if (msgPart == null) {
            Toast.makeText(this, "不能发送空的内容!", Toast.LENGTH_SHORT).show();
            return;
        }
        // sending is set only when a request actually starts; with no conversation nothing is sent
        // and the flag stays false.
        if (conversation != null) {
            sending = true;
            loading.show();
            MiApi.getInstance().send_msg(conversation.conversation_id, currentMember.id, type.type, msgPart).
                    enqueue(onMsgSend);
        }
    }

    /**
     * A female user gets the input area in a bump conversation, in a private chat, or when the
     * screen was opened with action "action.from.chat". She also gets it when the conversation is
     * asking and the action is "action.from.duiduibump". Any other case shows the join area with
     * the join and refuse buttons.
     */
    private void initFemaleBottom() {
        if (conversation.isDuiduiBump() || conversation.private_chat || "action.from.chat".equals(getIntent().getAction())) {
            showInputArea();
        } else if (conversation.asking && "action.from.duiduibump".equals(getIntent().getAction())) {
            showInputArea();
        } else {
            self.conversationJoinArea.setVisibility(View.VISIBLE);
        }
    }

    private void showInputArea() {
        clearBottom();
        self.conversationInputArea.setVisibility(View.VISIBLE);
    }

    /**
     * Sends an action such as JOIN, BLACK or USE_ROSE to the server. The updated conversation
     * comes back through onConversation. The free-chat button stays unclickable until that answer
     * or a failure arrives.
     */
    private void updateConversation(Conversation.Action action) {
        if (conversation == null) {
            return;
        }
        loading.show();
        self.conversationBtnFreeChat.setClickable(false);
        MiApi.getInstance().updateConversation(conversation.conversation_id, action.getValue()).enqueue(onConversation);
    }

    private ConversationRequestModule conversationRequestModule;

    /**
     * Refreshes the conversation, the newest message page and the profile each time the screen
     * comes back, for example after returning from the photo picker.
     */
    @Override
    protected void onResume() {
        super.onResume();
        fetchConversation();
        MobclickAgent.onResume(this);
        loadHistoryMsgs(0);
        apiGetMyInfo();
    }

    /**
     * msgs is newest-first, so this is the newest message, or null when the list is empty.
     */
    private Msg lastMsg() {
        return msgs.size() > 0 ? msgs.get(0) : null;
    }

    /**
     * Newest message whose type is not "Hint". If the newest message is not a hint it is returned
     * directly; otherwise the list is scanned from the newest. Example: [Hint, Hint, Text, Image]
     * gives the Text message. It returns null when the list is empty or holds only hints.
     */
    private Msg lastNoneHintMsg() {
        Msg msg = lastMsg();
        if (msg == null || !msg.meta_type.equals("Hint")) {
            return msg;
        }

        for (Msg m : msgs) {
            if (!"Hint".equals(m.meta_type)) {
                return m;
            }
        }
        return null;
    }

    /**
     * A free conversation opens the input. An asking one hides the input and shows the answer
     * controls unless the newest non-hint message came from the current user, which means the
     * reply is already sent. Any other state shows the service area, whose button spends the
     * USE_ROSE action.
     */
    private void initMaleBottom() {
        if (conversation.free) {
            showInputArea();
            return;
        }
        if (conversation.asking) {
            self.conversationInputArea.setVisibility(View.GONE);
            final Msg last = lastNoneHintMsg();
            Logger.i(TAG, "initMaleBottom :: last = " + last);
            if (last == null || TextUtils.isEmpty(last.member_id)
                    || currentMember == null || !last.member_id.equals(currentMember.id)) {
                showAnswerLayout();
            }
        } else {
            self.conversationInputArea.setVisibility(View.GONE);
            showService();
        }
    }

    /**
     * Shows the free-chat offer. The tap is counted and sent as USE_ROSE. updateConversation also
     * makes the button unclickable until the server answers.
     */
    private void showService() {
        self.conversationServiceArea.setVisibility(View.VISIBLE);
        self.conversationBtnFreeChat.setText(getString(R.string.daltavia_dialog_manage_chat));
        self.conversationBtnFreeChat.setOnClickListener(new NoDoubleClickListener(1500) {
            @Override
            public void onNoDoubleClick(View v) {
                StatUtil.count(context, "click_free_chat", "conversation_detail");
                updateConversation(Conversation.Action.USE_ROSE);
            }
        });
    }

    /**
     * Picks the answer control from the newest message's type. Nothing is shown when there is no
     * message or when the newest one is a question-and-answer message. The label set here is later
     * matched by onNewSendMeta, so the two sets of strings must stay equal.
     */
    private void showAnswerLayout() {
        if (lastMsg() == null || lastMsg().isQa()) {
            return;
        }
        self.conversationAskingArea.setVisibility(View.VISIBLE);
        self.conversationBtnAsking.setVisibility(View.VISIBLE);
        switch (lastMsg().meta_type) {
            case "Text":
                self.conversationBtnAsking.setText("点击输入");
                break;
            case "Image":
                self.conversationBtnAsking.setText("发送图片");
                break;
            case "Audio":
                // An audio question swaps the answer button for the record button.
                showAudioRecord();
                break;
            case "Distance":
                self.conversationBtnAsking.setText("发送位置");
                break;
            // For a hint, the loop finds the newest message of a known type and uses its label.
            // Example: [Hint, Image, Text] gives "发送图片"; the break runs at the start of the next
            // pass. When no known type is found, the button is hidden.
            case "Hint":
                boolean showed = false;
                for (Msg msg : msgs) {
                    if (showed) {
                        break;
                    }
                    if ("Text".equals(msg.meta_type)) {
                        self.conversationBtnAsking.setText("点击输入");
                        showed = true;
                    } else if ("Image".equals(msg.meta_type)) {
                        self.conversationBtnAsking.setText("发送图片");
                        showed = true;
                    } else if ("Audio".equals(msg.meta_type)) {
                        self.conversationBtnAsking.setText("发送语音");
                        showed = true;
                        showAudioRecord();
                        self.conversationBtnAsking.setText("发送语音");
                    } else if ("Distance".equals(msg.meta_type)) {
                        self.conversationBtnAsking.setText("发送位置");
                        showed = true;
                    }
                }
                if (!showed) {
                    self.conversationBtnAsking.setVisibility(View.GONE);
                    self.conversationBtnAsking.setText("点击输入");
                }
                break;
        }
        self.conversationBtnAsking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatUtil.count(context, "click_answer_question", "conversation_detail");
                sendAnswer();
            }
        });
    }


    // 隐藏 软键盘和选项区域
    private void hideInput() {
        // Does nothing unless some view has focus. The options area, the input manager and the
        // audio option button are fetched once and then cached.
        View v = getCurrentFocus();
        if (v != null) {
            if (null == optionsArea) {
                optionsArea = self.conversationInputArea.layout.inputOptionsArea;
            }
            if (imm == null)
                imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

            // 隐藏 选项区域
            if (optionsArea.getVisibility() == View.VISIBLE) {
                // Closing the options area also resets the audio option icon to its normal image.
                if (btnAudioOption == null)
                    btnAudioOption = self.conversationInputArea.layout.inputBtnAudioOption;
                btnAudioOption.setImageResource(R.drawable.daltavia_icon_audio_n);
                optionsArea.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A text question opens the input area. Otherwise the answer button's current label is passed
     * to onNewSendMeta, which opens the image picker, the recorder or the location lookup; any
     * other label does nothing.
     */
    private void sendAnswer() {
        Msg msg = lastNoneHintMsg();
        if (msg != null && msg.meta_type.toLowerCase().equals("text")) {
            showInputArea();
        } else if (lastMsg() != null
                && self.conversationBtnAsking.getText() != null
                ) {

            onNewSendMeta("" + self.conversationBtnAsking.getText().toString());
        }
    }

    /**
     * Handles non-text sends from the input area by the lower-cased type name. Text never reaches
     * here, because onSend handles it first.
     */
    private void onSendMeta(String meta) {
        switch (meta.toLowerCase()) {
            case "image":
                choosePicture();
                break;
            case "audio":
                showAudioRecord();
                break;
            case "distance":
                sendLocation();
                break;

        }
    }

    /**
     * Matches the labels written by showAudioRecord's callers in showAnswerLayout; a label outside
     * these three does nothing.
     */
    private void onNewSendMeta(String meta) {
        switch (meta) {
            case "发送图片":
                choosePicture();
                break;
            case "发送语音":
                showAudioRecord();
                break;
            case "发送位置":
                sendLocation();
                break;

        }
    }

    /**
     * Opens the photo picker. The chosen image comes back in onActivityResult under
     * REQUEST_CODE_UPLOAD_IMAGE.
     */
    private void choosePicture() {
        Intent intent = new Intent(this, SendPhotoActivity.class);
        intent.putExtra("title", "选择图片");
        intent.setAction("action.send.image.msg");
        startActivityForResult(intent, CommonDefine.RequestCode.REQUEST_CODE_UPLOAD_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for the image request is handled; a cancelled pick is ignored with no
        // message.
        if (requestCode == CommonDefine.RequestCode.REQUEST_CODE_UPLOAD_IMAGE && RESULT_OK == resultCode) {
            if (data != null) {
                Uri uri = data.getParcelableExtra("uri");
                onImageChoosed(uri);
            } else {
                Toast.makeText(this, "获取图片文件出错", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void onImageChoosed(Uri data) {
        Logger.i(TAG, "onImageChoosed :: uri = " + data);
        if (data == null) {
            Toast.makeText(this, "获取图片失败，请重新选择或选择其他图片", Toast.LENGTH_SHORT).show();
            return;
        }
        loading.show();
        file = null;
        if (data.toString().contains("file://")) {
            file = new File(data.toString().replace("file://", ""));
        } else {
            file = new File(FileUtils.getPath(this, data));
        }
        sendMsg(Msg.Type.Image, file, "");
    }

    /**
     * Replaces the input area with the record button inside the asking area. The recording comes
     * back through onSend(Uri).
     */
    private void showAudioRecord() {
        clearBottom();
        self.conversationInputArea.setVisibility(View.GONE);
        self.conversationAskingArea.setVisibility(View.VISIBLE);
        self.conversationBtnAsking.setVisibility(View.GONE);
        self.conversationBtnRecordAudio.setVisibility(View.VISIBLE);
    }

    private void onLocationFaild() {
        Toast.makeText(context, "位置获取失败, 请打开获取位置权限", Toast.LENGTH_SHORT).show();
        loading.hide();
    }

    /**
     * Fallback used when the device gives no location: an IP-based lookup through MiApi.location.
     * A good result is sent as a Distance message in the same "我的位置,lat,lng" form that
     * onGetLocation uses. Failures show the permission toast.
     */
    private void getLocationWithIp() {
        loading.show();

        MiApi.getInstance().location("http://restapi.amap.com/v3/ip", "YOUR_AMAP_KEY").
                enqueue(new Callback<LocationResult>() {
                    @Override
                    public void onResponse(Call<LocationResult> call, Response<LocationResult> response) {
                        loading.hide();
                        if (response.isSuccessful()) {
                            LocationResult result = response.body();
                            Logger.i(TAG, "on Gaode Location " + result);
                            if (result.isSuccess()) {
                                sendMsg(Msg.Type.Distance, null,"我的位置," + result.lat() + "," + result.lng());
                            } else {
                                onLocationFaild();
                            }
                        } else {
                            onLocationFaild();
                        }
                    }

                    @Override
                    public void onFailure(Call<LocationResult> call, Throwable t) {
                        loading.hide();
                        Logger.i(TAG, "onFailure :: t = " + t.getMessage());
                        onLocationFaild();
                    }
                });


    }

    /**
     * Starts a device location lookup; the result arrives later in onGetLocation, which also hides
     * the loading view.
     */
    private void sendLocation() {
        Logger.i(TAG, "sendLocation ::");
        loading.show();
        GeocodeUtils geocodeUtils = new GeocodeUtils();
        geocodeUtils.setGeocodeCallBackListener(this);
        geocodeUtils.getLocation(this,false);
    }

    /** The two sides as the message list binds them (ids and avatars only), as the home card's list does. */
    private NewConversation bothSides() {
        NewConversation sides = new NewConversation();
        sides.setMember_conversation(side(currentMember.id, currentMember.avatar_url));
        sides.setTarget_conversation(side(conversation.member.member_id, conversation.member.avatar_url));
        return sides;
    }

    /**
     * Wraps an id and an avatar URL in the member-conversation shape the adapter reads; the other
     * V2Member fields are left unset.
     */
    private static MemberConversation side(String id, String avatarUrl) {
        V2Member member = new V2Member();
        member.id = id;
        member.avatar_url = avatarUrl;
        MemberConversation side = new MemberConversation();
        side.setMember(member);
        return side;
    }

    /**
     * Sets up the message list with a reversed layout that stacks from the end, so index 0, the
     * newest message, sits at the bottom. The adapter receives the same msgs list object that the
     * rest of the screen edits.
     */
    private void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        list = self.msgsList;
        adapter = new MsgsAdapter(this, null, msgs, null);
        adapter.setConversation(bothSides());
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        if (msgs.size() > 0) {
            list.scrollToPosition(0);
        }
        self.SwipeRefreshLayout.setColorSchemeColors(Color.GRAY);
        // Pull-to-refresh loads the page before the oldest loaded message, whose id is at the last
        // index. An empty list makes no request. The spinner is stopped at once instead of waiting
        // for the response.
        self.SwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (msgs.size() > 0) {
                    loadHistoryMsgs(msgs.get(msgs.size() - 1).msg_id);
                    adapter.notifyDataSetChanged();
                }
                self.SwipeRefreshLayout.setRefreshing(false);
            }
        });

        // Touching the list closes the report menu and the keyboard. Returning false lets the list
        // still scroll on the same touch.
        list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (yLayoutNaviReport.getVisibility() == View.VISIBLE) {
                    yLayoutNaviReport.setVisibility(View.GONE);
                }
                hideInput();
                return false;
            }
        });
        // The video call button is decided once, while the list is set up.
        refreshVideoCallButton();
        final VideoCallRequestModule videoCallRequestModule = new VideoCallRequestModule(this);
        self.imgStartVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (conversation != null && conversation.member != null) {
                    // The module reports its request state through this callback, which shows or
                    // hides the loading view.
                    videoCallRequestModule.sendVideoCallInvite(conversation.member.member_id, "conversation_detail", new VideoCallRequestModule.VideoCallLoadingEvent() {
                        @Override
                        public void setLoadingViewStatus(boolean isLoading) {
                            if (isLoading) {
                                loading.show();
                            } else {
                                loading.hide();
                            }
                        }
                    });
                    StatUtil.count(context, "click_cupid_video_invite", "conversation_detail");
                }

            }
        });
        // 直播中快捷入口
        self.layoutTopLiveStatus.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the room described by the conversation's live_status, which
                // setConversation keeps from the previous state when a new one lacks it.
                if (conversation != null) {
                    NimLiveUtils.startLiveOrVideoRoom(context, conversation.live_status);
                    StatUtil.count(context, "click_enter_viedo_room", "conversation_detail");
                }
            }
        });
    }

    /**
     * True while the live-status bar is shown. setVideoInviteTopFloatViewVisibility keeps the
     * invite float hidden during that time.
     */
    private boolean isShowTopLiveStatus;

    /**
     * Shows the live bar when the partner is live, using the status description or a default text,
     * and hides the invite float. Otherwise it hides the bar and recomputes the float.
     * Conversations without a member are ignored.
     */
    private void refreshTopLiveStatus(Conversation updateTemp) {
        if (updateTemp == null || updateTemp.member == null) {
            return;
        }

        if (updateTemp.live_status != null && updateTemp.live_status.is_live()) {
            isShowTopLiveStatus = true;
            self.layoutTopLiveStatus.layout.setVisibility(View.VISIBLE);
            self.layoutTopLiveStatus.textNickname.setText(!TextUtils.isEmpty(updateTemp.live_status.getDesc()) ? updateTemp.live_status.getDesc() : "直播中");
            self.layoutTopLiveStatus.textTeamName.setText(updateTemp.member.nickname);
            self.layoutTopLiveStatus.textRight.setText("立即进入");
            ImageDownloader.getInstance().loadCirCle(context, self.layoutTopLiveStatus.avatar, updateTemp.member.avatar_url, R.drawable.mi_ic_launcher);
            setVideoInviteTopFloatViewVisibility(false);
        } else {
            self.layoutTopLiveStatus.layout.setVisibility(View.GONE);
            isShowTopLiveStatus = false;
            setVideoInviteTopFloatViewVisibility(myInfo != null && myInfo.getVideoCard() != null);
        }
    }

    /**
     * Touches that no child view consumes also close the report menu and the keyboard before
     * normal handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (yLayoutNaviReport.getVisibility() == View.VISIBLE) {
            yLayoutNaviReport.setVisibility(View.GONE);
        }
        hideInput();
        return super.onTouchEvent(event);
    }

    /**
     * Binds the navigation-related view fields and restyles the bar for a chat. It is called again
     * from onConversationChange so the nickname and online status follow server updates.
     */
    private void initNavi() {
        loading = self.conversationItemLoading;
        naviBar = self.conversationNavi;
        yLayoutNaviReport = self.conversationNaviReport;
        btnReport = self.daltaviaNaviReport;
        btnBlock = self.daltaviaNaviDefriend;

        loading.hide();
        naviBar.root.setBackgroundColor(ContextCompat.getColor(context, R.color.mi_bg_white_color));
        naviBar.title.setVisibility(View.GONE);
        naviBar.conversationArea.setVisibility(View.VISIBLE);
        naviBar.conversationStatusImage.setVisibility(View.VISIBLE);
        setNavStatus();
    }

    /**
     * An Answer tap sends that answer through onMsgSend under the same sending guard as sendMsg. A
     * Member tap opens that member's detail page, but never the user's own. A female viewer is
     * stopped with a toast until see_info is true.
     */
    @Override
    public void onClickView(Object obj) {
        if (obj instanceof Answer) {
            Answer answer = (Answer) obj;
            if (sending) {
                return;
            }
            StatUtil.count(context, "click_send_msg_answer", "conversation_detail");
            if (conversation != null) {
                sending = true;
                MiApi.getInstance().answer(conversation.conversation_id, currentMember.id, answer.answer_id).
                        enqueue(onMsgSend);
            }
        } else if (obj instanceof Member) {
            Member member = (Member) obj;
            if (member.member_id.equals(currentMember.id)) {
                return;
            }
            if (!currentMember.isFemale() || conversation.see_info) {
                StatUtil.count(context, "click_member_detail", "conversation_detail");
                CommonUtils.gotoMemberDetail(context, member.member_id, "conversation");
            } else {
                StatUtil.count(context, "on_enter_info_faild", "conversation_detail");
                Toast.makeText(this, "再多聊几句吧", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Text goes straight to sendMsg. Other types are routed by type name to the picker, the
     * recorder or the location lookup.
     */
    @Override
    public void onSend(Msg.Type type, Serializable data) {
        Logger.i(TAG, "onSend :: " + type + ", data = " + data);
        if (type == Msg.Type.Text) {
            sendMsg(type, null, data.toString());
        } else {
            onSendMeta(type.type);
        }
    }

    /**
     * Answers a team invite with "agree" or "refuse". If the server reports the invite status as
     * "agree" or "success", the screen switches to the team chat and closes. Otherwise the newest
     * page is reloaded to show the changed invite message. An error response is shown through
     * makeTextWithCheckCode with the no-roses text.
     */
    @Override
    public void onTeamInviteClick(TeamRequest teamRequest, boolean isAccept) {
        String inviteStatus = isAccept ? "agree" : "refuse";
        // type 1. 同意 agree  2. 拒绝 refuse
        MiApi.getInstance().joinOrRejectTeam(teamRequest.team_id, currentMember.id, teamRequest.id, inviteStatus)
                .enqueue(new Callback<TeamJoin>() {
                    @Override
                    public void onResponse(Call<TeamJoin> call, Response<TeamJoin> response) {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                TeamJoin teamJoin = response.body();
                                if ("agree".equals(teamJoin.team_invite.status)
                                        || "success".equals(teamJoin.team_invite.status)) {
                                    Intent intent = new Intent(context, TeamConversationActivity.class);
                                    intent.putExtra("team", teamJoin.team);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    loadHistoryMsgs(0);
                                }
                            }
                        } else {
                            MiApi.makeTextWithCheckCode(context, "click_join_team%conversation_detail",
                                    context.getString(R.string.video_call_send_invite_no_roses), response);
                        }
                    }

                    @Override
                    public void onFailure(Call<TeamJoin> call, Throwable t) {
                        MiApi.makeExceptionText(context, "请求失败", t);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // A female user in a bump conversation that is not yet private cannot simply leave: back
        // opens the join-or-delete dialog. Otherwise back first closes the report menu, then the
        // gift panel, and only then finishes with RESULT_OK.
        if (conversation.isDuiduiBump() && currentMember.isFemale() && !conversation.private_chat) {
            showConfirmDialog();
        } else if (yLayoutNaviReport.getVisibility() == View.VISIBLE) {
            yLayoutNaviReport.setVisibility(View.GONE);
        } else if (self.sendGiftsView.getVisibility() == View.VISIBLE) {
            self.sendGiftsView.hide();
        } else {
            setResult(RESULT_OK);
            super.onBackPressed();
        }
    }

    private CustomDialog dialog ;
    /**
     * The dialog is built on first use and reused later. The negative button deletes the
     * conversation with BLACK, and the positive one joins it with JOIN; both go through
     * updateConversation.
     */
    private void showConfirmDialog() {
        if (dialog == null) {
            dialog = new CustomDialog(this, null, null, new CustomDialog.CustomDialogCallback() {
                @Override
                public void onNegativeBtnClick(CustomDialog customDialog) {
                    updateConversation(Conversation.Action.BLACK);
                }

                @Override
                public void onPositiveBtnClick(CustomDialog customDialog) {
                    updateConversation(Conversation.Action.JOIN);
                }
            });
            dialog.textHeader.setText("提示");
            dialog.textContent.setText("可加入私聊，否则关闭会话，无法再继续聊天");
            dialog.btnPositive.setText("加入私聊");
            dialog.btnNegative.setText("删除会话");
        }
        dialog.show();

    }

    @Override
    public void onSend(Uri data) {
        loading.show();
        if (data == null) {
            return;
        }
        Logger.i(TAG, "---------音频文件----------" + data.getPath());
        File audioFile;
        if (data.toString().contains("file://")) {
            audioFile = new File(data.toString().replace("file://", ""));
        } else {
            audioFile = new File(data.getPath());
        }
        sendMsg(Msg.Type.Audio, audioFile, null);
    }

    @Override
    public void onGetLocation(Location location, Address address, String poi, String notice) {
        if (!AppUtils.contextExist(context)) {
            return;
        }
        loading.hide();
        if (location == null) {  // 高德地图定位无法使用 的情况
            getLocationWithIp();
        } else {
            String lng = String.valueOf(location.getLongitude());
            String lat = String.valueOf(location.getLatitude());
            if (TextUtils.isEmpty(lng) || TextUtils.isEmpty(lat)) {
                Toast.makeText(ConversationActivity.this, "获取位置信息失败", Toast.LENGTH_SHORT).show();
            } else {
                sendMsg(Msg.Type.Distance, null,"我的位置," + lat + "," + lng);
            }
        }
    }

    @Override
    public void onCancle(AudioRecordButton.Type type) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (conversation != null)
                    conversation.setRead();
            }
        }, 200);
        MobclickAgent.onPause(this);
    }


    /**
     * One queued gift animation. isLeft is true when the gift's target is the current user,
     * meaning a received gift; the queue runnable then uses the left-hand layout.
     */
    private class SendGift {
        private Member fromMember;
        private Member targetMember;
        private Gift gift;

        boolean isLeft() {
            return targetMember != null && targetMember.member_id != null && targetMember.member_id.equals(currentMember.id);
        }
    }


    /**
     * FIFO queue of gift animations, filled by checkGiftMsgs and drained one entry per run of
     * sendGiftsRunnable.
     */
    protected List<SendGift> sendGifts = new ArrayList<>();
    /**
     * Bound to the main looper, because every posted task here changes views.
     */
    protected YDHandler handler = new YDHandler(Looper.getMainLooper());
    /**
     * Plays the head of the queue, removes it and reposts itself after 2000 ms, so gifts appear
     * one at a time. An empty queue ends the cycle without reposting. A gift priced 99 or more
     * also starts the superGift effect.
     */
    protected Runnable sendGiftsRunnable = new Runnable() {
        @Override
        public void run() {
            if (sendGifts.size() < 1) {
                return;
            }
            SendGift temp = sendGifts.get(0);
            if (null != temp) {
                if (temp.isLeft()) {
                    ConverstaionGiftSidebarBinding giftSendLeft = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.converstaion_gift_sidebar, null, false);
                    showNormalGiftEffect(temp, new NormalGiftEffectHolder(giftSendLeft));
                } else {
                    ConversationGiftSidebarReverseBinding giftSendRight = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.conversation_gift_sidebar_reverse, null, false);
                    showNormalGiftEffect(temp, new NormalGiftEffectHolder(giftSendRight));
                }
                if (null != temp.gift && temp.gift.price >= 99) {
                    self.superGift.startEffect(temp.gift);
                }
            }
            sendGifts.remove(0);
            // Caps the backlog at 100 by dropping the oldest entries; for example, 105 queued
            // gifts lose their first 5.
            while (sendGifts.size() > 100) {
                sendGifts.remove(0);
            }
            // Removing before posting keeps a single pending copy of this runnable.
            handler.removeCallbacks(this);
            handler.postDelayed(this, 2000);
        }
    };

    /**
     * Binds the left or right gift sidebar layout to one set of fields with the matching slide-in
     * animation. Any other binding type leaves the fields null.
     */
    private class NormalGiftEffectHolder {
        private ImageView imgAvatar;
        private ImageView iconRose;
        private TextView txtRoseCount;
        private TextView txtToNick;
        private View rootView;
        private Animation animation;
        private boolean isLeft;

        public NormalGiftEffectHolder(ViewDataBinding dataBinding) {
            if (dataBinding instanceof ConverstaionGiftSidebarBinding) {
                ConverstaionGiftSidebarBinding giftSendLeft = (ConverstaionGiftSidebarBinding) (dataBinding);
                rootView = giftSendLeft.getRoot();
                imgAvatar = giftSendLeft.imgAvatar;
                iconRose = giftSendLeft.iconRose;
                txtRoseCount = giftSendLeft.txtRoseCount;
                txtToNick = giftSendLeft.txtToNick;
                animation = AnimationUtils.loadAnimation(context, R.anim.live_rose_effect_left_in);
                isLeft = true;
            } else if (dataBinding instanceof ConversationGiftSidebarReverseBinding) {
                ConversationGiftSidebarReverseBinding giftSendRight = (ConversationGiftSidebarReverseBinding) (dataBinding);
                rootView = giftSendRight.getRoot();
                imgAvatar = giftSendRight.imgAvatar;
                iconRose = giftSendRight.iconRose;
                txtRoseCount = giftSendRight.txtRoseCount;
                txtToNick = giftSendRight.txtToNick;
                animation = AnimationUtils.loadAnimation(context, R.anim.live_rose_effect_right_in);
                isLeft = false;
            }
        }
    }

    /**
     * Scans the list for gifts and chat-mode hints that have not been played yet. A preference
     * flag "msg_<id>_gift_showed" is set before playing, so each message plays once, even across
     * visits. A gift's target is female_member when the sender is male_member, and male_member
     * otherwise. A hint containing "开启畅聊模式" shows the favor view, adds 20 roses after 1 s and
     * hides the view 3 s later. Every scan ends by scheduling the queue runnable.
     */
    private void checkGiftMsgs() {
        for (Msg msg : msgs) {
            if (!PrefUtils.getBoolean(context, "msg_" + msg.msg_id + "_gift_showed", false)) {
                if ("ConsumeRecord".equals(msg.meta_type) && msg.consume_record != null &&
                        msg.consume_record.gift != null && msg.member != null) {
                    PrefUtils.putBoolean(context, "msg_" + msg.msg_id + "_gift_showed", true);
                    SendGift sendGift = new SendGift();
                    sendGift.fromMember = msg.member;
                    sendGift.targetMember = conversation.male_member != null &&
                            msg.member.member_id != null && msg.member.member_id.equals(conversation.male_member.member_id) ? conversation.female_member : conversation.male_member;
                    // liveGift converts the consume record's gift with its count, which drives the
                    // counter in showNormalGiftEffect.
                    sendGift.gift = msg.consume_record.gift.liveGift(msg.consume_record.count);
                    sendGifts.add(sendGift);
                } else if ("Hint".equals(msg.meta_type) && msg.hint != null && msg.hint.getContent(context, msg.member_id) != null &&
                        msg.hint.getContent(context, msg.member_id).contains("开启畅聊模式")) {
                    PrefUtils.putBoolean(context, "msg_" + msg.msg_id + "_gift_showed", true);
                    self.favor.setVisibility(View.VISIBLE);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < 20; i++) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    self.favor.addHeart(getDrawable(R.drawable.icon_rose), 1.5f, 0);
                                } else {
                                    self.favor.addHeart(getResources().getDrawable(R.drawable.icon_rose), 1.5f, 0);
                                }
                            }
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    self.favor.setVisibility(View.GONE);
                                }
                            }, 3000);
                        }
                    }, 1000);
                }
            }
        }
        // Schedules the queue runnable 1000 ms out through YDHandler.postFrequencyly; an empty
        // queue makes that run return at once.
        handler.postFrequencyly(sendGiftsRunnable, 1000);
    }

    /**
     * Adds one sidebar to the top of the effect layout, fills the avatar, the icon and the text
     * "送你" or "送TA" plus the gift name, then slides it in. The counter stays hidden during the
     * slide. A single gift is removed right after the slide. With count 3 the counter steps X1,
     * X2, X3 with a pop animation each; the next step would be 4, which is more than 3, so the
     * view is removed 300 ms later.
     */
    private void showNormalGiftEffect(final SendGift sendGift, final NormalGiftEffectHolder giftEffectHolder) {
        self.normalEffectLayout.addView(giftEffectHolder.rootView, 0);
        ImageDownloader.getInstance().loadCirCle(context, giftEffectHolder.imgAvatar, sendGift.fromMember.avatar_url, R.drawable.daltavia_img_avatar_bg);
        ImageDownloader.getInstance().load(context, giftEffectHolder.iconRose, sendGift.gift.icon_url, R.drawable.daltavia_img_gift_giving_icon);
        giftEffectHolder.txtRoseCount.setText("X" + (sendGift.gift.count > 1 ? 1 : sendGift.gift.count));
        giftEffectHolder.txtRoseCount.setVisibility(View.INVISIBLE);
        giftEffectHolder.txtToNick.setText("送" + (sendGift.isLeft() ? "你" : "TA") + sendGift.gift.name);
        giftEffectHolder.animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (sendGift.gift.count > 1) {
                    giftEffectHolder.txtRoseCount.setText("X" + 1);
                    final Animation smallBigAnimation = AnimationUtils.loadAnimation(context, R.anim.live_gift_count_big_small_hold);
                    smallBigAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The current number is read back from the label by removing the "X",
                            // so the label text is the counter's only state.
                            int count = Integer.parseInt(giftEffectHolder.txtRoseCount.getText().toString().replace("X", "")) + 1;
                            if (count <= sendGift.gift.count) {
                                giftEffectHolder.txtRoseCount.setText("X" + count);
                                Animation smallBigAnimation = AnimationUtils.loadAnimation(context, R.anim.live_gift_count_big_small_hold);
                                smallBigAnimation.setAnimationListener(this);
                                giftEffectHolder.txtRoseCount.startAnimation(smallBigAnimation);
                            } else {
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        self.normalEffectLayout.removeView(giftEffectHolder.rootView);
                                    }
                                }, 300);
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    giftEffectHolder.txtRoseCount.startAnimation(smallBigAnimation);
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            self.normalEffectLayout.removeView(giftEffectHolder.rootView);
                        }
                    });
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        giftEffectHolder.rootView.startAnimation(giftEffectHolder.animation);
    }

    /**
     * After a report or block succeeds, the conversation is closed with the BLACK action. The
     * loading handling is inherited from MyApiRequestCallBack.
     */
    private class ReportAndDefriendCallBack extends MyApiRequestCallBack {
        @Override
        public void onSuccess(Object tag) {
            updateConversation(Conversation.Action.BLACK);
        }
    }

    /**
     * Fills the bar from the partner: nickname, online icon and online text. When the
     * conversation's source is one of four closed or inactive states, that source replaces the
     * status text in red. The right icon toggles the report and block menu, which exists only when
     * a member is present. The report module is created once and reused across calls from
     * onConversationChange.
     */
    private void setNavStatus() {
        if (conversation != null && conversation.member != null) {
            naviBar.conversationTargetNickname.setText(conversation.member.nickname);
            naviBar.conversationStatusImage.setImageResource(AppUtils.getOnlineResId(conversation.member.online));
            naviBar.conversationStatusText.setText(AppUtils.getOnlineStateStr(conversation.member.online));
            naviBar.conversationStatusText.setVisibility(View.VISIBLE);
            if ("异常用户".equals(conversation.source(context)) || "问答结束".equals(conversation.source(context)) || "七天未活跃".equals(conversation.source(context)) || "会话关闭".equals(conversation.source(context))) {
                naviBar.conversationStatusText.setText(conversation.source(context));
                naviBar.conversationStatusText.setTextColor(ContextCompat.getColor(context, R.color.mi_primary_red_color));
            }
            naviBar.rightImage.setVisibility(View.VISIBLE);
            naviBar.rightImage.setClickable(true);
            naviBar.rightImage.setImageResource(R.drawable.daltavia_img_navi_right_p);
            naviBar.rightImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (yLayoutNaviReport.getVisibility() == View.VISIBLE) {
                        yLayoutNaviReport.setVisibility(View.GONE);
                    } else {
                        yLayoutNaviReport.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        naviBar.leftImage.setVisibility(View.VISIBLE);
        naviBar.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        if (reportModule == null) {
            reportModule = new ReportModule(context);
        }
        btnReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportModule.showReportDialog(conversation.member.member_id, null, 2, new ReportAndDefriendCallBack());
                yLayoutNaviReport.setVisibility(View.GONE);
            }
        });
        btnBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportModule.showDefriendDialog(ReportModule.BlackMode.BLACK, conversation.member.member_id, new ReportAndDefriendCallBack());
                yLayoutNaviReport.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Ignores updates that are null or have no member. A new conversation without live_status
     * keeps the previous one, so the live bar does not vanish on responses that omit it. The live
     * bar and the invite float are then recomputed.
     */
    public void setConversation(Conversation conversation) {
        if (conversation != null && conversation.member != null) {

            if (this.conversation.live_status != null && conversation.live_status == null) {
                conversation.live_status = this.conversation.live_status;
            }

            this.conversation = conversation;
            refreshTopLiveStatus(this.conversation);
        }
    }

    private boolean isMaleToAll() {   // 男性（非红娘）向红娘、小红娘或来自视频房间的会话发起视频邀请
        // sex 0 is taken as male and, in isFemaleToCupidAndMale, sex 1 as female.
        return this.currentMember.sex == 0 && !this.currentMember.isMatchmaker
                && this.conversation != null
                && (this.conversation.otherIsCupid() || this.conversation.otherIsBabyCupid() || this.conversation.fromVideoRoom);
    }

    private boolean isFemaleToCupidAndMale() {  // 女  向 红娘和男性   （如果 是匹配大神，向所有男性都可以发邀请）
        // A female user qualifies when the partner is a matchmaker or male and one more condition
        // holds: the chat came from a video room, she is a baby cupid and not a matchmaker, or she
        // is not a matchmaker and the partner is.
        if (conversation == null) {
            return false;
        }
        Member other = conversation.member;
        if (this.currentMember.sex == 1 && other != null && (other.is_matchmaker || other.sex == 0)) {
            if (this.conversation.fromVideoRoom) {
                return true;
            }
            if (!this.currentMember.isMatchmaker && this.currentMember.is_baby_cupid) {
                return true;
            }
            if (!this.currentMember.isMatchmaker && other.is_matchmaker) {
                return true;
            }
        }
        return false;
    }

    private boolean isCupidToUser() {  // 自己是红娘， 只能红娘 和 用户 不能红娘和红娘
        return this.currentMember.isMatchmaker && this.conversation != null
                && !this.conversation.otherIsCupid();
    }

    /**
     * Shows the video call button when one of the three role rules allows a call and the live
     * video activity found in init no longer exists; otherwise the button stays hidden.
     */
    private void refreshVideoCallButton() {
        if (isCupidToUser() || isFemaleToCupidAndMale() || isMaleToAll()) {
            if (AppUtils.contextExist(liveVideoActivity)) {
                self.imgStartVideo.setVisibility(View.GONE);
            } else {
                self.imgStartVideo.setVisibility(View.VISIBLE);
            }
        } else {
            self.imgStartVideo.setVisibility(View.GONE);
        }
    }

    /**
     * 邀请视频直播api回调
     */
    private class MyApiRequestCallBack implements ApiRequestCallBack {
        @Override
        public void onStart() {
            // Shows the loading view while an invite request runs; onEnd hides it.
            self.conversationItemLoading.show();
        }

        @Override
        public void onEnd() {
            self.conversationItemLoading.hide();
        }

        @Override
        public void onSuccess(Object tag) {
            if (tag instanceof VideoBlindDateRequest) {
                self.videoInviteTopFloatView.setVisibility(View.GONE);
                invitedSuccess = true;
            }
        }

        @Override
        public void onError(String error) {

        }
    }
}
