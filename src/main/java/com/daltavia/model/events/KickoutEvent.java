/*
 * Carries a kick-out reason and stores, per room, when the current user was kicked out.
 * setKickoutTime writes the timestamp that isMeKickedOut later reads back under the same
 * room-keyed preference name.
 */
package com.daltavia.model.events;

import android.content.Context;

import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;

import java.io.Serializable;

/**
 * 被踢通知
 *
 */
public class KickoutEvent implements Serializable{

    private String reason;
    /**
     * Window in milliseconds: 6 * 60 * 60 * 1000 = 21,600,000, that is six hours.
     */
    private static long KICKED_TIME_LIMIT = 6 * 60 * 60 * 1000;

    private static final String TAG = KickoutEvent.class.getSimpleName();

    public KickoutEvent(String reason){
        this.reason = reason;
    }

    public String getReason(){
        return reason;
    }

    public static void setKickoutTime(Context context, String roomId, String reason){
        Logger.writeLog(TAG, "被管理员踢出房间:" + roomId + ",原因:"+reason);
        PrefUtils.putLong(context, "kicked_out_time_"+roomId, System.currentTimeMillis());
    }

    //MARK: check kick
    public static boolean isMeKickedOut(Context context, String roomId){
        long kickouttime = PrefUtils.getLong(context, "kicked_out_time_"+roomId);
        // True while less than the window has passed; a time stored two hours ago gives 7,200,000
        // < 21,600,000, so the user is still kicked out.
        return System.currentTimeMillis() - kickouttime < KICKED_TIME_LIMIT;
    }

}
