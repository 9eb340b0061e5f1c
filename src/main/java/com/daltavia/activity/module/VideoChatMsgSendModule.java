/*
 * Sends a chat message into a video room and reports the result through ApiRequestCallBack. A null
 * room or an empty room id makes the call a silent no-op. Otherwise onStart fires, the request is
 * enqueued, and on completion onEnd fires and then success or error is reported.
 */
package com.daltavia.activity.module;

import android.content.Context;
import android.widget.Toast;

import com.elvavik.network.MiApi;
import com.elvavik.notification.utils.TextUtils;
import com.daltavia.interfaces.ApiRequestCallBack;
import com.daltavia.model.ApiResult;
import com.daltavia.model.live.VideoChatMsgResponse;
import com.daltavia.model.live.VideoRoom;
import com.daltavia.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoChatMsgSendModule {

    public static void sendMessage(final Context context, VideoRoom videoRoom, final String msgContents, final ApiRequestCallBack callBack) {
        if (videoRoom != null && !TextUtils.isEmpty(videoRoom.room_id)) {
            final String roomId = videoRoom.room_id;
            if (callBack != null) {
                callBack.onStart();
            }
            MiApi
                    .getInstance()
                    .sendVideoChatMessage(roomId, msgContents)
                    .enqueue(new Callback<VideoChatMsgResponse>() {
                        @Override
                        public void onResponse(Call<VideoChatMsgResponse> call, Response<VideoChatMsgResponse> response) {
                            // If the context is gone, the callback gets nothing further, not even
                            // onEnd.
                            if (!AppUtils.contextExist(context)) {
                                return;
                            }
                            if (callBack != null) {
                                callBack.onEnd();
                            }
                            if (response.isSuccessful()) {
                                VideoChatMsgResponse msgResponse = response.body();
                                // Success requires push_msg to equal "success"; any other body
                                // ends silently after onEnd.
                                if (msgResponse != null && "success".equals(msgResponse.push_msg)) {
                                    if (callBack != null) {
                                        // The sent text is copied into the response before
                                        // onSuccess, so the callback receives the content that was
                                        // typed.
                                        msgResponse.content = msgContents;
                                        callBack.onSuccess(msgResponse);
                                    }
                                }
                            } else {
                                ApiResult resMsg = MiApi.getErrorResMsg(response);
                                if (resMsg != null) {
                                    // Code 50043 goes to onError with an empty message rather than
                                    // a toast. If callBack is null, that code falls through to the
                                    // toast.
                                    if (resMsg.code == 50043 && callBack != null) {
                                        callBack.onError("");
                                    } else {
                                        Toast.makeText(context, resMsg.error, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<VideoChatMsgResponse> call, Throwable t) {
                            if (!AppUtils.contextExist(context)) {
                                return;
                            }
                            if (callBack != null) {
                                callBack.onEnd();
                            }
                            // Network failures are never passed to onError; after onEnd they only
                            // show an exception toast.
                            MiApi.makeExceptionText(context, "发送失败", t);
                        }
                    });
        }
    }

}
