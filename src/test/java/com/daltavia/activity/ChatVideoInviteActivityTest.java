package com.daltavia.activity;

import static com.daltavia.activity.VideoRingActivityTest.next;
import static com.daltavia.activity.VideoRingActivityTest.switchTo;
import static com.elvavik.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;

import com.daltavia.model.live.VideoRoom;
import com.elvavik.TestApp;
import com.elvavik.backend.Backend;
import com.elvavik.common.CommonDefine;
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

    private final JsonObject man, woman;
    private ActivityController<ChatVideoInviteActivity> waiting;
    private ChatVideoInviteActivity invited;

    public ChatVideoInviteActivityTest() throws Exception {
        man = TestApp.member("小张", 0);
        woman = TestApp.member("小美", 1);
    }

    /** He invites her from her page; his screen waits, hers opens with the invitation. */
    private void invite() throws Exception {
        switchTo(man);
        Intent page = new Intent(RuntimeEnvironment.getApplication(), MemberDetailActivity.class);
        page.putExtra("target_id", woman.get("id").getAsString());
        Button invite = Robolectric.buildActivity(MemberDetailActivity.class, page).setup().get().findViewById(R.id.rightButton);
        await(invite::isShown);
        invite.performClick();
        waiting = Robolectric.buildActivity(ChatVideoInviteActivity.class, next(ChatVideoInviteActivity.class)).setup();

        switchTo(woman);
        invited = Robolectric.buildActivity(ChatVideoInviteActivity.class, next(ChatVideoInviteActivity.class)).setup().get();
    }

    @Test
    public void invitationReachesTheTargetAndRefusedClosesOnBothSides() throws Exception {
        invite();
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

    @Test
    public void acceptedOpensTheVideoRoomOnBothSides() throws Exception {
        invite();
        invited.findViewById(R.id.videoInviteAccept).performClick();
        VideoRoom hers = room(next(LiveVideoActivity2.class));

        switchTo(man);
        waiting.newIntent(next(ChatVideoInviteActivity.class));
        VideoRoom his = room(next(LiveVideoActivity2.class));
        assertTrue(invited.isFinishing() && waiting.get().isFinishing());
        assertEquals(hers.room_id, his.room_id);
        assertEquals(man.get("id").getAsString(), his.member.member_id);
    }

    private static VideoRoom room(Intent open) {
        return (VideoRoom) open.getSerializableExtra(CommonDefine.INTENT_KEY_VIDEO_ROOM);
    }
}
