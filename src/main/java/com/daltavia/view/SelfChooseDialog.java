/*
 * Dialog that loads recommended members for the room's female invite, lets the user check some of
 * them and sends them an invite. onCreate inflates the binding, makes the dialog non-cancelable
 * and calls init. init puts a RecyclerView backed by memberList into the layout and starts
 * loadData. Confirm sends the ids the adapter has checked; cancel records a stat and dismisses.
 * Every network callback returns early when the context no longer exists.
 */
package com.daltavia.view;

import android.app.AlertDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.elvavik.network.MiApi;
import com.elvavik.utils.StatUtil;
import com.daltavia.model.ApiResult;
import com.daltavia.model.Member;
import com.daltavia.model.live.VideoRoom;
import com.daltavia.utils.AppUtils;
import com.daltavia.view.adapter.VideoInviteRecommendsAdapter;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.ViewVideoInviteDialogBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 女生邀请男嘉宾
 *
 */

public class SelfChooseDialog extends AlertDialog implements View.OnClickListener {

    /**
     * Null until onCreate runs; init and all callbacks dereference it.
     */
    private ViewVideoInviteDialogBinding self;
    private VideoRoom videoRoom;
    private VideoInviteRecommendsAdapter adapter;
    /**
     * Shared by reference with the adapter, so loadData appends here and then calls
     * notifyDataSetChanged instead of handing the adapter a new list.
     */
    private List<Member> memberList = new ArrayList<>();
    private boolean requestEnd = true;
    /**
     * Kept so the callbacks can check AppUtils.contextExist before touching the views.
     */
    private Context context;

    public SelfChooseDialog(Context context, VideoRoom videoRoom) {
        super(context);
        this.context = context;
        this.videoRoom = videoRoom;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        self = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_video_invite_dialog, null, false);
        setContentView(self.getRoot());
        AppUtils.setDialogTheme(this, 0.8, 0.8);
        // Back presses and outside taps do not close the dialog; only the cancel button or a
        // successful invite dismisses it.
        setCancelable(false);

        init();
    }

    private void init() {
        // The header gets one item at index 0, whose text loadData later replaces with the member
        // count.
        self.header.addItem(0, "系统推荐");
        // The first child is replaced with the new RecyclerView at index 0, and setEmptyDataView
        // relies on getChildAt(0) being that list.
        self.recyclerViewLayout.removeViewAt(0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutParams(params);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter = new VideoInviteRecommendsAdapter(getContext(), memberList);
        recyclerView.setAdapter(adapter);
        self.recyclerViewLayout.addView(recyclerView, 0);

        self.viewInviteDialogCancel.setOnClickListener(this);
        self.viewInviteDialogConfirm.setOnClickListener(this);

        loadData();
    }

    /**
     * 请求数据
     */
    private void loadData() {
        self.loading.show();
        // Requires videoRoom and its invite_female to be non-null.
        MiApi.getInstance().getFemaleChooseRecommends(videoRoom.invite_female.video_invite_id).enqueue(new Callback<List<Member>>() {
            @Override
            public void onResponse(Call<List<Member>> call, Response<List<Member>> response) {
                // If the context is gone the callback returns before hiding the loading view.
                if (!AppUtils.contextExist(context)) {
                    return;
                }
                self.loading.hide();
                if (response.isSuccessful()) {
                    // Appends the response to the shared list. For example, 3 returned members
                    // make the header count 3, and 0 members also switch to the empty view.
                    memberList.addAll(response.body());
                    adapter.notifyDataSetChanged();
                    self.header.getItems().get(0).setText("系统为您推荐" + memberList.size() + "位男嘉宾");
                    if (memberList.size() == 0) {
                        setEmptyDataView("暂无数据");
                    }
                } else {
                    // A non-2xx response hides the list and shows the server error text in its
                    // place.
                    setEmptyDataView("请求失败: " + MiApi.getErrorText(getContext(), response));
                }
            }

            @Override
            public void onFailure(Call<List<Member>> call, Throwable t) {
                if (!AppUtils.contextExist(context)) {
                    return;
                }
                self.loading.hide();
                setEmptyDataView("请求失败: " + t.getMessage());
            }
        });
    }

    private void setEmptyDataView(String text) {
        // Hides child 0, the list that init inserted, and shows the message view instead.
        if (self.recyclerViewLayout.getChildCount() > 0) {
            self.recyclerViewLayout.getChildAt(0).setVisibility(View.GONE);
        }
        self.tvViewInviteNoData.setText(text);
        self.tvViewInviteNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id are ignored.
        switch (v.getId()) {
            case R.id.view_invite_dialog_cancel:
                StatUtil.count(getContext(), "click_cancel", "page_female_invite_male");
                dismiss();
                break;

            case R.id.view_invite_dialog_confirm:
                sendVideoInvite();
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        StatUtil.viewPage(getContext(), "page_female_invite_male");
    }

    /**
     * 发送邀请
     */
    private void sendVideoInvite() {
        List<String> ids = new ArrayList<>();
        // The selection check runs before the in-flight guard, so an empty selection always gets
        // the toast and sends no request.
        if (adapter != null) {
            ids.addAll(adapter.getCheckList());
        }
        if (ids.size() == 0) {
            Toast.makeText(getContext(), "请至少选择一位男嘉宾", Toast.LENGTH_SHORT).show();
            return;
        }
        // Blocks a second submit while an invite is pending; requestEnd is reset only in callbacks
        // that find the context still alive.
        if (!requestEnd) {
            return;
        }
        requestEnd = false;
        self.loading.show();
        StatUtil.count(getContext(), "click_interested", "page_female_invite_male");
        MiApi.getInstance().femaleVideoInvite(videoRoom.invite_female.video_invite_id, ids).enqueue(new Callback<ApiResult>() {
            @Override
            public void onResponse(Call<ApiResult> call, Response<ApiResult> response) {
                if (!AppUtils.contextExist(context)) {
                    return;
                }
                requestEnd = true;
                self.loading.hide();
                // Success shows a toast and closes the dialog; an error response keeps it open
                // with requestEnd reset, so the user can confirm again.
                if (response.isSuccessful()) {
                    Toast.makeText(getContext(), "邀请已发送", Toast.LENGTH_SHORT).show();
                    dismiss();
                } else {
                    MiApi.makeText(getContext(), response);
                }
            }

            @Override
            public void onFailure(Call<ApiResult> call, Throwable t) {
                if (!AppUtils.contextExist(context)) {
                    return;
                }
                // On failure the error text is shown, the guard is released and the loading view
                // is hidden, leaving the dialog open for another try.
                MiApi.makeExceptionText(getContext(), "请求失败", t);
                requestEnd = true;
                self.loading.hide();
            }
        });
    }


}
