package com.daltavia.activity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import com.elvavik.BaseActivity;
import com.elvavik.network.MiApi;
import com.elvavik.utils.StatUtil;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;
import com.daltavia.model.CashPreview;
import com.daltavia.model.Incomes;
import com.daltavia.utils.AppUtils;
import com.daltavia.view.adapter.BillDetailAdapter;
import com.daltavia.view.adapter.CashHistroyAdapter;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.ActivityBillDetailBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的账单: two paged lists behind two tabs, the incomes and the withdrawals. A pull reloads page 1
 * of the list shown and a push loads its next page.
 */
public class BillDetailActivity extends BaseActivity {
    private Context context;
    private ActivityBillDetailBinding self;
    private final List<Incomes> incomes = new ArrayList<>();
    private final List<CashPreview> cashes = new ArrayList<>();
    private BillDetailAdapter billDetailAdapter;
    private CashHistroyAdapter cashHistroyAdapter;
    private boolean showIncomes = true;
    // The next page of each list; it advances only on success.
    private int incomesPage = 1;
    private int cashesPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = DataBindingUtil.setContentView(this, R.layout.activity_bill_detail);
        context = this;
        self.navi.daltaviaNaviTitle.setText(R.string.bill_detail_title);
        self.navi.daltaviaNaviLeftImg.setVisibility(View.VISIBLE);
        self.navi.daltaviaNaviLeftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        billDetailAdapter = new BillDetailAdapter(context, incomes);
        cashHistroyAdapter = new CashHistroyAdapter(context, cashes);
        cashHistroyAdapter.setAvatar(true);
        self.recycler.setLayoutManager(new LinearLayoutManager(context));

        self.swip.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                apiGetList(1);
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
            }
        });
        self.swip.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                apiGetList(showIncomes ? incomesPage : cashesPage);
            }

            @Override
            public void onPushDistance(int distance) {
            }

            @Override
            public void onPushEnable(boolean enable) {
            }
        });

        self.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showIncomes = checkedId != R.id.rb_history;
                self.recycler.setAdapter(showIncomes ? billDetailAdapter : cashHistroyAdapter);
                showNoData();
                // Each list is fetched the first time its tab shows; after that a pull refreshes it.
                if ((showIncomes ? incomes : cashes).isEmpty()) {
                    apiGetList(1);
                }
                StatUtil.count(context, showIncomes ? "click_bill_incomes" : "click_bill_cash_history", "page_bill_detail");
            }
        });
        self.radioGroup.check(R.id.rb_detail);
        StatUtil.viewPage(context, "page_bill_detail");
    }

    private void apiGetList(int page) {
        if (showIncomes) {
            apiGetPage(MiApi.getInstance().getIncomnes(page), incomes, billDetailAdapter, page, true);
        } else {
            apiGetPage(MiApi.getInstance().getCashHistroy(page), cashes, cashHistroyAdapter, page, false);
        }
    }

    /**
     * Page 1 replaces the list, later pages append to it.
     */
    private <T> void apiGetPage(Call<List<T>> call, final List<T> list, final RecyclerView.Adapter adapter, final int page, final boolean isIncomes) {
        self.load.show();
        call.enqueue(new Callback<List<T>>() {
            @Override
            public void onResponse(Call<List<T>> call, Response<List<T>> response) {
                if (!AppUtils.contextExist(context)) return;
                setRequestComplete();
                if (response.isSuccessful() && response.body() != null) {
                    if (page == 1) list.clear();
                    list.addAll(response.body());
                    if (isIncomes) {
                        incomesPage = page + 1;
                    } else {
                        cashesPage = page + 1;
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    MiApi.makeErrorText(context, response);
                }
                showNoData();
            }

            @Override
            public void onFailure(Call<List<T>> call, Throwable t) {
                if (!AppUtils.contextExist(context)) return;
                setRequestComplete();
                MiApi.makeExceptionText(context, "请求失败", t);
                showNoData();
            }
        });
    }

    private void setRequestComplete() {
        self.load.hide();
        self.swip.setRefreshing(false);
        self.swip.setLoadMore(false);
    }

    private void showNoData() {
        boolean empty = (showIncomes ? incomes : cashes).isEmpty();
        self.txtNoData.setText(R.string.no_data);
        self.txtNoData.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
