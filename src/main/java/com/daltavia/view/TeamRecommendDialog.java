/*
 * Shows a dialog that either says the user has reached the limit of groups they can join, or says
 * the chosen group is full and lists other groups to join instead. The boolean given to the first
 * constructor picks the mode. onCreate inflates and sizes the window, then init() builds only the
 * views that mode needs. Callers push recommendations through refreshView, which refills the list
 * the adapter was built from. Tapping a listed team opens its detail screen with the team id.
 */
package com.daltavia.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.elvavik.utils.StatUtil;
import com.daltavia.activity.TeamDescribeActivity;
import com.daltavia.model.Team;
import com.daltavia.utils.AppUtils;
import com.daltavia.view.adapter.TeamSearchAdapter;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaViewTeamRecommendBinding;

public class TeamRecommendDialog extends AlertDialog {
    private List<Team> teamList;
    private TeamSearchAdapter adapter;
    private DaltaviaViewTeamRecommendBinding binding;
    private boolean isMineTeamOver;//true:我的群组已满，false:推荐群组

    public TeamRecommendDialog(@NonNull Context context, boolean isMineTeamOver) {
        super(context);
        this.isMineTeamOver = isMineTeamOver;
    }

    /**
     * The other two constructors leave isMineTeamOver false, so dialogs built through them always
     * open in recommendation mode.
     */
    public TeamRecommendDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected TeamRecommendDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.daltavia_view_team_recommend, null, false);
        setContentView(binding.getRoot());
        // init() calls this again with 0.22 in place of 0.5 when the join limit is reached, so
        // that later call decides the final size in that mode.
        AppUtils.setDialogTheme(this, 0.8, 0.5);
        // init() reads views from binding, so it must run after the layout is inflated and set as
        // content.
        init();
    }

    private void init() {
        binding.imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        if (isMineTeamOver) {
            binding.textTitle.setText("您加入的群组已达到上限");
            binding.textTeamBeyond.setVisibility(View.VISIBLE);
            AppUtils.setDialogTheme(this, 0.8, 0.22);

        } else {
            binding.textTitle.setText("当前群成员已满，无法加入");
            binding.textTeamRecommend.setVisibility(View.VISIBLE);
            binding.recyclerview.setVisibility(View.VISIBLE);
            // refreshView clears and refills this same list object and then notifies the adapter,
            // which was constructed with it, so the list is never reassigned.
            teamList = new ArrayList<>();
            adapter = new TeamSearchAdapter(getContext(), teamList);
            adapter.setIsTeamVideo(true);
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            binding.recyclerview.setLayoutManager(manager);
            binding.recyclerview.setAdapter(adapter);
            binding.textDivider.setVisibility(View.VISIBLE);

            // Each row tap builds a fresh intent carrying only the team's id under "team_id".
            adapter.setListener(new TeamSearchAdapter.clickListener() {
                @Override
                public void click(Team team) {
                    Intent intent = new Intent(getContext(), TeamDescribeActivity.class);
                    intent.putExtra("team_id", team.id);
                    getContext().startActivity(intent);
                }
            });
        }
    }

    public void refreshView(List<Team> teams){
        // Precondition: teamList and adapter exist only after onCreate ran in recommendation mode.
        // A null argument keeps the current rows, while an empty list clears them.
        if (teams == null){
            return;
        }
        teamList.clear();
        teamList.addAll(teams);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the dialog is shown, so showing the same recommendation dialog
        // twice records two page views; the limit-reached mode records none.
        if (!isMineTeamOver) {
            StatUtil.viewPage(getContext(), "page_recommend_team");
        }
    }
}
