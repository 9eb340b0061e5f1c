/*
 * Sends messages to a team chat session through the NIM message service and wraps a few related
 * REST calls. Text, audio and image sends first go through getExtendInfo, which asks the API for
 * extra info about the current member in this team. Only when that request succeeds with a body
 * does the nested callback build the message, tag it with the sender's profile through
 * createMsgExtension and send it. Custom messages skip that lookup. Each send result goes back to
 * the caller's SendMessageCallBack through MessageRequestCallback, paired with the message object,
 * while the team field (replaceable through setTeam) supplies the team id and role.
 */
package com.daltavia.activity.module;

import android.content.Context;
import android.media.MediaPlayer;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.elvavik.common.CommonUtils;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.notification.utils.TextUtils;
import com.daltavia.interfaces.ApiRequestCallBack;
import com.daltavia.model.ApiResult;
import com.daltavia.model.ExtendInfo;
import com.daltavia.model.FriendRequest;
import com.daltavia.model.Team;
import com.daltavia.model.live.custom.CustomMsg;
import com.daltavia.utils.AppUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import me.daltavia.R;
import me.daltavia.databinding.ActivityTeamConversationBinding;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeamConversationModule {
    private Context context;
    private Gson gson;
    private CurrentMember currentMember;
    /**
     * Team whose id drives getExtendInfo and the upload call and whose role is copied into each
     * message extension; while it is null, text, audio and image sends return without sending
     * anything.
     */
    private Team team;
    /**
     * Used only inside createAndSendAudioMsg to read a file's length; it is released and set back
     * to null after each read, whether or not the read succeeded.
     */
    private MediaPlayer mediaPlayer;
    /**
     * View binding whose loading indicator is hidden once the extend-info request finishes, on
     * success or failure; may be null.
     */
    private ActivityTeamConversationBinding self;

    public void setTeam(Team team) {
        this.team = team;
    }

    /**
     * The sender id, nickname, avatar and sex used in every message come from the CurrentMember
     * fetched here.
     */
    public TeamConversationModule(Context context, Team team,ActivityTeamConversationBinding self) {
        this.context = context;
        this.team = team;
        this.currentMember = CurrentMember.mine(context);
        this.gson = new Gson();
        this.self = self;
    }

    /**
     * Nothing is sent until the extend-info lookup returns a body; a failed lookup shows an error
     * and drops the message without calling callBack.
     */
    public void createAndSendTextMsg(final String teamId, final String content, final SendMessageCallBack callBack) {
        getExtendInfo(new GetExtendCallBack<ExtendInfo>() {
            @Override
            public void onEnd(ExtendInfo extendInfo) {
                IMMessage textMsg = MessageBuilder.createTextMessage(teamId, SessionTypeEnum.Team, content);
                textMsg.setFromAccount(currentMember.id);
                Map<String, Object> msgExtension = null;
                // The brand object is stored as a JSON string, so receivers must parse it back;
                // createMsgExtension then adds profile keys to this same map.
                if (extendInfo != null && extendInfo.brand != null) {
                    msgExtension = new HashMap<>();
                    msgExtension.put("brand", gson.toJson(extendInfo.brand));
                }
                textMsg.setRemoteExtension(createMsgExtension(msgExtension));
                MsgService msgService = NIMClient.getService(MsgService.class);
                msgService.sendMessage(textMsg, true).setCallback(new MessageRequestCallback(callBack, textMsg));
            }
        });
    }

    public void createAndSendAudioMsg(final String teamId, final File audioFile, final SendMessageCallBack callBack) {
        getExtendInfo(new GetExtendCallBack<ExtendInfo>() {
            @Override
            public void onEnd(ExtendInfo extendInfo) {
                // Duration stays 0 if the player cannot open or prepare the file, and the message
                // is still sent with that value.
                long duration = 0;
                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();

                }
                try {
                    mediaPlayer.setDataSource(audioFile.getPath());
                    mediaPlayer.prepare();
                    // getDuration reports milliseconds, so a 3.5 second clip gives 3500, which
                    // becomes the audio message length.
                    duration = mediaPlayer.getDuration();
                    // A released player cannot be reused, so the field is nulled and the next
                    // audio send creates a fresh one.
                    mediaPlayer.release();
                    mediaPlayer = null;
                } catch (Exception e) {
                    e.printStackTrace();
                    // The player is released on failure too, so a bad file does not leave a
                    // half-configured player for the next send.
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

                IMMessage audioMsg = MessageBuilder.createAudioMessage(teamId, SessionTypeEnum.Team, audioFile, duration);
                audioMsg.setFromAccount(currentMember.id);
                Map<String, Object> msgExtension = null;
                if (extendInfo != null && extendInfo.brand != null) {
                    msgExtension = new HashMap<>();
                    msgExtension.put("brand", gson.toJson(extendInfo.brand));
                }
                audioMsg.setRemoteExtension(createMsgExtension(msgExtension));
                MsgService msgService = NIMClient.getService(MsgService.class);
                msgService.sendMessage(audioMsg, true).setCallback(new MessageRequestCallback(callBack, audioMsg));
            }
        });
    }

    public void createAndSendImageMsg(final String teamId, final File imageFile, final SendMessageCallBack callBack) {
        getExtendInfo(new GetExtendCallBack<ExtendInfo>() {
            @Override
            public void onEnd(ExtendInfo extendInfo) {
                // The file's own name is passed as the image's display name.
                IMMessage imageMsg = MessageBuilder.createImageMessage(teamId, SessionTypeEnum.Team, imageFile, imageFile.getName());
                imageMsg.setFromAccount(currentMember.id);
                Map<String, Object> msgExtension = null;
                if (extendInfo != null && extendInfo.brand != null) {
                    msgExtension = new HashMap<>();
                    msgExtension.put("brand", gson.toJson(extendInfo.brand));
                }
                imageMsg.setRemoteExtension(createMsgExtension(msgExtension));
                MsgService msgService = NIMClient.getService(MsgService.class);
                msgService.sendMessage(imageMsg, true).setCallback(new MessageRequestCallback(callBack, imageMsg));
            }
        });
    }

    public void createAndSendCustomMsg(final String teamId, final CustomMsg customMsg, final SendMessageCallBack callBack) {
        // Custom messages skip the extend-info lookup, so they are sent even when team is null and
        // never carry a brand entry; the null argument is the text content and customMsg is the
        // attachment.
        IMMessage customMessage = MessageBuilder.createCustomMessage(teamId, SessionTypeEnum.Team, null, customMsg);
        customMessage.setFromAccount(currentMember.id);
        customMessage.setRemoteExtension(createMsgExtension(null));
        MsgService msgService = NIMClient.getService(MsgService.class);
        msgService.sendMessage(customMessage, true).setCallback(new MessageRequestCallback(callBack, customMessage));
    }

    /**
     * Fills the given map, or a new one when null, with the sender's nickname and sex, the avatar
     * URL only when non-empty and the team role only when team is set; an existing brand key is
     * kept.
     */
    private Map<String, Object> createMsgExtension(Map<String, Object> msgExtension) {
        if (msgExtension == null) {
            msgExtension = new HashMap<>();
        }
        msgExtension.put("nickname", currentMember.nickname);
        if (!TextUtils.isEmpty(currentMember.avatar_url)) {
            msgExtension.put("avatar", currentMember.avatar_url);
        }
        if (team != null) {
            msgExtension.put("role", team.role);
        }
        msgExtension.put("sex", currentMember.sex);
        return msgExtension;
    }

    /**
     * On success opens the conversation whose id the server returns, tagged with the page name; a
     * success with an empty body does nothing, and a non-success response is shown through
     * makeTextWithCheckCode along with the no-roses invite message string.
     */
    public void apiRequestFriend(String teamId) {
        MiApi.getInstance().inviteBecomeFriend(teamId, FriendRequest.Source.TEAM.getType()).enqueue(new Callback<FriendRequest>() {
            @Override
            public void onResponse(Call<FriendRequest> call, Response<FriendRequest> response) {
                if (response.isSuccessful()) {
                    if (response.body() == null) {
                        return;
                    }
                    CommonUtils.gotoConversation(context, response.body().getConversation_id(), "page_team_conversations");
                } else {
                    MiApi.makeTextWithCheckCode(context, "click_request_friend%page_team_conversations", context.getString(R.string.video_call_send_invite_no_roses), response);
                }
            }

            @Override
            public void onFailure(Call<FriendRequest> call, Throwable t) {
                MiApi.makeExceptionText(context, "请求失败", t);
            }
        });
    }

    /**
     * Only a successful response with a body reaches callBack.onSuccess; HTTP errors and network
     * failures produce no callback at all, so callers must not wait on one.
     */
    public void fetchTeamInfo(final String teamId, final ApiRequestCallBack callBack) {
        MiApi.getInstance().getTeamInfo(teamId, currentMember.id).enqueue(new Callback<Team>() {
            @Override
            public void onResponse(Call<Team> call, Response<Team> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (callBack != null) {
                        callBack.onSuccess(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<Team> call, Throwable t) {

            }
        });
    }

    /**
     * Uploads the file to the current team as a multipart part named file, passing msgType through
     * unchanged; it reads team.id, so team must be set. callBack.onEnd runs after success and
     * failure alike and carries no result, so it only marks completion.
     */
    private void sendAudioOrImageMsg(File file, int msgType, final ApiRequestCallBack<String> callBack) {
        MultipartBody.Part part;
        RequestBody fileBody;
        String fileName;
        if (file != null) {
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        fileName = file.getName();
        fileBody = RequestBody.create(MediaType.parse("multipart/form-homeData"), file);
        part = MultipartBody.Part.createFormData("file", fileName, fileBody);
        Call<ApiResult> call = MiApi.getInstance().sendTeamFileMsg(team.id, msgType, part);
        call.enqueue(new Callback<ApiResult>() {
            @Override
            public void onResponse(Call<ApiResult> call, Response<ApiResult> response) {
                if (!response.isSuccessful()) {
                    MiApi.makeErrorText(context, response);
                }
                if (callBack != null) {
                    callBack.onEnd();
                }
            }

            @Override
            public void onFailure(Call<ApiResult> call, Throwable t) {
                MiApi.makeExceptionText(context, "请求失败：", t);
                if (callBack != null) {
                    callBack.onEnd();
                }
            }
        });
    }


    /**
     * Caller-side result listener: T receives the IMMessage that was sent, V the SDK's success
     * payload.
     */
    public interface SendMessageCallBack<T, V> {

        void onSuccess(T t, V param);

        void onFailed(T t, int code);

        void onException(T t, Throwable exception);
    }

    /**
     * Adapts the SDK's RequestCallback to SendMessageCallBack, keeping the message so each outcome
     * can be matched to what was sent; a null callBack just discards the result.
     */
    private class MessageRequestCallback implements RequestCallback<Void> {
        private IMMessage message;
        private SendMessageCallBack callBack;

        public MessageRequestCallback(SendMessageCallBack callBack, IMMessage message) {
            this.callBack = callBack;
            this.message = message;
        }

        @Override
        public void onSuccess(Void param) {
            if (callBack != null) {
                // param is typed Void, so it is always null here.
                callBack.onSuccess(message, param);
            }
        }

        @Override
        public void onFailed(int code) {
            if (callBack != null) {
                callBack.onFailed(message, code);
            }
        }

        @Override
        public void onException(Throwable exception) {
            if (callBack != null) {
                callBack.onException(message, exception);
            }
        }
    }

    /**
     * 获取附加信息
     */
    private void getExtendInfo(final GetExtendCallBack<ExtendInfo> callback) {
        // Returning here means callback is never invoked, so the pending send is dropped silently.
        if (currentMember == null || team == null) {
            return;
        }
        Call<ExtendInfo> call = MiApi.getInstance().getExtendInfo(currentMember.id, team.id, "Team");
        call.enqueue(new Callback<ExtendInfo>() {
            @Override
            public void onResponse(Call<ExtendInfo> call, Response<ExtendInfo> response) {
                // Stops if the context is no longer alive, so neither the loading view nor a send
                // touches a finished screen.
                if (!AppUtils.contextExist(context)) {
                    return;
                }
                if (self != null) {
                    self.loading.hide();
                }
                if (response.isSuccessful()) {
                    // A successful response without a body ends quietly: no message is sent and no
                    // error is shown.
                    if (response.body() == null || callback == null) {
                        return;
                    }
                    callback.onEnd(response.body());
                } else {
                    MiApi.makeErrorText(context, response);
                }
            }

            @Override
            public void onFailure(Call<ExtendInfo> call, Throwable t) {
                if (!AppUtils.contextExist(context)) {
                    return;
                }
                if (self != null) {
                    self.loading.hide();
                }
                MiApi.makeExceptionText(context, "请求失败：", t);
            }
        });
    }

    interface GetExtendCallBack<T> {
        void onEnd(T t);
    }
}
