/*
 * Gift panel data in a room: guardian flags, a member, the rose count and the gift list.
 */
package com.daltavia.model;

import com.daltavia.model.live.Gift;

import java.util.List;

/**
 * 房间内礼物
 */

public class GuradianGift extends BaseModel {
    public boolean guardian_angel;
    public boolean guardian;
    public Member member;
    public int rose_count;
    public List<Gift> gifts;
}
