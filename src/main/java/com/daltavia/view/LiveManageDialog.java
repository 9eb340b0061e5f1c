/*
 * Shows a member's profile card inside a live room and turns the viewer's taps into room actions.
 * The owner constructs it with the room and a ButtonCallBack, shows it (onCreate binds the layout
 * and works out whether the current user is the room presenter), then calls setData with a member
 * id. setData first hides or shows controls by role, then fetches the member and fills the card
 * through setDetail. Clicks are either forwarded to the callback as an ActionType with the fetched
 * member, or handled here: the video invite, off-stage confirmation, role change and partner
 * chooser. Most paths close the dialog afterwards.
 */
package com.daltavia.view;

import android.app.AlertDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.PopupMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.elvavik.common.CommonUtils;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.daltavia.activity.LiveActivity;
import com.daltavia.activity.module.ConversationRequestModule;
import com.daltavia.interfaces.ActionType;
import com.daltavia.interfaces.ApiRequestCallBack;
import com.daltavia.interfaces.ButtonCallBack;
import com.daltavia.model.Configuration;
import com.daltavia.model.V2Member;
import com.daltavia.model.live.Room;
import com.daltavia.model.live.RoomRole;
import com.daltavia.utils.AppUtils;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaLiveDialogManageViewBinding;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveManageDialog extends AlertDialog implements View.OnClickListener {

    /**
     * Log tag shared by every log line in this dialog.
     */
    private final String TAG = LiveActivity.class.getSimpleName();
    /**
     * Role and status strings sent to the setRole API; a manager toggle sends MANAGER with CANCEL
     * to revoke or NORMAL to grant.
     */
    private final String MANAGER = "manager";
    private final String NORMAL = "normal";
    private final String CANCEL = "cancel";
    private Context context;
    /**
     * Null until the getMemberInfo response arrives, so click handlers that read it may pass null
     * to the callback.
     */
    private V2Member member;
    private String memberId;
    private Room room;
    private Configuration configuration;
    private ButtonCallBack callBack;
    private DaltaviaLiveDialogManageViewBinding manageBinding;
    private ChooseSweetheartDialog chooseSweetheartDialog;
    private CustomTextDialog offStageDialog;
    private CurrentMember currentMember;
    /**
     * Computed once in onCreate from the room's presenter, so later presenter changes in the room
     * are not reflected while this dialog exists.
     */
    private boolean isMePresenter;

    /**
     * Only stores arguments and reads the cached configuration; views do not exist until show()
     * runs onCreate.
     */
    public LiveManageDialog(Context context, Room room, ButtonCallBack callBack) {
        super(context);
        this.context = context;
        this.room = room;
        this.callBack = callBack;
        configuration = PrefUtils.getConfig(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent and set as the whole content, replacing the AlertDialog's
        // own layout.
        manageBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.daltavia_live_dialog_manage_view, null, false);
        setContentView(manageBinding.getRoot());
        Window window = getWindow();
        if (window != null)
            window.setBackgroundDrawableResource(android.R.color.transparent);
        currentMember = CurrentMember.mine(getContext());
        // Must run before setData, because refreshView and openPopupMenu branch on this flag.
        isMePresenter = isPresenter(currentMember.id);
        Logger.i(TAG, "onCreate LiveManageDialog :: isMePresenter = " + isMePresenter + ", isAdmin = " + currentMember.is_room_admin);
        init();
    }

    private void init() {
        manageBinding.daltaviaDialogManageChat.setOnClickListener(this);
        manageBinding.daltaviaDialogManageLive.setOnClickListener(this);
        manageBinding.daltaviaDialogManageGift.setOnClickListener(this);
        manageBinding.daltaviaDialogManageAt.setOnClickListener(this);
        manageBinding.daltaviaDialogManageClose.setOnClickListener(this);
        manageBinding.daltaviaDialogManageGuard.setOnClickListener(this);
    }

    /**
     * Returns true only when the room and its presenter are known and the ids match; an empty id
     * is never the presenter.
     */
    private boolean isPresenter(String memberId) {
        if (TextUtils.isEmpty(memberId)) return false;
        return room != null && room.presenter != null && memberId.equals(room.presenter.id);
    }

    /**
     * Call only after show(), because it touches manageBinding and currentMember, which onCreate
     * sets. It also reads room.room_id, so it needs a non-null room. An empty id leaves the dialog
     * unchanged and sends no request.
     */
    public void setData(String memberId) {
        if (TextUtils.isEmpty(memberId)) return;
        this.memberId = memberId;
        refreshView();
        manageBinding.progressBar.setVisibility(View.VISIBLE);
        // The "room" source and the room id are passed so the server can return room-specific
        // fields, such as the manager and gag state read by the popup menu.
        MiApi.getInstance().getMemberInfo(memberId, "room", room.room_id).enqueue(new Callback<V2Member>() {
            @Override
            public void onResponse(Call<V2Member> call, Response<V2Member> response) {
                // The response may arrive after the host screen is gone, so views are left
                // untouched in that case.
                if (!AppUtils.contextExist(context))
                    return;
                manageBinding.progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    member = response.body();
                    setDetail(member);
                } else {
                    // A non-2xx reply leaves member null; the card stays with its layout defaults
                    // and the buttons still forward a null member.
                    MiApi.makeText(getContext(), response);
                }
            }

            @Override
            public void onFailure(Call<V2Member> call, Throwable t) {
                if (!AppUtils.contextExist(context))
                    return;
                manageBinding.progressBar.setVisibility(View.GONE);
                MiApi.makeExceptionText(getContext(), "请求失败", t);
            }
        });
    }

    /**
     * Runs before the member is fetched, so visibility depends only on roles and ids, not on
     * member details.
     */
    private void refreshView() {
        // 下麦按钮
        if (room != null && room.getStageMember(memberId) != null && isMePresenter) {
            manageBinding.daltaviaDialogManageButton.setVisibility(View.VISIBLE);
            manageBinding.daltaviaDialogManageButton.setOnClickListener(this);
        }
        // 更多管理
        manageBinding.moreManage.setVisibility(!isMePresenter && (!currentMember.is_room_admin || currentMember.id.equals(memberId)) ? View.GONE : View.VISIBLE);
        manageBinding.moreManage.setOnClickListener(this);
        // 查看自己时隐藏互动按钮
        if (currentMember.id.equals(memberId)) {
            manageBinding.daltaviaDialogManageChat.setVisibility(View.GONE);
            manageBinding.daltaviaDialogManageLive.setVisibility(View.GONE);
            manageBinding.daltaviaDialogManageDivider.setVisibility(View.GONE);
            manageBinding.daltaviaDialogManageBottomLayout.setVisibility(View.GONE);
            manageBinding.daltaviaDialogManageButton.setVisibility(View.GONE);
        }
    }

    private void setDetail(final V2Member member) {
        if (member == null) return;
        // 私聊按钮
        CharSequence friendRequestText = CommonUtils.fromHtml(context.getString(R.string.friend_request_with_rose,
                configuration != null ? configuration.getFriend_request_rose_count() : 20));
        // Matchmakers always get free chat; otherwise the button offers a friend request costing
        // roses, defaulting to 20 when no configuration is cached.
        if (member.canSendMessage() || currentMember.isMatchmaker) {
            manageBinding.daltaviaDialogManageChat.setText(R.string.daltavia_detail_free_chat);
        } else {
            manageBinding.daltaviaDialogManageChat.setText(friendRequestText);
        }
        // 头像
        if (!TextUtils.isEmpty(member.avatar_url)) {
            ImageDownloader.getInstance().loadCirCle(context, manageBinding.daltaviaDialogManageAvatar, member.avatar_url, R.drawable.daltavia_img_avatar_bg);
        }
        manageBinding.daltaviaDialogManageAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.gotoMemberDetail(getContext(), member.id, "live", "click_member_detail%page_live_love_room");
                StatUtil.count(getContext(), "click_member_detail", "page_live_love_room");
                dismiss();
            }
        });
        // 名称
        manageBinding.daltaviaDialogManageName.setText(TextUtils.isEmpty(member.nickname) ? "" : member.nickname);
        // VIP
        manageBinding.daltaviaDialogManageVip.setVisibility(member.vip ? View.VISIBLE : View.GONE);
        manageBinding.daltaviaDialogManageName.setTextColor(ContextCompat.getColor(getContext(), member.vip ? R.color.mi_text_red_color : R.color.mi_text_black_color));
        // 媒婆
        manageBinding.authLayout.setVisibility(member.is_matchmaker ? View.VISIBLE : View.GONE);
        // Sex 0 selects the male icons and backgrounds; any other value uses the female set.
        manageBinding.authIcon.setImageResource(member.sex == 0 ? R.drawable.daltavia_img_auth_male_cupid : R.drawable.daltavia_img_auth_female_cupid);
        // 性别
        manageBinding.daltaviaDialogManageSexLayout.setBackgroundResource(member.sex == 0 ? R.drawable.mi_shape_text_mark_age : R.drawable.mi_shape_text_pink_bg);
        manageBinding.daltaviaDialogManageSex.setImageResource(member.sex == 0 ? R.drawable.daltavia_img_live_male_icon : R.drawable.daltavia_img_live_female_icon);
        // 年龄
        manageBinding.daltaviaDialogManageAge.setText(member.age + "");
        // 身高
        if (member.height == 0) {
            manageBinding.daltaviaDialogManageHeight.setVisibility(View.GONE);
        } else {
            manageBinding.daltaviaDialogManageHeight.setText(member.height + "cm");
        }
        // 地区
        if (TextUtils.isEmpty(member.location)) {
            manageBinding.daltaviaDialogManageProvince.setVisibility(View.GONE);
        } else {
            manageBinding.daltaviaDialogManageProvince.setText(member.location);
        }
        // 收入
        String income = (member.detail != null) ? member.detail.getSalary() : "";
        if (TextUtils.isEmpty(income)) {
            manageBinding.daltaviaDialogManageIncome.setVisibility(View.GONE);
        } else {
            // Shortens round salaries for display: "3000" becomes "3K", and "20000-30000" contains
            // "0000" so it becomes "2W-3W".
            if (income.contains("000") && !income.contains("0000")) income = income.replace("000", "K");
            else if (income.contains("0000")) income = income.replace("0000", "W");
        }
        // Runs in both branches; when the salary is empty it sets an empty string on the already
        // hidden view.
        manageBinding.daltaviaDialogManageIncome.setText(income);
        // 宣言
        if (TextUtils.isEmpty(member.monologue) || member.monologue_status != 0) {
            manageBinding.daltaviaDialogManageXuanyanTitle.setVisibility(View.GONE);
            manageBinding.daltaviaDialogManageXuanyan.setVisibility(View.GONE);
        } else {
            manageBinding.daltaviaDialogManageXuanyanTitle.setVisibility(View.VISIBLE);
            manageBinding.daltaviaDialogManageXuanyan.setVisibility(View.VISIBLE);
            manageBinding.daltaviaDialogManageXuanyan.setText(member.monologue);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.daltavia_dialog_manage_chat:
                // Uses the same test as setDetail, so the action matches the label: CHAT for free
                // chat, otherwise REQUEST_FRIEND with the rose-priced label text.
                if ((member != null && member.canSendMessage()) || currentMember.isMatchmaker) {
                    callBack.onButton(ActionType.CHAT, manageBinding.daltaviaDialogManageChat.getText(), member, 0);
                } else {
                    callBack.onButton(ActionType.REQUEST_FRIEND, manageBinding.daltaviaDialogManageChat.getText(), member, 0);
                }
                break;
            case R.id.daltavia_dialog_manage_live:
                if (member != null) {
                    // If the two members are both cupids or the same sex, a toast is shown instead
                    // of an invite, and the dialog then closes below.
                    if (member.allIsCupidOrSameSex(getContext())) {
                        Toast.makeText(getContext(), R.string.daltavia_live_toast_member_detail, Toast.LENGTH_SHORT).show();
                    } else {
                        StatUtil.count(getContext(), "click_team_invite_video", "page_live_love_room");
                        ConversationRequestModule requestModule = new ConversationRequestModule(getContext(), "page_live_love_room");
                        requestModule.inviteIntoVideoLive(member, "room", null, new InviteLiveListener());
                        // Returns before the closing dismiss, so the dialog stays open with the
                        // progress bar until InviteLiveListener.onEnd closes it.
                        return;
                    }
                }
                break;
            case R.id.daltavia_dialog_manage_gift:
                callBack.onButton(ActionType.GIVE_GIFT, null, member, 0);
                break;
            case R.id.daltavia_dialog_manage_at:
                callBack.onButton(ActionType.AT, null, member, 0);
                break;
            case R.id.daltavia_dialog_manage_guard:
                callBack.onButton(ActionType.GUARD, null, member, 0);
                break;
            case R.id.daltavia_dialog_manage_button:
                showOffStageDialog();
                break;
            case R.id.moreManage:
                openPopupMenu();
                break;
            default:
                break;
        }
        // More-manage and off-stage open a popup or a confirmation on top of this dialog, so this
        // dialog stays open for them. A sent invite closes it when its request ends. Every other
        // click closes it.
        if (v.getId() != R.id.moreManage && v.getId() != R.id.daltavia_dialog_manage_button)
            dismiss();
    }

    /**
     * Creates a fresh confirmation each time unless one is already on screen, so repeated taps do
     * not stack dialogs.
     */
    private void showOffStageDialog() {
        if (offStageDialog == null || !offStageDialog.isShowing()) {
            offStageDialog = new CustomTextDialog(context, new CustomTextDialog.CustomTextDialogCallback() {
                @Override
                public void onFirstBtnClick(@NotNull CustomTextDialog dialog) {
                }

                @Override
                public void onNegativeBtnClick(CustomTextDialog dialog) {
                }

                @Override
                public void onPositiveBtnClick(CustomTextDialog dialog) {
                    // On confirm, this card closes first and then the host receives END with the
                    // fetched member to take them off stage; the other buttons do nothing.
                    if (isShowing()) dismiss();
                    callBack.onButton(ActionType.END, null, member, 0);
                }
            });
            offStageDialog.show();
            offStageDialog.setContentText("确定将嘉宾下麦？");
        }
    }

    /**
     * Shows progress while the video invite request runs and closes the card when it finishes,
     * whether it succeeded or failed.
     */
    private class InviteLiveListener implements ApiRequestCallBack<Object> {
        @Override
        public void onStart() {
            manageBinding.progressBar.show();
        }

        @Override
        public void onSuccess(Object data) {

        }

        @Override
        public void onError(String error) {

        }

        @Override
        public void onEnd() {
            manageBinding.progressBar.hide();
            if (isShowing()) dismiss();
        }
    }

    /**
     * Builds a role-dependent menu with fixed item ids: 1 sync, 2 manager toggle, 3 partner, 4
     * mute, 5 report, 6 guardian angel.
     */
    private void openPopupMenu() {
        // CANCEL means the target is already an admin, so the toggle revokes; otherwise it grants.
        final RoomRole.Status status = (member != null && member.isAdmin()) ? RoomRole.Status.CANCEL : RoomRole.Status.NORMAL;
        Logger.i(TAG, "openPopupMenu :: status = " + status);
        PopupMenu popupMenu = new PopupMenu(getContext(), manageBinding.moreManage);
        Menu menu = popupMenu.getMenu();
        // The mute label flips to unmute when the member's manager record says they are already
        // gagged.
        String forbidden = (member != null && member.getManager() != null && member.getManager().is_gag) ? "取消禁言" : "禁言";
        // The presenter viewing themselves gets only the sync entry. The presenter viewing others
        // gets the full set.
        if (isMePresenter && currentMember.id.equals(memberId)) {
            menu.add(Menu.NONE, 1, Menu.NONE, "同步状态");
        } else if (isMePresenter) {
            menu.add(Menu.NONE, 2, Menu.NONE, status == RoomRole.Status.CANCEL ? "取消管理" : "设为管理");
            // The partner entry needs all of these: the member is a current blind-date guest, the
            // room is not in video mode, the member has no sweetheart yet, and the viewer is a
            // matchmaker.
            if (member != null && room != null && room.isCurrentBlindGuest(member.id) && !"video".equals(room.mode) && !member.hasSweetheart() && currentMember.isMatchmaker) {
                menu.add(Menu.NONE, 3, Menu.NONE, "情侣关系");
            }
            if ("video".equals(room.mode)) {
                menu.add(Menu.NONE, 6, Menu.NONE, "守护天使");
            }
            menu.add(Menu.NONE, 4, Menu.NONE, forbidden);
            menu.add(Menu.NONE, 5, Menu.NONE, "举报");
        } else if (status == RoomRole.Status.CANCEL || (member != null && isPresenter(member.id))) {
            menu.add(Menu.NONE, 5, Menu.NONE, "举报");
        } else {
            menu.add(Menu.NONE, 4, Menu.NONE, forbidden);
            menu.add(Menu.NONE, 5, Menu.NONE, "举报");
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case 1:
                        callBack.onButton(ActionType.ROOM_SYNC, null, member, 0);
                        break;
                    case 2:
                        setRole(MANAGER, status == RoomRole.Status.CANCEL ? CANCEL : NORMAL);
                        break;
                    case 3:
                        showChooseSweetheartDialog();
                        break;
                    case 4:
                        // The last argument tells the host the current gag state: 1 means gagged,
                        // so unmute; 0 means mute.
                        callBack.onButton(ActionType.BANNED, null, member, (member != null && member.getManager() != null && member.getManager().is_gag) ? 1 : 0);
                        break;
                    case 5:
                        callBack.onButton(ActionType.REPORT, null, member, 0);
                        break;
                    case 6:
                        callBack.onButton(ActionType.GUARDIAN_ANGEL, null, member, 0);
                        break;
                }
                // Any menu choice closes the card, including the partner entry, whose chooser
                // dialog has already been shown.
                dismiss();
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * Does nothing until the member has loaded. On success, the returned RoomRole is passed to the
     * host as ADMIN_SETTING so it can update its admin state.
     */
    private void setRole(String role, String status) {
        if (room == null || member == null)
            return;
        Logger.i(TAG, "setRole :: room_id = " + room.room_id + "member_id = " + member.id + "role = " + role + ", status = " + status);
        MiApi.getInstance().setRole(room.room_id, member.id, role, status).enqueue(new Callback<RoomRole>() {
            @Override
            public void onResponse(Call<RoomRole> call, Response<RoomRole> response) {
                if (response.isSuccessful()) {
                    Toast.makeText(getContext(), "设置成功", Toast.LENGTH_SHORT).show();
                    if (callBack != null) callBack.onButton(ActionType.ADMIN_SETTING, response.body(), member, 0);
                } else {
                    MiApi.makeText(getContext(), response);
                }
            }

            @Override
            public void onFailure(Call<RoomRole> call, Throwable t) {
                MiApi.makeExceptionText(getContext(), "设置失败", t);
            }
        });
    }

    /**
     * Opens the partner chooser for the whole room unless one is already showing.
     */
    private void showChooseSweetheartDialog() {
        if (chooseSweetheartDialog == null || !chooseSweetheartDialog.isShowing()) {
            chooseSweetheartDialog = new ChooseSweetheartDialog(context, room);
            chooseSweetheartDialog.show();
        }
    }
}
