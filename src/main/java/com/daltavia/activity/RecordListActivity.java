package com.daltavia.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvavik.BaseActivity;
import com.elvavik.network.MiApi;
import com.elvavik.utils.StatUtil;
import com.daltavia.utils.AppUtils;
import com.daltavia.view.Loading;
import com.daltavia.view.NaviBar;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A screen listing one kind of record page by page from the backend, with pull to refresh and
 * load more; the screens that extend it name the title, the adapter, the page and the request.
 */
public abstract class RecordListActivity<T> extends BaseActivity {

    protected final ArrayList<T> list = new ArrayList<>();
    private RecyclerView.Adapter<?> adapter;
    private XRecyclerView recyclerView;
    protected Loading loading;
    private int page = 1;

    protected abstract int titleRes();

    protected abstract RecyclerView.Adapter<?> newAdapter(ArrayList<T> list);

    /** The statistics page name. */
    protected abstract String pageName();

    /** The request of a page of records, or null when there is nothing to ask. */
    protected abstract Call<List<T>> request(int page);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daltavia_activity_record_list);
        NaviBar naviBar = (NaviBar) findViewById(R.id.naviBar);
        naviBar.title.setText(titleRes());
        naviBar.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loading = (Loading) findViewById(R.id.loading);
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = newAdapter(list);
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
        StatUtil.viewPage(this, pageName());
    }

    protected void fetchList(final int requestPage) {
        Call<List<T>> request = request(requestPage);
        if (request == null) {
            onRequestEnd();
            return;
        }
        request.enqueue(new Callback<List<T>>() {
            @Override
            public void onResponse(Call<List<T>> call, Response<List<T>> response) {
                if (!AppUtils.contextExist(RecordListActivity.this)) {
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
                    showList();
                } else {
                    MiApi.makeText(RecordListActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<List<T>> call, Throwable t) {
                if (!AppUtils.contextExist(RecordListActivity.this)) {
                    return;
                }
                onRequestEnd();
                MiApi.makeExceptionText(RecordListActivity.this, "请求失败", t);
            }
        });
    }

    /** Shows the list as it now stands; an adapter that keeps its own copy takes it here. */
    protected void showList() {
        adapter.notifyDataSetChanged();
        findViewById(R.id.emptyText).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void onRequestEnd() {
        loading.hide();
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }
}
