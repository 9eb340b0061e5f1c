package com.daltavia.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavik.BaseActivity;
import com.elvavik.network.MiApi;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.StatUtil;
import com.daltavia.model.RosePacketDetail;
import com.daltavia.utils.AppUtils;

import me.daltavia.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A rose packet of a live room (extra "rose_packet_id"; "from_page" is set when the member has
 * just grabbed it): who sent it, what the member got and how much is left. "Send one too" answers
 * REQUEST_CODE_ROSE_PACKET with RESULT_OK, which opens the room's packet creation.
 */
public class RosePacketDetailActivity extends BaseActivity {
    private TextView nicknameText;
    private TextView grabRoseText;
    private TextView summaryText;
    private ImageView avatarImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daltavia_activity_rose_packet_detail);
        nicknameText = findViewById(R.id.nicknameText);
        grabRoseText = findViewById(R.id.grabRoseText);
        summaryText = findViewById(R.id.summaryText);
        avatarImage = findViewById(R.id.avatarImage);
        findViewById(R.id.backImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.sendButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        });

        String fromPage = getIntent().getStringExtra("from_page");
        StatUtil.viewPage(this, fromPage != null ? fromPage : "page_rose_packet_detail");
        getRosePacketDetail(getIntent().getIntExtra("rose_packet_id", 0));
    }

    private void getRosePacketDetail(int id) {
        MiApi.getInstance().getRosePacketDetail(id).enqueue(new Callback<RosePacketDetail>() {
            @Override
            public void onResponse(Call<RosePacketDetail> call, Response<RosePacketDetail> response) {
                if (!AppUtils.contextExist(RosePacketDetailActivity.this)) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null) {
                    showDetail(response.body());
                } else {
                    MiApi.makeText(RosePacketDetailActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<RosePacketDetail> call, Throwable t) {
                if (AppUtils.contextExist(RosePacketDetailActivity.this)) {
                    MiApi.makeExceptionText(RosePacketDetailActivity.this, "请求失败", t);
                }
            }
        });
    }

    private void showDetail(RosePacketDetail detail) {
        if (detail.getMember() != null) {
            nicknameText.setText(detail.getMember().nickname + "的玫瑰红包");
            ImageDownloader.getInstance().loadCirCle(this, avatarImage, detail.getMember().avatar_url, R.drawable.mi_user_default_avatar);
        }
        grabRoseText.setText(detail.getGrab_rose() > 0 ? detail.getGrab_rose() + "支玫瑰" : "未抢到玫瑰");
        int grabbed = detail.getCount() - detail.getSurplus_count();
        summaryText.setText(detail.getStatus() == RosePacketDetail.Status.END
                ? "红包已领完，共" + detail.getRose() + "支玫瑰"
                : "已领取" + grabbed + "/" + detail.getCount() + "个，剩余" + detail.getSurplus_rose() + "支玫瑰");
    }
}
