/*
 * Describes a POST call that replies to a drift star. Callers set the content and the three ids
 * through setters, then the HTTP layer reads the path, the method and the parameter map, and
 * parses the reply into ResponseReplyDriftStar.
 */
package com.dravotra.horoscope.http.request;

import com.dravotra.horoscope.http.PlayRequest;
import com.dravotra.horoscope.http.response.ResponseReplyDriftStar;

import java.util.HashMap;
import java.util.Map;

public class RequestReplyDriftStar implements PlayRequest<ResponseReplyDriftStar> {

    private String content;
    private long driftstar_id;
    private long to_reply_id;
    private long to_user_id;
    /**
     * Reused across calls: getRequestParams writes into this one map instead of building a new map
     * each time.
     */
    private Map<String, Object> params = new HashMap<String, Object>();
    /**
     * Stays empty, since nothing in this class adds headers.
     */
    private HashMap<String, String> headers = new HashMap<String, String>();

    @Override
    public String getApiMethodName() {
        return "/enter.php/Api/DriftStar/replyDriftStar";
    }

    @Override
    public Map<String, Object> getRequestParams() {
        // Each call overwrites the same four keys with the current field values, so calling it
        // again after changing content puts the newer text in the map. Ids that were never set are
        // stored as 0, the long default.
        params.put("content", content);
        params.put("driftstar_id", driftstar_id);
        params.put("to_user_id", to_user_id);
        params.put("to_reply_id", to_reply_id);
        return params;
    }

    @Override
    public HashMap<String, String> getRequestHeaders() {
        return headers;
    }

    public long getDriftstar_id() {
        return driftstar_id;
    }

    public void setDriftstar_id(long driftstar_id) {
        this.driftstar_id = driftstar_id;
    }

    public void setTo_reply_id(long to_reply_id) {
        this.to_reply_id = to_reply_id;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public Class<ResponseReplyDriftStar> getResponseClass() {
        return ResponseReplyDriftStar.class;
    }

    public void setTo_user_id(long to_user_id) {
        this.to_user_id = to_user_id;
    }

    @Override
    public String getResponseContentCharset() {
        return null;
    }

    @Override
    public HttpMethodType getHttpMethodType() {
        return HttpMethodType.POST;
    }
}
