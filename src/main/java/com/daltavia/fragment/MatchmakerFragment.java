/*
 * Shows matchmakers in a three-column pull-to-refresh grid, fetching one page per request and
 * appending it, with page 1 replacing the list. Pull-refresh and refreshData reset page to 1,
 * load-more advances it before the request, and a failed later page rolls it back. Each request
 * remembers its page, so a reply arriving after page has changed is dropped. Tapping an avatar
 * opens that matchmaker's detail page.
 */
package com.daltavia.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvavik.network.MiApi;
import com.elvavik.utils.StatUtil;
import com.daltavia.activity.CupidActivity;
import com.daltavia.model.Cupid;
import com.daltavia.view.Loading;
import com.daltavia.view.adapter.CupidListAdapter;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MatchmakerFragment extends DaltaviaBaseFragment {

    /**
     * Page of the latest request; loadData clears the list when it is 1.
     */
    public int page = 1;
    private TextView txtNoData;
    private Loading loading;
    private View view;
    private Context context;
    private XRecyclerView recyclerView;
    private CupidListAdapter cupidListAdapter;
    /**
     * Whether the loading view shows on the next request; pull-refresh and load-more set it to
     * false, and only refreshData sets it back to true.
     */
    private boolean showLoading = true;
    private LinearLayout layoutBaby;
    private List<Cupid> list;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so layout, adapter and the first request happen once; later
        // calls only log the page view.
        if (this.view == null) {
            this.view = inflater.inflate(R.layout.daltavia_fragment_cupids, null);
            this.initView(this.view);
            this.apiGetMatchmakerList();
        }
        StatUtil.viewPage(context, "page_cupid_list");
        return this.view;
    }

    @Override
    public View getView() {
        // Returns the root cached by onCreateView.
        return this.view;
    }

    private void initView(View v) {
        this.context = this.getActivity();
        this.layoutBaby = (LinearLayout) v.findViewById(R.id.cupids_layout);
        this.txtNoData = (TextView) v.findViewById(R.id.cupid_noData);
        this.loading = (Loading) v.findViewById(R.id.progressBar);
        this.recyclerView = (XRecyclerView) v.findViewById(R.id.recyclerView);
        this.list = new ArrayList<Cupid>();
        this.cupidListAdapter = new CupidListAdapter(this.list, this.context);
        this.cupidListAdapter.setListener(new CupidListAdapter.ClickListener() {
            @Override
            public void clickAvatar(Cupid cupid) {
                StatUtil.count(context, "click_cupid_avatar", "page_cupid_list");
                CupidActivity.showDetailPage(MatchmakerFragment.this.getActivity(), cupid.cupid_id, null);
            }
        });
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this.context, 3);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setPullRefreshEnabled(true);
        this.recyclerView.setLoadingMoreEnabled(true);
        this.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 without the loading view; the list is cleared when
                // that page's reply arrives.
                showLoading = false;
                page = 1;
                apiGetMatchmakerList();
            }

            @Override
            public void onLoadMore() {
                showLoading = false;
                // The page advances before the request and is restored on failure.
                page = page + 1;
                apiGetMatchmakerList();
            }
        });
        this.recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        this.recyclerView.setRefreshProgressStyle(0);
        this.recyclerView.setAdapter(this.cupidListAdapter);
    }


    private void apiGetMatchmakerList() {
        // With no current member, no request is made and the refresh states are ended.
        if (currentMember == null) {
            setRefreshed();
            return;
        }

        this.showLoading(this.showLoading);
        // Compared with page when the reply arrives: after a load-more to page 3, a refresh sets
        // page to 1, so the page-3 reply finds 3 != 1 and is dropped.
        final int requestPage = this.page;
        MiApi.getInstance().getMatchMakerList(this.currentMember.id, this.page).enqueue(new Callback<List<Cupid>>() {
            @Override
            public void onResponse(Call<List<Cupid>> call, Response<List<Cupid>> response) {
                if (requestPage != page) {
                    return;
                }
                loadData(response);
            }

            @Override
            public void onFailure(Call<List<Cupid>> call, Throwable t) {
                MatchmakerFragment.this.txtNoData.setVisibility(View.VISIBLE);
                // Rolls back only when page still matches this request and is past the first, e.g.
                // a failed page 2 sets page to 1; the no-data text is shown even when rows are
                // already listed.
                if (requestPage == page && page > 1) {
                    page = page - 1;
                }
                showLoading(false);
                Toast.makeText(context, t.getMessage() + "", Toast.LENGTH_SHORT).show();
                setRefreshed();
            }
        });
    }

    /**
     * Public reload from page 1 that shows the loading view again.
     */
    public void refreshData() {
        this.showLoading = true;
        this.page = 1;
        this.apiGetMatchmakerList();
    }

    /**
     * Ends the load-more and refresh states.
     */
    private void setRefreshed() {
        this.recyclerView.loadMoreComplete();
        this.recyclerView.refreshComplete();
    }

    private void showLoading(boolean show) {
        if (show) {
            this.loading.show();
        } else {
            this.loading.hide();
        }
    }

    private void loadData(Response<List<Cupid>> response) {
        showLoading(false);
        if (response.isSuccessful()) {
            // Page 1 replaces the list and later pages append; a null body keeps the current rows
            // and visibility but still ends the refresh states.
            if (this.page == 1) {
                this.list.clear();
            }
            List<Cupid> data = response.body();
            if (data != null) {
                this.list.addAll(data);
                this.cupidListAdapter.notifyDataSetChanged();
                this.txtNoData.setVisibility(this.list.size() == 0 ? View.VISIBLE : View.GONE);
                this.layoutBaby.setVisibility(this.list.size() == 0 ? View.GONE : View.VISIBLE);
            }
        } else {
            MiApi.makeText(this.context, response);
            // An error reply also steps page back by one when past the first, as onFailure does.
            if (this.page > 1) {
                this.page = this.page - 1;
            }
            this.txtNoData.setVisibility(View.VISIBLE);
        }
        this.setRefreshed();
    }
}
