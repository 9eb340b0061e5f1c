/*
 * Asks an external service to shorten a URL. The caller sets the long URL, consumer key, openid
 * and access token, and getRequestParams combines them with fixed values and the local IP address
 * into one parameter map sent with _GET. The absolute https address in getApiMethodName points
 * outside the app's own server, unlike the relative paths of the other requests.
 */
package com.dravotra.horoscope.http.request;

import com.dravotra.horoscope.http.PlayRequest;
import com.dravotra.horoscope.http.response.ResponseToShortUrlQWei;
import com.dravotra.horoscope.utils.MiscUtils;

import java.util.HashMap;
import java.util.Map;

public class RequestToShortUrlQWei implements PlayRequest<ResponseToShortUrlQWei> {

    private Map<String, Object> params = new HashMap<String, Object>();
    private HashMap<String, String> headers = new HashMap<String, String>();

    /**
     * All four stay null until their setters run, and a null still goes into the map under its
     * key.
     */
    private String longUrl, oauth_consumer_key, openid, accessToken;

    @Override
    public String getApiMethodName() {
        return "https://open.t.qq.com/api/short_url/shorten";
    }

    public void setLongUrl(String longUrl) {
        this.longUrl = longUrl;
    }

    @Override
    public Map<String, Object> getRequestParams() {
        params.put("long_url", this.longUrl);
        // These three values (the response format, the OAuth version and the scope) are the same
        // on every call.
        params.put("format", "json");
        params.put("oauth_consumer_key", this.oauth_consumer_key);
        // Looked up on every call, so the map holds the address found at call time, not at
        // construction.
        params.put("clientip", MiscUtils.getLocalIpAddress());
        params.put("openid", this.openid);
        params.put("oauth_version", "2.0");
        params.put("scope", "all");
        params.put("access_token", this.accessToken);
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
    public Class<ResponseToShortUrlQWei> getResponseClass() {
        return ResponseToShortUrlQWei.class;
    }

    @Override
    public String getResponseContentCharset() {
        return null;
    }

    @Override
    public HttpMethodType getHttpMethodType() {
        return HttpMethodType._GET;
    }

    public void setOauth_consumer_key(String oauth_consumer_key) {
        this.oauth_consumer_key = oauth_consumer_key;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
