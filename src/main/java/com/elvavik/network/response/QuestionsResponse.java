package com.elvavik.network.response;

import com.elvavik.model.BaseModel;

import java.util.List;

/**
 * The questions a member may ask: how to answer (meta_type), the hints, and how many remain.
 */
public class QuestionsResponse extends BaseModel {
    public String meta_type;
    public String[] desc;
    public int number;
    public List<Questions> questions;

    public static class Questions extends BaseModel {
        public int id;
        public String content;
    }
}
