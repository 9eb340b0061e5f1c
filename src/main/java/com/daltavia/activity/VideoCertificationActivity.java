package com.daltavia.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.elvavik.BaseActivity;
import com.elvavik.common.CommonDefine;
import com.elvavik.network.MiApi;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.FileUtils;
import com.elvavik.utils.Logger;
import com.elvavik.utils.StatUtil;
import com.daltavia.model.VideoAuth;
import com.daltavia.utils.AppUtils;
import com.daltavia.view.VideoPlayerView;

import java.io.File;

import me.daltavia.R;
import me.daltavia.databinding.ActivityVideoCertificationBinding;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Video certification: the member records a short video of themself with the camera and uploads
 * it for review. A video sent before ("videoAuth") plays until a new one is recorded.
 */
public class VideoCertificationActivity extends BaseActivity {
    private final String TAG = VideoCertificationActivity.class.getSimpleName();
    private ActivityVideoCertificationBinding self;
    private Context context;
    private String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        self = DataBindingUtil.setContentView(this, R.layout.activity_video_certification);
        self.titleBar.miNaviTitle.setText("视频认证");
        self.titleBar.miNaviLeftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        VideoAuth videoAuth = (VideoAuth) getIntent().getSerializableExtra("videoAuth");
        if (videoAuth != null && !TextUtils.isEmpty(videoAuth.video_url)) {
            self.videoView.setUp(context, videoAuth.video_url, true, VideoPlayerView.Mode.AUTO_PLAY);
            self.titleBar.miNaviRight.setText("checking".equals(videoAuth.status) ? "审核中"
                    : "avaliable".equals(videoAuth.status) ? "已认证" : "未通过");
            self.titleBar.miNaviRight.setVisibility(View.VISIBLE);
        }
        self.btnCommit.setVisibility(View.GONE);
        self.startVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordVideo();
            }
        });
        self.btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upload();
            }
        });
        StatUtil.viewPage(this, "page_video_auth");
    }

    private void recordVideo() {
        if (!AppUtils.hasVideoPermission(this, null)) {
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(context, "打开相机失败", Toast.LENGTH_SHORT).show();
            return;
        }
        startActivityForResult(intent, CommonDefine.RequestCode.REQUEST_CODE_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != CommonDefine.RequestCode.REQUEST_CODE_CAMERA || resultCode != RESULT_OK || data == null) {
            return;
        }
        String path = FileUtils.getPath(context, data.getData());
        Logger.i(TAG, "onActivityResult :: uri = " + data.getData() + ", path = " + path);
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            Toast.makeText(context, "获取视频失败，请重新录制", Toast.LENGTH_SHORT).show();
            return;
        }
        videoPath = path;
        self.videoView.setUp(context, videoPath, true, VideoPlayerView.Mode.AUTO_PLAY);
        self.btnCommit.setVisibility(View.VISIBLE);
    }

    private void upload() {
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        File file = new File(videoPath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("video", file.getName(), requestFile);
        self.loading.show();
        MiApi.getInstance().upLoadVideoAuth(body).enqueue(new Callback<VideoAuth>() {
            @Override
            public void onResponse(Call<VideoAuth> call, Response<VideoAuth> response) {
                if (!AppUtils.contextExist(context)) {
                    return;
                }
                self.loading.hide();
                if (response.isSuccessful()) {
                    Toast.makeText(context, "上传成功，请等待审核", Toast.LENGTH_SHORT).show();
                    StatUtil.count(context, "click_upload_video_auth", "page_video_auth");
                    finish();
                } else {
                    MiApi.makeText(context, response);
                }
            }

            @Override
            public void onFailure(Call<VideoAuth> call, Throwable t) {
                if (!AppUtils.contextExist(context)) {
                    return;
                }
                self.loading.hide();
                MiApi.makeExceptionText(context, "上传失败", t);
            }
        });
    }

    @Override
    protected void onDestroy() {
        self.videoView.stop();
        super.onDestroy();
    }
}
