package com.daltavia.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvavik.BaseActivity;
import com.elvavik.common.CommonUtils;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.StatUtil;
import com.daltavia.model.TeamRequest;
import com.daltavia.model.V2Member;
import com.daltavia.utils.AppUtils;
import com.daltavia.view.adapter.FriendsAdapter;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.ActivityTeamInviteBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Members the current member may invite into a team (extra team_id), page by page, of either sex
 * or of one, and narrowed by nickname in the search box. A row's button sends the invitation.
 */
public class TeamInviteActivity extends BaseActivity {

    private static final String PAGE = "page_team_invite";
    private ActivityTeamInviteBinding self;
    private int teamId;
    private CurrentMember currentMember;
    private Integer sex;
    private int page = 1;
    private final List<V2Member> members = new ArrayList<>();
    private final List<V2Member> shown = new ArrayList<>();
    private FriendsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = DataBindingUtil.setContentView(this, R.layout.activity_team_invite);
        teamId = getIntent().getIntExtra("team_id", 0);
        currentMember = CurrentMember.mine(this);
        self.leftText.setText(R.string.team_invite_title);
        self.leftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        self.rbFemale.setText(R.string.team_invite_female);
        self.rbMale.setText(R.string.team_invite_male);
        self.rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                sex = checkedId == R.id.rb_female ? 1 : 0;
                self.loading.show();
                fetchMembers(1);
            }
        });
        self.editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter();
            }
        });
        self.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FriendsAdapter(this, shown, true);
        adapter.setListener(new FriendsAdapter.clickInviteListener() {
            @Override
            public void clickInvite(V2Member member) {
                invite(member);
            }

            @Override
            public void clickItem(V2Member member) {
                CommonUtils.gotoMemberDetail(TeamInviteActivity.this, member.id, PAGE);
            }
        });
        self.recyclerView.setAdapter(adapter);
        self.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                fetchMembers(1);
            }

            @Override
            public void onLoadMore() {
                fetchMembers(page);
            }
        });
        self.loading.show();
        fetchMembers(1);
        StatUtil.viewPage(this, PAGE);
    }

    private void filter() {
        String keyword = self.editSearch.getText().toString().trim();
        shown.clear();
        for (V2Member member : members) {
            if (TextUtils.isEmpty(keyword) || (member.nickname != null && member.nickname.contains(keyword))) {
                shown.add(member);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void invite(V2Member member) {
        self.loading.show();
        MiApi.getInstance().inviteFriend(String.valueOf(teamId), currentMember.id, member.id).enqueue(new Callback<TeamRequest>() {
            @Override
            public void onResponse(Call<TeamRequest> call, Response<TeamRequest> response) {
                if (!AppUtils.contextExist(TeamInviteActivity.this)) {
                    return;
                }
                self.loading.hide();
                if (response.isSuccessful()) {
                    if (response.body() != null && "waitting".equals(response.body().status)) {
                        Toast.makeText(TeamInviteActivity.this, "邀请成功", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    MiApi.makeErrorText(TeamInviteActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<TeamRequest> call, Throwable t) {
                if (!AppUtils.contextExist(TeamInviteActivity.this)) {
                    return;
                }
                self.loading.hide();
                MiApi.makeExceptionText(TeamInviteActivity.this, "请求失败", t);
            }
        });
        StatUtil.count(this, "click_invite_member", PAGE);
    }

    private void fetchMembers(final int requestPage) {
        final Integer requestSex = sex;
        MiApi.getInstance().getTeamInviteFriends(String.valueOf(teamId), currentMember.id, sex, requestPage).enqueue(new Callback<List<V2Member>>() {
            @Override
            public void onResponse(Call<List<V2Member>> call, Response<List<V2Member>> response) {
                if (!AppUtils.contextExist(TeamInviteActivity.this)) {
                    return;
                }
                if (requestSex == null ? sex != null : !requestSex.equals(sex)) {
                    return;
                }
                onRequestEnd();
                if (response.isSuccessful()) {
                    if (requestPage == 1) {
                        members.clear();
                    }
                    if (response.body() != null) {
                        members.addAll(response.body());
                    }
                    page = requestPage + 1;
                    filter();
                } else {
                    MiApi.makeText(TeamInviteActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<List<V2Member>> call, Throwable t) {
                if (!AppUtils.contextExist(TeamInviteActivity.this)) {
                    return;
                }
                onRequestEnd();
                MiApi.makeExceptionText(TeamInviteActivity.this, "请求失败", t);
            }
        });
    }

    private void onRequestEnd() {
        self.loading.hide();
        self.recyclerView.refreshComplete();
        self.recyclerView.loadMoreComplete();
    }
}
