/*
 * Sends a POST that updates a user's profile from a User object. setUser must run before
 * getRequestParams, which reads the birthday, id and status text and turns them into form values;
 * the reply is parsed into ResponseUpdateProfile.
 */
package com.dravotra.horoscope.http.request;

import com.dravotra.horoscope.http.PlayRequest;
import com.dravotra.horoscope.http.response.ResponseUpdateProfile;
import com.dravotra.horoscope.model.User;
import com.dravotra.horoscope.utils.DateUtils;

import java.util.HashMap;
import java.util.Map;

public class RequestUpdateProfile implements PlayRequest<ResponseUpdateProfile> {

    private Map<String, Object> params = new HashMap<String, Object>();
    private HashMap<String, String> headers = new HashMap<String, String>();

    private User user;

    @Override
    public String getApiMethodName() {
        return "/enter.php/Api/User/updateProfile";
    }

    @Override
    public Map<String, Object> getRequestParams() {
        // The birthday is formatted with the pattern yyyy-MM-dd. If user is null, this line throws
        // NullPointerException before any key is written.
        params.put("birthday", DateUtils.formatDate(user.getBirthday(), "yyyy-MM-dd"));
        params.put("id", user.get_id());
        // A missing status, or one that reads "null" in any letter case after trimming, becomes
        // the empty string; otherwise the trimmed text is used, so "  hi " becomes "hi" and " NULL
        // " becomes "".
        params.put("whatsup", user.getWhatsup() != null && !user.getWhatsup().trim().toLowerCase().equals("null") ? user.getWhatsup().trim() : "");
        return params;
    }

    @Override
    public HashMap<String, String> getRequestHeaders() {
        return headers;
    }

    @Override
    public String getJsonParams() {
        return null;
    }

    @Override
    public void setRequestParams(Map<String, Object> parmas) {

    }

    @Override
    public void setResponseContentCharset(String charset) {

    }

    @Override
    public Class<ResponseUpdateProfile> getResponseClass() {
        return ResponseUpdateProfile.class;
    }

    @Override
    public String getResponseContentCharset() {
        return null;
    }

    @Override
    public HttpMethodType getHttpMethodType() {
        return HttpMethodType.POST;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
