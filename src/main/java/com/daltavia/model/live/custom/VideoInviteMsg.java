/*
 * Video invite notice with a send time, invite flags and an ids map. getVideoInviteId does a
 * reverse lookup over that map, and isTimeout checks the invite's age against a fixed 180 seconds.
 */
package com.daltavia.model.live.custom;

import com.elvavik.notification.utils.TextUtils;
import com.daltavia.model.live.BaseLiveModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoInviteMsg extends BaseLiveModel {

    public long current_time;
    public boolean is_free_invite;
    public boolean female_invite_male;
    public int inviteSex;

    public VideoInviteMsg() {

    }

    public HashMap<String, String> ids;

    /**
     * Stores the caller's map itself, not a copy.
     */
    public void setIds(HashMap<String, String> ids) {

        List<String> list = new ArrayList<>();
        list.add("c7b77dfde67544f0a079c9a059a8581b");
        list.add("5592f518373333f6a0a3b30a20b6a2b9");
        list.add("67a850ce38554f19168a1ee9239ea966");
        list.add("bcbfcc2327c7cc0e528e5b4647d4849d");
        list.add("3ef754e39efbdcd402478410161542ab");
        list.add("eb4404c1e852ef7a3660b63bbae4d64a");
        list.add("ad55b0acc12f85e2ea5f2438a15c1079");
        list.add("0abbb540297b75953f1ac1a23cd52f40");
        list.add("05897e7b23687de6022165b6b232fc25");
        this.ids = ids;
    }

    /**
     * Returns the key whose value equals id, or null. When several entries share a value,
     * whichever one HashMap iteration reaches first wins.
     */
    public String getVideoInviteId(String id) {
        if (TextUtils.isEmpty(id) || ids == null || ids.size() == 0) {
            return null;
        }
        for (Map.Entry<String, String> entry : ids.entrySet()) {
            if (id.equals(entry.getValue())) {
                return entry.getKey();
            }
        }
        return null;
    }

    //现在时间 - 开始时间 > 180,则为超时
    public boolean isTimeout() {
        // Times are epoch seconds: with current_time 1000, a current time of 1181 counts as timed
        // out but 1180 does not.
        return (System.currentTimeMillis() / 1000 - current_time) > 180;
    }


}
