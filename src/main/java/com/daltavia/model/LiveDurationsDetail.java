package com.daltavia.model;

import java.io.Serializable;

/**
 * One day of a matchmaker's video blind-date time in the rewarded periods, by day and by night.
 */
public class LiveDurationsDetail extends com.elvavik.model.BaseModel {
    public String date;
    public Period day;
    public Period night;

    /**
     * A rewarded period: its time range, the seconds live in it, the seconds still missing for its
     * reward, and the reward (fen) once earned.
     */
    public static class Period implements Serializable {
        public String range;
        public int duration;
        public int remain;
        public int reward;
    }
}
