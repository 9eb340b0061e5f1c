package com.daltavia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvavik.BaseActivity;
import com.elvavik.common.CommonDefine;
import com.elvavik.network.MiApi;
import com.elvavik.utils.StatUtil;
import com.daltavia.model.Moment;
import com.daltavia.model.MomentComment;
import com.daltavia.utils.AppUtils;
import com.daltavia.view.CommentInputView;
import com.daltavia.view.CommentItemView;
import com.daltavia.view.Loading;
import com.daltavia.view.MomentItemView;
import com.daltavia.view.NaviBar;
import com.daltavia.view.adapter.MomentDetailAdapter;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A moment (extra moment) with its comments, loaded on as the list is scrolled, and the input to
 * comment on it or on a comment. Going back answers the moment as it is now (backMoment), or that
 * it was deleted (deletedMoment).
 */
public class MomentDetailActivity extends BaseActivity {

    private final String pageStat = "page_moment_detail";
    private final ArrayList<MomentComment> comments = new ArrayList<>();
    private Moment moment;
    private boolean deletedMoment;
    private MomentDetailAdapter adapter;
    private XRecyclerView recyclerView;
    private Loading loading;
    private CommentInputView commentInputView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daltavia_activity_comment_list);
        moment = (Moment) getIntent().getSerializableExtra("moment");
        if (moment == null) {
            finish();
            return;
        }
        NaviBar naviBar = (NaviBar) findViewById(R.id.naviBar);
        naviBar.title.setText(R.string.moment_detail_title);
        naviBar.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        loading = (Loading) findViewById(R.id.loading);
        commentInputView = (CommentInputView) findViewById(R.id.commentInputView);
        commentInputView.setView(this, moment.moment_id, CommentInputView.Model.COMMENT_TO_MOMENT, new CommentInputView.OnClickViewListener() {
            @Override
            public void onCommentSuccess(@NotNull MomentComment comment) {
                addComment(comment);
            }
        });
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MomentDetailAdapter(this, moment, comments, momentListener, commentListener);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                fetchMoment();
                fetchComments(0);
            }

            @Override
            public void onLoadMore() {
                fetchComments(comments.isEmpty() ? 0 : comments.get(comments.size() - 1).getId());
            }
        });
        loading.show();
        fetchMoment();
        fetchComments(0);
        StatUtil.viewPage(this, pageStat);
    }

    private final MomentItemView.OnClickViewListener momentListener = new MomentItemView.OnClickViewListener() {
        @Override
        public void onLoading(int visibility) {
            loading.setVisibility(visibility);
        }

        @Override
        public void onLaudMoment(@NotNull Moment laudMoment, int position) {
            moment.is_like = laudMoment.is_like;
            moment.like_count = laudMoment.like_count;
            adapter.setMoment(moment);
        }

        @Override
        public void onDeleteMoment(@NotNull Moment deleted, int position) {
            deletedMoment = true;
            onBackPressed();
        }

        @Override
        public void onCommentMoment(@NotNull Moment commented, int position) {
            commentInputView.commentToMoment(MomentDetailActivity.this, moment.moment_id);
        }

        @Override
        public void onMomentDetail(@NotNull Moment detail, int position) {
            // This is the detail already.
        }
    };

    /**
     * Positions are indexes in the comment list (the moment row is not counted).
     */
    private final CommentItemView.OnClickViewListener commentListener = new CommentItemView.OnClickViewListener() {
        @Override
        public void onLoading(int visibility) {
            loading.setVisibility(visibility);
        }

        @Override
        public void onLaudComment(@NotNull MomentComment comment, int position) {
            int index = indexOf(comment.getId());
            if (index >= 0) {
                comments.get(index).set_like(comment.is_like());
                comments.get(index).setLike_count(comment.getLike_count());
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onDelete(@NotNull MomentComment comment, int position) {
            removeComment(comment.getId());
        }

        @Override
        public void onCommentDetail(@NotNull MomentComment comment, int position) {
            // The comment page answers through onActivityResult (REQUEST_CODE_COMMENT_DETAIL).
        }

        @Override
        public void onReplyToComment(@NotNull MomentComment comment, int position) {
            int parentId = comment.getParent_id() != 0 ? comment.getParent_id() : comment.getId();
            commentInputView.replayToComment(MomentDetailActivity.this, moment.moment_id, parentId, comment.getMember().id, replyHint(comment));
        }

        @Override
        public void onCommentToSubComment(@NotNull MomentComment comment, int position) {
            commentInputView.commentToSubComment(MomentDetailActivity.this, moment.moment_id, comment.getId(), replyHint(comment));
        }
    };

    private String replyHint(MomentComment comment) {
        return comment.getMember() != null ? getString(R.string.comment_reply_hint, comment.getMember().nickname) : null;
    }

    private int indexOf(int commentId) {
        for (int i = 0; i < comments.size(); i++) {
            if (comments.get(i).getId() == commentId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A comment on the moment goes first among the newest (after the hot ones); a reply goes under
     * its comment.
     */
    private void addComment(MomentComment comment) {
        if (comment.getParent_id() == 0) {
            int index = 0;
            while (index < comments.size() && comments.get(index).getHot()) {
                index++;
            }
            comments.add(index, comment);
            moment.comment_count++;
        } else {
            int index = indexOf(comment.getParent_id());
            if (index >= 0) {
                MomentComment parent = comments.get(index);
                if (parent.getLevel_two() == null) {
                    parent.setLevel_two(new ArrayList<MomentComment>());
                }
                parent.getLevel_two().add(comment);
                parent.setComment_count(parent.getComment_count() + 1);
            }
        }
        adapter.setMoment(moment);
    }

    private void removeComment(int commentId) {
        int index = indexOf(commentId);
        if (index >= 0) {
            comments.remove(index);
            moment.comment_count = Math.max(0, moment.comment_count - 1);
            adapter.setMoment(moment);
        }
    }

    private void fetchMoment() {
        MiApi.getInstance().getMomentDetail(moment.moment_id).enqueue(new Callback<Moment>() {
            @Override
            public void onResponse(Call<Moment> call, Response<Moment> response) {
                if (!AppUtils.contextExist(MomentDetailActivity.this)) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null) {
                    moment = response.body();
                    adapter.setMoment(moment);
                }
            }

            @Override
            public void onFailure(Call<Moment> call, Throwable t) {
            }
        });
    }

    private void fetchComments(final int lastId) {
        MiApi.getInstance().getCommentList(moment.moment_id, lastId).enqueue(new Callback<List<MomentComment>>() {
            @Override
            public void onResponse(Call<List<MomentComment>> call, Response<List<MomentComment>> response) {
                if (!AppUtils.contextExist(MomentDetailActivity.this)) {
                    return;
                }
                onRequestEnd();
                if (response.isSuccessful()) {
                    if (lastId == 0) {
                        comments.clear();
                    }
                    if (response.body() != null) {
                        comments.addAll(response.body());
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    MiApi.makeText(MomentDetailActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<List<MomentComment>> call, Throwable t) {
                if (!AppUtils.contextExist(MomentDetailActivity.this)) {
                    return;
                }
                onRequestEnd();
                MiApi.makeExceptionText(MomentDetailActivity.this, "请求失败", t);
            }
        });
    }

    private void onRequestEnd() {
        loading.hide();
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    /**
     * The comment page (REQUEST_CODE_COMMENT_DETAIL) answers the comment as it is now
     * (backComment), or that it was deleted (deletedComment).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CommonDefine.RequestCode.REQUEST_CODE_COMMENT_DETAIL && resultCode == Activity.RESULT_OK && data != null) {
            MomentComment backComment = (MomentComment) data.getSerializableExtra("backComment");
            if (backComment == null) {
                return;
            }
            if (data.getBooleanExtra("deletedComment", false)) {
                removeComment(backComment.getId());
            } else {
                int index = indexOf(backComment.getId());
                if (index >= 0) {
                    comments.set(index, backComment);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putExtra("backMoment", moment);
        data.putExtra("deletedMoment", deletedMoment);
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
