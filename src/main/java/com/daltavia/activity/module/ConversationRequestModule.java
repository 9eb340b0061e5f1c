/*
 * Sends video-call invitations and invite replies for the signed-in member, and reacts to each
 * server answer. The public inviteIntoVideoLive overloads pick one of three requests by role: one
 * when the current member is a matchmaker, one when the target is, and otherwise a plain
 * member-to-member invite. Each request calls the optional ApiRequestCallBack with onStart before
 * enqueueing, then onEnd, and onSuccess only on a usable answer. All further callbacks are skipped
 * once AppUtils reports the context gone. The context, current member and configuration are
 * captured in the constructor and shared by every request.
 */
package com.daltavia.activity.module;

import android.content.Context;
import android.text.Html;
import android.widget.Toast;

import com.elvavik.MiApplication;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.daltavia.activity.ConversationActivity2;
import com.daltavia.activity.LiveVideoActivity2;
import com.daltavia.interfaces.ApiRequestCallBack;
import com.daltavia.model.ApiResult;
import com.daltavia.model.Configuration;
import com.daltavia.model.Member;
import com.daltavia.model.V2Member;
import com.daltavia.model.live.VideoBlindDateRequest;
import com.daltavia.model.live.VideoRoom;
import com.daltavia.utils.AppUtils;
import com.daltavia.utils.NimLiveUtils;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One instance serves one screen; pageFrom is added to the stat key sent when a member-to-member
 * invite gets an unsuccessful response.
 */
public class ConversationRequestModule {

    private final String TAG = ConversationRequestModule.class.getSimpleName();

    /**
     * Used for every toast, dialog and screen start, and as the liveness check in each response
     * handler; it is also cast to ConversationActivity2 when it is one.
     */
    private Context context;

    /**
     * Only read in inviteVideoLive, to build the stat key for the buy-roses dialog.
     */
    private String pageFrom;

    /**
     * Supplies the rose count a video invite needs, shown in the error dialog of inviteVideoLive.
     */
    private Configuration configuration;

    private CurrentMember currentMember;

    /**
     * Filled from ConversationActivity2 only on a failed member-to-member invite, and read right
     * after in the same branch.
     */
    private V2Member myInfoResponse;

    /**
     * Looks up the current member and configuration once here; every request below reads these
     * fields instead of looking them up again.
     */
    public ConversationRequestModule(Context context, String pageFrom) {

        this.context = context;

        this.pageFrom = pageFrom;

        currentMember = CurrentMember.mine(context);

        configuration = PrefUtils.getConfig(context);
    }


    /**
     * 邀请视频连线
     * <p>
     * sceneType 视频邀请类型
     * videoRoomId 视频房间ID
     */

    public void inviteIntoVideoLive(Member member, String sceneType, String videoRoomId, ApiRequestCallBack callBack) {

        // A null member or empty member_id returns without any callback. Only id, is_matchmaker
        // and sex are copied, since those are the only fields the V2Member overload reads.
        if (member == null || TextUtils.isEmpty(member.member_id)) {
            return;
        }

        V2Member v2Member = new V2Member();

        v2Member.id = member.member_id;

        v2Member.is_matchmaker = member.is_matchmaker;

        v2Member.sex = member.sex;

        inviteIntoVideoLive(v2Member, sceneType, videoRoomId, callBack);
    }

    /**
     * 邀请视频连线
     *
     * @param member      用户模型
     * @param sceneType   视频邀请类型
     * @param videoRoomId 视频房间ID
     * @param callBack    回调
     */
    public void inviteIntoVideoLive(V2Member member, String sceneType, String videoRoomId, ApiRequestCallBack callBack) {

        // Example: if the current member is not a matchmaker and the target has is_matchmaker
        // true, generalUserInviteVideo runs and sceneType and videoRoomId are dropped; they reach
        // the server only in the member-to-member branch. When a prohibition check returns true
        // the method returns before onStart.
        if (member == null || TextUtils.isEmpty(member.id)) {
            return;
        }

        // 用户邀请运营丘比特进入直播间
        if (currentMember.isMatchmaker) {

            if (NimLiveUtils.isProhibitChatVideoInviteWithCupid(context, true, member.id, false))
                return;

            // sex 1 maps to female true; any other value, including an unset one, sends false.
            matchmakerInviteVideo(member.id, (member.sex == 1), callBack);
        }
        // 运营丘比特邀请用户进入直播间
        else if (member.is_matchmaker) {

            if (NimLiveUtils.isProhibitChatVideoInviteWithCupid(context, true, member.id, true))
                return;

            generalUserInviteVideo(member.id, callBack);
        }
        // 用户与用户互相邀请
        else {

            if (NimLiveUtils.isProhibitChatVideoInvite(context, true, member.id)) {
                return;
            }

            inviteVideoLive(member.id, sceneType, videoRoomId, callBack);
        }
    }

    /**
     * 丘比特邀请用户进入直播间
     */
    private void matchmakerInviteVideo(String targetId, boolean female, final ApiRequestCallBack callBack) {

        // The stat is counted before the request, so it is recorded even when the request later
        // fails. The single target is wrapped in a list because the API takes a list of receivers.
        StatUtil.count(context, "click_invite_female_video", "conversation_detail");

        final List<String> receivers = new ArrayList<>();

        receivers.add(targetId);

        if (callBack != null) {
            callBack.onStart();
        }

        MiApi.getInstance().matchmakerVideoInvite(currentMember.id, receivers, female, -1).enqueue(new Callback<ApiResult>() {
            @Override
            public void onResponse(Call<ApiResult> call, Response<ApiResult> response) {

                // If the context has gone, the handler returns before onEnd, so a caller that
                // showed a loading state in onStart gets no closing call.
                if (!AppUtils.contextExist(context)) {
                    return;
                }

                if (callBack != null) {
                    callBack.onEnd();
                }

                if (response.isSuccessful()) {

                    // onSuccess fires before the screen decision below, so it is reported even
                    // when no video screen opens.
                    if (callBack != null) {
                        callBack.onSuccess(response.body());
                    }

                    // Looks up a running LiveVideoActivity2 through the application; if one
                    // exists, no second video screen is started.
                    LiveVideoActivity2 activity = ((MiApplication) context.getApplicationContext()).getActivity(LiveVideoActivity2.class);
                    // 正在使用直播间, 且当前用户是丘比特, 不再开启直播间
                    if (AppUtils.contextExist(activity) && currentMember.isMatchmaker) {
                        return;
                    }

                    // null is passed where generalUserInviteVideo passes the returned room, since
                    // this response carries only an ApiResult.
                    NimLiveUtils.startVideoActivityWithInvite(context, null);
                } else {
                    MiApi.makeText(context, response);
                }
            }

            @Override
            public void onFailure(Call<ApiResult> call, Throwable t) {

                if (!AppUtils.contextExist(context)) {
                    return;
                }

                if (callBack != null) {
                    callBack.onEnd();
                }

                MiApi.makeExceptionText(context, "请求失败", t);
            }
        });
    }

    /**
     * Used when a regular member invites a matchmaker. Unlike matchmakerInviteVideo, it opens the
     * video screen with the returned room before calling onSuccess, and counts its stat only after
     * success.
     */
    private void generalUserInviteVideo(String targetId, final ApiRequestCallBack callBack) {

        if (callBack != null) {
            callBack.onStart();
        }

        MiApi.getInstance().generalUserInviteVideo(currentMember.id, targetId).enqueue(new Callback<VideoRoom>() {
            @Override
            public void onResponse(Call<VideoRoom> call, Response<VideoRoom> response) {

                if (!AppUtils.contextExist(context)) {
                    return;
                }

                if (callBack != null) {
                    callBack.onEnd();
                }

                if (response.isSuccessful()) {

                    StatUtil.count(context, "click_apply_video", "conversation_detail");

                    NimLiveUtils.startVideoActivityWithInvite(context, response.body());

                    if (callBack != null) {
                        callBack.onSuccess(response.body());
                    }

                } else {
                    MiApi.makeText(context, response);
                }
            }

            @Override
            public void onFailure(Call<VideoRoom> call, Throwable t) {

                if (!AppUtils.contextExist(context)) {
                    return;
                }

                if (callBack != null) {
                    callBack.onEnd();
                }

                MiApi.makeExceptionText(context, "请求失败", t);
            }
        });
    }

    /**
     * Returns before onStart when video permission is missing, so the callback sees nothing. An
     * empty or null sceneType is sent as "default"; for example inviteVideoLive("42", null, null,
     * cb) sends scene "default" and a null room id.
     */
    public void inviteVideoLive(final String targetId, String sceneType, String videoRoomId, final ApiRequestCallBack callBack) {

        if (!AppUtils.hasVideoPermission(context, null)) {
            return;
        }

        if (callBack != null) {
            callBack.onStart();
        }

        Logger.i(TAG, "inviteVideoLive :: targetId = " + targetId + ", sceneType = " + sceneType + ", videoRoomId = " + videoRoomId);

        MiApi.getInstance().sendChatVideoLiveInvite(currentMember.id, targetId, TextUtils.isEmpty(sceneType) ? "default" : sceneType, videoRoomId).enqueue(new Callback<VideoBlindDateRequest>() {
            @Override
            public void onResponse(Call<VideoBlindDateRequest> call, Response<VideoBlindDateRequest> response) {

                if (!AppUtils.contextExist(context)) {
                    return;
                }

                if (callBack != null) {
                    callBack.onEnd();
                }

                // A successful response with a null body shows a toast and calls neither the
                // invite screen nor onSuccess.
                if (response.isSuccessful()) {

                    if (null != response.body()) {
                        NimLiveUtils.startChatVideoInviteActivity(context, response.body());

                        if (callBack != null) {
                            callBack.onSuccess(response.body());
                        }

                    } else {
                        Toast.makeText(context, "请求失败, 获取数据为空", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // Any unsuccessful response goes to the buy-roses dialog; this plain text is
                    // used unless the context is a ConversationActivity2.
                    CharSequence errormsg = context.getString(R.string.buy_roses_dialog_content);

                    // take my info from the activity so the dialog content shows my current rose count
                    if (context != null && context instanceof ConversationActivity2) {

                        myInfoResponse = ((ConversationActivity2) context).getMyInfo();

                        // The second value prefers the activity's my-info rose count and falls
                        // back to currentMember.rose_count when that is null; both numbers are
                        // turned into strings before formatting and the result is parsed as HTML.
                        errormsg = Html.fromHtml(
                                String.format(context.getString(R.string.buy_roses_dialog_content_with_amount),
                                        configuration.getVideoNeedRose() + "",
                                        myInfoResponse != null ? myInfoResponse.rose_count + "" : currentMember.rose_count + ""));

                    }
                    // With pageFrom "page_release_sweethear" the stat key becomes
                    // "click_invite_live_no_roses%page_release_sweethear".
                    MiApi.makeTextWithBuyRosesDialog(context, errormsg, "click_invite_live_no_roses%" + pageFrom, response);
                }
            }

            @Override
            public void onFailure(Call<VideoBlindDateRequest> call, Throwable t) {

                if (!AppUtils.contextExist(context)) {
                    return;
                }

                if (null != callBack) {
                    callBack.onEnd();
                }

                MiApi.makeExceptionText(context, "请求失败", t);
            }
        });

    }

    /**
     * Sends the current member's answer to invite id. Unlike the invite methods, it checks neither
     * permission nor a prohibition before onStart.
     */
    public void postChatVideoInviteResult(String id, String action, final ApiRequestCallBack callBack) {
        if (null != callBack) {
            callBack.onStart();
        }

        MiApi.getInstance().postChatVideoInviteResult(id, currentMember.id, action).enqueue(new Callback<VideoBlindDateRequest>() {
            @Override
            public void onResponse(Call<VideoBlindDateRequest> call, Response<VideoBlindDateRequest> response) {

                if (!AppUtils.contextExist(context)) {
                    return;
                }

                if (null != callBack) {
                    callBack.onEnd();
                }

                if (response.isSuccessful()) {
                    if (null != response.body()) {
                        if (null != callBack) {
                            callBack.onSuccess(response.body());
                        }

                    } else {
                        Toast.makeText(context, "请求失败, 获取数据为空", Toast.LENGTH_SHORT).show();
                    }

                } else {

                    // Only an "accept" action gets the no-roses message through
                    // makeTextWithCheckCode; any other action goes through MiApi.makeText.
                    if ("accept".equals(action)) {
                        MiApi.makeTextWithCheckCode(context, "click_accept_invite_no_roses%page_chat_video_invite", context.getString(R.string.video_call_accept_invite_no_roses), response);

                    } else {
                        MiApi.makeText(context, response);
                    }
                }
            }

            @Override
            public void onFailure(Call<VideoBlindDateRequest> call, Throwable t) {

                if (!AppUtils.contextExist(context)) {
                    return;
                }

                if (null != callBack) {
                    callBack.onEnd();
                }

                MiApi.makeExceptionText(context, "请求失败", t);
            }
        });
    }
}
