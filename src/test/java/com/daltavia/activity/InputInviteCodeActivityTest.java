package com.daltavia.activity;

import static com.elvavik.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.elvavik.TestApp;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import me.daltavia.R;

@RunWith(RobolectricTestRunner.class)
public class InputInviteCodeActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestApp.backend();
    }

    /** A new member, signed in, enters the code on the screen and sends it. */
    private static InputInviteCodeActivity enter(JsonObject member, String code) throws InterruptedException {
        TestApp.signIn(member);
        InputInviteCodeActivity screen = Robolectric.buildActivity(InputInviteCodeActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.editText)).setText(code);
        screen.findViewById(R.id.btnOpen).performClick();
        return screen;
    }

    private static List<JsonObject> codesFilledBy(JsonObject member) throws Exception {
        return TestApp.backend().records("invite_codes").stream()
                .filter(c -> c.get("member_id").equals(member.get("id"))).collect(Collectors.toList());
    }

    @Test
    public void codeOfAnotherMemberGrantsItsRewardOnce() throws Exception {
        JsonObject inviter = TestApp.member("小红", 2);
        inviter.addProperty("invite_code", "k3x9q2");
        TestApp.backend().keep("members", inviter);
        JsonObject another = TestApp.member("小刚", 0);
        another.addProperty("invite_code", "m5n7p1");
        TestApp.backend().keep("members", another);
        JsonObject member = TestApp.member("小明", 1);

        InputInviteCodeActivity screen = enter(member, "K3X9Q2");
        await(screen::isFinishing);
        InputInviteCodeActivity second = enter(member, "m5n7p1");
        await(() -> ShadowToast.getLatestToast() != null);

        assertTrue(screen.isFinishing());
        assertEquals("你已填写过邀请码", ShadowToast.getTextOfLatestToast());
        assertFalse(second.isFinishing());
        List<JsonObject> filled = codesFilledBy(member);
        assertEquals(1, filled.size());
        assertEquals(inviter.get("id"), filled.get(0).get("inviter_id"));
        JsonObject kept = TestApp.backend().records("members").stream().filter(m -> m.get("id").equals(member.get("id"))).findFirst().get();
        assertEquals(50, kept.get("avaliable").getAsInt()); // a woman's 0.5 yuan, granted once
        assertTrue(kept.get("invited").getAsBoolean());
    }

    @Test
    public void unknownCodeIsRefused() throws Exception {
        JsonObject member = TestApp.member("小亮", 1);

        InputInviteCodeActivity screen = enter(member, "zz0000");
        await(() -> ShadowToast.getLatestToast() != null);

        assertEquals("邀请码不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertTrue(codesFilledBy(member).isEmpty());
    }
}
