package com.daltavia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvavik.BaseActivity;
import com.elvavik.network.MiApi;
import com.elvavik.utils.StatUtil;
import com.daltavia.model.NewConversation;
import com.daltavia.utils.AppUtils;
import com.daltavia.view.Loading;
import com.daltavia.view.NaviBar;
import com.daltavia.view.adapter.LikedPeopleListAdapter;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Conversations with the members the current member liked, page by page. A row opens the
 * conversation; a long press removes it.
 */
public class LikedPeopleActivity extends BaseActivity {

    private final ArrayList<NewConversation> list = new ArrayList<>();
    private LikedPeopleListAdapter adapter;
    private XRecyclerView recyclerView;
    private Loading loading;
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daltavia_activity_record_list);
        NaviBar naviBar = (NaviBar) findViewById(R.id.naviBar);
        naviBar.title.setText(R.string.liked_people_title);
        naviBar.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loading = (Loading) findViewById(R.id.loading);
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LikedPeopleListAdapter(this, new LikedPeopleListAdapter.OnClickViewListener() {
            @Override
            public void onStart() {
                loading.show();
            }

            @Override
            public void onEnd() {
                loading.hide();
            }

            @Override
            public void onRemoveConversation(int conversationId, int position) {
                removeConversation(conversationId);
            }
        });
        adapter.setPageFrom("page_like_people");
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
        StatUtil.viewPage(this, "page_like_people");
    }

    private void fetchList(final int requestPage) {
        MiApi.getInstance().getLikedPeopleConversations(NewConversation.Type.LIKE.getValue(), requestPage).enqueue(new Callback<List<NewConversation>>() {
            @Override
            public void onResponse(Call<List<NewConversation>> call, Response<List<NewConversation>> response) {
                if (!AppUtils.contextExist(LikedPeopleActivity.this)) {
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
                    adapter.setList(list);
                    findViewById(R.id.emptyText).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    MiApi.makeText(LikedPeopleActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<List<NewConversation>> call, Throwable t) {
                if (!AppUtils.contextExist(LikedPeopleActivity.this)) {
                    return;
                }
                onRequestEnd();
                MiApi.makeExceptionText(LikedPeopleActivity.this, "请求失败", t);
            }
        });
    }

    private void removeConversation(int conversationId) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == conversationId) {
                list.remove(i);
                adapter.setList(list);
                break;
            }
        }
        findViewById(R.id.emptyText).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * A conversation opened from a row answers 207: it was removed there, or its last message
     * changed, so the list is loaded again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 207 && resultCode == Activity.RESULT_OK && data != null) {
            if (data.getBooleanExtra("remove", false)) {
                removeConversation(data.getIntExtra("conversationId", 0));
            } else {
                fetchList(1);
            }
        }
    }

    private void onRequestEnd() {
        loading.hide();
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }
}
