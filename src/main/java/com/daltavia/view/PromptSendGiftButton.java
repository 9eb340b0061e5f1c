/*
 * A gift-prompt button that stays hidden until refreshView gets a room that is not marked
 * unvisible. On tap it asks the server to prompt the on-stage female guest by her video_invite_id,
 * and it shows the result message or an error as a toast. The requestEnd flag allows only one
 * request in flight: it is cleared before the call is queued and set again in both Retrofit
 * callbacks. The listener is told to show the loading view before the call and to hide it when
 * either callback runs.
 */
package com.daltavia.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.elvavik.network.MiApi;
import com.elvavik.utils.StatUtil;
import com.daltavia.activity.LiveVideoActivity2;
import com.daltavia.interfaces.LiveVideoClickListener;
import com.daltavia.model.ApiResult;
import com.daltavia.model.live.VideoRoom;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaViewLaughterBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PromptSendGiftButton extends RelativeLayout {
    private DaltaviaViewLaughterBinding binding;
    private LiveVideoClickListener listener;
    /**
     * True when no request is in flight; taps made while it is false are ignored.
     */
    private boolean requestEnd = true;
    private final String TAG = LiveVideoActivity2.class.getSimpleName();
    private VideoRoom videoRoom;

    public PromptSendGiftButton(Context context) {
        super(context);
        init();
    }

    public PromptSendGiftButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Inflated with this view as parent and attached to it, so the layout becomes this view's
        // child.
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.daltavia_view_laughter, this, true);
        this.binding.text.setVisibility(View.GONE);
        this.binding.imageGift.setVisibility(View.VISIBLE);
        this.binding.laughterLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                PromptSendGiftButton.this.promptSendGift();
            }
        });
        // Starts hidden; only refreshView can make it visible.
        setVisibility(View.GONE);
    }

    /**
     * Visible only when the room is non-null and its unvisible flag is false. The room and
     * listener are stored even when null, so the next tap uses whatever was passed last.
     */
    public void refreshView(VideoRoom videoRoom, LiveVideoClickListener listener) {
        boolean visible = true;
        if (videoRoom == null || videoRoom.unvisible) {
            visible = false;
        }
        setVisibility(visible ? View.VISIBLE : View.GONE);
        this.videoRoom = videoRoom;
        this.listener = listener;
    }

    private void promptSendGift() {
        if (this.requestEnd) {
            // With no room or no invited female guest, it shows a toast and returns without
            // touching requestEnd or the loading view.
            if (this.videoRoom == null || this.videoRoom.invite_female == null) {
                Toast.makeText(getContext(), "台上无女嘉宾", Toast.LENGTH_SHORT).show();
                return;
            }
            // Cleared before the call is queued, so a second fast tap is rejected.
            this.requestEnd = false;
            if (this.listener != null) {
                this.listener.notifyLoadingSetVisibility(View.VISIBLE);
            }
            MiApi.getInstance().apiAskGift(this.videoRoom.invite_female.video_invite_id).enqueue(new Callback<ApiResult>() {
                public void onResponse(Call<ApiResult> call, Response<ApiResult> response) {
                    if (response.isSuccessful()) {
                        ApiResult result = response.body();
                        if (result != null) {
                            // String concatenation turns a null msg into the text "null" instead
                            // of throwing.
                            Toast.makeText(PromptSendGiftButton.this.getContext(), "" + result.msg, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // On a non-2xx response, MiApi builds the error toast from the response.
                        MiApi.makeErrorText(PromptSendGiftButton.this.getContext(), response);
                    }
                    if (PromptSendGiftButton.this.listener != null) {
                        PromptSendGiftButton.this.listener.notifyLoadingSetVisibility(View.GONE);
                    }
                    // Reset only after the loading view is hidden; onFailure follows the same
                    // order.
                    PromptSendGiftButton.this.requestEnd = true;
                }

                public void onFailure(Call<ApiResult> call, Throwable t) {
                    MiApi.makeExceptionText(PromptSendGiftButton.this.getContext(), "请求失败", t);
                    if (PromptSendGiftButton.this.listener != null) {
                        PromptSendGiftButton.this.listener.notifyLoadingSetVisibility(View.GONE);
                    }
                    PromptSendGiftButton.this.requestEnd = true;
                }
            });
            // Counted as soon as the request is queued, before the result is known.
            StatUtil.count(getContext(), "click_prompt_send_gift", "page_live_video_room");
        }
    }
}
