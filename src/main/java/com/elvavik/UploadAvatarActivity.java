/*
 * Lets a signed-in member pick a new avatar, either by taking a photo with the system camera or by
 * choosing an image in a content picker, then compresses it and uploads it as a multipart "avatar"
 * part. Each pick starts with startActivityForResult. onActivityResult sends camera results
 * through afterOpenCamera and picker results through afterChosePicture, and both hand a file Uri
 * to apiUploadAvatar. The camera target path is kept in imagePaths and saved in the instance
 * state, so it survives recreation while the camera app is in front. In the daltavia register flow
 * the screen shows progress, lets sex 0 skip, guards Back with an exit dialog and moves on to the
 * next screen after upload; elsewhere it returns the new avatar URL to the caller.
 */
package com.elvavik;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.faceunity.FUManager;
import com.elvavik.common.CommonDefine;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.network.response.UploadAvatarResponse;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.ExitDialogUtils;
import com.elvavik.utils.FileUtils;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.elvavik.utils.StatusBarUtils;
import com.umeng.analytics.MobclickAgent;
import com.daltavia.activity.MainActivity;
import com.daltavia.activity.MatchMakerReceptionActivity;
import com.daltavia.activity.TagsInfosActivity;
import com.daltavia.model.live.VideoRoom;
import com.daltavia.utils.ApiUtils;
import com.daltavia.utils.AppUtils;
import com.daltavia.utils.LogUploader;
import com.daltavia.view.Loading;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import me.daltavia.R;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadAvatarActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = UploadAvatarActivity.class.getSimpleName();

    /**
     * Request codes for startActivityForResult; onActivityResult tells the camera and picker
     * results apart only by these two distinct values.
     */
    private final int CAMERA_UPLOAD_RESULT = 1;
    private final int LOCAL_UPLOAD_RESULT = 2;
    /**
     * Uri of the compressed image from the latest result; onActivityResult clears it before every
     * result so a failed pick never reuses the last image.
     */
    Uri uri = null;

    private RelativeLayout mLayoutBar;
    private TextView mTextTitle;
    private TextView yTextBarRight;
    private ImageButton mBtnBack;
    private TextView mBtnCameraUpload;
    private TextView mBtnLocalUpload;
    private Loading mLoading;
    private ImageView sampleAvatar;

    /**
     * Absolute path the camera app writes to; it is set before the camera launches, read back in
     * afterOpenCamera, and deleted after an upload or a cancelled result.
     */
    private String imagePaths;
    private ExitDialogUtils exitDialogUtils;
    private CurrentMember currentMember;
    private String appType;
    private String fromPage;
    private String page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mi_activity_upload_avatar);
        StatusBarUtils.initActivityStatusBarColor(this);

        // The activity can be recreated while the camera app is in front; restoring the path here
        // keeps afterOpenCamera from seeing an empty path and returning null.
        if (savedInstanceState != null)
            imagePaths = savedInstanceState.getString("img_path");
        currentMember = CurrentMember.mine(this);
        appType = getIntent().getStringExtra("app_type");
        fromPage = getIntent().getStringExtra("upload_avatar_from");

        initView();
        initListener();
        // The flag is set on entry and set again in onDestroy, so it stays true whichever way the
        // screen is left.
        PrefUtils.putBoolean(this, "entered_upload", true);
        // Any non-empty source selects the register page name, e.g. "register" gives
        // "upload_avatar_register", while a null or empty extra gives "upload_avatar"; the same
        // name tags every later StatUtil event.
        page = (!TextUtils.isEmpty(fromPage)) ? "upload_avatar_register" : "upload_avatar";
        StatUtil.viewPage(this, page);
        if ("daltavia".equals(appType) && "register".equals(fromPage)) {
            // Clicking the right bar item runs the skip case of onClick, which opens MainActivity
            // and finishes; the return then skips the storage permission check, since this screen
            // is being left.
            if (AppUtils.isYDTTRegister(this) && currentMember.sex == 0) { // 直接跳过上传
                yTextBarRight.performClick();
                return;
            }
        }
        // Its answer comes back in onRequestPermissionsResult, which creates the data folders when
        // write access is granted.
        AppUtils.checkStoragePermission(this);
    }

    private void initView() {

        mLayoutBar = (RelativeLayout) findViewById(R.id.mi_upload_navi);
        mBtnBack = (ImageButton) findViewById(R.id.mi_navi_left_img);
        mBtnBack.setVisibility(View.GONE);
        mTextTitle = (TextView) findViewById(R.id.mi_navi_title);
        mTextTitle.setText("上传头像");
        yTextBarRight = (TextView) findViewById(R.id.mi_navi_right);
        // Register-flow setup needs appType and fromPage, so initView must run after onCreate has
        // read both extras.
        if ("daltavia".equals(appType) && "register".equals(fromPage)) {
            RelativeLayout progressLayout = (RelativeLayout) findViewById(R.id.daltavia_upload_progress);
            progressLayout.setVisibility(View.VISIBLE);

            TextView topText = (TextView) findViewById(R.id.mi_upload_top_text);
            // Adding 0.5 before the int cast rounds the dimension to the nearest pixel, e.g. 24.6
            // becomes 25.1 and then 25.
            topText.setPadding(0, (int) (getResources().getDimension(R.dimen.daltavia_upload_avatar_padding_top) + 0.5F), 0, 0);

            View progress3stView = findViewById(R.id.daltavia_infos_progress_3st_view);
            View progressRightView = findViewById(R.id.daltavia_infos_progress_right_view);
            TextView progressRightText = (TextView) findViewById(R.id.daltavia_infos_progress_right_text);
            // Only sex 0 gets the skip option, and for it the third progress step and the
            // right-hand progress marker are hidden.
            if (currentMember.sex == 0) {
                yTextBarRight.setVisibility(View.VISIBLE);
                yTextBarRight.setText("跳过");
                progress3stView.setVisibility(View.GONE);
                progressRightView.setVisibility(View.GONE);
                progressRightText.setVisibility(View.GONE);
            }
            ApiUtils.getInstance(this).apiUploadPushId(true);
        }
        mBtnCameraUpload = (TextView) findViewById(R.id.mi_btn_camera_upload);
        mBtnLocalUpload = (TextView) findViewById(R.id.mi_btn_local_upload);
        mLoading = (Loading) findViewById(R.id.mi_loading_bar);
        // The loading bar starts hidden and is shown only while apiUploadAvatar waits for the
        // server.
        mLoading.hide();

        sampleAvatar = (ImageView) findViewById(R.id.sample_avatar);
        // Sex 0 gets the male sample image; other values keep the layout's default image.
        if (currentMember.sex == 0) {
            sampleAvatar.setImageResource(R.drawable.mi_icon_male_avatar_sample);
        }
    }

    private void initListener() {
        mBtnCameraUpload.setOnClickListener(this);
        mBtnLocalUpload.setOnClickListener(this);
        yTextBarRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The skip case is the only path that leaves without uploading; it also records the
        // register success analytics event.
        switch (v.getId()) {
            case R.id.mi_btn_camera_upload:
                StatUtil.countOnSelected(this, "camera", page);
                cameraUpload();
                break;
            case R.id.mi_btn_local_upload:
                StatUtil.countOnSelected(this, "album", page);
                localUpload();
                break;
            case R.id.mi_navi_right:
                StatUtil.countOnSelected(this, "click_skip", page);
                MobclickAgent.onEvent(this, "member_register_success");
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Returns true only when external storage state is MEDIA_MOUNTED; in every other state it
     * shows a toast and returns false, so callers simply stop.
     */
    public final boolean checkSDcard() {
        String hasSDcard = Environment.getExternalStorageState();
        if (hasSDcard.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            Toast.makeText(UploadAvatarActivity.this, "请插入手机存储卡再使用本功能", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    private void cameraUpload() {
        Logger.i(TAG, "cameraUpload() ::");
        // The checks run in order: storage mounted, storage permission, camera permission; the
        // first failure ends the method with no camera launch.
        if (!checkSDcard())
            return;
        if (!AppUtils.checkStoragePermission(this))
            return;

        if (!AppUtils.hasCameraPermission(this, null)) {
            return;
        }

        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Both branches set the same facing extra; newer releases also get two more front-camera
        // keys, since camera apps may read any of them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            openCameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);  // 打开前置摄像头
            openCameraIntent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
            openCameraIntent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
        } else {
            openCameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        }

        // A millisecond timestamp gives each shot its own name, e.g. <data path>camera/12345.jpg.
        imagePaths = LogUploader.getInstance().getSDDataPath() + "camera/" + System.currentTimeMillis() + ".jpg";

        try {
            File file = new File(imagePaths);
            if (file.exists()) {
                file.delete();
            }
            // Parent folders and an empty file are made first so the camera app has a target; if
            // that throws IOException, the camera is not launched.
            file.getParentFile().mkdirs();
            file.createNewFile();
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            Uri cameraUri = Uri.fromFile(file);
            Logger.i(TAG, "cameraUpload() :: cameraUri = " + cameraUri);
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);

            startActivityForResult(openCameraIntent, CAMERA_UPLOAD_RESULT);
            Logger.i(TAG, "cameraUpload() :: imagePaths = " + imagePaths);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            try {
                openCameraIntent.setAction("android.media.action.IMAGE_CAPTURE_SECURE");
                startActivityForResult(openCameraIntent, CAMERA_UPLOAD_RESULT);
            } catch (ActivityNotFoundException e2) {
                Toast.makeText(UploadAvatarActivity.this, "启动系统摄像头失败", Toast.LENGTH_SHORT).show();
                e2.printStackTrace();
            } catch (RuntimeException e2) {
                e2.printStackTrace();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

    }

    private void cameraUpLoadAvatar() {
        if (!checkSDcard())
            return;
        if (!AppUtils.checkStoragePermission(this))
            return;

        if (!AppUtils.hasCameraPermission(this, null)) {
            return;
        }

        imagePaths = LogUploader.getInstance().getSDDataPath() + "camera/" + System.currentTimeMillis() + ".jpg";
        FUManager.getInstance(this).startRecord(this, 1, 800);
    }

    private void localUpload() {
        Logger.i(TAG, "localUpload() ::");
        // Only mounted storage is checked here; the picker needs no camera or storage permission
        // request from this screen.
        if (!checkSDcard())
            return;
        Intent intent;
        try {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            intent = Intent.createChooser(intent, "选择图片");
            // Any failure to open the picker, not only a missing app, ends in the toast below.
            startActivityForResult(Intent.createChooser(intent, null), LOCAL_UPLOAD_RESULT);
        } catch (Exception e) {
            Toast.makeText(UploadAvatarActivity.this, "无法打开系统相册", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.i(TAG, "onSaveInstanceState :: imagePaths = " + imagePaths);
        // Nothing is saved when no camera shot is pending, so a restored activity then has a null
        // path.
        if (!TextUtils.isEmpty(imagePaths))
            outState.putString("img_path", imagePaths);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Logger.i(TAG, "onActivityResult :: requestCode = " + requestCode + ", resultCode = " + resultCode + ", intent = " + intent);
        uri = null;
        // A photo only counts on RESULT_OK; any other code is treated as cancelled.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CAMERA_UPLOAD_RESULT:  // 相机
                    uri = afterOpenCamera();
                    apiUploadAvatar(uri);
                    break;
                case LOCAL_UPLOAD_RESULT:  // 相册
                    Logger.i(TAG, "onActivityResult :: LOCAL_UPLOAD_RESULT " + intent);
                    // A picker result with no data Intent is dropped without a toast, while a null
                    // Uri further on makes apiUploadAvatar show its error toast.
                    if (intent != null) {
                        uri = afterChosePicture(intent.getData());
                        apiUploadAvatar(uri);
                    }
                    break;
                default:
                    break;
            }
        } else {
            // On cancel the empty placeholder made before the camera launch is removed, so unused
            // files do not pile up in the camera folder.
            if (!TextUtils.isEmpty(imagePaths)) {
                deleteFile(new File(imagePaths));
            }
        }
    }

    private void apiUploadAvatar(Uri uri) {
        // A null Uri means compression or validation already failed upstream, so only a toast is
        // shown and no request is made.
        if (uri == null) {
            Toast.makeText(this, "获取图片失败，请重新选择或选择其他图片", Toast.LENGTH_SHORT).show();
            return;
        }
        mLoading.show();
        Map<String, String> options = new HashMap<>();
        options.put("id", CurrentMember.mine(this).id);
        options.put("token", CurrentMember.mine(this).token);
        File appFile = null;
        if (uri.toString().contains("file://")) {
            appFile = new File(uri.toString().replace("file://", ""));
        } else {
            String realPath = FileUtils.getPath(UploadAvatarActivity.this, uri);
            appFile = new File(realPath);
        }
        Logger.i(TAG, "" + uri);
        Logger.i(TAG, appFile.getAbsolutePath());
        // The whole file is sent as one part named "avatar", with the file's own name, alongside
        // the id and token options.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), appFile);
        MultipartBody.Part body = MultipartBody.Part.createFormData("avatar", appFile.getName(), requestFile);
        // The callback runs after this method returns, so it needs a final copy of the file
        // reference to delete it.
        final File finalAppFile = appFile;
        MiApi.getInstance().uploadAvatar(CurrentMember.mine(this).id, body, options)
                .enqueue(new Callback<UploadAvatarResponse>() {
                    @Override
                    public void onResponse(Call<UploadAvatarResponse> call, Response<UploadAvatarResponse> response) {
                        // Both callbacks hide the loader and delete the compressed file and any
                        // camera original, whatever the result, so no temporary image outlives the
                        // request.
                        mLoading.hide();
                        deleteFile(finalAppFile);
                        if (imagePaths != null) {
                            deleteFile(new File(imagePaths));
                        }

                        if (response.isSuccessful()) {
                            Toast.makeText(UploadAvatarActivity.this, "头像上传成功，请等待审核", Toast.LENGTH_SHORT).show();
                            PrefUtils.putBoolean(UploadAvatarActivity.this, "up_avatar_success", true);
                            // The tab_me_upload flag marks an upload started elsewhere; on success
                            // it is cleared and tab_me_upload_success is set in its place.
                            if (PrefUtils.getBoolean(UploadAvatarActivity.this, "tab_me_upload")) {
                                PrefUtils.putBoolean(UploadAvatarActivity.this, "tab_me_upload_success", true);
                                PrefUtils.putBoolean(UploadAvatarActivity.this, "tab_me_upload", false);
                            }
                            StatUtil.stat(UploadAvatarActivity.this, "upload_avatar", null);

                            Intent intent = new Intent();
                            // In the daltavia register flow, sex 1 continues to the reception room
                            // lookup and any other sex goes straight to the main screen. Outside
                            // that flow, the new avatar URL is returned to the caller.
                            if ("daltavia".equals(appType) && "register".equals(fromPage)) {
                                if (currentMember.sex == 1) { // 男性
                                    getReceptionVideoRoom(intent);
                                } else {
                                    intent.setClass(UploadAvatarActivity.this, MainActivity.class);
                                    MobclickAgent.onEvent(UploadAvatarActivity.this, "member_register_success");
                                    startActivity(intent);
                                    finish();
                                }
                            } else {
                                // Outside the register flow the caller gets the server's avatar
                                // URL and the type "avatar" with RESULT_OK.
                                intent.putExtra("responese_img_url", response.body().avatar);
                                intent.putExtra("upload_img_type", "avatar");
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }
                        } else {
                            Logger.i(TAG, "apiUploadAvatar :: onResponse " + response.errorBody());
                            // Error responses keep the screen open so the member can try again
                            // with another image.
                            MiApi.makeErrorText(UploadAvatarActivity.this, response);
                        }
                    }

                    @Override
                    public void onFailure(Call<UploadAvatarResponse> call, Throwable t) {
                        Log.e(TAG, "apiUploadAvatar :: onFailure " + t.getMessage() + t.toString());
                        mLoading.hide();
                        deleteFile(finalAppFile);
                        if (imagePaths != null) {
                            deleteFile(new File(imagePaths));
                        }
                        Toast.makeText(UploadAvatarActivity.this, "请求超时", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Null or missing files are skipped, so a callback can call this twice for the same path.
     */
    private void deleteFile(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    private Uri afterOpenCamera() {
        Logger.i(TAG, "afterOpenCamera :: imagePaths = " + imagePaths);
        // An empty path means no camera shot is pending, so there is nothing to compress.
        if (TextUtils.isEmpty(imagePaths))
            return null;
        try {
            // Each compressed copy gets a new timestamped name, and any file already at that path
            // is deleted before writing.
            String compressPath = LogUploader.getInstance().getSDDataPath() + "compress/" + System.currentTimeMillis() + ".jpg";
            FileUtils.delFile(compressPath);
            Logger.i(TAG, "afterOpenCamera :: imagePaths = " + imagePaths);
            Logger.i(TAG, "afterOpenCamera :: compressPath = " + compressPath);
            try {
                return Uri.fromFile(FileUtils.compressFile(null, imagePaths, compressPath, 80));
            } catch (OutOfMemoryError outOfMemoryError) {
                Toast.makeText(this, "您的磁盘空间不足, 暂时无法使用该功能!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "afterOpenCamera :: e = " + e.getMessage());
        }
        return null;
    }

    /**
     * Returns a Uri to a compressed copy of the picked image, or null after a toast when the path
     * cannot be resolved, the type is not allowed or the file is empty.
     */
    private Uri afterChosePicture(Uri imgUri) {
        Logger.i(TAG, "afterChosePicture :: imgUri = " + imgUri);
        if (imgUri == null)
            return null;
        File appFile = null; // 上传图片文件
        if (imgUri.toString().contains("file://")) {
            appFile = new File(imgUri.toString().replace("file://", ""));
        } else {
            String realPath = FileUtils.getPath(UploadAvatarActivity.this, imgUri);
            if (TextUtils.isEmpty(realPath))
                return null;
            appFile = new File(realPath);
        }
        // The suffix test is on the lowercased path, e.g. "IMG.JPG" passes as "img.jpg" and
        // "clip.gif" is rejected.
        String path = appFile.getPath().toLowerCase();
        if (!path.endsWith("jpg") && !path.endsWith("png") && !path.endsWith("jpeg") && !path.endsWith("bmp")) {
            Toast.makeText(this, getString(R.string.mi_img_type_error), Toast.LENGTH_SHORT).show();
            return null;
        } else if (appFile.length() == 0) {
            Toast.makeText(this, getString(R.string.mi_img_size_is_zero), Toast.LENGTH_SHORT).show();
            return null;
        }

        String compressDir = LogUploader.getInstance().getSDDataPath() + "compress";
        // The compressed file's Uri is decoded and parsed again, so any percent-escapes in its
        // string form are turned back into plain characters before apiUploadAvatar strips the
        // scheme.
        Uri compressUri = Uri.parse(Uri
                .decode((Uri.fromFile(FileUtils.compressFile(UploadAvatarActivity.this, appFile.getPath(), compressDir, 80)))
                        .toString()));
        return compressUri;
    }

    /**
     * Chooses the next register screen for sex 1: a returned VideoRoom is passed on to
     * MatchMakerReceptionActivity, while an empty body, an error response or a failed call all go
     * to TagsInfosActivity.
     */
    private void getReceptionVideoRoom(final Intent intent) {
        MiApi.getInstance().getRomoReception()
                .enqueue(new Callback<VideoRoom>() {
                    @Override
                    public void onResponse(Call<VideoRoom> call, Response<VideoRoom> response) {
                        if (response.isSuccessful()) {
                            VideoRoom videoRoom = response.body();
                            if (videoRoom != null) {
                                intent.putExtra("video_room", videoRoom);
                                intent.setClass(UploadAvatarActivity.this, MatchMakerReceptionActivity.class);
                            } else {
                                intent.setClass(UploadAvatarActivity.this, TagsInfosActivity.class);
                            }
                        } else {
                            intent.setClass(UploadAvatarActivity.this, TagsInfosActivity.class);
                        }
                        // Each outcome starts the chosen screen and finishes this one, so the
                        // member cannot come back here with Back.
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFailure(Call<VideoRoom> call, Throwable t) {
                        intent.setClass(UploadAvatarActivity.this, TagsInfosActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PrefUtils.putBoolean(this, "entered_upload", true);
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

    @Override
    public void onBackPressed() {
        // In the register flow Back never leaves by itself; the one dialog is created on first use
        // and reused after that.
        if ("daltavia".equals(appType) && "register".equals(fromPage)) {
            if (exitDialogUtils == null)
                exitDialogUtils = new ExitDialogUtils(this, R.style.mi_custom_dialog);
            exitDialogUtils.show();
            // The message is set after show(), and depends on sex: sex 1 is told registration is
            // not finished.
            if (currentMember.sex == 1) {   // 男生
                exitDialogUtils.mTextContent.setText("未完成注册，是否退出?");
            } else {    // 女生
                exitDialogUtils.mTextContent.setText("确定退出?");
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Empty arrays can arrive when the permission request is interrupted; returning early
        // keeps the index-0 reads below in bounds.
        if (grantResults.length == 0 || permissions.length == 0) {
            return;
        }

        Logger.i(TAG, "onRequestPermissionsResult:" + requestCode + "," + grantResults[0] + "," + permissions[0]);

        // Only the first permission of the storage request is checked; when write access is
        // granted the root data folder and the glide_cache folder are created.
        if (requestCode == CommonDefine.RequestCode.REQUEST_CODE_PERMISSION_STORAGE) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[0])) {
                LogUploader.getInstance().mkdirs("");
                LogUploader.getInstance().mkdirs("glide_cache");
            }
        }
    }

}
