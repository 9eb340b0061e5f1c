package com.daltavia.model;

/**
 * The newest version of the app for this channel (Api.getAppVersions): whether to update, how
 * (update_type 0 lets the member update later, any other value forces it), the release notes and
 * the APK's address.
 */
public class AppVersions extends com.elvavik.model.BaseModel {
    public boolean need_update;
    public int update_type;
    public String content;
    public String url;
}
