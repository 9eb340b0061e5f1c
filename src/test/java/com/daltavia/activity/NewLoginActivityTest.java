package com.daltavia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static com.elvavik.TestApp.await;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.elvavik.SplashActivityTest;
import com.elvavik.model.CurrentMember;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import me.daltavia.R;

@RunWith(RobolectricTestRunner.class)
public class NewLoginActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        SplashActivityTest.startBackend();
    }

    private static NewLoginActivity requestCaptcha(String phone) throws InterruptedException {
        ShadowToast.reset();
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.daltavia_phone_number)).setText(phone);
        login.findViewById(R.id.daltavia_btn_captcha).performClick();
        await(() -> "验证码已发送".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        return login;
    }

    private static String captchaSentTo(String phone) {
        List<JsonObject> sent = SplashActivityTest.backend.records("captchas");
        for (JsonObject captcha : sent) {
            if (phone.equals(captcha.get("phone").getAsString())) {
                return captcha.get("captcha").getAsString();
            }
        }
        throw new AssertionError("no captcha sent to " + phone);
    }

    @Test
    public void newPhoneWithItsCaptchaGoesOnToBaseInfos() throws Exception {
        NewLoginActivity login = requestCaptcha("13800138001");
        ((EditText) login.findViewById(R.id.daltavia_edit_captcha)).setText(captchaSentTo("13800138001"));
        login.findViewById(R.id.daltavia_btn_register).performClick();
        await(() -> shadowOf(login).peekNextStartedActivity() != null);

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(NewBaseInfosActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, CurrentMember.mine(login).phoneValidate);
    }

    @Test
    public void registeredPhoneReachesMain() throws Exception {
        JsonObject member = new JsonObject();
        member.addProperty("nickname", "小李");
        member.addProperty("phone", "13800138003");
        SplashActivityTest.backend.keep("members", member);

        NewLoginActivity login = requestCaptcha("13800138003");
        ((EditText) login.findViewById(R.id.daltavia_edit_captcha)).setText(captchaSentTo("13800138003"));
        login.findViewById(R.id.daltavia_btn_register).performClick();
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyPhoneOrCaptchaIsRefused() throws Exception {
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        login.findViewById(R.id.daltavia_btn_register).performClick();
        assertEquals(login.getString(R.string.mi_toast_phone_number_null), ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.daltavia_phone_number)).setText("13800138004");
        login.findViewById(R.id.daltavia_btn_register).performClick();
        assertEquals(login.getString(R.string.mi_toast_captcha_null), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongCaptchaIsRefused() throws Exception {
        NewLoginActivity login = requestCaptcha("13800138002");
        String wrong = captchaSentTo("13800138002").equals("0000") ? "1111" : "0000";
        ((EditText) login.findViewById(R.id.daltavia_edit_captcha)).setText(wrong);
        login.findViewById(R.id.daltavia_btn_register).performClick();
        await(() -> login.findViewById(R.id.daltavia_btn_register).isClickable());

        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
