package com.daltavia.activity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.elvavik.BaseActivity;
import com.elvavik.common.CommonUtils;
import com.elvavik.network.MiApi;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.StatUtil;
import com.daltavia.model.Team;
import com.daltavia.utils.AppUtils;
import com.daltavia.view.adapter.TeamKeywordAdapter;
import com.daltavia.view.adapter.TeamSearchAdapter;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.ActivityTeamSearchBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Finds teams by a word of their name: the server's suggested words first, then the teams found.
 * A team found opens its page, where a member asks to join it.
 */
public class TeamSearchActivity extends BaseActivity {

    private Context context;
    private ActivityTeamSearchBinding self;
    private final List<String> keywords = new ArrayList<>();
    private final List<Team> teams = new ArrayList<>();
    private TeamKeywordAdapter keywordAdapter;
    private TeamSearchAdapter searchAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        self = DataBindingUtil.setContentView(this, R.layout.activity_team_search);
        self.imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        keywordAdapter = new TeamKeywordAdapter(this, keywords);
        keywordAdapter.setListener(new TeamKeywordAdapter.clickListener() {
            @Override
            public void click(String keyword) {
                self.editTeam.setText(keyword);
                search();
            }
        });
        self.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        self.recyclerView.setAdapter(keywordAdapter);
        searchAdapter = new TeamSearchAdapter(this, teams);
        searchAdapter.setListener(new TeamSearchAdapter.clickListener() {
            @Override
            public void click(Team team) {
                CommonUtils.gotoTeamDescribe(context, team.id);
            }
        });
        self.recyclerView2.setLayoutManager(new LinearLayoutManager(this));
        self.recyclerView2.setAdapter(searchAdapter);
        self.imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        MiApi.getInstance().getTeamKeyword().enqueue(new Callback<List<String>>() {
            @Override
            public void onResponse(Call<List<String>> call, Response<List<String>> response) {
                if (!AppUtils.contextExist(context) || !response.isSuccessful() || response.body() == null) return;
                keywords.clear();
                keywords.addAll(response.body());
                keywordAdapter.notifyDataSetChanged();
                self.layoutKeyword.setVisibility(keywords.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure(Call<List<String>> call, Throwable t) {
            }
        });
        StatUtil.viewPage(this, "page_team_search");
    }

    private void search() {
        String keyword = self.editTeam.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
            return;
        }
        MiApi.getInstance().getTeamSearch(keyword).enqueue(new Callback<List<Team>>() {
            @Override
            public void onResponse(Call<List<Team>> call, Response<List<Team>> response) {
                if (!AppUtils.contextExist(context)) return;
                if (response.isSuccessful() && response.body() != null) {
                    teams.clear();
                    teams.addAll(response.body());
                    searchAdapter.notifyDataSetChanged();
                    self.textDivider.setVisibility(teams.isEmpty() ? View.VISIBLE : View.GONE);
                    self.textDivider.setText(teams.isEmpty() ? "没有找到相关群组" : "");
                } else {
                    MiApi.makeErrorText(context, response);
                }
            }

            @Override
            public void onFailure(Call<List<Team>> call, Throwable t) {
                if (!AppUtils.contextExist(context)) return;
                MiApi.makeExceptionText(context, "请求失败", t);
            }
        });
    }
}
