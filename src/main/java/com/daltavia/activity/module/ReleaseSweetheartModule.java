/*
 * Runs the two-step dialog flow for ending a sweetheart relationship, then sends the release
 * request. The hint dialog offers either a video invite through ConversationRequestModule or the
 * confirm dialog. Only confirming there calls releaseSweetheartRequest, which reports through the
 * ApiRequestCallBack in the order onStart, onEnd, then onSuccess. Each button that acts also
 * counts a stat under "page_release_sweethear".
 */
package com.daltavia.activity.module;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.daltavia.interfaces.ApiRequestCallBack;
import com.daltavia.model.ApiResult;
import com.daltavia.model.Configuration;
import com.daltavia.utils.AppUtils;
import com.daltavia.view.CustomTextDialog;

import me.daltavia.R;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no state, so one instance can serve any number of dialogs; the context and callback travel
 * as arguments.
 */
public class ReleaseSweetheartModule {

    public void showReleaseSweetheartHintDialog(Context context, final String targetId, String message, final ApiRequestCallBack callBack) {

        // A missing context or empty target id shows nothing and fires no callback.
        if (!AppUtils.contextExist(context) || TextUtils.isEmpty(targetId)) {
            return;
        }

        final CustomTextDialog customDialog = new CustomTextDialog(context, new CustomTextDialog.CustomTextDialogCallback() {
            @Override
            public void onNegativeBtnClick(CustomTextDialog dialog) {

                // The negative button starts a member-to-member video invite with no scene type or
                // room id, so the scene falls back to "default"; the invite is sent before the
                // stat is counted.
                new ConversationRequestModule(context, "page_release_sweethear").inviteVideoLive(targetId, null, null, callBack);

                StatUtil.count(context, "click_team_invite_video", "page_release_sweethear");
            }

            @Override
            public void onPositiveBtnClick(CustomTextDialog dialog) {

                // The positive button does not release anything itself; it opens a second dialog
                // that must be confirmed.
                showReleaseSweetheartConfirmDialog(context, callBack);

                StatUtil.count(context, "click_release_sweethear", "page_release_sweethear");
            }

            @Override
            public void onFirstBtnClick(@NotNull CustomTextDialog dialog) {
            }
        });

        customDialog.show();

        customDialog.setCloseBtnVisibility(View.VISIBLE)
                .setContentText(message)
                .setNegativeMainText("邀请相亲")
                .setPositiveMainText("解除关系");
    }

    public void showReleaseSweetheartConfirmDialog(Context context, ApiRequestCallBack callBack) {

        if (!AppUtils.contextExist(context)) {
            return;
        }

        // Only the positive button acts; the negative and first-button handlers are empty.
        final CustomTextDialog customDialog = new CustomTextDialog(context, new CustomTextDialog.CustomTextDialogCallback() {
            @Override
            public void onPositiveBtnClick(CustomTextDialog dialog) {

                releaseSweetheartRequest(context, callBack);

                StatUtil.count(context, "click_confirm_release_sweethear", "page_release_sweethear");
            }

            @Override
            public void onFirstBtnClick(@NotNull CustomTextDialog dialog) {
            }

            @Override
            public void onNegativeBtnClick(CustomTextDialog dialog) {
            }
        });

        customDialog.show();

        // Members whose sex is not 1 get an empty cost line, so the confirm text mentions no rose
        // cost.
        String message = "";
        CurrentMember currentMember = CurrentMember.mine(context);
        if (currentMember.sex == 1) {
            Configuration configuration = PrefUtils.getConfig(context);
            // Uses the configured remove-sweetheart rose count, or 1999 when no configuration is
            // stored; a stored count of 999 formats the cost line with 999.
            message = context.getString(R.string.release_sweetheart_spend_roses,
                    configuration != null ? configuration.getRemoveSweetheartRoseCount() : 1999);
        }

        // The cost line is inserted into the confirm template and the whole string is parsed as
        // HTML, so markup in either resource is rendered.
        customDialog.setContentText(Html.fromHtml(context.getString(R.string.release_sweetheart_confirm_dialog, message)));
    }

    /**
     * Called only from the confirm dialog's positive button.
     */
    private void releaseSweetheartRequest(final Context context, final ApiRequestCallBack callBack) {

        if (callBack != null) {
            callBack.onStart();
        }

        MiApi.getInstance().releaseSweetheart().enqueue(new Callback<ApiResult>() {
            @Override
            public void onResponse(Call<ApiResult> call, Response<ApiResult> response) {

                // If the context has gone, onEnd is skipped along with everything else.
                if (!AppUtils.contextExist(context)) {
                    return;
                }

                if (callBack != null) {
                    callBack.onEnd();
                }

                if (response.isSuccessful()) {

                    // The toast is shown before onSuccess is called.
                    Toast.makeText(context, "已解除情侣关系", Toast.LENGTH_SHORT).show();

                    if (callBack != null) {
                        callBack.onSuccess(response.body());
                    }

                } else {
                    // A failed release is reported through makeTextWithCheckCode with its own stat
                    // key.
                    MiApi.makeTextWithCheckCode(context, "click_confirm_release_sweethear%page_release_sweethear", context.getString(R.string.video_call_send_invite_no_roses), response);
                }
            }

            @Override
            public void onFailure(Call<ApiResult> call, Throwable t) {

                if (!AppUtils.contextExist(context)) {
                    return;
                }

                if (callBack != null) {
                    callBack.onEnd();
                }

                MiApi.makeExceptionText(context, "请求失败", t);
            }
        });

    }
}
