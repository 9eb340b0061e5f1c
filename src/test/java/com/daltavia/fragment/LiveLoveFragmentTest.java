package com.daltavia.fragment;

import static com.elvavik.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.daltavia.activity.LiveActivity;
import com.daltavia.activity.MainActivity;
import com.daltavia.model.live.Room;
import com.daltavia.model.live.RoomRequest;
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
public class LiveLoveFragmentTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestApp.backend();
    }

    @Test
    public void roomOpensFromTheLiveList() throws Exception {
        JsonObject presenter = TestApp.member("红娘", 1);
        TestApp.signIn(presenter);
        RoomRequest request = new RoomRequest();
        request.room = new Room();
        request.room.name = "相亲";
        request.room.mode = "common";
        Room room = MiApi.getInstance().postCreateRoom(presenter.get("id").getAsString(), request).execute().body();
        TestApp.signIn(TestApp.member("小王", 0));
        NimLiveUtils.doLiveLogin(RuntimeEnvironment.getApplication(), null, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        main.mTabHost.setCurrentTab(2);
        await(() -> main.findViewById(R.id.realtabcontent).findViewById(R.id.daltavia_love_live_item_layout) != null);
        main.findViewById(R.id.realtabcontent).findViewById(R.id.daltavia_love_live_item_layout).performClick();

        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(room.room_id, ((Room) started.getSerializableExtra("room")).room_id);
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class, started).setup().get();
        await(() -> live.findViewById(R.id.txt_network).getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, live.findViewById(R.id.txt_network).getVisibility());
        assertEquals("相亲", live.getRoom().name);
        live.finish();
    }
}
