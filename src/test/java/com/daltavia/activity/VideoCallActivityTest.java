package com.daltavia.activity;

import static com.daltavia.activity.VideoRingActivityTest.PRICE;
import static com.daltavia.activity.VideoRingActivityTest.next;
import static com.daltavia.activity.VideoRingActivityTest.switchTo;
import static com.elvavik.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.daltavia.view.VideoCallScoreDialog;
import com.elvavik.TestApp;
import com.google.gson.JsonObject;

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

    /** The cupid accepts the man's call: the intent his call screen starts with. */
    static Intent acceptedCall(JsonObject man, JsonObject cupid) throws Exception {
        VideoRingActivityTest.call(man, cupid);
        ActivityController<VideoRingActivity> calling = VideoRingActivityTest.ring(next(VideoRingActivity.class));
        switchTo(cupid);
        VideoRingActivityTest.ring(next(VideoRingActivity.class)).get().findViewById(R.id.daltavia_video_accept).performClick();
        next(VideoCallActivity.class);
        switchTo(man);
        calling.newIntent(next(VideoRingActivity.class));
        return next(VideoCallActivity.class);
    }

    @Test
    public void endedCallIsHungUpAndShowsThePayerItsCost() throws Exception {
        JsonObject man = VideoRingActivityTest.man(3 * PRICE), cupid = VideoRingActivityTest.cupid();
        VideoCallActivity screen = Robolectric.buildActivity(VideoCallActivity.class, acceptedCall(man, cupid)).setup().get();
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
}
