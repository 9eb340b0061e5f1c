package com.daltavia.fragment;

import static com.elvavik.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.daltavia.activity.LiveVideoActivity2;
import com.daltavia.activity.MainActivity;
import com.daltavia.model.live.VideoRoom;
import com.daltavia.utils.NimLiveUtils;
import com.elvavik.TestApp;
import com.elvavik.network.MiApi;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
