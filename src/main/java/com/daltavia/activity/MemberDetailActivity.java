package com.daltavia.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elvavik.BaseActivity;
import com.elvavik.adapter.AvatarPhotoPagerAdapter;
import com.elvavik.common.CommonUtils;
import com.elvavik.model.CurrentMember;
import com.elvavik.model.Photo;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.daltavia.activity.module.ReportModule;
import com.daltavia.interfaces.IMemberDetailUI;
import com.daltavia.model.V2Member;
import com.daltavia.model.live.Gift;
import com.daltavia.presenter.MemberDetailManager;
import com.daltavia.view.DoubleButtonView;
import com.daltavia.view.Loading;
import com.daltavia.view.MemberDetailBaseInfoView;
import com.daltavia.view.MemberDetailJoinedTeamsView;
import com.daltavia.view.MemberDetailReceivedGiftView;
import com.daltavia.view.MemberDetailSituationView;
import com.daltavia.view.MemberDetailTagsView;
import com.daltavia.view.NaviBar;
import com.daltavia.view.SendGiftsView;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;

/**
 * A member's profile page (extra target_id): photos, base information, tags, monologue, latest
 * moment, blind date record, received gifts, situation, partner requirements, joined teams and the
 * action buttons (message, friend request, gift, like, video invite or call). Extras detail_from
 * and action_from tell which page opened it; team_id or video_room_id the team or video room it
 * was opened in. MemberDetailManager loads the member and calls back through IMemberDetailUI.
 * After a like the result carries clickPursue.
 */
public class MemberDetailActivity extends BaseActivity implements IMemberDetailUI {

    public Context context;
    public MemberDetailManager manager;
    public String comeFrom;
    public String actionFrom;
    public String videoRoomId;
    private String targetId;
    private String sceneType = "default";
    private String sceneId;
    private V2Member member;
    private ReportModule reportModule;

    private NaviBar naviBar;
    private Loading loading;
    private ViewPager photoPager;
    private AvatarPhotoPagerAdapter photoAdapter;
    private List<String> photoUrls = new ArrayList<>();
    private TextView authText;
    private TextView liveStatusText;
    private TextView monologueText;
    private TextView momentText;
    private TextView videoLiveRecordText;
    private TextView conditionsText;
    private TextView emptyDataView;
    private MemberDetailBaseInfoView baseInfoView;
    private MemberDetailTagsView tagsView;
    private MemberDetailReceivedGiftView receivedGiftView;
    private MemberDetailSituationView situationView;
    private MemberDetailJoinedTeamsView joinedTeamsView;
    private DoubleButtonView doubleButtonView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daltavia_activity_member_detail);
        context = this;
        Intent intent = getIntent();
        targetId = intent.getStringExtra("target_id");
        comeFrom = intent.getStringExtra("detail_from");
        actionFrom = intent.getStringExtra("action_from");
        String teamId = intent.getStringExtra("team_id");
        videoRoomId = intent.getStringExtra("video_room_id");
        if (!TextUtils.isEmpty(teamId)) {
            sceneType = "team";
            sceneId = teamId;
        } else if (!TextUtils.isEmpty(videoRoomId)) {
            sceneType = "video_room";
            sceneId = videoRoomId;
        }
        initViews();
        manager = new MemberDetailManager(this, this);
        manager.fetchMember(targetId, sceneType, sceneId);
        StatUtil.viewPage(this, "member_detail");
    }

    private void initViews() {
        naviBar = (NaviBar) findViewById(R.id.naviBar);
        naviBar.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loading = (Loading) findViewById(R.id.loading);
        photoPager = (ViewPager) findViewById(R.id.photoPager);
        int width = PrefUtils.getScreenWidth(this);
        photoAdapter = new AvatarPhotoPagerAdapter(this, photoUrls, width, width);
        // The photos are only looked at here.
        photoAdapter.setClickListener(new AvatarPhotoPagerAdapter.ViewPagerItemClickListener() {
            @Override
            public void onItemClick(int postion) {
            }
        });
        photoPager.setAdapter(photoAdapter);
        authText = (TextView) findViewById(R.id.authText);
        liveStatusText = (TextView) findViewById(R.id.liveStatusText);
        monologueText = (TextView) findViewById(R.id.monologueText);
        momentText = (TextView) findViewById(R.id.momentText);
        videoLiveRecordText = (TextView) findViewById(R.id.videoLiveRecordText);
        conditionsText = (TextView) findViewById(R.id.conditionsText);
        emptyDataView = (TextView) findViewById(R.id.emptyDataView);
        baseInfoView = (MemberDetailBaseInfoView) findViewById(R.id.baseInfoView);
        tagsView = (MemberDetailTagsView) findViewById(R.id.tagsView);
        receivedGiftView = (MemberDetailReceivedGiftView) findViewById(R.id.receivedGiftView);
        situationView = (MemberDetailSituationView) findViewById(R.id.situationView);
        joinedTeamsView = (MemberDetailJoinedTeamsView) findViewById(R.id.joinedTeamsView);
        doubleButtonView = (DoubleButtonView) findViewById(R.id.doubleButtonView);
    }

    @Override
    public void notifyLoading(int visible) {
        loading.setVisibility(visible);
    }

    @Override
    public void notifyTitleBar(V2Member member) {
        naviBar.title.setText(member.nickname != null ? member.nickname : "");
    }

    @Override
    public void notifyPhoneWechatAuth(V2Member member) {
        String auth = getString(member.phone_validate ? R.string.member_detail_phone_validated : R.string.member_detail_phone_not_validated);
        if (!TextUtils.isEmpty(member.wechat)) {
            auth += "  " + getString(R.string.member_detail_wechat, member.wechat);
        }
        authText.setText(auth);
    }

    @Override
    public void notifyViewPager(V2Member member) {
        photoUrls.clear();
        if (!TextUtils.isEmpty(member.avatar_url)) {
            photoUrls.add(member.avatar_url);
        }
        if (member.photos != null) {
            for (Photo photo : member.photos) {
                photoUrls.add(photo.getUrl());
            }
        }
        photoAdapter.setData(photoUrls);
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public void ontifyMemberChanged(V2Member member) {
        this.member = member;
    }

    @Override
    public void notifyLiveStatus(V2Member member) {
        boolean live = member.live_status != null && member.live_status.is_live();
        liveStatusText.setVisibility(live ? View.VISIBLE : View.GONE);
        liveStatusText.setText(live ? member.live_status.getDesc() : "");
    }

    @Override
    public void notifyBaseInfo(V2Member member) {
        baseInfoView.notifyBaseInfo(member);
    }

    @Override
    public void notifyTags(V2Member member) {
        tagsView.notifyTags(member);
    }

    @Override
    public void notifyMonologue(V2Member member) {
        // Hidden when empty, kept secret ("保密") or not yet passed (status other than 0), as in
        // the friends list.
        boolean show = !TextUtils.isEmpty(member.monologue) && !"保密".equals(member.monologue) && member.monologue_status == 0;
        monologueText.setVisibility(show ? View.VISIBLE : View.GONE);
        monologueText.setText(show ? member.monologue : "");
    }

    @Override
    public void notifyMoment(final V2Member member) {
        if (member.moment == null) {
            momentText.setVisibility(View.GONE);
            return;
        }
        momentText.setVisibility(View.VISIBLE);
        momentText.setText(getString(R.string.member_detail_moment, member.moment.getCount(),
                member.moment.getContent() != null ? member.moment.getContent() : ""));
        momentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.gotoMemberMoment(context, member.id);
                StatUtil.count(context, "click_member_moment", "member_detail");
            }
        });
    }

    @Override
    public void notifyVideoLiveRecord(V2Member member) {
        videoLiveRecordText.setVisibility(member.blind_date_count > 0 ? View.VISIBLE : View.GONE);
        videoLiveRecordText.setText(getString(R.string.member_detail_blind_date_count, member.blind_date_count));
    }

    @Override
    public void notifyReceivedGift(V2Member member) {
        receivedGiftView.notifyReceivedGift(member);
    }

    @Override
    public void notifySituation(V2Member member) {
        situationView.notifySituation(member);
    }

    @Override
    public void notifyConditions(V2Member member) {
        if (member.relationship_proposal == null) {
            conditionsText.setVisibility(View.GONE);
            return;
        }
        conditionsText.setVisibility(View.VISIBLE);
        conditionsText.setText(getString(R.string.member_detail_conditions,
                member.relationship_proposal.getAge(), member.relationship_proposal.getHeight(),
                member.relationship_proposal.getLocation(), member.relationship_proposal.getSalary()));
    }

    @Override
    public void notifyJoinedTeam(V2Member member) {
        joinedTeamsView.notifyJoinedTeam(member);
    }

    @Override
    public void notifyButtonView(V2Member member) {
        doubleButtonView.setView(member, comeFrom, new MemberDetailButtonListener(this, member));
    }

    @Override
    public void notifySendGiftList(V2Member member) {
        // The gift panel loads its gifts when it opens (MemberDetailButtonListener).
    }

    @Override
    public void notifyReportView() {
        if (member == null || member.id == null || member.id.equals(CurrentMember.mine(this).id)) {
            naviBar.rightText.setVisibility(View.GONE);
            return;
        }
        naviBar.rightText.setText(R.string.member_detail_report);
        naviBar.rightText.setVisibility(View.VISIBLE);
        naviBar.rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reportModule == null) {
                    reportModule = new ReportModule(context);
                }
                reportModule.showReportDialog(member.id, null, 2, null);
                StatUtil.count(context, "click_report", "member_detail");
            }
        });
    }

    @Override
    public void notifyPursueButtonChanged() {
        // The home cards move on to the next member once the detail reports the like.
        Intent data = new Intent();
        data.putExtra("clickPursue", true);
        setResult(Activity.RESULT_OK, data);
        manager.fetchMember(targetId, sceneType, sceneId);
    }

    @Override
    public void notifyChatButtonChanged(Button v) {
        if (v != null) {
            v.setText(R.string.member_detail_friend_requested);
            v.setEnabled(false);
        }
    }

    @Override
    public void notifyEmptyDataView(boolean visible) {
        emptyDataView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void apiDataStat(Context context, String action) {
        StatUtil.count(context, action, "member_detail");
    }

    /**
     * A gift sent from the add-friend button makes the two friends: the member is loaded again so
     * that the buttons offer the conversation.
     */
    public class SendGiftChatListener implements SendGiftsView.SendGiftListener {
        @Override
        public void onSuccess(String member_id, Gift gift) {
            StatUtil.count(context, "send_gift_chat_success", "member_detail");
            manager.fetchMember(targetId, sceneType, sceneId);
        }

        @Override
        public void onViewOpened() {
        }
    }
}
