/*
 * Non-cancelable dialog that lists a room's living VIP members so one can be set as the room's
 * sweetheart on the server. onCreate inflates the binding and sizes the dialog. init then puts a
 * RecyclerView fed by ChooseSweetheartAdapter into the first slot of the list container, or shows
 * empty-data text when the room or its member list is null or empty. Confirm sends the first
 * checked id through MiApi, requestEnd blocks a second request until the callback runs, and
 * success closes the dialog.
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
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.elvavik.network.MiApi;
import com.daltavia.model.ApiResult;
import com.daltavia.model.V2Member;
import com.daltavia.model.live.Room;
import com.daltavia.utils.AppUtils;
import com.daltavia.view.adapter.ChooseSweetheartAdapter;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.ViewVideoInviteDialogBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChooseSweetheartDialog extends AlertDialog implements View.OnClickListener {
    private ViewVideoInviteDialogBinding self;
    /**
     * True when no request is in flight; sendVideoInvite clears it and both callbacks set it
     * again.
     */
    private boolean requestEnd = true;
    /**
     * Kept so the network callbacks can check whether the context still exists before touching the
     * dialog.
     */
    private Context context;

    private ChooseSweetheartAdapter adapter;

    private Room room;

    public ChooseSweetheartDialog(Context context, Room room) {
        super(context);
        this.context = context;
        this.room = room;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_video_invite_dialog, null, false);
        setContentView(self.getRoot());
        AppUtils.setDialogTheme(this, 0.8, 0.65);
        // Back presses and outside touches do not close the dialog, so only the cancel button or a
        // successful request dismisses it.
        setCancelable(false);
        init();
    }

    private void init() {
        self.header.addItem(0,"设置情侣关系");
        // The first child is removed so the new RecyclerView can take index 0 in its place.
        self.recyclerViewLayout.removeViewAt(0);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RecyclerView view = new RecyclerView(getContext());
        view.setLayoutParams(params);
        view.setLayoutManager(manager);
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        if (room != null) {
            List<V2Member> list = room.getLivingVipMembers();
            if (list != null && list.size() > 0) {
                adapter = new ChooseSweetheartAdapter(getContext(), list);
                view.setAdapter(adapter);
                self.recyclerViewLayout.addView(view, 0);
            } else {
                setEmptyDataView("暂无数据");
            }
        } else {
            setEmptyDataView("暂无数据");
        }

        self.viewInviteDialogCancel.setOnClickListener(this);
        self.viewInviteDialogConfirm.setOnClickListener(this);
    }

    private void setEmptyDataView(String message) {
        // In the empty case no RecyclerView was added, so whatever child now sits at index 0 is
        // hidden before the message is shown.
        if (self.recyclerViewLayout.getChildCount() > 0)
            self.recyclerViewLayout.getChildAt(0).setVisibility(View.GONE);
        self.tvViewInviteNoData.setText(message);
        self.tvViewInviteNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_invite_dialog_cancel:
                this.dismiss();
                break;
            case R.id.view_invite_dialog_confirm:
                sendVideoInvite();
                break;
        }
    }

    private void sendVideoInvite() {
        List<String> idsList = new ArrayList<>();
        // The adapter is null when there were no members, so the list stays empty and the toast
        // below fires.
        if (adapter != null)
            idsList.addAll(adapter.getCheckList());
        if (idsList.size() == 0) {
            Toast.makeText(getContext(), "请选择一位嘉宾", Toast.LENGTH_SHORT).show();
            return;
        }
        // This check comes after the selection check, so the toast about choosing a guest still
        // shows while a request is pending.
        if (!requestEnd)
            return;
        self.loading.show();
        requestEnd = false;
        // Only the first checked id is sent; if two are checked, the second is ignored. room is
        // non-null here because an adapter exists only when room was non-null.
        MiApi.getInstance().setSweetheart(room.room_id, idsList.get(0)).enqueue(new Callback<ApiResult>() {
            @Override
            public void onResponse(Call<ApiResult> call, Response<ApiResult> response) {
                // If the context is gone, the callback returns before resetting requestEnd or
                // hiding the loading view.
                if (!AppUtils.contextExist(context))
                    return;
                requestEnd = true;
                self.loading.hide();
                if (response.isSuccessful()) {
                    Toast.makeText(getContext(), "设置成功", Toast.LENGTH_SHORT).show();
                    dismiss();
                } else {
                    // On a non-success response MiApi shows the error and the dialog stays open,
                    // so the user can confirm again.
                    MiApi.makeText(getContext(), response);
                }
            }

            @Override
            public void onFailure(Call<ApiResult> call, Throwable t) {
                if (!AppUtils.contextExist(context))
                    return;
                MiApi.makeExceptionText(getContext(), "请求失败", t);
                requestEnd = true;
                self.loading.hide();
            }
        });
    }
}
