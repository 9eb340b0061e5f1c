// Stand-in for the Getui push SDK's manager and its push server: this device is one client, and
// what the server passes through to its client id reaches the app's registered intent service.
package com.igexin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.igexin.sdk.message.GTTransmitMessage;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class PushManager {
    private static final PushManager instance = new PushManager();

    /** This device's client: the app it runs in, its id there, and the service that gets its messages. */
    private static Context app;
    private static String clientId;
    private static Class<? extends GTIntentService> service;

    public static PushManager getInstance() {
        return instance;
    }

    /** Starts the client; an app installed anew gets a new client id. */
    public void initialize(Context context) {
        if (context.getApplicationContext() != app) {
            app = context.getApplicationContext();
            clientId = UUID.randomUUID().toString().replace("-", "");
            service = null;
        }
    }

    /** The service is told the client id, then gets the messages. */
    public void registerPushIntentService(Context context, final Class<? extends GTIntentService> cls) {
        service = cls;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                GTIntentService.start(app, cls).onReceiveClientId(app, clientId);
            }
        });
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }

    /** The push server passes a message through to a client: this device's reaches its service on the main thread. */
    public static void transmit(String to, String payload) {
        final Class<? extends GTIntentService> cls = service;
        if (cls == null || !to.equals(clientId)) {
            return;
        }
        final GTTransmitMessage message = new GTTransmitMessage("", "", UUID.randomUUID().toString(), app.getPackageName(), to, payload.getBytes(StandardCharsets.UTF_8));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                GTIntentService.start(app, cls).onReceiveMessageData(app, message);
            }
        });
    }
}
