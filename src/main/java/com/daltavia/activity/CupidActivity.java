package com.daltavia.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.elvavik.BaseActivity;
import com.elvavik.common.CommonUtils;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.daltavia.activity.module.VideoCallRequestModule;
import com.daltavia.model.Configuration;
import com.daltavia.model.Cupid;
import com.daltavia.utils.AppUtils;
import com.daltavia.view.TagTextView;
import com.daltavia.view.VideoPlayerView;

import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.ActivityCupidBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A cupid's page (extra cupid_id): her video, avatar, nickname, information and tags, and a
 * button that calls her on video. The avatar opens her member page.
 */
public class CupidActivity extends BaseActivity {

    Context context;
    Cupid cupid;
    private ActivityCupidBinding self;
    private String pageFrom;

    public static void showDetailPage(Context context, String cupidId, String pageFrom) {
        if (context == null || TextUtils.isEmpty(cupidId)) {
            return;
        }
        Intent intent = new Intent(context, CupidActivity.class);
        intent.putExtra("cupid_id", cupidId);
        intent.putExtra("page_from", pageFrom);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = DataBindingUtil.setContentView(this, R.layout.activity_cupid);
        context = this;
        pageFrom = getIntent().getStringExtra("page_from");
        self.avatar.setOnClickListener(new CupidAvatarClickListener(this));
        self.btnVideoCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cupid == null || cupid.member == null) {
                    return;
                }
                StatUtil.count(context, "click_cupid_video_call", "page_cupid_detail");
                new VideoCallRequestModule(context).sendVideoCallInvite(cupid.member.member_id, "page_cupid_detail", new VideoCallRequestModule.VideoCallLoadingEvent() {
                    @Override
                    public void setLoadingViewStatus(boolean show) {
                        self.progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
                    }
                });
            }
        });
        CurrentMember mine = CurrentMember.mine(this);
        Configuration configuration = PrefUtils.getConfig(this);
        // As on the member pages: women and matchmakers call a cupid for free.
        self.btnVideoCall.setText(CommonUtils.fromHtml(mine.sex == 1 || mine.isMatchmaker ? getString(R.string.cupid_detail_chat_btn_text_free)
                : getString(R.string.cupid_detail_chat_btn_text, configuration != null ? configuration.getVideoBiuniquePrices() : 0)));
        fetchCupid(getIntent().getStringExtra("cupid_id"), mine.id);
        StatUtil.viewPage(this, "page_cupid_detail");
    }

    private void fetchCupid(String cupidId, String memberId) {
        self.progressBar.show();
        MiApi.getInstance().cupid(cupidId, memberId).enqueue(new Callback<Cupid>() {
            @Override
            public void onResponse(Call<Cupid> call, Response<Cupid> response) {
                if (!AppUtils.contextExist(context)) {
                    return;
                }
                self.progressBar.hide();
                if (response.isSuccessful() && response.body() != null) {
                    cupid = response.body();
                    setView();
                } else {
                    MiApi.makeErrorText(context, response);
                }
            }

            @Override
            public void onFailure(Call<Cupid> call, Throwable t) {
                if (!AppUtils.contextExist(context)) {
                    return;
                }
                self.progressBar.hide();
                MiApi.makeExceptionText(context, "请求失败", t);
            }
        });
    }

    private void setView() {
        if (!TextUtils.isEmpty(cupid.video_url)) {
            self.videoView.setVisibility(View.VISIBLE);
            self.videoView.setUp(context, cupid.video_url, true, VideoPlayerView.Mode.AUTO_PLAY);
        } else {
            self.videoView.setVisibility(View.GONE);
        }
        self.tag1.setVisibility(TextUtils.isEmpty(cupid.tag) ? View.GONE : View.VISIBLE);
        self.tag1.setText(cupid.tag);
        if (cupid.member == null) {
            return;
        }
        ImageDownloader.getInstance().loadWithBlur(context, self.bg, cupid.member.avatar_url);
        ImageDownloader.getInstance().loadCirCle(context, self.avatar, cupid.member.avatar_url, R.drawable.daltavia_img_avatar_bg);
        self.txtNick.setText(cupid.member.nickname);
        // Age 30 and location "X" give "30岁 | X"; a zero age or an empty location drops its part.
        self.txtInfo.setText((cupid.member.age == 0 ? "" : cupid.member.age + "岁")
                .concat(cupid.member.age == 0 || TextUtils.isEmpty(cupid.member.location) ? "" : " | ")
                .concat(TextUtils.isEmpty(cupid.member.location) ? "" : cupid.member.location));
        self.layoutTags.removeAllViews();
        List<String> tags = cupid.getShortTags();
        for (int i = 0; i < tags.size(); i++) {
            TagTextView tagView = new TagTextView(context);
            tagView.setPaddingSize(10, 8);
            tagView.setTExtSize(11);
            tagView.setColorIndex(i + 1);
            tagView.setText(tags.get(i));
            self.layoutTags.addView(tagView);
            ((LinearLayout.LayoutParams) tagView.getLayoutParams()).topMargin = 8;
        }
    }

    @Override
    protected void onDestroy() {
        self.videoView.stop();
        super.onDestroy();
    }
}
