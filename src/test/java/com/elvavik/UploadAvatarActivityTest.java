package com.elvavik;

import static com.elvavik.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.daltavia.activity.TagsInfosActivity;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import me.daltavia.R;

@RunWith(RobolectricTestRunner.class)
public class UploadAvatarActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestApp.backend();
    }

    @Test
    public void pickedPhotoIsCompressedAndUploadedThenTagsFollow() throws Exception {
        JsonObject member = TestApp.member("小美", 1);
        TestApp.signIn(member);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        ImageIO.write(new BufferedImage(3000, 2000, BufferedImage.TYPE_INT_RGB), "png", photo);

        Intent register = new Intent().putExtra("app_type", "daltavia").putExtra("upload_avatar_from", "register");
        UploadAvatarActivity avatar = Robolectric.buildActivity(UploadAvatarActivity.class, register).setup().get();
        avatar.findViewById(R.id.mi_btn_local_upload).performClick();
        Intent gallery = shadowOf(avatar).getNextStartedActivity();
        shadowOf(avatar).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        await(() -> shadowOf(avatar).peekNextStartedActivity() != null);

        assertEquals(TagsInfosActivity.class.getName(), shadowOf(avatar).getNextStartedActivity().getComponent().getClassName());
        String url = TestApp.backend().records("members").stream()
                .filter(m -> m.get("id").equals(member.get("id"))).findFirst().get().get("avatar_url").getAsString();
        BufferedImage uploaded = ImageIO.read(new URL(url));
        assertTrue(uploaded.getWidth() <= 1280 && uploaded.getHeight() <= 1280);
    }
}
