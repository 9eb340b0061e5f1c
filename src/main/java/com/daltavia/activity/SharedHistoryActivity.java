package com.daltavia.activity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvavik.BaseActivity;
import com.elvavik.network.MiApi;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.StatUtil;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;
import com.daltavia.model.ShareInvite;
import com.daltavia.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.ActivitySharedHistoryBinding;
import me.daltavia.databinding.DaltaviaItemSharedHistoryBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 分享历史: the members who joined with my invite code, newest pages first, and whether each one
 * earned me the reward. A pull reloads page 1 and a push loads the next page.
 */
public class SharedHistoryActivity extends BaseActivity {
    private Context context;
    private ActivitySharedHistoryBinding self;
    private final List<ShareInvite> invites = new ArrayList<>();
    private HistoryAdapter adapter;
    // The next page; it advances only when a page came back.
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = DataBindingUtil.setContentView(this, R.layout.activity_shared_history);
        context = this;
        self.titleBar.miNaviTitle.setText(R.string.shared_history_title);
        self.titleBar.miNaviLeftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new HistoryAdapter();
        self.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        self.recyclerView.setAdapter(adapter);
        self.refreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                apiGetInvitedHistory(1);
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
            }
        });
        self.refreshLayout.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                apiGetInvitedHistory(page);
            }

            @Override
            public void onPushDistance(int distance) {
            }

            @Override
            public void onPushEnable(boolean enable) {
            }
        });
        self.loading.show();
        apiGetInvitedHistory(1);
        StatUtil.viewPage(context, "page_shared_history");
    }

    private void apiGetInvitedHistory(final int page) {
        MiApi.getInstance().getInvitedHistory(page).enqueue(new Callback<List<ShareInvite>>() {
            @Override
            public void onResponse(Call<List<ShareInvite>> call, Response<List<ShareInvite>> response) {
                if (!AppUtils.contextExist(context)) return;
                setRequestComplete();
                if (response.isSuccessful() && response.body() != null) {
                    // Page 1 replaces the list, later pages append to it.
                    if (page == 1) invites.clear();
                    invites.addAll(response.body());
                    adapter.notifyDataSetChanged();
                    SharedHistoryActivity.this.page = page + 1;
                } else if (!response.isSuccessful()) {
                    MiApi.makeErrorText(context, response);
                }
                self.emptyDataText.setVisibility(invites.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<List<ShareInvite>> call, Throwable t) {
                if (!AppUtils.contextExist(context)) return;
                setRequestComplete();
                MiApi.makeExceptionText(context, "请求失败", t);
                self.emptyDataText.setVisibility(invites.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void setRequestComplete() {
        self.loading.hide();
        self.refreshLayout.setRefreshing(false);
        self.refreshLayout.setLoadMore(false);
    }

    private class HistoryAdapter extends RecyclerView.Adapter<HistoryHolder> {
        @Override
        public HistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new HistoryHolder(DaltaviaItemSharedHistoryBinding.inflate(LayoutInflater.from(context), parent, false));
        }

        @Override
        public void onBindViewHolder(HistoryHolder holder, int position) {
            ShareInvite invite = invites.get(position);
            if (invite.member != null) {
                ImageDownloader.getInstance().loadCirCle(context, holder.binding.avatar, invite.member.avatar_url, R.drawable.mi_img_avatar_default);
                holder.binding.nickname.setText(invite.member.nickname);
            } else {
                holder.binding.avatar.setImageResource(R.drawable.mi_img_avatar_default);
                holder.binding.nickname.setText("");
            }
            holder.binding.date.setText(invite.created_at);
            holder.binding.gotRewardIcon.setVisibility(invite.got_reward ? View.VISIBLE : View.GONE);
            holder.binding.gotRewardText.setText(invite.got_reward ? R.string.shared_history_got_reward : R.string.shared_history_no_reward);
        }

        @Override
        public int getItemCount() {
            return invites.size();
        }
    }

    private static class HistoryHolder extends RecyclerView.ViewHolder {
        final DaltaviaItemSharedHistoryBinding binding;

        HistoryHolder(DaltaviaItemSharedHistoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
