/*
 * Shows a dialog that lists members fetched page by page from the server and sends a video invite
 * to the members the user ticks. Callers must call setParams before the dialog is shown. onCreate
 * runs init, which reads sex and isRoomUnvisibility to build the header tabs and pick the first
 * status, and loadData does nothing while room_id is null. The tab listener, pull-to-refresh,
 * load-more and loadData all share the status, page and refreshType fields. Confirming runs
 * onClick, sometimes a pay-or-free prompt, then sendInviteVideo, which reports to the
 * InviteSuccessListener.
 */
package com.daltavia.view;

import android.app.AlertDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.utils.Logger;
import com.elvavik.utils.StatUtil;
import com.elvavik.view.CustomDialog;
import com.daltavia.model.ApiResult;
import com.daltavia.model.Member;
import com.daltavia.utils.AppUtils;
import com.daltavia.view.adapter.VideoInvitesDialogAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.ViewVideoInviteDialogBinding;
import me.daltavia.databinding.DaltaviaViewLoadMoreBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoInviteDialog extends AlertDialog implements View.OnClickListener {

    /**
     * Binding for the dialog layout. It is null until onCreate inflates it, so getMask and every
     * view access depend on the dialog having been created.
     */
    private ViewVideoInviteDialogBinding self;
    private final String TAG = VideoInviteDialog.class.getSimpleName();
    private List<Member> memberList;
    private VideoInvitesDialogAdapter adapter;
    private String room_id;
    private boolean isTeamVideo;
    /**
     * status is the list filter sent to the server, and it is also sent with the invite. page is
     * zero-based. refreshType is 0 after a tab change, 1 after pull-to-refresh and 2 during
     * load-more; only 2 makes loadData append instead of clearing.
     */
    private int sex, status, page, refreshType;
    /**
     * False while an invite request is in flight, so sendInviteVideo ignores further confirms
     * until a callback resets it.
     */
    private boolean requestEnd = true;
    private CurrentMember currentMember;
    private boolean isRoomUnvisibility;
    private CustomDialog customDialog;
    private InviteSuccessListener listener;
    /**
     * The most recent list request; callbacks from any earlier call compare themselves against it
     * and drop their results.
     */
    private Call<Member[]> listCall;

    /**
     * Only this constructor sets the listener; with the other constructors the success, roomMember
     * and hasInvited calls are skipped because listener stays null.
     */
    public VideoInviteDialog(Context context, InviteSuccessListener listener) {
        super(context);
        this.listener = listener;
    }

    public VideoInviteDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public VideoInviteDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Builds three header tabs whose numbers depend on sex and isRoomUnvisibility. With sex 0 in a
     * visible room they are 3, 4 and 5; with any other sex they are 0, 1 and 2. When
     * isRoomUnvisibility is true, the first tab becomes 10 for sex 0 and 11 otherwise.
     */
    private void init() {
        int selectStatus;
        if (!isRoomUnvisibility) {
            selectStatus = 0;
            if (sex == 0)
                selectStatus = 3;
            self.header.addItem(selectStatus, "房间内");
        } else {
            if (sex == 0) {
                selectStatus = 10;
            } else {
                selectStatus = 11;
            }
            self.header.addItem(selectStatus, "申请连麦");
        }
        if (sex == 0) {
            selectStatus = 4;
        } else {
            selectStatus = 1;
        }
        self.header.addItem(selectStatus, "最近活跃");

        if (sex == 0) {
            selectStatus = 5;
        } else {
            selectStatus = 2;
        }
        self.header.addItem(selectStatus, "单身团");

        // The first tab is checked before the change listener is attached, so no load fires here
        // while the adapter is still null; the first load happens after the adapter is set.
        self.header.getItems().get(0).setChecked(true);//default select

        self.viewInviteDialogCancel.setOnClickListener(this);
        self.viewInviteDialogConfirm.setOnClickListener(this);
        self.header.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // The checked id is used directly as the server status, so it is compared against
                // the same numbers passed to addItem above.
                status = checkedId;
                // The select-all toggle is offered only on the tab numbered 4 or 1 when
                // isRoomUnvisibility is set, and it returns to its initial label.
                if ((status == 4 || status == 1) && isRoomUnvisibility) {
                    self.textAllSelect.setVisibility(View.VISIBLE);
                    self.textAllSelect.setText("全选");
                } else
                    self.textAllSelect.setVisibility(View.GONE);
                // The second adapter flag is true only for statuses 3, 0 and 10.
                adapter.setInviteType(0, (checkedId == 3) || (checkedId == 0) || (checkedId == 10));
                // refreshType 0 makes loadData clear the list before it requests page 0 of the
                // newly chosen tab.
                refreshType = 0;
                page = 0;
                adapter.clearStatus();
                loadData(status, page);
            }
        });


        memberList = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false) {

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        layoutManager.setAutoMeasureEnabled(true);
        self.recyclerView.setLayoutManager(layoutManager);
        self.recyclerView.setPullRefreshEnabled(true);
        self.recyclerView.setLoadingMoreEnabled(true);
        self.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 0; loadData repeats this clearing because
                // refreshType 1 is not 2.
                refreshType = 1;
                page = 0;
                adapter.clearStatus();
                memberList.clear();
                self.textAllSelect.setText("全选");
                adapter.notifyDataSetChanged();
                loadData(status, page);
            }

            @Override
            public void onLoadMore() {
                // Load-more advances page before requesting. If that request fails, the callbacks
                // step page back so the next attempt asks for the same page; for example, a failed
                // page 3 returns page to 2.
                refreshType = 2;
                page += 1;
                loadData(status, page);
            }
        });
        self.recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        self.recyclerView.setRefreshProgressStyle(0);
        adapter = new VideoInvitesDialogAdapter(getContext(), memberList, true);
        self.recyclerView.setAdapter(adapter);
        // The starting status mirrors the first tab chosen above, so the initial list matches the
        // checked tab.
        if (isRoomUnvisibility)
            status = (sex == 0 ? 10 : 11);
        else
            status = sex == 0 ? 3 : 0;
        loadData(status, page);

        // loading更多默认显示
        DaltaviaViewLoadMoreBinding loadMoreId = DataBindingUtil.inflate(
                LayoutInflater.from(getContext()), R.layout.daltavia_view_load_more, null, false);
        loadMoreId.loading.show();

        self.textAllSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label doubles as the toggle's state. While it reads 全选, a tap selects every
                // row and switches the label to 取消; otherwise the tap clears the selection and
                // restores 全选.
                if ("全选".equals(self.textAllSelect.getText().toString())) {
                    adapter.setAllSelected();
                    self.textAllSelect.setText("取消");
                } else {
                    adapter.clearStatus();
                    self.textAllSelect.setText("全选");
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated here rather than in the constructor, so a setParams call made
        // after construction but before show still reaches init.
        self = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_video_invite_dialog, null, false);
        setContentView(self.getRoot());
        AppUtils.setDialogTheme(this, 0.8, 0.8);
        // currentMember is read before init because loadData returns early while it is null.
        currentMember = CurrentMember.mine(getContext());
        init();
    }

    /**
     * Valid only after onCreate; before that the binding is null.
     */
    public View getMask() {
        return self.mask;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_invite_dialog_cancel:
                dismiss();
                break;
            case R.id.view_invite_dialog_confirm:
                List<String> userList = adapter.getCheckList();
                if (userList != null && userList.size() != 0) {
                    // With sex 0, a single selection in a visible room brings up the pay-or-free
                    // prompt, while several selections or an invisible room send a paid invite
                    // directly. Any other sex always sends a free invite.
                    if (sex == 0) {
                        // 只选中一位时，弹出付费/免费选择
                        if (userList.size() == 1 && !isRoomUnvisibility) {
                            showPayfreeDialog(userList);
                            break;
                        }
                        sendInviteVideo(userList, false);
                    } else {
                        sendInviteVideo(userList, true);
                        StatUtil.count(getContext(),
                                "click_invite_female_video",
                                "page_live_video_room");
                    }
                } else {
                    Toast.makeText(getContext(), "请至少选择一位用户", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Must be called before the dialog is first shown, because init reads these values only once
     * when the tabs are built.
     */
    public void setParams(String room_id, int sex, boolean isTeamVideo, boolean isRoomUnvisibility) {
        this.room_id = room_id;
        this.sex = sex;
        this.isTeamVideo = isTeamVideo;
        this.isRoomUnvisibility = isRoomUnvisibility;
    }

    private void sendInviteVideo(List<String> userList, boolean is_free) {
        // Returns without a message for an empty selection or a member without an id. Shows a
        // toast instead when the listener reports that an invite for this sex already exists.
        if (userList == null || userList.size() == 0 || currentMember.id == null) {
            return;
        }

        if (listener != null && listener.hasInvited(sex)) {
            Toast.makeText(getContext(), sex == 0 ? R.string.video_invite_dialog_has_invited_male : R.string.video_invite_dialog_has_invited_female, Toast.LENGTH_SHORT).show();
            return;
        }

        // A confirm made while the previous invite request is still pending is dropped.
        if (!requestEnd) {
            return;
        }

        // 邀请付费请求时，统计付费次数
        if (!is_free)
            StatUtil.count(getContext(), "click_invite_pay_video", "page_live_video_room");

        Log.e(TAG, "sendInviteVideo: " + userList.toString());
        // Both callbacks reset requestEnd, so a failed request does not block later invites.
        requestEnd = false;
        setLoadingViewStatus(true);
        MiApi.getInstance()
                .matchmakerVideoInvite(currentMember.id, userList, is_free, status)
                .enqueue(new Callback<ApiResult>() {
                    @Override
                    public void onResponse(Call<ApiResult> call, Response<ApiResult> response) {
                        requestEnd = true;
                        setLoadingViewStatus(false);
                        // Any successful HTTP response closes the dialog; the listener is told of
                        // success only when a body came back.
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                if (listener != null)
                                    listener.success(sex);
                            }
                            dismiss();
                        } else {
                            MiApi.makeText(getContext(), response);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResult> call, Throwable t) {
                        MiApi.makeExceptionText(getContext(), "请求失败", t);
                        requestEnd = true;
                        setLoadingViewStatus(false);
                    }
                });
    }

    /**
     * Requests one page for the given status and shows it. The callbacks use the status and page
     * this request was made with, not later changes to the fields.
     */
    private void loadData(int status, int page) {
        if (room_id == null || currentMember == null)
            return;
        showLoading();
        // Every mode except load-more drops the current rows and selection before the request, so
        // refreshes and tab changes never mix with old results.
        if (refreshType != 2) {
            adapter.clearStatus();
            memberList.clear();
            self.textAllSelect.setText("全选");
            adapter.notifyDataSetChanged();
        }
        listCall = MiApi.getInstance().waitVideoInvite(room_id, currentMember.id, status, page);
        listCall
                .enqueue(new Callback<Member[]>() {
                    @Override
                    public void onResponse(Call<Member[]> call, Response<Member[]> response) {
                        // A response to a request that has since been replaced, for example by
                        // switching tabs quickly, is ignored so it cannot add rows to the newer
                        // list.
                        if (call != listCall)
                            return;

                        self.recyclerView.loadMoreComplete();
                        self.recyclerView.refreshComplete();
                        setLoadingViewStatus(false);
                        if (response.isSuccessful()) {
                            memberList.addAll(Arrays.asList(response.body()));
                            adapter.notifyDataSetChanged();
                            Logger.i(TAG, room_id + "   " + memberList.toString());
                            setViewVisible(memberList.size());
                            // The listener receives the whole accumulated list, not just this
                            // page, and only for statuses 0 and 3.
                            if (listener != null && (status == 0 || status == 3))
                                listener.roomMember(sex, memberList);
                            setNoDataLayoutStatus(memberList.size() == 0, "暂无数据");
                        } else {
                            // Undoes the increment from onLoadMore, using the page value this
                            // request carried.
                            if (refreshType == 2)
                                VideoInviteDialog.this.page = page - 1;
                            requestFailure("请求错误:" + MiApi.getErrorText(getContext(), response));
                        }
                    }

                    @Override
                    public void onFailure(Call<Member[]> call, Throwable t) {
                        if (call != listCall)
                            return;
                        if (refreshType == 2)
                            VideoInviteDialog.this.page = page - 1;
                        requestFailure("请求失败:" + t.getMessage());
                        self.recyclerView.loadMoreComplete();
                        self.recyclerView.refreshComplete();
                    }
                });
    }


    /**
     * Only one pay-or-free prompt is shown at a time. Its positive button sends a paid invite and
     * its negative button sends a free one.
     */
    private void showPayfreeDialog(final List<String> userList) {

        if (customDialog != null && customDialog.isShowing()) {
            return;
        }
        customDialog = new CustomDialog(getContext(), null, CustomDialog.DialogType.CONFIRM_NO_TITLE,
                new CustomDialog.CustomDialogCallback() {

                    @Override
                    public void onPositiveBtnClick(CustomDialog customDialog) {
                        if (listener != null && listener.hasInvited(sex)) {
                            Toast.makeText(getContext(), sex == 0 ? R.string.video_invite_dialog_has_invited_male : R.string.video_invite_dialog_has_invited_female, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        sendInviteVideo(userList, false);
                    }

                    @Override
                    public void onNegativeBtnClick(CustomDialog customDialog) {
                        // Checking here as well stops the free-invite statistic below from being
                        // counted when no invite would be sent.
                        if (listener != null && listener.hasInvited(sex)) {
                            Toast.makeText(getContext(), sex == 0 ? R.string.video_invite_dialog_has_invited_male : R.string.video_invite_dialog_has_invited_female, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        sendInviteVideo(userList, true);
                        StatUtil.count(getContext(),
                                "click_invite_free_video",
                                "page_live_video_room");
                    }
                });
        customDialog.textContent.setText("邀请是否付费");
        customDialog.btnPositive.setText("付费");
        customDialog.btnNegative.setText("免费");
        customDialog.show();
    }

    private void setViewVisible(int memberListSize) {
        if (memberListSize == 0) {
            setNoDataLayoutStatus(true, "暂无数据");
        } else {
            setNoDataLayoutStatus(false, "暂无数据");
        }
    }

    /**
     * Failures reuse the empty-state text view to show the error message.
     */
    private void requestFailure(String text) {
        setLoadingViewStatus(false);
        setNoDataLayoutStatus(true, text);
    }

    /**
     * Hides the empty-state text while the request runs.
     */
    private void showLoading() {
        setNoDataLayoutStatus(false, "暂无数据");
        setLoadingViewStatus(true);
    }

    private void setNoDataLayoutStatus(boolean status, String text) {
        self.tvViewInviteNoData.setText(text);
        self.tvViewInviteNoData.setVisibility(status ? View.VISIBLE : View.GONE);
    }

    private void setLoadingViewStatus(boolean status) {
        if (status) {
            self.loading.show();
        } else {
            self.loading.hide();
        }
    }

    /**
     * Callbacks from the dialog to its host: success after an invite request succeeds, roomMember
     * with the list loaded for statuses 0 or 3, and hasInvited, which blocks a new invite for the
     * given sex.
     */
    public interface InviteSuccessListener {
        void success(int sex);

        void roomMember(int sex, List<Member> memberList);

        boolean hasInvited(int sex);
    }
}
