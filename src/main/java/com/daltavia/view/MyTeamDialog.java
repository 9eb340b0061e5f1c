/*
 * Dialog that lists the current member's teams and invites targetId into the one tapped. onCreate
 * inflates the binding and sizes the dialog. It then wires the close button, sets the adapter over
 * a shared list and starts the getMyTeams request, whose result is copied into that list. Tapping
 * a team calls inviteFriend. A reply whose status is "waitting" shows a success toast and closes
 * the dialog. The load indicator is shown before each request and hidden in each of its callbacks.
 */
package com.daltavia.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.daltavia.model.Team;
import com.daltavia.model.TeamRequest;
import com.daltavia.utils.AppUtils;
import com.daltavia.view.adapter.TeamSearchAdapter;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaItemMyTeamBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyTeamDialog extends AlertDialog {

    /**
     * The same list instance the adapter reads; refreshView changes it in place instead of
     * replacing it, so notifyDataSetChanged shows the new rows.
     */
    private List<Team> teamList;
    private TeamSearchAdapter adapter;
    private CurrentMember currentMember;
    private DaltaviaItemMyTeamBinding binding;
    private String targetId; // 邀请好友的id

    public MyTeamDialog(@NonNull Context context, String targetId) {
        super(context);
        // Only this constructor sets targetId. With the other constructors it stays null, and
        // apiInviteJoinTeam returns before sending anything.
        this.targetId = targetId;
    }

    public MyTeamDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected MyTeamDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, then attached as the dialog's content by setContentView.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.daltavia_item_my_team, null, false);
        setContentView(binding.getRoot());
        AppUtils.setDialogTheme(this, 0.8, 0.7);
        init();
    }

    private void init() {
        // If no current member is found, both the team fetch and any invite return early, and the
        // list stays empty.
        currentMember = CurrentMember.mine(getContext());
        binding.imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyTeamDialog.this.dismiss();
            }
        });
        teamList = new ArrayList<>();
        adapter = new TeamSearchAdapter(getContext(), teamList);
        adapter.setIsTeamVideo(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()); // 设置layout
        binding.recyclerview.setVisibility(View.VISIBLE);
        binding.recyclerview.setLayoutManager(linearLayoutManager); // layout赋值
        binding.recyclerview.setAdapter(adapter); // 适配器赋值
        adapter.setListener(new TeamSearchAdapter.clickListener() {
            @Override
            public void click(Team team) {
                apiInviteJoinTeam(team);
            }
        });
        // Called last, after the adapter is attached, so the callback's refreshView updates a list
        // that is already on screen.
        getMyTeam();
    }

    public void refreshView(List<Team> teamList) {
        // A null list leaves the current rows in place; an empty list clears them.
        if (teamList == null) {
            return;
        }
        this.teamList.clear();
        this.teamList.addAll(teamList);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void apiInviteJoinTeam(Team team) {
        // Any missing piece cancels the invite silently, with no request and no loader.
        if (team == null || currentMember == null || TextUtils.isEmpty(targetId)) {
            return;
        }
        binding.load.show();
        MiApi.getInstance().inviteFriend(String.valueOf(team.id), currentMember.id, targetId).enqueue(new Callback<TeamRequest>() {
            @Override
            public void onResponse(Call<TeamRequest> call, Response<TeamRequest> response) {
                binding.load.hide();
                if (response.isSuccessful()) {
                    TeamRequest teamRequest = response.body();
                    // Success needs a non-null body whose status is exactly "waitting". Any other
                    // successful reply hides the loader but leaves the dialog open with no
                    // message.
                    if (teamRequest != null && "waitting".equals(teamRequest.status)) {
                        Toast.makeText(getContext(), "邀请成功", Toast.LENGTH_SHORT).show();
                        MyTeamDialog.this.dismiss();
                    }
                } else {
                    // Non-2xx responses are shown through the API helper's error text.
                    MiApi.makeErrorText(getContext(), response);
                }
            }

            @Override
            public void onFailure(Call<TeamRequest> call, Throwable t) {
                // The loader is hidden before the failure is reported, so it never stays up after
                // a network error.
                binding.load.hide();
                MiApi.makeExceptionText(getContext(), "请求失败", t);
            }
        });
    }

    private void getMyTeam() {
        if (currentMember == null) {
            return;
        }
        binding.load.show();
        MiApi.getInstance().getMyTeams(currentMember.id).enqueue(new Callback<List<Team>>() {
            @Override
            public void onResponse(Call<List<Team>> call, Response<List<Team>> response) {
                // A successful call with a null body leaves the list unchanged.
                if (response.isSuccessful()) {
                    List<Team> teams = response.body();
                    if (teams != null) {
                        refreshView(teams);
                    }
                } else {
                    MiApi.makeErrorText(getContext(), response);
                }
                // Hidden after both branches, so the loader goes away whether the response
                // succeeded or not.
                binding.load.hide();
            }

            @Override
            public void onFailure(Call<List<Team>> call, Throwable t) {
                MiApi.makeExceptionText(getContext(), "请求失败", t);
                binding.load.hide();
            }
        });
    }
}
