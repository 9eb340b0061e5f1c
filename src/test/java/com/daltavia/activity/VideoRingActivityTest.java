package com.daltavia.activity;

import static com.elvavik.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.daltavia.interfaces.VideoCallMode;
import com.daltavia.model.live.VideoCall;
import com.daltavia.utils.NimLiveUtils;
import com.daltavia.view.VideoCallCountDownDialog;
import com.elvavik.TestApp;
import com.elvavik.backend.Backend;
import com.elvavik.common.CommonDefine;
import com.elvavik.utils.PrefUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import me.daltavia.R;

@RunWith(RobolectricTestRunner.class)
public class VideoRingActivityTest {
    /** Roses a minute's call costs, as the backend's configuration says. */
    static final int PRICE = 10;

    @BeforeClass
    public static void startBackend() throws Exception {
        TestApp.backend();
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        JsonObject configuration = new JsonObject();
        configuration.addProperty("one_minute_consume_gift", PRICE);
        TestApp.backend().keep("configurations", configuration);
        // as MainActivity keeps it when the app starts
        PrefUtils.putString(app, CommonDefine.PREF_KEY_CONFIGURATION, configuration.toString());
    }

    /** A man with roses: he pays for the calls he makes. */
    static JsonObject man(int roses) throws Exception {
        JsonObject man = TestApp.member("小张", 0);
        man.addProperty("rose_count", roses);
        return man;
    }

    /** A cupid: calls with her are free for her, and she earns what her caller pays. */
    static JsonObject cupid() throws Exception {
        JsonObject cupid = TestApp.member("红娘", 1);
        cupid.addProperty("is_matchmaker", true);
        return cupid;
    }

    /** The app signed in as the member, logged in to IM as on a device's start, which hands it its messages. */
    static void switchTo(JsonObject member) {
        TestApp.signIn(member);
        NimLiveUtils.doLiveLogin(RuntimeEnvironment.getApplication(), null, true);
    }

    /** The next screen the app started, or an error naming what was expected. */
    static Intent next(Class<?> screen) throws InterruptedException {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        await(() -> app.peekNextStartedActivity() != null);
        Intent intent = app.getNextStartedActivity();
        assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    /** The caller opens the receiver's page and taps the video call button. */
    static MemberDetailActivity call(JsonObject caller, JsonObject receiver) throws Exception {
        switchTo(caller);
        Intent page = new Intent(RuntimeEnvironment.getApplication(), MemberDetailActivity.class);
        page.putExtra("target_id", receiver.get("id").getAsString());
        MemberDetailActivity detail = Robolectric.buildActivity(MemberDetailActivity.class, page).setup().get();
        Button callButton = detail.findViewById(R.id.rightButton);
        await(() -> callButton.isShown());
        callButton.performClick();
        return detail;
    }

    /** The ringing screen the intent starts; its controller delivers later intents. */
    static ActivityController<VideoRingActivity> ring(Intent intent) {
        return Robolectric.buildActivity(VideoRingActivity.class, intent).setup();
    }

    static VideoCall callOf(Intent intent) {
        return (VideoCall) intent.getSerializableExtra("videoCall");
    }

    @Test
    public void requestedCallRingsTheCupidAndAcceptedStartsTheCall() throws Exception {
        JsonObject man = man(PRICE), cupid = cupid();
        call(man, cupid);
        ActivityController<VideoRingActivity> calling = ring(next(VideoRingActivity.class));

        switchTo(cupid);
        Intent ringing = next(VideoRingActivity.class);
        assertEquals(VideoCallMode.RECEIVE_CALL, ringing.getSerializableExtra("videoCallMode"));
        VideoRingActivity answer = ring(ringing).get();
        answer.findViewById(R.id.daltavia_video_accept).performClick();
        Intent hers = next(VideoCallActivity.class);
        assertEquals(VideoCall.Status.ACCEPT, callOf(hers).status);

        // the caller hears of it and goes on into the call
        switchTo(man);
        calling.newIntent(next(VideoRingActivity.class));
        Intent his = next(VideoCallActivity.class);
        VideoCall accepted = callOf(his);
        assertEquals(VideoCall.Status.ACCEPT, accepted.status);
        assertEquals(man.get("id").getAsString(), accepted.payer_id);
        assertTrue(calling.get().isFinishing());

        // she goes into the call on her side; he sees her: the timer runs, for as long as his roses pay (a minute), which he is told
        switchTo(cupid);
        TextView herNetwork = Robolectric.buildActivity(VideoCallActivity.class, hers).setup().get().findViewById(R.id.txtNetwork);
        await(() -> herNetwork.getText().length() > 0);
        switchTo(man);
        VideoCallActivity screen = Robolectric.buildActivity(VideoCallActivity.class, his).setup().get();
        TextView time = screen.findViewById(R.id.time);
        await(() -> time.getText().length() > 0);
        assertTrue(time.getText().toString().startsWith("00:0"));
        int seconds = Integer.parseInt(time.getText().toString().substring(3)); // the clock's, as the timer reads it
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning instanceof VideoCallCountDownDialog && warning.isShowing());
        assertEquals(screen.getString(R.string.video_call_dialog_rest_time, String.valueOf(60 - seconds)), ((TextView) warning.findViewById(R.id.descText)).getText().toString());
    }

    @Test
    public void declinedCallEndsOnBothSides() throws Exception {
        JsonObject man = man(PRICE), cupid = cupid();
        call(man, cupid);
        ActivityController<VideoRingActivity> calling = ring(next(VideoRingActivity.class));

        switchTo(cupid);
        VideoRingActivity answer = ring(next(VideoRingActivity.class)).get();
        answer.findViewById(R.id.daltavia_video_reject).performClick();
        assertTrue(answer.isFinishing());
        Backend backend = TestApp.backend();
        await(() -> "refuse".equals(backend.records("video_calls").get(0).get("status").getAsString()));

        switchTo(man);
        ShadowToast.reset();
        calling.newIntent(next(VideoRingActivity.class));
        assertTrue(calling.get().isFinishing());
        assertEquals("对方已拒绝", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void callWithoutAMinutesRosesSendsTheManToBuyRoses() throws Exception {
        ShadowToast.reset();
        MemberDetailActivity detail = call(man(PRICE - 1), cupid());
        await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(ProductRosesActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals(detail.getString(R.string.video_call_send_invite_no_roses), ShadowToast.getTextOfLatestToast());
    }
}
