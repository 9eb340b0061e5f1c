package com.daltavia.activity;

import static com.elvavik.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.daltavia.model.live.Room;
import com.daltavia.utils.NimLiveUtils;
import com.elvavik.TestApp;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import me.daltavia.R;

@RunWith(RobolectricTestRunner.class)
public class CreateLiveActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestApp.backend();
    }

    /** The create screen of the member, signed in and into IM; only a matchmaker is offered video rooms. */
    private static CreateLiveActivity createAs(JsonObject member, boolean matchmaker) {
        member.addProperty("is_matchmaker", matchmaker);
        TestApp.signIn(member);
        NimLiveUtils.doLiveLogin(RuntimeEnvironment.getApplication(), null, true);
        return Robolectric.buildActivity(CreateLiveActivity.class).setup().get();
    }

    @Test
    public void createdRoomStartsAndItsPresenterJoinsTheChannel() throws Exception {
        JsonObject member = TestApp.member("开房者", 1);
        CreateLiveActivity create = createAs(member, false);
        ((EditText) create.findViewById(R.id.daltavia_live_create_edit)).setText("周末相亲");
        create.findViewById(R.id.daltavia_live_create_button).performClick();
        await(() -> shadowOf(create).peekNextStartedActivity() != null);

        Intent started = shadowOf(create).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), started.getComponent().getClassName());
        Room room = (Room) started.getSerializableExtra("room");
        assertEquals("周末相亲", room.name);
        assertEquals("common", room.mode);
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class, started).setup().get();
        await(() -> live.self.stage.txtNetwork.getVisibility() == View.VISIBLE && live.self.stage.presenter.getTag() != null);

        assertEquals(View.VISIBLE, live.self.layoutLive.getVisibility());
        assertEquals(View.GONE, live.self.layoutLoading.getVisibility());
        assertEquals(member.get("id").getAsString(), live.self.stage.presenter.getTag());
        live.finish();
    }

    @Test
    public void matchmakersVideoRoomStartsAndTheyJoinItsChannel() throws Exception {
        JsonObject matchmaker = TestApp.member("红娘小美", 1);
        CreateLiveActivity create = createAs(matchmaker, true);
        ((EditText) create.findViewById(R.id.daltavia_live_create_edit)).setText("视频交友");
        create.findViewById(R.id.daltavia_live_create_button).performClick();

        Intent started = shadowOf(create).getNextStartedActivity();
        assertEquals(LiveVideoActivity2.class.getName(), started.getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        LiveVideoActivity2 live = Robolectric.buildActivity(LiveVideoActivity2.class, started).setup().get();
        await(() -> live.findViewById(R.id.txtNetwork).getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, live.findViewById(R.id.txtNetwork).getVisibility());
        assertEquals("视频交友", live.getVideoRoom().name);
        assertEquals(matchmaker.get("id").getAsString(), live.getVideoRoom().member.member_id);
        live.finish();
    }

    @Test
    public void nameOverEightCharactersIsRefused() throws Exception {
        CreateLiveActivity create = createAs(TestApp.member("长名字", 1), false);
        ((EditText) create.findViewById(R.id.daltavia_live_create_edit)).setText("一二三四五六七八九");
        create.findViewById(R.id.daltavia_live_create_button).performClick();

        assertEquals("相亲房间名称不能超过8个字", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(create).getNextStartedActivity());
    }
}
