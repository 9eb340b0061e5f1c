/*
 * Collects a payment account, an ID card number, a real name and an ID card photo, and submits
 * them as a multipart real-name certification request. On start, fields are first filled from a
 * locally saved draft, if one is flagged in prefs. Server data from the CashPreview extra then
 * overrides the draft when that data is complete and not refused, and the fields are locked once
 * it counts as submitted. The photo comes back from SendPhotoActivity as a Uri. It is previewed at
 * once and turned into a file part only at submit time. Saving passes through validation and a
 * confirm dialog before submit. Leaving with unsent input offers to store it as a draft.
 */
package com.daltavia.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.elvavik.BaseActivity;
import com.elvavik.common.CommonDefine;
import com.elvavik.network.MiApi;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.FileUtils;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.elvavik.view.CustomDialog;
import com.umeng.analytics.MobclickAgent;
import com.daltavia.model.CashPreview;
import com.daltavia.model.RealNameCertification;
import com.daltavia.utils.WalletsUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import me.daltavia.R;
import me.daltavia.databinding.ActivityBundlingBinding;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Instrumented
public class BundlingActivity extends BaseActivity {

    private static final String TAG = BundlingActivity.class.getSimpleName();
    /**
     * Data-binding object for activity_bundling; every form view is reached through it.
     */
    private ActivityBundlingBinding self;
    private Context context;
    /**
     * True while the certification request is in flight. It is set in submit, cleared in both
     * callbacks, and checked by chekSubmitInfo and the confirm button to ignore repeat taps.
     */
    private boolean isSubmit = false;
    private CashPreview cashPreview;
    /**
     * Set either by the photo picker result or by restoring a draft. Submission is refused while
     * it is empty.
     */
    private Uri idCardImgUri;
    /**
     * The file last resolved by getBody; it is deleted after a successful submission.
     */
    private File file = null;
    /**
     * The most recently shown dialog, so back presses can hide it and onDestroy can dismiss it.
     */
    private CustomDialog dialog;
    /**
     * Pref keys for the draft. Indexes 0–2 line up with the localFirst field order (ID number,
     * name, account), and index 3 holds the photo Uri string.
     */
    private String[] key = new String[]{
            "save_id_card_text_id",
            "save_id_card_name",
            "save_alipay_id",
            "save_id_card_img_uri"};

    /**
     * Staging array aligned with key; filled by the save dialog just before saveLocalInfo writes
     * it out.
     */
    private String[] value = new String[4];

    /**
     * Runs the delayed keyboard hide; its pending callbacks are cleared in onDestroy.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = DataBindingUtil.setContentView(this, R.layout.activity_bundling);
        context = this;
        // cashPreview is passed to every WalletsUtils status check below, so the whole screen's
        // state derives from this extra.
        cashPreview = (CashPreview) getIntent().getExtras().get("cash_preview");
        Logger.i(TAG, "onCreate :: cashPreview = " + cashPreview);
        initView();
        StatUtil.viewPage(context, "page_binding_alipy");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void initView() {

        RelativeLayout navigation = (RelativeLayout) findViewById(R.id.navi);
        navigation.setBackgroundColor(ContextCompat.getColor(context, R.color.mi_bg_white_color));

        ImageButton bgmBtnBack = (ImageButton) findViewById(R.id.daltavia_navi_left_img);
        bgmBtnBack.setVisibility(View.VISIBLE);
        bgmBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        TextView BgmTitle = (TextView) findViewById(R.id.daltavia_navi_title);
        BgmTitle.setText("绑定支付宝身份证信息");

        // Fields are populated before listeners are attached, so the tap-to-edit handlers act on
        // already-filled text.
        upDateBundlingDate();
        hideSoftInput();
        initListener();
    }

    /**
     * 设置监听
     */
    private void initListener() {
        self.alipayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a row re-enables its field, which upDateBundlingDate may have disabled,
                // and places the cursor after the existing text.
                self.alipayId.setEnabled(true);
                self.alipayId.setSelection(self.alipayId.length());
            }
        });
        self.idCardTextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                self.idCardTextId.setEnabled(true);
                self.idCardTextId.setSelection(self.idCardTextId.length());
            }
        });
        self.idCardNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                self.idCardName.setEnabled(true);
                self.idCardName.setSelection(self.idCardName.length());
            }
        });
        self.idCardImgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing once the info counts as submitted, so the photo can't be replaced.
                uploadIdtentityPhoto();
                StatUtil.count(context, "click_upload_photos", "page_binding_alipy");

            }
        });
        self.saveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chekSubmitInfo();
                StatUtil.count(context, "click_commit_alipy", "page_binding_alipy");

            }
        });
    }

    /**
     * 显示绑定数据
     */
    private void upDateBundlingDate() {
        // Order here must match key[0..2] and odlDataStr, since both are indexed in parallel.
        EditText[] localFirst = {
                self.idCardTextId,
                self.idCardName,
                self.alipayId
        };
        // The draft is applied first; the server values below overwrite it when they apply.
        if (getSaveInfoStatus()) {
            setLocalInfo(localFirst);
        }
        // Incomplete or refused server data leaves the draft (or empty) fields editable and the
        // button in its default style.
        if (!WalletsUtils.isInfoFillCompleted(cashPreview)) {
            return;
        }
        if (WalletsUtils.infoIsRefused(cashPreview)) {
            return;
        }

        String[] odlDataStr = {
                cashPreview.real_name_certification.id_card_no,
                cashPreview.real_name_certification.real_name,
                cashPreview.real_name_certification.alipay_login};
        // Once submitted, the fields are filled but disabled so the user can only view them.
        boolean isSubmited = WalletsUtils.isSubmited(cashPreview);

        for (int i = 0; i < localFirst.length; i++) {
            localFirst[i].setText(odlDataStr[i]);
            localFirst[i].setEnabled(!isSubmited);
            localFirst[i].setSelection(localFirst[i].length());
        }

        ImageDownloader.getInstance().load(context, self.idCardImg, cashPreview.real_name_certification.auth_photo_url, R.drawable.mi_img_avatar_default);
        setSaveLayout(cashPreview);
    }

    /**
     * 根据审核状态设置保存的状态
     */
    private void setSaveLayout(CashPreview cashPreview) {
        // Checks run in order passed, checking, refused. Passed and checking both grey the button
        // and show a status label. Refused and the fallthrough case look identical, with the
        // default button and the label hidden.
        if (WalletsUtils.infoIsPassed(cashPreview)) {
            self.saveLayout.setBackgroundResource(R.drawable.daltavia_selector_dark_btn);
            self.saveState.setText("(审核通过)");
            self.saveState.setVisibility(View.VISIBLE);
            return;
        }

        if (WalletsUtils.infoIsChecking(cashPreview)) {
            self.saveLayout.setBackgroundResource(R.drawable.daltavia_selector_dark_btn);
            self.saveState.setText("(审核中)");
            self.saveState.setVisibility(View.VISIBLE);
            return;
        }

        if (WalletsUtils.infoIsRefused(cashPreview)) {
            self.saveLayout.setBackgroundResource(R.drawable.daltavia_selector_large_btn);
            self.saveState.setText("");
            self.saveState.setVisibility(View.GONE);
            return;
        }

        self.saveLayout.setBackgroundResource(R.drawable.daltavia_selector_large_btn);
        self.saveState.setText("");
        self.saveState.setVisibility(View.GONE);
    }

    /**
     * 检测要提交的信息是否完整
     */
    private void chekSubmitInfo() {
        if (isSubmit) {
            return;
        }
        // WalletsUtils gets the first say on whether the current status allows a submission at
        // all.
        if (!WalletsUtils.checkSubmitInfo(context, cashPreview)) {
            return;
        }

        String idCardId = self.idCardTextId.getText().toString();
        String idCardName = self.idCardName.getText().toString();
        String alipayId = self.alipayId.getText().toString();

        // Checks stop at the first gap: account, then ID number or name, then photo, each with its
        // own toast.
        if (TextUtils.isEmpty(alipayId)) {
            Toast.makeText(context, "保存失败，您的支付宝账号未填写", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(idCardId) || TextUtils.isEmpty(idCardName)) {
            Toast.makeText(context, "保存失败，您的身份证信息还没有完善", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(idCardImgUri)) {
            Toast.makeText(context, "保存失败，请选择正确的图片", Toast.LENGTH_SHORT).show();
            return;
        }

        // getBody also assigns the file field, which the success callback later deletes.
        MultipartBody.Part body = getBody(idCardImgUri);
        if (TextUtils.isEmpty(body)) {
            Toast.makeText(BundlingActivity.this, "获取图片失败，请选择重新拍照或选择其他图片", Toast.LENGTH_SHORT).show();
            return;
        }

        // Nothing is sent yet; the request only goes out from the confirm dialog's positive
        // button.
        showDialog(DialogType.SUBMIT_TIP, alipayId, idCardName, idCardId, body);
    }

    /**
     * 提交绑定信息
     */
    private void submit(String alipayId, String idCardName, String idCardId, MultipartBody.Part body) {
        // The flag is raised before enqueueing so taps during the request are ignored.
        setLoadingViewStatus(true);
        isSubmit = true;
        MiApi.getInstance()
                .postRealNameCertifications(alipayId, idCardName, idCardId, body)
                .enqueue(new Callback<RealNameCertification>() {
                    @Override
                    public void onResponse(Call<RealNameCertification> call, Response<RealNameCertification> response) {
                        setLoadingViewStatus(false);
                        isSubmit = false;
                        if (response.isSuccessful()) {
                            // Success removes the uploaded file and clears the draft flag so the
                            // next visit starts from server data, then closes the screen.
                            deleteFile(file);
                            setSaveInfoStatus(false);
                            Toast.makeText(context, "提交成功，请等待审核", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            // On an error response the form stays open with isSubmit cleared,
                            // allowing another attempt.
                            MiApi.makeErrorText(context, response);
                        }
                    }

                    @Override
                    public void onFailure(Call<RealNameCertification> call, Throwable t) {
                        isSubmit = false;
                        setLoadingViewStatus(false);
                        MiApi.makeExceptionText(context, "请求失败", t);
                    }
                });
    }

    /**
     * 获取图片
     */
    private MultipartBody.Part getBody(Uri ImgUri) {
        if (ImgUri == null) {
            return null;
        }

        if (ImgUri.toString().contains("file://")) {
            file = new File(ImgUri.toString().replace("file://", ""));
        } else {
            file = new File(FileUtils.getPath(this, ImgUri));
        }

        if (file != null) {
            // create RequestBody instance from file
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file);

            // MultipartBody.Part is used to send also the actual file name
            return MultipartBody.Part.createFormData("auth_photo", file.getName(), requestFile);
        }
        return null;
    }

    /**
     * 拍摄上传身份证图片
     */
    private void uploadIdtentityPhoto() {
        if (WalletsUtils.isSubmited(cashPreview)) {
            return;
        }

        Intent intent = new Intent(BundlingActivity.this, SendPhotoActivity.class);
        intent.putExtra("title", "选择图片");
        intent.putExtra("id_card", 95);
        intent.setAction("action.send.image.msg");
        startActivityForResult(intent, CommonDefine.RequestCode.REQUEST_CODE_UPLOAD_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for this request code is handled; a cancelled pick changes
        // nothing.
        if (requestCode == CommonDefine.RequestCode.REQUEST_CODE_UPLOAD_IMAGE && resultCode == RESULT_OK) {
            if (data != null) {
                idCardImgUri = data.getParcelableExtra("uri");
                if (idCardImgUri == null) {
                    Toast.makeText(BundlingActivity.this, "获取图片失败，请选择重新拍照或选择其他图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                getResultData(idCardImgUri);
            } else {
                Toast.makeText(this, "获取图片文件出错", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 获取选择图片,并显示
     */
    private void getResultData(Uri img_uri) {

        Logger.i(TAG, "showPhoto :: img_url = " + img_uri.getPath());
        try {
            // The bitmap is for the preview only; the stream is closed in finally even if decoding
            // throws. A null bitmap leaves the previous image without a message, and a missing
            // file shows a toast.
            InputStream in = getContentResolver().openInputStream(img_uri);
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (bitmap == null) {
                return;
            }
            self.idCardImg.setImageBitmap(bitmap);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this, "显示图片出错", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog window from outliving the activity, and clearing the
        // handler drops a keyboard hide that may still be pending.
        if (dialog != null) {
            dialog.dismiss();
        }

        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first closes any open dialog, without leaving the screen.
        if (dialog != null && dialog.isShowing()) {
            dialog.hide();
            return;
        }

        // After submission there is nothing to save, so back leaves directly.
        if (WalletsUtils.isSubmited(cashPreview)) {
            super.onBackPressed();
            return;
        }

        // True means the save prompt is now showing and its buttons will finish the activity;
        // otherwise back proceeds normally.
        boolean isFinish = showSaveInfoDialog();
        if (!isFinish) {
            super.onBackPressed();
        }
    }

    /**
     * 显示保存信息弹窗
     */
    private boolean showSaveInfoDialog() {
        String idCardId = self.idCardTextId.getText().toString();
        String idCardName = self.idCardName.getText().toString();
        String alipayId = self.alipayId.getText().toString();
        // The prompt appears if any one of the four inputs has content.
        if (TextUtils.isEmpty(idCardId)
                && TextUtils.isEmpty(idCardName)
                && TextUtils.isEmpty(alipayId)
                && TextUtils.isEmpty(idCardImgUri)) {
            return false;
        }

        showDialog(DialogType.SAVE_TIP, alipayId, idCardName, idCardId, null);
        return true;
    }

    private enum DialogType {
        SAVE_TIP, SUBMIT_TIP
    }

    /**
     * body is used only for SUBMIT_TIP; the save prompt passes null. Each call replaces the dialog
     * field with a new dialog.
     */
    private void showDialog(DialogType dialogType, final String alipayId, final String idCardName, final String idCardId, final MultipartBody.Part body) {
        if (dialogType == DialogType.SAVE_TIP) {
            dialog = new CustomDialog(context, null, null, new CustomDialog.CustomDialogCallback() {
                @Override
                public void onNegativeBtnClick(CustomDialog dialog) {
                    // Declining finishes without touching prefs, so an earlier draft and its flag
                    // remain as they were.
                    finish();
                }

                @Override
                public void onPositiveBtnClick(CustomDialog dialog) {
                    value[0] = idCardId;
                    value[1] = idCardName;
                    value[2] = alipayId;
                    // The photo is stored as its Uri string, or an empty string when none was
                    // chosen.
                    value[3] = TextUtils.isEmpty(idCardImgUri) ? "" : idCardImgUri.toString();
                    saveLocalInfo();
                }
            });

            dialog.layoutTopBottomLine.setVisibility(View.GONE);
            dialog.textHeader.setText("保存填写信息提示");
            dialog.textContent.setText("您有已经填写的信息，是否需要保存");
            dialog.btnNegative.setText("不保存");
            dialog.btnPositive.setText("保存");
            dialog.show();
        }

        if (dialogType == DialogType.SUBMIT_TIP) {
            dialog = new CustomDialog(context, null, null, new CustomDialog.CustomDialogCallback() {
                @Override
                public void onNegativeBtnClick(CustomDialog dialog) {
                    // "Check" just hides the dialog, leaving the form open for edits.
                    dialog.hide();
                }

                @Override
                public void onPositiveBtnClick(CustomDialog dialog) {
                    // Second guard against a double tap on the confirm button while a request is
                    // running.
                    if (isSubmit) {
                        return;
                    }
                    submit(alipayId, idCardName, idCardId, body);
                }
            });

            dialog.layoutTopBottomLine.setVisibility(View.GONE);
            dialog.textHeader.setText("提交信息提示");
            dialog.textContent.setText("请确认填写的信息，提交后不可更改");
            dialog.btnNegative.setText("检查一下");
            dialog.btnPositive.setText("提交");
            dialog.show();
        }
    }

    /**
     * 保存信息到本地
     */
    private void saveLocalInfo() {
        // Raising the flag makes upDateBundlingDate restore these values on the next visit; all
        // four keys are written before the screen closes.
        setSaveInfoStatus(true);
        for (int i = 0; i < key.length; i++) {
            PrefUtils.putString(context, key[i], value[i]);
        }
        Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * 本地数据显示到对应位置
     */
    private void setLocalInfo(EditText[] localFirst) {
        for (int i = 0; i < localFirst.length; i++) {
            // Field i reads key[i]; the photo at key[3] is handled separately below.
            localFirst[i].setText(getSaveLocalInfo(key[i]));
            localFirst[i].setSelection(localFirst[i].length());
        }
        String loadImgStr = getSaveLocalInfo(key[3]);
        if (!TextUtils.isEmpty(loadImgStr)) {
            // The restored Uri is used both for the preview and for a later submission.
            idCardImgUri = Uri.parse(loadImgStr);
            if (!TextUtils.isEmpty(idCardImgUri)) {
                getResultData(idCardImgUri);
            } else {
                Toast.makeText(context, "获取身份证图片失败，请重新上传", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 获取本地保存的信息
     */
    private String getSaveLocalInfo(String key) {
        return PrefUtils.getString(context, key);
    }

    private void setSaveInfoStatus(boolean isSave) {
        // Shared flag under "is_save_unfinish_info"; it reads as false when never written.
        PrefUtils.putBoolean(context, "is_save_unfinish_info", isSave);
    }

    private boolean getSaveInfoStatus() {
        return PrefUtils.getBoolean(context, "is_save_unfinish_info", false);
    }

    /**
     * 控制加载框的显示状态
     */
    private void setLoadingViewStatus(boolean isShow) {
        self.progressBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Focus is cleared first, then the keyboard is hidden 100 ms later through the handler, using
     * the decor view's window token.
     */
    private void hideSoftInput() {
        self.idCardName.clearFocus();
        self.idCardTextId.clearFocus();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().peekDecorView().getWindowToken(), 0);
            }
        }, 100);
    }

    /**
     * 删除上传的图片文件
     */
    private void deleteFile(File file) {
        // Only an existing file is deleted; null or already-missing files are skipped.
        if (file != null && file.exists()) {
            file.delete();
        }
    }
}
