/*
 * Flags a speaker who talks without holding a seat and lets the current member silence them. A
 * room view calls one of the public checking overloads with the speaking uid and the room. That
 * overload stores the room, clears the other room kind and passes the seat uids to the private
 * check, which records sosUid and shows this text view briefly when the speaker is not allowed.
 * Tapping the view opens a reused confirm dialog about sosUid. Confirming calls the block endpoint
 * that matches the stored room, and a successful reply goes to the RoomBlockUserListener.
 */
package com.daltavia.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.utils.Logger;
import com.elvavik.view.CustomDialog;
import com.daltavia.model.live.Room;
import com.daltavia.model.live.VideoRoom;
import com.daltavia.utils.AESUtil;
import com.daltavia.utils.NimLiveUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveSOSView extends AppCompatTextView {
    private static final String TAG = "LiveSOSView";
    /**
     * How long, in milliseconds, the view stays visible after the last unsafe check before
     * hideRunnable hides it.
     */
    private static final int SHOW_TIME_LIMIT = 1000;
    private static final String ALERT_TITLE = "有可疑声音来源!!";
    private static final String ALERT_CONTENT = "不在台上但仍在说话";
    private static final String ALERT_CONFIRM = "强制闭嘴";
    private static final String ALERT_CANCEL = "忽略";

    private VideoRoom videoRoom;
    private Room audioRoom;
    /**
     * The handler is bound to the main looper, so hideRunnable changes visibility on the UI thread
     * whichever thread posted it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * This holds -1 until the first unsafe check and then the latest unsafe speaker; the dialog
     * text and the block request both read it at the moment they run.
     */
    private int sosUid = -1;
    private CurrentMember me;
    /**
     * The dialog is created on the first tap and kept, so one instance serves every later alert.
     */
    private CustomDialog alertDialog = null;
    private RoomBlockUserListener listener;

    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    public LiveSOSView(Context context) {
        super(context);
        init();
    }

    public LiveSOSView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LiveSOSView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 设置监听;
     * @param listener,RoomBlockUserListener;
     */
    public void setListener(RoomBlockUserListener listener) {
        this.listener = listener;
    }

    /**
     * 检查正在发言者是否在台上;
     * @param uid,正在发言者的id;
     * @param room1,视频房;
     */
    public void checking(int uid, VideoRoom room1) {
        // The room itself is kept as well as its seat uids, so apiKickOut can pick the video
        // endpoint and read its room_id.
        int[] ids = room1.getStageAllUids();
        this.videoRoom = room1;
        this.audioRoom = null;
        checking(uid, ids);
    }

    /**
     * 检查正在发言者是否在台上;
     * @param uid,正在发言者的id;
     * @param room1,语音房;
     */
    public void checking(int uid, Room room1) {
        int[] ids = room1.getStageAllUids();
        // Kept for the audio-room endpoint. The video room is cleared so that the latest check wins.
        this.audioRoom = room1;
        this.videoRoom = null;
        checking(uid, ids);
    }

    /**
     * 检查正在发言者是否在台上;
     * @param uid,当前说话者的id;
     * @param ids,麦位用户id;
     */
    private void checking(int uid, int[] ids) {
        // A speaker is safe when the uid is 0, is the current member, or matches a seat uid. These
        // tests are made before and inside the loop, so the first two hold even when ids is empty.
        boolean safe = uid == 0 || me.getUid() == uid;
        for (int id : ids) {
            if (uid == 0) {
                safe = true;
                break;
            }
            if (me.getUid() == uid) {
                safe = true;
                break;
            }
            if (id == uid) {
                safe = true;
                break;
            }
        }
        Logger.i(TAG, "checking:" + uid +",safe:" + safe);

        // An unsafe result restarts the hide timer by removing the pending hide and posting it
        // again. Checks at 0, 400 and 800 ms therefore keep the view up until 1800 ms, while a
        // safe result changes nothing and leaves any running timer alone.
        if (!safe) {
            this.sosUid = uid;
            setVisibility(VISIBLE);
            handler.removeCallbacks(hideRunnable);
            handler.postDelayed(hideRunnable, SHOW_TIME_LIMIT);
        }
    }

    /**
     * 初始化;
     */
    private void init() {
        // me must be set here, because every check compares the speaker with its uid and
        // apiKickOut sends its id.
        me = CurrentMember.mine(getContext());
        setVisibility(GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlertDialog();
            }
        });
    }

    /**
     * 显示提示框;
     */
    private void showAlertDialog() {
        // The dialog is built once and then reused. Its texts and the nickname lookup are refreshed
        // from sosUid on every tap.
        if (alertDialog == null) {
            alertDialog = new CustomDialog(getContext(), null, CustomDialog.DialogType.CONFIRM_NO_TITLE, new CustomDialog.CustomDialogCallback() {
                @Override
                public void onPositiveBtnClick(CustomDialog dialog) {
                    apiKickOut();
                    alertDialog.dismiss();
                }

                @Override
                public void onNegativeBtnClick(CustomDialog dialog) {
                    alertDialog.dismiss();
                }
            });
        }
        alertDialog.layoutTop.setVisibility(VISIBLE);
        alertDialog.textHeader.setText(ALERT_TITLE);
        // This interim text shows at once; the nickname lookup below may replace it when its reply
        // arrives.
        alertDialog.textContent.setText(sosUid + ALERT_CONTENT);
        alertDialog.btnPositive.setText(ALERT_CONFIRM);
        alertDialog.btnNegative.setText(ALERT_CANCEL);
        // 获取用户昵称;
        NimLiveUtils.fetchUserInfo(AESUtil.encrypt(sosUid, AESUtil.KeyIv.MEMBER), true, new RequestCallback<List<NimUserInfo>>() {
            @Override
            public void onSuccess(List<NimUserInfo> param) {
                // Only the first returned user is used; a null or empty list, a failure or an
                // exception all leave the interim text in place.
                if (param != null && param.size() > 0) {
                    NimUserInfo userInfo = param.get(0);
                    alertDialog.textContent.setText("uid:" + sosUid + "\n" + userInfo.getName() + " " + ALERT_CONTENT);
                }
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
        // Show is skipped when the dialog is already open, so a second tap only refreshes its
        // texts.
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    /**
     * 用户被封禁;
     */
    private void apiKickOut() {
        // Each checking overload stores one room and nulls the other, so at most one branch runs;
        // if neither overload has been called, confirming sends no request.
        if (videoRoom != null) {
            // The speaker's uid is sent encrypted with the member key, the same encoding the
            // nickname lookup uses, together with the room id and the current member's id.
            MiApi.getInstance().videoRoomBlockUser(videoRoom.room_id, me.id, AESUtil.encrypt(sosUid, AESUtil.KeyIv.MEMBER)).enqueue(new Callback<VideoRoom>() {
                @Override
                public void onResponse(Call<VideoRoom> call, Response<VideoRoom> response) {
                    // An unsuccessful response or a transport failure ends silently, with no toast
                    // and no listener call.
                    if (!response.isSuccessful()) {
                        return;
                    }
                    Toast.makeText(getContext(), "强制闭嘴成功", Toast.LENGTH_SHORT).show();
                    VideoRoom videoRoom = response.body();
                    // The success toast appears even when the body is null, but the listener is
                    // called only with a non-null body.
                    if (videoRoom != null) {
                        if (listener != null) {
                            listener.onKickout(videoRoom);
                        }
                    }
                }

                @Override
                public void onFailure(Call<VideoRoom> call, Throwable t) {
                }
            });
        } else if (audioRoom != null) {
            MiApi.getInstance().roomBlockUser(audioRoom.room_id, me.id, AESUtil.encrypt(sosUid, AESUtil.KeyIv.MEMBER)).enqueue(new Callback<Room>() {
                @Override
                public void onResponse(Call<Room> call, Response<Room> response) {
                    if (!response.isSuccessful()) {
                        return;
                    }
                    Toast.makeText(getContext(), "强制闭嘴成功", Toast.LENGTH_SHORT).show();
                    Room room = response.body();
                    if (room != null) {
                        if (listener != null) {
                            listener.onKickout(room);
                        }
                    }
                }

                @Override
                public void onFailure(Call<Room> call, Throwable t) {
                }
            });
        }
    }

    /**
     * The listener field uses the raw type, so the video branch passes a VideoRoom and the audio
     * branch a Room through the same onKickout; an implementation receives whichever room kind was
     * last checked.
     */
    public interface RoomBlockUserListener<T> {// 房间封禁用户后的监听;
        void onKickout(T room);
    }
}
