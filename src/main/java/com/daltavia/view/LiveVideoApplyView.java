/*
 * Presents the apply-to-join-video button for the current member and sends the apply request.
 * setUp must run first: it stores the room, derives isRequest from the room's invite list,
 * installs the click handler and switches to the applied state when the member is already queued.
 * A tap calls apiRequestApply, which disables the view during the call, reports start, end and
 * success to the caller's callback, and on success marks the view as applied.
 */
package com.daltavia.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.utils.StatUtil;
import com.daltavia.interfaces.ApiRequestCallBack;
import com.daltavia.model.live.VideoRoom;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaViewLiveVideoApplyBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveVideoApplyView extends LinearLayout{

    private DaltaviaViewLiveVideoApplyBinding binding;
    private VideoRoom videoRoom;
    private CurrentMember currentMember;
    private boolean isRequest = false;

    public LiveVideoApplyView(Context context) {
        super(context);
        init();
    }

    public LiveVideoApplyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.daltavia_view_live_video_apply, this, true);

        currentMember = CurrentMember.mine(getContext());

    }

    public void setUp(final VideoRoom videoRoom, final ApiRequestCallBack callBack) {
        this.videoRoom = videoRoom;
        // isRequest is true when the member is not found among the video invites; while it is
        // true, setToApply leaves the label and enabled state untouched.
        isRequest = videoRoom.inVideoInvide(currentMember.id) == null;

        setToApply();
        // Each setUp call replaces the previous click listener, so only the latest callback
        // receives results.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setToApply();
                apiRequestApply(callBack);
                StatUtil.count(getContext(), "click_apply_video", "page_live_video_room");
            }
        });

        if (videoRoom.isInQueue(getContext())) {
            setApplyed();
        }
    }

    private void setApplyed() {
        binding.applyState.setText("已申请");
        setEnabled(false);
    }

    private void setToApply() {
        if (isRequest) {
            return;
        }
        binding.applyState.setText(R.string.start_request_video_apply);
        setEnabled(true);
    }

    public void apiRequestApply(final ApiRequestCallBack callBack) {
        // A disabled view delivers no clicks, so a second request cannot start while one is in
        // flight.
        setEnabled(false);
        if (callBack != null) {
            callBack.onStart();
        }
        MiApi.getInstance().requestVideoMicApply(videoRoom.room_id, CurrentMember.mine(getContext()).id).enqueue(new Callback<VideoRoom>() {
            @Override
            public void onResponse(Call<VideoRoom> call, Response<VideoRoom> response) {
                // Re-enabling comes before setApplyed, so a success still ends disabled, while a
                // rejected or failed request leaves the button usable.
                setEnabled(true);
                if (callBack != null){
                    callBack.onEnd();
                }

                if(!response.isSuccessful()) {
                    // The error message is left to makeTextWithCheckCode, which gets the response,
                    // a stat key and a string resource; no success callback follows.
                    MiApi.makeTextWithCheckCode(getContext(), "click_apply_video%page_live_video_room", getContext().getString(R.string.video_call_send_invite_no_roses), response);
                    return;
                }
                isRequest = true;
                setApplyed();

                if (callBack != null) {
                    callBack.onSuccess(response.body());
                }

            }

            @Override
            public void onFailure(Call<VideoRoom> call, Throwable t) {
                setEnabled(true);
                if (callBack != null){
                    callBack.onEnd();
                }

                MiApi.makeExceptionText(getContext(), "请求失败", t);

            }
        });
    }
}
