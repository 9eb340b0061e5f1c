package com.daltavia.fragment;

import static com.elvavik.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltavia.activity.LiveVideoActivity2;
import com.daltavia.activity.MainActivity;
import com.daltavia.model.live.VideoRoom;
import com.daltavia.utils.NimLiveUtils;
import com.elvavik.TestApp;
import com.elvavik.backend.Backend;
import com.elvavik.common.CommonDefine;
import com.elvavik.network.MiApi;
import com.elvavik.utils.PrefUtils;
import com.daltavia.view.VideoAudienceView;
import com.daltavia.view.VideoCallScoreDialog;
import com.daltavia.view.VideoPresenterView;
import com.elvavik.view.CustomDialog;
import com.google.gson.JsonObject;

import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import me.daltavia.R;

@RunWith(RobolectricTestRunner.class)
public class LiveVideoFragmentTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestApp.backend();
    }

    @Test
    public void roomOpensFromTheLiveList() throws Exception {
        JsonObject matchmaker = TestApp.member("王红娘", 1);
        TestApp.signIn(matchmaker);
        VideoRoom room = MiApi.getInstance().getVideoRoom(matchmaker.get("id").getAsString(), "周末相亲", null, false).execute().body();
        TestApp.signIn(TestApp.member("小张", 0));
        NimLiveUtils.doLiveLogin(RuntimeEnvironment.getApplication(), null, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        main.mTabHost.setCurrentTab(1);
        await(() -> main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent) instanceof LiveVideoFragment);
        RecyclerView sections = ((LiveVideoFragment) main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent)).getBinding().recyclerView;
        await(() -> sections.getChildCount() > 0 && ((ViewGroup) sections.getChildAt(0).findViewById(R.id.gridview)).getChildCount() > 0);
        ((ViewGroup) sections.getChildAt(0).findViewById(R.id.gridview)).getChildAt(0).findViewById(R.id.layout).performClick();

        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveVideoActivity2.class.getName(), started.getComponent().getClassName());
        assertEquals(room.room_id, ((VideoRoom) started.getSerializableExtra("video_room")).room_id);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        LiveVideoActivity2 live = Robolectric.buildActivity(LiveVideoActivity2.class, started).setup().get();
        await(() -> live.findViewById(R.id.txtNetwork).getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, live.findViewById(R.id.txtNetwork).getVisibility());
        assertEquals("周末相亲", live.getVideoRoom().name);
        live.finish();
    }

    @Test
    public void maleApplicantInvitedByThePresenterTakesTheStage() throws Exception {
        JsonObject matchmaker = TestApp.member("赵红娘", 1), guest = TestApp.member("小李", 0);
        TestApp.signIn(matchmaker);
        VideoRoom room = MiApi.getInstance().getVideoRoom(matchmaker.get("id").getAsString(), "周六相亲", null, false).execute().body();
        LiveVideoActivity2 live = onStage(matchmaker, guest, room);
        VideoAudienceView maleView = live.findViewById(R.id.maleView);
        await(() -> "小李".contentEquals(maleView.binding.bottomNickname.getText()));

        assertEquals(guest.get("id").getAsString(), live.getVideoRoom().invite_male.member.member_id);
        assertEquals("小李", maleView.binding.bottomNickname.getText().toString());
        assertEquals(1, maleView.binding.videoLayout.getChildCount());
        live.finish();
    }

    @Test
    public void maleGuestOffTheStageScoresThePresenter() throws Exception {
        JsonObject matchmaker = TestApp.member("李红娘", 1), guest = TestApp.member("小王", 0);
        TestApp.signIn(matchmaker);
        VideoRoom room = MiApi.getInstance().getVideoRoom(matchmaker.get("id").getAsString(), "周五相亲", null, false).execute().body();
        PrefUtils.putString(RuntimeEnvironment.getApplication(), CommonDefine.PREF_KEY_CONFIGURATION, "{video_room_rose: [20, 60]}"); // as MainActivity keeps it
        LiveVideoActivity2 live = onStage(matchmaker, guest, room);
        Backend backend = TestApp.backend();
        await(() -> live.getVideoRoom().invite_male != null);

        live.findViewById(R.id.hangUpBtn).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof VideoCallScoreDialog);
        assertEquals("李红娘", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtNick)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPraise).performClick();
        await(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast())); // its answer too, so that none comes after the test

        JsonObject score = backend.records("video_rooms/score").get(0);
        assertEquals(matchmaker.get("id").getAsString(), score.get("target_id").getAsString());
        assertEquals(backend.records("video_invites").get(0).get("id").getAsString(), score.get("video_invite_id").getAsString());
        assertEquals("praise", score.get("score").getAsString());
        live.finish();
    }

    @Test
    public void presentersMicAndNoticeReachTheViewer() throws Exception {
        JsonObject matchmaker = TestApp.member("孙红娘", 1), viewer = TestApp.member("小赵", 0);
        TestApp.signIn(matchmaker);
        VideoRoom room = MiApi.getInstance().getVideoRoom(matchmaker.get("id").getAsString(), "周日相亲", null, false).execute().body();
        LiveVideoActivity2 asPresenter = enter(matchmaker, room).get(), asViewer = enter(viewer, room).get(); // IM stays the viewer's phone
        TestApp.signIn(matchmaker);
        ImageView mic = ((VideoPresenterView) asPresenter.findViewById(R.id.presenterView)).binding.micImg;
        ImageView micSeen = ((VideoPresenterView) asViewer.findViewById(R.id.presenterView)).binding.micImg;
        mic.performClick(); // she opens her mic
        await(() -> shows(mic, R.drawable.daltavia_icon_audio_on_white) && shows(micSeen, R.drawable.daltavia_icon_audio_on_white));

        assertTrue(shows(mic, R.drawable.daltavia_icon_audio_on_white));
        assertTrue(shows(micSeen, R.drawable.daltavia_icon_audio_on_white));
        mic.performClick(); // and closes it
        await(() -> shows(mic, R.drawable.daltavia_icon_audio_off_white) && shows(micSeen, R.drawable.daltavia_icon_audio_off_white));
        assertTrue(shows(mic, R.drawable.daltavia_icon_audio_off_white));
        assertTrue(shows(micSeen, R.drawable.daltavia_icon_audio_off_white));

        String notice = "今晚八点相亲开始，请各位嘉宾准时上麦，文明发言，谢谢大家";
        asPresenter.findViewById(R.id.moreButton).performClick();
        asPresenter.findViewById(R.id.editNoticeButton).performClick();
        CustomDialog edit = (CustomDialog) ShadowDialog.getLatestDialog();
        edit.editTextContent.setText(notice);
        edit.btnPositive.performClick();
        await(() -> notice.equals(asViewer.getVideoRoom().notice));

        assertEquals(notice, asViewer.getVideoRoom().notice);
        assertEquals(notice, asPresenter.getVideoRoom().notice); // her next edit starts from it
        asViewer.finish();
        asPresenter.finish();
    }

    private static boolean shows(ImageView image, int drawable) {
        return shadowOf(image.getDrawable()).getCreatedFromResId() == drawable;
    }

    /** The member in the room, signed in and logged into IM. */
    private static ActivityController<LiveVideoActivity2> enter(JsonObject member, VideoRoom room) throws Exception {
        TestApp.signIn(member);
        NimLiveUtils.doLiveLogin(RuntimeEnvironment.getApplication(), null, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        ActivityController<LiveVideoActivity2> controller = Robolectric.buildActivity(LiveVideoActivity2.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveVideoActivity2.class).putExtra("video_room", room)).setup();
        await(() -> controller.get().findViewById(R.id.txtNetwork).getVisibility() == View.VISIBLE);
        return controller;
    }

    /**
     * The guest, in the presenter's open room, applies for the stage; she invites him from the
     * room's men as her invite list does (hers are free), and he accepts in the room.
     */
    private static LiveVideoActivity2 onStage(JsonObject matchmaker, JsonObject guest, VideoRoom room) throws Exception {
        ActivityController<LiveVideoActivity2> controller = enter(guest, room);
        controller.get().findViewById(R.id.applyLiveBtn).performClick();
        Backend backend = TestApp.backend();
        await(() -> !backend.records("video_rooms/" + room.room_id + "/requests").isEmpty());
        TestApp.signIn(matchmaker);
        MiApi.getInstance().matchmakerVideoInvite(matchmaker.get("id").getAsString(), Collections.singletonList(guest.get("id").getAsString()), true, 3).execute();
        TestApp.signIn(guest);
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        controller.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()); // the open room (singleTop) offers it
        ((CustomDialog) ShadowDialog.getLatestDialog()).btnPositive.performClick();
        return controller.get();
    }
}
