// Stand-in for the NetEase IM SDK's file attachment: the local file is its own upload.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class FileAttachment implements MsgAttachment {
    protected String path;
    protected String url;

    public FileAttachment(File file) {
        if (file != null) {
            path = file.getAbsolutePath();
            url = "file://" + path;
        }
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    protected JSONObject json() throws JSONException {
        return new JSONObject().put("path", path).put("url", url);
    }

    @Override
    public String toJson(boolean send) {
        try {
            return json().toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
