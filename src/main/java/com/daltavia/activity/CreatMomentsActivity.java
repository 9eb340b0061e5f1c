package com.daltavia.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.elvavik.BaseActivity;
import com.elvavik.network.MiApi;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.FileUtils;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.StatUtil;
import com.daltavia.model.Moment;
import com.daltavia.utils.AppUtils;
import com.daltavia.utils.LogUploader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.ActivityCreatMomentsBinding;
import me.daltavia.databinding.DaltaviaItemCreatMomentAddImgBinding;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Writes a moment: a text and up to nine photos. Opened from the moments menu with extra type:
 * "camera" takes a photo first, "photo" picks one from the gallery, "more" starts with the text.
 * The last cell of the grid adds a photo from the gallery, a photo's cross removes it.
 */
public class CreatMomentsActivity extends BaseActivity {

    private static final String PAGE = "page_creat_moment";
    private static final int MAX_PHOTOS = 9;
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;
    private ActivityCreatMomentsBinding self;
    private final List<String> photos = new ArrayList<>();
    private PhotoAdapter adapter;
    private String cameraPath;
    private boolean posting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = DataBindingUtil.setContentView(this, R.layout.activity_creat_moments);
        self.titleBar.setLeftText(getString(R.string.creat_moment_cancel)).setMiddleTitle(getString(R.string.moment_create))
                .setRightText(getString(R.string.creat_moment_post));
        self.titleBar.binding.leftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        self.titleBar.binding.rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postMoment();
            }
        });
        self.progress.setVisibility(View.GONE);
        self.loading.hide();
        adapter = new PhotoAdapter();
        self.gridView.setAdapter(adapter);
        if (savedInstanceState != null) {
            cameraPath = savedInstanceState.getString("camera_path");
            ArrayList<String> savedPhotos = savedInstanceState.getStringArrayList("photos");
            if (savedPhotos != null) {
                photos.addAll(savedPhotos);
                adapter.notifyDataSetChanged();
            }
        } else if ("camera".equals(getIntent().getStringExtra("type"))) {
            openCamera();
        } else if ("photo".equals(getIntent().getStringExtra("type"))) {
            AppUtils.openGallery(this, REQUEST_GALLERY);
        }
        StatUtil.viewPage(this, PAGE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("camera_path", cameraPath);
        outState.putStringArrayList("photos", new ArrayList<>(photos));
    }

    private void openCamera() {
        if (!AppUtils.checkStoragePermission(this) || !AppUtils.hasCameraPermission(this, null)) {
            return;
        }
        cameraPath = LogUploader.getInstance().getSDDataPath() + "camera/" + System.currentTimeMillis() + ".jpg";
        try {
            File file = new File(cameraPath);
            file.getParentFile().mkdirs();
            file.createNewFile();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (IOException | ActivityNotFoundException e) {
            Toast.makeText(this, "启动系统摄像头失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        String path = null;
        if (requestCode == REQUEST_CAMERA) {
            path = cameraPath;
        } else if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
            Uri uri = data.getData();
            path = "file".equals(uri.getScheme()) ? uri.getPath() : FileUtils.getPath(this, uri);
        }
        if (!TextUtils.isEmpty(path) && new File(path).exists() && photos.size() < MAX_PHOTOS) {
            photos.add(path);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A text alone is posted as is; photos go along as the parts of one multipart request.
     */
    private void postMoment() {
        String content = self.editContent.getText().toString().trim();
        if (TextUtils.isEmpty(content) && photos.isEmpty()) {
            Toast.makeText(this, R.string.creat_moment_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        if (posting) {
            return;
        }
        posting = true;
        self.loading.show();
        Call<Moment> call;
        if (photos.isEmpty()) {
            call = MiApi.getInstance().creatMoments(content);
        } else {
            ArrayList<MultipartBody.Part> parts = new ArrayList<>();
            for (String path : photos) {
                File file = new File(path);
                parts.add(MultipartBody.Part.createFormData("photo[]", file.getName(), RequestBody.create(MediaType.parse("image/*"), file)));
            }
            call = MiApi.getInstance().creatMoment(content, parts);
        }
        call.enqueue(new Callback<Moment>() {
            @Override
            public void onResponse(Call<Moment> call, Response<Moment> response) {
                posting = false;
                if (!AppUtils.contextExist(CreatMomentsActivity.this)) {
                    return;
                }
                self.loading.hide();
                if (response.isSuccessful()) {
                    Toast.makeText(CreatMomentsActivity.this, R.string.creat_moment_success, Toast.LENGTH_SHORT).show();
                    StatUtil.count(CreatMomentsActivity.this, "creat_moment_success", PAGE);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    MiApi.makeText(CreatMomentsActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<Moment> call, Throwable t) {
                posting = false;
                if (!AppUtils.contextExist(CreatMomentsActivity.this)) {
                    return;
                }
                self.loading.hide();
                MiApi.makeExceptionText(CreatMomentsActivity.this, "发布失败", t);
            }
        });
    }

    /**
     * The chosen photos, then, while there is room, the cell that adds one.
     */
    private class PhotoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return photos.size() < MAX_PHOTOS ? photos.size() + 1 : photos.size();
        }

        @Override
        public Object getItem(int position) {
            return position < photos.size() ? photos.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            DaltaviaItemCreatMomentAddImgBinding item = convertView == null
                    ? DaltaviaItemCreatMomentAddImgBinding.inflate(LayoutInflater.from(CreatMomentsActivity.this), parent, false)
                    : (DaltaviaItemCreatMomentAddImgBinding) DataBindingUtil.getBinding(convertView);
            item.play.setVisibility(View.GONE);
            if (position < photos.size()) {
                ImageDownloader.getInstance().load(CreatMomentsActivity.this, item.imgPhoto, Uri.fromFile(new File(photos.get(position))).toString(), R.drawable.mi_img_nophoto_default3);
                item.imgDelete.setImageResource(R.drawable.daltavia_icon_audio_btn_cancel);
                item.imgDelete.setVisibility(View.VISIBLE);
                item.imgDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        photos.remove(position);
                        notifyDataSetChanged();
                    }
                });
                item.imgPhoto.setOnClickListener(null);
            } else {
                item.imgPhoto.setImageResource(R.drawable.mi_upload_photos);
                item.imgDelete.setVisibility(View.GONE);
                item.imgPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtils.openGallery(CreatMomentsActivity.this, REQUEST_GALLERY);
                    }
                });
            }
            return item.getRoot();
        }
    }
}
