/*
 * Shows a profile card for one team member. From the card the viewer can chat or send a friend
 * request, invite to video, give a gift, mention, or open the guard list. For a team owner or
 * manager, a menu adds changing the member's role, removing, removing and reporting, and muting or
 * unmuting. The call order matters: the constructor stores the team, show() triggers onCreate,
 * which resolves the current user and their rights, and then setData fetches the member. Its
 * response fills the `member` field and the views, including whether the menu button appears. Each
 * admin action sends one request, shows progress, and on success shows a toast and dismisses.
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
import com.daltavia.activity.module.ConversationRequestModule;
import com.daltavia.activity.module.ReportModule;
import com.daltavia.interfaces.ActionType;
import com.daltavia.interfaces.ApiRequestCallBack;
import com.daltavia.interfaces.ButtonCallBack;
import com.daltavia.model.Configuration;
import com.daltavia.model.Team;
import com.daltavia.model.TeamMembers;
import com.daltavia.model.V2Member;
import com.daltavia.utils.AppUtils;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaLiveDialogManageViewBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeamMemberManageDialog extends AlertDialog implements View.OnClickListener {
    private final String TAG = TeamMemberManageDialog.class.getSimpleName();
    private Context context;
    private DaltaviaLiveDialogManageViewBinding manageBinding;
    private Team team;
    private ButtonCallBack callBack;
    private Configuration configuration;
    private String pageFrom;
    private V2Member member;
    /**
     * Rights of the viewer, not of the shown member. isOwner means the team's member id equals the
     * current user's id. isManager means the team's role equals the MANAGER value.
     */
    private boolean isOwner, isManager;
    private CurrentMember currentMember;
    private String memberId;

    public TeamMemberManageDialog(Context context, Team team, ButtonCallBack callBack) {
        super(context);
        this.context = context;
        this.team = team;
        this.callBack = callBack;
        // Read once here. If it is null, setDetail falls back to a count of 20 for the
        // friend-request text.
        configuration = PrefUtils.getConfig(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manageBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.daltavia_live_dialog_manage_view, null, false);
        setContentView(manageBinding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        // currentMember and manageBinding are assigned only here, so setData and every click
        // handler need onCreate to have run first.
        currentMember = CurrentMember.mine(getContext());
        isOwner = team.member != null && currentMember.id.equals(team.member.id);
        isManager = TeamMembers.Role.MANAGER.getValue().equals(team.role);
        Logger.i(TAG, "onCreate :: isOwner = " + isOwner + ", isManager = " + isManager);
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
     * Must be called after show(), because it reads currentMember and manageBinding. An empty id
     * returns before any view changes or request.
     */
    public void setData(final String memberId, final String pageFrom, String actionFrom) {
        if (TextUtils.isEmpty(memberId)) {
            return;
        }
        this.pageFrom = pageFrom;
        this.memberId = memberId;
        // When the member is the viewer, the chat and video buttons, the divider and the bottom
        // action layout are hidden before the request starts.
        if (currentMember.id.equals(memberId)) {
            manageBinding.daltaviaDialogManageChat.setVisibility(View.GONE);
            manageBinding.daltaviaDialogManageLive.setVisibility(View.GONE);
            manageBinding.daltaviaDialogManageDivider.setVisibility(View.GONE);
            manageBinding.daltaviaDialogManageBottomLayout.setVisibility(View.GONE);
        }
        manageBinding.progressBar.show();
        // The team id is turned into a string by concatenating it with an empty string. The
        // response stores the body in the `member` field before calling setDetail, because
        // refreshMoreView and the click handlers read that field.
        MiApi.getInstance().getMemberInfo(memberId, "team", team.id + "").enqueue(new Callback<V2Member>() {
            @Override
            public void onResponse(Call<V2Member> call, Response<V2Member> response) {
                // Each callback returns early unless AppUtils.contextExist(context) holds, so the
                // views are not touched after that check fails.
                if (!AppUtils.contextExist(context)) {
                    return;
                }
                manageBinding.progressBar.hide();
                if (response.isSuccessful()) {
                    member = response.body();
                    setDetail(member, pageFrom, actionFrom);
                } else {
                    MiApi.makeText(getContext(), response);
                }
            }

            @Override
            public void onFailure(Call<V2Member> call, Throwable t) {
                if (!AppUtils.contextExist(context)) {
                    return;
                }
                manageBinding.progressBar.hide();
                MiApi.makeExceptionText(getContext(), "请求失败", t);
            }
        });
    }


    /**
     * Decides whether the viewer may manage this member. An owner can manage anyone whose team
     * role is not OWNER. A manager can manage only COMMON members. Everyone else gets the button
     * hidden. The click listener is attached in all three cases, but a hidden button cannot be
     * tapped.
     */
    private void refreshMoreView() {
        if (member.team_member == null) {
            return;
        }
        if (isOwner && !TeamMembers.Role.OWNER.getValue().equals(member.team_member.role)) {
            manageBinding.moreManage.setVisibility(View.VISIBLE);
        } else if (isManager && TeamMembers.Role.COMMON.getValue().equals(member.team_member.role)) {
            manageBinding.moreManage.setVisibility(View.VISIBLE);
        } else {
            manageBinding.moreManage.setVisibility(View.GONE);
        }
        manageBinding.moreManage.setOnClickListener(this);
    }

    private void setDetail(final V2Member member, final String pageFrom, String actionFrom) {
        // A null body stops here, which also keeps refreshMoreView from reading a null `member`
        // field.
        if (member == null) return;
        refreshMoreView();
        // Example: a configured count of 50 puts 50 into friend_request_with_rose. Without a
        // configuration the text uses 20.
        int freeChatRose = (configuration != null ? configuration.getFriend_request_rose_count() : 20);
        CharSequence freeChat = CommonUtils.fromHtml(getContext().getString(R.string.friend_request_with_rose, freeChatRose));
        // The rose-priced friend-request label shows only when the member cannot receive messages
        // and the viewer is not a matchmaker. onClick repeats this test to choose between CHAT and
        // REQUEST_FRIEND.
        if (!member.canSendMessage() && !currentMember.isMatchmaker) {
            manageBinding.daltaviaDialogManageChat.setText(freeChat);
        } else {
            manageBinding.daltaviaDialogManageChat.setText(R.string.daltavia_detail_free_chat);
        }
        if (!TextUtils.isEmpty(member.avatar_url)) {
            ImageDownloader.getInstance().loadCirCle(getContext(),
                    manageBinding.daltaviaDialogManageAvatar,
                    member.avatar_url,
                    R.drawable.daltavia_img_avatar_bg);
        }
        manageBinding.daltaviaDialogManageAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.gotoMemberDetailWithPageId(getContext(), member.id, pageFrom, team.id + "", null);
                StatUtil.count(getContext(), "click_member_detail", pageFrom);
                dismiss();
            }
        });
        manageBinding.daltaviaDialogManageName.setText(TextUtils.isEmpty(member.nickname) ? "" : member.nickname);
        manageBinding.daltaviaDialogManageVip.setVisibility(member.vip ? View.VISIBLE : View.GONE);
        manageBinding.daltaviaDialogManageName.setTextColor(ContextCompat.getColor(getContext(),
                member.vip ? R.color.mi_text_red_color : R.color.mi_text_black_color));
        manageBinding.authLayout.setVisibility(member.is_matchmaker ? View.VISIBLE : View.GONE);
        // A sex value of 0 selects the *_male_* drawables and background. Any other value selects
        // the female ones.
        manageBinding.authIcon.setImageResource(member.sex == 0 ?
                R.drawable.daltavia_img_auth_male_cupid : R.drawable.daltavia_img_auth_female_cupid);
        manageBinding.daltaviaDialogManageSexLayout
                .setBackgroundResource(member.sex == 0 ? R.drawable.mi_shape_text_mark_age : R.drawable.mi_shape_text_pink_bg);
        manageBinding.daltaviaDialogManageSex
                .setImageResource(member.sex == 0 ? R.drawable.daltavia_img_live_male_icon : R.drawable.daltavia_img_live_female_icon);
        manageBinding.daltaviaDialogManageAge.setText(member.age + "");
        // A height of 0 hides the field. Otherwise it shows, for example, "170cm".
        if (member.height == 0) {
            manageBinding.daltaviaDialogManageHeight.setVisibility(View.GONE);
        } else {
            manageBinding.daltaviaDialogManageHeight.setText(member.height + "cm");
        }
        if (TextUtils.isEmpty(member.location)) {
            manageBinding.daltaviaDialogManageProvince.setVisibility(View.GONE);
        } else {
            manageBinding.daltaviaDialogManageProvince.setText(member.location);
        }
        String incomeTxt = "";
        if (member.detail != null) {
            incomeTxt = member.detail.getSalary();
        }
        // Shortens the salary text. "5000" contains "000" but not "0000", so it becomes "5K".
        // "20000" contains "0000", so it becomes "2W". Empty text hides the view, and the text is
        // still set afterwards.
        if (TextUtils.isEmpty(incomeTxt)) {
            manageBinding.daltaviaDialogManageIncome.setVisibility(View.GONE);
        } else if (incomeTxt.contains("000") && !incomeTxt.contains("0000")) {
            incomeTxt = incomeTxt.replace("000", "K");
        } else if (incomeTxt.contains("0000")) {
            incomeTxt = incomeTxt.replace("0000", "W");
        }
        manageBinding.daltaviaDialogManageIncome.setText(incomeTxt);

        // The monologue shows only when it is non-empty and monologue_status is 0. Any other
        // status hides both the title and the text.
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
                // By Java precedence this reads as (member != null && canSendMessage) ||
                // isMatchmaker. A matchmaker viewer therefore always gets CHAT, even while
                // `member` is still null.
                if (member != null && member.canSendMessage() || currentMember.isMatchmaker) {
                    callBack.onButton(ActionType.CHAT, manageBinding.daltaviaDialogManageChat.getText(), member, 0);
                } else {
                    callBack.onButton(ActionType.REQUEST_FRIEND, manageBinding.daltaviaDialogManageChat.getText(), member, 0);
                }
                break;
            case R.id.daltavia_dialog_manage_at:
                // AT is sent only when setData received a non-empty pageFrom. GIVE_GIFT below is
                // sent either way, and only its stat call depends on pageFrom.
                if (!TextUtils.isEmpty(pageFrom)) {
                    callBack.onButton(ActionType.AT, null, member, 0);
                }
                break;
            case R.id.daltavia_dialog_manage_gift:
                if (!TextUtils.isEmpty(pageFrom)) {
                    StatUtil.count(context, "click_team_send_gift", pageFrom);
                }
                callBack.onButton(ActionType.GIVE_GIFT, null, member, 0);
                break;
            case R.id.daltavia_dialog_manage_live:
                if (member != null) {
                    // When allIsCupidOrSameSex is true, the toast is shown and the method returns
                    // before the dismiss at the end, so the dialog stays open.
                    if (member.allIsCupidOrSameSex(getContext())) {
                        Toast.makeText(getContext(), R.string.daltavia_live_toast_member_detail, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!TextUtils.isEmpty(pageFrom)) {
                        StatUtil.count(getContext(), "click_team_invite_video", pageFrom);
                    }
                    // The invite runs through InviteLiveListener, which shows progress and
                    // dismisses when it ends. The shared dismiss below also closes the dialog
                    // right after this call.
                    new ConversationRequestModule(getContext(), pageFrom).inviteIntoVideoLive(member, "team", null, new InviteLiveListener());
                }
                break;
            case R.id.daltavia_dialog_manage_guard:
                if (member != null) {
                    CommonUtils.gotoGiftList(context, member.id);
                    StatUtil.count(getContext(), "click_guard", pageFrom);
                }
                break;
            case R.id.moreManage:
                openPopupMenu();
                break;
            case R.id.daltavia_dialog_manage_close:
            default:
                break;
        }
        // Every button except the menu button closes the dialog after its action. The menu button
        // keeps the dialog open so the popup can anchor to it.
        if (v.getId() != R.id.moreManage) {
            dismiss();
        }
    }

    /**
     * Used for both the video invite and the report dialog. Only onStart and onEnd act: they show
     * and then hide progress, and onEnd dismisses if the dialog is still showing.
     */
    private class InviteLiveListener implements ApiRequestCallBack {

        @Override
        public void onSuccess(Object object) {

        }

        @Override
        public void onStart() {
            manageBinding.progressBar.show();
        }

        @Override
        public void onEnd() {
            manageBinding.progressBar.hide();
            if (isShowing()) {
                dismiss();
            }
        }

        @Override
        public void onError(String msg) {

        }
    }


    /**
     * Does nothing until setData has loaded a member.
     */
    private void openPopupMenu() {
        if (member == null) {
            return;
        }
        // The role to switch to. If the member is a manager, item 1 sets COMMON and is labelled to
        // cancel management. Otherwise it sets MANAGER and is labelled to set management.
        final String role = TeamMembers.Role.MANAGER.getValue().equals(member.team_member.role) ?
                TeamMembers.Role.COMMON.getValue() : TeamMembers.Role.MANAGER.getValue();
        Logger.i(TAG, "openPopupMenu :: role = " + role);
        PopupMenu popup = new PopupMenu(getContext(), manageBinding.moreManage);
        Menu menu = popup.getMenu();
        // Only the owner gets item 1 for changing roles. Items 2 to 4 (remove, remove and report,
        // mute toggle) appear for anyone who can open the menu.
        if (isOwner) {
            if (TeamMembers.Role.COMMON.getValue().equals(role)) {
                menu.add(Menu.NONE, 1, Menu.NONE, "取消管理");
            } else {
                menu.add(Menu.NONE, 1, Menu.NONE, "设置管理");
            }
        }
        menu.add(Menu.NONE, 2, Menu.NONE, "移除");
        menu.add(Menu.NONE, 3, Menu.NONE, "移除并举报");
        if (member.team_member.gag) {
            menu.add(Menu.NONE, 4, Menu.NONE, "取消禁言");
        } else {
            menu.add(Menu.NONE, 4, Menu.NONE, "禁言");
        }
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case 1:
                        //role : 设置
                        setRole(member.id, role);
                        break;
                    case 2:
                        //移除
                        removeTeam(member.id);
                        break;
                    case 3:
                        removeTeam(member.id);
                        // The removal request and the report dialog start together. Whichever of
                        // them finishes first may dismiss this dialog.
                        new ReportModule(context).showReportDialog(member.id, null, 2, new InviteLiveListener());
                        break;
                    case 4:
                        //禁言
                        if (member.team_member.gag) {
                            gagFromTeam(member.id, !member.team_member.gag, 0);
                        } else {
                            new GagDialog(context, new GagDialog.ClickGagCallBack() {
                                @Override
                                public void clickGag(int time) {
                                    gagFromTeam(member.id, !member.team_member.gag, time);
                                }
                            }).show();
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        popup.show();
    }

    /**
     * Sends the team id, the current user as actor, the target and the new role. On success it
     * shows a toast and closes the dialog. On an error response it shows the server error and
     * leaves the dialog open.
     */
    private void setRole(String toId, String role) {
        manageBinding.progressBar.show();
        MiApi.getInstance().setManager(team.id + "", currentMember.id, toId, role).enqueue(new Callback<TeamMembers>() {
            @Override
            public void onResponse(Call<TeamMembers> call, Response<TeamMembers> response) {
                if (!AppUtils.contextExist(context)) {
                    return;
                }
                manageBinding.progressBar.hide();
                if (response.isSuccessful()) {
                    Toast.makeText(getContext(), "设置成功", Toast.LENGTH_SHORT).show();
                    dismiss();
                } else {
                    MiApi.makeErrorText(getContext(), response);
                }
            }

            @Override
            public void onFailure(Call<TeamMembers> call, Throwable t) {
                if (!AppUtils.contextExist(context)) {
                    return;
                }
                manageBinding.progressBar.hide();
                MiApi.makeExceptionText(getContext(), "请求失败", t);
            }
        });
    }

    /**
     * Same request pattern as setRole, but removes the target from the team.
     */
    private void removeTeam(String toId) {
        manageBinding.progressBar.show();
        MiApi.getInstance().removeTeam(team.id + "", currentMember.id, toId).enqueue(new Callback<TeamMembers>() {
            @Override
            public void onResponse(Call<TeamMembers> call, Response<TeamMembers> response) {
                if (!AppUtils.contextExist(context)) {
                    return;
                }
                manageBinding.progressBar.hide();
                if (response.isSuccessful()) {
                    Toast.makeText(getContext(), "移除成功", Toast.LENGTH_SHORT).show();
                    dismiss();
                } else {
                    MiApi.makeErrorText(getContext(), response);
                }
            }

            @Override
            public void onFailure(Call<TeamMembers> call, Throwable t) {
                if (!AppUtils.contextExist(context)) {
                    return;
                }
                manageBinding.progressBar.hide();
                MiApi.makeExceptionText(getContext(), "请求失败", t);
            }
        });
    }

    /**
     * The `gag` value picks the success toast: true shows the mute message and false the unmute
     * message. Error responses go through MiApi.makeText, not makeErrorText.
     */
    private void gagFromTeam(String toId, final boolean gag, int time) {
        manageBinding.progressBar.show();
        MiApi.getInstance().gagFromTeam(team.id + "", currentMember.id, toId, gag, time).enqueue(new Callback<TeamMembers>() {
            @Override
            public void onResponse(Call<TeamMembers> call, Response<TeamMembers> response) {
                if (!AppUtils.contextExist(context)) {
                    return;
                }
                manageBinding.progressBar.hide();
                if (response.isSuccessful()) {
                    Toast.makeText(getContext(), gag ? "禁言成功" : "取消禁言成功", Toast.LENGTH_SHORT).show();
                    dismiss();
                } else {
                    MiApi.makeText(getContext(), response);
                }
            }

            @Override
            public void onFailure(Call<TeamMembers> call, Throwable t) {
                if (!AppUtils.contextExist(context)) {
                    return;
                }
                manageBinding.progressBar.hide();
                MiApi.makeExceptionText(getContext(), "请求失败", t);
            }
        });
    }

    public enum Type {
        TEAM_CONVERSATION,
        TEAM_VIDEO;
    }
}
