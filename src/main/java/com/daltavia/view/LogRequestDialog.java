/*
 * Lets the user report a call problem about a member. The constructor builds a wheel-select dialog
 * with eight fixed reasons and a free-text field. Confirming joins the chosen reason and the typed
 * text and sends them through apiLogRequest, which shows a thank-you toast on success.
 */
package com.daltavia.view;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.elvavik.network.MiApi;
import com.elvavik.view.CustomDialog;
import com.daltavia.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogRequestDialog {

    private Context context;

    public LogRequestDialog(Context context, String memberId) {
        this.context = context;
        List<String> reporterItems = new ArrayList<String>(){{
            add("回声");
            add("电流声");
            add("黑屏");
            add("耳机外放问题");
            add("马赛克");
            add("显示离线");
            add("性别不符");
            add("其他");
        }};
        CustomDialog customDialog = new CustomDialog(context, null, CustomDialog.DialogType.WHEEL_SELECT, new CustomDialog.CustomDialogCallback() {
            @Override
            public void onPositiveBtnClick(CustomDialog dialog) {
                // An index outside the list ends the confirm without sending a request.
                if (dialog.SELECT_INDEX < 0 || dialog.SELECT_INDEX >= reporterItems.size()) {
                    return;
                }
                String extra = reporterItems.get(dialog.SELECT_INDEX);
                String content = String.valueOf(dialog.editTextContent.getText());
                // Choosing the last item and typing abc sends "其他 -> abc"; an empty field still
                // sends the reason followed by the arrow.
                apiLogRequest(memberId, extra + " -> " + content);
            }
            @Override
            public void onNegativeBtnClick(CustomDialog dialog) {
            }
        });
        customDialog.editTextContent.setVisibility(View.VISIBLE);
        customDialog.editTextContent.setHint(R.string.mi_reporter_reason_add_hint);
        customDialog.textHeader.setText(R.string.mi_reporter_center);
        // This second call overwrites the header set from the resource just above, so the literal
        // title is the one shown.
        customDialog.textHeader.setText("上报问题");
        customDialog.wheeListContent.setOffset(1);
        customDialog.setWheeSelectItems(reporterItems, 3);
    }

    private void apiLogRequest(String memberId, String reason) {
        MiApi.getInstance().logRequest(memberId, reason).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (!response.isSuccessful()) {
                    return;
                }
                // The toast is skipped when the stored context no longer exists; unsuccessful
                // responses and failures show nothing.
                if (AppUtils.contextExist(context)) {
                    Toast.makeText(context, "问题已上报，感谢您的支持！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {

            }
        });
    }
}
