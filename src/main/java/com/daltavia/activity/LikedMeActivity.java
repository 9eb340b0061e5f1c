package com.daltavia.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.elvavik.network.MiApi;
import com.daltavia.model.LikedMeMember;
import com.daltavia.model.Moment;
import com.daltavia.view.adapter.LikedMeListAdapter;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;

import retrofit2.Call;

/**
 * The members who liked a moment (extra moment), page by page. A row opens the member's page.
 */
public class LikedMeActivity extends RecordListActivity<LikedMeMember> {
    private Moment moment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // read before the list asks for its first page
        moment = (Moment) getIntent().getSerializableExtra("moment");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int titleRes() {
        return R.string.liked_me_title;
    }

    @Override
    protected RecyclerView.Adapter<?> newAdapter(ArrayList<LikedMeMember> list) {
        return new LikedMeListAdapter(this, list, pageName());
    }

    @Override
    protected String pageName() {
        return "page_like_me";
    }

    @Override
    protected Call<List<LikedMeMember>> request(int page) {
        return moment == null ? null : MiApi.getInstance().getLikedMeList(moment.moment_id, page);
    }
}
