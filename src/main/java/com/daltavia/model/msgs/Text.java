package com.daltavia.model.msgs;

import com.daltavia.model.BaseModel;

public class Text extends BaseModel {
    public String content;
}
