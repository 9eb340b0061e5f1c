package com.daltavia.model;

import com.daltavia.model.live.Gift;

import java.util.Date;

/**
 * One rose consumption: count gifts of one kind.
 */
public class Consume extends com.elvavik.model.BaseModel {
    public String desc;
    public String created_at;
    public Date created_at_date;
    public Gift gift;
    public int count;
}
