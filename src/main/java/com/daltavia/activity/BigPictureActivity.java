package com.daltavia.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.elvavik.BaseActivity;
import com.elvavik.common.CommonUtils;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.StatUtil;
import com.daltavia.interfaces.ApiRequestCallBack;
import com.daltavia.model.FriendRequest;
import com.daltavia.model.NewConversation;
import com.daltavia.model.V2Member;
import com.daltavia.model.live.Gift;
import com.daltavia.utils.AppUtils;
import com.daltavia.view.DoubleButtonView;
import com.daltavia.view.Loading;
import com.daltavia.view.SendGiftsView;

import me.daltavia.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A member's avatar at full size (extra member) with the action buttons of the member pages:
 * message or friend request, gift, like, video invite or call. Extras detail_from and
 * video_room_id tell where it was opened; a tap on the picture closes it.
 */
public class BigPictureActivity extends BaseActivity {

    private static final String PAGE = "page_big_picture";
    public Context context;
    private V2Member member;
    private String comeFrom;
    private String videoRoomId;
    private Loading loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daltavia_activity_big_picture);
        context = this;
        member = (V2Member) getIntent().getSerializableExtra("member");
        comeFrom = getIntent().getStringExtra("detail_from");
        videoRoomId = getIntent().getStringExtra("video_room_id");
        loading = (Loading) findViewById(R.id.loading);
        ImageView bigImage = (ImageView) findViewById(R.id.bigImage);
        bigImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (member == null) {
            return;
        }
        ImageDownloader.getInstance().load(this, bigImage, member.avatar_url, R.drawable.mi_img_avatar_default_black);
        setButtons();
        fetchMember();
        StatUtil.viewPage(this, PAGE);
    }

    private void setButtons() {
        ((DoubleButtonView) findViewById(R.id.doubleButtonView)).setView(member, comeFrom, new BigPictureButtonListener(this, member, comeFrom, videoRoomId));
    }

    /**
     * The member is loaded again after a like or a gift, so the buttons follow the relation.
     */
    private void fetchMember() {
        MiApi.getInstance().getMemberInfo(member.id, "default", null).enqueue(new Callback<V2Member>() {
            @Override
            public void onResponse(Call<V2Member> call, Response<V2Member> response) {
                if (AppUtils.contextExist(context) && response.isSuccessful() && response.body() != null) {
                    member = response.body();
                    setButtons();
                }
            }

            @Override
            public void onFailure(Call<V2Member> call, Throwable t) {
            }
        });
    }

    /**
     * Sends a friend request and opens the conversation it makes.
     */
    public void requestFriend(String targetId, final Button button) {
        loading.show();
        MiApi.getInstance().inviteBecomeFriend(targetId, FriendRequest.Source.DEFAULT.getType()).enqueue(new Callback<FriendRequest>() {
            @Override
            public void onResponse(Call<FriendRequest> call, Response<FriendRequest> response) {
                if (!AppUtils.contextExist(context)) return;
                loading.hide();
                if (response.isSuccessful()) {
                    if (button != null) {
                        button.setText(R.string.member_detail_friend_requested);
                        button.setEnabled(false);
                    }
                    StatUtil.count(context, "click_request_friend_success", PAGE);
                    if (response.body() != null) {
                        CommonUtils.gotoConversation(context, response.body().getConversation_id(), PAGE);
                    }
                } else {
                    MiApi.makeTextWithCheckCode(context, "click_request_friend%" + PAGE, getString(R.string.video_call_send_invite_no_roses), response);
                }
            }

            @Override
            public void onFailure(Call<FriendRequest> call, Throwable t) {
                if (!AppUtils.contextExist(context)) return;
                loading.hide();
                MiApi.makeExceptionText(context, "请求失败", t);
            }
        });
    }

    /**
     * Likes the member: a man's like and a woman's like are different requests.
     */
    public void clickFollow(String targetId) {
        loading.show();
        Call<NewConversation> call = CurrentMember.mine(context).sex == 0
                ? MiApi.getInstance().maleLike(targetId) : MiApi.getInstance().feLike(targetId);
        call.enqueue(new Callback<NewConversation>() {
            @Override
            public void onResponse(Call<NewConversation> call, Response<NewConversation> response) {
                if (!AppUtils.contextExist(context)) return;
                loading.hide();
                if (response.isSuccessful()) {
                    StatUtil.count(context, "click_like_success", PAGE);
                    fetchMember();
                } else {
                    MiApi.makeText(context, response);
                }
            }

            @Override
            public void onFailure(Call<NewConversation> call, Throwable t) {
                if (!AppUtils.contextExist(context)) return;
                loading.hide();
                MiApi.makeExceptionText(context, "请求失败", t);
            }
        });
    }

    public class SendGiftChatListener implements SendGiftsView.SendGiftListener {
        @Override
        public void onSuccess(String member_id, Gift gift) {
            StatUtil.count(context, "send_gift_chat_success", PAGE);
            fetchMember();
        }

        @Override
        public void onViewOpened() {
        }
    }

    public class MyApiRequestCallBack implements ApiRequestCallBack {
        @Override
        public void onStart() {
            loading.show();
        }

        @Override
        public void onEnd() {
            loading.hide();
        }

        @Override
        public void onSuccess(Object result) {
        }

        @Override
        public void onError(String error) {
        }
    }
}
