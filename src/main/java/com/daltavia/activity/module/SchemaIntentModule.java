/*
 * Routes a deep-link URI to a screen by its path alone. Chat rooms and video rooms are first
 * fetched from the server, while payment results and the two product pages open directly. check()
 * reads the launching Activity's intent and forwards only URIs with the exact scheme, while
 * parseUri accepts any URI. Both return this so calls can chain, as in new
 * SchemaIntentModule(activity).check().
 */
package com.daltavia.activity.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.elvavik.PayResultActivity;
import com.elvavik.ProductVipsActivity;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.Logger;
import com.daltavia.activity.ProductRosesActivity;
import com.daltavia.model.live.Room;
import com.daltavia.model.live.VideoRoom;
import com.daltavia.utils.NimLiveUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles "daltavia" scheme deep links and opens the matching room, payment result or product screen.
 */
public class SchemaIntentModule {

    private static final String TAG = SchemaIntentModule.class.getSimpleName();

    private static final String SCHEMA = "daltavia";

    /**
     * Paths are compared with equals against uri.getPath(), so "/rooms/" or "/ROOMS" would not
     * match.
     */
    private static final String PATH_ROOM = "/rooms";

    private static final String PATH_VIDEO_ROOM = "/video_rooms";

    private static final String PATH_PAY_RESULTS = "/pay_results";

    private static final String PATH_PRODUCT_ROSES = "/product_roses";

    private static final String PATH_PRODUCT_VIPS = "/product_vips";

    /**
     * Must be an Activity for check() to do anything; parseUri and the fetch handlers only use it
     * to start screens.
     */
    private Context context;

    public SchemaIntentModule(Context context) {
        this.context = context;
    }

    /**
     * A non-Activity context or another scheme leaves everything untouched; a null data URI is
     * passed on and ignored by parseUri.
     */
    public SchemaIntentModule check() {

        if (!(context instanceof Activity)) {
            return this;
        }

        Intent intent = ((Activity) context).getIntent();

        // The scheme must equal "daltavia" exactly, because String.equals is case-sensitive.
        if (!SCHEMA.equals(intent.getScheme())) {
            return this;
        }

        Uri uri = intent.getData();

        parseUri(uri);

        return this;
    }

    /**
     * Checks neither scheme nor host, so a direct call routes any URI by its path. The path
     * constants are distinct, so at most one of the five branches runs even though they are
     * separate ifs.
     */
    public SchemaIntentModule parseUri(Uri uri) {

        if (uri == null) {
            return this;
        }

        String scheme = uri.getScheme();
        String host = uri.getHost();
        int port = uri.getPort();
        String path = uri.getPath();
        String query = uri.getQuery();
        Log.e(TAG, scheme + "://" + host + ":" + port + path + "?" + query);

        if (PATH_ROOM.equals(uri.getPath())) {
            String roomId = uri.getQueryParameter("id");
            if (!TextUtils.isEmpty(roomId)) {
                fetchRoomInfo(roomId);
            }
        }

        if (PATH_VIDEO_ROOM.equals(uri.getPath())) {
            String roomId = uri.getQueryParameter("id");
            if (!TextUtils.isEmpty(roomId)) {
                fetchVideoRoomInfo(roomId);
            }
        }

        if (PATH_PAY_RESULTS.equals(uri.getPath())) {
            // The order id comes from the out_trade_no parameter, not from id.
            String orderId = uri.getQueryParameter("out_trade_no");
            if (!TextUtils.isEmpty(orderId)) {
                PayResultActivity.showDetail(context, orderId, null);
            }
        }

        if (PATH_PRODUCT_ROSES.equals(uri.getPath())) {
            // The product pages need no query parameters.
            Intent productRoses = new Intent(context, ProductRosesActivity.class);
            context.startActivity(productRoses);
        }

        if (PATH_PRODUCT_VIPS.equals(uri.getPath())) {
            Intent productVips = new Intent(context, ProductVipsActivity.class);
            context.startActivity(productVips);
        }

        return this;
    }

    /**
     * Fetches the room and, when the body is not null, stops any running video live before
     * entering the room; the stop result is only logged. Unsuccessful responses and failures open
     * nothing.
     */
    private void fetchRoomInfo(String roomId) {

        MiApi.getInstance().getRoom(roomId, false, 0L).enqueue(new Callback<Room>() {

            @Override
            public void onResponse(Call<Room> call, Response<Room> response) {

                if (response.isSuccessful()) {

                    Room room = response.body();

                    if (null != room) {
                        boolean stopVideoResult = NimLiveUtils.stopVideoLive(context);

                        Logger.e(TAG, "stopVideoResult:" + stopVideoResult);

                        NimLiveUtils.startLive(context, room, null);
                    }
                }
            }

            @Override
            public void onFailure(Call<Room> call, Throwable t) {

            }
        });
    }

    private void fetchVideoRoomInfo(String roomId) {
        // Looks up the current member on each call and sends its id along with the room id.
        MiApi.getInstance().getVideoRoomInfo(roomId, CurrentMember.mine(context).id, 1).enqueue(new Callback<VideoRoom>() {
            @Override
            public void onResponse(Call<VideoRoom> call, Response<VideoRoom> response) {

                if (response.isSuccessful()) {

                    VideoRoom room = response.body();

                    if (null != room) {
                        // Same stop-then-start order as fetchRoomInfo, but opens the video room
                        // screen.
                        boolean stopVideoResult = NimLiveUtils.stopVideoLive(context);
                        Logger.e(TAG, "stopVideoResult:" + stopVideoResult);
                        NimLiveUtils.startVideoLive(context, room, null);
                    }
                }
            }

            @Override
            public void onFailure(Call<VideoRoom> call, Throwable t) {

            }
        });
    }
}
