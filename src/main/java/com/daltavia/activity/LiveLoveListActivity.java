package com.daltavia.activity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.elvavik.BaseActivity;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.utils.StatUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.daltavia.model.live.VideoRoom;
import com.daltavia.utils.AppUtils;
import com.daltavia.view.adapter.MoreVideoRoomAdapter;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.ActivityLiveLoveBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All the video rooms of one section of the video room list ("more" on a section): extras typeId
 * (the section) and name (the title). The list pages; a pull reloads page 1.
 */
public class LiveLoveListActivity extends BaseActivity {
    private Context context;
    private ActivityLiveLoveBinding self;
    private CurrentMember currentMember;
    private final ArrayList<VideoRoom> videoRooms = new ArrayList<>();
    private MoreVideoRoomAdapter adapter;
    private int typeId;
    // The next page; it advances only when a page came back.
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = DataBindingUtil.setContentView(this, R.layout.activity_live_love);
        context = this;
        currentMember = CurrentMember.mine(context);
        typeId = getIntent().getIntExtra("typeId", 0);
        self.titleBar.miNaviTitle.setText(getIntent().getStringExtra("name"));
        self.titleBar.miNaviLeftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        adapter = new MoreVideoRoomAdapter(context, videoRooms);
        self.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        self.recyclerView.setPullRefreshEnabled(true);
        self.recyclerView.setLoadingMoreEnabled(true);
        self.recyclerView.setAdapter(adapter);
        self.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                apiGetVideoRooms(1);
            }

            @Override
            public void onLoadMore() {
                apiGetVideoRooms(page);
            }
        });
        apiGetVideoRooms(1);
        StatUtil.viewPage(context, "page_live_love_list");
    }

    private void apiGetVideoRooms(final int page) {
        MiApi.getInstance().getVideoRoomList(currentMember.id, typeId, page).enqueue(new Callback<List<VideoRoom>>() {
            @Override
            public void onResponse(Call<List<VideoRoom>> call, Response<List<VideoRoom>> response) {
                if (!AppUtils.contextExist(context)) return;
                setRequestComplete();
                if (response.isSuccessful() && response.body() != null) {
                    // Page 1 replaces the list, later pages append to it.
                    if (page == 1) videoRooms.clear();
                    videoRooms.addAll(response.body());
                    adapter.notifyDataSetChanged();
                    LiveLoveListActivity.this.page = page + 1;
                } else if (!response.isSuccessful()) {
                    MiApi.makeErrorText(context, response);
                }
            }

            @Override
            public void onFailure(Call<List<VideoRoom>> call, Throwable t) {
                if (!AppUtils.contextExist(context)) return;
                setRequestComplete();
                MiApi.makeExceptionText(context, "请求失败", t);
            }
        });
    }

    private void setRequestComplete() {
        self.recyclerView.refreshComplete();
        self.recyclerView.loadMoreComplete();
    }
}
