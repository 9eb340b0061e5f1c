/*
 * Lists a live room's chat-room audience page by page, with one profile fetch per page. setList
 * receives the first page of ChatRoomMember, stores the last entry's enterTime as a cursor and
 * fetches Member profiles for those accounts, which are appended to members. A push-to-load-more
 * posts a runnable on the main handler. The runnable asks the NIM chat room service for the next
 * 10 guests from the cursor, moves the cursor, and sends those accounts through the same profile
 * fetch. When a fetch fails and nothing is shown yet, the empty view becomes a tap-to-retry for
 * that page.
 */
package com.daltavia.view;

import android.app.AlertDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout.OnPullRefreshListener;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout.OnPushLoadMoreListener;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.elvavik.network.MiApi;
import com.daltavia.model.Member;
import com.daltavia.model.live.Room;
import com.daltavia.view.adapter.DialogRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaLiveDialogListViewBinding;
import me.daltavia.databinding.DaltaviaViewLoadMoreBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Pull refresh and the push callbacks only stop spinners; paging is driven by onLoadMore.
 */
public class LiveAudienceListDialog extends AlertDialog implements View.OnClickListener, OnPushLoadMoreListener, OnPullRefreshListener {

    private DialogType type;
    private Room room;

    private DaltaviaLiveDialogListViewBinding listBinding;
    private DialogRecyclerAdapter adapter;
    /**
     * Shared with the adapter and only ever appended to, so pages accumulate in arrival order.
     */
    private List<Member> members = new ArrayList<>();

    /**
     * Bound to the main looper, so the paging runnable and its view updates start on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public enum DialogType {
        LIST_MORE
    }

    public LiveAudienceListDialog(Context context, DialogType type, Room room) {
        super(context);
        this.type = type;
        this.room = room;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.daltavia_live_dialog_list_view, null, false);
        setContentView(listBinding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        init();
    }

    private void init() {
        if (type == null) return;

        switch (type) {
            case LIST_MORE:
                listBinding.daltaviaDialogListButtonDivider.setVisibility(View.GONE);
                listBinding.daltaviaDialogListButton.setVisibility(View.GONE);
                listBinding.daltaviaDialogListClose.setOnClickListener(this);
                listBinding.daltaviaDailogListLoading.hide();
                listBinding.daltaviaDialogListRefreshLayout.setOnPullRefreshListener(this);
                break;
            default:
                break;
        }
    }

    /**
     * Paging cursor: 0 until setList runs, then the enterTime of the last member fetched.
     */
    private long enterTime = 0;

    /**
     * An empty or null list sets only the title and returns, so no adapter, footer or load-more
     * listener is set up.
     */
    public void setList(String typeDesc, List<ChatRoomMember> list, DialogRecyclerAdapter.OperateAction operateAction) {
        listBinding.daltaviaDialogListTitle.setText(typeDesc);
        if (list == null || list.size() == 0) {
            return;
        }

        enterTime = list.get(list.size() - 1).getEnterTime();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        listBinding.daltaviaDialogListRecycler.setLayoutManager(layoutManager);
        adapter = new DialogRecyclerAdapter(getContext(), operateAction, members, null);
        listBinding.daltaviaDialogListRecycler.setAdapter(adapter);

        // The footer spinner is shown once and left running; setLoadMore(false) ends each load.
        DaltaviaViewLoadMoreBinding footerBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.daltavia_view_load_more, null, false);
        footerBinding.loading.show();
        listBinding.daltaviaDialogListRefreshLayout.setFooterView(footerBinding.getRoot());
        listBinding.daltaviaDialogListRefreshLayout.setOnPushLoadMoreListener(this);
        listBinding.daltaviaDialogListRefreshLayout.setOnPullRefreshListener(this);

        List<String> memberIds = new ArrayList<>();
        for (ChatRoomMember chatRoomMember : list) {
            memberIds.add(chatRoomMember.getAccount());
        }
        apiGetMembers(memberIds);
    }

    /**
     * Every response ends the load-more state. The list is kept when the call succeeds or members
     * are already shown. Otherwise the empty view appears and becomes a retry for the same ids.
     */
    private void apiGetMembers(final List<String> memberIds) {
        MiApi.getInstance().getMembers(memberIds).enqueue(new Callback<List<Member>>() {
            @Override
            public void onResponse(Call<List<Member>> call, Response<List<Member>> response) {
                listBinding.daltaviaDialogListRefreshLayout.setLoadMore(false);
                // After a failed later page with members already shown, this branch still runs.
                // The body is then null, nothing is appended, and the existing list stays on
                // screen.
                if (response.isSuccessful() || (members != null && members.size() > 0)) {
                    List<Member> resultList = response.body();
                    if ((resultList != null && resultList.size() > 0) || (members != null && members.size() > 0)) {
                        listBinding.daltaviaDialogListEmpty.setVisibility(View.GONE);
                        listBinding.daltaviaDialogListRefreshLayout.setVisibility(View.VISIBLE);
                    }
                    if (resultList != null && resultList.size() > 0) {
                        members.addAll(resultList);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    listBinding.daltaviaDialogListRefreshLayout.setVisibility(View.GONE);
                    listBinding.daltaviaDialogListEmpty.setVisibility(View.VISIBLE);
                    refresh(memberIds);
                }
            }

            @Override
            public void onFailure(Call<List<Member>> call, Throwable t) {
                listBinding.daltaviaDialogListRefreshLayout.setLoadMore(false);
                if (members == null || members.size() == 0) {
                    listBinding.daltaviaDialogListRefreshLayout.setVisibility(View.GONE);
                    listBinding.daltaviaDialogListEmpty.setVisibility(View.VISIBLE);
                    refresh(memberIds);
                }
            }
        });
    }

    /**
     * Only arms the empty view; the fetch runs when the user taps it.
     */
    private void refresh(final List<String> memberIds) {
        listBinding.daltaviaDialogListEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apiGetMembers(memberIds);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.daltavia_dialog_list_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Load-more requests are ignored without a room, since the runnable reads
        // room.chat_room_id.
        if (room != null) {
            loadMore();
        }
    }

    private void loadMore() {
        // Removing the pending runnable before posting it again collapses repeated triggers into a
        // single fetch.
        handler.removeCallbacks(onlineMembersRunnable);
        handler.postDelayed(onlineMembersRunnable, 0);
    }

    private Runnable onlineMembersRunnable = new Runnable() {
        @Override
        public void run() {
            // Keeps the cursor from going below 0 before it is passed to the NIM query.
            if (enterTime < 0) {
                enterTime = 0;
            }
            // Fetches guest members only, 10 at a time, from the current cursor.
            NIMClient.getService(ChatRoomService.class).fetchRoomMembers(room.chat_room_id, MemberQueryType.GUEST, enterTime, 10)
                    .setCallback(new RequestCallback<List<ChatRoomMember>>() {
                        @Override
                        public void onSuccess(List<ChatRoomMember> list) {
                            // An empty page ends loading and leaves the cursor unchanged, so the
                            // next pull asks the same question again.
                            if (list == null || list.size() == 0) {
                                listBinding.daltaviaDialogListRefreshLayout.setLoadMore(false);
                                return;
                            }
                            enterTime = list.get(list.size() - 1).getEnterTime();
                            List<String> memberIds = new ArrayList<>();
                            for (ChatRoomMember chatRoomMember : list) {
                                memberIds.add(chatRoomMember.getAccount());
                            }
                            apiGetMembers(memberIds);
                        }

                        @Override
                        public void onFailed(int code) {
                            listBinding.daltaviaDialogListRefreshLayout.setLoadMore(false);
                        }

                        @Override
                        public void onException(Throwable throwable) {
                            listBinding.daltaviaDialogListRefreshLayout.setLoadMore(false);
                        }
                    });
        }
    };

    /**
     * Stops the spinner right away; pulling down never reloads the list.
     */
    @Override
    public void onRefresh() {
        listBinding.daltaviaDialogListRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onPullDistance(int distance) {

    }

    @Override
    public void onPullEnable(boolean enable) {

    }

    @Override
    public void onPushDistance(int distance) {

    }

    @Override
    public void onPushEnable(boolean enable) {

    }
}
