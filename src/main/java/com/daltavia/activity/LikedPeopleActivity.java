package com.daltavia.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.elvavik.common.CommonDefine;
import com.elvavik.network.MiApi;
import com.daltavia.model.NewConversation;
import com.daltavia.view.adapter.LikedPeopleListAdapter;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;

import retrofit2.Call;

/**
 * Conversations with the members the current member liked, page by page. A row opens the
 * conversation; a long press removes it.
 */
public class LikedPeopleActivity extends RecordListActivity<NewConversation> {

    private LikedPeopleListAdapter adapter;

    @Override
    protected int titleRes() {
        return R.string.liked_people_title;
    }

    @Override
    protected RecyclerView.Adapter<?> newAdapter(ArrayList<NewConversation> list) {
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
        adapter.setPageFrom(pageName());
        return adapter;
    }

    @Override
    protected String pageName() {
        return "page_like_people";
    }

    @Override
    protected Call<List<NewConversation>> request(int page) {
        return MiApi.getInstance().getLikedPeopleConversations(NewConversation.Type.LIKE.getValue(), page);
    }

    @Override
    protected void showList() {
        adapter.setList(list);
        super.showList();
    }

    private void removeConversation(int conversationId) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == conversationId) {
                list.remove(i);
                showList();
                break;
            }
        }
    }

    /**
     * A conversation opened from a row answers 207: it was removed there, or its last message
     * changed, so the list is loaded again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CommonDefine.RequestCode.REQUEST_CODE_CONVERSATION_DETAIL && resultCode == Activity.RESULT_OK && data != null) {
            if (data.getBooleanExtra("remove", false)) {
                removeConversation(data.getIntExtra("conversationId", 0));
            } else {
                fetchList(1);
            }
        }
    }
}
