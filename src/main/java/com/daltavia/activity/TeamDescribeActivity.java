package com.daltavia.activity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.elvavik.BaseActivity;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.StatUtil;
import com.elvavik.view.CustomDialog;
import com.daltavia.model.Team;
import com.daltavia.model.TeamJoin;
import com.daltavia.model.TeamLeave;
import com.daltavia.model.TeamMembers;
import com.daltavia.utils.AppUtils;
import com.daltavia.view.adapter.TeamMembersAdapter;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.ActivityTeamDescribeBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A team's page (extra team_id): cover, id, name, description, number of women and the members.
 * A member who is not in the team asks to join it here; a team member may invite others through
 * the last cell of the member grid, and leave it through the more button.
 */
public class TeamDescribeActivity extends BaseActivity {

    private Context context;
    private ActivityTeamDescribeBinding self;
    private CurrentMember currentMember;
    private int teamId;
    private List<TeamMembers> members = new ArrayList<>();
    private TeamMembersAdapter membersAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        self = DataBindingUtil.setContentView(this, R.layout.activity_team_describe);
        currentMember = CurrentMember.mine(this);
        teamId = getIntent().getIntExtra("team_id", 0);
        membersAdapter = new TeamMembersAdapter(this, members);
        membersAdapter.setTeamId(teamId);
        self.griView.setAdapter(membersAdapter);
        self.imgEdit.setVisibility(View.GONE);
        self.switchItemView.setVisibility(View.GONE);
        self.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        self.btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apiRequestJoinTeam();
                StatUtil.count(context, "click_join_team", "page_team_detail");
            }
        });
        self.moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog dialog = new CustomDialog(context, null, null, new CustomDialog.CustomDialogCallback() {
                    @Override
                    public void onPositiveBtnClick(CustomDialog dialog) {
                        apiLeaveTeam();
                    }

                    @Override
                    public void onNegativeBtnClick(CustomDialog dialog) {
                    }
                });
                dialog.textContent.setText("确定退出该群组吗？");
            }
        });
        apiGetTeamInfo();
        StatUtil.viewPage(this, "page_team_detail");
    }

    private void apiGetTeamInfo() {
        self.loading.show();
        MiApi.getInstance().getTeamInfo(teamId + "", currentMember.id).enqueue(new Callback<Team>() {
            @Override
            public void onResponse(Call<Team> call, Response<Team> response) {
                if (!AppUtils.contextExist(context)) return;
                self.loading.hide();
                if (response.isSuccessful() && response.body() != null) {
                    refreshView(response.body());
                } else {
                    MiApi.makeErrorText(context, response);
                }
            }

            @Override
            public void onFailure(Call<Team> call, Throwable t) {
                if (!AppUtils.contextExist(context)) return;
                self.loading.hide();
                MiApi.makeExceptionText(context, "请求失败", t);
            }
        });
    }

    private void refreshView(Team team) {
        ImageDownloader.getInstance().load(context, self.imgTeamBg, team.avatar_url, R.drawable.mi_user_default_avatar);
        self.textTeamId.setText("ID:" + team.id);
        self.textTeamName.setText(team.name != null ? team.name : "");
        self.textTeamDesc.setText(team.desc != null ? team.desc : "");
        self.textTeamFemaleNum.setText(team.female_count + "/" + team.total_count);
        members.clear();
        if (team.teams_members != null) {
            members.addAll(team.teams_members);
        }
        // A member with no member object is the adapter's invite cell, offered to team members only.
        if (team.is_team_member) {
            members.add(new TeamMembers());
        }
        membersAdapter.setTeam(team);
        membersAdapter.notifyDataSetChanged();
        self.btnCommit.setVisibility(team.is_team_member ? View.GONE : View.VISIBLE);
        self.moreLayout.setVisibility(team.is_team_member && !TeamMembers.Role.OWNER.getValue().equals(team.role) ? View.VISIBLE : View.GONE);
    }

    private void apiRequestJoinTeam() {
        self.loading.show();
        MiApi.getInstance().requestJoinTeam(teamId + "", currentMember.id).enqueue(new Callback<TeamJoin>() {
            @Override
            public void onResponse(Call<TeamJoin> call, Response<TeamJoin> response) {
                if (!AppUtils.contextExist(context)) return;
                self.loading.hide();
                if (response.isSuccessful()) {
                    Toast.makeText(context, R.string.team_join_requested, Toast.LENGTH_SHORT).show();
                    apiGetTeamInfo();
                } else {
                    MiApi.makeTextWithCheckCode(context, "click_join_team%page_team_detail",
                            getString(R.string.video_call_send_invite_no_roses), response);
                }
            }

            @Override
            public void onFailure(Call<TeamJoin> call, Throwable t) {
                if (!AppUtils.contextExist(context)) return;
                self.loading.hide();
                MiApi.makeExceptionText(context, "请求失败", t);
            }
        });
    }

    private void apiLeaveTeam() {
        self.loading.show();
        MiApi.getInstance().leaveTeam(teamId + "", currentMember.id).enqueue(new Callback<TeamLeave>() {
            @Override
            public void onResponse(Call<TeamLeave> call, Response<TeamLeave> response) {
                if (!AppUtils.contextExist(context)) return;
                self.loading.hide();
                if (response.isSuccessful()) {
                    Toast.makeText(context, "已退出该群组", Toast.LENGTH_SHORT).show();
                    apiGetTeamInfo();
                } else {
                    MiApi.makeText(context, response);
                }
            }

            @Override
            public void onFailure(Call<TeamLeave> call, Throwable t) {
                if (!AppUtils.contextExist(context)) return;
                self.loading.hide();
                MiApi.makeExceptionText(context, "请求失败", t);
            }
        });
    }
}
