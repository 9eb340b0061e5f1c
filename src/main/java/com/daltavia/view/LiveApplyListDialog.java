/*
 * Shows the pending mic requests of a live room and lets the current member send or withdraw their
 * own request, or act on someone else's. onCreate builds the binding and works out the rose cost,
 * so setApplyMembers can only run after the dialog is shown. setApplyMembers creates the adapter
 * over applyList, labels the button from the stored "apply_mic" flag and fetches the list through
 * MiApi. Each list response rewrites applyList and that flag. The button posts an apply/cancel
 * request, and a PRESENT item click sends an approval whose Room result goes to the
 * ButtonCallBack. The putFinish and requestFinish guards drop repeated taps while a call is in
 * flight.
 */
package com.daltavia.view;

import android.app.AlertDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout.OnPullRefreshListener;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.utils.PrefUtils;
import com.daltavia.activity.LiveActivity;
import com.daltavia.interfaces.ActionType;
import com.daltavia.interfaces.ButtonCallBack;
import com.daltavia.interfaces.LiveOnItemClickListener;
import com.daltavia.model.Configuration;
import com.daltavia.model.V2Member;
import com.daltavia.model.live.Gift;
import com.daltavia.model.live.MicRequests;
import com.daltavia.model.live.Room;
import com.daltavia.model.live.custom.CustomMsg;
import com.daltavia.view.adapter.DialogRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaLiveDialogListViewBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The pull-refresh listener is implemented only so a pull can stop the spinner; nothing is
 * reloaded.
 */
public class LiveApplyListDialog extends AlertDialog implements View.OnClickListener, OnPullRefreshListener {

    /**
     * Stays null until setApplyMembers runs, and showRosesEffect dereferences it without a check.
     */
    private LiveActivity activity;
    private DialogType type;
    private Room room;
    private CurrentMember currentMember;

    private DaltaviaLiveDialogListViewBinding listBinding;
    private DialogRecyclerAdapter adapter;
    private ButtonCallBack callBack;
    /**
     * Roses charged for a request; it stays 0 when no configuration is stored, and 0 removes the
     * cost from the button label.
     */
    private int applyNeedRoses = 0;

    /**
     * The one list instance the adapter renders; it is refilled in place with clear/addAll so the
     * adapter's reference stays valid.
     */
    private List<MicRequests> applyList = new ArrayList<>();

    /**
     * init wires LIST_APPLY and LIST_RADIO only; LIST_MULTI_SELECT falls to default and gets no
     * click or refresh listeners.
     */
    public enum DialogType {
        LIST_APPLY, LIST_RADIO, LIST_MULTI_SELECT
    }

    /**
     * room may be null when the cost is chosen, but every network call here reads room.room_id, so
     * callers must pass one.
     */
    public LiveApplyListDialog(Context context, DialogType type, ButtonCallBack callBack, Room room) {
        super(context);
        this.type = type;
        this.room = room;
        this.callBack = callBack;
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
        currentMember = CurrentMember.mine(getContext());
        Configuration configuration = PrefUtils.getConfig(getContext());
        if (configuration != null) {
            // A room whose mode is "video" uses the video rose count, and any other mode uses the
            // request count. For example, with mode "video" and a video count of 5 the cost is 5.
            applyNeedRoses = room != null && "video".equals(room.mode) ? configuration.getRoom_video_rose_count() : configuration.getRoomRequestRose();
        }
        init();
    }

    private void init() {
        // With no type, no listeners are attached, so even the close button does nothing.
        if (type == null) return;

        switch (type) {
            case LIST_APPLY:
                // Only the apply variant shows the action button; the radio variant hides it and
                // the empty text and forces the list visible.
                listBinding.daltaviaDialogListButtonDivider.setVisibility(View.VISIBLE);
                listBinding.daltaviaDialogListButton.setVisibility(View.VISIBLE);
                listBinding.daltaviaDialogListClose.setOnClickListener(this);
                listBinding.daltaviaDialogListButton.setOnClickListener(this);
                listBinding.daltaviaDailogListLoading.hide();
                listBinding.daltaviaDialogListRefreshLayout.setOnPullRefreshListener(this);
                break;

            case LIST_RADIO:
                listBinding.daltaviaDialogListButtonDivider.setVisibility(View.GONE);
                listBinding.daltaviaDialogListButton.setVisibility(View.GONE);
                listBinding.daltaviaDialogListEmpty.setVisibility(View.GONE);
                listBinding.daltaviaDialogListRefreshLayout.setVisibility(View.VISIBLE);
                listBinding.daltaviaDialogListClose.setOnClickListener(this);
                listBinding.daltaviaDailogListLoading.hide();
                listBinding.daltaviaDialogListRefreshLayout.setOnPullRefreshListener(this);
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.daltavia_dialog_list_button:
                apiPostApplyMic();
                break;
            case R.id.daltavia_dialog_list_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Must be called after show(), since listBinding is created in onCreate. It wires the adapter
     * to applyList, sets the title and button label, starts the list fetch, and hides the button
     * for a member already live in the room.
     */
    public void setApplyMembers(LiveActivity activity, String typeDesc, DialogRecyclerAdapter.OperateAction action) {
        this.activity = activity;
        listBinding.daltaviaDialogListTitle.setText(typeDesc);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        listBinding.daltaviaDialogListRecycler.setLayoutManager(layoutManager);
        // Of the item actions, only PRESENT is forwarded, and it becomes an approval request for
        // that entry.
        adapter = new DialogRecyclerAdapter(getContext(), action, null, new LiveOnItemClickListener<MicRequests>() {
            @Override
            public void clickItem(ActionType action, MicRequests data) {
                if (action == ActionType.PRESENT) {
                    apiPutApplyMic(action, data);
                }
            }
        });
        listBinding.daltaviaDialogListRecycler.setAdapter(adapter);
        adapter.setMembers(applyList);

        boolean isApply = PrefUtils.getBoolean(getContext(), "apply_mic", false);
        // Label choice: a pending request shows the cancel label. Otherwise a member with sex 0
        // and a non-zero cost gets the formatted resource, and everyone else gets the plain apply
        // label. For example, sex 0 with cost 5 formats daltavia_dialog_manage_mic with "5".
        listBinding.daltaviaDialogListButton.setText(isApply ? "取消申请" : (currentMember.sex == 0 && applyNeedRoses != 0 ? getContext().getString(R.string.daltavia_dialog_manage_mic, applyNeedRoses + "") : "申请连麦"));

        apiGetApplyList();

        // A member already found among the room's living members cannot apply, so the button and
        // its divider are hidden.
        if (room != null && room.getLivingMemberById(currentMember.id) != null) {
            listBinding.daltaviaDialogListButtonDivider.setVisibility(View.GONE);
            listBinding.daltaviaDialogListButton.setVisibility(View.GONE);
        }
    }

    /**
     * Cleared when an approval is sent and set again in both callbacks, so taps in between are
     * ignored.
     */
    private boolean putFinish = true;

    private void apiPutApplyMic(final ActionType actionType, final MicRequests micRequests) {
        if (null == micRequests) {
            return;
        }

        if (!putFinish) {
            return;
        }
        putFinish = false;

        List<String> applyId = new ArrayList<>();
        applyId.add(micRequests.requests_id);

        // The approval carries a single request id, sent as a one-element list.
        MiApi.getInstance().putApplyMic(room.room_id, currentMember.id, applyId).enqueue(new Callback<Room>() {
            @Override
            public void onResponse(Call<Room> call, Response<Room> response) {
                putFinish = true;
                if (response.isSuccessful()) {
                    if (callBack != null) {
                        // The last argument is the current list size minus one, which is -1 when
                        // the list is empty.
                        callBack.onButton(actionType, response.body(), micRequests, applyList.size() - 1);
                    }
                    dismiss();
                } else {
                    MiApi.makeText(getContext(), response);
                }
            }

            @Override
            public void onFailure(Call<Room> call, Throwable t) {
                putFinish = true;
                MiApi.makeExceptionText(getContext(), "请求失败", t);
            }
        });
    }

    private void apiGetApplyList() {
        // Both callbacks hide the spinner again, so it never stays up after the call ends.
        listBinding.daltaviaDailogListLoading.show();
        MiApi.getInstance().getApplyList(room.room_id).enqueue(new Callback<List<MicRequests>>() {
            @Override
            public void onResponse(Call<List<MicRequests>> call, Response<List<MicRequests>> response) {
                listBinding.daltaviaDailogListLoading.hide();
                doApplyListResult(response);
            }

            @Override
            public void onFailure(Call<List<MicRequests>> call, Throwable t) {
                listBinding.daltaviaDailogListLoading.hide();
                initEmptyLayout("请求失败\n" + t.getMessage());
            }
        });
    }

    /**
     * On success the list is replaced, the count goes to the activity, and the button and flag are
     * rebuilt from whether this member has an entry. On failure the server's error text fills the
     * empty view.
     */
    private void doApplyListResult(Response<List<MicRequests>> response) {
        if (response.isSuccessful()) {
            applyList.clear();
            applyList.addAll(response.body());
            adapter.notifyDataSetChanged();
            if (activity != null) {
                // The activity gets the count both as a field and as a CustomMsg whose text is the
                // count, for example "3" for three entries.
                activity.applyMicAmount = applyList.size();
                activity.refreshMicApply(new CustomMsg(applyList.size() + ""));
            }
            if (applyList.size() <= 0) {
                initEmptyLayout("暂无观众申请连麦");
                listBinding.daltaviaDialogListButton.setText(currentMember.sex == 0 && applyNeedRoses != 0 ? getContext().getString(R.string.daltavia_dialog_manage_mic, applyNeedRoses + "") : "申请连麦");
                PrefUtils.putBoolean(getContext(), "apply_mic", false);
            } else {
                // Online states are fetched only when the current member is the room's presenter.
                if (room.presenter != null && currentMember.id.equals(room.presenter.id)) {
                    getOnlineState();
                }
                // The flag and label are reset first, then set to pending if the list holds an
                // entry for this member.
                listBinding.daltaviaDialogListButton.setText(currentMember.sex == 0 && applyNeedRoses != 0 ? getContext().getString(R.string.daltavia_dialog_manage_mic, applyNeedRoses + "") : "申请连麦");
                PrefUtils.putBoolean(getContext(), "apply_mic", false);
                for (MicRequests requests : applyList) {
                    // Entries are matched to the current member by member.member_id; the first
                    // match is enough.
                    if (currentMember.id.equals(requests.member.member_id)) {
                        listBinding.daltaviaDialogListButton.setText("取消申请");
                        PrefUtils.putBoolean(getContext(), "apply_mic", true);
                        break;
                    }
                }
            }
        } else {
            initEmptyLayout(MiApi.getErrorResMsg(response).error);
        }
    }

    /**
     * Hides the list and shows the text in its place; only doApplyMicResult makes the list visible
     * again.
     */
    private void initEmptyLayout(String text) {
        listBinding.daltaviaDialogListRefreshLayout.setVisibility(View.GONE);
        listBinding.daltaviaDialogListEmpty.setVisibility(View.VISIBLE);
        listBinding.daltaviaDialogListEmpty.setText(text);
    }

    /**
     * Collects the member ids of all entries and asks the NIM chat room service which of them are
     * in the chat room. Matches get online 1 and the rest get 3. For example, with ids A and B and
     * only A returned, A becomes 1 and B becomes 3.
     */
    private void getOnlineState() {
        List<String> memberIds = new ArrayList<>();
        for (MicRequests requests : applyList) {
            memberIds.add(requests.member.member_id);
        }

        NIMClient.getService(ChatRoomService.class).fetchRoomMembersByIds(room.chat_room_id, memberIds)
                .setCallback(new RequestCallback<List<ChatRoomMember>>() {
                    @Override
                    public void onSuccess(List<ChatRoomMember> members) {
                        for (MicRequests requests : applyList) {
                            // Every entry is reset to 3 first, so an empty result marks all
                            // entries as 3.
                            requests.member.online = 3;
                            if (members != null && members.size() > 0) {
                                for (ChatRoomMember chatRoomMember : members) {
                                    if (chatRoomMember.getAccount().equals(requests.member.member_id)) {
                                        requests.member.online = 1;
                                        break;
                                    }
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(int code) {

                    }

                    @Override
                    public void onException(Throwable throwable) {

                    }
                });
    }

    /**
     * Guards the apply button the same way putFinish guards approvals.
     */
    private boolean requestFinish = true;

    /**
     * One POST serves both applying and cancelling; the status in the returned request decides
     * which happened.
     */
    private void apiPostApplyMic() {
        if (!requestFinish) {
            return;
        }
        requestFinish = false;

        listBinding.daltaviaDailogListLoading.show();
        MiApi.getInstance().postApplyMic(room.room_id, currentMember.id).enqueue(new Callback<MicRequests>() {
            @Override
            public void onResponse(Call<MicRequests> call, Response<MicRequests> response) {
                requestFinish = true;
                listBinding.daltaviaDailogListLoading.hide();
                doApplyMicResult(response);
            }

            @Override
            public void onFailure(Call<MicRequests> call, Throwable t) {
                requestFinish = true;
                listBinding.daltaviaDailogListLoading.hide();
                MiApi.makeExceptionText(getContext(), "请求失败", t);
            }
        });
    }

    /**
     * "checking" means pending: it plays the rose effect, dismisses and sets the flag. "cancel"
     * clears the flag. "approval" shows a toast and returns before anything is stored. Any other
     * status, or a null body, keeps the stored flag. The flag, label, toast and list are then
     * brought in line with it.
     */
    private void doApplyMicResult(Response<MicRequests> response) {
        if (response.isSuccessful()) {
            boolean isApply = PrefUtils.getBoolean(getContext(), "apply_mic", false);
            MicRequests micRequests = response.body();
            if (micRequests != null) {
                if ("checking".equals(micRequests.status)) {
                    showRosesEffect();
                    // The dialog is dismissed, but the code below still updates its views and the
                    // list.
                    dismiss();
                    isApply = true;
                } else if ("cancel".equals(micRequests.status)) {
                    isApply = false;
                } else if ("approval".equals(micRequests.status)) {
                    Toast.makeText(getContext(), "您可能正在相亲场上", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            PrefUtils.putBoolean(getContext(), "apply_mic", isApply);
            listBinding.daltaviaDialogListButton.setText(isApply ? "取消申请" : (currentMember.sex == 0 && applyNeedRoses != 0 ? getContext().getString(R.string.daltavia_dialog_manage_mic, applyNeedRoses + "") : "申请连麦"));
            Toast.makeText(getContext(), isApply ? "申请连麦成功, 等待连线" : "已取消申请", Toast.LENGTH_SHORT).show();

            // A withdrawal removes only the first entry for this member; a new request appends the
            // returned entry.
            if (!isApply) {
                if (applyList != null && applyList.size() > 0) {
                    for (int i = 0; i < applyList.size(); i++) {
                        if (currentMember.id.equals(applyList.get(i).member.member_id)) {
                            applyList.remove(i);
                            break;
                        }
                    }
                }
            } else if (micRequests != null) {
                applyList.add(micRequests);
            }

            if (applyList == null || applyList.size() == 0) {
                initEmptyLayout("暂无观众申请连麦");
            } else {
                listBinding.daltaviaDialogListRefreshLayout.setVisibility(View.VISIBLE);
                listBinding.daltaviaDialogListEmpty.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();

            if (callBack != null) {
                // The callback receives the requester's member, when there is one, and the new
                // list size.
                callBack.onButton(ActionType.APPLY_MIC, null, micRequests != null ? micRequests.member : null, applyList != null ? applyList.size() : 0);
            }
        } else {
            // Failures go to MiApi with a check-code string and the no-roses message resource.
            MiApi.makeTextWithCheckCode(getContext(), "click_apply_live_mic%page_live_love_room", getContext().getString(R.string.video_call_send_invite_no_roses), response);
        }
    }

    /**
     * Applies only to members with sex 0. The gift goes to blind guest "1" when present, otherwise
     * to the presenter, otherwise to null. Its price is 1 and its count is the rose cost, so a
     * cost of 5 sends five.
     */
    private void showRosesEffect() {
        if (currentMember.sex != 0) {
            return;
        }
        V2Member v2Member = room.getCurrentBlindGuest("1");
        String giftTo = v2Member != null ? v2Member.id : null;
        if (giftTo == null && room.presenter != null) {
            giftTo = room.presenter.id;
        }
        Gift gift = new Gift();
        gift.name = "玫瑰花";
        gift.price = 1;
        gift.count = applyNeedRoses;
        activity.showRosesEffect(activity.broadCastSendGift(gift, giftTo));
    }

    /**
     * Stops the spinner at once; the list is refetched only by setApplyMembers.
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
}
