package com.daltavia.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.elvavik.BaseActivity;
import com.elvavik.utils.Logger;
import com.daltavia.utils.LogUploader;

import java.io.File;

import me.daltavia.R;

/**
 * Records a video with the camera: the preview fills the screen, the button starts and then ends
 * the recording. The file's path comes back as the result's extra video_path. A camera that fails
 * to open or record, or a missing microphone permission, is told through CameraErrorListener.
 */
public class CameraActivity extends BaseActivity implements SurfaceHolder.Callback {
    final String TAG = CameraActivity.class.getSimpleName();
    Context context;
    private CameraErrorListener errorListener;
    private SurfaceView preview;
    private TextView recordButton;
    private Camera camera;
    private MediaRecorder recorder;
    private String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daltavia_activity_camera);
        context = this;
        errorListener = new CameraErrorListener(this);
        preview = (SurfaceView) findViewById(R.id.camera_preview);
        preview.getHolder().addCallback(this);
        recordButton = (TextView) findViewById(R.id.camera_record);
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recorder == null) {
                    startRecord();
                } else {
                    stopRecord();
                }
            }
        });
        findViewById(R.id.camera_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            Logger.i(TAG, "surfaceCreated :: " + e);
            releaseCamera();
            errorListener.onError();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseRecorder();
        releaseCamera();
    }

    private void startRecord() {
        if (camera == null) {
            errorListener.onError();
            return;
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            errorListener.AudioPermissionError();
            return;
        }
        LogUploader.getInstance().mkdirs("video");
        videoPath = LogUploader.getInstance().getSDDataPath() + "video/" + System.currentTimeMillis() + ".mp4";
        try {
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_LOW));
            recorder.setOutputFile(videoPath);
            recorder.setPreviewDisplay(preview.getHolder().getSurface());
            recorder.prepare();
            recorder.start();
            recordButton.setText(R.string.camera_stop);
        } catch (Exception e) {
            Logger.i(TAG, "startRecord :: " + e);
            releaseRecorder();
            errorListener.onError();
        }
    }

    private void stopRecord() {
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Stopped before anything was recorded: the file is no video.
            Logger.i(TAG, "stopRecord :: " + e);
            releaseRecorder();
            new File(videoPath).delete();
            recordButton.setText(R.string.camera_record);
            errorListener.onError();
            return;
        }
        releaseRecorder();
        Intent data = new Intent();
        data.putExtra("video_path", videoPath);
        setResult(RESULT_OK, data);
        finish();
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
            if (camera != null) {
                camera.lock();
            }
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
