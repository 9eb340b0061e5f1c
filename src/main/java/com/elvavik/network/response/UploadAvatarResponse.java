package com.elvavik.network.response;

import com.elvavik.model.BaseModel;

/**
 * The address of the uploaded avatar.
 */
public class UploadAvatarResponse extends BaseModel {
    public String avatar;
}
