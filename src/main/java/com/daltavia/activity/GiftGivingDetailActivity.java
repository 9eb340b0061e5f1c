package com.daltavia.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elvavik.BaseActivity;
import com.elvavik.common.CommonUtils;
import com.elvavik.network.MiApi;
import com.elvavik.utils.StatUtil;
import com.daltavia.model.GuradianGift;
import com.daltavia.model.Member;
import com.daltavia.utils.AppUtils;
import com.daltavia.view.adapter.GiftGivingAdapter;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Guard list of a member (extra "memberId"): who gave the member gifts, page by page as the list
 * is scrolled to its end. A row opens the giver's detail page.
 */
public class GiftGivingDetailActivity extends BaseActivity {
    private String memberId;
    private List<GuradianGift> list = new ArrayList<>();
    private GiftGivingAdapter adapter;
    private int page = 1;
    private boolean loading;
    private boolean hasMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daltavia_activity_gift_giving);
        memberId = getIntent().getStringExtra("memberId");
        findViewById(R.id.backImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GiftGivingAdapter(this, list, new GiftGivingAdapter.clickListener() {
            @Override
            public void onClick(Member member) {
                CommonUtils.gotoMemberDetail(GiftGivingDetailActivity.this, member.member_id, "page_gift_giving");
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (dy > 0 && !view.canScrollVertically(1)) {
                    getGiftList();
                }
            }
        });
        StatUtil.viewPage(this, "page_gift_giving");
        getGiftList();
    }

    private void getGiftList() {
        if (loading || !hasMore) {
            return;
        }
        loading = true;
        MiApi.getInstance().getGiftList(memberId, page).enqueue(new Callback<List<GuradianGift>>() {
            @Override
            public void onResponse(Call<List<GuradianGift>> call, Response<List<GuradianGift>> response) {
                loading = false;
                if (!AppUtils.contextExist(GiftGivingDetailActivity.this)) {
                    return;
                }
                if (response.isSuccessful()) {
                    List<GuradianGift> body = response.body();
                    if (body == null || body.isEmpty()) {
                        hasMore = false;
                    } else {
                        list.addAll(body);
                        page++;
                        adapter.notifyDataSetChanged();
                    }
                    findViewById(R.id.emptyText).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    MiApi.makeText(GiftGivingDetailActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<List<GuradianGift>> call, Throwable t) {
                loading = false;
                if (AppUtils.contextExist(GiftGivingDetailActivity.this)) {
                    MiApi.makeExceptionText(GiftGivingDetailActivity.this, "请求失败", t);
                }
            }
        });
    }
}
