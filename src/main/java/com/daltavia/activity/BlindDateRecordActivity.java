package com.daltavia.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvavik.BaseActivity;
import com.elvavik.network.MiApi;
import com.elvavik.utils.StatUtil;
import com.daltavia.model.LikedMeMember;
import com.daltavia.utils.AppUtils;
import com.daltavia.view.Loading;
import com.daltavia.view.NaviBar;
import com.daltavia.view.adapter.BlindDateRecordAdapter;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The current member's video blind dates: who was met and through which cupid, newest first and
 * loaded on as the list is scrolled.
 */
public class BlindDateRecordActivity extends BaseActivity {

    private final ArrayList<LikedMeMember> list = new ArrayList<>();
    private BlindDateRecordAdapter adapter;
    private XRecyclerView recyclerView;
    private Loading loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daltavia_activity_record_list);
        NaviBar naviBar = (NaviBar) findViewById(R.id.naviBar);
        naviBar.title.setText(R.string.blind_date_record_title);
        naviBar.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loading = (Loading) findViewById(R.id.loading);
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BlindDateRecordAdapter(this, list, "page_blind_date_record");
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                fetchList(0);
            }

            @Override
            public void onLoadMore() {
                fetchList(list.isEmpty() ? 0 : list.get(list.size() - 1).getId());
            }
        });
        loading.show();
        fetchList(0);
        StatUtil.viewPage(this, "page_blind_date_record");
    }

    private void fetchList(final int lastId) {
        MiApi.getInstance().getBlindDateRecord(lastId).enqueue(new Callback<List<LikedMeMember>>() {
            @Override
            public void onResponse(Call<List<LikedMeMember>> call, Response<List<LikedMeMember>> response) {
                if (!AppUtils.contextExist(BlindDateRecordActivity.this)) {
                    return;
                }
                onRequestEnd();
                if (response.isSuccessful()) {
                    if (lastId == 0) {
                        list.clear();
                    }
                    if (response.body() != null) {
                        list.addAll(response.body());
                    }
                    adapter.notifyDataSetChanged();
                    findViewById(R.id.emptyText).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    MiApi.makeText(BlindDateRecordActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<List<LikedMeMember>> call, Throwable t) {
                if (!AppUtils.contextExist(BlindDateRecordActivity.this)) {
                    return;
                }
                onRequestEnd();
                MiApi.makeExceptionText(BlindDateRecordActivity.this, "请求失败", t);
            }
        });
    }

    private void onRequestEnd() {
        loading.hide();
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }
}
