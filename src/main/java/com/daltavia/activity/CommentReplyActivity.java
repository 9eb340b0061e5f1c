package com.daltavia.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvavik.BaseActivity;
import com.elvavik.network.MiApi;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.StatUtil;
import com.daltavia.model.MomentComment;
import com.daltavia.model.ReplyNotification;
import com.daltavia.utils.AppUtils;
import com.daltavia.view.CommentInputView;
import com.daltavia.view.Loading;
import com.daltavia.view.NaviBar;
import com.daltavia.view.adapter.ReplyNotificationListAdapter;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Notifications of comments, replies and likes on the current member's moments, newest first and
 * loaded on as the list is scrolled. A comment can be answered here in the input under the list.
 */
public class CommentReplyActivity extends BaseActivity {

    final String TAG = CommentReplyActivity.class.getSimpleName();
    private final ArrayList<ReplyNotification> list = new ArrayList<>();
    private ReplyNotificationListAdapter adapter;
    private XRecyclerView recyclerView;
    private Loading loading;
    private CommentInputView commentInputView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daltavia_activity_comment_list);
        NaviBar naviBar = (NaviBar) findViewById(R.id.naviBar);
        naviBar.title.setText(R.string.comment_reply_title);
        naviBar.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loading = (Loading) findViewById(R.id.loading);
        commentInputView = (CommentInputView) findViewById(R.id.commentInputView);
        commentInputView.setVisibility(View.GONE);
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReplyNotificationListAdapter(this, list, new ReplyNotificationListAdapter.OnClickViewListener() {
            @Override
            public void onLoading(int visibility) {
                loading.setVisibility(visibility);
            }

            @Override
            public void onReplyComment(@NotNull ReplyNotification notification, int position) {
                replyComment(notification.getMoment_comment());
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                fetchList(0);
            }

            @Override
            public void onLoadMore() {
                fetchList(list.isEmpty() ? 0 : list.get(list.size() - 1).getId());
            }
        });
        KeyboardVisibilityEvent.setEventListener(this, new CommentReplyKeyboardListener(this));
        loading.show();
        fetchList(0);
        StatUtil.viewPage(this, "page_comment_reply");
    }

    /**
     * A comment on a moment is answered as a sub-comment of it; a reply is answered within the
     * comment it belongs to.
     */
    private void replyComment(MomentComment comment) {
        if (comment == null || TextUtils.isEmpty(comment.getMoment_id())
                || (comment.getParent_id() != 0 && comment.getMember() == null)) {
            return;
        }
        String hint = comment.getMember() != null ? getString(R.string.comment_reply_hint, comment.getMember().nickname) : null;
        CommentInputView.OnClickViewListener listener = new CommentInputView.OnClickViewListener() {
            @Override
            public void onCommentSuccess(@NotNull MomentComment comment) {
                commentInputView.setVisibility(View.GONE);
            }
        };
        commentInputView.setVisibility(View.VISIBLE);
        if (comment.getParent_id() == 0) {
            commentInputView.setView(this, comment.getMoment_id(), comment.getId(), CommentInputView.Model.COMMENT_TO_SUBCOMMENT, listener);
            commentInputView.commentToSubComment(this, comment.getMoment_id(), comment.getId(), hint);
        } else {
            commentInputView.setView(this, comment.getMoment_id(), comment.getParent_id(), CommentInputView.Model.REPLY_TO_COMMENT, listener);
            commentInputView.replayToComment(this, comment.getMoment_id(), comment.getParent_id(), comment.getMember().id, hint);
        }
    }

    private void fetchList(final int lastId) {
        MiApi.getInstance().getReplyNotificationList(lastId).enqueue(new Callback<List<ReplyNotification>>() {
            @Override
            public void onResponse(Call<List<ReplyNotification>> call, Response<List<ReplyNotification>> response) {
                if (!AppUtils.contextExist(CommentReplyActivity.this)) {
                    return;
                }
                onRequestEnd();
                if (response.isSuccessful()) {
                    if (lastId == 0) {
                        list.clear();
                    }
                    if (response.body() != null) {
                        list.addAll(response.body());
                    }
                    adapter.notifyDataSetChanged();
                    findViewById(R.id.emptyText).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    MiApi.makeText(CommentReplyActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<List<ReplyNotification>> call, Throwable t) {
                if (!AppUtils.contextExist(CommentReplyActivity.this)) {
                    return;
                }
                onRequestEnd();
                MiApi.makeExceptionText(CommentReplyActivity.this, "请求失败", t);
            }
        });
    }

    private void onRequestEnd() {
        loading.hide();
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }
}
