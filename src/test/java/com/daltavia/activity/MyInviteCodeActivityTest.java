package com.daltavia.activity;

import static com.elvavik.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.dravotra.horoscope.wxapi.WXEntryActivity;
import com.elvavik.FramedWebView;
import com.elvavik.TestApp;
import com.elvavik.backend.Backend;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import me.daltavia.R;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FramedWebView.class)
public class MyInviteCodeActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestApp.backend();
    }

    @Test
    public void wechatShareIsToldToTheBackend() throws Exception {
        JsonObject member = TestApp.member("小芳", 2);
        TestApp.signIn(member);
        MyInviteCodeActivity screen = Robolectric.buildActivity(MyInviteCodeActivity.class).setup().get();
        WebView preview = screen.findViewById(R.id.webViewShare);
        await(() -> shadowOf(preview).getLastLoadDataWithBaseURL() != null);
        screen.findViewById(R.id.btnShare).performClick();
        screen.findViewById(R.id.wx_friend).performClick();
        Intent answer = shadowOf(screen).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());

        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        Backend backend = TestApp.backend();
        await(() -> !backend.records("invite_codes/shared").isEmpty());
        assertEquals(member.get("id"), backend.records("invite_codes/shared").get(0).get("member_id"));
    }
}
