package com.daltavia.activity;

import android.support.v7.widget.RecyclerView;

import com.elvavik.network.MiApi;
import com.daltavia.model.LiveStatus;
import com.daltavia.view.adapter.BlindDateMomentAdapter;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;

import retrofit2.Call;

/**
 * Blind date news of the current member's relations, page by page: a row that is live enters
 * its room, any other row opens the member's page.
 */
public class BlindDateMomentActivity extends RecordListActivity<LiveStatus> {
    @Override
    protected int titleRes() {
        return R.string.blind_date_moment_title;
    }

    @Override
    protected RecyclerView.Adapter<?> newAdapter(ArrayList<LiveStatus> list) {
        return new BlindDateMomentAdapter(this, list);
    }

    @Override
    protected String pageName() {
        return "page_blind_date_moment";
    }

    @Override
    protected Call<List<LiveStatus>> request(int page) {
        return MiApi.getInstance().getBlindDateMoment(page);
    }
}
