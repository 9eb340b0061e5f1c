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
import com.daltavia.view.adapter.LikedMeListAdapter;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The members who lately visited the current member's page, page by page. A row opens the
 * member's page.
 */
public class VisitorRecordActivity extends BaseActivity {

    private final ArrayList<LikedMeMember> list = new ArrayList<>();
    private LikedMeListAdapter adapter;
    private XRecyclerView recyclerView;
    private Loading loading;
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daltavia_activity_record_list);
        NaviBar naviBar = (NaviBar) findViewById(R.id.naviBar);
        naviBar.title.setText(R.string.visitor_record_title);
        naviBar.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loading = (Loading) findViewById(R.id.loading);
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LikedMeListAdapter(this, list, "page_recent_visitor");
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
        StatUtil.viewPage(this, "page_recent_visitor");
    }

    private void fetchList(final int requestPage) {
        MiApi.getInstance().getVisitorRecord(requestPage).enqueue(new Callback<List<LikedMeMember>>() {
            @Override
            public void onResponse(Call<List<LikedMeMember>> call, Response<List<LikedMeMember>> response) {
                if (!AppUtils.contextExist(VisitorRecordActivity.this)) {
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
                    MiApi.makeText(VisitorRecordActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<List<LikedMeMember>> call, Throwable t) {
                if (!AppUtils.contextExist(VisitorRecordActivity.this)) {
                    return;
                }
                onRequestEnd();
                MiApi.makeExceptionText(VisitorRecordActivity.this, "请求失败", t);
            }
        });
    }

    private void onRequestEnd() {
        loading.hide();
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }
}
