package com.daltavia.model;

/**
 * The page that is drawn into the shared invite picture.
 */
public class SharePreview extends com.elvavik.model.BaseModel {
    public String html;
}
