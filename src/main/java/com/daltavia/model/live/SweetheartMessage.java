/*
 * Notice that one member sent roses to another within a scene. ROOM is the only scene type, and
 * both room helpers give a result only when scene_type is ROOM.
 */
package com.daltavia.model.live;

import com.google.gson.annotations.SerializedName;
import com.daltavia.model.V2Member;

public class SweetheartMessage extends BaseLiveModel {

    public enum SceneType {
        @SerializedName("room")
        ROOM,
    }

    public SceneType scene_type;
    public V2Member member;
    public V2Member target;
    public int rose_count;

    public String scene_id;

    public boolean isCurrentRoom(String roomId) {
        // False unless the scene is a room and scene_id equals roomId; a null scene_id also gives
        // false.
        return scene_type == SceneType.ROOM
                && scene_id != null
                && scene_id.equals(roomId);
    }

    public String getRoomId() {
        if (scene_type == SceneType.ROOM) {
            return scene_id;
        }
        return null;
    }


}
