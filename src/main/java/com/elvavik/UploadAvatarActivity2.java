/*
 * Lets the user take a photo or pick an image, crop it square through the system crop activity,
 * compress it and upload it as the member's avatar. Control moves through activity-result round
 * trips: the camera or picker result goes to startPhotoZoom, and the crop result goes through
 * afterPhotoZoom into apiUploadAvatar. The field imagePaths holds the camera output path between
 * launching the camera and handling its result. It is saved across recreation and deleted once the
 * upload ends. The launching intent's app_type and upload_avatar_from extras decide whether
 * registration-only UI (step bar, skip text, exit dialog) appears and where the screen goes after
 * a successful upload.
 */
package com.elvavik;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.network.response.UploadAvatarResponse;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.ExitDialogUtils;
import com.elvavik.utils.FileUtils;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.elvavik.utils.StatusBarUtils;
import com.umeng.analytics.MobclickAgent;
import com.daltavia.activity.MainActivity;
import com.daltavia.activity.TagsInfosActivity;
import com.daltavia.utils.AppUtils;
import com.daltavia.utils.LogUploader;
import com.daltavia.view.Loading;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import me.daltavia.R;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Callback;
import retrofit2.Response;

public class UploadAvatarActivity2 extends BaseActivity implements View.OnClickListener {
    private final String TAG = UploadAvatarActivity2.class.getSimpleName();
    /**
     * Request codes for startActivityForResult; they must stay distinct so onActivityResult can
     * tell which round trip has returned.
     */
    private final int CAMERA_UPLOAD_RESULT = 1;//返回标志
    private final int LOCAL_UPLOAD_RESULT = 2;//返回标志
    private final int PHOTO_ZOOM_RESULT = 3;//返回标志

    private RelativeLayout mLayoutBar;
    private ImageButton mBtnBack;
    private TextView mTextTitle;
    private TextView yTextBarRight;
    private TextView mBtnCameraUpload;
    private TextView mBtnLocalUpload;
    private Loading mLoading;
    private ImageView sampleAvatar;
    private CurrentMember currentMember;
    private String appType;
    private String fromPage;

    /**
     * The 720 default is replaced in onCreate by the real screen width in pixels, which becomes
     * both crop output sides, so a 1080-pixel-wide screen asks for a 1080x1080 crop.
     */
    private int deviceWidth = 720;
    /**
     * Absolute path of the latest camera shot, or null when no camera launch has happened in this
     * activity or a restored one.
     */
    private String imagePaths;
    private ExitDialogUtils exitDialogUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mi_activity_upload_avatar);
        StatusBarUtils.initActivityStatusBarColor(this);
        // The camera path is restored here so that, if the activity was recreated while the camera
        // app was open, the CAMERA_UPLOAD_RESULT branch can still find the photo.
        if (savedInstanceState != null) {
            imagePaths = savedInstanceState.getString("img_path");
        }

        // Read once; its sex field drives the layout choices, the back-button text and the
        // post-upload destination.
        currentMember = CurrentMember.mine(this);

        appType = getIntent().getStringExtra("app_type");
        fromPage = getIntent().getStringExtra("upload_avatar_from");

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        deviceWidth = dm.widthPixels;

        initView();
        initListener();

        PrefUtils.putBoolean(this, "entered_upload", true);
        StatUtil.viewPage(this, "upload_avatar");

    }

    private void initView() {
        mLayoutBar = (RelativeLayout) findViewById(R.id.mi_upload_navi);
        mBtnBack = (ImageButton) findViewById(R.id.mi_navi_left_img);
        mBtnBack.setVisibility(View.GONE);
        mTextTitle = (TextView) findViewById(R.id.mi_navi_title);
        mTextTitle.setText("上传头像");

        yTextBarRight = (TextView) findViewById(R.id.mi_navi_right);

        // The registration step UI is shown only when both extras match; with either one missing
        // or different, the screen behaves as a plain avatar upload.
        if ("daltavia".equals(appType) && "register".equals(fromPage)) {
            // 甜恋上传头像步骤条
            RelativeLayout uploadProgress = (RelativeLayout) findViewById(R.id.daltavia_upload_progress);
            uploadProgress.setVisibility(View.VISIBLE);

            // 增加title顶部距离，挤下来
            TextView mTopText = (TextView) findViewById(R.id.mi_upload_top_text);
            // Adding 0.5f before the int cast rounds to the nearest pixel, so a dimension of 40.6
            // px becomes 41 rather than 40.
            mTopText.setPadding(0, (int) (getResources().getDimension(R.dimen.daltavia_upload_avatar_padding_top) + 0.5f), 0, 0);

            View progress3stView = findViewById(R.id.daltavia_infos_progress_3st_view);
            View progressRightView = findViewById(R.id.daltavia_infos_progress_right_view);
            TextView progressRightText = (TextView) findViewById(R.id.daltavia_infos_progress_right_text);

            // Only members with sex 0 get the skip text, and they lose the third step and
            // right-hand progress views because their flow ends after this screen.
            if (currentMember.sex == 0) {
                yTextBarRight.setVisibility(View.VISIBLE);
                yTextBarRight.setText("跳过");

                progress3stView.setVisibility(View.GONE);
                progressRightView.setVisibility(View.GONE);
                progressRightText.setVisibility(View.GONE);
            }
        }

        mBtnCameraUpload = (TextView) findViewById(R.id.mi_btn_camera_upload);
        mBtnLocalUpload = (TextView) findViewById(R.id.mi_btn_local_upload);

        mLoading = (Loading) findViewById(R.id.mi_loading_bar);
        // The loading bar stays hidden until apiUploadAvatar starts a request.
        mLoading.hide();

        sampleAvatar = (ImageView) findViewById(R.id.sample_avatar);
        // Only sex 0 swaps in the male sample picture; other members keep the image the layout
        // provides.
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
        switch (v.getId()) {
            case R.id.mi_btn_camera_upload:
                StatUtil.countOnSelected(this, "camera", "upload_avatar");
                cameraUpload();
                break;
            case R.id.mi_btn_local_upload:
                StatUtil.countOnSelected(this, "album", "upload_avatar");
                localUpload();
                break;
            // Skipping opens MainActivity and finishes this screen, so Back from the main screen
            // does not return here.
            case R.id.mi_navi_right:
                Intent intent = new Intent(UploadAvatarActivity2.this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Returns true only when external storage reports MEDIA_MOUNTED; otherwise it shows a toast
     * and both upload paths stop.
     */
    public final boolean checkSDcard() {
        boolean exist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (!exist) {
            Toast.makeText(this, "请插入手机存储卡再使用本功能", Toast.LENGTH_SHORT).show();
        }
        return exist;
    }

    //拍照上传
    private void cameraUpload() {
        Log.i(TAG, "--------------cameraUpload--------------");
        // The camera is launched only when storage is mounted and both the storage and camera
        // permission checks pass; each failed check returns without further action here.
        if (!checkSDcard()) return;
        if (!AppUtils.checkStoragePermission(this)) {
            return;
        }
        if (!AppUtils.hasCameraPermission(this, null)) {
            return;
        }

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // A millisecond timestamp gives each shot a new file name in the public DCIM folder.
        String fileName = System.currentTimeMillis() + ".jpg";

        File file = new File(dir, fileName);
        // The path must be stored before launching, because with EXTRA_OUTPUT set the camera
        // writes to this file and the result intent is not relied on for the location.
        imagePaths = file.getAbsolutePath();

        Uri imageUri = Uri.fromFile(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, CAMERA_UPLOAD_RESULT);
    }

    //本地上传
    private void localUpload() {
        Log.i(TAG, "==============localUpload===============");
        if (!checkSDcard()) return;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");//选择图片

        Intent choose = Intent.createChooser(intent, "选择图片");
        startActivityForResult(Intent.createChooser(choose, null), LOCAL_UPLOAD_RESULT);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Log.i(TAG, "onSaveInstanceState :: imagePaths = " + imagePaths);
        // Only a non-empty path is stored, under the same "img_path" key that onCreate reads back.
        if (!TextUtils.isEmpty(imagePaths)) {
            outState.putString("img_path", imagePaths);
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            super.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult :: requestCode = " + requestCode + ", resultCode = " + resultCode + ", intent = " + data);
        // A cancelled or failed result of any kind ends here with no message.
        if (resultCode != Activity.RESULT_OK) return;

        switch (requestCode) {
            case CAMERA_UPLOAD_RESULT: {
                Log.i(TAG, "onActivityResult :: CAMERA_UPLOAD_RESULT ");
                // The camera branch ignores the result intent and uses the stored path; an empty
                // path means the activity lost it, so the user is told the photo could not be
                // obtained.
                if (!TextUtils.isEmpty(imagePaths)) {
                    startPhotoZoom(Uri.fromFile(new File(imagePaths)));
                } else {
                    Toast.makeText(this, "获取拍照照片失败", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case LOCAL_UPLOAD_RESULT: {
                Log.i(TAG, "onActivityResult :: LOCAL_UPLOAD_RESULT " + data);
                // The picker returns the chosen content Uri in the intent; a null intent is
                // ignored.
                if (data != null) {
                    startPhotoZoom(data.getData());
                }
                break;
            }
            case PHOTO_ZOOM_RESULT: {
                Log.i(TAG, "onActivityResult :: PHOTO_ZOOM_RESULT ");
                // afterPhotoZoom returns null when the crop file is missing or empty, and
                // apiUploadAvatar then shows its own retry toast.
                apiUploadAvatar(afterPhotoZoom());
                break;
            }
        }
    }

    /**
     * Uploads the file behind the Uri as a multipart "avatar" part with the member id and token as
     * extra options, then routes the user on the async result.
     */
    private void apiUploadAvatar(Uri uri) {
        if (uri == null) {
            Toast.makeText(this, "获取图片失败，请重新上传", Toast.LENGTH_SHORT).show();
            return;
        }
        mLoading.show();

        Map<String, String> options = new HashMap<>();
        options.put("id", CurrentMember.mine(this).id);
        options.put("token", CurrentMember.mine(this).token);

        File avatarFiles;

        if (uri.toString().contains("file://")) {
            avatarFiles = new File(uri.toString().replace("file://", ""));
        } else {
            avatarFiles = new File(FileUtils.getPath(this, uri));
        }

        Log.i(TAG, uri + "");
        Log.i(TAG, avatarFiles.getAbsolutePath());

        // The anonymous callback needs an effectively final reference to delete the uploaded file
        // afterwards.
        final File finalFile = avatarFiles;
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), avatarFiles);
        MultipartBody.Part body = MultipartBody.Part.createFormData("avatar", avatarFiles.getName(), requestFile);

        MiApi.getInstance().uploadAvatar(CurrentMember.mine(this).id, body, options).enqueue(new Callback<UploadAvatarResponse>() {
            @Override
            public void onResponse(retrofit2.Call<UploadAvatarResponse> call, Response<UploadAvatarResponse> response) {
                mLoading.hide();
                // Success and failure both remove the compressed upload file and, when a camera
                // path was recorded, the original photo.
                deleteFile(finalFile);

                if (imagePaths != null) {
                    deleteFile(new File(imagePaths));
                }

                // isSuccessful covers HTTP 2xx only; a non-2xx response keeps the screen open for
                // another try.
                if (response.isSuccessful()) {
                    Toast.makeText(UploadAvatarActivity2.this, "头像上传成功，请等待审核", Toast.LENGTH_SHORT).show();
                    PrefUtils.putBoolean(UploadAvatarActivity2.this, "up_avatar_success", true);
                    // The tab_me_upload flag is consumed once: it is turned into
                    // tab_me_upload_success and then cleared.
                    if (PrefUtils.getBoolean(UploadAvatarActivity2.this, "tab_me_upload")) {
                        PrefUtils.putBoolean(UploadAvatarActivity2.this, "tab_me_upload_success", true);
                        PrefUtils.putBoolean(UploadAvatarActivity2.this, "tab_me_upload", false);
                    }

                    StatUtil.stat(UploadAvatarActivity2.this, "upload_avatar", null);

                    Intent intent = new Intent();
                    // In registration, members with sex 1 continue to TagsInfosActivity and others
                    // go to MainActivity with no result set; outside registration the returned
                    // avatar URL is passed back to the caller under the "responese_img_url" key.
                    if ("daltavia".equals(appType) && "register".equals(fromPage)) {//甜恋注册逻辑

                        if (currentMember.sex == 1) {
                            intent.setClass(UploadAvatarActivity2.this, TagsInfosActivity.class);
                        } else {
                            // 男性提交头像后，进入主页
                            intent.setClass(UploadAvatarActivity2.this, MainActivity.class);
                        }
                        startActivity(intent);
                    } else {//非甜恋逻辑
                        intent.putExtra("responese_img_url", response.body().avatar);
                        intent.putExtra("upload_img_type", "avatar");
                        setResult(Activity.RESULT_OK, intent);
                    }
                    finish();
                } else {
                    Toast.makeText(UploadAvatarActivity2.this, "头像上传失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<UploadAvatarResponse> call, Throwable t) {
                // Reached on network or conversion errors, where no HTTP response is available.
                Log.e(TAG, "apiUploadAvatar :: onFailure " + t.getMessage());
                mLoading.hide();
                deleteFile(finalFile);

                if (imagePaths != null) {
                    deleteFile(new File(imagePaths));
                }

                Toast.makeText(UploadAvatarActivity2.this, "请求错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // 使用系统裁剪图片
    private void startPhotoZoom(Uri uri) {
        // Checks that the Uri decodes as an image and then asks the system crop activity for a
        // square crop written to a fixed file.
        if (uri == null) return;

        String path = null;
        File outFile = null;
        if (uri.toString().contains("file://")) {
            outFile = new File(uri.toString().replace("file://", ""));
        } else {
            String realPathFromURI = FileUtils.getPath(this, uri);
            outFile = new File(realPathFromURI);
        }

        // createFromPath returns null when the file cannot be decoded as an image, which rejects
        // unsupported types before the crop starts.
        Drawable d = Drawable.createFromPath(outFile.getPath());
        if (d == null) {
            Toast.makeText(this, getString(R.string.mi_img_type_error), Toast.LENGTH_SHORT).show();
            return;
        }

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // Every crop overwrites this one fixed file, and afterPhotoZoom rebuilds the same path
        // string to read it, so the two strings must stay identical.
        path = LogUploader.getInstance().getSDDataPath() + "crop/crop_compress.jpg";
        File file = new File(path);

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);

        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", deviceWidth);
        intent.putExtra("outputY", deviceWidth);
        // With return-data false, the crop is written to the EXTRA_OUTPUT file instead of being
        // returned as a bitmap inside the result intent.
        intent.putExtra("return-data", false);

        Uri fileUri = Uri.fromFile(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

        startActivityForResult(intent, PHOTO_ZOOM_RESULT);
    }

    /**
     * The delete result is ignored; a missing file is skipped.
     */
    private void deleteFile(File file) {
        if (file.exists()) {
            file.delete();
        }
    }

    private Uri afterPhotoZoom() {
        String sdPath = LogUploader.getInstance().getSDDataPath() + "crop/crop_compress.jpg";
        // 裁剪后图片
        File outputfile = new File(sdPath);
        // 裁剪图片不存在
        if (!outputfile.exists() || outputfile.length() == 0) {
            Toast.makeText(this, "获取裁剪图片失败", Toast.LENGTH_SHORT).show();
            return null;
        }

        String cachespath = LogUploader.getInstance().getSDDataPath() + "compress";
        File file = FileUtils.compressFile(this, outputfile.getPath(), cachespath, 80);
        return Uri.fromFile(file);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        PrefUtils.putBoolean(this, "entered_upload", true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs the Umeng session start here with its end in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        // During registration, Back shows a reused exit dialog instead of leaving; the message is
        // set after show, with sex 1 warning that registration is unfinished.
        if ("daltavia".equals(appType) && "register".equals(fromPage)) {//甜恋返回逻辑
            if (exitDialogUtils == null) {
                exitDialogUtils = new ExitDialogUtils(this, R.style.mi_custom_dialog);
            }
            exitDialogUtils.show();

            if (currentMember.sex == 1) {
                exitDialogUtils.mTextContent.setText("未完成注册，是否退出?");
            } else {
                exitDialogUtils.mTextContent.setText("确定退出?");
            }
        } else {//非甜恋返回逻辑
            super.onBackPressed();
        }
    }
}
