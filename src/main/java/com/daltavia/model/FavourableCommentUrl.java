/*
 * Server-provided button and H5 page URLs with a description.
 */
package com.daltavia.model;

public class FavourableCommentUrl extends com.elvavik.model.BaseModel {
    public String button_url;
    public String desc;
    public String h5_url;
}
