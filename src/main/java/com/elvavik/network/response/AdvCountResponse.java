package com.elvavik.network.response;

import com.elvavik.model.BaseModel;

/**
 * A count the server keeps: an advert's clicks, or today's new followers.
 */
public class AdvCountResponse extends BaseModel {
    public int count;
}
