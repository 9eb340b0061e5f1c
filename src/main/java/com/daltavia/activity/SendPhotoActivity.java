/*
 * Lets the user take a photo or pick an image, compresses it, and then either uploads it or hands
 * its Uri back to the caller, depending on the launching intent's action. onCreate reads that
 * action, restores a pending camera path and wires three buttons; in "action.photo.auth" mode the
 * chooser is hidden and the camera opens at once. Both pickers return through onActivityResult,
 * which compresses the image and then returns it for "action.send.image.msg" or sends it through
 * postImage and apiPostImage, where postResult deletes the temporary upload file and closes the
 * screen. onDestroy posts on AppBus whether an image Uri was obtained.
 */
package com.daltavia.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.TypedArray;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavik.BaseActivity;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.utils.FileUtils;
import com.elvavik.utils.Logger;
import com.umeng.analytics.MobclickAgent;
import com.daltavia.model.ApiResult;
import com.daltavia.utils.AppBus;
import com.daltavia.utils.AppUtils;
import com.daltavia.utils.LogUploader;

import java.io.File;
import java.io.IOException;

import me.daltavia.R;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendPhotoActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = SendPhotoActivity.class.getSimpleName();
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    private final int CAMERA_UPLOAD_RESULT = 1, LOCAL_UPLOAD_RESULT = 2;
    private TextView mBtnCameraUpload, mBtnLocalUpload, mBtnCancel, mTitle;
    /**
     * imagePaths holds the path of the camera capture file; it survives recreation through the
     * "img_path" key and is what deleteFile() removes.
     */
    private String action, imagePaths;
    /**
     * Resource ids of the theme's close animations, applied in finish(); 0 when the theme defines
     * none.
     */
    private int closeEnterAnimation, closeExitAnimation;
    /**
     * Last image Uri produced in onActivityResult; onDestroy reports whether it is non-null.
     */
    private Uri uri = null;
    /**
     * JPEG compression quality handed to FileUtils.compressFile, replaced in initData by the
     * "id_card" extra, which also defaults to 80.
     */
    private int quality = 80;
    /**
     * Upload file to delete after the request ends; null when the user's original picture was
     * sent.
     */
    private File file;
    /**
     * Set once compressing a picked image runs out of memory and never reset, so any later upload
     * from this instance also keeps its file.
     */
    private boolean keepOriginal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daltavia_activity_send_photo);
        // Stretches the window to full width while keeping its other attributes.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        recycleActivityStyle();
        action = getIntent().getAction();

        // A camera capture that was in progress before recreation keeps its path, so initData does
        // not relaunch the camera and onActivityResult can still find the file.
        if (savedInstanceState != null) {
            imagePaths = savedInstanceState.getString("img_path");
        }
        initView();
        initListener();
        initData();
    }

    /**
     * Reads the current theme's windowAnimationStyle, then looks up that style's close enter and
     * exit animations, falling back to 0 for any that is missing.
     */
    private void recycleActivityStyle() {
        TypedArray typedArray = getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowAnimationStyle});
        int windowAnimationStyleResId = typedArray.getResourceId(0, 0);
        typedArray.recycle();

        typedArray = getTheme().obtainStyledAttributes(windowAnimationStyleResId, new int[]{android.R.attr.activityCloseEnterAnimation, android.R.attr.activityCloseExitAnimation});
        closeEnterAnimation = typedArray.getResourceId(0, 0);
        closeExitAnimation = typedArray.getResourceId(1, 0);
        typedArray.recycle();
    }

    private void initView() {
        mBtnCameraUpload = (TextView) findViewById(R.id.daltavia_btn_choose_camera);
        mBtnLocalUpload = (TextView) findViewById(R.id.daltavia_btn_choose_local);
        mBtnCancel = (TextView) findViewById(R.id.daltavia_btn_cancel);
        mTitle = (TextView) findViewById(R.id.title);
    }

    private void initListener() {
        mBtnCameraUpload.setOnClickListener(this);
        mBtnLocalUpload.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
    }

    private void initData() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        quality = intent.getIntExtra("id_card", 80);
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }

        // Auth mode hides the chooser layout and goes straight to the camera, unless a restored
        // capture path shows the camera was already started.
        if ("action.photo.auth".equals(action)) {
            findViewById(R.id.rootLayout).setVisibility(View.GONE);
            if (TextUtils.isEmpty(imagePaths)) {
                cameraUpload();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.daltavia_btn_choose_camera: {
                cameraUpload();
                break;
            }
            case R.id.daltavia_btn_choose_local: {
                localUpload();
                break;
            }
            case R.id.daltavia_btn_cancel: {
                onBackPressed();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Returns true only when external storage is MEDIA_MOUNTED, otherwise shows a toast; both
     * picker paths call it first.
     */
    public final boolean checkSDcard() {
        boolean flag = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (!flag) {
            Toast.makeText(this, "请插入手机存储卡再使用本功能", Toast.LENGTH_SHORT).show();
        }
        return flag;
    }

    /**
     * Each failed precondition returns without opening the camera and without a toast from this
     * method.
     */
    private void cameraUpload() {
        Logger.i(TAG, "cameraUpload() ::");
        if (!checkSDcard()) {
            return;
        }
        if (!AppUtils.checkStoragePermission(this)) {
            return;
        }
        if (!(AppUtils.hasCameraPermission(this, null))) {
            return;
        }

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Requests the front camera through several intent extras; camera apps may ignore them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            cameraIntent.putExtra("android.intent.extras.CAMERA_FACING",  Camera.CameraInfo.CAMERA_FACING_FRONT);  //前置摄像头
            cameraIntent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
            cameraIntent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
        } else {
            cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT);
        }
        // A new millisecond-timestamp name under camera/ so repeated captures do not overwrite
        // each other.
        imagePaths = LogUploader.getInstance().getSDDataPath() + "camera/" + System.currentTimeMillis() + ".jpg";
        try {
            File cFile = new File(imagePaths);
            if (cFile.exists()) {
                cFile.delete();
            }
            // Creates missing directories and an empty file so the camera app has a target to
            // write to.
            cFile.getParentFile().mkdirs();
            cFile.createNewFile();
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            Uri cameraUri = Uri.fromFile(cFile);
            Logger.i(TAG, "cameraUpload() :: cameraUri = " + cameraUri);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            startActivityForResult(cameraIntent, CAMERA_UPLOAD_RESULT);
            Logger.i(TAG, "cameraUpload() :: imagePaths = " + imagePaths);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "启动系统摄像头失败", Toast.LENGTH_SHORT).show();
            // In auth mode the chooser is hidden, so the screen closes instead of staying empty.
            if ("action.photo.auth".equals(action)) {
                finish();
            }
        } catch (ActivityNotFoundException e) {
            // When no app handles ACTION_IMAGE_CAPTURE, retries with ACTION_IMAGE_CAPTURE_SECURE
            // using the same extras.
            try {
                cameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE_SECURE);
                startActivityForResult(cameraIntent, CAMERA_UPLOAD_RESULT);
            } catch (ActivityNotFoundException ee) {
                Toast.makeText(this, "启动系统摄像头失败", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }

    private void localUpload() {
        Logger.i(TAG, "localUpload() ::");
        if (!checkSDcard()) {
            return;
        }
        try {
            // Asks for any openable image through a system chooser; if it cannot be started, only
            // a toast is shown.
            Intent local = new Intent(Intent.ACTION_GET_CONTENT);
            local.addCategory(Intent.CATEGORY_OPENABLE);
            local.setType("image/*");
            local = Intent.createChooser(local, "选择图片");
            local = Intent.createChooser(local, null);
            startActivityForResult(local, LOCAL_UPLOAD_RESULT);
        } catch (Exception e) {
            Toast.makeText(this, "无法打开系统相册", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        Logger.i(TAG, "onSaveInstanceState :: imagePaths = " + imagePaths);
        // Only a non-empty path is saved; onCreate reads it back under the same key.
        if (!TextUtils.isEmpty(imagePaths)) {
            savedInstanceState.putString("img_path", imagePaths);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.i(TAG, "onActivityResult :: requestCode = " + requestCode + ", resultCode = " + resultCode + ", intent = " + data);

        // Any other result code, including a cancelled camera, deletes the prepared capture file
        // and closes the screen only in auth mode, where no chooser is visible.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CAMERA_UPLOAD_RESULT: {
                    Logger.i(TAG, "onActivityResult :: CAMERA_UPLOAD_RESULT ");
                    // Compresses the capture into a new file; uri becomes null when the path is
                    // missing or compression fails.
                    uri = afterOpenCamera();
                    break;
                }
                case LOCAL_UPLOAD_RESULT: {
                    Logger.i(TAG, "onActivityResult :: LOCAL_UPLOAD_RESULT " + data);
                    if (null != data) {
                        uri = afterChosePicture(data);
                    }
                    // Removes any camera capture file left from an earlier attempt in this
                    // instance.
                    deleteFile();
                    break;
                }
                default:
                    break;
            }

            // Send-message mode returns the Uri, possibly null, to the caller instead of uploading
            // it.
            if ("action.send.image.msg".equals(action)) {
                Intent intent = new Intent();
                intent.putExtra("uri", uri);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                postImage(uri);
            }
        } else {
            deleteFile();
            String act = getIntent().getAction();
            if ("action.photo.auth".equals(act)) {
                finish();
            }
        }
    }

    private void postImage(Uri uri) {
        if (uri == null) {
            Toast.makeText(this, "获取图片失败，请重新选择或选择其他图片", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        File f;
        if (uri.toString().contains("file://")) {
            f = new File(uri.toString().replace("file://", ""));
        } else {
            String realPath = FileUtils.getPath(this, uri);
            f = new File(realPath);
        }
        apiPostImage(f);
    }

    private void apiPostImage(File file) {
        if (file == null) {
            finish();
            return;
        }
        // The form field depends on the mode, "content[content]" for auth and "picture" otherwise,
        // and the file's own name is sent as the filename.
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body;
        if ("action.photo.auth".equals(action)) {
            body = MultipartBody.Part.createFormData("content[content]", file.getName(), fileBody);
        } else {
            body = MultipartBody.Part.createFormData("picture", file.getName(), fileBody);
        }
        if (body == null) {
            Toast.makeText(this, "不能发送空的内容!", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The member id goes to both endpoints; only postPictures also sends the token.
        CurrentMember currentMember = CurrentMember.mine(this);
        // Kept so postResult can delete the uploaded file once the request ends, unless it is
        // the user's original picture.
        this.file = keepOriginal ? null : file;
        if ("action.photo.auth".equals(action)) {
            MiApi.getInstance().photoAuth(currentMember.id, body).enqueue(postResult);
        } else {
            MiApi.getInstance().postPictures(currentMember.id, currentMember.token, body).enqueue(postResult);
        }
    }

    /**
     * Both outcomes delete the uploaded file, unless it is the original, and close the screen. A successful upload still
     * awaits review.
     */
    private Callback<ApiResult> postResult = new Callback<ApiResult>() {
        // isSuccessful means an HTTP 2xx status only; the ApiResult body is not inspected, so any
        // 2xx counts as success.
        @Override
        public void onResponse(Call<ApiResult> call, Response<ApiResult> response) {
            deleteFile(file);
            if (response.isSuccessful()) {
                Toast.makeText(SendPhotoActivity.this, "图片上传成功，请等待审核", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(SendPhotoActivity.this, "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
            }
            finish();
        }

        @Override
        public void onFailure(Call<ApiResult> call, Throwable t) {
            deleteFile(file);
            Toast.makeText(SendPhotoActivity.this, "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
            finish();
        }
    };

    /**
     * Deletes the camera capture file named by imagePaths, doing nothing when no path was set or
     * the file is already gone.
     */
    private void deleteFile() {
        if (TextUtils.isEmpty(imagePaths)) {
            return;
        }

        File file = new File(imagePaths);
        if (file.exists()) {
            file.delete();
        }
    }

    private void deleteFile(File file) {
        if (null != file && file.exists())
            file.delete();
    }

    /**
     * Compresses the capture at imagePaths into a new timestamped file under compress/ at the
     * current quality and returns its file Uri. Returns null when no path is known, when
     * compression runs out of memory (after a toast), or on any other exception.
     */
    private Uri afterOpenCamera() {
        Logger.i(TAG, "afterOpenCamera :: imagePaths = " + imagePaths);
        if (TextUtils.isEmpty(imagePaths)) {
            return null;
        }

        try {
            String compressPath = LogUploader.getInstance().getSDDataPath() + "compress/"
                                          + System.currentTimeMillis() + ".jpg";
            // Clears any file already at the target path before compressing into it.
            FileUtils.delFile(compressPath);
            Logger.i(TAG, "afterOpenCamera :: imagePaths = " + imagePaths);
            Logger.i(TAG, "afterOpenCamera :: compressPath = " + compressPath);

            File newFile = null;
            try {
                newFile = FileUtils.compressFile(null, imagePaths, compressPath, quality);
                return Uri.fromFile(newFile);
            } catch (OutOfMemoryError e) {
                Toast.makeText(this, "您的磁盘空间不足, 暂时无法使用该功能!", Toast.LENGTH_SHORT).show();
                return null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Resolves the picked Uri to a file, then rejects it with a toast when the lowercased path
     * does not end in jpg, png, jpeg or bmp, or when the file is empty. For example
     * ".../IMG_01.JPG" becomes ".../img_01.jpg" and passes.
     */
    private Uri afterChosePicture(Intent data) {
        Uri imgUri = data.getData();
        Logger.i(TAG, "afterChosePicture :: imgUri = " + imgUri);
        if (imgUri == null) {
            return null;
        }

        File file;
        if (imgUri.toString().contains("file://")) {
            file = new File(imgUri.toString().replace("file://", ""));
        } else {
            String realPath = FileUtils.getPath(this, imgUri);
            if (com.elvavik.notification.utils.TextUtils.isEmpty(realPath)) {
                return null;
            }
            file = new File(realPath);
        }
        String imagePath = file.getPath();
        imagePath = imagePath.toLowerCase();
        if  ((!imagePath.endsWith("jpg"))
                    && (!imagePath.endsWith("png"))
                    && (!imagePath.endsWith("jpeg"))
                    && (!imagePath.endsWith("bmp"))) {
            Toast.makeText(this, getString(R.string.mi_img_type_error), Toast.LENGTH_SHORT).show();
            return null;
        }
        if (file.length() == 0) {
            // 文件大小为0,照片已损坏
            Toast.makeText(this, getString(R.string.mi_img_size_is_zero), Toast.LENGTH_SHORT).show();
            return null;
        }

        // Unlike the camera path, the target here is the compress directory without a file name,
        // and the Activity is passed to FileUtils.compressFile.
        String newPath = LogUploader.getInstance().getSDDataPath() + "compress";
        try {
            File getFile = FileUtils.compressFile(this, file.getPath(), newPath, quality);
            Logger.i(TAG, "afterChosePicture :: newFile = " + getFile);
            // Decoding before parsing turns percent escapes from Uri.fromFile back into plain
            // characters, so a %20 becomes a space again and postImage's string stripping yields
            // the real path.
            return Uri.parse(Uri.decode(Uri.fromFile(getFile).toString()));
        } catch(OutOfMemoryError e) {
            // 内存不足时直接提交图片
            Logger.i(TAG, "afterChosePicture :: catch file = " + file);
            // Marks the original as kept, so apiPostImage stores null in file and the user's
            // picture is not deleted after upload.
            keepOriginal = true;
            return Uri.parse(Uri.decode(Uri.fromFile(file).toString()));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return super.onTouchEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent session tracking is paired across onResume and onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void finish() {
        super.finish();
        this.overridePendingTransition(closeEnterAnimation, closeExitAnimation);
    }

    @Override
    protected void onDestroy() {
        // Posts true on AppBus when an image Uri was obtained, even if the upload later failed or
        // was never sent.
        Boolean result = uri != null;
        AppBus.getInstance().post(result);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Goes straight to finish, so back also plays the close animations.
        SendPhotoActivity.this.finish();
    }
}
