package com.elvavik;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.MenuItem;
import android.widget.ListView;

import com.daltavia.model.Register;
import com.elvavik.backend.Backend;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.utils.PrefUtils;
import com.google.gson.JsonObject;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** What the tests share: the backend stand-in, waiting for its answers, and a signed-in member. */
public final class TestApp {
    private TestApp() {
    }

    /** The backend stand-in, started once for the run, with the app's URLs pointed at it. */
    public static Backend backend() throws Exception {
        SplashActivityTest.startBackend();
        return SplashActivityTest.backend;
    }

    /** Runs the main looper until the condition holds, or five seconds pass. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
    }

    /** A member kept by the backend stand-in, with the token it signs in with. */
    public static JsonObject member(String nickname, int sex) throws Exception {
        JsonObject member = new JsonObject();
        member.addProperty("nickname", nickname);
        member.addProperty("sex", sex);
        member.addProperty("token", "token-" + System.nanoTime());
        return backend().keep("members", member);
    }

    /**
     * Signs the app in as the member, as a finished login leaves it: the sign-in saved (which
     * MiAuthenticator signs in again with on the first request), the member in the prefs, the
     * base infos done.
     */
    public static CurrentMember signIn(JsonObject member) {
        Context ctx = RuntimeEnvironment.getApplication();
        MiApi.clearInstance(ctx);
        Register register = new Register();
        register.user_id = member.get("id").getAsString();
        register.token = member.get("token").getAsString();
        register.doSave();
        CurrentMember me = new CurrentMember();
        me.id = register.user_id;
        me.token = register.token;
        me.nickname = member.get("nickname").getAsString();
        me.sex = member.get("sex").getAsInt();
        me.isMatchmaker = member.has("is_matchmaker") && member.get("is_matchmaker").getAsBoolean();
        CurrentMember.saveMemberToPref(ctx, me);
        PrefUtils.putBoolean(ctx, "finish_base_infos", true);
        return me;
    }

    /** Taps the item of the popup menu shown last (a support PopupMenu). */
    public static void choose(String item) {
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (item.contentEquals(((MenuItem) menu.getAdapter().getItem(i)).getTitle())) menu.performItemClick(null, i, i);
        }
    }

    /** The WeChat app installed, as on a phone that has it: the shops then offer WeChat pay. */
    public static void installWechat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.versionName = "8.0";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }
}
