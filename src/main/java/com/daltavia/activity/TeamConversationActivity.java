package com.daltavia.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.elvavik.BaseActivity;
import com.elvavik.common.CommonUtils;
import com.elvavik.utils.FileUtils;
import com.elvavik.utils.StatUtil;
import com.daltavia.activity.module.TeamConversationModule;
import com.daltavia.interfaces.ActionType;
import com.daltavia.interfaces.ApiRequestCallBack;
import com.daltavia.interfaces.ButtonCallBack;
import com.daltavia.interfaces.MsgListerner;
import com.daltavia.interfaces.OnClickViewListener;
import com.daltavia.model.Msg;
import com.daltavia.model.Team;
import com.daltavia.model.V2Member;
import com.daltavia.model.live.Gift;
import com.daltavia.utils.NimLiveUtils;
import com.daltavia.view.AudioRecordButton;
import com.daltavia.view.MsgInputView;
import com.daltavia.view.SendGiftsView;
import com.daltavia.view.TeamMemberManageDialog;
import com.daltavia.view.adapter.TeamMsgsAdapter;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.ActivityTeamConversationBinding;

/**
 * A team's chat (extra team): its messages through the IM service, sent as text, audio or image.
 * A sender's avatar opens the member card (write, ask to be friends, @, gift); the title opens the
 * team's page, the members button its member list, and the video button the team's video room.
 */
public class TeamConversationActivity extends BaseActivity implements MsgListerner, AudioRecordButton.AudioButtonListener {

    private static final String PAGE = "page_team_conversations";
    private static final int REQUEST_CHOOSE_IMAGE = 211;
    private ActivityTeamConversationBinding self;
    private Team team;
    private TeamConversationModule module;
    private final List<IMMessage> msgs = new ArrayList<>();
    private TeamMsgsAdapter adapter;

    private final Observer<List<IMMessage>> incomingObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            for (IMMessage message : messages) {
                if (message.getSessionType() == SessionTypeEnum.Team && team.tid != null && team.tid.equals(message.getSessionId())) {
                    showMessage(message);
                }
            }
        }
    };

    /**
     * A message that was sent is shown at the end of the list.
     */
    private final TeamConversationModule.SendMessageCallBack<IMMessage, Void> sendCallBack = new TeamConversationModule.SendMessageCallBack<IMMessage, Void>() {
        @Override
        public void onSuccess(IMMessage message, Void param) {
            self.loading.hide();
            showMessage(message);
        }

        @Override
        public void onFailed(IMMessage message, int code) {
            self.loading.hide();
            Toast.makeText(TeamConversationActivity.this, NimLiveUtils.getErrorMessage(code), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onException(IMMessage message, Throwable exception) {
            self.loading.hide();
            Toast.makeText(TeamConversationActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = DataBindingUtil.setContentView(this, R.layout.activity_team_conversation);
        team = (Team) getIntent().getSerializableExtra("team");
        if (team == null) {
            finish();
            return;
        }
        module = new TeamConversationModule(this, team, self);
        initNaviBar();
        self.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TeamMsgsAdapter(this, msgs, new OnClickViewListener<String>() {
            @Override
            public void onClick(View view, String account) {
                showMemberCard(account);
            }
        });
        self.recyclerView.setAdapter(adapter);
        self.msgInputView.setListerner(this);
        self.msgInputView.setAudioButtonListener(this);
        // Gifts go to one member, chosen on the member card.
        self.msgInputView.layout.btnGift.setVisibility(View.GONE);
        self.msgInputView.setGiftIconViewClickListener(new MsgInputView.GiftIconViewClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.videoInviteBtn) {
                    NimLiveUtils.startTeamVideoLive(TeamConversationActivity.this, team.video_room, team.name, String.valueOf(team.id));
                    StatUtil.count(TeamConversationActivity.this, "click_team_video_room", PAGE);
                }
            }
        });
        refreshVideoButton();
        self.giftSendAndEffectView.setViewTypeWithInitData(SendGiftsView.ViewType.TEAM_CONVERSATION, SendGiftsView.GiftSceneType.TEAM_CONVERSATION, String.valueOf(team.id));
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, true);
        loadHistory();
        module.fetchTeamInfo(String.valueOf(team.id), new ApiRequestCallBack<Team>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onEnd() {
            }

            @Override
            public void onSuccess(Team result) {
                team = result;
                module.setTeam(result);
                self.naviBar.title.setText(result.name);
                refreshVideoButton();
            }

            @Override
            public void onError(String error) {
            }
        });
        StatUtil.viewPage(this, PAGE);
    }

    private void initNaviBar() {
        self.naviBar.title.setText(team.name);
        self.naviBar.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.gotoTeamDescribe(TeamConversationActivity.this, team.id);
            }
        });
        self.naviBar.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        self.naviBar.rightText.setText(R.string.team_members);
        self.naviBar.rightText.setVisibility(View.VISIBLE);
        self.naviBar.rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TeamConversationActivity.this, TeamMemberActivity.class);
                intent.putExtra("team", team);
                startActivity(intent);
            }
        });
    }

    private void refreshVideoButton() {
        self.msgInputView.layout.videoInviteLayout.setVisibility(team.video_room != null ? View.VISIBLE : View.GONE);
    }

    private void loadHistory() {
        NIMClient.getService(MsgService.class).queryMessageList(team.tid, SessionTypeEnum.Team, 0, 100).setCallback(new RequestCallback<List<IMMessage>>() {
            @Override
            public void onSuccess(List<IMMessage> param) {
                msgs.clear();
                msgs.addAll(param);
                adapter.notifyDataSetChanged();
                scrollToEnd();
            }

            @Override
            public void onFailed(int code) {
                Toast.makeText(TeamConversationActivity.this, NimLiveUtils.getErrorMessage(code), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    private void showMessage(IMMessage message) {
        msgs.add(message);
        adapter.notifyItemInserted(msgs.size() - 1);
        scrollToEnd();
    }

    private void scrollToEnd() {
        if (!msgs.isEmpty()) {
            self.recyclerView.scrollToPosition(msgs.size() - 1);
        }
    }

    private void showMemberCard(String memberId) {
        final TeamMemberManageDialog dialog = new TeamMemberManageDialog(this, team, new ButtonCallBack<CharSequence, V2Member>() {
            @Override
            public void onButton(ActionType actionType, CharSequence text, V2Member member, int position) {
                if (member == null) {
                    return;
                }
                if (actionType == ActionType.CHAT) {
                    CommonUtils.gotoConversation(TeamConversationActivity.this, member.id, PAGE);
                } else if (actionType == ActionType.REQUEST_FRIEND) {
                    module.apiRequestFriend(member.id);
                } else if (actionType == ActionType.AT) {
                    self.msgInputView.layout.inputEditText.append("@" + member.nickname + " ");
                    self.msgInputView.inputRequireFocus(true);
                } else if (actionType == ActionType.GIVE_GIFT) {
                    self.giftSendAndEffectView.sendGift(member, SendGiftsView.GiftSceneType.TEAM_CONVERSATION, true, new SendGiftsView.SendGiftListener() {
                        @Override
                        public void onSuccess(String member_id, Gift gift) {
                            StatUtil.count(TeamConversationActivity.this, "team_send_gift_success", PAGE);
                        }

                        @Override
                        public void onViewOpened() {
                        }
                    });
                }
            }
        });
        dialog.show();
        dialog.setData(memberId, PAGE, null);
    }

    // MsgListerner: text is sent at once, an image is chosen first.
    @Override
    public void onSend(Msg.Type type, Serializable data) {
        if (type == Msg.Type.Text && data != null) {
            self.loading.show();
            module.createAndSendTextMsg(team.tid, data.toString(), sendCallBack);
        } else if (type == Msg.Type.Image) {
            Intent intent = new Intent(this, SendPhotoActivity.class);
            intent.putExtra("title", "选择图片");
            intent.setAction("action.send.image.msg");
            startActivityForResult(intent, REQUEST_CHOOSE_IMAGE);
        }
    }

    // AudioRecordButton.AudioButtonListener
    @Override
    public void onSend(Uri filePath) {
        if (filePath == null) {
            return;
        }
        self.loading.show();
        module.createAndSendAudioMsg(team.tid, toFile(filePath), sendCallBack);
    }

    @Override
    public void onCancle(AudioRecordButton.Type type) {
    }

    private File toFile(Uri uri) {
        if (uri.toString().contains("file://")) {
            return new File(uri.toString().replace("file://", ""));
        }
        String path = FileUtils.getPath(this, uri);
        return new File(path != null ? path : uri.getPath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CHOOSE_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getParcelableExtra("uri");
            if (uri != null) {
                self.loading.show();
                module.createAndSendImageMsg(team.tid, toFile(uri), sendCallBack);
            }
        }
    }

    @Override
    protected void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, false);
        if (adapter != null) {
            adapter.releaseMediaPlayer();
        }
        super.onDestroy();
    }
}
