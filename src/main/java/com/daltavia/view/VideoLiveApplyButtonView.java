/*
 * Drives a button that applies for a mic slot in a video room through MiApi.requestVideoMicApply
 * and switches between an enabled apply look and a disabled applied look. setUp must run before
 * the first click because it stores the room and installs the click handler. isRequest records a
 * successful application and makes setToApply leave the applied state alone.
 * hasDefaultRequestApply lets the automatic request fire only once per view, even if setUp runs
 * again.
 */
package com.daltavia.view;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.text.Html;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.daltavia.interfaces.ApiRequestCallBack;
import com.daltavia.model.Configuration;
import com.daltavia.model.live.VideoRoom;

import me.daltavia.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 申请上麦操作
 */
public class VideoLiveApplyButtonView extends AppCompatButton {

    private static final String TAG = "VideoLiveApplyButtonView";
    private CurrentMember currentMember;
    private Configuration configuration;
    private boolean hasDefaultRequestApply;
    private VideoRoom videoRoom;
    private boolean isRequest = false;//是否点击申请按钮发送申请

    private final int ROSES_NOT_ENOUGH = 50002;//玫瑰数量不足

    public VideoLiveApplyButtonView(Context context) {
        super(context);
        init();
    }

    public VideoLiveApplyButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoLiveApplyButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Reads the saved configuration and the current member once; setUp later dereferences the
     * member's id.
     */
    private void init() {
        configuration = PrefUtils.getConfig(getContext());
        currentMember = CurrentMember.mine(getContext());
        if (currentMember.sex == 0) {
            if (configuration != null) {
                Html.fromHtml(String.format(getContext().getString(R.string.male_start_request_video_apply), "" + configuration.getVideoNeedRose()));
            }
        }
    }

    public void setUp(VideoRoom videoRoom, boolean autoRequest, final ApiRequestCallBack callBack) {
        this.videoRoom = videoRoom;
        Log.i(TAG, "setUp: " + (videoRoom.getFemale() == null) + "  " + (videoRoom.getMale() == null));
        // If the current member already holds the male or female seat, isRequest is cleared so
        // setToApply below restores the apply state.
        if (videoRoom.getMale() != null) {
            if (currentMember.id.equals(videoRoom.getMale().member_id)) {
                isRequest = false;
            }
        }
        if (videoRoom.getFemale() != null) {
            if (currentMember.id.equals(videoRoom.getFemale().member_id)) {
                isRequest = false;
            }
        }
        setToApply();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d(TAG, "click this");
                // Before sending, a button that has not applied successfully returns to the apply
                // look; after a successful application this call does nothing.
                setToApply();
                apiRequestApply(callBack);
                StatUtil.count(getContext(),
                        "click_apply_video",
                        "page_live_video_room");
            }
        });
        // Being in the queue overrides the apply state set just above.
        if (videoRoom.isInQueue(getContext())) {
            setApplyed();
        }
        if (autoRequest && !hasDefaultRequestApply) {//自动发请求
            // The flag is set before sending, so later setUp calls with autoRequest do not send
            // again.
            hasDefaultRequestApply = true;
            apiRequestApply(callBack);
        }
    }


    /**
     * Shows the applied label and disables the button. Only setToApply enables it again, and it
     * skips that once isRequest is true.
     */
    public void setApplyed() {
        Logger.d(TAG, "setApplyed");
        setText(R.string.request_video_applyed);
        setEnabled(false);
        setBackgroundResource(R.drawable.daltavia_selector_dark_btn);
    }


    private void setToApply() {
        if (isRequest)
            return;
        Logger.d(TAG, "setToApply");
        setBackgroundResource(R.drawable.daltavia_selector_large_btn);
        setText(R.string.start_request_video_apply);
        setEnabled(true);
    }


    /**
     * 请求申请连麦
     */
    private void apiRequestApply(final ApiRequestCallBack callBack) {
        // The button stays disabled while the request runs, so repeated taps cannot send duplicate
        // applications.
        setEnabled(false);
        if (callBack != null) {
            callBack.onStart();
        }
        MiApi.getInstance().requestVideoMicApply(videoRoom.room_id, CurrentMember.mine(getContext()).id)
                .enqueue(new Callback<VideoRoom>() {
                    @Override
                    public void onResponse(Call<VideoRoom> call, Response<VideoRoom> response) {
                        // The button is enabled here, but setApplyed then disables it again on
                        // success, so only a failed request leaves the button enabled.
                        setEnabled(true);
                        if (callBack != null) {
                            callBack.onEnd();
                        }
                        if (response.isSuccessful()) {
                            isRequest = true;
                            setApplyed();
                            if (callBack != null) {
                                callBack.onSuccess(response.body());
                            }
                        } else {
                            // Error responses are handed to MiApi together with a statistics key
                            // and a not-enough-roses message, and MiApi decides which text
                            // appears.
                            MiApi.makeTextWithCheckCode(getContext(),
                                    "click_apply_video%page_live_video_room",
                                    getContext().getString(R.string.video_call_send_invite_no_roses),
                                    response);
                        }
                    }

                    @Override
                    public void onFailure(Call<VideoRoom> call, Throwable t) {
                        setEnabled(true);
                        if (callBack != null) {
                            callBack.onEnd();
                        }
                        MiApi.makeExceptionText(getContext(), "请求失败", t);
                    }
                });
    }

}
