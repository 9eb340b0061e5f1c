package com.daltavia.activity;

import static com.elvavik.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.dravotra.horoscope.wxapi.WXEntryActivity;
import com.elvavik.TestApp;
import com.elvavik.backend.Backend;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import me.daltavia.R;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MyInviteCodeActivityTest.FramedWebView.class)
public class MyInviteCodeActivityTest {

    /**
     * The shared picture is drawn from the preview's WebView. Robolectric's WebView takes no size
     * (its frame goes to a provider that does nothing); this one takes its frame as on a device.
     */
    @Implements(WebView.class)
    public static class FramedWebView extends ShadowWebView {
        @RealObject
        WebView real;

        @Implementation
        protected boolean setFrame(int left, int top, int right, int bottom) {
            return reflector(Frame.class, real).setFrame(left, top, right, bottom);
        }

        @ForType(View.class)
        interface Frame {
            @Direct
            boolean setFrame(int left, int top, int right, int bottom);
        }
    }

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
