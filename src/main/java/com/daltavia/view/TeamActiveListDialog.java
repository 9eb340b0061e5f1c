/*
 * Shows a server-loaded, paged list of a team's active members inside a dialog. Pull-down refresh
 * reloads page 1, and pull-up load-more fetches the next page and appends it. Tapping a member
 * with a non-empty id passes that id to the LiveVideoClickListener and closes the dialog. The
 * `page` field is shared by the refresh listener and the response callbacks. A listener sets
 * `page` before each request, and the callbacks read it to choose between replacing and appending
 * rows, and lower it again when a later page fails.
 */
package com.daltavia.view;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.andview.refreshview.XRefreshView;
import com.elvavik.network.MiApi;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.StatUtil;
import com.daltavia.interfaces.LiveVideoClickListener;
import com.daltavia.model.Team;
import com.daltavia.model.TeamMembers;
import com.daltavia.utils.AppUtils;
import com.daltavia.view.adapter.TeamActiveMoreMemberAdapter;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaViewTeamActiveListBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeamActiveListDialog extends AlertDialog {
    private Team team;
    private String videoRoomId;
    private DaltaviaViewTeamActiveListBinding binding;
    private List<TeamMembers> list;
    private TeamActiveMoreMemberAdapter adapter;
    private LiveVideoClickListener liveVideoClickListener;
    /**
     * 1-based page index. Refresh resets it to 1 and load-more raises it before the request. A
     * failed request for a page above 1 lowers it again, so the next pull retries that page: page
     * 3 failing drops back to 2, and the next load-more asks for 3 again.
     */
    private int page = 1;

    /**
     * This constructor leaves `team` null, so getTeamActiveMember returns without a request and
     * the list stays empty.
     */
    protected TeamActiveListDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }


    /**
     * The only constructor that sets `team` and the click listener, which are what let the dialog
     * load rows and forward taps.
     */
    protected TeamActiveListDialog(@NonNull Context context, Team team, String videoRoomId, LiveVideoClickListener liveVideoClickListener) {
        super(context);
        this.team = team;
        this.videoRoomId = videoRoomId;
        this.liveVideoClickListener = liveVideoClickListener;
    }

    protected TeamActiveListDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and then set as the content view. `binding` is only valid from
        // here on, so every view access in the class depends on onCreate having run.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.daltavia_view_team_active_list, null, false);
        setContentView(binding.getRoot());
        AppUtils.setDialogTheme(this, 0.8, 0.7);
        init();
    }

    private void init() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // This list instance is handed to the adapter. The response callback clears and fills this
        // same object and then notifies the adapter, so it must never be reassigned.
        list = new ArrayList<>();
        adapter = new TeamActiveMoreMemberAdapter(getContext(), list);
        adapter.setListener(new TeamActiveMoreMemberAdapter.clickListener() {
            @Override
            public void click(String memberId) {
                // With no listener or an empty member id, the tap does nothing and the dialog
                // stays open.
                if (liveVideoClickListener != null && !TextUtils.isEmpty(memberId)) {
                    liveVideoClickListener.onClickShowDetailDialog(memberId);
                    dismiss();
                }
            }
        });
        binding.recyclerView.setAdapter(adapter);
        binding.xrefreshView.setPullLoadEnable(true);
        binding.xrefreshView.setPullRefreshEnable(true);
        binding.xrefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getTeamActiveMember();
            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                page += 1;
                getTeamActiveMember();

            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }
        });
        binding.layoutClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The first load uses page 1 from the field initializer.
        getTeamActiveMember();
    }

    private void getTeamActiveMember() {
        if (team == null) {
            return;
        }
        MiApi.getInstance().getTeamActivityMember(team.id, page).enqueue(new Callback<List<TeamMembers>>() {
            @Override
            public void onResponse(Call<List<TeamMembers>> call, Response<List<TeamMembers>> response) {
                if (response.isSuccessful()) {
                    List<TeamMembers> body = response.body();
                    // A null or empty body leaves the current rows untouched, even for page 1. A
                    // refresh that returns nothing therefore keeps the old list.
                    if (body != null && body.size() > 0) {
                        if (page == 1) {
                            list.clear();
                        }
                        list.addAll(body);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    MiApi.makeErrorText(getContext(), response);
                    if (page > 1) {
                        page -= 1;
                    }
                }
                // Both stop calls run after success and after an error response, so whichever
                // indicator started the request is ended.
                binding.xrefreshView.stopLoadMore();
                binding.xrefreshView.stopRefresh();
            }

            @Override
            public void onFailure(Call<List<TeamMembers>> call, Throwable t) {
                MiApi.makeExceptionText(getContext(), "请求失败：", t);
                if (page > 1) {
                    page -= 1;
                }
                binding.xrefreshView.stopLoadMore();
                binding.xrefreshView.stopRefresh();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Logs a page view every time the dialog starts, not only on first creation.
        StatUtil.viewPage(getContext(), "page_team_active_member");
    }

}
