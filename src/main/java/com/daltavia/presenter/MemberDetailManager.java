package com.daltavia.presenter;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.elvavik.common.CommonUtils;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.utils.StatUtil;
import com.daltavia.interfaces.IMemberDetailUI;
import com.daltavia.model.FriendRequest;
import com.daltavia.model.NewConversation;
import com.daltavia.model.V2Member;
import com.daltavia.utils.AppUtils;

import me.daltavia.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads a member for the member detail screen and runs its requests (friend request, like). Every
 * result is handed to the screen through IMemberDetailUI.
 */
public class MemberDetailManager {

    private final IMemberDetailUI mView;
    private final Context context;
    public V2Member member;

    public MemberDetailManager(IMemberDetailUI mView, Context context) {
        this.mView = mView;
        this.context = context;
    }

    /**
     * sceneType and sceneId name where the member is looked at ("team", "video_room" or
     * "default"), as the other member requests send them.
     */
    public void fetchMember(String targetId, String sceneType, String sceneId) {
        mView.notifyLoading(View.VISIBLE);
        MiApi.getInstance().getMemberInfo(targetId, sceneType, sceneId).enqueue(new Callback<V2Member>() {
            @Override
            public void onResponse(Call<V2Member> call, Response<V2Member> response) {
                if (!AppUtils.contextExist(context)) return;
                mView.notifyLoading(View.GONE);
                if (response.isSuccessful() && response.body() != null) {
                    member = response.body();
                    notifyViewSetChanged(member);
                    mView.notifyEmptyDataView(false);
                } else {
                    MiApi.makeErrorText(context, response);
                    mView.notifyEmptyDataView(member == null);
                }
            }

            @Override
            public void onFailure(Call<V2Member> call, Throwable t) {
                if (!AppUtils.contextExist(context)) return;
                mView.notifyLoading(View.GONE);
                MiApi.makeExceptionText(context, "请求失败", t);
                mView.notifyEmptyDataView(member == null);
            }
        });
    }

    private void notifyViewSetChanged(V2Member member) {
        mView.ontifyMemberChanged(member);
        mView.notifyTitleBar(member);
        mView.notifyViewPager(member);
        mView.notifyPhoneWechatAuth(member);
        mView.notifyLiveStatus(member);
        mView.notifyBaseInfo(member);
        mView.notifyMonologue(member);
        mView.notifyTags(member);
        mView.notifyMoment(member);
        mView.notifyVideoLiveRecord(member);
        mView.notifyReceivedGift(member);
        mView.notifySituation(member);
        mView.notifyConditions(member);
        mView.notifyJoinedTeam(member);
        mView.notifyButtonView(member);
        mView.notifySendGiftList(member);
        mView.notifyReportView();
    }

    /**
     * Sends a friend request and opens the conversation it makes. actionFrom is the stat key of the
     * page that opened the detail; a refusal for want of roses or VIP is reported under it.
     */
    public void requestFriend(String targetId, final String actionFrom, final Button button) {
        mView.notifyLoading(View.VISIBLE);
        MiApi.getInstance().inviteBecomeFriend(targetId, FriendRequest.Source.DEFAULT.getType()).enqueue(new Callback<FriendRequest>() {
            @Override
            public void onResponse(Call<FriendRequest> call, Response<FriendRequest> response) {
                if (!AppUtils.contextExist(context)) return;
                mView.notifyLoading(View.GONE);
                if (response.isSuccessful()) {
                    mView.notifyChatButtonChanged(button);
                    mView.apiDataStat(context, "click_request_friend_success");
                    if (response.body() != null) {
                        CommonUtils.gotoConversation(context, response.body().getConversation_id(), "member_detail");
                    }
                } else {
                    MiApi.makeTextWithCheckCode(context, actionFrom != null ? actionFrom : "click_request_friend%member_detail",
                            context.getString(R.string.video_call_send_invite_no_roses), response);
                }
            }

            @Override
            public void onFailure(Call<FriendRequest> call, Throwable t) {
                if (!AppUtils.contextExist(context)) return;
                mView.notifyLoading(View.GONE);
                MiApi.makeExceptionText(context, "请求失败", t);
            }
        });
    }

    /**
     * Likes the member: a man's like and a woman's like are different requests, as on the home
     * cards.
     */
    public void clickFollow(String targetId) {
        mView.notifyLoading(View.VISIBLE);
        Call<NewConversation> call = CurrentMember.mine(context).sex == 0
                ? MiApi.getInstance().maleLike(targetId) : MiApi.getInstance().feLike(targetId);
        call.enqueue(new Callback<NewConversation>() {
            @Override
            public void onResponse(Call<NewConversation> call, Response<NewConversation> response) {
                if (!AppUtils.contextExist(context)) return;
                mView.notifyLoading(View.GONE);
                if (response.isSuccessful()) {
                    StatUtil.count(context, "click_like_success", "member_detail");
                    mView.notifyPursueButtonChanged();
                } else {
                    MiApi.makeText(context, response);
                }
            }

            @Override
            public void onFailure(Call<NewConversation> call, Throwable t) {
                if (!AppUtils.contextExist(context)) return;
                mView.notifyLoading(View.GONE);
                MiApi.makeExceptionText(context, "请求失败", t);
            }
        });
    }
}
