package com.daltavia.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.andview.refreshview.XRefreshView;
import com.elvavik.BaseActivity;
import com.elvavik.common.CommonUtils;
import com.elvavik.network.MiApi;
import com.elvavik.utils.StatUtil;
import com.daltavia.activity.module.TeamConversationModule;
import com.daltavia.interfaces.ActionType;
import com.daltavia.interfaces.ButtonCallBack;
import com.daltavia.model.Team;
import com.daltavia.model.TeamMembers;
import com.daltavia.model.V2Member;
import com.daltavia.utils.AppUtils;
import com.daltavia.view.TeamMemberManageDialog;
import com.daltavia.view.adapter.TeamMemberListAdapter;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.ActivityTeamMemberBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The members of a team (extra team) by role, page by page. A row opens the member's page; its
 * manage button opens the member card, from which the member is written to, asked to be a friend
 * or, by the owner and managers, managed.
 */
public class TeamMemberActivity extends BaseActivity {

    private static final String PAGE = "page_team_members";
    private ActivityTeamMemberBinding self;
    private Team team;
    private final List<TeamMembers> list = new ArrayList<>();
    private TeamMemberListAdapter adapter;
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = DataBindingUtil.setContentView(this, R.layout.activity_team_member);
        team = (Team) getIntent().getSerializableExtra("team");
        if (team == null) {
            finish();
            return;
        }
        self.titleBar.setLeftImg(R.drawable.i_icon_back).setMiddleTitle(getString(R.string.team_member_title));
        self.titleBar.getLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        self.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TeamMemberListAdapter(this, team, list, new TeamMemberListAdapter.OnItemClickListener<TeamMembers>() {
            @Override
            public void onClick(View view, int position, TeamMembers teamMember) {
                if (teamMember.member == null) {
                    return;
                }
                if (view.getId() == R.id.manageButton) {
                    showMemberCard(teamMember.member.id);
                } else {
                    CommonUtils.gotoMemberDetailWithPageId(TeamMemberActivity.this, teamMember.member.id, PAGE, team.id + "", null);
                }
            }
        });
        self.recyclerView.setAdapter(adapter);
        self.xRefreshView.setPullRefreshEnable(true);
        self.xRefreshView.setPullLoadEnable(true);
        self.xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onRefresh(boolean isPullDown) {
                fetchMembers(1);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                fetchMembers(page);
            }

            @Override
            public void onRelease(float direction) {
            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {
            }
        });
        self.loading.show();
        fetchMembers(1);
        StatUtil.viewPage(this, PAGE);
    }

    private void showMemberCard(String memberId) {
        TeamMemberManageDialog dialog = new TeamMemberManageDialog(this, team, new ButtonCallBack<CharSequence, V2Member>() {
            @Override
            public void onButton(ActionType actionType, CharSequence text, V2Member member, int position) {
                if (member == null) {
                    return;
                }
                if (actionType == ActionType.CHAT) {
                    CommonUtils.gotoConversation(TeamMemberActivity.this, member.id, PAGE);
                } else if (actionType == ActionType.REQUEST_FRIEND) {
                    new TeamConversationModule(TeamMemberActivity.this, team, null).apiRequestFriend(member.id);
                }
            }
        });
        dialog.show();
        dialog.setData(memberId, PAGE, null);
    }

    private void fetchMembers(final int requestPage) {
        MiApi.getInstance().getTeamMembers(String.valueOf(team.id), requestPage).enqueue(new Callback<List<TeamMembers>>() {
            @Override
            public void onResponse(Call<List<TeamMembers>> call, Response<List<TeamMembers>> response) {
                if (!AppUtils.contextExist(TeamMemberActivity.this)) {
                    return;
                }
                onRequestEnd();
                if (response.isSuccessful()) {
                    if (requestPage == 1) {
                        list.clear();
                    }
                    if (response.body() != null) {
                        list.addAll(response.body());
                    }
                    page = requestPage + 1;
                    adapter.notifyDataSetChanged();
                    self.emptyData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    MiApi.makeText(TeamMemberActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<List<TeamMembers>> call, Throwable t) {
                if (!AppUtils.contextExist(TeamMemberActivity.this)) {
                    return;
                }
                onRequestEnd();
                MiApi.makeExceptionText(TeamMemberActivity.this, "请求失败", t);
            }
        });
    }

    private void onRequestEnd() {
        self.loading.hide();
        self.xRefreshView.stopRefresh();
        self.xRefreshView.stopLoadMore();
    }
}
