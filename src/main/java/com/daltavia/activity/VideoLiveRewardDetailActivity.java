package com.daltavia.activity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvavik.BaseActivity;
import com.elvavik.network.MiApi;
import com.elvavik.utils.StatUtil;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;
import com.daltavia.model.LiveDurationsDetail;
import com.daltavia.model.VideoRewardInstructions;
import com.daltavia.utils.AppUtils;
import com.daltavia.utils.WalletsUtils;
import com.daltavia.view.LiveDurationDetailView;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.ActivityVideoLiveRewardDetailBinding;
import me.daltavia.databinding.DaltaviaItemLiveDurationsDetailBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 视频相亲时段奖励明细: the reward rules above, then one row per day with the day and night periods,
 * the time live in each, and either what is still missing for its reward or the reward earned. A
 * pull reloads the rules and page 1; a push loads the next page.
 */
public class VideoLiveRewardDetailActivity extends BaseActivity {
    private Context context;
    private ActivityVideoLiveRewardDetailBinding self;
    private final List<LiveDurationsDetail> details = new ArrayList<>();
    private DetailAdapter adapter;
    // The next page; it advances only when a page came back.
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = DataBindingUtil.setContentView(this, R.layout.activity_video_live_reward_detail);
        context = this;
        self.titleBar.miNaviTitle.setText(R.string.reward_detail_title);
        self.titleBar.miNaviLeftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new DetailAdapter();
        self.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        self.recyclerView.setNestedScrollingEnabled(false);
        self.recyclerView.setAdapter(adapter);
        self.refreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                apiGetRewardInstructions();
                apiGetLiveDurations(1);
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
                apiGetLiveDurations(page);
            }

            @Override
            public void onPushDistance(int distance) {
            }

            @Override
            public void onPushEnable(boolean enable) {
            }
        });
        self.emptyDataText.setVisibility(View.GONE);
        self.loading.show();
        apiGetRewardInstructions();
        apiGetLiveDurations(1);
        StatUtil.viewPage(context, "page_video_reward_detail");
    }

    private void apiGetRewardInstructions() {
        MiApi.getInstance().getRewardInstructions().enqueue(new Callback<List<VideoRewardInstructions>>() {
            @Override
            public void onResponse(Call<List<VideoRewardInstructions>> call, Response<List<VideoRewardInstructions>> response) {
                if (!AppUtils.contextExist(context)) return;
                if (response.isSuccessful() && response.body() != null) {
                    self.instructionsLayout.removeAllViews();
                    for (VideoRewardInstructions instruction : response.body()) {
                        TextView line = new TextView(context);
                        line.setTextColor(ContextCompat.getColor(context, R.color.daltavia_text_dark_color));
                        line.setText(Html.fromHtml(instruction.content == null ? "" : instruction.content));
                        self.instructionsLayout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                }
            }

            @Override
            public void onFailure(Call<List<VideoRewardInstructions>> call, Throwable t) {
            }
        });
    }

    private void apiGetLiveDurations(final int page) {
        MiApi.getInstance().getLiveDurations(page).enqueue(new Callback<List<LiveDurationsDetail>>() {
            @Override
            public void onResponse(Call<List<LiveDurationsDetail>> call, Response<List<LiveDurationsDetail>> response) {
                if (!AppUtils.contextExist(context)) return;
                setRequestComplete();
                if (response.isSuccessful() && response.body() != null) {
                    // Page 1 replaces the list, later pages append to it.
                    if (page == 1) details.clear();
                    details.addAll(response.body());
                    adapter.notifyDataSetChanged();
                    VideoLiveRewardDetailActivity.this.page = page + 1;
                } else if (!response.isSuccessful()) {
                    MiApi.makeErrorText(context, response);
                }
                self.emptyDataText.setVisibility(details.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<List<LiveDurationsDetail>> call, Throwable t) {
                if (!AppUtils.contextExist(context)) return;
                setRequestComplete();
                MiApi.makeExceptionText(context, "请求失败", t);
                self.emptyDataText.setVisibility(details.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void setRequestComplete() {
        self.loading.hide();
        self.refreshLayout.setRefreshing(false);
        self.refreshLayout.setLoadMore(false);
    }

    /**
     * Fills one period's two rows, or hides its group when the day has no such period.
     */
    private void showPeriod(LinearLayout layout, LiveDurationDetailView rangeView, LiveDurationDetailView remainView,
                            LiveDurationsDetail.Period period, int name) {
        layout.setVisibility(period == null ? View.GONE : View.VISIBLE);
        rangeView.setVisibility(period == null ? View.GONE : View.VISIBLE);
        remainView.setVisibility(period == null ? View.GONE : View.VISIBLE);
        if (period == null) {
            return;
        }
        rangeView.setTextAndTheme(LiveDurationDetailView.ViewType.DURATION_RANGE, period.range,
                getString(name), WalletsUtils.toTimeStr(period.duration));
        if (period.reward > 0) {
            remainView.setTextAndTheme(LiveDurationDetailView.ViewType.REWARD,
                    getString(R.string.reward_detail_reward, WalletsUtils.getMoney(period.reward)), null, null);
        } else {
            remainView.setTextAndTheme(LiveDurationDetailView.ViewType.LIVE_REMAIN,
                    getString(R.string.reward_detail_remain, WalletsUtils.toTimeStr(period.remain)), null, null);
        }
    }

    private class DetailAdapter extends RecyclerView.Adapter<DetailHolder> {
        @Override
        public DetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DetailHolder(DaltaviaItemLiveDurationsDetailBinding.inflate(LayoutInflater.from(context), parent, false));
        }

        @Override
        public void onBindViewHolder(DetailHolder holder, int position) {
            LiveDurationsDetail detail = details.get(position);
            holder.binding.date.setText(detail.date);
            showPeriod(holder.binding.dayDurationLayout, holder.binding.dayDurationRangeView, holder.binding.dayLiveRemain,
                    detail.day, R.string.reward_detail_day);
            showPeriod(holder.binding.nightDurationLayout, holder.binding.nightDurationRangeView, holder.binding.nightLiveRemain,
                    detail.night, R.string.reward_detail_night);
        }

        @Override
        public int getItemCount() {
            return details.size();
        }
    }

    private static class DetailHolder extends RecyclerView.ViewHolder {
        final DaltaviaItemLiveDurationsDetailBinding binding;

        DetailHolder(DaltaviaItemLiveDurationsDetailBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
