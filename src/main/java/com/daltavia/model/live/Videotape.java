/*
 * Recorded session: the JSON "id" lands in tape_id, and video_url holds one URL per seat, index 0
 * for the presenter and 1 for the female guest; an absent slot reads as null.
 */
package com.daltavia.model.live;

import com.google.gson.annotations.SerializedName;

public class Videotape extends BaseLiveModel {
    @SerializedName("id")
    public int tape_id;
    public String[] video_url;

    public Videotape() {
    }

    public String presenterVideoUrl() {
        if (video_url != null && video_url.length > 0) {
            return video_url[0];
        } else {
            return null;
        }
    }

    public String femaleVideoUrl() {
        if (video_url != null && video_url.length > 1) {
            return video_url[1];
        } else {
            return null;
        }
    }
}
