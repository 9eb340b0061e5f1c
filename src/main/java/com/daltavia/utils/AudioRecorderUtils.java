package com.daltavia.utils;

import android.content.Context;
import android.media.MediaRecorder;

import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.daltavia.interfaces.RecordImpl;

import java.io.File;

/**
 * Records a chat voice message with MediaRecorder. Each recording goes to a new file whose path
 * is kept in the "voice_path" preference, where AudioRecordButton reads it to send.
 */
public class AudioRecorderUtils implements RecordImpl {
    private static final String TAG = AudioRecorderUtils.class.getSimpleName();
    private Context context;
    private MediaRecorder recorder;
    private File file;
    private long startTime;

    public AudioRecorderUtils(Context context) {
        this.context = context;
    }

    @Override
    public void start() {
        release();
        File dir = new File(context.getCacheDir(), "voice");
        dir.mkdirs();
        file = new File(dir, System.currentTimeMillis() + ".aac");
        PrefUtils.putString(context, "voice_path", file.getAbsolutePath());
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            startTime = System.currentTimeMillis();
        } catch (Exception e) {
            Logger.e(TAG, "start :: " + e);
            release();
            startTime = 0;
        }
    }

    /**
     * 0 when nothing was recording.
     */
    @Override
    public long stop() {
        if (recorder == null || startTime == 0) {
            release();
            return 0;
        }
        long duration = System.currentTimeMillis() - startTime;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop throws when no audio was captured; the file is then unusable
            Logger.e(TAG, "stop :: " + e);
            duration = 0;
        }
        release();
        startTime = 0;
        return duration;
    }

    @Override
    public void cancel() {
        release();
        if (file != null) {
            file.delete();
        }
        PrefUtils.putString(context, "voice_path", "");
    }

    private void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
