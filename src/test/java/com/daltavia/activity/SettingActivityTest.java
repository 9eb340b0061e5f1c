package com.daltavia.activity;

import static com.elvavik.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.daltavia.utils.LogUploader;
import com.daltavia.view.NaviBar;
import com.elvavik.SplashActivity;
import com.elvavik.TestApp;
import com.elvavik.model.CurrentMember;

import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import me.daltavia.R;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestApp.backend();
    }

    @Test
    public void fiveTitleTapsUploadTheLogs() throws Exception {
        TestApp.signIn(TestApp.member("小张", 0));
        LogUploader.getInstance().mkdirs(""); // as the splash does once storage is granted
        int before = TestApp.backend().records("logs").size();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        NaviBar naviBar = setting.findViewById(R.id.naviBar);
        for (int i = 0; i < 5; i++) {
            naviBar.title.performClick();
        }
        String uploaded = setting.getString(R.string.setting_log_uploaded);
        await(() -> uploaded.equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(uploaded, ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, TestApp.backend().records("logs").size());
    }

    @Test
    public void logoutReturnsToSplashWithClearedData() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        TestApp.signIn(TestApp.member("小张", 0));
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.setting_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mi_dialog_btn_positive).performClick();

        assertNull(CurrentMember.mine(ctx).nickname);
        Intent restart = shadowOf(shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, restart).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(GuideActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(setting.isFinishing());
    }
}
