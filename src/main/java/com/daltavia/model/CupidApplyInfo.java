/*
 * Reply data about a cupid: the Cupid, two durations, a video URL and text.
 */
package com.daltavia.model;

/**
 * 查询丘比特信息
 */

public class CupidApplyInfo extends BaseModel {
    public Cupid cupid;
    public int limit_duration;
    public int blind_date_duration;
    public String video_url;
    public String content;
}
