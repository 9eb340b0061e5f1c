package com.daltavia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvavik.BaseActivity;
import com.elvavik.network.MiApi;
import com.elvavik.utils.StatUtil;
import com.daltavia.model.MomentComment;
import com.daltavia.utils.AppUtils;
import com.daltavia.view.CommentInputView;
import com.daltavia.view.CommentItemView;
import com.daltavia.view.Loading;
import com.daltavia.view.NaviBar;
import com.daltavia.view.adapter.CommentDetailAdapter;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A comment (extra comment) with all its replies, loaded on as the list is scrolled, and the input
 * to reply. Going back answers the comment as it is now (backComment), or that it was deleted
 * (deletedComment).
 */
public class CommentDetailActivity extends BaseActivity {

    private MomentComment comment;
    private boolean deletedComment;
    private CommentDetailAdapter adapter;
    private XRecyclerView recyclerView;
    private Loading loading;
    private CommentInputView commentInputView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daltavia_activity_comment_list);
        comment = (MomentComment) getIntent().getSerializableExtra("comment");
        if (comment == null) {
            finish();
            return;
        }
        if (comment.getLevel_two() == null) {
            comment.setLevel_two(new ArrayList<MomentComment>());
        }
        NaviBar naviBar = (NaviBar) findViewById(R.id.naviBar);
        naviBar.title.setText(R.string.comment_detail_title);
        naviBar.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        loading = (Loading) findViewById(R.id.loading);
        commentInputView = (CommentInputView) findViewById(R.id.commentInputView);
        commentInputView.setView(this, comment.getMoment_id(), comment.getId(), CommentInputView.Model.COMMENT_TO_SUBCOMMENT, new CommentInputView.OnClickViewListener() {
            @Override
            public void onCommentSuccess(@NotNull MomentComment reply) {
                comment.getLevel_two().add(reply);
                comment.setComment_count(comment.getComment_count() + 1);
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommentDetailAdapter(this, comment, commentListener);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                fetchReplies(0);
            }

            @Override
            public void onLoadMore() {
                List<MomentComment> replies = comment.getLevel_two();
                fetchReplies(replies.isEmpty() ? 0 : replies.get(replies.size() - 1).getId());
            }
        });
        loading.show();
        fetchReplies(0);
        StatUtil.viewPage(this, "page_comment_detail");
    }

    /**
     * Position 0 is the comment itself, position n its reply n - 1.
     */
    private final CommentItemView.OnClickViewListener commentListener = new CommentItemView.OnClickViewListener() {
        @Override
        public void onLoading(int visibility) {
            loading.setVisibility(visibility);
        }

        @Override
        public void onLaudComment(@NotNull MomentComment lauded, int position) {
            MomentComment target = position == 0 ? comment : replyAt(position);
            if (target != null && target.getId() == lauded.getId()) {
                target.set_like(lauded.is_like());
                target.setLike_count(lauded.getLike_count());
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onDelete(@NotNull MomentComment deleted, int position) {
            if (position == 0) {
                deletedComment = true;
                onBackPressed();
                return;
            }
            MomentComment target = replyAt(position);
            if (target != null && target.getId() == deleted.getId()) {
                comment.getLevel_two().remove(position - 1);
                comment.setComment_count(Math.max(0, comment.getComment_count() - 1));
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onCommentDetail(@NotNull MomentComment detail, int position) {
            // This is the detail already.
        }

        @Override
        public void onReplyToComment(@NotNull MomentComment reply, int position) {
            commentInputView.replayToComment(CommentDetailActivity.this, comment.getMoment_id(), comment.getId(), reply.getMember().id, replyHint(reply));
        }

        @Override
        public void onCommentToSubComment(@NotNull MomentComment first, int position) {
            commentInputView.commentToSubComment(CommentDetailActivity.this, comment.getMoment_id(), comment.getId(), replyHint(first));
        }
    };

    private MomentComment replyAt(int position) {
        List<MomentComment> replies = comment.getLevel_two();
        return position - 1 < replies.size() ? replies.get(position - 1) : null;
    }

    private String replyHint(MomentComment target) {
        return target.getMember() != null ? getString(R.string.comment_reply_hint, target.getMember().nickname) : null;
    }

    private void fetchReplies(final int lastId) {
        MiApi.getInstance().getSubCommentList(comment.getId(), lastId).enqueue(new Callback<List<MomentComment>>() {
            @Override
            public void onResponse(Call<List<MomentComment>> call, Response<List<MomentComment>> response) {
                if (!AppUtils.contextExist(CommentDetailActivity.this)) {
                    return;
                }
                onRequestEnd();
                if (response.isSuccessful()) {
                    if (lastId == 0) {
                        comment.getLevel_two().clear();
                    }
                    if (response.body() != null) {
                        comment.getLevel_two().addAll(response.body());
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    MiApi.makeText(CommentDetailActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<List<MomentComment>> call, Throwable t) {
                if (!AppUtils.contextExist(CommentDetailActivity.this)) {
                    return;
                }
                onRequestEnd();
                MiApi.makeExceptionText(CommentDetailActivity.this, "请求失败", t);
            }
        });
    }

    private void onRequestEnd() {
        loading.hide();
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putExtra("backComment", comment);
        data.putExtra("deletedComment", deletedComment);
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
