package com.daltavia.model.msgs;

import com.daltavia.model.BaseModel;

public class Image extends BaseModel {
    public String content;
}
