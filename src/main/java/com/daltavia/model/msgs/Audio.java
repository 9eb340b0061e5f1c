package com.daltavia.model.msgs;

import com.daltavia.model.BaseModel;

public class Audio extends BaseModel {
    public String content;
}
