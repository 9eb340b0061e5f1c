package com.daltavia.activity;

import static com.daltavia.activity.VideoRingActivityTest.PRICE;
import static com.daltavia.activity.VideoRingActivityTest.next;
import static com.daltavia.activity.VideoRingActivityTest.switchTo;
import static com.elvavik.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.daltavia.view.VideoCallScoreDialog;
import com.elvavik.TestApp;
import com.elvavik.common.CommonUtils;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import me.daltavia.R;

@RunWith(RobolectricTestRunner.class)
public class VideoCallActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestApp.backend();
    }

    @Before
    public void setUp() throws Exception {
        new VideoRingActivityTest().setUp();
    }

    /** The cupid accepts the man's call: the intents his and her call screens start with. */
    static Intent[] acceptedCall(JsonObject man, JsonObject cupid) throws Exception {
        VideoRingActivityTest.call(man, cupid);
        ActivityController<VideoRingActivity> calling = VideoRingActivityTest.ring(next(VideoRingActivity.class));
        switchTo(cupid);
        VideoRingActivityTest.ring(next(VideoRingActivity.class)).get().findViewById(R.id.daltavia_video_accept).performClick();
        Intent hers = next(VideoCallActivity.class);
        switchTo(man);
        calling.newIntent(next(VideoRingActivity.class));
        return new Intent[]{next(VideoCallActivity.class), hers};
    }

    @Test
    public void endedCallIsHungUpAndShowsThePayerItsCost() throws Exception {
        JsonObject man = VideoRingActivityTest.man(3 * PRICE), cupid = VideoRingActivityTest.cupid();
        VideoCallActivity screen = Robolectric.buildActivity(VideoCallActivity.class, acceptedCall(man, cupid)[0]).setup().get();
        TextView network = screen.findViewById(R.id.txtNetwork);
        await(() -> network.getText().length() > 0);

        screen.findViewById(R.id.closeChat).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mi_dialog_btn_positive).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof VideoCallScoreDialog);

        JsonObject call = TestApp.backend().records("video_calls").get(0);
        assertEquals("hung_up", call.get("status").getAsString());
        Dialog summary = ShadowDialog.getLatestDialog();
        assertTrue(summary.isShowing());
        assertEquals(call.get("reduce_rose").getAsInt() + "支", ((TextView) summary.findViewById(R.id.txtRoseCount)).getText().toString());
    }

    @Test
    public void cameraSwitchedOffReachesTheCupidAndTheHungUpCallShowsInTheirChat() throws Exception {
        JsonObject man = VideoRingActivityTest.man(3 * PRICE), cupid = VideoRingActivityTest.cupid();
        Intent[] calls = acceptedCall(man, cupid);
        switchTo(cupid);
        ActivityController<VideoCallActivity> hers = Robolectric.buildActivity(VideoCallActivity.class, calls[1]).setup();
        switchTo(man);
        VideoCallActivity his = Robolectric.buildActivity(VideoCallActivity.class, calls[0]).setup().get();
        View camera = his.findViewById(R.id.cameraBtnLayout);
        await(() -> camera.getVisibility() == View.VISIBLE);
        // IM here is the cupid's phone, so the server's message about the call reaches her screen
        NIMClient.getService(AuthService.class).login(new LoginInfo(cupid.get("id").getAsString(), cupid.get("token").getAsString()));

        his.findViewById(R.id.cameraBtn).performClick();
        hers.newIntent(next(VideoCallActivity.class));
        assertFalse(TestApp.backend().records("video_calls").get(0).get("camera").getAsBoolean());
        assertEquals(View.VISIBLE, hers.get().findViewById(R.id.otherVideoBg).getVisibility());
        await(() -> his.findViewById(R.id.myVideoBg).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, his.findViewById(R.id.myVideoBg).getVisibility());

        his.findViewById(R.id.closeChat).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mi_dialog_btn_positive).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof VideoCallScoreDialog);
        hers.newIntent(next(VideoCallActivity.class)); // she hears that he hung up
        int seconds = TestApp.backend().records("video_calls").get(0).get("duration").getAsInt();
        ConversationActivity2 chat = ConversationActivity2Test.chatWith(cupid);
        assertTrue(ConversationActivity2Test.shows(chat, "聊天时长：" + CommonUtils.milisecToTime(seconds * 1000L)));
    }
}
