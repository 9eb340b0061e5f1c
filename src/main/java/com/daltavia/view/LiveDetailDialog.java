/*
 * A member card dialog for a live room. The owner constructs it with the Room and a
 * ButtonCallBack, shows it so onCreate builds the bound layout, then calls setData, which fetches
 * the member asynchronously and fills the card through setDetail. The buttons pass chat, friend
 * request, gift, guard, @ and report actions to the callback together with the loaded member and
 * then dismiss the dialog, while the live button starts a video invitation here rather than
 * calling back. The fetched member lives in a field that the click handlers share, so any click
 * before the response arrives passes null.
 */
package com.daltavia.view;

import android.app.Activity;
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
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.daltavia.activity.module.ConversationRequestModule;
import com.daltavia.interfaces.ActionType;
import com.daltavia.interfaces.ApiRequestCallBack;
import com.daltavia.interfaces.ButtonCallBack;
import com.daltavia.model.Configuration;
import com.daltavia.model.V2Member;
import com.daltavia.model.live.Room;
import com.daltavia.utils.AppUtils;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaLiveDialogManageViewBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveDetailDialog extends AlertDialog implements View.OnClickListener {

    private DaltaviaLiveDialogManageViewBinding manageBinding;
    private CurrentMember currentMember;
    private V2Member member;
    /**
     * Default page tag for stats, replaced by every setData call.
     */
    private String pageFrom = "page_live_love_room";
    private Configuration configuration;
    private Room room;
    private ButtonCallBack callBack;

    /**
     * configuration may be null; setDetail then falls back to 20 roses.
     */
    public LiveDetailDialog(Context context, Room room, ButtonCallBack callBack) {
        super(context);
        this.room = room;
        this.callBack = callBack;
        configuration = PrefUtils.getConfig(context);
    }

    /**
     * manageBinding and currentMember exist only after this runs, and setData and the click
     * handlers depend on both, so the dialog must be created before setData is called.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manageBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.daltavia_live_dialog_manage_view, null, false);
        setContentView(manageBinding.getRoot());
        Window window = getWindow();
        if (window != null) {
            // Clears the default dialog window background so only the inflated layout's own
            // background is drawn.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        currentMember = CurrentMember.mine(getContext());
        manageBinding.daltaviaDialogManageChat.setOnClickListener(this);
        manageBinding.daltaviaDialogManageLive.setOnClickListener(this);
        manageBinding.daltaviaDialogManageGift.setOnClickListener(this);
        manageBinding.daltaviaDialogManageAt.setOnClickListener(this);
        manageBinding.daltaviaDialogManageClose.setOnClickListener(this);
        manageBinding.daltaviaDialogManageGuard.setOnClickListener(this);
    }

    /**
     * pageFrom is stored before the empty-id check, so even an empty memberId changes the tag used
     * by later stats; an empty id then leaves the card unloaded.
     */
    public void setData(final String memberId, final Activity activity, final String pageFrom, final String actionFrom) {
        this.pageFrom = pageFrom;
        if (TextUtils.isEmpty(memberId)) {
            return;
        }
        // On one's own card the chat, live, bottom bar and more menu are hidden, so there is no
        // entry to chat with, invite or report oneself.
        if (currentMember.id.equals(memberId)) {
            manageBinding.daltaviaDialogManageChat.setVisibility(View.GONE);
            manageBinding.daltaviaDialogManageLive.setVisibility(View.GONE);
            manageBinding.daltaviaDialogManageDivider.setVisibility(View.GONE);
            manageBinding.daltaviaDialogManageBottomLayout.setVisibility(View.GONE);
            manageBinding.moreManage.setVisibility(View.GONE);
        } else {
            manageBinding.moreManage.setVisibility(View.VISIBLE);
            manageBinding.moreManage.setOnClickListener(this);
        }
        manageBinding.progressBar.setVisibility(View.VISIBLE);
        // Inside a room the lookup is scoped as "room" with its id; without a room it uses
        // "default" and no room id.
        MiApi.getInstance().getMemberInfo(
                memberId, room == null ? "default" : "room", room == null ? null : room.room_id)
                .enqueue(new Callback<V2Member>() {
            @Override
            public void onResponse(Call<V2Member> call, Response<V2Member> response) {
                // Drops the reply when the host activity is gone, so no views of a dead window are
                // touched; a null activity skips this check.
                if (activity != null && !AppUtils.contextExist(activity)) {
                    return;
                }
                manageBinding.progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    member = response.body();

                    setDetail(member, pageFrom, actionFrom);
                } else {
                    // A failed reply leaves member unchanged and only shows the server's error
                    // message.
                    MiApi.makeText(getContext(), response);
                }
            }

            @Override
            public void onFailure(Call<V2Member> call, Throwable t) {
                if (activity != null && !AppUtils.contextExist(activity)) {
                    return;
                }
                manageBinding.progressBar.setVisibility(View.GONE);
                MiApi.makeExceptionText(getContext(), "请求失败", t);
            }
        });
    }

    /**
     * Fills every card field from member; a null member leaves the card as inflated.
     */
    private void setDetail(final V2Member member, final String pageFrom, final String actionFrom) {
        if (member == null) {
            return;
        }
        // The rose price from the cached configuration, or 20 when none is cached, is formatted
        // into an HTML string resource for the friend-request wording.
        CharSequence text = CommonUtils.fromHtml(getContext().getString(R.string.friend_request_with_rose,
                configuration != null ? configuration.getFriend_request_rose_count() : 20));
        // Matchmaker viewers get the free-chat wording; others see the friend-request price only
        // when this member can't be messaged. onClick uses a matching test to choose CHAT or
        // REQUEST_FRIEND.
        if (!member.canSendMessage() && !currentMember.isMatchmaker) {
            manageBinding.daltaviaDialogManageChat.setText(text);
        } else {
            manageBinding.daltaviaDialogManageChat.setText(R.string.daltavia_detail_free_chat);
        }

        // Skipping the load for an empty URL keeps the layout's placeholder image.
        if (!TextUtils.isEmpty(member.avatar_url)) {
            ImageDownloader.getInstance().loadCirCle(
                    getContext(), manageBinding.daltaviaDialogManageAvatar, member.avatar_url, R.drawable.daltavia_img_avatar_bg);
        }
        // Opens the full profile, records the click under the current page tag and closes the
        // card.
        manageBinding.daltaviaDialogManageAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.gotoMemberDetail(getContext(), member.id, pageFrom, actionFrom);
                StatUtil.count(getContext(), "click_member_detail", pageFrom);
                LiveDetailDialog.this.dismiss();
            }
        });
        manageBinding.daltaviaDialogManageName.setText(TextUtils.isEmpty(member.nickname) ? "" : member.nickname);
        manageBinding.daltaviaDialogManageVip.setVisibility(member.vip ? View.VISIBLE : View.GONE);
        manageBinding.daltaviaDialogManageName.setTextColor(
                ContextCompat.getColor(getContext(), member.vip ? R.color.mi_text_red_color : R.color.mi_text_black_color));
        manageBinding.authLayout.setVisibility(member.is_matchmaker ? View.VISIBLE : View.GONE);
        // sex 0 picks the male assets here and in the two lines below; any other value picks the
        // female ones.
        manageBinding.authIcon.setImageResource(
                member.sex == 0 ? R.drawable.daltavia_img_auth_male_cupid : R.drawable.daltavia_img_auth_female_cupid);
        manageBinding.daltaviaDialogManageSexLayout.setBackgroundResource(
                member.sex == 0 ? R.drawable.mi_shape_text_mark_age : R.drawable.mi_shape_text_pink_bg);
        manageBinding.daltaviaDialogManageSex.setImageResource(
                member.sex == 0 ? R.drawable.daltavia_img_live_male_icon : R.drawable.daltavia_img_live_female_icon);
        manageBinding.daltaviaDialogManageAge.setText("" + member.age);
        // A height of 0 is treated as unknown and hidden.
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

        // Salary is abbreviated: "5000-8000" contains 000 but not 0000 and becomes "5K-8K";
        // "10000-20000" contains 0000 and becomes "1W-2W".
        String salary = "";
        if (member.detail != null) {
            salary = member.detail.getSalary();
        }
        if (TextUtils.isEmpty(salary)) {
            manageBinding.daltaviaDialogManageIncome.setVisibility(View.GONE);
        } else {
            if (salary.contains("000") && !salary.contains("0000")) {
                salary = salary.replace("000", "K");
            } else if (salary.contains("0000")) {
                salary = salary.replace("0000", "W");
            }
        }
        // Runs even when the field was hidden above, where it sets empty text.
        manageBinding.daltaviaDialogManageIncome.setText(salary);
        // The monologue and its title show only when the text is non-empty and its status is 0.
        if (!TextUtils.isEmpty(member.monologue) && member.monologue_status == 0) {
            manageBinding.daltaviaDialogManageXuanyanTitle.setVisibility(View.VISIBLE);
            manageBinding.daltaviaDialogManageXuanyan.setVisibility(View.VISIBLE);
            manageBinding.daltaviaDialogManageXuanyan.setText(member.monologue);
        } else {
            manageBinding.daltaviaDialogManageXuanyanTitle.setVisibility(View.GONE);
            manageBinding.daltaviaDialogManageXuanyan.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches by view id; member is still null if the fetch has not finished or failed, and it
     * is handed to the callback as it is.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.daltavia_dialog_manage_at:
                callBack.onButton(ActionType.AT, null, member, 0);
                break;
            case R.id.daltavia_dialog_manage_chat:
                // && binds tighter than ||, so a matchmaker viewer gets CHAT even with no member
                // loaded; the current button text goes along with either action.
                if (member != null && member.canSendMessage() || currentMember.isMatchmaker) {
                    callBack.onButton(ActionType.CHAT, manageBinding.daltaviaDialogManageChat.getText(), member, 0);
                } else {
                    callBack.onButton(ActionType.REQUEST_FRIEND, manageBinding.daltaviaDialogManageChat.getText(), member, 0);
                }
                break;
            case R.id.daltavia_dialog_manage_live:
                //邀请视频面聊
                if (member != null) {
                    // When allIsCupidOrSameSex returns true, a toast is shown instead of sending
                    // an invitation.
                    if (member.allIsCupidOrSameSex(getContext())) {
                        Toast.makeText(getContext(), R.string.daltavia_live_toast_member_detail, Toast.LENGTH_SHORT).show();
                    } else {
                        StatUtil.count(getContext(), "click_team_invite_video", pageFrom);
                        //邀请视频面聊
                        new ConversationRequestModule(getContext(), pageFrom).inviteIntoVideoLive(member, "room", null, new InviteLiveListener());
                    }
                }
                break;
            case R.id.daltavia_dialog_manage_gift:
                callBack.onButton(ActionType.GIVE_GIFT, null, member, 0);
                break;
            case R.id.moreManage:
                openPopupMenu();
                break;
            case R.id.daltavia_dialog_manage_guard:
                callBack.onButton(ActionType.GUARD, null, member, 0);
                break;
        }
        // The more button keeps the dialog open because its popup menu is anchored on it; every
        // other id, unknown ones included, dismisses.
        if (v.getId() != R.id.moreManage) {
            dismiss();
        }
    }

    /**
     * Builds a one-item menu whose item id 1 sends REPORT; choosing any item dismisses the dialog
     * and consumes the click.
     */
    private void openPopupMenu() {
        PopupMenu popupMenu = new PopupMenu(getContext(), manageBinding.moreManage);
        popupMenu.getMenu().add(Menu.NONE, 1, Menu.NONE, "举报");
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getItemId() == 1) {
                    callBack.onButton(ActionType.REPORT, null, member, 0);
                }
                dismiss();
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * Progress hooks for the video invitation started from the live button; onEnd hides the
     * spinner and dismisses only if the card is still showing, since onClick dismisses it right
     * after starting the invitation.
     */
    private class InviteLiveListener implements ApiRequestCallBack<Object> {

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
        public void onSuccess(Object result) {

        }

        @Override
        public void onError(String error) {

        }
    }
}
