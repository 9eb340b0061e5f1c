package com.elvavik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start on its host (not a test: its name matches no surefire include). README:
 * mvn -q test -Dtest=StartApp [-Dactivity=CLASS] [-Dextras=key=value,...]
 * Starts the backend stand-in and the manifest's launcher (or the named activity), lets its delays
 * run and prints each screen shown, with the screens it starts in turn.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        SplashActivityTest.startBackend();
        String name = System.getProperty("activity", "");
        Activity activity;
        if (name.isEmpty()) {
            activity = SplashActivityTest.startLauncher();
        } else {
            serveBinds(com.dravotra.horoscope.service.MsgService.class);
            Intent intent = new Intent();
            for (String pair : System.getProperty("extras", "").split(",")) {
                if (pair.contains("=")) {
                    intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                }
            }
            activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
        }
        for (int shown = 0; activity != null && shown < 8; shown++) {
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            System.out.println("== " + activity.getClass().getName());
            dump(activity.getWindow().getDecorView(), "");
            Intent next = shadowOf(activity).getNextStartedActivity();
            activity = next == null || next.getComponent() == null ? null
                    : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    /**
     * Robolectric creates no bound service: a bind of this one (the old app's MainActivity binds
     * MsgService) gets the binder its own onBind gives, as on a device.
     */
    public static void serveBinds(Class<? extends Service> cls) {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, cls);
        IBinder binder = Robolectric.buildService(cls, intent).create().get().onBind(intent);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, cls), binder);
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() == View.GONE) {
            return;
        }
        String line = indent + v.getClass().getSimpleName();
        int pkg = v.getId() >>> 24;
        if (pkg == 0x01 || pkg == 0x7f) {
            line += " id/" + v.getResources().getResourceEntryName(v.getId());
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line += " \"" + ((TextView) v).getText() + "\"";
        }
        System.out.println(line);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }
}
