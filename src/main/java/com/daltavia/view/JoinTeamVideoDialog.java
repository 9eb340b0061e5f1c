/*
 * Offers the current user a chance to join a team's video room. setParams stores the room and team
 * and fetches fresh team details, which refreshView shows with join text that depends on the
 * user's sex. Tapping join posts the request; if the first team returned is ours with membership
 * confirmed, a toast and the callback follow, otherwise a TeamRecommendDialog lists the returned
 * teams. init runs in onCreate and loads the current member, so setParams has to come after
 * show(); otherwise the team fetch returns early.
 */
package com.daltavia.view;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.daltavia.interfaces.ApiRequestCallBack;
import com.daltavia.model.Configuration;
import com.daltavia.model.Team;
import com.daltavia.model.live.VideoRoom;
import com.daltavia.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaItemJoinLocationVideoBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JoinTeamVideoDialog extends AlertDialog {
    private DaltaviaItemJoinLocationVideoBinding self;
    private Configuration configuration;
    private VideoRoom videoRoom;
    private TeamRecommendDialog teamRecommendDialog;
    private List<Team> teamList;
    private Team team;
    private CurrentMember currentMember;
    /**
     * Only the first constructor sets this; with the other constructors it stays null and the join
     * success skips it.
     */
    private ApiRequestCallBack<String> callBack;

    public JoinTeamVideoDialog(@NonNull Context context, ApiRequestCallBack callBack) {
        super(context);
        this.callBack = callBack;
    }

    public JoinTeamVideoDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected JoinTeamVideoDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.daltavia_item_join_location_video, null, false);
        setContentView(self.getRoot());
        AppUtils.setDialogTheme(this, 0.8, 0.27);
        init();
    }

    /**
     * Room and team are stored together, so whenever videoRoom is non-null, team is non-null too.
     */
    public void setParams(VideoRoom videoRoom, Team team) {
        if (videoRoom == null || team == null) {
            return;
        }
        this.videoRoom = videoRoom;
        this.team = team;
        apiGetTeamInfo(team);
    }

    public void refreshView(final Team team) {
        if (team == null) {
            return;
        }
        this.team = team;
        self.textMemberCount.setText(getContext().getString(R.string.location_video_team_member_count, team.total_count));
        self.textName.setText(getContext().getString(R.string.location_video_name, team.name));
        // Sex 0 gets the male text with the rose cost from the configuration, or "11" when it is
        // missing; every other case, including an unloaded member, gets the female text. Both
        // strings are parsed as HTML.
        if (currentMember != null && currentMember.sex == 0) {
            self.textJoin.setText(Html.fromHtml(getContext().getString(R.string.location_video_join_male
                    , configuration != null ? configuration.getJoinTeamRose() : "11")));
        } else {
            self.textJoin.setText(Html.fromHtml(getContext().getString(R.string.location_video_join_female)));
        }
    }

    /**
     * On failure or an empty body the team passed to setParams is kept, so the view is refreshed
     * with at least that data.
     */
    private void apiGetTeamInfo(Team team) {
        if (currentMember == null) {
            return;
        }
        Call<Team> call = MiApi.getInstance().getTeamInfo(String.valueOf(team.id), currentMember.id);
        call.enqueue(new Callback<Team>() {
            @Override
            public void onResponse(Call<Team> call, Response<Team> response) {
                if (response.isSuccessful()) {
                    Team temp = response.body();
                    if (temp != null) {
                        JoinTeamVideoDialog.this.team = temp;
                    }
                }
                refreshView(JoinTeamVideoDialog.this.team);
            }

            @Override
            public void onFailure(Call<Team> call, Throwable t) {
                refreshView(JoinTeamVideoDialog.this.team);
            }
        });
    }

    private void init() {
        configuration = PrefUtils.getConfig(getContext());
        teamList = new ArrayList<>();
        currentMember = CurrentMember.mine(getContext());
        self.textCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        self.textJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apiJoinTeamVideo();
                StatUtil.count(getContext(), "click_join_team", "page_join_team_video");
            }
        });
    }

    /**
     * Returns early until setParams has stored a room, which also guarantees team is set for the
     * id check below.
     */
    private void apiJoinTeamVideo() {
        if (videoRoom == null || !AppUtils.contextExist(getContext())) {
            return;
        }
        Call<List<Team>> call = MiApi.getInstance().joinTeamVideo(videoRoom.room_id);
        call.enqueue(new Callback<List<Team>>() {
            @Override
            public void onResponse(Call<List<Team>> call, Response<List<Team>> response) {
                if (response.isSuccessful()) {
                    // an earlier empty response may have left the list null
                    if (teamList != null) {
                        teamList.clear();
                    }
                    teamList = response.body();
                    // An empty or missing list returns before the dismiss at the end, so the
                    // dialog stays open.
                    if (teamList == null || teamList.size() == 0) {
                        return;
                    }
                    // Only the first returned team is checked; a match needs the same id and
                    // confirmed membership.
                    if (teamList.get(0).id == team.id && teamList.get(0).is_team_member) {
                        Toast.makeText(getContext(), "加入成功", Toast.LENGTH_SHORT).show();
                        if (callBack != null) {
                            callBack.onSuccess("");
                        }
                    } else {
                        showTeamRecommendDialog(teamList);
                    }
                } else {
                    // A failed status shows a server message checked against a code; when it has
                    // none, the not-enough-roses text is shown.
                    MiApi.makeTextWithCheckCode(getContext(), "click_join_team%page_join_team_video",
                            getContext().getString(R.string.video_call_send_invite_no_roses), response);

                }
                // Every other response or failure closes the dialog, but only while its context is
                // still usable.
                if (AppUtils.contextExist(getContext())) {
                    dismiss();
                }
            }

            @Override
            public void onFailure(Call<List<Team>> call, Throwable t) {
                MiApi.makeExceptionText(getContext(), "请求失败：", t);
                if (AppUtils.contextExist(getContext())) {
                    dismiss();
                }
            }
        });
    }

    /***
     * 显示小队推荐列表
     */
    private void showTeamRecommendDialog(List<Team> list) {
        if (teamRecommendDialog != null && teamRecommendDialog.isShowing()) {
            return;
        }
        if (teamRecommendDialog == null) {
            teamRecommendDialog = new TeamRecommendDialog(getContext(), false);
        }
        teamRecommendDialog.show();
        teamRecommendDialog.refreshView(list);
    }

    @Override
    protected void onStart() {
        super.onStart();
        StatUtil.viewPage(getContext(), "page_join_team_video");
    }
}
