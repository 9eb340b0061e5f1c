package com.elvavik;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.orm.SugarApp;
import com.daltavia.activity.NimKickoutActivity;
import com.daltavia.model.live.custom.CustomAttachParser;
import com.daltavia.receiver.NetworkChangeReceiver;
import com.daltavia.utils.NimLiveUtils;
import com.daltavia.utils.PushUtils;
import com.daltavia.utils.StethoManager;
import com.elvavik.common.CommonDefine;
import com.elvavik.utils.PrefUtils;

import org.acra.ACRA;
import org.acra.annotation.ReportsCrashes;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the open screens (getActivity, activities, topActivity) and whether any of them is in
 * the foreground (appVisible). SugarApp opens the database.
 */
@ReportsCrashes
public class MiApplication extends SugarApp {

    /**
     * The live instance of each screen class, held weakly.
     */
    public Map<Class<?>, WeakReference<Activity>> activities = new HashMap<>();

    /**
     * The screen resumed last.
     */
    public WeakReference<Activity> topActivity;

    /**
     * True while at least one screen is started.
     */
    public boolean appVisible = false;

    private int startedCount = 0;

    private VideoProxy proxy;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // CurrentMember tags every crash report with the member id
        ACRA.init(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        StethoManager.init(this);
        registerActivityLifecycleCallbacks(new ActivityTracker());
        // parses the custom IM messages (gifts, invitations, ...)
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        // the server's custom messages ring a call and open a chat's video invitation
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(new Observer<List<IMMessage>>() {
            @Override
            public void onEvent(List<IMMessage> messages) {
                for (IMMessage message : messages) {
                    NimLiveUtils.showCallOrInvite(MiApplication.this, NimLiveUtils.msgToCustom(message));
                }
            }
        }, true);
        // the account signed in on another device: NimKickoutActivity offers to sign in here again or to log out
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(new Observer<StatusCode>() {
            @Override
            public void onEvent(StatusCode status) {
                if (status == StatusCode.KICKOUT || status == StatusCode.KICK_BY_OTHER_CLIENT) {
                    PrefUtils.putBoolean(MiApplication.this, CommonDefine.PREF_KEY_NETEASE_IM_KICK_OUT, true);
                    startActivity(new Intent(MiApplication.this, NimKickoutActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }
        }, true);
        // the push client, whose messages reach GetuiIntentService (chat messages among them)
        PushUtils.initGetui(this);
        // Connectivity changes reach only receivers registered at run time
        registerReceiver(new NetworkChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * The open instance of the screen class, or null when there is none.
     */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T getActivity(Class<T> klass) {
        WeakReference<Activity> reference = activities.get(klass);
        return reference == null ? null : (T) reference.get();
    }

    public static VideoProxy getProxy(Context context) {
        MiApplication app = (MiApplication) context.getApplicationContext();
        if (app.proxy == null) {
            app.proxy = new VideoProxy();
        }
        return app.proxy;
    }

    /**
     * Gives the address a video is played from. No video cache library is served, so videos play
     * from their own address.
     */
    public static class VideoProxy {
        public String getProxyUrl(String url) {
            return url;
        }
    }

    private class ActivityTracker implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.put(activity.getClass(), new WeakReference<>(activity));
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedCount++;
            appVisible = true;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            topActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedCount--;
            appVisible = startedCount > 0;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            WeakReference<Activity> reference = activities.get(activity.getClass());
            if (reference != null && reference.get() == activity) {
                activities.remove(activity.getClass());
            }
            if (topActivity != null && topActivity.get() == activity) {
                topActivity = null;
            }
        }
    }
}
