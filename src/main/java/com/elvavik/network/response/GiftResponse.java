package com.elvavik.network.response;

import com.elvavik.model.BaseModel;
import com.daltavia.model.live.Gift;

import java.util.List;

/**
 * The gifts of a scene, the single rose and its counter-gift, and the member's roses.
 */
public class GiftResponse extends BaseModel {
    public List<Gift> gift;
    public Gift rose;
    public Gift against_gift;
    public int rose_count;
}
