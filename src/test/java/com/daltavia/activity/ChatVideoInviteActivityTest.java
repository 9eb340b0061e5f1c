package com.daltavia.activity;

import static com.daltavia.activity.VideoRingActivityTest.next;
import static com.daltavia.activity.VideoRingActivityTest.switchTo;
import static com.elvavik.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;

import com.elvavik.TestApp;
import com.elvavik.backend.Backend;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import me.daltavia.R;

@RunWith(RobolectricTestRunner.class)
public class ChatVideoInviteActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestApp.backend();
    }

    @Before
    public void setUp() throws Exception {
        new VideoRingActivityTest().setUp();
    }

    @Test
    public void invitationReachesTheTargetAndRefusedClosesOnBothSides() throws Exception {
        JsonObject man = TestApp.member("小张", 0), woman = TestApp.member("小美", 1);
        switchTo(man);
        Intent page = new Intent(RuntimeEnvironment.getApplication(), MemberDetailActivity.class);
        page.putExtra("target_id", woman.get("id").getAsString());
        Button invite = Robolectric.buildActivity(MemberDetailActivity.class, page).setup().get().findViewById(R.id.rightButton);
        await(invite::isShown);
        invite.performClick();
        ActivityController<ChatVideoInviteActivity> waiting = Robolectric.buildActivity(ChatVideoInviteActivity.class, next(ChatVideoInviteActivity.class)).setup();

        switchTo(woman);
        ChatVideoInviteActivity invited = Robolectric.buildActivity(ChatVideoInviteActivity.class, next(ChatVideoInviteActivity.class)).setup().get();
        invited.findViewById(R.id.videoInviteRefuse).performClick();
        assertTrue(invited.isFinishing());
        Backend backend = TestApp.backend();
        await(() -> "refuse".equals(backend.records("video_bd_requests").get(0).get("status").getAsString()));

        switchTo(man);
        ShadowToast.reset();
        waiting.newIntent(next(ChatVideoInviteActivity.class));
        assertTrue(waiting.get().isFinishing());
        assertEquals("对方已拒绝", ShadowToast.getTextOfLatestToast());
    }
}
