package com.elvavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import com.daltavia.activity.GuideActivity;
import com.daltavia.activity.LiveVideoActivity2;
import com.daltavia.activity.MainActivity;
import com.daltavia.activity.MatchMakerReceptionActivity;
import com.elvavik.backend.Backend;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.utils.PrefUtils;
import com.google.gson.JsonObject;

import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import me.daltavia.R;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    public static Backend backend;

    /**
     * The backend stand-in, one for the whole run: the app keeps the URL it read first. Retrofit
     * hands its answers to the main thread, as on a device, when it sees Android's VM.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("java.vm.name", "Dalvik");
        if (backend == null) {
            backend = new Backend().start();
            backend.setAppUrls();
        }
    }

    /** Starts the manifest's launcher activity as Android would. */
    static Activity startLauncher() throws ClassNotFoundException {
        Context ctx = RuntimeEnvironment.getApplication();
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        ResolveInfo info = ctx.getPackageManager().resolveActivity(launch, 0);
        Class<? extends Activity> cls = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, launch).setup().get();
    }

    /** Lets the splash delay pass and answers the screen the splash started. */
    static Intent next(Activity splash) {
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void launcherShowsSplashWithVersion() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MiApplication);
        Activity activity = startLauncher();
        assertTrue(activity instanceof SplashActivity);
        TextView version = activity.findViewById(R.id.mi_splash_version);
        assertEquals(activity.getString(R.string.mi_app_version, me.daltavia.BuildConfig.VERSION_NAME), version.getText().toString());
    }

    @Test
    public void newMemberGoesToGuide() throws Exception {
        Activity splash = startLauncher();
        assertEquals(GuideActivity.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void registeredMemberReachesMain() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        CurrentMember member = new CurrentMember();
        member.id = "7";
        member.nickname = "小王";
        member.sex = 2;
        CurrentMember.saveMemberToPref(ctx, member);
        PrefUtils.putBoolean(ctx, "finish_base_infos", true);

        Intent intent = next(startLauncher());
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(main.findViewById(android.R.id.tabhost).isShown());
    }

    @Test
    public void womansFirstStartOfTheDayIsReceivedInAMatchmakersRoom() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        JsonObject matchmaker = TestApp.member("红娘阿芳", 1);
        matchmaker.addProperty("is_matchmaker", true);
        TestApp.signIn(matchmaker);
        MiApi.getInstance().getVideoRoom(matchmaker.get("id").getAsString(), "接待室", null, false).execute(); // she opens her room
        TestApp.signIn(TestApp.member("小芳", 1));
        PrefUtils.putBoolean(ctx, "up_avatar_success", true);
        PrefUtils.putBoolean(ctx, "finish_tags_infos", true);

        Activity splash = startLauncher();
        TestApp.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(MatchMakerReceptionActivity.class.getName(), intent.getComponent().getClassName());
        Activity reception = Robolectric.buildActivity(MatchMakerReceptionActivity.class, intent).setup().get();
        assertEquals("红娘阿芳", ((TextView) reception.findViewById(R.id.nickname)).getText().toString());
        assertEquals("接待室", ((TextView) reception.findViewById(R.id.room_name)).getText().toString());
        reception.findViewById(R.id.btn_enter).performClick();
        assertEquals(LiveVideoActivity2.class.getName(), shadowOf(reception).getNextStartedActivity().getComponent().getClassName());
    }
}
