package com.elvavik.model;

/**
 * An advert the server hands out; an "apk" advert names the package it installs.
 */
public class Adv extends BaseModel {
    public String id;
    public String adv_type;
    public String package_name;
    public String width_height_ratio;
}
