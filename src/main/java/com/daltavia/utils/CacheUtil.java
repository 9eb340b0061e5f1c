/*
 * Keeps the last list of live rooms as one JSON string in preferences under "live_rooms_cache";
 * saveRoomsCache writes it and getRoomsCache reads it back.
 */
package com.daltavia.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elvavik.utils.PrefUtils;
import com.daltavia.model.live.Room;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 缓存工具类
 */

public class CacheUtil {
    public static void saveRoomsCache(Context context, @NonNull List<Room> rooms) {
        try {
            Gson gson = new Gson();
            // Any serialization or storage exception is printed and swallowed, so a failed save
            // leaves the previous cache in place.
            PrefUtils.putString(context, "live_rooms_cache", gson.toJson(rooms));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    public static List<Room> getRoomsCache(Context context){
        try {
            String rooms = PrefUtils.getString(context, "live_rooms_cache");
            Type type = new TypeToken<List<Room>>() {
            }.getType();
            Gson gson = new Gson();
            // Gson returns null for null input; that case and any parse error both yield a new
            // empty list, so callers never receive null.
            List<Room> roomList = gson.fromJson(rooms, type);
            if(roomList!=null){
                return roomList;
            }else {
                return new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }
}
