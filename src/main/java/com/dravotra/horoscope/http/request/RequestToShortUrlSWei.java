/*
 * Shortens a URL through an external https endpoint using _GET. Callers set the long URL and
 * access token, getRequestParams places them in a reused map under url_long and access_token, and
 * the reply is parsed into ResponseToShortUrlSWei.
 */
package com.dravotra.horoscope.http.request;

import com.dravotra.horoscope.http.PlayRequest;
import com.dravotra.horoscope.http.response.ResponseToShortUrlSWei;

import java.util.HashMap;
import java.util.Map;

public class RequestToShortUrlSWei implements PlayRequest<ResponseToShortUrlSWei> {

    private Map<String, Object> params = new HashMap<String, Object>();
    private HashMap<String, String> headers = new HashMap<String, String>();

    private String longUrl, accessToken;

    @Override
    public String getApiMethodName() {
        return "https://api.weibo.com/2/short_url/shorten.json";
    }

    public void setLongUrl(String longUrl) {
        this.longUrl = longUrl;
    }

    @Override
    public Map<String, Object> getRequestParams() {
        // Each call overwrites both keys with the current fields, so a field left unset is stored
        // as a null value under its key instead of being left out.
        params.put("url_long", this.longUrl);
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
    public Class<ResponseToShortUrlSWei> getResponseClass() {
        return ResponseToShortUrlSWei.class;
    }

    @Override
    public String getResponseContentCharset() {
        return null;
    }

    @Override
    public HttpMethodType getHttpMethodType() {
        // Uses the _GET member, as the other short-URL request does, not the GET used by the
        // relative-path requests.
        return HttpMethodType._GET;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
