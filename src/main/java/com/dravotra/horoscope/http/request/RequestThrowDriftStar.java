/*
 * Describes a POST that creates a drift star from text content and a sync flag. Callers set both,
 * getRequestParams turns them into form values, and the reply is parsed into
 * ResponseThrowDriftStar.
 */
package com.dravotra.horoscope.http.request;

import com.dravotra.horoscope.http.PlayRequest;
import com.dravotra.horoscope.http.response.ResponseThrowDriftStar;

import java.util.HashMap;
import java.util.Map;

public class RequestThrowDriftStar implements PlayRequest<ResponseThrowDriftStar> {

    private String content;
    /**
     * Defaults to false when setSyncSns is never called.
     */
    private boolean syncSns;
    private Map<String, Object> params = new HashMap<String, Object>();
    private HashMap<String, String> headers = new HashMap<String, String>();

    @Override
    public String getApiMethodName() {
        return "/enter.php/Api/DriftStar/makeStar";
    }

    @Override
    public Map<String, Object> getRequestParams() {
        // Writes into the shared map, so repeated calls overwrite the key with the latest content;
        // content that was never set is stored as null.
        params.put("content", content);
        // Concatenating with an empty string turns the boolean into the text "true" or "false", so
        // this key holds a String, not a Boolean.
        params.put("syncSns", syncSns + "");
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSyncSns(boolean syncSns) {
        this.syncSns = syncSns;
    }

    @Override
    public Class<ResponseThrowDriftStar> getResponseClass() {
        return ResponseThrowDriftStar.class;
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
