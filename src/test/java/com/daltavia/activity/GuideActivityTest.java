package com.daltavia.activity;

import static com.elvavik.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.dravotra.horoscope.wxapi.WXEntryActivity;
import com.elvavik.AgreementActivity;
import com.elvavik.TestApp;
import com.elvavik.model.CurrentMember;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import me.daltavia.R;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestApp.backend();
    }

    @Test
    public void agreementShowsTheServedTexts() throws Exception {
        JsonObject configuration = NewBaseInfosActivityTest.configuration();
        JsonArray agreement = new JsonArray();
        agreement.add("一、用户须实名注册。");
        agreement.add("二、禁止发布违法信息。");
        configuration.add("agreements", agreement);
        TestApp.backend().keep("configurations", configuration);

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        guide.findViewById(R.id.txt_agreement).performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), next.getComponent().getClassName());

        AgreementActivity page = Robolectric.buildActivity(AgreementActivity.class, next).setup().get();
        TextView content = page.findViewById(R.id.agreement_content);
        await(() -> content.getText().length() > 0);
        assertEquals("一、用户须实名注册。\n\n二、禁止发布违法信息。", content.getText().toString());
    }

    @Test
    public void huaweiSignInOfANewAccountGoesOnToBaseInfos() throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        guide.findViewById(R.id.btn_huawei_login).performClick();
        await(() -> shadowOf(guide).peekNextStartedActivity() != null);

        assertEquals(NewBaseInfosActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
        assertTrue(CurrentMember.mine(guide).auth_id != null);
    }

    @Test
    public void wechatSignInOfANewAccountGoesOnToBaseInfos() throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        guide.findViewById(R.id.btn_wechat_login).performClick();
        Intent answer = shadowOf(guide).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        await(() -> shadowOf(entry).peekNextStartedActivity() != null);
        assertEquals(NewBaseInfosActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
        assertTrue(entry.isFinishing());
        JsonObject auth = TestApp.backend().records("auths").get(0);
        assertEquals("wx", auth.get("kind").getAsString());
        assertEquals(auth.get("id").getAsString(), CurrentMember.mine(guide).auth_id);
    }
}
