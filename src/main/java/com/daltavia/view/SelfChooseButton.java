/*
 * A labelled view that starts hidden (GONE) and sends the female-choose recommendation request for
 * a video invite id. letFemaleChoose allows only one request at a time through the requestEnd
 * flag. The caller's listener shows a loading indicator before the call and hides it in both the
 * response and failure callbacks. The result is only reported to the user with a toast.
 */
package com.daltavia.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.elvavik.network.MiApi;
import com.elvavik.utils.Logger;
import com.daltavia.activity.LiveVideoActivity2;
import com.daltavia.interfaces.LiveVideoClickListener;
import com.daltavia.model.Member;

import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaViewLaughterBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 推给男嘉宾按钮
 *
 */

public class SelfChooseButton extends RelativeLayout {

    private final String TAG = LiveVideoActivity2.class.getSimpleName();
    /**
     * False while a request is pending; both callbacks set it back to true so that later calls
     * work again.
     */
    private boolean requestEnd = true;
    private DaltaviaViewLaughterBinding binding;

    public SelfChooseButton(Context context) {
        super(context);
        init();
    }

    public SelfChooseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // attachToRoot is true, so the inflated layout becomes this view's child.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.daltavia_view_laughter, this, true);
        binding.text.setText("女选男");
        setVisibility(GONE);
    }

    /**
     * 推荐
     */
    public void letFemaleChoose(int video_invite_id, final LiveVideoClickListener listener) {
        Logger.i(TAG, "letFemaleChoose :: videoInviteId = " + video_invite_id);
        // A repeat call during a pending request returns silently, without touching the listener.
        if (!requestEnd) {
            return;
        }
        requestEnd = false;
        if (listener != null) {
            listener.notifyLoadingSetVisibility(VISIBLE);
        }
        MiApi.getInstance().getFemaleChooseRecommends(video_invite_id).enqueue(new Callback<List<Member>>() {
            @Override
            public void onResponse(Call<List<Member>> call, Response<List<Member>> response) {
                requestEnd = true;
                if (listener != null) {
                    listener.notifyLoadingSetVisibility(GONE);
                }
                // The response body is ignored; only a success toast or the server error text from
                // MiApi.makeText is shown.
                if (response.isSuccessful()) {
                    Toast.makeText(getContext(), "发送成功", Toast.LENGTH_SHORT).show();
                } else {
                    MiApi.makeText(getContext(), response);
                }
            }

            @Override
            public void onFailure(Call<List<Member>> call, Throwable t) {
                requestEnd = true;
                if (listener != null) {
                    listener.notifyLoadingSetVisibility(GONE);
                }
                MiApi.makeExceptionText(getContext(), "请求失败", t);
            }
        });
    }
}
