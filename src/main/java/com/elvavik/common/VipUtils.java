/*
 * Decides when to prompt for an avatar upload, keeping all its state in shared preferences. Each
 * counted action adds one to a counter keyed by today's date and the action type. Once that day's
 * count passes 5, showUploadAvatarDialog is asked to show the dialog, which it does at most once a
 * day and only while no upload is recorded. An upload counts as done when avatar_status is 0 or
 * the up_avatar_success flag is set.
 */
package com.elvavik.common;

import android.content.Context;
import android.content.Intent;

import com.elvavik.UploadAvatarActivity;
import com.elvavik.model.CurrentMember;
import com.elvavik.notification.utils.DateUtils;
import com.elvavik.utils.PrefUtils;
import com.elvavik.view.UploadAvatarDialog;

import me.daltavia.R;

public class VipUtils {
    /**
     * 展示上传头像dialog
     */
    public static void showUploadAvatarDialog(Context context) {
        if (showUploadDialog(context)) {
            // The date is saved before the dialog shows, so later calls that day are skipped even
            // if the dialog is dismissed at once.
            PrefUtils.putString(context, "upload_dialog_show_time", DateUtils.today());
            doShowUploadAvatarDialog(context);
        }
    }

    public static void doShowUploadAvatarDialog(Context context) {
        new UploadAvatarDialog(context, R.style.mi_custom_dialog).show();
    }

    /**
     * 是否已上传头像
     */
    public static boolean isAvatarUploaded(Context context) {
        // A missing status reads as -2, which does not count as uploaded.
        return PrefUtils.getInt(context, "avatar_status", -2) == 0
                || PrefUtils.getBoolean(context, "up_avatar_success", false);
    }

    /**
     * @return 是否需要展示上传头像弹窗
     */
    public static boolean showUploadDialog(Context context) {
        return !DateUtils.isToday(PrefUtils.getString(context, "upload_dialog_show_time"))
                && !isAvatarUploaded(context); // 未上传
    }

    /**
     * 当天该操作的次数加一
     */
    public static void countAction(Context context, String type) {
        // The key starts with today's date, so counts restart each day; keys from earlier days
        // stay in storage.
        String clicked = DateUtils.today() + "action_count_" + type;
        int currentCount = PrefUtils.getInt(context, clicked, 0);
        PrefUtils.putInt(context, clicked, currentCount + 1);
    }

    /**
     * 当天该操作的次数
     */
    public static int actionCount(Context context, String type) {
        String clicked = DateUtils.today() + "action_count_" + type;
        return PrefUtils.getInt(context, clicked, 0);
    }

    /**
     * 展示弹窗
     */
    public static void showDialogForAction(Context context, String actionFrom) {
        countAction(context, actionFrom);
        // The count is raised before the check, so the sixth action of a day is the first to try
        // the dialog; every later action tries again, still limited to one showing a day.
        if (actionCount(context, actionFrom) > 5) {
            showUploadAvatarDialog(context);
        }
    }

    /**
     * 设置头像状态
     * 0:已上传
     */
    public static void saveAvatarStatus(Context context, int status) {
        PrefUtils.putInt(context, "avatar_status", status);
    }

    /**
     * 去上传头像
     */
    public static void doUploadAvatar(Context context) {
        String userId = CurrentMember.mine(context).id;
        String userToken = CurrentMember.mine(context).token;
        // Starts the upload screen with the member's id and token and an upload type of "avatar".
        Intent intent = new Intent(context, UploadAvatarActivity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("upload_img_type", "avatar");
        intent.putExtra("user_token", userToken);
        context.startActivity(intent);
    }
}
