/*
 * Singleton helpers for a live room: each public method enqueues a MiApi request and reports the
 * outcome through a caller-supplied callback, a toast or a dialog. On success, the stage-off and
 * mic-switch paths broadcast the Room returned by the server to the NIM chat room through
 * sendChatRoomCustomMsg. On failure, they open a dialog whose confirm button reruns the same
 * method with the same arguments and callback. Each message sent by sendChatRoomCustomMsg carries
 * a remote extension built by getMsgExtension from the current member, optionally overridden by an
 * ExtendInfo. The only instance state is a Gson used for that extension.
 */
package com.daltavia.utils;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.view.CustomDialog;
import com.daltavia.interfaces.ApiRequestCallBack;
import com.daltavia.model.ApiResult;
import com.daltavia.model.ExtendInfo;
import com.daltavia.model.live.Gift;
import com.daltavia.model.live.Room;
import com.daltavia.model.live.RoomContribution;
import com.daltavia.model.live.custom.CustomMsg;
import com.daltavia.model.live.custom.CustomMsgType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.daltavia.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Instrumented
public class LiveManager {
    /**
     * Created eagerly when the class loads; the private constructor keeps this the only instance.
     */
    private static final LiveManager ourInstance = new LiveManager();
    /**
     * Used only to turn ExtendInfo.brand into a JSON string inside the message extension.
     */
    private Gson gson = new Gson();

    private LiveManager() {
    }

    public static LiveManager getInstance() {
        return ourInstance;
    }

    /**
     * In getExtendInfo, onEnd receives the fetched ExtendInfo on success and null on a transport
     * failure. It is not called at all for a non-2xx response or an empty body.
     */
    public interface GetExtendCallBack<T> {
        void onEnd(T data);
    }

    /**
     * No method here reads the boolean returned by onError. onCancel is called only when
     * broadCastMicSwitch refuses to invite an offline member.
     */
    public interface CallBack<T> {
        boolean onError();

        void onSuccess(T data);

        void onCancel();
    }

    public void broadCastStageOff(final Context context, final Room room, final String member_id, final CallBack<Room> callBack) {
        // If the member is not on stage, the method returns without touching the callback, so the
        // caller gets no outcome at all.
        if (room.getLivingMemberById(member_id) == null) return;

        MiApi.getInstance().blindDateOperate(room.room_id, member_id).enqueue(new Callback<Room>() {
            @Override
            public void onResponse(Call<Room> call, Response<Room> response) {
                // The request's own outcome is split three ways: a 2xx response with a body is a
                // success, a non-2xx response gets a retry dialog, and a 2xx response with no body
                // is an error without a dialog.
                if (response.isSuccessful() && response.body() != null) {
                    // On success the updated room goes to the chat room in a NEW_STAGE_OFF
                    // message for the member and back to the caller.
                    CustomMsg customMsg = new CustomMsg(CustomMsgType.NEW_STAGE_OFF);
                    customMsg.account = member_id;
                    customMsg.room = response.body();
                    sendChatRoomCustomMsg(null, context, room, customMsg, false, null);
                    callBack.onSuccess(response.body());
                } else if (!response.isSuccessful()){
                    ApiResult apiResult = MiApi.getErrorResMsg(response);
                    // The dialog text prefers the error parsed from the response body; if none can
                    // be parsed, it falls back to a message derived from the HTTP status code.
                    showStageOffErrorDialog(context, room, member_id, callBack, apiResult != null ? apiResult.error : MiApi.getHttpError(response.code()));
                    callBack.onError();
                } else {
                    callBack.onError();
                }
            }

            @Override
            public void onFailure(Call<Room> call, Throwable t) {
                // The callback hears onError before the retry dialog appears, so confirming a
                // retry can lead to a second onError for the same caller.
                callBack.onError();
                showStageOffErrorDialog(context, room, member_id, callBack, t.getMessage());
            }
        });
    }

    /**
     * type is passed straight to roomMicSwitch; the error dialog labels type 0 as turning the mic
     * off and any other value as turning it on. customMsg.account is the target member.
     */
    public void broadCastMicSwitch(final Context context, final Room room, final CustomMsg customMsg, final int type, final CallBack<Room> callBack) {
        // Only invitations (type 1) check presence first; an offline target gets onCancel and a
        // toast, and no request is sent.
        if (type == 1 && room.isMemberOffLine(customMsg.account)) {
            callBack.onCancel();
            Toast.makeText(context, R.string.live_error_user_offline, Toast.LENGTH_SHORT).show();
            return;
        }

        CurrentMember currentMember = CurrentMember.mine(context);
        // The current member is sent as the operator and customMsg.account as the member whose mic
        // changes.
        MiApi.getInstance().roomMicSwitch(room.room_id, currentMember.id, customMsg.account, type).enqueue(new Callback<Room>() {
            @Override
            public void onResponse(Call<Room> call, Response<Room> response) {
                if (response.isSuccessful()) {
                    Room newRoom = response.body();
                    if (newRoom != null) {
                        if (type == 1) {
                            Toast.makeText(context, "已邀请连麦", Toast.LENGTH_SHORT).show();
                        }
                        // On success the updated room goes to the chat room in customMsg.room
                        // and back to the caller.
                        customMsg.room = newRoom;
                        sendChatRoomCustomMsg(null, context, room, customMsg, false, null);
                        callBack.onSuccess(newRoom);
                    } else {
                        callBack.onError();
                    }
                } else {
                    // Non-2xx responses report onError and then offer a retry; a 2xx with a null
                    // body only reports onError.
                    callBack.onError();
                    ApiResult apiResult = MiApi.getErrorResMsg(response);
                    showMicSwitchErrorDialog(context, room, customMsg, type, callBack, apiResult != null ? apiResult.error : MiApi.getHttpError(response.code()), true);
                }
            }

            @Override
            public void onFailure(Call<Room> call, Throwable t) {
                callBack.onError();
                showMicSwitchErrorDialog(context, room, customMsg, type, callBack, t.getMessage(), true);
            }
        });
    }

    /**
     * Shows nothing when the context no longer exists. Confirming calls broadCastStageOff again
     * with the original arguments, so one failure can chain into further dialogs; cancelling does
     * nothing.
     */
    private void showStageOffErrorDialog(final Context context, final Room room, final String member_id, final CallBack<Room> callBack, String msg) {
        if (!AppUtils.contextExist(context)) return;

        CustomDialog customDialog = new CustomDialog(context, null, CustomDialog.DialogType.CONFIRM_NO_TITLE, new CustomDialog.CustomDialogCallback() {
            @Override
            public void onPositiveBtnClick(CustomDialog dialog) {
                broadCastStageOff(context, room, member_id, callBack);
            }

            @Override
            public void onNegativeBtnClick(CustomDialog dialog) {
            }
        });
        // The text combines a failure heading, the server or exception message, and a retry
        // question.
        customDialog.textContent.setText("下场失败\n" + msg + "\n是否重试？");
        customDialog.show();
    }

    /**
     * resent decides both whether the confirm button retries and whether the retry question is
     * shown. Both callers in this class pass true.
     */
    private void showMicSwitchErrorDialog(final Context context, final Room room, final CustomMsg
            customMsg, final int type, final CallBack<Room> callBack, String msg, final boolean resent) {
        if (!AppUtils.contextExist(context)) return;

        CustomDialog customDialog = new CustomDialog(context, null, CustomDialog.DialogType.CONFIRM_NO_TITLE, new CustomDialog.CustomDialogCallback() {
            @Override
            public void onPositiveBtnClick(CustomDialog dialog) {
                if (resent) {
                    broadCastMicSwitch(context, room, customMsg, type, callBack);
                }
            }

            @Override
            public void onNegativeBtnClick(CustomDialog dialog) {
            }
        });

        customDialog.textContent.setText((type == 0 ? "关麦" : "开麦") + "失败\n" + msg + (resent ? "\n是否重试?" : ""));
        customDialog.show();
    }

    /**
     * Builds a custom message for room.chat_room_id with customMsg as both attachment and string
     * content, signed with the current member's id and carrying the extension map. The message is
     * returned as soon as sendMessage is called, before delivery finishes. Its outcome reaches the
     * caller only through callback, and only when callback is non-null. resend is forwarded
     * unchanged to the NIM service.
     */
    public ChatRoomMessage sendChatRoomCustomMsg(ExtendInfo extendInfo, Context context, Room room, CustomMsg customMsg, boolean resend, RequestCallback<Void> callback) {
        CurrentMember currentMember = CurrentMember.mine(context);
        ChatRoomMessage messageCustom = ChatRoomMessageBuilder.createChatRoomCustomMessage(room.chat_room_id, customMsg);
        messageCustom.setContent(customMsg.toString());
        messageCustom.setAttachment(customMsg);
        messageCustom.setFromAccount(currentMember.id);
        messageCustom.setRemoteExtension(getMsgExtension(context, extendInfo));

        InvocationFuture<Void> future = NIMClient.getService(ChatRoomService.class).sendMessage(messageCustom, resend);
        if (callback != null) {
            future.setCallback(callback);
        }
        return messageCustom;
    }

    public Map<String, Object> getMsgExtension(Context context, ExtendInfo extendInfo) {
        // The map starts from the current member's values, so ExtendInfo only overrides what it
        // actually sets.
        Map<String, Object> extendMap = getMsgExtension(context);

        // A null extendInfo leaves the current member's map untouched. Text fields replace the
        // base values only when non-empty, and sex only when positive. For example, an ExtendInfo
        // with sex 0 keeps the member's own sex.
        if (extendInfo != null) {
            if (!TextUtils.isEmpty(extendInfo.account)) {
                extendMap.put("account", extendInfo.account);
            }
            if (!TextUtils.isEmpty(extendInfo.nickname)) {
                extendMap.put("nickname", extendInfo.nickname);
            }
            if (!TextUtils.isEmpty(extendInfo.avatar)) {
                extendMap.put("avatar", extendInfo.avatar);
            }
            if (extendInfo.sex > 0) {
                extendMap.put("sex", extendInfo.sex);
            }
            if (!TextUtils.isEmpty(extendInfo.type)) {
                extendMap.put("type", extendInfo.type);
            }
            // Unlike the other fields, is_admin is copied with no check, so any non-null
            // ExtendInfo always replaces the member's own admin flag.
            extendMap.put("is_admin", extendInfo.is_admin);
            if (extendInfo.brand != null) {
                // The brand object is stored as a JSON string, not as a nested map.
                extendMap.put("brand", GsonInstrumentation.toJson(gson, extendInfo.brand));
            }
        }
        return extendMap;
    }

    /**
     * Returns a fresh HashMap on each call, which is why the overload above can add to it freely.
     * account, nickname, sex and is_admin are always present. avatar is added only when non-empty,
     * and type is set to "vip" only for VIP members.
     */
    public Map<String, Object> getMsgExtension(Context context) {
        CurrentMember currentMember = CurrentMember.mine(context);
        Map<String, Object> pushPayLoad = new HashMap<>();

        pushPayLoad.put("account", currentMember.id);
        pushPayLoad.put("nickname", currentMember.nickname);
        if (!TextUtils.isEmpty(currentMember.avatar_url)) {
            pushPayLoad.put("avatar", currentMember.avatar_url);
        }
        pushPayLoad.put("sex", currentMember.sex);
        if (currentMember.vip) {
            pushPayLoad.put("type", "vip");
        }
        pushPayLoad.put("is_admin", currentMember.is_room_admin);

        return pushPayLoad;
    }

    public void sendSingleRose(final Context context, String room_id, String id, Gift gift, final ApiRequestCallBack callBack) {
        // Invalid input returns silently, without calling onStart or onEnd.
        if (TextUtils.isEmpty(room_id) || TextUtils.isEmpty(id) || gift == null) return;

        final CurrentMember currentMember = CurrentMember.mine(context);
        // Sending to oneself is refused with a toast before onStart, so the callback sees nothing.
        // The null check keeps an unknown current id from matching.
        if (currentMember.id != null && currentMember.id.equals(id)) {
            Toast.makeText(context, R.string.live_error_rose_cannot_send_me, Toast.LENGTH_SHORT).show();
            return;
        }

        if (callBack != null) {
            callBack.onStart();
        }

        // Always sends a count of 1 of the given gift from the current member to id.
        MiApi.getInstance().postGifts(room_id, currentMember.id, id, gift.gift_id, 1).enqueue(new Callback<ApiResult>() {
            @Override
            public void onResponse(Call<ApiResult> call, Response<ApiResult> response) {
                // If the context is gone, even onEnd is skipped, so a caller that showed progress
                // in onStart is never told the request ended.
                if (!AppUtils.contextExist(context)) return;

                if (callBack != null) {
                    // onEnd always comes before onSuccess, and on failure it is the callback's
                    // only call; the error is shown through MiApi's buy-roses dialog instead.
                    callBack.onEnd();
                }

                if (!response.isSuccessful()) {
                    MiApi.makeTextWithBuyRosesDialog(context, context.getString(R.string.buy_roses_dialog_content), "click_send_single_rose%page_live_love_room", response);
                } else {
                    if (callBack != null) {
                        callBack.onSuccess(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult> call, Throwable t) {
                if (!AppUtils.contextExist(context)) return;

                if (callBack != null) {
                    callBack.onEnd();
                }
                MiApi.makeExceptionText(context, "赠送失败", t);
            }
        });
    }

    /**
     * Takes a raw CallBack, so onSuccess receives a List<RoomContribution>. Zero means default:
     * per 0 and page 0 request page 1 with 5 entries.
     */
    public void getRoomContribution(final Context context, String room_id, int per, int page, final CallBack callBack) {
        if (per == 0) per = 5;
        if (page == 0) page = 1;

        MiApi.getInstance().getRoomContribution(room_id, per, page).enqueue(new Callback<List<RoomContribution>>() {
            @Override
            public void onResponse(Call<List<RoomContribution>> call, Response<List<RoomContribution>> response) {
                if (!AppUtils.contextExist(context)) return;

                List<RoomContribution> listHeadPhoto = response.body();
                // A null or empty list also goes to onError, so callers cannot tell an empty
                // ranking from a failed request.
                if (response.isSuccessful() && listHeadPhoto != null && listHeadPhoto.size() > 0) {
                    if (callBack != null) {
                        callBack.onSuccess(listHeadPhoto);
                    }
                } else {
                    if (callBack != null) {
                        callBack.onError();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<RoomContribution>> call, Throwable t) {
                // Like onResponse, this drops the result when the context is gone, so the callback
                // may never fire.
                if (!AppUtils.contextExist(context)) return;

                if (callBack != null) {
                    callBack.onError();
                }
            }
        });
    }

    public void getExtendInfo(final Context context, String account, final GetExtendCallBack<ExtendInfo> callBack) {
        // An empty account returns without a callback. account must be a decimal integer, since
        // Integer.parseInt throws NumberFormatException on the calling thread before any request
        // is made.
        if (TextUtils.isEmpty(account)) return;

        CurrentMember currentMember = CurrentMember.mine(context);
        MiApi.getInstance().getExtendInfo(currentMember.id, Integer.parseInt(account), "Room").enqueue(new Callback<ExtendInfo>() {
            @Override
            public void onResponse(Call<ExtendInfo> call, Response<ExtendInfo> response) {
                if (!AppUtils.contextExist(context)) return;

                if (response.isSuccessful()) {
                    ExtendInfo info = response.body();
                    // A 2xx response with no body calls nothing, and a non-2xx response only shows
                    // an error. In both cases onEnd never runs, so only a transport failure
                    // delivers onEnd(null).
                    if (info != null) {
                        if (callBack != null) {
                            callBack.onEnd(info);
                        }
                    }
                } else {
                    MiApi.makeErrorText(context, response);
                }
            }

            @Override
            public void onFailure(Call<ExtendInfo> call, Throwable t) {
                if (!AppUtils.contextExist(context)) return;

                if (callBack != null) {
                    callBack.onEnd(null);
                }
                MiApi.makeExceptionText(context, "请求失败:", t);
            }
        });
    }
}
