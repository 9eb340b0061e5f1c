package com.daltavia.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.elvavik.BaseActivity;
import com.elvavik.network.MiApi;
import com.elvavik.utils.StatUtil;
import com.daltavia.model.Cupid;
import com.daltavia.utils.AppUtils;

import java.io.File;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.ActivityEditCupidInfoBinding;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The matchmaker application form: a video recorded with CameraActivity and a WeChat id, sent
 * together for review, under the matchmaker agreement. The extra cupid is the application made
 * before, if any; while it is in review nothing can be sent again.
 */
public class EditCupidInfoActivity extends BaseActivity {
    private static final int REQUEST_RECORD_VIDEO = 301;
    private Context context;
    private ActivityEditCupidInfoBinding self;
    private Cupid cupid;
    private String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = DataBindingUtil.setContentView(this, R.layout.activity_edit_cupid_info);
        context = this;
        cupid = (Cupid) getIntent().getSerializableExtra("cupid");
        self.navi.daltaviaNaviTitle.setText(R.string.edit_cupid_title);
        self.navi.daltaviaNaviLeftImg.setVisibility(View.VISIBLE);
        self.navi.daltaviaNaviLeftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (cupid != null && !TextUtils.isEmpty(cupid.wechat)) {
            self.editWechat.setText(cupid.wechat);
        }
        boolean checking = cupid != null && "checking".equals(cupid.status);
        self.tvChecking.setText(R.string.edit_cupid_checking);
        self.tvChecking.setVisibility(checking ? View.VISIBLE : View.GONE);
        self.btnCommit.setEnabled(!checking);

        self.surfaceviewUploadVideoVideo.setVisibility(View.GONE);
        self.tvUploadVideoPhotos.setText(R.string.edit_cupid_record);
        self.imgUploadVideoPhotos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(context, CameraActivity.class), REQUEST_RECORD_VIDEO);
                StatUtil.count(context, "click_record_cupid_video", "page_edit_cupid_info");
            }
        });
        self.btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
                StatUtil.count(context, "click_commit_cupid_info", "page_edit_cupid_info");
            }
        });
        self.txtAgreement.setText(R.string.edit_cupid_agreement);
        self.loading.hide();
        apiGetCupidAgreement();
        StatUtil.viewPage(context, "page_edit_cupid_info");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_RECORD_VIDEO || resultCode != RESULT_OK || data == null) {
            return;
        }
        videoPath = data.getStringExtra("video_path");
        Bitmap firstFrame = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        if (firstFrame != null) {
            self.imgUploadVideoPhotos.setImageBitmap(firstFrame);
        }
        self.tvUploadVideoPhotos.setText(R.string.edit_cupid_record_again);
    }

    private void apiGetCupidAgreement() {
        MiApi.getInstance().getCupidAgreement().enqueue(new Callback<List<String>>() {
            @Override
            public void onResponse(Call<List<String>> call, Response<List<String>> response) {
                if (!AppUtils.contextExist(context)) return;
                if (response.isSuccessful() && response.body() != null) {
                    self.txtContent.setText(TextUtils.join("\n", response.body()));
                }
            }

            @Override
            public void onFailure(Call<List<String>> call, Throwable t) {
            }
        });
    }

    private void commit() {
        String wechat = self.editWechat.getText().toString().trim();
        if (TextUtils.isEmpty(videoPath) || !new File(videoPath).exists()) {
            Toast.makeText(context, R.string.edit_cupid_need_video, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(wechat)) {
            Toast.makeText(context, R.string.edit_cupid_need_wechat, Toast.LENGTH_SHORT).show();
            return;
        }
        if (self.loading.isShowing()) {
            return;
        }
        File file = new File(videoPath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part video = MultipartBody.Part.createFormData("video", file.getName(), requestFile);
        self.loading.show();
        MiApi.getInstance().upLoadVideo(video, wechat).enqueue(new Callback<Cupid>() {
            @Override
            public void onResponse(Call<Cupid> call, Response<Cupid> response) {
                if (!AppUtils.contextExist(context)) return;
                self.loading.hide();
                if (response.isSuccessful()) {
                    Toast.makeText(context, R.string.edit_cupid_committed, Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    MiApi.makeErrorText(context, response);
                }
            }

            @Override
            public void onFailure(Call<Cupid> call, Throwable t) {
                if (!AppUtils.contextExist(context)) return;
                self.loading.hide();
                MiApi.makeExceptionText(context, "请求失败", t);
            }
        });
    }
}
