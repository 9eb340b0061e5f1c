package com.daltavia.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvavik.BaseActivity;
import com.elvavik.network.MiApi;
import com.elvavik.utils.StatUtil;
import com.daltavia.model.LiveStatus;
import com.daltavia.utils.AppUtils;
import com.daltavia.view.Loading;
import com.daltavia.view.NaviBar;
import com.daltavia.view.adapter.BlindDateMomentAdapter;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Blind date news of the current member's relations, page by page: a row that is live enters
 * its room, any other row opens the member's page.
 */
public class BlindDateMomentActivity extends BaseActivity {

    private final ArrayList<LiveStatus> list = new ArrayList<>();
    private BlindDateMomentAdapter adapter;
    private XRecyclerView recyclerView;
    private Loading loading;
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daltavia_activity_record_list);
        NaviBar naviBar = (NaviBar) findViewById(R.id.naviBar);
        naviBar.title.setText(R.string.blind_date_moment_title);
        naviBar.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loading = (Loading) findViewById(R.id.loading);
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BlindDateMomentAdapter(this, list);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                fetchList(1);
            }

            @Override
            public void onLoadMore() {
                fetchList(page);
            }
        });
        loading.show();
        fetchList(1);
        StatUtil.viewPage(this, "page_blind_date_moment");
    }

    private void fetchList(final int requestPage) {
        MiApi.getInstance().getBlindDateMoment(requestPage).enqueue(new Callback<List<LiveStatus>>() {
            @Override
            public void onResponse(Call<List<LiveStatus>> call, Response<List<LiveStatus>> response) {
                if (!AppUtils.contextExist(BlindDateMomentActivity.this)) {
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
                    findViewById(R.id.emptyText).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    MiApi.makeText(BlindDateMomentActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<List<LiveStatus>> call, Throwable t) {
                if (!AppUtils.contextExist(BlindDateMomentActivity.this)) {
                    return;
                }
                onRequestEnd();
                MiApi.makeExceptionText(BlindDateMomentActivity.this, "请求失败", t);
            }
        });
    }

    private void onRequestEnd() {
        loading.hide();
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }
}
