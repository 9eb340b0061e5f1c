package com.daltavia.activity;

import android.support.v7.widget.RecyclerView;

import com.elvavik.network.MiApi;
import com.daltavia.model.LikedMeMember;
import com.daltavia.view.adapter.LikedMeListAdapter;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;

import retrofit2.Call;

/**
 * The members who lately visited the current member's page, page by page. A row opens the
 * member's page.
 */
public class VisitorRecordActivity extends RecordListActivity<LikedMeMember> {
    @Override
    protected int titleRes() {
        return R.string.visitor_record_title;
    }

    @Override
    protected RecyclerView.Adapter<?> newAdapter(ArrayList<LikedMeMember> list) {
        return new LikedMeListAdapter(this, list, pageName());
    }

    @Override
    protected String pageName() {
        return "page_recent_visitor";
    }

    @Override
    protected Call<List<LikedMeMember>> request(int page) {
        return MiApi.getInstance().getVisitorRecord(page);
    }
}
