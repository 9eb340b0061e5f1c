package com.daltavia.activity;

import static com.elvavik.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;

import com.elvavik.TestApp;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import me.daltavia.R;

@RunWith(RobolectricTestRunner.class)
public class VideoCertificationActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestApp.backend();
    }

    @Test
    public void recordedVideoIsUploaded() throws Exception {
        TestApp.signIn(TestApp.member("小美", 1));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // the device's camera app, which records the video
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Record";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), camera);
        VideoCertificationActivity activity = Robolectric.buildActivity(VideoCertificationActivity.class).setup().get();

        activity.findViewById(R.id.start_video).performClick();
        ShadowActivity.IntentForResult record = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, record.intent.getAction());
        File video = File.createTempFile("auth", ".mp4");
        Files.write(video.toPath(), "a recorded video".getBytes("UTF-8"));
        shadowOf(activity).receiveResult(record.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        activity.findViewById(R.id.btn_commit).performClick();

        await(activity::isFinishing);
        List<JsonObject> uploads = TestApp.backend().records("auths/video_auth");
        assertTrue(uploads.get(0).get("video").getAsString().startsWith(TestApp.backend().url() + "/files/"));
    }
}
